// Stands for androidx.core.os.HandlerCompat: createAsync.
package handlers;

import android.os.Handler;
import android.os.Looper;
import androidx.core.os.HandlerCompat;

public final class AsyncHandlers {
    private AsyncHandlers() {
    }

    public static Handler createAsync(Looper looper) {
        return HandlerCompat.createAsync(looper);
    }
}
