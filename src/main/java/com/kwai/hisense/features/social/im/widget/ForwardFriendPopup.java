/*
 * Full-screen popup that lists recent chat targets page by page and hands the picked target to a
 * ResultCallback. Each showing method displays it over a parent view and calls autoRefresh, which
 * loads the first page with an empty cursor; load-more passes the cursor saved from the last
 * response. Responses are observed on the main thread and either replace or append the adapter
 * data, depending on whether the cursor was empty. Tapping an item reports an analytics event,
 * then either shows a blocked toast or calls the callback with the target id and chat type.
 * dismiss disposes the latest request and re-enters any page name that hide stored.
 */
package com.kwai.hisense.features.social.im.widget;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalmevik.feature.api.social.im.model.RecentTalkInfoList;
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil;
import com.zalmevik.framework.common.ui.ui.view.GlobalEmptyView;
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.kwai.hisense.features.social.im.ui.RecentTalkAdapter;
import com.kwai.kanas.Kanas;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import app.chat.tracking.ImApiClient;
import app.analytics.KanasReporter;
import app.util8.AppContextHolder;
import chatui.ActionDialog;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class ForwardFriendPopup extends PopupWindow implements OnRefreshListener, OnLoadMoreListener, ActionDialog {
    public RecentTalkAdapter adapter;
    public GlobalEmptyView emptyView;
    public SmartRefreshLayout refreshLayout;
    public PullLoadMoreRecyclerView recyclerView;
    public View backView;
    public TextView titleView;
    /**
     * Cursor for the next page, taken from the last successful response; an empty string means the
     * first page.
     */
    public String nextCursor;
    /**
     * Holds the most recent request, which dismiss disposes so its callbacks no longer touch the
     * popup's views.
     */
    public Disposable requestDisposable;
    public int popupType;
    public String title;
    public String buttonText;
    /**
     * Set only by hide, and read by dismiss to re-enter that page in analytics.
     */
    public String pageName;


    public ResultCallback callback;


    /**
     * Reports the forward-button operation with the target id stored under "opposite_user_id".
     */
    public static void sendForwardEvent(String targetId) {
        if (PatchProxy.applyVoidOneRefs(targetId, null, ForwardFriendPopup.class, "2")) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("opposite_user_id", targetId);
        KanasReporter.reportOperationTaskWithParams("MESSAGE_FORWARD_BUTTON", bundle);
    }

    public ForwardFriendPopup(int type) {
        this(type, "", "");
    }

    /**
     * The content view is inflated with the application context. Width and height of -1 are
     * MATCH_PARENT, so the popup covers the screen. update() applies the focus and outside-touch
     * settings before the views are wired.
     */
    public ForwardFriendPopup(int type, String title, String buttonText) {
        this.nextCursor = "";
        this.popupType = type;
        this.title = title;
        this.buttonText = buttonText;

        View mContextView = View.inflate(AppContextHolder.getAppContext(), R.layout.activity_friend_list, null);
        setContentView(mContextView);
        setWidth(-1);
        setHeight(-1);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        initViews(mContextView);
    }

    /**
     * Hands the target and the exclusive flag to the adapter's selection only; it neither displays
     * the popup nor loads anything.
     */
    @Override
    public void show(@NonNull String targetId, boolean isExclusive) {
        if (PatchProxy.isSupport(ForwardFriendPopup.class) && PatchProxy.applyVoidTwoRefs(targetId, isExclusive, this, ForwardFriendPopup.class, "8")) {
            return;
        }
        this.adapter.updateSelection(targetId, isExclusive);
    }

    @Override
    public void setResultCallback(@NonNull ResultCallback callback) {
        this.callback = callback;
    }

    /**
     * Reports an element show under pageName, then displays the popup with no gravity and zero
     * offsets and starts a refresh that loads the first page.
     */
    @Override
    public void bindText(@NonNull View parent, @NonNull String pageName) {
        if (PatchProxy.applyVoidTwoRefs(parent, pageName, this, ForwardFriendPopup.class, "11")) {
            return;
        }
        KanasReporter.reportElementShow(pageName);
        showAtLocation(parent, 0, 0, 0);
        this.refreshLayout.autoRefresh();
    }


    /**
     * Displays the popup and loads the first page the same way as bindText, but without any
     * analytics.
     */
    @Override
    public void attachView(@NonNull View parent) {
        if (PatchProxy.applyVoidOneRefs(parent, this, ForwardFriendPopup.class, "10")) {
            return;
        }
        showAtLocation(parent, 0, 0, 0);
        this.refreshLayout.autoRefresh();
    }

    /**
     * super.dismiss runs first. Then the pending request is disposed, and the page name saved by
     * hide, if any, is entered again.
     */
    @Override
    public void dismiss() {
        if (PatchProxy.applyVoid(null, this, ForwardFriendPopup.class, "12")) {
            return;
        }
        super.dismiss();
        if (this.requestDisposable != null && !this.requestDisposable.isDisposed()) {
            this.requestDisposable.dispose();
        }
       if (!TextUtils.isEmpty(this.pageName)) {
            KanasReporter.enterPage(this.pageName);
        }
    }

    /**
     * Displays the popup and loads the first page like attachView. It then saves the current page
     * name before entering "MESSAGE_FORWARD_FRIEND_LIST", so dismiss can return analytics to the
     * page that was active.
     */
    @Override
    public void hide(@NonNull View parent) {
        if (PatchProxy.applyVoidOneRefs(parent, this, ForwardFriendPopup.class, "9")) {
            return;
        }
        showAtLocation(parent, 0, 0, 0);
        this.refreshLayout.autoRefresh();
        this.pageName = Kanas.get().getCurrentPageName();
        KanasReporter.enterPage("MESSAGE_FORWARD_FRIEND_LIST");
    }

    /**
     * The title falls back to a fixed default when none was passed. The recycler view's pull
     * listener and the SmartRefreshLayout listeners all route into loadRecentTalks: refresh passes
     * "" and load-more passes nextCursor.
     */
    public final void initViews(View view) {
        if (PatchProxy.applyVoidOneRefs(view, this, ForwardFriendPopup.class, "1")) {
            return;
        }
        this.titleView = (TextView) view.findViewById(R.id.tv_title);
        this.backView = view.findViewById(R.id.iv_back);
        this.refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refresh_srl);
        this.recyclerView = (PullLoadMoreRecyclerView) view.findViewById(R.id.rv_list);
        this.emptyView = (GlobalEmptyView) view.findViewById(R.id.empty_view);
        if (!TextUtils.isEmpty(this.title)) {
            this.titleView.setText(this.title);
        } else {
            this.titleView.setText("最近聊天");
        }
        this.backView.setOnClickListener(this::onBackClicked);
        this.adapter = new RecentTalkAdapter();
        this.adapter.setButtonListener(new RecentTalkAdapter.ItemButtonListener() {


            @Override // com.kwai.hisense.features.social.im.ui.RecentTalkAdapter.ItemButtonListener
            public void onClick(RecentTalkInfoList.Target target) {
                if (PatchProxy.applyVoidOneRefs(target, this, getClass(), "2")) {
                    return;
                }
                ForwardFriendPopup.sendForwardEvent(target.getId());
                // A target that has blocked the user gets a toast and no callback, although the
                // forward event above has already been reported.
                if (target.getBlackBy()) {
                    ToastUtil.showToast("您已被对方拉黑");
                } else if (ForwardFriendPopup.this.callback != null) {
                    ForwardFriendPopup.this.callback.onResult(target.getId(), target.chatTargetType);
                }
            }

            // Uses the custom button text when it is non-empty, otherwise a fixed default.
            @Override // com.kwai.hisense.features.social.im.ui.RecentTalkAdapter.ItemButtonListener
            public String getButtonText() {
                Object result = PatchProxy.apply(null, this, getClass(), "1");
                if (result != PatchProxyResult.class) {
                    return (String) result;
                }
                if (ForwardFriendPopup.this.buttonText != null && !ForwardFriendPopup.this.buttonText.isEmpty()) {
                    return ForwardFriendPopup.this.buttonText;
                }
                return "发送";
            }
        });
        this.recyclerView.initLayoutManager();
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {

            @Override
            public void onRefresh() {
                if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                    return;
                }
                ForwardFriendPopup.this.loadRecentTalks("");
            }

            @Override
            public void onLoadMore() {
                if (PatchProxy.applyVoid(null, this, getClass(), "2")) {
                    return;
                }
                ForwardFriendPopup forwardFriendPopup = ForwardFriendPopup.this;
                forwardFriendPopup.loadRecentTalks(forwardFriendPopup.nextCursor);
            }
        });
        this.refreshLayout.setOnRefreshListener(this);
        this.refreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        if (PatchProxy.applyVoidOneRefs(refreshLayout, this, ForwardFriendPopup.class, "4")) {
            return;
        }
        loadRecentTalks(nextCursor);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        if (PatchProxy.applyVoidOneRefs(refreshLayout, this, ForwardFriendPopup.class, "3")) {
            return;
        }
        loadRecentTalks("");
    }

    /**
     * Network work runs on the io scheduler, and results are observed on the main thread because
     * the handlers touch views. The cursor is passed through so the handlers know whether this was
     * a refresh or a page append.
     */
    public final void loadRecentTalks(String cursor) {
        if (PatchProxy.applyVoidOneRefs(cursor, this, ForwardFriendPopup.class, "5")) {
            return;
        }
        this.requestDisposable = ImApiClient.getInstance().api.getRecentTalks(cursor).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                result -> onRecentTalksLoaded(cursor, result),
                e -> onRecentTalksError(cursor, e));
    }

    private void onRecentTalksLoaded(String cursor, RecentTalkInfoList result) throws Exception {
        showRecentTalks(result, cursor);
    }

    /**
     * An empty cursor means a refresh: it finishes the refresh and replaces the list. Otherwise
     * the page is appended and the footer is reset. For example, a call with "" sets the data and
     * stores the response's cursor, say "c1"; the next load-more calls with "c1" and appends.
     * Every response updates hasMore and nextCursor.
     */
    public final void showRecentTalks(RecentTalkInfoList result, String cursor) {
        if (PatchProxy.applyVoidTwoRefs(result, cursor, this, ForwardFriendPopup.class, "6")) {
            return;
        }
        if (TextUtils.isEmpty(cursor)) {
            this.refreshLayout.finishRefresh();
            this.adapter.setData(result.getTargetList());
        } else {
            this.adapter.appendTargets(result.getTargetList());
            this.recyclerView.resetFooter();
        }
        this.recyclerView.setHasMore(result.isHasMore());
        this.nextCursor = result.getNextCursor();
        // Checked after the update, so an empty first page shows the empty-state tip, and an empty
        // appended page does not hide a list that already has items.
        if (adapter.getItemCount() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            emptyView.showTipIcon("赶快去添加好友吧", R.drawable.image_placeholder_moment);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Only ends the loading state. nextCursor keeps its value, so the next load-more requests the
     * same page again.
     */
    public final void handleError(Throwable thr, String cursor) {
        if (PatchProxy.applyVoidTwoRefs(thr, cursor, this, ForwardFriendPopup.class, "7")) {
            return;
        }
        if (TextUtils.isEmpty(cursor)) {
            this.refreshLayout.finishRefresh();
        } else {
            this.recyclerView.resetFooter();
        }
    }

    private void onRecentTalksError(String cursor, Throwable e) throws Exception {
        handleError(e, cursor);
    }

    private void onBackClicked(View v) {
        dismiss();
    }
}
