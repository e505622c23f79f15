// Stands for dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories (minified name x8.a_2).
package x8;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public final class a_2 {
    private a_2() {
    }

    // getFragmentFactory
    public static androidx.lifecycle.w0_2 a(Fragment fragment, ViewModelProvider.Factory delegateFactory) {
        return androidx.lifecycle.w0_2.of(DefaultViewModelFactories.getFragmentFactory(fragment, delegateFactory));
    }
}
