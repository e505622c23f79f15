// Stands for kotlin.sequences.FilteringSequence's iterator (minified name x9.c_2$a).
package x9;

import java.util.Iterator;

public final class c_2$a<T> implements Iterator<T> {
    public final Iterator<T> iterator;

    public c_2$a(c_2<T> sequence) {
        this.iterator = sequence.iterator();
    }

    @Override
    public boolean hasNext() {
        return iterator.hasNext();
    }

    @Override
    public T next() {
        return iterator.next();
    }
}
