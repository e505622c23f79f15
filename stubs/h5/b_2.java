// Stands for com.google.android.play.core.appupdate.AppUpdateManager (minified name h5.b_2); holds the real
// manager (the library's, or the FakeAppUpdateManager a run hands in). a() is getAppUpdateInfo, d() completeUpdate.
package h5;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;

import tasks.HeldTask;
import tasks.PendingTask;

public final class b_2 {
    public final AppUpdateManager manager;

    public b_2(AppUpdateManager manager) {
        this.manager = manager;
    }

    public PendingTask<AppUpdateInfo> a() {
        return new HeldTask<>(manager.getAppUpdateInfo());
    }

    public void d() {
        // The Task that completeUpdate returns is dropped here; the library's method hands it back
        // to the caller.
        manager.completeUpdate();
    }
}
