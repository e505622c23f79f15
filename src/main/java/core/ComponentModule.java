package core;

import caching.CachingProviders;

import lifecycle.RetainedLifecycle;

import supply.InstanceSupplier;

import viewmodels.DefaultRetainedLifecycle;

public final class ComponentModule
extends BaseScanComponent {
    public final ComponentModule self = this;
    public final ApplicationComponent context;
    public final InstanceSupplier<RetainedLifecycle> lazyStore;

    public ComponentModule(ApplicationComponent context) {
        this.context = context;
        // InstanceFactory on its own builds a new DefaultRetainedLifecycle on every get; here it
        // is wrapped by CachingProviders.cached.
        this.lazyStore = CachingProviders.cached(new InstanceFactory<>());
    }

    @Override
    public TaskHolder newActivityBuilder() {
        // Kind 0, with the application component as first and this module as second.
        return new TaskHolder(this.context, 0, this.self);
    }

    @Override
    public RetainedLifecycle getRetainedLifecycle() {
        return this.lazyStore.get();
    }

    public final static class InstanceFactory<T>
    implements InstanceSupplier<T> {
        @Override
        public final T get() {
            // Unchecked cast; it is correct only when T is RetainedLifecycle, as for lazyStore.
            return (T) new DefaultRetainedLifecycle();
        }
    }

}
