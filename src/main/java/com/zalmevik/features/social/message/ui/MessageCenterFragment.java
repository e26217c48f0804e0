/*
 * Shows one tab of a message list, chosen by an integer page type, loading pages from ImManager's
 * imService by a cursor ("split") and feeding them into a MessageAdapter inside a
 * SmartRefreshLayout. Views are built lazily: initViews wires the adapter, scroll listener and
 * refresh callbacks and starts the first load. Refresh restarts from an empty cursor, while
 * load-more continues from the cursor stored by the last successful response. Long-press deletes a
 * message after confirmation, and team-application messages open an accept/reject sheet whose
 * result rewrites the item's button. EventBus subscriptions, live between lazy view creation and
 * destruction, keep read, changed and follow state in the adapter in step.
 */
package com.zalmevik.features.social.message.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalmevik.features.social.message.event.MsgChangeEvent;
import com.zalmevik.features.social.message.event.MsgHasReadEvent;
import com.zalmevik.features.social.message.model.MessageItemV3;
import com.zalmevik.features.social.message.model.MessageListItem;
import com.zalmevik.framework.common.model.sun.hisense.ui.event.FollowEvent;
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil;
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils;
import com.zalmevik.framework.common.ui.ui.view.GlobalEmptyView;
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog;
import com.zalmevik.framework.common.ui.util.dialog.BottomSheetBuilder;
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener;
import com.zalmevik.framework.dataclick.util.okhttp.NONE;
import com.zalmevik.framework.page.ui.base.fragment.BaseLazyInitFragment;
import com.kwai.kanas.Kanas;
import com.kwai.sun.hisense.R;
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

import app.dialog2.DialogBuilder;

import app.ktv.common.ImManager;
import ktv.room.logging.IxreNixLogger;
import app.ktv.common.MessageFollowHelper;
import app.ktv.common.MessageTracker;
import app.ktv.common.UnreadCounts;

import app.network3.ErrorManager;

import service.ServiceLocator;

@SuppressLint("NotifyDataSetChanged")
public class MessageCenterFragment extends BaseLazyInitFragment implements OnRefreshListener, OnLoadMoreListener {
    /**
     * Arguments key for the page type; createLazyView reads it back, and a missing bundle leaves
     * pageType at its default 0.
     */
    public static final String PARAM_TYPE = "param_type";

    /**
     * Holds list-load subscriptions and is also handed to the follow helper; onLazyDestroyView
     * clears it so pending loads no longer call back into a torn-down view.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public int pageType;
    public MessageAdapter adapter;
    public GlobalEmptyView emptyView;
    /**
     * Cursor returned by the last successful response; an empty value means "first page", which
     * onLoadResult treats as a full reload.
     */
    public String split = "";
    /**
     * Becomes true after the first first-page load succeeds; it gates checkScrollToTop and, on
     * page type 0, the clearing of unread counts.
     */
    public boolean hasLoaded;

