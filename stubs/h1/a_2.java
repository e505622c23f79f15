// Stands for androidx.fragment.app.BackStackRecord (minified name h1.a_2), package-private in the library: a
// FragmentTransaction of the manager. c(name) is addToBackStack, f(0, fragment, tag, 1) the add, e(true) the
// commit that allows state loss.
package h1;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

public final class a_2 {
    public final FragmentTransaction transaction;

    public a_2(t_2 manager) {
        this.transaction = manager.manager.beginTransaction();
    }

    public void c(String name) {
        transaction.addToBackStack(name);
    }

    public void f(int containerViewId, Fragment fragment, String tag, int opcode) {
        transaction.add(containerViewId, fragment, tag);
    }

    public int e(boolean allowStateLoss) {
        return allowStateLoss ? transaction.commitAllowingStateLoss() : transaction.commit();
    }
}
