/*
 * Shows a chat message's send state as a sending icon or a failed icon, chosen from the message
 * state on each bind. A tap on the failed icon passes the bound message to the listener's
 * onMessageForward.
 */
package com.kwai.hisense.features.social.im.presenter;

import android.view.View;

import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.robust.PatchProxy;
import com.kwai.sun.hisense.R;

import app.chat.tracking.ImMessageActionListener;

import app.veldetia.BaseMessageViewHolder;

public class SendStatusViewHolder extends BaseMessageViewHolder<KwaiMsg> {
    public View sendingView;
    public View failedView;
    public ImMessageActionListener listener;

    public SendStatusViewHolder(View itemView, ImMessageActionListener listener) {
        super(itemView);
        this.listener = listener;

        sendingView = itemView.findViewById(R.id.iv_sending);
        failedView = itemView.findViewById(R.id.iv_failed);

        failedView.setOnClickListener(view -> onRetryClick(listener, view));
    }

    private void onRetryClick(ImMessageActionListener listener, View view) {
        listener.onMessageForward(message);
    }

    @Override
    public void bind(KwaiMsg kwaiMsg) {
        if (PatchProxy.applyVoidOneRefs(kwaiMsg, this, SendStatusViewHolder.class, "1")) {
            return;
        }
        super.bind(kwaiMsg);

        // state 0: sending, state 2: failed
        if (sendingView != null) {
            // Any state other than 0 or 2 hides both icons, and each view is touched only if it
            // was found.
            sendingView.setVisibility(kwaiMsg.getMessageState() == 0 ? View.VISIBLE : View.GONE);
        }
        if (failedView != null) {
            failedView.setVisibility(kwaiMsg.getMessageState() == 2 ? View.VISIBLE : View.GONE);
        }
    }
}
