// Stands for com.google.android.gms.tasks.Task (minified name v3.n_2); h(listener) is addOnSuccessListener.
package v3;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

public abstract class n_2<T> extends Task<T> {
    public Task<T> h(OnSuccessListener<? super T> listener) {
        return addOnSuccessListener(listener);
    }
}
