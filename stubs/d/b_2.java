// Stands for androidx.activity.result.ActivityResultCallback (minified name d.b_2); a(result) is onActivityResult(result).
package d;

import androidx.activity.result.ActivityResultCallback;

public interface b_2 extends ActivityResultCallback<Object> {
    void a(Object result);

    @Override
    default void onActivityResult(Object result) {
        a(result);
    }
}
