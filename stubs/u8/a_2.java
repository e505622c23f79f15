// Stands for dagger.hilt.android.flags.FragmentGetContextFix (minified name u8.a_2).
package u8;

import android.content.Context;

import dagger.hilt.android.flags.FragmentGetContextFix;

public final class a_2 {
    private a_2() {
    }

    // isFragmentGetContextFixDisabled
    public static boolean a(Context context) {
        return FragmentGetContextFix.isFragmentGetContextFixDisabled(context);
    }
}
