/*
 * Adapts a list of KwaiMsg items to chat rows in reverse of their stored order. Each row is a sent
 * or received frame wrapping a content layout chosen by message type. getItemViewType packs the
 * direction and the type into one int, which createItemView and createPresenter decode. Each bound
 * row gets a MessageArgs holding the session id, the operation listener and its message.
 */
package com.valtalix.im.message.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kwai.common.android.view.ViewUtils;
import com.kwai.imsdk.msg.CustomMsg;
import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.module.component.im.R;
import com.kwai.modules.middleware.adapter.BaseAdapter;
import com.kwai.modules.middleware.adapter.PresenterAdapter;
import com.smile.gifmaker.mvps.presenter.PresenterV2;
import com.valtalix.im.message.ImInitHelper;
import com.valtalix.im.message.chat.InstantMsgPresenter;
import com.valtalix.im.message.chat.MessageArgs;
import com.valtalix.im.message.chat.MsgItemFactory;
import com.valtalix.im.message.chat.OnMsgOperationListener;

/**
 * 私聊会话列表消息列表
 */

public class MessageAdapter extends PresenterAdapter {
    private String sessionId;
    private OnMsgOperationListener operationListener;

    @Override
    public Object getItemExtra(BaseAdapter.ItemViewHolder holder, int position) {
        return createMessageItem(holder, position);
    }

    @Override
    public Object getData(int position) {
        return getMessage(position);
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setOperationListener(OnMsgOperationListener operationListener) {
        this.operationListener = operationListener;
    }

    @Override
    protected View createItemView(ViewGroup parent, int viewType) {
        //分别获取消息内容与整个item布局
        View contentView = ViewUtils.inflate(parent, MsgItemFactory.getMessageLayout(viewType > 0, toRealPosition(viewType)));
        View itemView = ViewUtils.inflate(parent, viewType > 0 ? R.layout.msg_item_send : R.layout.msg_item_receiver);
        //添加内容
        FrameLayout contentContainer = itemView.findViewById(R.id.message_wrapper);
        contentContainer.addView(contentView);
        return itemView;
    }

    public KwaiMsg getMessage(int position) {
        // Reverses the index: with 10 items, position 0 reads stored item 9 and position 9 reads
        // item 0.
        return (KwaiMsg) super.getData(getItemCount() - position - 1);
    }

    @Override
    protected PresenterV2 createPresenter(int viewType) {
        return new InstantMsgPresenter(viewType > 0, toRealPosition(viewType));
    }

    public MessageArgs createMessageItem(BaseAdapter.ItemViewHolder holder, int position) {
        return new MessageArgs(operationListener, sessionId, getMessage(position));
    }

    @Override
    public int getItemViewType(int position) {
        // The row counts as received when the message or its sender is null.
        KwaiMsg msg = getMessage(position);
        //是否是自己发出的消息
        boolean self = msg != null && msg.getSender() != null && msg.getSender().equals(ImInitHelper.getInstance().getUserId());
        //消息类型+1，避免类型为0时无法用正负区分发送方
        int itemType = 1;
        // Example: your own message with msgType 0 gives 1. A received CustomMsg with msgType 2
        // and subType 4 gives -5, which toRealPosition turns back into 4.
        if (msg != null) {
            if (msg.getMsgType() == 2 && msg instanceof CustomMsg) {//自定义消息，按照子类型
                itemType += ((CustomMsg) msg).getSubType();
            } else {
                itemType += msg.getMsgType();
            }
        }
        //自己的消息为正数，接收的消息为负数
        return self ? itemType : -itemType;
    }

    private int toRealPosition(int viewType) {
        // Undoes the sign and the +1 from getItemViewType, so 1 and -1 both map to 0.
        return Math.abs(viewType) - 1;
    }

}
