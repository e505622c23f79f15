package app.back;

import android.window.OnBackInvokedCallback;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * caseId 0 expects a Function0 and calls invoke(). Any other caseId expects a Runnable. An object of the
 * wrong kind throws ClassCastException on the first back gesture.
 */
public final class BackInvokedCallbackAdapter implements OnBackInvokedCallback {

    public final Object callback;
    public final int caseId;

    public BackInvokedCallbackAdapter(int caseId, Object callback) {
        this.caseId = caseId;
        this.callback = callback;
    }

    public final void onBackInvoked() {
        switch (caseId) {
            case 0:
                Function0 onBackInvoked = (Function0) callback;
                Intrinsics.checkNotNullParameter(onBackInvoked, "$onBackInvoked");
                onBackInvoked.invoke();
                return;
            default:
                Runnable runnable = (Runnable) callback;
                runnable.run();
                return;

        }
    }
}
