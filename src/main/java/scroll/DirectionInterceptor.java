/*
 * Decides whether a swipe in the given direction, with its velocity object, is handled.
 */
package scroll;

import com.kwai.hisense.live.common.view.swipe.Direction;

public interface DirectionInterceptor {
    boolean onDirectionSwipe(@Direction int direction, Object velocity);
}
