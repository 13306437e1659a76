/*
 * Shared view model base with two message channels, a string resource id and a literal string,
 * which the base screens observe and toast; subclasses implement onCreate, which those screens
 * call during their own onCreate.
 */
package org.selvero.jmessageapp.view.ui.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import org.selvero.jmessageapp.util.common.Resource

abstract class BaseViewModel : ViewModel() {

    val messageStringId = MutableLiveData<Resource<Int>>()
    val messageString = MutableLiveData<Resource<String>>()

    abstract fun onCreate()

    public override fun onCleared() {
        super.onCleared()
    }

    fun checkInternetConnection(): Boolean {
        return true
    }

    // Yields Unit when an error was passed, null otherwise
    fun handleNetworkError(err: Throwable?): Unit? {
        return err?.let { }
    }



}
