// Stands for kotlin.collections.ArrayDeque (minified name f9.h), a final class: this holds one.
package f9;

import java.util.ListIterator;

import kotlin.collections.ArrayDeque;

public final class h<E> {
    public final ArrayDeque<E> deque = new ArrayDeque<>();

    public int size() {
        return deque.size();
    }

    public ListIterator<E> listIterator(int index) {
        return deque.listIterator(index);
    }
}
