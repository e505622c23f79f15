// Stands for kotlin.ranges.IntRange (minified name v9.c_2), a final class: this holds one.
package v9;

import kotlin.ranges.IntRange;

public final class c_2 extends a_2 {
    public c_2(int start, int endInclusive) {
        super(new IntRange(start, endInclusive));
    }
}
