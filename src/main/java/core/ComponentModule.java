package core;

import dagger.internal.DoubleCheck;

import dagger.hilt.android.ActivityRetainedLifecycle;

import javax.inject.Provider;

import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;

public final class ComponentModule
extends BaseScanComponent {
    public final ComponentModule self = this;
    public final ApplicationComponent context;
    public final Provider<ActivityRetainedLifecycle> lazyStore;

    public ComponentModule(ApplicationComponent context) {
        this.context = context;
        // InstanceFactory on its own builds a new RetainedLifecycleImpl on every get; here it
        // is wrapped by DoubleCheck.provider.
        this.lazyStore = DoubleCheck.provider(new InstanceFactory<>());
    }

    @Override
    public TaskHolder activityComponentBuilder() {
        // Kind 0, with the application component as first and this module as second.
        return new TaskHolder(this.context, 0, this.self);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return this.lazyStore.get();
    }

    public final static class InstanceFactory<T>
    implements Provider<T> {
        @Override
        public final T get() {
            // Unchecked cast; it is correct only when T is ActivityRetainedLifecycle, as for lazyStore.
            return (T) new RetainedLifecycleImpl();
        }
    }

}
