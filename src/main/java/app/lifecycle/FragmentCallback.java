/*
 * Callback contract that receives a LifecycleEvent together with the Fragment it concerns.
 */
package app.lifecycle;

import androidx.fragment.app.Fragment;

public interface FragmentCallback {
    void onFragmentEvent(LifecycleEvent event, Fragment fragment);
}
