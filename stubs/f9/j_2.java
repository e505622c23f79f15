// Stands for kotlin.collections.ArraysKt (minified name f9.j_2); d(array, element) is indexOf.
package f9;

import kotlin.collections.ArraysKt;

public final class j_2 {
    private j_2() {
    }

    public static <T> int d(T[] array, T element) {
        return ArraysKt.indexOf(array, element);
    }
}
