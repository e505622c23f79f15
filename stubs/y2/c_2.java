// Stands for androidx.work.impl.utils.futures.SettableFuture (minified name y2.c_2), a final class:
// this holds one; k(t) is setException(t).
package y2;

import androidx.work.impl.utils.futures.SettableFuture;

public final class c_2<V> {
    public final SettableFuture<V> future;

    public c_2(SettableFuture<V> future) {
        this.future = future;
    }

    public boolean isDone() {
        return future.isDone();
    }

    public boolean cancel(boolean mayInterruptIfRunning) {
        return future.cancel(mayInterruptIfRunning);
    }

    public boolean k(Throwable throwable) {
        return future.setException(throwable);
    }
}
