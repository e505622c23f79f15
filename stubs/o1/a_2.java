// Stands for androidx.navigation.ActionOnlyNavDirections (minified name o1.a_2).
package o1;

import android.os.Bundle;
import androidx.navigation.ActionOnlyNavDirections;

public final class a_2 implements v_2 {
    public final ActionOnlyNavDirections directions;

    public a_2(int actionId) {
        this.directions = new ActionOnlyNavDirections(actionId);
    }

    @Override
    public int a() {
        return directions.getActionId();
    }

    @Override
    public Bundle b() {
        return directions.getArguments();
    }
}
