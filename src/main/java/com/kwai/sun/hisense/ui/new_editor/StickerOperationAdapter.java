/*
 * Implements every callback of StickerView's operation listener with an empty body, so a subclass
 * overrides only the sticker events it cares about and ignores the rest. None of these methods
 * keeps state or returns a value.
 */
package com.kwai.sun.hisense.ui.new_editor;

import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.Sticker;

public class StickerOperationAdapter implements StickerView.OnStickerOperationListener {
  @Override
  public void onStickerTouchedDown(Sticker sticker) {

  }

  @Override
  public void onStickerTouchedUp(Sticker sticker) {

  }

  @Override
  public void onStickerClicked(Sticker sticker) {

  }

  @Override
  public void onStickerOutsideDown() {

  }

  @Override
  public void onStickerOutsideUp() {

  }

  @Override
  public void onStickerDeleted(Sticker sticker) {

  }

  @Override
  public void onStickerFlipped(Sticker sticker) {

  }

  @Override
  public void onStickerDoubleTapped(Sticker sticker) {

  }

  @Override
  public void onStickerSelected(Sticker sticker) {

  }

  /**
   * Receives both the previously selected sticker and the newly selected one.
   */
  @Override
  public void onSelectStickerChanged(Sticker laststicker, Sticker newsticker) {

  }

  @Override
  public void onStickerUnSelected() {

  }

  /**
   * The two flags report the vertical and horizontal assist line changes separately.
   */
  @Override
  public void onShowAssistLine(boolean vcahanged, boolean hchanged) {

  }

  @Override
  public void onStickerZoomChanged(Sticker sticker) {

  }

  @Override
  public void onStickerZoomDown(Sticker sticker) {

  }

  @Override
  public void onStickerZoomFinished(Sticker sticker) {

  }

  @Override
  public void onStickerDragFinished(Sticker sticker) {

  }

  @Override
  public void onStickerAdded(Sticker sticker) {

  }
}
