// Stands for kotlin.sequences.TransformingSequence (minified name x9.k_2): SequencesKt.map.
package x9;

import java.util.Iterator;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

public final class k_2<T, R> implements e_2<R> {
    public final Sequence<R> sequence;

    public k_2(Sequence<? extends T> source, Function1<? super T, ? extends R> transformer) {
        this.sequence = SequencesKt.map(source, transformer);
    }

    @Override
    public Iterator<R> iterator() {
        return sequence.iterator();
    }
}
