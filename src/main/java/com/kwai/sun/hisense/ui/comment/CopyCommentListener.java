/*
 * Copies a comment's text to the system clipboard when the copy action fires, using the adapter's
 * context.
 */
package com.kwai.sun.hisense.ui.comment;

import android.content.ClipData;
import android.content.ClipboardManager;

import com.kwai.hisense.R;
import com.kwai.sun.hisense.ui.comment.data.CommentItem;
import com.kwai.sun.hisense.util.util.ActionCallback;

class CopyCommentListener implements ActionCallback {
    final CommentAdapter adapter;
    final CommentItem item;

    CopyCommentListener(CommentAdapter adapter, CommentItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override // com.kwai.sun.hisense.util.util.ActionCallback
    public void copyContent() {
        ClipboardManager clipboard = (ClipboardManager) this.adapter.context.getSystemService("clipboard");
        // The clip label is the app name string, and the text is the item's content field, copied
        // as plain text.
        ClipData clip = ClipData.newPlainText(this.adapter.context.getString(R.string.app_name), this.item.content);
        clipboard.setPrimaryClip(clip);
    }
}
