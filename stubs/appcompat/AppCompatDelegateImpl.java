// Stands for the fields of androidx.appcompat.app.AppCompatDelegateImpl that R8 renamed (most are private there):
// w mActionModeView, e0_3/f0 the two scratch rects, C mSubDecor, l mContext, E mStatusGuard, J mOverlayActionMode.
package appcompat;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

/**
 * Unlike the real delegate, nothing here fills these fields, so they stay null or false until set
 * from outside.
 */
public final class AppCompatDelegateImpl {
    public View w;
    public Rect e0_3;
    public Rect f0;
    public ViewGroup C;
    public Context l;
    public View E;
    public boolean J;
}
