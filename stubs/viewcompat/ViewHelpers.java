// Stands for androidx.core.view.ViewCompat: its animator map, getRootWindowInsets (RootInsets.of) and
// onApplyWindowInsets (applyInsets).
package viewcompat;

import android.view.View;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import java.util.WeakHashMap;

public final class ViewHelpers {
    public static final WeakHashMap<View, ViewAnimator> animators = new WeakHashMap<>();

    private ViewHelpers() {
    }

    public static WindowInsetsWrapper applyInsets(View view, WindowInsetsWrapper insets) {
        return new WindowInsetsWrapper(ViewCompat.onApplyWindowInsets(view, insets.insets));
    }

    public static final class RootInsets {
        private RootInsets() {
        }

        public static WindowInsetsWrapper of(View view) {
            WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(view);
            return insets == null ? null : new WindowInsetsWrapper(insets);
        }
    }
}
