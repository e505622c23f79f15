// Stands for com.google.android.gms.tasks.Task.
package tasks;

public abstract class PendingTask<T> extends com.google.android.gms.tasks.Task<T> {
    // addListener(listener) is addOnSuccessListener.
    public com.google.android.gms.tasks.Task<T> addListener(com.google.android.gms.tasks.OnSuccessListener<? super T> listener) {
        return addOnSuccessListener(listener);
    }
}
