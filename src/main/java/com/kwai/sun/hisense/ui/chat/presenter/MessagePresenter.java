/*
 * Base for message view binders: keeps the last message passed to setMessage, which subclasses
 * read in their click handlers.
 */
package com.kwai.sun.hisense.ui.chat.presenter;

import android.view.View;

import com.kwai.imsdk.msg.KwaiMsg;

public abstract class MessagePresenter<T extends KwaiMsg> {
    T message;

    public MessagePresenter(View itemView) {
        super();
    }

    public void setMessage(T message) {
        this.message = message;
    }
}
