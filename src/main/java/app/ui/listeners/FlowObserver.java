package app.ui.listeners;

import androidx.lifecycle.z_2;

import com.zoho.apptics.ui.AppticsAnalyticsSettingsActivity;

import functions.Callback;
import runtime.BaseLambda;

/**
 * Every kind forwards the emitted value unchanged to the same callback, so kind only tells
 * registrations apart.
 */
public final class FlowObserver implements z_2 {
    // Selects which of the handlers below runs
    public final int kind;

    public final Callback callback;

    /**
     * The lambda must also implement Callback; otherwise the cast fails here, at construction, not
     * on the first emission.
     */
    public FlowObserver(BaseLambda lambda, int kind) {
        this.kind = kind;
        this.callback = (Callback) lambda;
    }

    @Override
    public final void b(Object obj) {
        Callback callback = this.callback;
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
