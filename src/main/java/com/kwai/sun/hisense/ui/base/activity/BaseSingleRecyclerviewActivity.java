/*
 * Base screen for one paged list: subclasses supply the adapter, the request and how a page is
 * shown, while this class owns paging. The refresh layout calls onRefresh with an empty cursor or
 * onLoadMore with the stored one. loadData runs the request on an IO thread and returns the result
 * on the main thread to onDataLoaded or onLoadError. The cursor field `split` is replaced from
 * each successful page. Pending requests share one CompositeDisposable that is cleared on destroy.
 */
package com.kwai.sun.hisense.ui.base.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kwai.hisense.R;
import com.kwai.sun.hisense.ui.base.adapter.BaseRecyclerAdapter;
import com.kwai.sun.hisense.ui.feed.model.SplitCursor;
import com.kwai.sun.hisense.ui.swipeback.activity.SwipeBackActivity;
import com.kwai.sun.hisense.ui.view.CustomToolBar;
import com.kwai.sun.hisense.ui.view.GlobalEmptyView;
import com.kwai.sun.hisense.util.okhttp.ErrorHandler;
import com.kwai.sun.hisense.util.util.ScreenUtils;
import com.kwai.sun.hisense.util.util.StatusBarUtils;
import com.kwai.sun.hisense.util.util.SystemUiUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.d.d;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.q;
import io.reactivex.schedulers.Schedulers;

public abstract class BaseSingleRecyclerviewActivity<T extends SplitCursor> extends SwipeBackActivity
    implements com.scwang.smartrefresh.layout.d.b_2, d {

    @BindView(R.id.refresh_srl)
    protected SmartRefreshLayout refreshSrl;

    @BindView(R.id.tool_bar)
    CustomToolBar toolBar;

    @BindView(R.id.recycler_rv)
    RecyclerView mRecyclerView;

    @BindView(R.id.title_tv)
    public TextView titleTv;

    @BindView(R.id.empty_view)
    GlobalEmptyView mEmptyView;

    public BaseRecyclerAdapter mAdapter;
    protected CompositeDisposable mDisposables = new CompositeDisposable();
    /**
     * Cursor for the next page; empty means the next request fetches the first page.
     */
    protected String split = "";

    protected abstract BaseRecyclerAdapter createAdapter(Context context);

    /**
     * Called with "" on refresh and with the stored cursor on load-more; the emitted page must
     * carry its own next cursor.
     */
    protected abstract q<T> requestData(String split);

    /**
     * Receives the cursor that was sent with the request, so an empty value tells the subclass
     * this page starts a fresh list.
     */
    protected abstract void appendData(T data, String split);

    protected abstract boolean isLastPage(T data);

    protected abstract void setupContent();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.single_recycleview_with_common_title);
        ButterKnife.bind(this);
        StatusBarUtils.setStatusBarColor(this, Color.WHITE, true);
        // Runs after binding, so subclasses can use the bound views, and before initViews creates
        // the adapter and starts loading.
        setupContent();
        initTopHead();
        initViews();
    }

    /**
     * In a full-screen layout the top_head view is sized to screen width by status-bar height,
     * which keeps content below the status bar; otherwise it is hidden.
     */
    private void initTopHead() {
        View originTopHead = findViewById(R.id.top_head);
        if (StatusBarUtils.isFullScreenLayout(this)) {
            ViewGroup.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(
                ScreenUtils.getScreenWidth(this), SystemUiUtils.getStatusBarHeight(this));
            originTopHead.setLayoutParams(layoutParams);
            originTopHead.setVisibility(View.VISIBLE);
        } else {
            originTopHead.setVisibility(View.GONE);
        }
    }

    private void initViews() {
        toolBar.setTitleText(getBackStr());
        toolBar.setLeftClickListener(view -> {
            finish();
        });
        titleTv.getPaint().setFakeBoldText(true);
        mAdapter = createAdapter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        refreshSrl.a((d) this);
        refreshSrl.a((com.scwang.smartrefresh.layout.d.b_2) this);
        refreshSrl.j();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes every pending request, so no result is delivered to views of a destroyed
        // activity.
        mDisposables.clear();
    }


    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        loadData("");
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        loadData(split);
    }

    /**
     * The parameter shadows the field; each callback gets the cursor this request used, not
     * whatever the field holds when the response arrives.
     */
    private void loadData(final String split) {
        mDisposables.add(requestData(split)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<T>() {
                @Override
                public void accept(T data) throws Exception {
                    onDataLoaded(data, split);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    onLoadError(throwable, split);
                }
            }));
    }

    protected void onDataLoaded(T data, String split) {
        // An empty cursor marks a refresh response and a non-empty one a load-more response, and
        // each kind gets its own layout call.
        if (TextUtils.isEmpty(split)) {
            refreshSrl.h();
        } else {
            refreshSrl.i();
        }
        refreshSrl.b(isLastPage(data));
        // The cursor is updated before appendData. Example: a refresh returning split "20" makes
        // the next onLoadMore request "20".
        this.split = data.getSplit();
        appendData(data, split);
    }

    /**
     * The stored cursor is left unchanged, so a retried load-more asks for the same page again.
     */
    private void onLoadError(Throwable throwable, String split) {
        if (TextUtils.isEmpty(split)) {
            refreshSrl.h();
        } else {
            refreshSrl.i();
        }
        ErrorHandler.handleError(throwable);
    }

    /**
     * Shows the message and icon in the empty view and makes it visible; hideEmptyView reverses
     * only the visibility.
     */
    protected void showEmptyView(String message, int icon) {
        mEmptyView.showTipWithIcon(message, icon);
        mEmptyView.setVisibility(View.VISIBLE);
    }

    protected void hideEmptyView() {
        mEmptyView.setVisibility(View.GONE);
    }
}
