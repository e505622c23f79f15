// Stands for kotlin.sequences.Sequence (minified name x9.e_2).
package x9;

public interface e_2<T> extends kotlin.sequences.Sequence<T> {
}
