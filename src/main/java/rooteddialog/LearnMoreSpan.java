/*
 * A clickable text span that opens a URL taken from string resources, using whichever app handles
 * viewing it.
 */
package rooteddialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.style.ClickableSpan;
import android.view.View;

import com.zoho.barcodemanager.R;

/**
 * The "learn more" link of the rooted-device dialog: opens the page about rooted devices.
 */
public final class LearnMoreSpan extends ClickableSpan {
    public final Context context;

    public LearnMoreSpan(Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(View widget) {
        // The URL is read from resources at click time, so it follows the configuration in effect
        // at that moment.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.rooted_device_learn_more_url)));
        // The activity is started from the context stored at construction.
        context.startActivity(intent);
    }
}
