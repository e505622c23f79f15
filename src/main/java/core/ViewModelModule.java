/*
 * Activity-level component built by TaskHolder.build from the application component and the
 * retained ComponentModule. It builds the view model factory from a fixed set of three view model
 * class names and a ComponentBuilder over the same two parents. It also hands out WidgetHelper
 * builders for fragment components, each pointing back to this instance.
 */
package core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import builders.ComponentBuilder;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;

public final class ViewModelModule
extends BaseBarcodeComponent {
    public final ComponentModule module;
    public final ViewModelModule self;
    public final ApplicationComponent repo;

    public ViewModelModule(ApplicationComponent repo, ComponentModule module) {
        this.self = this;
        this.repo = repo;
        this.module = module;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        ArrayList<String> list = new ArrayList<>(3);
        list.add("com.zoho.barcodemanager.module.details.BarcodeGenerationVM");
        list.add("com.zoho.barcodemanager.module.creation.CreateBarcodeVM");
        list.add("com.zoho.barcodemanager.module.dashboard.DashboardVM");
        // No names gives the empty set and one name gives a singleton; with the three names here
        // the last branch is taken, producing an unmodifiable HashSet.
        Set<String> set = list.isEmpty() ? Collections.emptySet()
                : list.size() == 1 ? Collections.singleton(list.get(0))
                : Collections.unmodifiableSet(new HashSet<>(list));
        ComponentModule module = this.module;
        ApplicationComponent repo = this.repo;
        // Each call creates a new builder and a new factory; nothing is cached between calls.
        ComponentBuilder builder = new ComponentBuilder(repo, 1, module);
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(set, builder);
    }

    @Override
    public WidgetHelper fragmentComponentBuilder() {
        return new WidgetHelper(this.repo, this.module, this.self);
    }

    @Override
    public void injectMainNavigationActivity(com.zoho.barcodemanager.MainNavigationActivity mainNavigationActivity) {
    }
}
