// Stands for androidx.core.view.OnApplyWindowInsetsListener; onApplyInsets is onApplyWindowInsets.
package viewcompat;

import android.view.View;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public interface InsetsListener extends OnApplyWindowInsetsListener {
    WindowInsetsWrapper onApplyInsets(View view, WindowInsetsWrapper insets);

    @Override
    default WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // The library leaves this method abstract; this stub forwards it to onApplyInsets.
        return onApplyInsets(view, new WindowInsetsWrapper(insets)).insets;
    }
}
