// Stands for androidx.navigation.NavController (minified name o1.j_2); holds the real controller.
package o1;

import androidx.navigation.NavController;
import androidx.navigation.NavDirections;

public final class j_2 {
    public final NavController controller;

    public j_2(NavController controller) {
        this.controller = controller;
    }

    public void m(NavDirections directions) {
        controller.navigate(directions);
    }

    public boolean n() {
        return controller.navigateUp();
    }
}
