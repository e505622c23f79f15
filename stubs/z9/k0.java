// Stands for kotlinx.coroutines.Dispatchers (minified name z9.k0); b is Dispatchers.IO.
package z9;

import kotlinx.coroutines.Dispatchers;

public final class k0 {
    public static final w_2 b = new w_2(Dispatchers.getIO());

    private k0() {
    }
}
