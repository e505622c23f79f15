// Stands for dagger.hilt.android.ActivityRetainedLifecycle (Hilt runtime).
package lifecycle;

public interface RetainedLifecycle extends dagger.hilt.android.ActivityRetainedLifecycle {
}
