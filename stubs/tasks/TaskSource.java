// Stands for com.google.android.gms.tasks.TaskCompletionSource.
package tasks;

public class TaskSource<T> extends com.google.android.gms.tasks.TaskCompletionSource<T> {
}
