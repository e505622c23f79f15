// Stands for dagger.hilt.android.flags.FragmentGetContextFix (Hilt runtime): its entry point for the flag set.
package appentries;

import dagger.hilt.android.flags.FragmentGetContextFix;

public final class AppEntryPoints {
    private AppEntryPoints() {
    }

    public interface AppEntry extends FragmentGetContextFix.FragmentGetContextFixEntryPoint {
    }
}
