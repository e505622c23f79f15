// Stands for dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl (Hilt runtime; final there, so held here).
package viewmodels;

import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import lifecycle.RetainedLifecycle;

public final class DefaultRetainedLifecycle implements RetainedLifecycle {
    // The runtime casts the lifecycle it is given to RetainedLifecycleImpl when the activity is cleared.
    public final RetainedLifecycleImpl impl = new RetainedLifecycleImpl();

    @Override
    public void addOnClearedListener(dagger.hilt.android.lifecycle.RetainedLifecycle.OnClearedListener listener) {
        impl.addOnClearedListener(listener);
    }

    @Override
    public void removeOnClearedListener(dagger.hilt.android.lifecycle.RetainedLifecycle.OnClearedListener listener) {
        impl.removeOnClearedListener(listener);
    }
}
