// Stands for kotlin.jvm.internal.FunctionAdapter (minified name r9.f_2); a() is getFunctionDelegate().
package r9;

import kotlin.Function;

public interface f_2 extends kotlin.jvm.internal.FunctionAdapter {
    Function<?> a();

    @Override
    default Function<?> getFunctionDelegate() {
        return a();
    }
}
