// Stands for kotlin.collections.MapsKt (minified name f9.y_2); d(n) is mapCapacity(n).
package f9;

import kotlin.collections.MapsKt;

public final class y_2 {
    private y_2() {
    }

    public static int d(int expectedSize) {
        return MapsKt.mapCapacity(expectedSize);
    }
}
