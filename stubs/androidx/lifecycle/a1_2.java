// Stands for androidx.lifecycle.ViewModelStoreOwner (minified name androidx.lifecycle.a1_2); q() is getViewModelStore().
package androidx.lifecycle;

public interface a1_2 extends ViewModelStoreOwner {
    ViewModelStore q();
}
