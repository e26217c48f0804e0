/*
 * Shows fallback text for messages that the client cannot render: the message's own unknown-type
 * tip when present, otherwise a fixed built-in notice. Null or any message that is not an
 * UnsupportedMsg leaves the view unchanged. The message type is logged on each bind, and
 * getObjectsByTag returns an injector only for the "injector" tag.
 */
package com.valtalix.im.message.chat;

import android.text.TextUtils;
import android.util.Log;

import butterknife.BindView;

import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.imsdk.msg.UnsupportedMsg;
import com.kwai.module.component.im.R2;
import com.smile.gifmaker.mvps.presenter.PresenterV2;
import com.smile.gifshow.annotation.inject.ObjectsByTagProvider;
import com.zalmevik.component.component.emoji.widget.EmojiTextView;

import java.util.HashMap;
import java.util.Map;

public class MsgUnSupportPresenter extends PresenterV2 implements ObjectsByTagProvider {

    KwaiMsg message;

    @BindView(R2.id.message)
    EmojiTextView messageView;

    @Override
    protected void onBind() {
        if (message == null || !(message instanceof UnsupportedMsg)) {
            return;
        }
        Log.d("jdoe_im", "MsgUnSupportPresenter->" + message.getMsgType());
        // TextUtils.isEmpty covers both a null tip and an empty one, so either falls back to the
        // built-in string.
        messageView.setText(TextUtils.isEmpty(message.getUnknownTips()) ? "[暂不支持查看此类型消息，请升级到最新版本查看。]" : message.getUnknownTips());
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        Map<Class, Object> objectMap = new HashMap<>();
        if (tag.equals("injector")) {
            objectMap.put(MsgUnSupportPresenter.class, new UnSupportPresenterInjector());
        } else {
            objectMap.put(MsgUnSupportPresenter.class, null);
        }
        return objectMap;
    }
}
