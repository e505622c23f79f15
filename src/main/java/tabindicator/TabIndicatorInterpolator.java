/*
 * An abstract base for moving a tab indicator. Subclasses move the indicator drawable between two
 * tabs for a given scroll offset, and a static helper returns a tab's bounds in its parent's
 * coordinates.
 */
package tabindicator;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

/**
 * Base of the two indicator copies here: material's own TabIndicatorInterpolator is package-private.
 * A tab's indicator spans the tab's horizontal bounds.
 */
public abstract class TabIndicatorInterpolator {

    public static RectF calculateIndicatorWidthForTab(TabLayout tabLayout, View tab) {
        // A null tab gives an empty rectangle at the origin.
        if (tab == null) {
            return new RectF();
        }
        // View positions are relative to the parent, so the rectangle is in the tab strip's
        // coordinates.
        return new RectF(tab.getLeft(), tab.getTop(), tab.getRight(), tab.getBottom());
    }

    public abstract void updateIndicatorForOffset(TabLayout tabLayout, View startView, View endView, float offset, Drawable drawable);
}
