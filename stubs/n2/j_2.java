// Stands for androidx.work.JobListenableFuture (minified name n2.j_2), whose future (c) is private:
// this holds the same settable future.
package n2;

import y2.c_2;

public final class j_2<R> {
    public final c_2<R> c;

    public j_2(c_2<R> c) {
        this.c = c;
    }
}
