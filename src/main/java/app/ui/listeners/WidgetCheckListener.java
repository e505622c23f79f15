/*
 * Routes check changes from a compound button to the widget given at construction. Kind 0 ignores
 * the new state and calls the widget's t(), while any other kind passes the checked state to b on
 * the widget's t field.
 */
package app.ui.listeners;

import android.widget.CompoundButton;

import com.zoho.apptics.ui.AppticsWidget;

public final class WidgetCheckListener implements CompoundButton.OnCheckedChangeListener {
    // Selects which of the handlers below runs
    public final int kind;

    public final AppticsWidget widget;

    public WidgetCheckListener(AppticsWidget widget, int kind) {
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
                this.widget.t.b(z);
                return;
        }
    }
}
