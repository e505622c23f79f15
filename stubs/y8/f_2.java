// Stands for dagger.hilt.android.internal.managers.FragmentComponentManager (minified name y8.f_2).
package y8;

import android.content.Context;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public class f_2 extends FragmentComponentManager {
    public f_2(Fragment fragment) {
        super(fragment);
    }

    // findActivity
    public static Context b(Context context) {
        return FragmentComponentManager.findActivity(context);
    }

    // generatedComponent
    public Object j() {
        return generatedComponent();
    }
}
