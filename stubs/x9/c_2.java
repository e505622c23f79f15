// Stands for kotlin.sequences.FilteringSequence as made by SequencesKt.filterNotNull (minified name x9.c_2).
package x9;

import java.util.Iterator;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

public final class c_2<T> implements e_2<T> {
    public final Sequence<T> sequence;

    public c_2(Sequence<? extends T> source) {
        this.sequence = SequencesKt.filterNotNull(source);
    }

    @Override
    public Iterator<T> iterator() {
        return sequence.iterator();
    }
}
