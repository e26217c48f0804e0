/*
 * Event object carrying one comment info value; the no-argument constructor leaves it null.
 */
package com.kwai.sun.hisense.ui.event;

import com.kwai.sun.hisense.ui.message.MessageAdapter;

public class BarrageCommentInvokeEvent {
  public MessageAdapter.CommentInfo commentInfo;

  public BarrageCommentInvokeEvent() {
  }

  public BarrageCommentInvokeEvent(MessageAdapter.CommentInfo commentInfo) {
    this.commentInfo = commentInfo;
  }
}
