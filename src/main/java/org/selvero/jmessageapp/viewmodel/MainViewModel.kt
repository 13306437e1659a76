/*
 * Main-screen view model with no state; onCreate does nothing.
 */
package org.selvero.jmessageapp.viewmodel

import org.selvero.jmessageapp.view.ui.base.BaseViewModel

class MainViewModel(
) : BaseViewModel() {

    override fun onCreate() {

    }
}
