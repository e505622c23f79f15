// Stands for androidx.core.app.ActivityCompat (minified name e0.a_2); b_2.a is requireViewById.
package e0;

import android.app.Activity;
import android.view.View;
import androidx.core.app.ActivityCompat;

public final class a_2 {
    private a_2() {
    }

    public static final class b_2 {
        private b_2() {
        }

        public static <T extends View> T a(Activity activity, int id) {
            return ActivityCompat.requireViewById(activity, id);
        }
    }
}
