package scroll;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.kwai.hisense.live.common.view.swipe.SwipeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A swipe layout wrapped around an activity's content: a right swipe closes the activity, a left one does not. */
@RunWith(RobolectricTestRunner.class)
public class SwipeLayoutHelperTest {

    @Test
    public void wrapsTheContentAndARightSwipeFinishesTheActivity() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View content = decor.getChildAt(0);

        SwipeLayout swipeLayout = SwipeLayoutHelper.attachSwipeLayout(activity);

        assertSame(swipeLayout, decor.getChildAt(0));
        assertSame(swipeLayout, content.getParent());
        swipeLayout.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        swipeLayout.layout(0, 0, 1000, 1000);

        swipe(swipeLayout, 500, 200);
        assertFalse(activity.isFinishing());

        swipe(swipeLayout, 500, 800);
        assertTrue(activity.isFinishing());
    }

    private static void swipe(View view, float fromX, float toX) {
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, fromX, 500, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 500, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, toX, 500, 0));
    }
}
