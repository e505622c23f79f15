/*
 * Collects what Hilt's view model factory supplies for one view model, then builds the component
 * that serves it. The factory calls savedStateHandle and viewModelLifecycle, each returning this
 * for chaining, and then build; build creates a new ViewModelMap holding the application component
 * and the saved-state handle, so every view model gets its own component.
 */
package builders;

import androidx.lifecycle.SavedStateHandle;

import core.ApplicationComponent;
import core.ComponentModule;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

/**
 * Builds the ViewModel component that HiltViewModelFactory asks for each view model it creates.
 * kind 1 is the only kind in use.
 */
public final class ComponentBuilder
implements ViewModelComponentBuilder {
    public final ApplicationComponent application;
    public final int kind;
    public final ComponentModule retained;
    /**
     * Null until the factory sets it; build passes whatever is held at that moment.
     */
    public SavedStateHandle savedStateHandle;
    public ViewModelLifecycle viewModelLifecycle;

    public ComponentBuilder(ApplicationComponent application, int kind, ComponentModule retained) {
        this.application = application;
        this.kind = kind;
        this.retained = retained;
    }

    @Override
    public ComponentBuilder savedStateHandle(SavedStateHandle handle) {
        this.savedStateHandle = handle;
        return this;
    }

    @Override
    public ComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
        this.viewModelLifecycle = lifecycle;
        return this;
    }

    @Override
    public ViewModelComponent build() {
        return new ViewModelMap(this.application, this.savedStateHandle);
    }
}
