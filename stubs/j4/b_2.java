// Stands for com.google.android.material.dialog.MaterialAlertDialogBuilder (minified name j4.b_2): a builder on
// the Material dialog theme that the library's own builder derives from the context.
package j4;

import android.content.Context;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class b_2 extends androidx.appcompat.app.b_2.a_2 {
    public b_2(Context context, int overrideThemeResId) {
        // Only the themed context is passed on, so MaterialAlertDialogBuilder's shaped, inset
        // background is never applied.
        super(new MaterialAlertDialogBuilder(context, overrideThemeResId).getContext());
    }
}
