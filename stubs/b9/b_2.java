// Stands for dagger.hilt.internal.GeneratedComponentManager (minified name b9.b_2); j() is generatedComponent().
package b9;

import dagger.hilt.internal.GeneratedComponentManager;

public interface b_2 extends GeneratedComponentManager<Object> {
    Object j();

    @Override
    default Object generatedComponent() {
        return j();
    }
}
