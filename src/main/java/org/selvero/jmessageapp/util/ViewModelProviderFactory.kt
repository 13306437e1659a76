/*
 * Builds a single ViewModel type through the supplied creator lambda when the requested class is
 * that type or one of its supertypes. Any other requested class gets an IllegalArgumentException.
 */
package org.selvero.jmessageapp.util

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import kotlin.reflect.KClass

internal class ViewModelProviderFactory<T : ViewModel>(
    private val kClass: KClass<T>,
    private val creator: () -> T
) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (!modelClass.isAssignableFrom(kClass.java)){
            throw IllegalArgumentException("Unknown class name")
        }
        return creator.invoke() as T
    }
}
