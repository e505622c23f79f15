/*
 * Abstract activity-level component type that combines the activity injector, the default view
 * model factory entry point and the fragment component builder entry point; ViewModelModule
 * extends it.
 */
package core;

import activities.ActivityInjector;

import dagger.hilt.internal.GeneratedComponent;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class BaseBarcodeComponent
implements ActivityInjector,
dagger.hilt.android.components.ActivityComponent,
DefaultViewModelFactories.ActivityEntryPoint,
FragmentComponentManager.FragmentComponentBuilderEntryPoint,
GeneratedComponent {
}
