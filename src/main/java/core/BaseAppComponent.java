/*
 * Abstract fragment-level component type that gathers the fragment injector, bindings, entry-point
 * and default view model factory interfaces into one class; ViewModelComponent extends it and
 * supplies the factory method.
 */
package core;

import fragmentbindings.FragmentBindings;
import fragmentbindings.FragmentBindingsEntry;

import fragmententry.FragmentEntryPoint;

import fragmentinjection.FragmentInjector;

import fragmentmembers.FragmentMembersInjector;

import dagger.hilt.internal.GeneratedComponent;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class BaseAppComponent
implements FragmentInjector,
dagger.hilt.android.components.FragmentComponent,
FragmentEntryPoint,
FragmentMembersInjector,
FragmentBindings,
FragmentBindingsEntry,
DefaultViewModelFactories.FragmentEntryPoint,
GeneratedComponent {
}
