/*
 * Connects a ToggleButton to ImportPublishFragment: each toggle passes the new state to the
 * fragment's static setLocationEnabled, while canToggle keeps the interface default.
 */
package app.publish.importer;

import com.kwai.sun.hisense.ui.view.ToggleButton;
import com.kwai.sun.hisense.ui.new_editor.publish.ImportPublishFragment;

public final class ImportPublishToggleListener implements ToggleButton.OnToggleChangeListener {
  public final ImportPublishFragment fragment;

  /**
   * The fragment is held for the listener's lifetime and passed on each toggle.
   */
  public ImportPublishToggleListener(ImportPublishFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public boolean canToggle() {
    return ToggleButton.OnToggleChangeListener.super.canToggle();
  }

  @Override
  public final void onToggle(boolean newState) {
    ImportPublishFragment.setLocationEnabled(fragment,newState);
  }
}
