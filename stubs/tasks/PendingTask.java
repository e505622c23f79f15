// Stands for com.google.android.gms.tasks.Task.
package tasks;

public abstract class PendingTask<T> extends v3.n_2<T> {
    // addListener(listener) is addOnSuccessListener (v3.n_2 is the same Task under another name).
    public com.google.android.gms.tasks.Task<T> addListener(com.google.android.gms.tasks.OnSuccessListener<? super T> listener) {
        return addOnSuccessListener(listener);
    }
}
