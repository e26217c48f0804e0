package app.recycler.touch;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A move on a vertical list is claimed only once it passes the touch slop along the scroll axis. */
@RunWith(RobolectricTestRunner.class)
public class RecyclerTouchHelperTest {
    private Context context;
    private RecyclerView list;
    private RecyclerTouchHelper helper;
    private int slop;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        helper = new RecyclerTouchHelper(context);
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private boolean moveBy(float dx, float dy) {
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100f, 100f, 0);
        MotionEvent move = MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 100f + dx, 100f + dy, 0);
        helper.shouldIntercept(down, list);
        boolean result = helper.shouldIntercept(move, list);
        down.recycle();
        move.recycle();
        return result;
    }

    @Test
    public void claimsADragAlongTheListButNotATapsJitter() {
        assertTrue(moveBy(2f, slop * 3f));
        assertFalse(moveBy(1f, 1f));
    }
}
