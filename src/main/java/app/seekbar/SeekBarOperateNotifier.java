/*
 * A static no-op hook for a SeekBarView operate-state listener.
 */
package app.seekbar;

import com.zalmevik.features.feed.main.barrage.module.home.feed.ui.SeekBarView;

/**
 * SeekBarView.OnOperateStateListener 的默认空实现
 */
public final class SeekBarOperateNotifier {

    /**
     * Ignores both arguments and calls nothing on the listener.
     */
    public static void notifyOperateState(SeekBarView.OnOperateStateListener listener,
                                          boolean dragging) {
    }
}
