/*
 * Loops forever, taking each queued task from the scheduler's priority queue and running it with
 * the given instance. take blocks while the queue is empty.
 */
package app.data;

import android.util.Log;

public final class TaskWorker implements Runnable {
    public final TaskScheduler queue;
    public final TranslationInstance translator;

    public TaskWorker(TaskScheduler taskQueue, TranslationInstance translator) {
        this.queue = taskQueue;
        this.translator = translator;
    }

    @Override
    public void run() {
        while(true) {
            try {
                // process all tasks added from now onwards
                TaskScheduler.QueuedTask nextTask = this.queue.taskQueue.take();
                // Any other exception from a task is not caught and ends the loop.
                nextTask.task.execute(this.translator);
            } catch (InterruptedException e) {
                // An interrupt is logged, and the loop goes back to waiting.
                if (WovnState.logLevel <= 3) Log.w("WOVN","Interrupted while waiting for next task");
                e.printStackTrace();
            }
        }
    }
}
