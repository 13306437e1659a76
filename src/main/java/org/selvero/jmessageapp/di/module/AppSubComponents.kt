package org.selvero.jmessageapp.di.module

import dagger.Module
import org.selvero.jmessageapp.di.component.ActivityComponent
import org.selvero.jmessageapp.di.component.FragmentComponent

// Registers the activity and fragment subcomponents with the app graph.
@Module(subcomponents = [ActivityComponent::class, FragmentComponent::class])
class AppSubComponents
