/*
 * Reads the installed version name of the running app from the package manager.
 */
package core;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The app's own version, as the update check compares it with the server's latest.
 */
public final class AppInfo {
    private AppInfo() {
    }

    public static String getVersion(Context context) {
        try {
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // A missing version name and a failed lookup both give an empty string, so callers
            // never get null.
            return versionName == null ? "" : versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
