/*
 * Routes a view click to one action on the held target, chosen by an integer kind. Only kind 1
 * acts; any other kind ignores the click.
 */
package listeners;

import android.view.View;

import com.zoho.zennonix.appupdates.AppUpdateAlertDialogFragment;
import com.zoho.zennonix.appupdates.AppUpdateHelper;

/**
 * A click listener by kind; kind 1 is the custom update alert's Ignore: the update is stored as
 * ignored, the ignore stat sent and the alert closed.
 */
public final class ClickRouter implements View.OnClickListener {
    public final int kind;
    /**
     * For kind 1 this must be an AppUpdateAlertDialogFragment, or the cast in onClick throws.
     */
    public final Object target;

    public ClickRouter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        if (kind == 1) {
            AppUpdateAlertDialogFragment fragment = (AppUpdateAlertDialogFragment) target;
            AppUpdateHelper.markUpdateIgnored();
            // The stat carries the update id from the data the alert was shown with; the alert is
            // dismissed only after the stat is sent.
            AppUpdateHelper.sendStats(fragment.getUpdateData().updateId, AppUpdateHelper.Stat.IGNORE_CLICKED);
            fragment.dismiss();
        }
    }
}
