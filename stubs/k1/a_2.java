// Stands for androidx.lifecycle.viewmodel.CreationExtras (minified name k1.a_2); a_3.b is CreationExtras.Empty.INSTANCE.
package k1;

import androidx.lifecycle.viewmodel.CreationExtras;

public final class a_2 {
    private a_2() {
    }

    public static final class a_3 {
        public static final CreationExtras.Empty b = CreationExtras.Empty.INSTANCE;

        private a_3() {
        }
    }
}
