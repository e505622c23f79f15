// Stands for androidx.fragment.app.FragmentManager (minified name h1.t_2); holds the real one, F(tag) is
// findFragmentByTag.
package h1;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public final class t_2 {
    public final FragmentManager manager;

    public t_2(FragmentManager manager) {
        this.manager = manager;
    }

    public Fragment F(String tag) {
        return manager.findFragmentByTag(tag);
    }
}
