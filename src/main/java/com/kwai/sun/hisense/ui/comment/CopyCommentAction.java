/*
 * Menu action that copies one comment's text to the system clipboard.
 */
package com.kwai.sun.hisense.ui.comment;

import android.content.ClipData;
import android.content.ClipboardManager;

import com.kwai.hisense.R;
import com.kwai.sun.hisense.ui.comment.data.CommentItem;
import com.kwai.sun.hisense.util.util.OnMenuClickListener;

class CopyCommentAction implements OnMenuClickListener {
    final CommentAdapter adapter;
    final CommentItem item;

    CopyCommentAction(CommentAdapter adapter, CommentItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    /**
     * "clipboard" is the system service name for ClipboardManager; the clip is labelled with the
     * app name and holds item.content as plain text.
     */
    @Override
    public void onMenuClick() {
        ((ClipboardManager)adapter.context.getSystemService("clipboard")).setPrimaryClip(
                ClipData.newPlainText(adapter.context.getString(R.string.app_name), item.content));
    }
}
