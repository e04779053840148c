package app.data;

import java.util.Comparator;

public final class TaskComparator implements Comparator<TaskScheduler.QueuedTask> {
    @Override
    public int compare(TaskScheduler.QueuedTask o1, TaskScheduler.QueuedTask o2) {
        int result = 0;
        // Arguments are swapped so a higher priority sorts first in the min-heap. Example:
        // priority 100 comes before 50.
        result = Integer.compare(o2.priority, o1.priority);
        if (result == 0) {
            // elements with the same priority will be processed in FIFO order
            // since it's a min-heap ordered, o1 is the lower value (which will be put first) when o1.order < o2.order
            result = Integer.compare(o1.order, o2.order);
        }

        return result;
    }
}
