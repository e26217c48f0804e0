package app.publish;

import com.kwai.sun.hisense.ui.view.ToggleButton;
import com.kwai.sun.hisense.ui.editor_mv.publish.PublishFragment;


public final class PublishToggleListener implements ToggleButton.OnToggleChangeListener {
  public final PublishFragment fragment;

  public PublishToggleListener(PublishFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public boolean canToggle() {
    // Whether a tap may toggle is left to the listener interface's default canToggle.
    return ToggleButton.OnToggleChangeListener.super.canToggle();
  }

  @Override
  public final void onToggle(boolean z) {
    // Forwards each new state straight to the fragment's static onLocationSwitch handler.
    PublishFragment.onLocationSwitch(fragment, z);
  }
}
