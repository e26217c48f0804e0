/*
 * Base for sound-editing fragments that must restore their settings through reset.
 */
package com.kwai.sun.hisense.ui.editor.soundEffect;

import com.kwai.sun.hisense.ui.base.fragment.BaseFragment;

public abstract class BaseSoundEditFragment extends BaseFragment {
  public abstract void reset();
}
