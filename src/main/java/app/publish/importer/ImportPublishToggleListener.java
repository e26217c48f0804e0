package app.publish.importer;

import com.zalmevik.framework.common.ui.ui.view.ToggleButton;
import com.kwai.sun.hisense.ui.new_editor.publish.ImportPublishFragment;

import toggle.ToggleDefaults;

/**
 * Forwards each toggle from the publish screen to the fragment's location setting. Interception
 * uses the shared default.
 */
public final class ImportPublishToggleListener implements ToggleButton.OnToggleListener {
  public final ImportPublishFragment fragment;

  public ImportPublishToggleListener(ImportPublishFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public boolean interceptToggle() {
    return ToggleDefaults.interceptToggle(this);
  }

  @Override
  public final void onToggle(boolean newState) {
    ImportPublishFragment.setLocationEnabled(fragment,newState);
  }
}
