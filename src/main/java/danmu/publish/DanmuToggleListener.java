package danmu.publish;

import com.zalmevik.features.produce.publish.module.danmupublish.ui.DanmuPublishFragment;
import com.kwai.sun.hisense.ui.view.ToggleButton;

/**
 * Listener for danmu toggle events
 */
public final class DanmuToggleListener implements ToggleButton.OnToggleChangeListener {

    public final DanmuPublishFragment fragment;

    public DanmuToggleListener(DanmuPublishFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean canToggle() {
        // The listener interface's default canToggle decides whether a toggle is allowed, not the fragment.
        return ToggleButton.OnToggleChangeListener.super.canToggle();
    }

    @Override
    public final void onToggle(boolean on) {
        // Passes the new state to the fragment's static handler along with the fragment given at
        // construction.
        DanmuPublishFragment.onDanmuToggle(fragment, on);
    }
}
