// Stands for com.google.android.material.appbar.CollapsingToolbarLayout with its package-private lastInsets (B).
package appbar;

import android.content.Context;
import viewcompat.WindowInsetsWrapper;

public class CollapsingToolbarLayout extends com.google.android.material.appbar.CollapsingToolbarLayout {
    /**
     * Nothing here assigns B, so it stays null; the real lastInsets is set whenever the view
     * receives window insets.
     */
    public WindowInsetsWrapper B;

    public CollapsingToolbarLayout(Context context) {
        super(context);
    }
}
