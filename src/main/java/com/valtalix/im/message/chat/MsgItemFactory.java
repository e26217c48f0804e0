/*
 * Maps a message type code to an item layout resource, taking the sent or received side into
 * account, and maps the same code to the presenter that binds that layout. Both switches use the
 * same six case values, so a new type needs an entry in each to get a matching layout and
 * presenter.
 */
package com.valtalix.im.message.chat;

import com.kwai.module.component.im.R;
import com.smile.gifmaker.mvps.presenter.PresenterV2;

public class MsgItemFactory {

    public static int getMessageLayout(boolean isSend, int msgType) {
        if (isSend) {
            switch (msgType) {
                case 0:
                    return R.layout.msg_item_text_send;
                case 1:
                    return R.layout.msg_item_image;
                case 10:
                    return R.layout.msg_item_gif;
                case 10000:
                    return R.layout.msg_item_notice;
                case 1002:
                    return R.layout.msg_item_text_hype_links;
                case 1003:
                    return R.layout.msg_item_video;
            }
            // On the sent side, an unknown type falls back to the sent text layout. For example,
            // getMessageLayout(true, 5) gives msg_item_text_send, while createPresenter(5) gives
            // MsgUnSupportPresenter.
            return R.layout.msg_item_text_send;
        } else {
            switch (msgType) {
                case 0:
                    return R.layout.msg_item_text_receive;
                case 1:
                    return R.layout.msg_item_image;
                case 10:
                    return R.layout.msg_item_gif;
                case 10000:
                    return R.layout.msg_item_notice;
                case 1002:
                    return R.layout.msg_item_text_hype_links;
                case 1003:
                    return R.layout.msg_item_video;
            }
        }
        // Only type 0 and the fallback differ between the two sides; a received unknown type gets
        // msg_item_text_receive.
        return R.layout.msg_item_text_receive;
    }

    public static PresenterV2 createPresenter(int msgType) {
        switch (msgType) {
            case 0:
                return new MsgTextPresenter();
            case 1:
                return new MsgImagePresenter();
            case 10:
                return new MsgGifPresenter();
            case 10000:
                return new MsgNoticePresenter();
            case 1002:
                return new MsgHyperLinksPresenter();
            case 1003:
                return new MsgVideoPresenter();
        }
        return new MsgUnSupportPresenter();
    }
}
