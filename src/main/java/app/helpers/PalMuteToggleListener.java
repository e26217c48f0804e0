package app.helpers;

import com.zalmevik.framework.common.ui.ui.view.ToggleButton;
import com.kwai.hisense.features.social.im.ui.PalMessageMuteDialogFragment;

import app.toggle.ToggleDefaults;

/**
 * Bridges ToggleButton events to the mute dialog fragment.
 */
public final class PalMuteToggleListener implements ToggleButton.OnToggleListener {
  public final PalMessageMuteDialogFragment fragment;

  @Override
  public final void onToggle(boolean toggle) {
    // Forwards the new toggle state to the fragment's mute update.
    PalMessageMuteDialogFragment.updateMuteState(this.fragment, toggle);
  }

  @Override
  public boolean shouldInterceptToggle() {
    // The interception decision is left to ToggleDefaults.
    return ToggleDefaults.shouldInterceptToggle(this);
  }

  public PalMuteToggleListener(PalMessageMuteDialogFragment fragment) {
    this.fragment = fragment;
  }
}
