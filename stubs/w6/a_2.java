// Stands for com.scottyab.rootbeer.util.QLog (minified name w6.a_2); b(message) is e(message).
package w6;

import com.scottyab.rootbeer.util.QLog;

public final class a_2 {
    private a_2() {
    }

    public static void b(Object message) {
        QLog.e(message);
    }
}
