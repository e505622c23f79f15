// Stands for androidx.lifecycle.LiveData (minified name androidx.lifecycle.x_2); i(observer) is removeObserver.
package androidx.lifecycle;

public class x_2<T> extends LiveData<T> {
    public void i(Observer<? super T> observer) {
        removeObserver(observer);
    }
}
