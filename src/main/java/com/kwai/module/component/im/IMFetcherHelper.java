/*
 * When init runs, it passes ChatMsgPresenter's class and a newly built ChatMsgPresenterInjector to
 * b_2.a.
 */
package com.kwai.module.component.im;

import com.smile.a.a.c.b_2;
import com.valtalix.im.message.chat.ChatMsgPresenter;
import com.valtalix.im.message.chat.ChatMsgPresenterInjector;

public final class IMFetcherHelper {
    public static final void init() {
        b_2.a(ChatMsgPresenter.class, new ChatMsgPresenterInjector());
    }
}
