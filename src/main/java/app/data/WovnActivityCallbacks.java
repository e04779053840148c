package app.data;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import app.callback.PairedTask;
import app.util.Dispatcher;

/**
 * WovnActivityLifecycleCallbacks is a custom implementation of ActivityLifecycleCallbacks that
 * integrates WOVN's translation capabilities into the Android activity lifecycle.
 *
 * <p>This class is primarily responsible for:
 *
 * <ul>
 *   <li>Translating activity content when activities are started
 *   <li>Tracking activity states for memory management and debugging
 * </ul>
 *
 * <p>By implementing all ActivityLifecycleCallbacks methods, this class can monitor and respond to
 * all activity lifecycle events in the application.
 *
 * @see Application.ActivityLifecycleCallbacks
 * @see TranslationInstance
 * @see #onActivityStarted(Activity)
 */
public final class WovnActivityCallbacks implements Application.ActivityLifecycleCallbacks {

  /**
   * When the provider does not run initialization, it starts here on a new thread.
   */
  public WovnActivityCallbacks() {
    if (!WovnState.initializeInProvider) {
      StartupTask.startInBackground();
    }
    // Always false after construction, so shouldTranslate then depends on appOperator alone.
    WovnState.isDebugMode = false;
    if (WovnState.logLevel <= 1) {
      Log.d("WOVN", "WovnActivityLifecycleCallbacks: WovnActivityLifecycleCallbacks: isDebugMode: " + false);
    }
  }

  /**
   * Called when an activity is created. This method is called early in the activity lifecycle,
   * before the view hierarchy is created.
   *
   * @param activity The activity that was created
   * @param savedInstanceState If the activity is being re-initialized after previously being shut
   *     down, this Bundle contains the most recent data. Otherwise, it is null.
   */
  @Override
  public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    if (WovnState.logLevel <= 1) {
      Log.d("WOVN", "WovnActivityLifecycleCallbacks: onActivityCreated: activity: " + activity);
    }
  }

  /**
   * Called when an activity is destroyed. This method is called when the activity is being removed
   * from memory.
   *
   * <p>This implementation marks the activity as destroyed and schedules cleanup of any views
   * associated with that activity to prevent memory leaks.
   *
   * @param activity The activity that was destroyed
   */
  @Override
  public void onActivityDestroyed(Activity activity) {
    if (WovnState.logLevel <= 1) {
      Log.d("WOVN", "WovnActivityLifecycleCallbacks: onActivityDestroyed: activity: " + activity);
    }

    ViewManager vm = ViewManager.instance;
    // A null activity marks nothing, but the cleanup below is still scheduled.
    if (activity != null) {
      String msg =
          "WovnViewManager: markActivityDestroyedThenCleanViews: activity.hashcode: "
              + activity.hashCode();
      if (WovnState.logLevel <= 1) {
        Log.d("WOVN", msg);
      }

      // Track destroyed activities to remove their associated views
      vm.destroyedActivityHashes.add(activity.hashCode());
    }

    vm.scheduleCleanup(1);
  }

  /**
   * Called when an activity is being started. This method is called as the activity is becoming
   * visible to the user.
   *
   * <p>This implementation:
   *
   * <ol>
   *   <li>Adds the activity to the set of started activities
   *   <li>If the WOVN SDK is already initialized and this is the main thread, immediately
   *       translates the activity
   *   <li>Otherwise, queues a task to be executed when the SDK is ready
   * </ol>
   *
   * @param activity The activity that was started
   */
  @Override
  public void onActivityStarted(final Activity activity) {
    if (WovnState.logLevel <= 1) {
      Log.d("WOVN", "WovnActivityLifecycleCallbacks: onActivityStarted: activity: " + activity);
    }

    // Track started activities
    WovnState.startedActivities.add(activity);

    // Get the root view of the activity for translation
    final View root = activity.findViewById(android.R.id.content);
    final String screenName = activity.getClass().getSimpleName();

    final TranslationInstance instance = Wovn.instanceHolder.translator;
    // Translates at once only on the main thread and only when ready. Otherwise the work is
    // deferred to a ready callback, which addReadyCallback runs at once if the scheduler has
    // started.
    if (Dispatcher.isReady(Wovn.initState)
        && instance != null
        && Thread.currentThread() == Looper.getMainLooper().getThread()) {
      // Translate immediately if SDK is ready
      Wovn.instanceHolder.translator.translateAndTrack(root, screenName);
    } else {
      Wovn.addReadyCallback(new PairedTask(root, screenName));
    }
  }

  /**
   * Called when an activity is stopped. This method is called when the activity is no longer
   * visible to the user.
   *
   * <p>This implementation removes the activity from the set of started activities
   * to keep track of which activities are currently visible.
   *
   * @param activity The activity that was stopped
   */
  @Override
  public void onActivityStopped(Activity activity) {
    if (WovnState.logLevel <= 1) {
      Log.d("WOVN", "WovnActivityLifecycleCallbacks: onActivityStopped: activity: " + activity);
    }

    // Remove the activity from the started activities tracking
    WovnState.startedActivities.remove(activity);
  }

  /**
   * Called when an activity's state needs to be saved. This method is not used by this
   * implementation.
   *
   * @param activity The activity whose state is being saved
   * @param outState The Bundle where the state should be saved
   */
  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

  /**
   * Called when an activity is paused. This method is not used by this implementation.
   *
   * @param activity The activity that was paused
   */
  @Override
  public void onActivityPaused(Activity activity) {}

  /**
   * Called when an activity is resumed. This method is not used by this implementation.
   *
   * @param activity The activity that was resumed
   */
  @Override
  public void onActivityResumed(Activity activity) {}
}
