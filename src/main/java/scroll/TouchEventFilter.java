/*
 * Decides per motion event whether to intercept, given whether interception is allowed.
 */
package scroll;

import android.view.MotionEvent;

public interface TouchEventFilter {
    boolean onInterceptTouch(MotionEvent ev, boolean allowIntercept);
}
