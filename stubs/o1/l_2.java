// Stands for Navigation's getViewNavController step (minified name o1.l_2): the controller set on a view, or null.
package o1;

import android.view.View;

import kotlin.jvm.functions.Function1;
import androidx.navigation.NavController;
import androidx.navigation.R;

public final class l_2 implements Function1<View, j_2> {
    public static final l_2 f = new l_2();

    @Override
    public j_2 invoke(View view) {
        Object tag = view.getTag(R.id.nav_controller_view_tag);
        if (tag instanceof java.lang.ref.WeakReference) {
            tag = ((java.lang.ref.WeakReference<?>) tag).get();
        }
        return tag instanceof NavController ? new j_2((NavController) tag) : null;
    }
}
