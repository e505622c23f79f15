// Stands for the data binding adapters' mapper (served only by Google's own repository): a plain stand-in with no
// bindings.
package androidx.databinding.library.baseAdapters;

public class DataBinderMapperImpl extends z0.a_2 {
}
