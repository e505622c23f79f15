package core;

import appentries.AppEntryPoints;

import generated.ComponentMarker;

import managers.RetainedComponents;

/**
 * Empty abstract base; it declares no members, only the interfaces a subclass must implement.
 */
public abstract class BaseHistoryComponent
implements AppInjector,
AppEntryPoints.AppEntry,
RetainedComponents.RetainedBuilderEntry,
ComponentMarker {
}
