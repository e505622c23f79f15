// Stands for androidx.activity.OnBackPressedCallback (minified name app.back.n_2); b() is handleOnBackPressed().
package app.back;

import androidx.activity.OnBackPressedCallback;

public abstract class n_2 extends OnBackPressedCallback {
    public n_2(boolean enabled) {
        super(enabled);
    }

    public abstract void b();

    @Override
    public final void handleOnBackPressed() {
        b();
    }
}
