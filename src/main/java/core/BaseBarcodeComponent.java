package core;

import activities.ActivityInjector;

import generated.ComponentMarker;

import managers.ViewComponents;

import viewmodels.ViewModelFactories;

/**
 * Empty abstract base that only bundles these interfaces; ViewModelModule extends it.
 */
public abstract class BaseBarcodeComponent
implements ActivityInjector,
dagger.hilt.android.components.ActivityComponent,
ViewModelFactories.ActivityEntry,
ViewComponents.ViewBuilderEntry,
ComponentMarker {
}
