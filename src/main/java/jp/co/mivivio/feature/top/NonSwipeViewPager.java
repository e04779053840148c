/*
 * A ViewPager variant whose pages are changed from code rather than by the user's finger, with
 * every animated page change lasting one fixed duration.
 */
package jp.co.mivivio.feature.top;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

import androidx.viewpager.widget.ViewPager;

/**
 * Pager that ignores all touch input, so pages cannot be swiped, and scrolls between pages with a fixed duration.
 */
public class NonSwipeViewPager extends ViewPager{

  public NonSwipeViewPager(Context context, AttributeSet attrs){
    super(context, attrs);

    // ViewPager keeps its scroller in the private mScroller field, so reflection swaps in
    // FixedDurationScroller. If the field lookup or assignment fails, the stack trace is printed
    // and the default scroller stays.
    try{
      Class<?> viewpager = ViewPager.class;
      Field scroller = viewpager.getDeclaredField("mScroller"); // the pager's scroller field
      scroller.setAccessible(true);
      scroller.set(this, new FixedDurationScroller(getContext()));
    } catch (Exception e){
      e.printStackTrace();
    }
  }

  @Override
  public final boolean onTouchEvent(MotionEvent ev){
    return false;
  }

  @Override
  public final boolean onInterceptTouchEvent(MotionEvent event){
    return false;
  }

  public final class FixedDurationScroller extends Scroller {
    public FixedDurationScroller(Context context){
      super(context, new DecelerateInterpolator());
    }

    @Override
    public final void startScroll(int startX, int startY, int dx, int dy, int duration){
      // The requested duration is ignored: every scroll lasts 350 ms and slows toward its end
      // through the DecelerateInterpolator given in the constructor.
      super.startScroll(startX, startY, dx, dy, 350);
    }
  }
}
