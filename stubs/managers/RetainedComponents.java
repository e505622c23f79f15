// Stands for dagger.hilt.android.internal.managers.ActivityRetainedComponentManager (Hilt runtime): its
// lifecycle and builder entry points.
package managers;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import lifecycle.RetainedLifecycle;
import viewmodels.DefaultRetainedLifecycle;

public final class RetainedComponents {
    private RetainedComponents() {
    }

    public interface LifecycleEntry extends HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {
        RetainedLifecycle getRetainedLifecycle();

        @Override
        default ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            RetainedLifecycle lifecycle = getRetainedLifecycle();
            return lifecycle instanceof DefaultRetainedLifecycle ? ((DefaultRetainedLifecycle) lifecycle).impl : lifecycle;
        }
    }

    public interface RetainedBuilderEntry extends HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint {
    }
}
