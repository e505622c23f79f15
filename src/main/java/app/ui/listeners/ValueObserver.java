/*
 * Adapts a Kotlin lambda into a lifecycle Observer that forwards each emitted value to it
 * unchanged. The kind is stored, but every branch of onChanged does the same thing: it invokes the
 * callback once with the emitted object.
 */
package app.ui.listeners;

import androidx.lifecycle.Observer;

import com.zoho.apptics.ui.AppticsAnalyticsSettingsActivity;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ValueObserver implements Observer {
    // Selects which of the handlers below runs
    public final int kind;

    public final Function1 callback;

    /**
     * A lambda that does not implement Function1 fails the cast here, at construction.
     */
    public ValueObserver(Lambda lambda, int kind) {
        this.kind = kind;
        this.callback = (Function1) lambda;
    }

    @Override
    public final void onChanged(Object obj) {
        // The callback is read into a local once before the switch, and because the field is
        // final, every emission reaches the same function.
        Function1 callback = this.callback;
        switch (this.kind) {
            case 0:
                int i = AppticsAnalyticsSettingsActivity.I;
                callback.invoke(obj);
                return;
            case 1:
                int i2 = AppticsAnalyticsSettingsActivity.I;
                callback.invoke(obj);
                return;
            default:
                int i3 = AppticsAnalyticsSettingsActivity.I;
                callback.invoke(obj);
                return;
        }
    }
}
