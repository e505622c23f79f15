// Stands for the app-update library's component (minified name h5.i_2) that AppUpdateManagerFactory.create
// builds once and keeps; b.a() provides the manager. A run may build it on a FakeAppUpdateManager instead.
package h5;

import com.google.android.play.core.appupdate.AppUpdateManager;

public final class i_2 {
    public final Provider b;

    public i_2(core.j_2 module) {
        this(module.createManager());
    }

    public i_2(AppUpdateManager manager) {
        this.b = new Provider(new b_2(manager));
    }

    // The component's manager provider; a() is its get().
    public static final class Provider {
        public final b_2 manager;

        Provider(b_2 manager) {
            this.manager = manager;
        }

        public b_2 a() {
            return manager;
        }
    }
}
