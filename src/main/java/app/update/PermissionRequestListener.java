/*
 * A click listener that launches the fragment's permission launcher for the camera permission. The
 * result goes to the callback that launcher was registered with.
 */
package app.update;

import android.content.DialogInterface;

import com.zoho.barcodemanager.module.dashboard.DashboardFragment;

/**
 * "Allow access" on the camera explanation: asks the system for the camera permission.
 */
public final class PermissionRequestListener implements DialogInterface.OnClickListener {
    public final int action;
    public final DashboardFragment fragment;

    public PermissionRequestListener(int action, DashboardFragment fragment) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Every click launches a new request, whichever button was pressed.
        fragment.permissionLauncher.launch("android.permission.CAMERA");
    }
}
