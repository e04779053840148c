/*
 * Holds two untyped values and reuses them as a stream filter, a translation-ready callback and a
 * task-completion listener. Each method casts the pair to its own types, so only the method that
 * matches what was stored can run without a ClassCastException.
 */
package app.callback;

import android.location.Location;
import android.view.View;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.OnCompleteListener;

import app.data.Wovn;
import app.data.TranslationInstance;

import java.util.Comparator;
import java.util.concurrent.Semaphore;

import jp.co.mivivio.model.Spot;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Predicate;

import spot.SpotInfoFragment;

import garlenex.SpotEvent;

public final class PairedTask implements Predicate, Wovn.ReadyCallback, OnCompleteListener {
    /**
     * Read as a Comparator, a View or a SpotInfoFragment, depending on which method runs.
     */
    public final Object first;

    public final Object second;


    @Override
    public final boolean test(Object obj) {
        Comparator comparator = (Comparator) first;
        Object obj2 = second;
        // Passes when obj sorts at or after second: with natural integer order and second 5,
        // test(7) and test(5) are true and test(3) is false.
        return comparator.compare(obj, obj2) >= 0;
    }

    @Override
    public final void onReady(TranslationInstance wovnInstance) {
        View view = (View) first;
        String screenName = (String) second;
        Semaphore semaphore = Wovn.initSemaphore;
        wovnInstance.translateAndTrack(view, screenName);
    }

    @Override
    public final void onComplete(Task it) {
        SpotInfoFragment this$0 = (SpotInfoFragment) this.first;
        Spot spotInfoItem = (Spot) this.second;
        // Each check throws if its argument is null.
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(spotInfoItem, "$spotInfoItem");
        Intrinsics.checkNotNullParameter(it, "it");
        if (it.isSuccessful()) {
            Object obj = it.getResult();
            // A successful task with a null result posts nothing.
            if (((Location) obj) != null) {
                Location location = SpotInfoFragment.stationLocation;
                Location it2 = (Location) obj;
                this$0.getViewModel().getNavigation().getEvents().post(new SpotEvent.NavigateRouteEvent(it2.getLatitude(), it2.getLongitude(), spotInfoItem));
            }
        }
    }

    public PairedTask(Object obj, Object obj2) {
        this.first = obj;
        this.second = obj2;
    }
}
