package app.back;

import android.window.OnBackInvokedCallback;

/**
 * caseId 0 expects a q9.a_2 and calls c(). Any other caseId expects a Runnable. An object of the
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
                q9.a_2 onBackInvoked =  (q9.a_2) callback  ;
                r9.j_2.e(onBackInvoked, "$onBackInvoked");
                onBackInvoked.c();
                return;
            default:
                Runnable runnable = (Runnable) callback;
                runnable.run();
                return;

        }
    }
}
