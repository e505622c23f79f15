// Stands for dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper (minified name
// y8.g_2), whose constructors are package-private: this wraps the one FragmentComponentManager builds.
package y8;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * Wraps, not is, a FragmentContextWrapper: getBaseContext returns that wrapper.
 */
public final class g_2 extends ContextWrapper {
    public g_2(Context base, Fragment fragment) {
        super(FragmentComponentManager.createContextWrapper(base, fragment));
    }

    public g_2(LayoutInflater inflater, Fragment fragment) {
        super(FragmentComponentManager.createContextWrapper(inflater, fragment));
    }
}
