// Stands for kotlinx.coroutines.MainCoroutineDispatcher (minified name z9.e1_2); hands work to the real main dispatcher.
package z9;

import kotlinx.coroutines.MainCoroutineDispatcher;

public class e1_2 extends w_2 {
    public e1_2(MainCoroutineDispatcher dispatcher) {
        super(dispatcher);
    }
}
