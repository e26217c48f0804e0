/*
 * Callback that receives the messages built from a tapped reply.
 */
package com.valtalix.im.message.quickbutton;

import com.kwai.imsdk.msg.KwaiMsg;

import java.util.List;

public interface IQuickButtonListener {
    void onSendMessages(List<KwaiMsg> messageList);
}
