package app.data;

import app.window.WovnCallbackWrapper;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Holds the queue drained by TaskWorker and the translator set during startup. translator stays
 * null until then.
 */
public final class TaskScheduler {
    public boolean started = false;
    public final AtomicInteger sequence = new AtomicInteger(0);

    /**
     * Ordered by TaskComparator: higher priority first, then lower order. The capacity of 11 only
     * sizes the heap at the start, and it grows as needed.
     */
    public final PriorityBlockingQueue<QueuedTask> taskQueue =
            new PriorityBlockingQueue(11, new TaskComparator());
    public TranslationInstance translator;

    /**
     * Run a job in a separate thread
     * @param translator the global translation instance
     * @param name the thread's name
     * @param job the job to run
     */
    public static void runInNamedThread(final TranslationInstance translator, final String name, final Job job) {
        (new Thread(new Runnable() {
            @Override
            public void run() {
                job.execute(translator);
            }
        }, name)).start();
    }

    /**
     * Element of the priority queue, wrapped for ordering
     */
    public static final class QueuedTask {
        public final Job task;
        public final int priority;
        public final int order;

        public QueuedTask(WovnCallbackWrapper task, int order) {
            this.task = task;
            // Every task gets priority 100, so queue order comes from order alone.
            this.priority = 100;
            this.order = order;
        }
    }
}
