// Stands for kotlinx.coroutines.CoroutineDispatcher.
package dispatch;

public abstract class TaskDispatcher extends kotlinx.coroutines.CoroutineDispatcher {
}
