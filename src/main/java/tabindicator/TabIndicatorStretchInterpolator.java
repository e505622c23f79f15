/*
 * Moves the tab indicator by stretching and then shrinking. Each horizontal edge follows its own
 * easing curve from the start tab's bounds to the end tab's, so mid-way the leading edge runs
 * ahead of the trailing one. The drawable's top and bottom are kept.
 */
package tabindicator;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

import animation.AnimUtils;

public final class TabIndicatorStretchInterpolator extends TabIndicatorInterpolator {
    @Override
    public final void updateIndicatorForOffset(TabLayout tabLayout, View startView, View endView, float offset, Drawable drawable) {
        boolean movingRight;
        RectF startBounds = calculateIndicatorWidthForTab(tabLayout, startView);
        RectF endBounds = calculateIndicatorWidthForTab(tabLayout, endView);
        float startLeft = startBounds.left;
        float endLeft = endBounds.left;
        movingRight = startLeft < endLeft;
        // cos is the ease-in factor 1 - cos(offset·π/2) and sin the ease-out factor
        // sin(offset·π/2). Both are 0 at offset 0 and 1 at offset 1, and at offset 0.5 they are
        // about 0.29 and 0.71.
        float cos = (float) (((double) 1.0f) - Math.cos(((double) offset) * 3.141592653589793d * 0.5d));
        float sin = (float) Math.sin(((double) offset) * 3.141592653589793d * 0.5d);
        // The leading edge eases out and the trailing edge eases in, depending on direction
        if (!movingRight) {
            float swap = cos;
            cos = sin;
            sin = swap;
        }
        drawable.setBounds(AnimUtils.lerp(cos, (int) startBounds.left, (int) endBounds.left), drawable.getBounds().top, AnimUtils.lerp(sin, (int) startBounds.right, (int) endBounds.right), drawable.getBounds().bottom);
    }
}
