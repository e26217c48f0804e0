/*
 * Screen that pages through the user's message list and lets a message be deleted after a long
 * press. The base activity requests pages through requestData, starting at page 0, and hands each
 * result to onDataLoaded, which toggles the empty view and passes the list to the adapter; hasMore
 * tells it whether another page exists. A long press reaches loadData through
 * MessageLongPressListener, which shows a confirm dialog. Confirming calls deleteMessage, which
 * sends requestDelete off the main thread and, on success, shows a toast and removes the message
 * from the adapter by id.
 */
package com.kwai.sun.hisense.ui.message;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.kwai.hisense.R;
import com.kwai.sun.hisense.ui.base.adapter.BaseRecyclerAdapter;
import com.kwai.sun.hisense.ui.base.activity.BaseSingleRecyclerviewActivity;
import com.kwai.sun.hisense.ui.message.model.MessageItem;
import com.kwai.sun.hisense.ui.message.model.MessageListItem;
import com.kwai.sun.hisense.util.GeneralUtil;
import com.kwai.sun.hisense.util.dialog.BaseDialog;
import com.kwai.sun.hisense.util.dialog.DialogBuilder2;
import com.kwai.sun.hisense.util.okhttp.ApiClient;
import com.kwai.sun.hisense.util.okhttp.NONE;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.q;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;

public class MessageActivity extends BaseSingleRecyclerviewActivity<MessageListItem> {
    public static void start(Context context) {
        Intent intent = new Intent(context, MessageActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getStartPage() {
        return 0;
    }

    @Override
    protected BaseRecyclerAdapter createAdapter(Context context) {
        MessageAdapter adapter = new MessageAdapter(this);
        adapter.setOnItemLongClickListener(new MessageLongPressListener(this));
        return adapter;
    }

    /**
     * Despite its name, this only shows the delete confirmation dialog; a null or empty id shows
     * nothing, so no delete can start.
     */
    protected void loadData(String messageId) {
        if (!TextUtils.isEmpty(messageId)) {
            DialogBuilder2 builder = new DialogBuilder2(this);
            builder.setMessage(R.string.delete_message)
                    .setNegativeButton(R.string.cancel, new DialogDismissListener(this))
                    .setPositiveButton(R.string.ok, new DeleteConfirmListener(this, messageId));
            BaseDialog dialog = builder.create();
            dialog.show();
        }
    }

    final void deleteMessage(String messageId) {
        // The request runs on the io scheduler and its outcome is handled on the main thread,
        // because both the toast and the adapter removal touch the UI; the subscription is handed
        // to disposables.log.
        disposables.log(requestDelete(messageId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        none -> onDeleteSuccess(messageId),
                        error -> GeneralUtil.showToast("删除失败，请检查网络后重试~")));
    }

    protected void onDeleteSuccess(String messageId) {
        GeneralUtil.showToast("删除成功");
        ((MessageAdapter) mAdapter).removeMessage(messageId);
    }

    @Override
    protected q<MessageListItem> requestData(String page) {
        return ApiClient.getInstance().apiService.getMessageList(page);
    }

    protected q<NONE> requestDelete(String messageId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("allDelete", "0");
        params.put("msgId", messageId);
        return ApiClient.getInstance().apiService.deleteMessage(params);
    }

    @Override
    protected void onDataLoaded(MessageListItem data, String reason) {
        // A non-empty reason skips both the clear and the empty-view toggle, but the list is still
        // passed on below; an empty reason clears existing rows first.
        if (TextUtils.isEmpty(reason) && mAdapter != null) {
            mAdapter.clearData();
            if (data.getList().isEmpty()) {
                showEmptyView(getString(R.string.no_message), R.drawable.image_placeholder_message);
            } else {
                hideEmptyView();
            }
        }
        showMessages(data.getList());
    }

    @Override
    protected boolean hasMore(MessageListItem data) {
        return data.isHasMore();
    }

    @Override
    protected void setupContent() {
        titleTv.setText(getResources().getString(R.string.message));
    }

    private void showMessages(ArrayList<MessageItem> data) {
        // A null or empty list skips setData, but the adapter is still notified, so a list cleared
        // above is redrawn empty.
        if (!GeneralUtil.isListEmpty(data)) {
            mAdapter.setData(data);
        }
        mAdapter.notifyDataSetChanged();
    }
}