    /**
     * Exposure keys join the message id with the feed item id when feed info exists, so "m42" with
     * item "7" gives "m427" and without feed info just "m42".
     */
    public final AutoLogLinearLayoutOnScrollListener<MessageItemV3> scrollListener =
            new AutoLogLinearLayoutOnScrollListener<>(new AutoLogLinearLayoutOnScrollListener.ExposeCallback<MessageItemV3>() {
                @Override
                public String getExposeKey(MessageItemV3 data) {
                    return data.getMsgId() + (data.msgFeedInfo != null ? data.msgFeedInfo.itemId : "");
                }

                @Override
                public void onExpose(MessageItemV3 messageItemV3, int position) {
                    // Items whose adapter view type is 1 report nothing at all.
                    if (adapter.getItemViewType(position) == 1) {
                        return;
                    }
                    // Only message types 0 and 30 report the follow button, counting follow status
                    // 1 or 3 as followed.
                    if (messageItemV3.getMsgType() == 0 || messageItemV3.getMsgType() == 30) {
                        MessageTracker.reportFollowButton(
                                messageItemV3.senderInfo.userId,
                                messageItemV3.senderInfo.getFollowStatus() == 1 ||
                                        messageItemV3.senderInfo.getFollowStatus() == 3,
                                Kanas.get().getCurrentPageName()
                        );
                    }

                    // Messages without a sender still report a card, with relation type 0 and an
                    // empty user id.
                    MessageTracker.reportMessageCard(
                            adapter.getTrackName(messageItemV3),
                            messageItemV3.isOfficial(),
                            adapter.getTabName(),
                            messageItemV3.senderInfo != null ? messageItemV3.senderInfo.relationType : 0,
                            messageItemV3.senderInfo != null ? messageItemV3.senderInfo.userId : ""
                    );

                    MessageTracker.reportUserHead(
                            messageItemV3.senderInfo != null ? messageItemV3.senderInfo.userId : "",
                            Kanas.get().getCurrentPageName()
                    );

                    // Room exposure is logged only when the sender carries room info.
                    if (messageItemV3.senderInfo != null && messageItemV3.senderInfo.roomInfo != null) {
                        IxreNixLogger.INSTANCE.logExposure("MESSAGE_USER_CARD", messageItemV3.senderInfo);
                    }
                }
            });

    @Override
    public boolean shouldLazyInit() {
        return true;
    }

    @Override
    public boolean isPageShowOnCreated() {
        return false;
    }

    /**
     * Keeping the page type in the arguments bundle lets Android restore it when it recreates the
     * fragment.
     */
    public static MessageCenterFragment newInstance(int pageType) {
        MessageCenterFragment fragment = new MessageCenterFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(PARAM_TYPE, pageType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View createLazyView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getArguments() != null) {
            pageType = getArguments().getInt(PARAM_TYPE);
        }

        View view = inflater.inflate(R.layout.fragment_message, container, false);
        recyclerView = view.findViewById(R.id.recycler_rv);
        refreshLayout = view.findViewById(R.id.refresh_srl);
        emptyView = view.findViewById(R.id.empty_view);
        return view;
    }

