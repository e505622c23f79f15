/*
 * Supplies views of the widget on demand as a no-argument function, with the view chosen by kind.
 * Kinds 0 to 6 look up a title, switch, description, group or checkbox by id in the view that
 * AppticsWidget.r returns for the widget. Any other kind inflates the widget's layout into the
 * widget itself.
 */
package app.ui.listeners;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Group;

import com.zoho.apptics.ui.AppticsWidget;
import com.zoho.barcodemanager.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class WidgetViewFactory extends Lambda implements Function0 {
    // Selects which view is looked up or inflated
    public final int kind;

    public final AppticsWidget widget;

    public WidgetViewFactory(AppticsWidget widget, int kind) {
        // super(0) records an arity of zero, which matches Function0.
        super(0);
        this.kind = kind;
        this.widget = widget;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The cast checks the type of the found view: a view of another type throws
                // ClassCastException, while a missing id returns null, which passes the cast.
                return (TextView) AppticsWidget.r(this.widget).findViewById(R.id.share_email_title);
            case 1:
                return (SwitchCompat) AppticsWidget.r(this.widget).findViewById(R.id.share_logs_switch);
            case 2:
                return (TextView) AppticsWidget.r(this.widget).findViewById(R.id.share_crash_desc);
            case 3:
                return (TextView) AppticsWidget.r(this.widget).findViewById(R.id.share_crash_title);
            case 4:
                return (Group) AppticsWidget.r(this.widget).findViewById(R.id.logs_group);
            case 5:
                return (SwitchCompat) AppticsWidget.r(this.widget).findViewById(R.id.share_stats_switch);
            case 6:
                return (CheckBox) AppticsWidget.r(this.widget).findViewById(R.id.share_email_switch);
            default:
                AppticsWidget zennonixWidget = this.widget;
                // A null from q falls back to the widget's own context, so inflation still gets a
                // context.
                Context context = AppticsWidget.q(zennonixWidget);
                if (context == null) {
                    context = zennonixWidget.getContext();
                }
                // Passing the widget as root attaches the inflated layout to it, and View.inflate
                // then returns the widget rather than the top view of the layout.
                return View.inflate(context, R.layout.zennonix_widget, zennonixWidget);
        }
    }
}
