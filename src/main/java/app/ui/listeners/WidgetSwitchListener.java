/*
 * Calls the widget's t() whenever a compound button's checked state changes. Both branches make
 * the same call and neither reads the new state, so checking and unchecking have the same effect
 * for every kind.
 */
package app.ui.listeners;

import android.widget.CompoundButton;

import com.zoho.apptics.ui.AppticsWidget;

public final class WidgetSwitchListener implements CompoundButton.OnCheckedChangeListener {
    // Selects which of the handlers below runs
    public final int kind;

    public final AppticsWidget widget;

    public WidgetSwitchListener(AppticsWidget widget, int kind) {
        this.kind = kind;
        this.widget = widget;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (this.kind) {
            case 0:
                int i = AppticsWidget.M;
                this.widget.t();
                return;
            default:
                int i2 = AppticsWidget.M;
                this.widget.t();
                return;
        }
    }
}
