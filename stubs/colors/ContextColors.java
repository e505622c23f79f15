// Stands for androidx.core.content.ContextCompat's API 23 helper: Api23.getColor.
package colors;

import android.content.Context;
import androidx.core.content.ContextCompat;

public final class ContextColors {
    private ContextColors() {
    }

    public static final class Api23 {
        private Api23() {
        }

        public static int getColor(Context context, int id) {
            // Unlike the API 23 helper, which calls Context.getColor directly, this goes through
            // ContextCompat.getColor, which also works below API 23.
            return ContextCompat.getColor(context, id);
        }
    }
}
