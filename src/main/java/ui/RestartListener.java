/*
 * A click listener that invokes AppUpdateHelper's stored unregisterAction on every click,
 * whichever view was clicked.
 */
package ui;

import android.view.View;

import com.zoho.zennonix.appupdates.AppUpdateHelper;

/**
 * The snackbar's restart action after a flexible update was downloaded: installs it.
 */
public final class RestartListener
implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        AppUpdateHelper.unregisterAction.invoke();
    }
}
