package app.ui.listeners;

import androidx.lifecycle.Observer;

import com.zoho.apptics.ui.AppticsAnalyticsSettingsActivity;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Every kind forwards the emitted value unchanged to the same callback, so kind only tells
 * registrations apart.
 */
public final class FlowObserver implements Observer {
    // Selects which of the handlers below runs
    public final int kind;

    public final Function1 callback;

    /**
     * The lambda must also implement Function1; otherwise the cast fails here, at construction, not
     * on the first emission.
     */
    public FlowObserver(Lambda lambda, int kind) {
        this.kind = kind;
        this.callback = (Function1) lambda;
    }

    @Override
    public final void onChanged(Object obj) {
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
            case 2:
                int i3 = AppticsAnalyticsSettingsActivity.I;
                callback.invoke(obj);
                return;
            default:
                int i4 = AppticsAnalyticsSettingsActivity.I;
                callback.invoke(obj);
                return;
        }
    }
}
