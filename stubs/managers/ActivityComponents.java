// Stands for dagger.hilt.android.internal.managers.ActivityComponentManager (Hilt runtime): its builder entry point.
package managers;

import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

public final class ActivityComponents {
    private ActivityComponents() {
    }

    public interface ActivityBuilderEntry extends ActivityComponentManager.ActivityComponentBuilderEntryPoint {
        ActivityComponentBuilder newActivityBuilder();

        @Override
        default ActivityComponentBuilder activityComponentBuilder() {
            return newActivityBuilder();
        }
    }
}
