/*
 * Fragment-level component that keeps its parent activity module and delegates view model factory
 * creation to it, so fragments use the same view model name set and builder as their activity.
 */
package core;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public final class ViewModelComponent
extends BaseAppComponent {
    public final ViewModelModule module;

    public ViewModelComponent(ViewModelModule viewModelModule) {
        this.module = viewModelModule;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return this.module.getHiltInternalFactoryFactory();
    }
}
