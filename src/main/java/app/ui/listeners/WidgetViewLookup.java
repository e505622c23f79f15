/*
 * Provides lazy lookups of more widget views, where each kind names one id to search for in the
 * view that AppticsWidget.r returns for the widget. Kinds 0 to 6 yield text views, a switch and a
 * group, and any other kind yields the user stats group.
 */
package app.ui.listeners;

import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Group;

import com.zoho.apptics.ui.AppticsWidget;
import com.zoho.barcodemanager.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class WidgetViewLookup extends Lambda implements Function0 {
    // Selects which view is looked up
    public final int kind;

    public final AppticsWidget widget;

    public WidgetViewLookup(AppticsWidget widget, int kind) {
        // super(0) declares an arity of zero to match Function0.
        super(0);
        this.kind = kind;
        this.widget = widget;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // r is called again on every invoke, so each call searches anew. A missing id
                // gives null, while a view of another type fails the cast.
                return (TextView) AppticsWidget.r(this.widget).findViewById(R.id.share_email_desc);
            case 1:
                return (TextView) AppticsWidget.r(this.widget).findViewById(R.id.share_logs_desc);
            case 2:
                return (TextView) AppticsWidget.r(this.widget).findViewById(R.id.share_logs_title);
            case 3:
                return (SwitchCompat) AppticsWidget.r(this.widget).findViewById(R.id.share_crash_switch);
            case 4:
                return (Group) AppticsWidget.r(this.widget).findViewById(R.id.crash_group);
            case 5:
                return (TextView) AppticsWidget.r(this.widget).findViewById(R.id.share_stats_desc);
            case 6:
                return (TextView) AppticsWidget.r(this.widget).findViewById(R.id.share_stats_title);
            default:
                return (Group) AppticsWidget.r(this.widget).findViewById(R.id.user_stats_group);
        }
    }
}
