// Stands for an R8-merged utility class (minified name h5.d_2) whose static members come from several
// libraries: Room's CoroutinesRoom.execute (r, q) and StringUtil.appendPlaceholders (a), and Hilt's
// Preconditions.checkState (g).
package h5;

import android.os.CancellationSignal;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.util.StringUtil;
import java.util.concurrent.Callable;
import kotlin.coroutines.Continuation;

public class d_2 {
    // The app-update component AppUpdateManagerFactory keeps once made (null until then).
    public static h5.i_2 c;

    public final int kind;

    public d_2() {
        this.kind = 0;
    }

    public d_2(int kind) {
        this.kind = kind;
    }

    // A write: runs the callable in a transaction off the main thread.
    public static <R> Object r(RoomDatabase db, Callable<R> callable, Continuation<? super R> continuation) {
        return CoroutinesRoom.execute(db, true, callable, continuation);
    }

    // A query that can be cancelled.
    public static <R> Object q(RoomDatabase db, CancellationSignal signal, Callable<R> callable,
            Continuation<? super R> continuation) {
        return CoroutinesRoom.execute(db, false, signal, callable, continuation);
    }

    public static void a(StringBuilder builder, int count) {
        StringUtil.appendPlaceholders(builder, count);
    }


    public static void g(boolean expression, String message) {
        dagger.hilt.internal.Preconditions.checkState(expression, message);
    }


    // kind 23: zxing-android-embedded's BarcodeEncoder.encode(contents, format, width, height, hints); the
    // minifier dropped the size, so every barcode is drawn at one fixed size.
    public static final int BARCODE_WIDTH = 600;
    public static final int BARCODE_HEIGHT = 300;

    public x5.b_2 d(String contents, com.google.zxing.BarcodeFormat format, java.util.Map<com.google.zxing.EncodeHintType, ?> hints)
            throws com.google.zxing.WriterException {
        return new x5.b_2(new com.journeyapps.barcodescanner.BarcodeEncoder().encode(contents, format, BARCODE_WIDTH, BARCODE_HEIGHT, hints));
    }
}
