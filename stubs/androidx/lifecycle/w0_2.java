// Stands for androidx.lifecycle.ViewModelProvider.Factory (minified name androidx.lifecycle.w0_2).
package androidx.lifecycle;

import androidx.lifecycle.viewmodel.CreationExtras;

public interface w0_2 extends ViewModelProvider.Factory {
    // The given factory as a w0_2: itself when it is one, else one that hands each call on to it.
    static w0_2 of(ViewModelProvider.Factory factory) {
        if (factory == null || factory instanceof w0_2) {
            return (w0_2) factory;
        }
        return new w0_2() {
            @Override
            public <T extends ViewModel> T create(Class<T> modelClass) {
                return factory.create(modelClass);
            }

            @Override
            public <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras) {
                return factory.create(modelClass, extras);
            }
        };
    }
}
