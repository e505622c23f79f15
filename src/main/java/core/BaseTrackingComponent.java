/*
 * Abstract component type that exposes only the entry point supplying view model factories.
 */
package core;

import dagger.hilt.internal.GeneratedComponent;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

public abstract class BaseTrackingComponent
implements HiltViewModelFactory.ViewModelFactoriesEntryPoint,
GeneratedComponent {
}
