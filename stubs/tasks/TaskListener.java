// Stands for com.google.android.gms.tasks.OnCompleteListener; onTaskDone(task) is onComplete(task).
package tasks;

public interface TaskListener {
    void onTaskDone(PendingTask task);
}
