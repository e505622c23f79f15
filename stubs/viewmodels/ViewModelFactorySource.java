// Stands for dagger.hilt.android.internal.lifecycle.HiltViewModelFactory (Hilt runtime): its entry point to
// the view-model map of the ViewModel component.
package viewmodels;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

public final class ViewModelFactorySource {
    private ViewModelFactorySource() {
    }

    public interface FactoriesEntry extends HiltViewModelFactory.ViewModelFactoriesEntryPoint {
    }
}
