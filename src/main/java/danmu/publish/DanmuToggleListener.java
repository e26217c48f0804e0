package danmu.publish;

import com.zalmevik.features.produce.publish.module.danmupublish.ui.DanmuPublishFragment;
import com.zalmevik.framework.common.ui.ui.view.ToggleButton;

import toggle.ToggleDefaults;

/**
 * Listener for danmu toggle events
 */
public final class DanmuToggleListener implements ToggleButton.OnToggleListener {

    public final DanmuPublishFragment fragment;

    public DanmuToggleListener(DanmuPublishFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean canToggle() {
        // ToggleDefaults decides whether a toggle is allowed, not the fragment.
        return ToggleDefaults.canToggle(this);
    }

    @Override
    public final void onToggle(boolean on) {
        // Passes the new state to the fragment's static handler along with the fragment given at
        // construction.
        DanmuPublishFragment.onDanmuToggle(fragment, on);
    }
}
