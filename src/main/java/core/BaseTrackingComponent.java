package core;

import generated.ComponentMarker;

import viewmodels.ViewModelFactorySource;

/**
 * Empty abstract base; it declares no members, only the interfaces a subclass must implement.
 */
public abstract class BaseTrackingComponent
implements ViewModelFactorySource.FactoriesEntry,
ComponentMarker {
}
