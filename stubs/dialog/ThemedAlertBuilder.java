// Stands for com.google.android.material.dialog.MaterialAlertDialogBuilder (the name UpdateResponseHandler gives it).
package dialog;

import android.content.Context;

public class ThemedAlertBuilder extends j4.b_2 {
    public ThemedAlertBuilder(Context context, int overrideThemeResId) {
        super(context, overrideThemeResId);
    }
}
