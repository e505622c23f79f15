// Stands for androidx.navigation.Navigation (minified name o1.f0_2); a(view) is findNavController(view).
package o1;

import android.view.View;
import androidx.navigation.Navigation;

public final class f0_2 {
    private f0_2() {
    }

    public static j_2 a(View view) {
        return new j_2(Navigation.findNavController(view));
    }
}
