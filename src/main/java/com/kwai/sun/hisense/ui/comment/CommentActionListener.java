/*
 * Callbacks for reply and like actions on one comment item.
 */
package com.kwai.sun.hisense.ui.comment;

import com.kwai.sun.hisense.ui.comment.data.CommentItem;

public interface CommentActionListener {
  void onReply(CommentItem item);

  void onLike(CommentItem item);
}
