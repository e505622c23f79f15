/*
 * Adapts the camera-permission result to DashboardResultCallback.
 */
package results;

import androidx.activity.result.ActivityResultCallback;

import app.dashboard.actions.DashboardResultCallback;

import com.zoho.barcodemanager.module.dashboard.DashboardFragment;

/**
 * The camera permission's answer: the same handling as DashboardResultCallback's action 0 (granted
 * starts the scanner, refused shows the snackbar to the app's settings).
 */
public final class PermissionResultCallback implements ActivityResultCallback<Boolean> {
    public final int action;
    /**
     * The dashboard that each result is handed on to.
     */
    public final DashboardFragment fragment;

    public PermissionResultCallback(int action, DashboardFragment fragment) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Boolean granted) {
        // Builds a new handler for each result with action 0 and passes the granted flag through
        // unchanged.
        new DashboardResultCallback(fragment, 0).onActivityResult(granted);
    }
}
