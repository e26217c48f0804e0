/*
 * Base class for swipe touch handlers that can be switched off by any of several numbered flags.
 * Flags live in a BitSet, and the handler counts as disabled while any bit is set. The state is
 * latched at ACTION_DOWN, so a gesture keeps the state it started with. Subclasses implement
 * interceptTouch and handleTouch, which the final entry points call only while not latched
 * disabled.
 */
package scroll;

import android.view.MotionEvent;
import android.view.View;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.utility.KLogger;

import java.util.BitSet;

import androidx.core.view.MotionEventCompat;

public abstract class SwipeTouchHandler {
    public static final String TAG = "SwipeTouchLogs";

    public final BitSet disableFlags = new BitSet();
    public boolean isDisabled = false;
    public boolean mTouchDisabled;
    /**
     * Ordering key read by CompositeTouchHandler.addHandler; -1 means no priority and sorts after
     * every set priority.
     */
    public int priority = -1;

    public void setTouchDisabled(boolean disabled) {
        if (PatchProxy.isSupport(SwipeTouchHandler.class)) {
            boolean patchEventHandled = PatchProxy.applyVoidOneRefs(disabled, this, SwipeTouchHandler.class, "1");
            if (patchEventHandled) {
                return;
            }
        }
        // Bit 0 is reserved for this switch, so enabling it again leaves the handler disabled
        // while any other bit is still set.
        if (disabled) {
            addDisableFlag(0);
        } else {
            removeDisableFlag(0);
        }
    }

    public int getPriority() {
        return priority;
    }

    public void addDisableFlag(int flag) {
        if (PatchProxy.isSupport(SwipeTouchHandler.class)) {
            boolean patchEventHandled = PatchProxy.applyVoidOneRefs(flag, this, SwipeTouchHandler.class, "2");
            if (patchEventHandled) {
                return;
            }
        }
        disableFlags.set(flag, true);
        KLogger.g(TAG, this + "add mDisableFlags:" + disableFlags);
        isDisabled = disableFlags.cardinality() > 0;
    }

    public void removeDisableFlag(int flag) {
        if (PatchProxy.isSupport(SwipeTouchHandler.class)) {
            boolean patchEventHandled = PatchProxy.applyVoidOneRefs(flag, this, SwipeTouchHandler.class, "3");
            if (patchEventHandled) {
                return;
            }
        }
        disableFlags.set(flag, false);
        KLogger.g(TAG, this + "remove mDisableFlags:" + disableFlags);
        isDisabled = disableFlags.cardinality() > 0;
    }

    public final boolean onInterceptTouchEvent(View container, MotionEvent event) {
        Object result = PatchProxy.applyTwoRefs(container, event, this, SwipeTouchHandler.class, "4");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN) {
            mTouchDisabled = isDisabled;
        }
        // With bit 28 set, the latched state is refreshed on every intercept call, not only at
        // ACTION_DOWN.
        if (disableFlags.get(28)) {
            mTouchDisabled = isDisabled;
        }
        KLogger.g(TAG, this + "onInterceptTouchEvent是否禁止touch" + mTouchDisabled);
        return !mTouchDisabled && interceptTouch(container, event);
    }

    public final boolean onTouchEvent(View container, MotionEvent event) {
        Object result = PatchProxy.applyTwoRefs(container, event, this, SwipeTouchHandler.class, "5");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        KLogger.g(TAG, this + "onTouchEvent是否禁止touch" + mTouchDisabled);
        // Reads the state latched in onInterceptTouchEvent without refreshing it, so a disable
        // change takes effect here only after an intercept call picks it up.
        return !mTouchDisabled && handleTouch(container, event);
    }

    public abstract boolean interceptTouch(View container, MotionEvent event);

    public abstract boolean handleTouch(View container, MotionEvent event);

}
