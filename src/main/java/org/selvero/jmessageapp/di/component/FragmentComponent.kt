/*
 * Dagger subcomponent obtained from the application component's fragmentComponent factory with a
 * FragmentModule. It injects AboutFragment, ListFragment or SearchFragment and also sees the
 * parent's singleton bindings.
 */
package org.selvero.jmessageapp.di.component

import dagger.Subcomponent
import org.selvero.jmessageapp.di.module.FragmentModule
import org.selvero.jmessageapp.view.ui.AboutFragment
import org.selvero.jmessageapp.view.ui.ListFragment
import org.selvero.jmessageapp.view.ui.SearchFragment

@Subcomponent(modules = [FragmentModule::class])
interface FragmentComponent {
    @Subcomponent.Factory
    interface Factory {
        fun create(fragmentModule: FragmentModule): FragmentComponent
    }

    fun inject(fragment: AboutFragment)
    fun inject(fragment: ListFragment)
    fun inject(fragment: SearchFragment)

}
