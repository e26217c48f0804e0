package app.publish;

import com.zalmevik.framework.common.ui.ui.view.ToggleButton;
import com.kwai.sun.hisense.ui.editor_mv.publish.PublishFragment;

import toggle.ToggleDefaults;

public final class PublishToggleListener implements ToggleButton.OnToggleListener {
  public final PublishFragment fragment;

  public PublishToggleListener(PublishFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public boolean isEnabled() {
    // Enablement comes from ToggleDefaults, not from this class.
    return ToggleDefaults.isEnabled(this);
  }

  @Override
  public final void onToggle(boolean z) {
    // Forwards each new state straight to the fragment's static onLocationSwitch handler.
    PublishFragment.onLocationSwitch(fragment, z);
  }
}
