// Stands for kotlinx.coroutines.internal.MainDispatcherLoader (minified name context.thread.p); a is its
// dispatcher, Dispatchers.Main.
package context.thread;

import kotlinx.coroutines.Dispatchers;

public final class p {
    public static final z9.e1_2 a = new z9.e1_2(Dispatchers.getMain());

    private p() {
    }
}
