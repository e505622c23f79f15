// Stands for androidx.navigation.NavDirections (minified name o1.v_2); a() is getActionId(), b() getArguments().
package o1;

import android.os.Bundle;
import androidx.navigation.NavDirections;

public interface v_2 extends NavDirections {
    int a();

    Bundle b();

    @Override
    default int getActionId() {
        return a();
    }

    @Override
    default Bundle getArguments() {
        return b();
    }
}
