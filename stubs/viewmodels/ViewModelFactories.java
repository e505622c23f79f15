// Stands for dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories (Hilt runtime): its activity and
// fragment entry points and the InternalFactoryFactory (FactoryHolder) they hand out.
package viewmodels;

import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import java.util.Set;

public final class ViewModelFactories {
    private ViewModelFactories() {
    }

    public interface ActivityEntry extends DefaultViewModelFactories.ActivityEntryPoint {
        FactoryHolder getActivityFactoryHolder();

        @Override
        default DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            return getActivityFactoryHolder().factory;
        }
    }

    public interface FragmentEntry extends DefaultViewModelFactories.FragmentEntryPoint {
        FactoryHolder getFragmentFactoryHolder();

        @Override
        default DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            return getFragmentFactoryHolder().factory;
        }
    }

    public static final class FactoryHolder {
        public final DefaultViewModelFactories.InternalFactoryFactory factory;

        public FactoryHolder(Set<String> keySet, ViewModelComponentBuilder builder) {
            this.factory = DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(keySet, builder);
        }
    }
}
