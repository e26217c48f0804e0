/*
 * Callbacks for a video grid to ask about a LocalMedia's selection and selected index, and to
 * report a select or deselect at a list position.
 */
package com.kwai.sun.hisense.ui.imp.adapter;

import com.kwai.sun.hisense.util.loader.LocalMedia;

public interface VideoSelectListener {
  int getSelectedIndex(LocalMedia localMedia);

  boolean isSelected(LocalMedia localMedia);

  void onSelect(LocalMedia localMedia, int position);

  void onDeselect(LocalMedia localMedia, int position);

}
