// Stands for dagger.internal.DoubleCheck: cached(p) is DoubleCheck.provider(p), which makes p's value once.
package caching;

import dagger.internal.DoubleCheck;
import javax.inject.Provider;
import supply.InstanceSupplier;

public final class CachingProviders {
    private CachingProviders() {
    }

    public static <T> InstanceSupplier<T> cached(InstanceSupplier<T> supplier) {
        Provider<T> provider = DoubleCheck.provider(supplier);
        return provider::get;
    }
}
