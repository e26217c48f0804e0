/*
 * Displays a notice message by copying its text into a single text view; null or any other message
 * type leaves the view untouched. getObjectsByTag hands out a new injector for the "injector" tag
 * and maps the class to null for every other tag.
 */
package com.valtalix.im.message.chat;

import android.widget.TextView;

import butterknife.BindView;

import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.imsdk.msg.NoticeMsg;
import com.kwai.module.component.im.R2;
import com.smile.gifmaker.mvps.presenter.PresenterV2;
import com.smile.gifshow.annotation.inject.ObjectsByTagProvider;

import java.util.HashMap;
import java.util.Map;

public class MsgNoticePresenter extends PresenterV2 implements ObjectsByTagProvider {

    KwaiMsg message;

    @BindView(R2.id.notice)
    TextView tvNotice;

    @Override
    protected void onBind() {
        if (message == null || !(message instanceof NoticeMsg)) {
            return;
        }
        tvNotice.setText(message.getText());
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        Map<Class, Object> objectMap = new HashMap<>();
        if (tag.equals("injector")) {
            objectMap.put(MsgNoticePresenter.class, new MsgNoticeInjector());
        } else {
            objectMap.put(MsgNoticePresenter.class, null);
        }
        return objectMap;
    }
}
