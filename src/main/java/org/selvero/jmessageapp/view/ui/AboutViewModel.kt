/*
 * View model for the about screen, whose onCreate hook does nothing.
 */
package org.selvero.jmessageapp.view.ui

import org.selvero.jmessageapp.view.ui.base.BaseViewModel

class AboutViewModel() : BaseViewModel() {

    override fun onCreate() {

    }

}
