// Stands for Navigation's findViewNavController step (minified name o1.e0_2): a view's parent view, or null.
package o1;

import android.view.View;

import kotlin.jvm.functions.Function1;
import android.view.ViewParent;

public final class e0_2 implements Function1<View, View> {
    public static final e0_2 c = new e0_2();

    @Override
    public View invoke(View view) {
        ViewParent parent = view.getParent();
        return parent instanceof View ? (View) parent : null;
    }
}
