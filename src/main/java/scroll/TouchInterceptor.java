/*
 * Decides per motion event whether to intercept, given whether interception was disallowed.
 */
package scroll;

import android.view.MotionEvent;

public interface TouchInterceptor {
    boolean onInterceptTouch(MotionEvent ev, boolean disallowIntercept);
}
