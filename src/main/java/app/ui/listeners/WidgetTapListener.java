/*
 * Sends every click to the widget's t(), whichever view was clicked. The three branches of onClick
 * are identical, so the kind passed at construction is stored but does not change what a click
 * does.
 */
package app.ui.listeners;

import android.view.View;

import com.zoho.apptics.ui.AppticsWidget;

public final class WidgetTapListener implements View.OnClickListener {
    // Selects which of the handlers below runs
    public final int kind;

    public final AppticsWidget widget;

    public WidgetTapListener(AppticsWidget widget, int kind) {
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
