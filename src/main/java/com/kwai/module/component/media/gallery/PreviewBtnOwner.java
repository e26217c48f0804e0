/*
 * Lets a host receive new text for the preview confirm button.
 */
package com.kwai.module.component.media.gallery;

interface PreviewBtnOwner {

  // 更新预览确认按钮的文字
  void setPreviewConfirmBtnText(String text);
}
