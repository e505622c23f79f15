// Stands for com.scottyab.rootbeer.Const (minified name v6.a_2), a package-private class: its lists are read from it
// by reflection. a is knownRootAppsPackages, b knownDangerousAppsPackages, d pathsThatShouldNotBeWritable, a() getPaths().
package v6;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class a_2 {
    /**
     * A missing field makes class initialisation fail with ExceptionInInitializerError around
     * IllegalStateException, which RootBeer's Const, holding plain arrays, never does.
     */
    public static final String[] a = (String[]) constant("knownRootAppsPackages");
    public static final String[] b = (String[]) constant("knownDangerousAppsPackages");
    public static final String[] d = (String[]) constant("pathsThatShouldNotBeWritable");

    private a_2() {
    }

    public static String[] a() {
        try {
            Method getPaths = Class.forName("com.scottyab.rootbeer.Const").getDeclaredMethod("getPaths");
            getPaths.setAccessible(true);
            return (String[]) getPaths.invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object constant(String name) {
        try {
            Field field = Class.forName("com.scottyab.rootbeer.Const").getDeclaredField(name);
            field.setAccessible(true);
            return field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
