// Stands for androidx.core.view.ViewPropertyAnimatorCompat.
package viewcompat;

import android.view.View;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

public final class ViewAnimator {
    public final ViewPropertyAnimatorCompat animator;

    public ViewAnimator(View view) {
        this.animator = ViewCompat.animate(view);
    }
}