    @Override
    public void onLazyViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // initViews runs before EventBus registration, so the adapter already exists when the
        // first event arrives.
        super.onLazyViewCreated(view, savedInstanceState);
        initViews();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onLazyDestroyView() {
        super.onLazyDestroyView();
        // Pending list loads are disposed before unregistering, so neither results nor events
        // reach the destroyed views.
        disposables.clear();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onLazyPause() {
        super.onLazyPause();
        scrollListener.setVisibleToUser(false);
    }

    @NonNull
    @Override
    public String getPageName() {
        // Only page type 5 reports a page name; every other type reports an empty one.
        return pageType == 5 ? "MESSAGE" : "";
    }

    @Nullable
    @Override
    public Bundle getPageParam() {
        // The same "tab" parameter is returned whatever the page type.
        Bundle param = new Bundle();
        param.putString("tab", "动态");
        return param;
    }

    @Override
    public void onLazyResume() {
        super.onLazyResume();
        scrollListener.setVisibleToUser(true);
    }

    /**
     * Scrolls back only once a first page has loaded, the list uses a LinearLayoutManager and that
     * manager's n() returns 0.
     */
    public void checkScrollToTop() {
        if (hasLoaded
                && recyclerView != null
                && recyclerView.getLayoutManager() instanceof LinearLayoutManager
                && ((LinearLayoutManager) recyclerView.getLayoutManager()).n() == 0) {
            scrollToTop();
        }
    }

    public void scrollToTop() {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
        // Called even when recyclerView is null, so refreshLayout must already be bound by
        // createLazyView.
        refreshLayout.G();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // An empty cursor makes onLoadResult clear the list and the unread count before showing
        // the new page.
        loadData("");
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Passes the cursor stored from the last success, so a failed load-more retries the same
        // page.
        loadData(split);
    }

    /**
     * Needs pageType already read by createLazyView, because the adapter is built with it; it ends
     * by requesting the first page.
     */
    public final void initViews() {
        adapter = new MessageAdapter(getContext(), pageType);
        adapter.setOnItemListener(new MessageAdapter.OnItemListener() {
            @Override
            public boolean onLongClickItem(View view) {
                // Only views tagged with a MessageItemV3 consume the long press; others return
                // false so default handling continues.
                if (view.getTag() != null && view.getTag() instanceof MessageItemV3) {
                    showDeleteDialog(((MessageItemV3) view.getTag()).getMsgId());
                    return true;
                }
                return false;
            }

            @Override
            public void onFollow(MessageItemV3 item) {
                followUser(item);
            }

            @Override
            public void onTeamOperate(MessageItemV3 item) {
                handleMessageClick(item);
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // The listener is given the RecyclerView before it is attached, so it can find items when
        // scroll callbacks arrive.
        scrollListener.setRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(scrollListener);

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        loadData("");
    }

    public final void followUser(MessageItemV3 item) {
        // requireContext throws if the fragment is detached when the follow button is tapped.
        MessageFollowHelper.toggleFollow(disposables, item, null, requireContext());
    }

    /**
     * Acts on two cases only: type 36 with button and band info whose memberActionType is 1 opens
     * an accept/reject sheet, and type 37 with a non-empty link URL navigates; anything else does
     * nothing.
     */
    public final void handleMessageClick(MessageItemV3 item) {
        Context context = getContext();
        if (context == null) {
            return;
        }

        if (item.getMsgType() == 36 && item.msgButtonInfo != null && item.briefBandInfo != null && item.briefBandInfo.memberActionType == 1) {
            BottomSheetBuilder builder = new BottomSheetBuilder(context);
            builder.addItem(new BottomSheetBuilder.ItemBuilder("同意").setListener(text -> onAcceptApply(item, text)).build());
            builder.addItem(new BottomSheetBuilder.ItemBuilder("拒绝").setListener(text -> onRejectApply(item, text)).build());
            // Closing the sheet runs a no-op, so no request is sent.
            builder.setCloseListener(MessageCenterFragment::onEmptyClick).create(context).show();
        } else if (item.getMsgType() == 37 && item.msgButtonInfo != null && !TextUtils.isEmpty(item.msgButtonInfo.linkUrl)) {
            // The message's link is passed as a parameter to the generic link route rather than
            // opened directly.
            ServiceLocator.INSTANCE.build("hisense://app/link")
                    .withParam("from", "PRIVATE_MESSAGE_DETAIL")
                    .withParam("router_request_build_uri", item.msgButtonInfo.linkUrl)
                    .navigate(requireActivity());
        }
    }

    private void onAcceptApply(MessageItemV3 item, String action) {
        applyMemberAction(item, true);
    }

    private void onRejectApply(MessageItemV3 item, String action) {
        applyMemberAction(item, false);
    }

    /**
     * Intentionally empty close handler for the bottom sheet.
     */
    public static void onEmptyClick(View component) {

    }

    /**
     * The request runs on the io scheduler and results arrive on the main thread; the split
     * argument travels with the callbacks so they know whether this was a first-page load.
     */
    public final void loadData(String split) {
        disposables.add(ImManager.getInstance().imService
                .getMessageList(pageType, split)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(messageListItem -> onLoadSuccess(split, messageListItem), throwable -> onLoadError(split, throwable)));
    }

    private void onLoadSuccess(String split, MessageListItem messageListItem) {
        onLoadResult(messageListItem, split);
    }

    private void onLoadError(String split, Throwable throwable) {
        onRequestError(throwable, split);
    }

    /**
     * For page type 0 the unread count is cleared only on reloads after the first load: the
     * initial load finds hasLoaded false and just sets it, a later pull-to-refresh clears it;
     * other types clear on every first-page load.
     */
    public void onLoadResult(MessageListItem result, String split) {
        if (TextUtils.isEmpty(split)) {
            // 清空未读消息数量
            if (pageType == 0) {
                if (hasLoaded) {
                    UnreadCounts.getInstance().clearCount(pageType);
                }
            } else {
                UnreadCounts.getInstance().clearCount(pageType);
            }

            if (!hasLoaded) {
                hasLoaded = true;
            }

            // 第一次加载埋点
            scrollListener.loadFirstTime();
        }

        refreshLayout.Q();
        refreshLayout.y();
        refreshLayout.a0(result.isHasMore());
        // The field is overwritten with the response cursor, while the parameter split still holds
        // the request's cursor, which the next check uses.
        this.split = result.getSplit();

        // Old items are removed only once the response arrives, so the list stays visible during a
        // refresh; a reload returning no items still empties it.
        if (TextUtils.isEmpty(split) && adapter != null) {
            adapter.clearMessages();
        }
        // An empty or null list appends nothing, but the adapter is still notified and the empty
        // state recomputed.
        if (!UiStringUtils.isListEmpty(result.getList())) {
            adapter.appendMessages(result.getList());
        }
        adapter.notifyDataSetChanged();

        updateEmptyState();
    }

    /**
     * Any zero-item adapter shows the empty view, including after a failed first load;
     * removeLoadingView runs in both branches.
     */
    public final void updateEmptyState() {
        if (adapter != null && adapter.getItemCount() == 0) {
            showEmptyView();
        } else {
            hideEmptyView();
        }

        removeLoadingView();
    }

    /**
     * The cursor is left unchanged and existing items kept, so the next load-more asks for the
     * same page again.
     */
    public final void onRequestError(Throwable throwable, String split) {
        refreshLayout.Q();
        refreshLayout.y();
        ErrorManager.handleError(throwable);

        updateEmptyState();
    }

    /**
     * Types 10, 11 and 12 share one icon; a page type outside the listed cases shows empty text
     * and icon 0.
     */
    public void showEmptyView() {
        String emptyTip = "";
        String emptyDesc = "";
        int emptyIcon = 0;

        switch (pageType) {
            case 0: {
                emptyTip = getString(R.string.message_page_type_total_empty);
                emptyDesc = getString(R.string.message_page_type_total_empty_desc);
                emptyIcon = R.drawable.image_placeholder_total;
                break;
            }
            case 1: {
                emptyTip = getString(R.string.message_page_type_danmu_empty);
                emptyDesc = getString(R.string.message_page_type_danmu_empty_desc);
                emptyIcon = R.drawable.image_placeholder_danmu;
                break;
            }
            case 2: {
                emptyTip = getString(R.string.message_page_type_comment_empty);
                emptyDesc = getString(R.string.message_page_type_comment_empty_desc);
                emptyIcon = R.drawable.image_placeholder_comment;
                break;
            }
            case 3: {
                emptyTip = getString(R.string.message_page_type_follow_empty);
                emptyDesc = getString(R.string.message_page_type_follow_empty_desc);
                emptyIcon = R.drawable.image_placeholder_like;
                break;
            }
            case 4: {
                emptyTip = getString(R.string.message_page_type_fans_empty);
                emptyDesc = getString(R.string.message_page_type_fans_empty_desc);
                emptyIcon = R.drawable.image_placeholder_follower;
                break;
            }
            case 5: {
                emptyTip = getString(R.string.message_page_type_moment_empty);
                emptyDesc = getString(R.string.message_page_type_moment_empty_desc);
                emptyIcon = R.drawable.image_placeholder_moment;
                break;
            }
            case 12: {
                emptyTip = getString(R.string.message_page_type_team_empty);
                emptyDesc = getString(R.string.message_page_type_team_empty_desc);
                emptyIcon = R.drawable.image_placeholder_at_message;
                break;
            }
            case 10: {
                emptyTip = getString(R.string.message_page_type_at_empty);
                emptyDesc = getString(R.string.message_page_type_at_empty_desc);
                emptyIcon = R.drawable.image_placeholder_at_message;
                break;
            }
            case 11: {
                emptyTip = getString(R.string.message_page_type_gift_empty);
                emptyDesc = getString(R.string.message_page_type_gift_empty_desc);
                emptyIcon = R.drawable.image_placeholder_at_message;
                break;
            }
        }

        emptyView.showTipDescIcon(emptyTip, emptyDesc, emptyIcon);

        emptyView.setVisibility(View.VISIBLE);
    }

    public void hideEmptyView() {
        emptyView.setVisibility(View.GONE);
    }

    public void showDeleteDialog(String msgId) {
        // Ids that are empty or "0" never get a delete dialog.
        if (TextUtils.isEmpty(msgId) || TextUtils.equals(msgId, "0")) {
            return;
        }

        DialogBuilder builder = new AlertDialog.Builder(getContext());
        ((AlertDialog.Builder) ((AlertDialog.Builder) builder.setTitleRes(R.string.delete_message))
                .setNegativeButton(R.string.cancel, MessageCenterFragment::dismissDialog))
                .setPositiveButton(R.string.ok, (dialog, which) -> onConfirmDelete(msgId, dialog, which));

        AlertDialog alertDialog = (AlertDialog) builder.create();
        alertDialog.show();
    }

    public static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private void onConfirmDelete(String msgId, DialogInterface dialog, int which) {
        deleteMessage(msgId);
    }

    @SuppressLint("CheckResult")
    public final void deleteMessage(String msgId) {
        // allDelete "0" together with a msgId requests deletion of just that one message.
        Map map = new HashMap<>();
        map.put("allDelete", "0");
        map.put("msgId", msgId);
        ImManager.getInstance().imService
                .deleteMessage(map)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(none -> onDeleteSuccess(msgId, none),
                        ErrorManager::handleError);
    }

    /**
     * On success the message is removed from the adapter locally; the list is not reloaded.
     */
    private void onDeleteSuccess(String msgId, NONE none) throws Exception {
        ToastUtil.showToast("删除成功");
        adapter.removeMessage(msgId);
    }

    @SuppressLint("CheckResult")
    public final void applyMemberAction(MessageItemV3 item, boolean agree) {
        // Reads briefBandInfo and senderInfo without checks; handleMessageClick has already
        // required briefBandInfo and msgButtonInfo before offering this action.
        Map params = new HashMap<>();
        params.put("applyTime", item.briefBandInfo.memberApplyJoinTime);
        params.put("bandId", item.briefBandInfo.bandId);
        params.put("userId", item.senderInfo.userId);

        // The endpoint name is chosen by agree: "acceptApply" when true, "rejectApply" otherwise.
        ImManager.getInstance().imService
                .postBand(agree ? "acceptApply" : "rejectApply", params)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(none -> onMemberActionDone(agree, item, none), ErrorManager::handleError);
    }

    /**
     * Both outcomes set button type 0 and disable clicks, differing only in the label, and mutate
     * the item in place before handing it back to the adapter.
     */
    private void onMemberActionDone(boolean agree, MessageItemV3 item, NONE none) throws Exception {
        if (agree) {
            item.msgButtonInfo.buttonType = 0;
            item.msgButtonInfo.buttonText = "已同意";
            item.msgButtonInfo.disableClick = true;
        } else {
            item.msgButtonInfo.buttonType = 0;
            item.msgButtonInfo.buttonText = "已拒绝";
            item.msgButtonInfo.disableClick = true;
        }

        adapter.replaceMessage(item);
    }

    /**
     * Delivered on the main thread; the adapter check covers events arriving before initViews has
     * built it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgHasRead(MsgHasReadEvent event) {
        if (adapter != null) {
            adapter.markMessageRead(event.msgId);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgChange(MsgChangeEvent event) {
        if (adapter != null) {
            adapter.replaceMessage(event.getMsg());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgUserFollowed(FollowEvent event) {
        // Follow changes update rows only on page types 0 and 4; other tabs ignore them.
        if (adapter != null && (pageType == 0 || pageType == 4)) {
            adapter.updateFollowState(event.mTargetUserId, event.isFollowed);
        }
    }
}
