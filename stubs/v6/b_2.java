// Stands for com.scottyab.rootbeer.RootBeer (minified name v6.b_2): b(list) is isAnyPackageFromListInstalled (private
// there, reached by reflection), a(name) is checkForBinary(name), which needs no context.
package v6;

import android.content.Context;

import com.scottyab.rootbeer.RootBeer;

import java.lang.reflect.Method;
import java.util.List;

public class b_2 extends RootBeer {
    public b_2(Context context) {
        super(context);
    }

    public boolean b(List<String> packages) {
        try {
            Method check = RootBeer.class.getDeclaredMethod("isAnyPackageFromListInstalled", List.class);
            check.setAccessible(true);
            return (Boolean) check.invoke(this, packages);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static boolean a(String filename) {
        return new RootBeer(null).checkForBinary(filename);
    }
}
