package app.ui.listeners;

import androidx.lifecycle.z_2;

import com.zoho.apptics.ui.AppticsAnalyticsSettingsActivity;

import functions.Callback;
import runtime.BaseLambda;

/**
 * Like FlowObserver but with three kinds; each branch forwards the value unchanged to callback.
 */
public final class ValueObserver implements z_2 {
    // Selects which of the handlers below runs
    public final int kind;

    public final Callback callback;

    /**
     * A lambda that does not implement Callback fails the cast here, at construction.
     */
    public ValueObserver(BaseLambda lambda, int kind) {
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
            default:
                int i3 = AppticsAnalyticsSettingsActivity.I;
                callback.invoke(obj);
                return;
        }
    }
}
