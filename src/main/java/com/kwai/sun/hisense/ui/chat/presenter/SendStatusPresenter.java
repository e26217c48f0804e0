/*
 * Toggles the sending and failed indicators from the message state, and turns a tap on the failed
 * indicator into a retry request to the listener.
 */
package com.kwai.sun.hisense.ui.chat.presenter;

import android.view.View;

import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.chat.ChatMsgAdapter;

public class SendStatusPresenter extends MessagePresenter<KwaiMsg> {
    ChatMsgAdapter.OnMsgActionListener listener;
    View sendingView;
    View failedView;

    public SendStatusPresenter(View itemView, ChatMsgAdapter.OnMsgActionListener listener) {
        super(itemView);
        this.listener = listener;
        this.sendingView = itemView.findViewById(R.id.iv_sending);
        this.failedView = itemView.findViewById(R.id.iv_failed);
        this.failedView.setOnClickListener(v -> onRetryClick(listener, v));
    }

    private void onRetryClick(ChatMsgAdapter.OnMsgActionListener listener, View v) {
        // The retry targets the message bound at tap time.
        listener.onMsgRetry(message);
    }

    @Override
    public void setMessage(KwaiMsg message) {
        super.setMessage(message);
        // 状态 0 为发送中，2 为发送失败
        if (sendingView != null) {
            // Any state other than 0 or 2 hides both indicators, e.g. state 1 shows neither.
            sendingView.setVisibility(message.getMessageState() == 0
                    ? View.VISIBLE
                    : View.GONE);
        }
        if (failedView != null) {
            failedView.setVisibility(message.getMessageState() == 2
                    ? View.VISIBLE
                    : View.GONE);
        }
    }
}
