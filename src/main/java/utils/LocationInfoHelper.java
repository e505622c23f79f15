/*
 * Shows a long toast with the path placed directly after the message, so any separator must end
 * the message; a null path shows the message alone.
 */
package utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Tells the user where a saved file went: the message followed by the file's path.
 */
public final class LocationInfoHelper {
    private LocationInfoHelper() {
    }

    public static void show(Context context, String message, String filePath) {
        Toast.makeText(context, filePath == null ? message : message + filePath, Toast.LENGTH_LONG).show();
    }
}
