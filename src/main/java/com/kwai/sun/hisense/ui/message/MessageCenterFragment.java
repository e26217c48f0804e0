package com.kwai.sun.hisense.ui.message;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kwai.module.component.common.utils.ToastUtil;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.base.fragment.BaseFragment;
import com.kwai.sun.hisense.ui.comment.DirectReplyCommentFragment;
import com.kwai.sun.hisense.ui.common.FollowHelper;
import com.zalmevik.framework.common.model.sun.hisense.ui.event.FollowEvent;
import com.kwai.sun.hisense.ui.event.MsgHasReadEvent;
import login.LoginManager;
import com.zalmevik.features.social.message.model.MessageItemV3;
import com.zalmevik.features.social.message.model.MessageListItem;
import com.kwai.sun.hisense.ui.view.GlobalEmptyView;
import com.kwai.sun.hisense.util.util.CollectionUtils;
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog;
import com.kwai.sun.hisense.util.message.UnreadMessageManager;
import com.kwai.sun.hisense.util.okhttp.ApiClient;
import com.kwai.sun.hisense.util.okhttp.ErrorHandler;
import com.kwai.sun.hisense.util.okhttp.NONE;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle3.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One page of the message center, showing the list for a single message type. The first page loads
 * when the fragment first becomes visible; later pages follow the split cursor.
 */
@SuppressLint("NotifyDataSetChanged")
public class MessageCenterFragment extends BaseFragment implements OnLoadMoreListener, OnRefreshListener {
    @BindView(R.id.recycler_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_srl)
    SmartRefreshLayout mRefreshSrl;
    @BindView(R.id.empty_view)
    GlobalEmptyView mEmptyView;

    //当次数据加载操作所处于的组件生命周期，当组件被销毁时，用于取消订阅
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Selects which list is requested and which empty-state content is shown. It stays 0 when no
     * arguments are set.
     */
    private int type;
    /**
     * Cursor returned by the last successful response. An empty string means the first page.
     */
    private String split = "";
    private MessageAdapter adapter;
    /**
     * Set only after a first-page response succeeds. A failed first load leaves it false, so the
     * next visibility tries again.
     */
    private boolean loaded;

    public MessageCenterFragment() {
    }


