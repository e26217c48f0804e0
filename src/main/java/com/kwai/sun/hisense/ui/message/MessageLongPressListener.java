package com.kwai.sun.hisense.ui.message;

import android.view.View;

import com.kwai.sun.hisense.ui.message.model.MessageItem;

/**
 * Turns a long press on a message row into a delete prompt: a view whose tag is not a MessageItem
 * returns false, leaving the press unconsumed; otherwise the tag's message id goes to the
 * activity's loadData and true is returned.
 */
class MessageLongPressListener implements OnMessageLongClickListener {
    final MessageActivity activity;

    MessageLongPressListener(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(View view) {
        if (view.getTag() == null || !(view.getTag() instanceof MessageItem)) {
            return false;
        }
        activity.loadData(((MessageItem) view.getTag()).getMsgId());
        return true;
    }
}
