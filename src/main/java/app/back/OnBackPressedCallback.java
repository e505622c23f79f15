/*
 * Base class for back handlers: subclasses must implement handleOnBackPressed, while the start and
 * progress hooks only reject a null event and onEnabledChanged does nothing unless overridden. The
 * callback scans in the lambda classes read the enabled field directly.
 */
package app.back;

import java.util.concurrent.CopyOnWriteArrayList;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public abstract class OnBackPressedCallback {

    public OnBackPressedCallback(boolean enabled) {
        this.enabled = enabled;
        this.cancellables = new CopyOnWriteArrayList<>();
    }

    public boolean enabled;
    public final CopyOnWriteArrayList<Cancellable> cancellables;

    public Function0<Unit> enabledChangedCallback;

    public abstract void handleOnBackPressed();

    public void handleOnBackStarted(BackEventCompat backEvent) {
        Intrinsics.checkNotNullParameter(backEvent, "backEvent");
    }

    public void handleOnBackProgressed(BackEventCompat backEvent) {
        Intrinsics.checkNotNullParameter(backEvent, "backEvent");
    }

    public void onEnabledChanged() {
    }
}
