// Stands for androidx.appcompat.widget.ViewUtils: its computeFitSystemWindows and the reflected method it keeps.
package fitwindows;

import android.graphics.Rect;
import android.view.View;
import androidx.appcompat.widget.ViewUtils;
import java.lang.reflect.Method;

public final class FitWindowsUtils {
    /**
     * Nothing sets these two fields, so they stay false and null; the calls below go to ViewUtils,
     * which never reads them.
     */
    public static boolean initialized;
    public static Method fitMethod;

    private FitWindowsUtils() {
    }

    public static final class Api29 {
        private Api29() {
        }

        public static void computeFitSystemWindows(View view, Rect inoutInsets, Rect outLocalInsets) {
            ViewUtils.computeFitSystemWindows(view, inoutInsets, outLocalInsets);
        }
    }
}
