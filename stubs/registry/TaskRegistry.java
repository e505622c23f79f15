// Stands for Play Core's internal service-connection manager: the task sources waiting on it, under its lock.
package registry;

import java.util.HashSet;
import java.util.Set;
import tasks.TaskSource;

public final class TaskRegistry {
    public final Object lock = new Object();
    public final Set<TaskSource> sources = new HashSet<>();
}
