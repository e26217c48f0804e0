/*
 * Pairs ten message presenter classes with a newly built injector for each and passes every pair
 * to b_2.a when init runs. Each call to init creates new injector objects, so calling it again
 * hands over fresh instances. The first three entries are presenters nested inside
 * InstantMsgPresenter, not InstantMsgPresenter itself.
 */
package com.kwai.module.component.im;

import com.smile.a.a.b.b_2;
import com.valtalix.im.message.chat.InstantMsgPresenter;
import com.valtalix.im.message.chat.MsgGifPresenter;
import com.valtalix.im.message.chat.MsgHyperLinksPresenter;
import com.valtalix.im.message.chat.MsgImagePresenter;
import com.valtalix.im.message.chat.MsgNoticePresenter;
import com.valtalix.im.message.chat.MsgTextPresenter;
import com.valtalix.im.message.chat.MsgUnSupportPresenter;
import com.valtalix.im.message.chat.MsgVideoPresenter;
import com.valtalix.im.message.chat.MsgHyperLinksPresenterInjector;
import com.valtalix.im.message.chat.MsgImagePresenterInjector;
import com.valtalix.im.message.chat.MsgNoticePresenterInjector;
import com.valtalix.im.message.chat.MsgTextPresenterInjector;
import com.valtalix.im.message.chat.MsgUnSupportPresenterInjector;
import com.valtalix.im.message.chat.MsgVideoPresenterInjector;
import com.valtalix.im.message.chat.SendStatusPresenterInjector;
import com.valtalix.im.message.chat.TargetAvatarPresenterInjector;
import com.valtalix.im.message.chat.MessageTimePresenterInjector;
import com.valtalix.im.message.chat.MsgGifPresenterInjector;

public final class IMInjectorHelper {
    public static final void init() {
        // Nested classes are named through their outer class, so the imported InstantMsgPresenter
        // serves here only as a qualifier.
        b_2.a(InstantMsgPresenter.MessageTimePresenter.class, new MessageTimePresenterInjector());
        b_2.a(InstantMsgPresenter.SendStatusPresenter.class, new SendStatusPresenterInjector());
        b_2.a(InstantMsgPresenter.TargetAvatarPresenter.class, new TargetAvatarPresenterInjector());
        // The remaining seven pairs are top-level presenters, each matched by name to its Injector
        // class.
        b_2.a(MsgGifPresenter.class, new MsgGifPresenterInjector());
        b_2.a(MsgHyperLinksPresenter.class, new MsgHyperLinksPresenterInjector());
        b_2.a(MsgImagePresenter.class, new MsgImagePresenterInjector());
        b_2.a(MsgNoticePresenter.class, new MsgNoticePresenterInjector());
        b_2.a(MsgTextPresenter.class, new MsgTextPresenterInjector());
        b_2.a(MsgUnSupportPresenter.class, new MsgUnSupportPresenterInjector());
        b_2.a(MsgVideoPresenter.class, new MsgVideoPresenterInjector());
    }
}
