/*
 * A click listener that runs its stored function on every click, whichever view was clicked.
 */
package rooteddialog;

import android.view.View;

import kotlin.jvm.functions.Function0;

/**
 * A button of the rooted-device dialog: runs its action (0 close the app, 1 contact support).
 */
public final class DialogClickListener implements View.OnClickListener {
    public final Function0<?> action;
    public final int mode;

    public DialogClickListener(Function0<?> action, int mode) {
        this.action = action;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        // The value the action returns is discarded.
        action.invoke();
    }
}