    /**
     * Stores the type in the arguments rather than a field, because Android restores arguments
     * when it re-creates the fragment.
     */
    public static MessageCenterFragment newInstance(int type) {
        MessageCenterFragment fragment = new MessageCenterFragment();
        Bundle args = new Bundle();
        args.putInt("param_type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        if (getArguments() != null) {
            type = getArguments().getInt("param_type");
        }
        View view = inflater.inflate(R.layout.fragment_message, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
        // Matched by the call in onDestroyView, so the pair runs once per view.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void dispatchVisible(boolean lazyVisible) {
        super.dispatchVisible(lazyVisible);
        if (!loaded) {
            requestMessages("");
        }
    }

    @Override
    protected void dispatchInvisible(boolean lazyInVisible) {
        super.dispatchInvisible(lazyInVisible);
    }

    private void setupViews() {
        adapter = new MessageAdapter(getContext(), type);
        adapter.setOnItemListener(new MessageAdapter.OnItemListener() {
            @Override
            public void onFollow(MessageItemV3 item) {
                // When the check fails, return without following here; the lambda handed to the
                // check is the path that performs the follow.
                if (!LoginManager.getInstance().login(getContext(), () -> followItem(item))) {
                    return;
                }
                followItem(item);
            }

            @Override
            public void onClickItemReply(MessageItemV3 message) {
                // Expects msgFeedInfo, cmtInfo and senderInfo to be non-null on the message.
                DirectReplyCommentFragment
                    .open(getChildFragmentManager(), message.msgFeedInfo.itemId,
                        message.cmtInfo.cmtId, message.senderInfo.nickName);
            }

            @Override
            public boolean onLongClickItem(View view) {
                // Only views tagged with a MessageItemV3 consume the long click. Returning false
                // lets other handling continue.
                if (view.getTag() != null && view.getTag() instanceof MessageItemV3) {
                    confirmDelete(((MessageItemV3) view.getTag()).getMsgId());
                    return true;
                }
                return false;
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(adapter);
        mRefreshSrl.setOnRefreshListener((OnRefreshListener) this);
        mRefreshSrl.setOnLoadMoreListener((OnLoadMoreListener) this);
    }

    private void followItem(MessageItemV3 item) {
        // The follow request goes into disposables, so onDestroyView cancels it along with the
        // list requests.
        FollowHelper.followUser(disposables, item.senderInfo.userId, null, "", "", "");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear() rather than dispose() keeps the container usable when the view is re-created for
        // the same fragment.
        disposables.clear();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Pull-to-refresh always restarts from the first page.
        requestMessages("");
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        requestMessages(split);
    }

    /**
     * Called by MessageCenterListFragment when this page's tab is reselected. It scrolls the list
     * back to the top.
     */
    public void removeRestoredChildFragments() {
        if (mRecyclerView != null) {
            mRecyclerView.scrollToPosition(0);
        }
        mRefreshSrl.autoRefresh();
    }

    /**
     * The cursor is captured per request, not read from the field later. This lets each response
     * know whether it answered a first-page request, even if the field changed meanwhile.
     */
    private void requestMessages(final String split) {
        disposables.add(ApiClient.getInstance().apiService
            .getMessages(type, split)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(feed -> onMessagesLoaded(split, feed),
                error -> onMessagesError(split, error)));
    }

    private void onMessagesLoaded(String open, MessageListItem list) throws Exception {
        handleMessageList(list, open);
    }

    private void onMessagesError(String open, Throwable e) throws Exception {
        handleLoadError(e, open);
    }

    /**
     * An empty open value means a first page: it marks loaded, resets this type's unread count,
     * and replaces the list. Otherwise it appends.
     */
    protected void handleMessageList(MessageListItem list, String open) {
        if (TextUtils.isEmpty(open)) {
            if (!loaded) {
                loaded = true;
            }
            UnreadMessageManager.getInstance().resetCount(type);
        }
        mRefreshSrl.finishRefresh();
        mRefreshSrl.finishLoadMore();
        mRefreshSrl.setEnableLoadMore(list.isHasMore());
        // The next cursor comes from every successful response. Example: the first page returns
        // split "x" with more data, so the next load-more requests with "x".
        split = list.getSplit();

        //先清除所有数据
        if (TextUtils.isEmpty(open)) {
            // Old items are cleared only once the new first page arrives, so they stay visible
            // while a refresh is running.
            if (adapter != null) {
                adapter.clear();
            }
        }
        // A null or empty page adds nothing but still notifies the adapter and re-evaluates the
        // empty state.
        if (!CollectionUtils.isEmpty(list.getList())) {
            adapter.addMessages(list.getList());
        }
        adapter.notifyDataSetChanged();
        updateEmptyState();
    }

    /**
     * split and loaded are untouched, so a retried load-more repeats the same cursor.
     */
    private void handleLoadError(Throwable error, String open) {
        mRefreshSrl.finishRefresh();
        mRefreshSrl.finishLoadMore();
        ErrorHandler.showError(error);
        updateEmptyState();
    }

    private void updateEmptyState() {
        // With no adapter yet, the empty view is hidden rather than shown.
        if (adapter != null && adapter.getItemCount() == 0) {
            showEmptyView();
        } else {
            hideEmptyView();
        }
    }

    protected void showEmptyView() {
        String tip = "";
        String desc = "";
        int imgId = 0;
        // Types 0–5 have their own empty content. Any other type shows empty strings and image id
        // 0.
        switch (type) {
            case 0:
                tip = getString(R.string.message_page_type_total_empty);
                desc = getString(R.string.message_page_type_total_empty_desc);
                imgId = R.drawable.image_placeholder_total;
                break;
            case 1:
                tip = getString(R.string.message_page_type_danmu_empty);
                desc = getString(R.string.message_page_type_danmu_empty_desc);
                imgId = R.drawable.image_placeholder_danmu;
                break;
            case 2:
                tip = getString(R.string.message_page_type_comment_empty);
                desc = getString(R.string.message_page_type_comment_empty_desc);
                imgId = R.drawable.image_placeholder_comment;
                break;
            case 3:
                tip = getString(R.string.message_page_type_follow_empty);
                desc = getString(R.string.message_page_type_follow_empty_desc);
                imgId = R.drawable.image_placeholder_like;
                break;
            case 4:
                tip = getString(R.string.message_page_type_fans_empty);
                desc = getString(R.string.message_page_type_fans_empty_desc);
                imgId = R.drawable.image_placeholder_follower;
                break;
            case 5:
                tip = getString(R.string.message_page_type_moment_empty);
                desc = getString(R.string.message_page_type_moment_empty_desc);
                imgId = R.drawable.image_placeholder_moment;
                break;
            default:
                break;
        }
        mEmptyView.showTipWithDesc(tip, desc, imgId);
        mEmptyView.setVisibility(View.VISIBLE);
    }

    protected void hideEmptyView() {
        mEmptyView.setVisibility(View.GONE);
    }

    protected void confirmDelete(final String msgId) {
        // A null or empty id shows no dialog.
        if (TextUtils.isEmpty(msgId)) {
            return;
        }
        final AlertDialog.Builder creator = new AlertDialog.Builder(getContext());
        creator.setTitleRes(R.string.delete_message)
            .setNegativeButton(getString(R.string.cancel), (dialog, which) -> dismissDialog(dialog, which))
            .setPositiveButtonRes(R.string.ok,
                (dialog, which) -> onDeleteConfirmed(msgId, dialog, which));
        AlertDialog dialog = creator.create();
        dialog.show();
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Only the positive button leads to a delete request.
     */
    private void onDeleteConfirmed(final String msgId, DialogInterface dialog, int which) {
        deleteMessage(msgId);
    }

    @SuppressLint("CheckResult")
    private void deleteMessage(final String msgId) {
        Map<String, String> payload = new HashMap<>();
        payload.put("allDelete", "0");
        payload.put("msgId", msgId);
        // Bound to DESTROY_VIEW instead of disposables, so the result is dropped once the view is
        // gone.
        ApiClient.getInstance().apiService.deleteMessage(payload)
            .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result -> onDeleteSuccess(msgId, result), ErrorHandler::showError);
    }

    private void onDeleteSuccess(String msgId, NONE result) throws Exception {
        removeMessage(msgId);
    }

    /**
     * The item is removed locally only after the server reports success. On failure, it stays in
     * the list.
     */
    protected void removeMessage(String msgId) {
        ToastUtil.showToast("删除成功");
        adapter.removeMessage(msgId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgHasRead(MsgHasReadEvent event) {
        // Events can arrive before setupViews creates the adapter.
        if (adapter != null) {
            adapter.markAsRead(event.msgId);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgUserFollowed(FollowEvent event) {
        // Follow state is refreshed only on the lists for types 0 and 4. Other types ignore
        // FollowEvent.
        if (adapter != null && (type == 0 || type == 4)) {
            adapter.setFollowState(event.mTargetUserId, event.isFollowed);
        }
    }
}
