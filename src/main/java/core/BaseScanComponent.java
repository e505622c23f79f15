package core;

import components.RetainedComponent;

import generated.ComponentMarker;

import managers.ActivityComponents;
import managers.RetainedComponents;

/**
 * Empty abstract base that only bundles these interfaces; ComponentModule extends it.
 */
public abstract class BaseScanComponent
implements RetainedComponent,
ActivityComponents.ActivityBuilderEntry,
RetainedComponents.LifecycleEntry,
ComponentMarker {
}
