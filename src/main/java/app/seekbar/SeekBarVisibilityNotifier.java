/*
 * Static no-op hooks for the three visibility events of a SeekBarView listener; each one ignores
 * all of its arguments.
 */
package app.seekbar;

import com.zalmevik.features.feed.main.barrage.module.home.feed.ui.SeekBarView;

/**
 * SeekBarView.OnVisibilityChangeListener 的默认空实现
 */
public final class SeekBarVisibilityNotifier {

    /**
     * The fraction is accepted but unused, and nothing is called on the listener, so a null
     * listener has no effect here either.
     */
    public static void notifyVisibilityChanging(SeekBarView.OnVisibilityChangeListener listener,
                                                int target, float fraction) {
    }

    public static void notifyVisibilityChanged(SeekBarView.OnVisibilityChangeListener listener,
                                               int target) {
    }

    public static void notifyVisibilityForced(SeekBarView.OnVisibilityChangeListener listener,
                                              int target) {
    }
}
