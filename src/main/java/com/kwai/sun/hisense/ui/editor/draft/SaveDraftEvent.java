/*
 * Posted on EventBus when an import draft deletion succeeds.
 */
package com.kwai.sun.hisense.ui.editor.draft;

/**
 * @Desc 保存草稿事件
 */
public class SaveDraftEvent {
  public boolean isBatchDelete = false;

  public SaveDraftEvent() {
  }
}
