// Stands for androidx.lifecycle.ViewModelLazy (minified name androidx.lifecycle.u0_2), a final class: this holds one.
package androidx.lifecycle;

import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;

public final class u0_2<VM extends ViewModel> implements e9.b_2<VM> {
    public final ViewModelLazy<VM> lazy;

    @SuppressWarnings("unchecked")
    public u0_2(r9.d_2 viewModelClass, Function0<? extends ViewModelStore> storeProducer,
            Function0<? extends ViewModelProvider.Factory> factoryProducer,
            Function0<? extends CreationExtras> extrasProducer) {
        this.lazy = new ViewModelLazy<>((kotlin.reflect.KClass<VM>) viewModelClass.kClass, storeProducer, factoryProducer,
                extrasProducer);
    }

    @Override
    public VM getValue() {
        return lazy.getValue();
    }

    @Override
    public boolean isInitialized() {
        return lazy.isInitialized();
    }
}
