// Stands for kotlinx.coroutines.sync.SemaphoreImpl (minified name ia.h); c() is release().
package ia;

import kotlinx.coroutines.sync.Semaphore;

public final class h {
    public final Semaphore semaphore;

    public h(Semaphore semaphore) {
        this.semaphore = semaphore;
    }

    public void c() {
        semaphore.release();
    }
}
