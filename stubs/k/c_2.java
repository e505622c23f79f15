// Stands for androidx.appcompat.view.ContextThemeWrapper (minified name k.c_2).
package k;

import android.content.Context;

import androidx.appcompat.view.ContextThemeWrapper;

public class c_2 extends ContextThemeWrapper {
    public c_2(Context base, int themeResId) {
        super(base, themeResId);
    }
}
