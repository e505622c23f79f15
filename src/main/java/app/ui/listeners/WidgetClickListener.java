/*
 * Forwards clicks on any view to the widget given at construction by calling its t(). The kind is
 * kept, but all three branches of onClick make the same call, so neither the clicked view nor the
 * kind changes the outcome.
 */
package app.ui.listeners;

import android.view.View;

import com.zoho.apptics.ui.AppticsWidget;

public final class WidgetClickListener implements View.OnClickListener {
    // Selects which of the handlers below runs
    public final int kind;

    public final AppticsWidget widget;

    public WidgetClickListener(AppticsWidget widget, int kind) {
        this.kind = kind;
        this.widget = widget;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                int i = AppticsWidget.M;
                this.widget.t();
                return;
            case 1:
                int i2 = AppticsWidget.M;
                this.widget.t();
                return;
            default:
                int i3 = AppticsWidget.M;
                this.widget.t();
                return;
        }
    }
}
