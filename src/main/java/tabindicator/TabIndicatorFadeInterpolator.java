/*
 * Moves the tab indicator by fading instead of sliding. Below offset 0.5 it sits over the start
 * tab and fades out; from 0.5 on it sits over the end tab and fades in. Only the horizontal bounds
 * and the alpha change, and the drawable's top and bottom are kept.
 */
package tabindicator;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

import animation.AnimUtils;

public final class TabIndicatorFadeInterpolator extends TabIndicatorInterpolator {
    @Override
    public final void updateIndicatorForOffset(TabLayout tabLayout, View startView, View endView, float offset, Drawable drawable) {
        View view;
        float alpha;
        if (offset < 0.5f) {
            view = startView;
        } else {
            view = endView;
        }
        RectF bounds = calculateIndicatorWidthForTab(tabLayout, view);
        // Fade out over the first half, fade in over the second half
        if (offset < 0.5f) {
            alpha = AnimUtils.lerpInRange(1.0f, 0.0f, 0.0f, 0.5f, offset);
        } else {
            alpha = AnimUtils.lerpInRange(0.0f, 1.0f, 0.5f, 1.0f, offset);
        }
        drawable.setBounds((int) bounds.left, drawable.getBounds().top, (int) bounds.right, drawable.getBounds().bottom);
        // Alpha from 0 to 1 is scaled to the drawable's 0 to 255 range and truncated toward zero.
        drawable.setAlpha((int) (255.0f * alpha));
    }
}
