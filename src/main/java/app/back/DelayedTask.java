/*
 * A Runnable meant to be posted for later; its work depends on mode and target. Only mode 5 does
 * anything, and every other mode runs as a no-op.
 */
package app.back;

import androidx.appcompat.widget.AppCompatTextView;

import app.rating.RatingActivity;
import com.zoho.barcodemanager.R;

/**
 * A task posted to run later, picked by mode. Mode 5: the rating screen's entry animation, which
 * brings the Good and Bad choices from their start scales back to natural size.
 */
public final class DelayedTask implements Runnable {
    public final int mode;
    public final Object target;

    public DelayedTask(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        if (this.mode == 5) {
            // Mode 5 requires the target to be a RatingActivity, or the cast throws.
            RatingActivity activity = (RatingActivity) this.target;
            AppCompatTextView good = (AppCompatTextView) activity.findCachedView(R.id.good_text_tv);
            AppCompatTextView bad = (AppCompatTextView) activity.findCachedView(R.id.bad_text_tv);
            // Each view gets the same value on both axes, so it scales evenly. Good uses 0.5f and
            // Bad uses 1.5f.
            RatingActivity.Companion.animateOvershoot(good, "scaleX", 0.5f);
            RatingActivity.Companion.animateOvershoot(good, "scaleY", 0.5f);
            RatingActivity.Companion.animateOvershoot(bad, "scaleX", 1.5f);
            RatingActivity.Companion.animateOvershoot(bad, "scaleY", 1.5f);
        }
    }
}
