/*
 * Offers a static helper that takes a track scroll listener and an item position.
 */
package app.editor.track;

import com.kwai.sun.hisense.ui.new_editor.muxer.track.HorizontalScrollViewTrack;

public final class ScrollListenerUtil {
    public static void bindScrollListener(HorizontalScrollViewTrack.OnScrollListener listener, int itemPosition) {
    }
}
