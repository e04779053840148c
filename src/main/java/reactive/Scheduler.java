package reactive;

import disposables.Disposable;
import disposables.RunnableDisposable;
import disposal.DisposableHelper;
import disposal.DisposedSentinel;
import errors.ErrorHandler;
import app.collections.ExceptionHelper;
import executors.ExecutorHolder;
import logging.ErrorLogger;

import java.util.concurrent.TimeUnit;

/**
 * Schedules units of work on {@link Worker}s created by {@link #createWorker()}.
 */
public abstract class Scheduler {

	/**
	 * Executes tasks, optionally after a delay.
	 */
	public abstract static class Worker implements Disposable {
		
		/**
		 * Wall-clock time, so the resolution is milliseconds even in nanoseconds: 1,500 ms gives
		 * 1,500,000,000 ns.
		 */
		public static long now(final TimeUnit unit) {
	        return unit.convert(System.currentTimeMillis(), TimeUnit.MILLISECONDS);
	    }
		
		// Runs the delegate and schedules itself again for the next period
		public final class PeriodicTask implements Runnable {
	        public final Runnable delegate;
	        public final RunnableDisposable sequence;

	        public final long periodNanos;
	        public long lastTime;
	        public long startTime;
	        public long count;
	        
	        public PeriodicTask(long firstStartInNanos, DisposableRunnable decoratedRun, long nowNanos, RunnableDisposable upstreamRef, long periodInNanoseconds) {
	            this.delegate = decoratedRun;
	            this.sequence = upstreamRef;
	            this.periodNanos = periodInNanoseconds;
	            this.lastTime = nowNanos;
	            this.startTime = firstStartInNanos;
	        }

	        @Override
	        public final void run() {
	            delegate.run();
	            
	            // After disposal the task runs one last time but does not reschedule.
	            if (sequence.isDisposed()) {
	                return;
	            }
	            TimeUnit unit = TimeUnit.NANOSECONDS;

	            long nextTick;

	            long nowNanos = now(unit);
	            // If now lies in [lastTime - tolerance, lastTime + period + tolerance), ticks stay
	            // on the fixed grid startTime + count * period, so run time does not add up as
	            // drift.
	            if (nowNanos + DRIFT_TOLERANCE_NANOS >= lastTime && 
	                    nowNanos < lastTime + periodNanos + DRIFT_TOLERANCE_NANOS) {
	                nextTick = startTime + (++count * periodNanos);
	            } else {
	                // shift the start point to the present time
	                nextTick = nowNanos + periodNanos;
	                startTime = nextTick - ((++count) * periodNanos);
	            }
	            lastTime = nowNanos;

	            // Negative when running late.
	            long delay = nextTick - nowNanos;
	            
	            // The disposable in sequence is swapped for that of the next run.
	            DisposableHelper.replace(sequence, schedule(this, delay, unit));
	        }
	    }

		/**
		 * Schedules a Runnable for execution without any time delay.
		 * 
		 * @param run
		 *            the Runnable to schedule, not null
		 */
		public void schedule(Runnable run) {
			schedule(run, 0L, TimeUnit.NANOSECONDS);
		}

		/**
		 * Schedules a Runnable for one-time execution after a specified delay.
		 * 
		 * @param run
		 *            the Runnable to schedule, not null
		 * @param delay
		 *            the time from now to delay execution
		 * @param unit
		 *            the time unit of the delay parameter
		 * @return the Disposable instance that lets one cancel this particular task.
		 */
		public abstract Disposable schedule(Runnable run, long delay, TimeUnit unit);
	}
	
	/**
	 * The property is read in minutes, with a default of 15.
	 */
	public static final long DRIFT_TOLERANCE_NANOS = TimeUnit.MINUTES.toNanos(
	        Long.getLong("rx2.scheduler.drift-tolerance", 15));

	public Disposable schedule(Runnable run) {
		return schedule(run, TimeUnit.NANOSECONDS);
	}

	/**
	 * The unit only scales a zero delay, so the task is always scheduled at once. Disposing the
	 * result disposes its worker.
	 */
	public Disposable schedule(Runnable run, TimeUnit unit) {
		final Worker w = createWorker();
		
		final CurrentThreadTask decoratedRun = new CurrentThreadTask(run, w);
		
		w.schedule(decoratedRun, 0L, unit);
		
		return decoratedRun;
	}

	public abstract Worker createWorker();

	/**
	 * The unit applies to both initialDelay and period. Each call creates its own worker.
	 */
	public Disposable schedulePeriodically(final Runnable run, final long initialDelay, final long period, final TimeUnit unit) {
		
		final Worker worker = createWorker();
		
		ErrorLogger.checkTask(run);

		final DisposableRunnable task = new DisposableRunnable(run, worker);
		
		final RunnableDisposable upstreamRef = new RunnableDisposable();
		final RunnableDisposable downstreamRef = new RunnableDisposable(upstreamRef);

		final long nowNanos = Worker.now(TimeUnit.NANOSECONDS);

        final Runnable periodicTask = worker.new PeriodicTask(
                unit.toNanos(initialDelay) + nowNanos, 
                task, 
                nowNanos, 
                downstreamRef, 
                unit.toNanos(period)
	        );
		
		final Disposable first = worker.schedule(periodicTask, initialDelay, unit);

	    // The worker refused the first run. That sentinel is returned, and upstreamRef stays
	    // unset.
	    if (first == DisposedSentinel.INSTANCE) {
	        return first; 
	    }
	    
	    DisposableHelper.replace(upstreamRef, first);
		
		// Disposing this marks the task disposed and disposes the worker, so later runs are
		// skipped.
		return task;
	}

	// Runs the task once and then disposes its worker; on the worker's own thread an executor worker is shut down instead
	public static final class CurrentThreadTask implements Disposable, Runnable {

		public final Runnable decorated;
		
		public final Worker worker;
		
		public Thread runner;
		
		public CurrentThreadTask(Runnable run, Worker w) {
			this.decorated = run;
			this.worker = w;
			}
		
		@Override
		public final void dispose() {
			// Only when disposed from its own running thread does an ExecutorHolder get its
			// executor shut down, once, guarded by stopped.
			if (runner == Thread.currentThread() && worker instanceof ExecutorHolder) {
				ExecutorHolder et = (ExecutorHolder) worker;
				if (!et.stopped) {
					et.stopped = true;
					et.executor.shutdown();
				}
			} else {
				worker.dispose();
			}
		}

		@Override
		public final void run() {
			// Recorded so that dispose() called during the run can tell it is on this thread.
			runner = Thread.currentThread();
			try {
				decorated.run();
			} finally {
				// Runs even when the task throws.
				dispose();
				runner = null;
			}
		}
		}

	public static final class DisposableRunnable implements Disposable, Runnable {

		public final Runnable delegate;
		public final Worker worker;

		public volatile boolean disposed;

		public DisposableRunnable(Runnable delegate, Worker worker) {
			this.delegate = delegate;
			this.worker = worker;
		}

		@Override
		public final void dispose() {
			disposed = true;
			worker.dispose();
		}

		@Override
		public final void run() {
			// Once disposed, every later run does nothing.
			if (disposed) {
				return;
			}
			try {
				delegate.run();
			} catch (Throwable t) {
				// On failure the worker is disposed, and the error is rethrown wrapped.
				ErrorHandler.check(t);
				worker.dispose();
				throw ExceptionHelper.wrap(t);
			}
		}
	}
}
