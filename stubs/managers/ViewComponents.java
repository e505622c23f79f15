// Stands for Hilt's fragment component builder entry point
// (dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint).
package managers;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public final class ViewComponents {
    private ViewComponents() {
    }

    public interface ViewBuilderEntry extends FragmentComponentManager.FragmentComponentBuilderEntryPoint {
        FragmentComponentBuilder newViewBuilder();

        @Override
        default FragmentComponentBuilder fragmentComponentBuilder() {
            return newViewBuilder();
        }
    }
}
