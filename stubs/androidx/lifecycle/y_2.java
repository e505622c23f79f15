// Stands for androidx.lifecycle.MutableLiveData (minified name androidx.lifecycle.y_2); j(v) is setValue(v).
package androidx.lifecycle;

public class y_2<T> extends MutableLiveData<T> {
    public void j(T value) {
        setValue(value);
    }

    // observe(owner, observer)
    public void e(LifecycleOwner owner, Observer<? super T> observer) {
        observe(owner, observer);
    }
}
