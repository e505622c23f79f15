package core;

import viewmodels.ViewModelFactories;

public final class ViewModelComponent
extends BaseAppComponent {
    public final ViewModelModule module;

    public ViewModelComponent(ViewModelModule viewModelModule) {
        this.module = viewModelModule;
    }

    @Override
    public ViewModelFactories.FactoryHolder getFragmentFactoryHolder() {
        // Fragments get the same factory holder as activities, built fresh by the module on each
        // call.
        return this.module.getActivityFactoryHolder();
    }
}
