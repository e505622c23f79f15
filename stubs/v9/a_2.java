// Stands for kotlin.ranges.IntProgression (minified name v9.a_2); b is getFirst(), c is getLast().
package v9;

import kotlin.ranges.IntProgression;

public class a_2 {
    public final IntProgression progression;
    public final int b;
    public final int c;

    public a_2(IntProgression progression) {
        this.progression = progression;
        this.b = progression.getFirst();
        this.c = progression.getLast();
    }
}
