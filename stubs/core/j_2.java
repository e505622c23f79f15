// Stands for the app-update library's module (minified name core.j_2) holding the context the factory was given.
package core;

import android.content.Context;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;

public final class j_2 {
    public final Context context;

    public j_2(int kind, Context context) {
        this.context = context;
    }

    public AppUpdateManager createManager() {
        return AppUpdateManagerFactory.create(context);
    }
}
