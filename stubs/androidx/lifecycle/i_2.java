// Stands for androidx.lifecycle.HasDefaultViewModelProviderFactory (minified name androidx.lifecycle.i_2):
// z() is getDefaultViewModelProviderFactory(), b() getDefaultViewModelCreationExtras().
package androidx.lifecycle;

import androidx.lifecycle.viewmodel.CreationExtras;

public interface i_2 extends HasDefaultViewModelProviderFactory {
    w0_2 z();

    CreationExtras b();
}
