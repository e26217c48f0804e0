/*
 * Screen that pages month groups of dates from the API into a three-column grid and returns the
 * date the user taps. SmartRefreshLayout drives loading: a refresh passes an empty cursor to
 * loadDates, and a load-more passes nextCursor. The RxJava result arrives on the main thread in
 * handleDates or handleLoadError. handleDates accumulates months in monthInfos, and
 * refreshAdapterData flattens them into header and date entries for HandPickedDateSelectAdapter.
 * Tapping a date sets RESULT_OK with that entry and finishes with a slide-out animation.
 */
package com.kwai.sun.hisense.ui.feed.handpicked;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.base.activity.BaseFragmentActivity;
import com.zalmevik.features.feed.main.feed.model.ClassifyInfoList;
import com.zalmevik.features.feed.main.feed.model.ClassifyMonthInfo;
import com.zalmevik.features.feed.main.feed.model.SelectedInfo;
import com.kwai.sun.hisense.util.util.DisplayUtils;
import com.kwai.sun.hisense.util.ToastUtils;
import com.kwai.sun.hisense.util.okhttp.ApiClient;
import com.kwai.sun.hisense.util.okhttp.ErrorHandler;
import com.kwai.sun.hisense.util.util.NotchUtils;
import com.kwai.sun.hisense.util.util.StatusBarUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class HandPickedDateSelectActivity extends BaseFragmentActivity implements HandPickedDateSelectAdapter.OnDateSelectListener, OnLoadMoreListener, OnRefreshListener {
    // views
    @BindView(R.id.refresh_srl)
    SmartRefreshLayout refreshSrl;
    @BindView(R.id.date_rv)
    RecyclerView dateRv;

    // others
    private HandPickedDateSelectAdapter dateAdapter;
    /**
     * Holds every in-flight request so that onDestroy can dispose of them together.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Cursor for the next page, replaced after each successful load; an empty string means the
     * first page.
     */
    private String nextCursor = "";
    /**
     * All months loaded since the last refresh, in the order received; the adapter list is rebuilt
     * from this each time.
     */
    private ArrayList<ClassifyMonthInfo> monthInfos = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_handpicked_date_select);
        ButterKnife.bind(this);
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.black_15), true);
        initViews();
    }

    private void initViews() {
        // handpicked divider
        int spacing = getResources().getDimensionPixelSize(R.dimen.feed_handpicked_date_select_margin);
        // handpicked columns
        int columns = 3;
        // item width
        int itemWidth = getResources().getDimensionPixelSize(R.dimen.feed_handpicked_date_select_width);
        // side padding that centers the columns on the screen
        int paddingWidth = (DisplayUtils.getScreenWidth() - columns * itemWidth - spacing * 2) / 2;
        // Worked example: a screen width of 1080, an item width of 300 and a spacing of 30 give
        // (1080 - 3*300 - 2*30) / 2 = 60 px per side, with the two spacing gaps sitting between
        // the three columns.
        dateRv.setPadding(paddingWidth, 0, paddingWidth, 0);
        dateAdapter = new HandPickedDateSelectAdapter(this, this);
        final GridLayoutManager layoutManager = new GridLayoutManager(this, columns,
                RecyclerView.VERTICAL, false);
        dateRv.setLayoutManager(layoutManager);
        int topSpace = getResources().getDimensionPixelSize(R.dimen.feed_handpicked_date_select_year_margin_top);
        int bottomSpace = getResources().getDimensionPixelSize(R.dimen.feed_handpicked_date_select_year_margin_bottom);
        dateRv.addItemDecoration(new ItemSpacingDecoration(spacing, topSpace, bottomSpace, paddingWidth));
        dateRv.setAdapter(dateAdapter);
        refreshSrl.setOnRefreshListener(this);
        refreshSrl.setOnLoadMoreListener(this);
        // Starts the first load through onRefresh, so no separate initial request is needed.
        refreshSrl.autoRefresh();
    }

    @OnClick({R.id.outer_cl})
    protected void clickOuter() {
        finish();
    }

    @OnClick({R.id.content_cl})
    protected void clickContent() {
    }

    @Override
    public void finish() {
        // The transition is set after super.finish, so every exit, including a date pick and a tap
        // on outer_cl, uses the push_bottom animations.
        super.finish();
        overridePendingTransition(R.anim.push_bottom_no, R.anim.push_bottom_out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing of pending requests keeps their callbacks from reaching refreshSrl or the
        // adapter after the screen is gone.
        disposables.clear();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        loadDates("");
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        loadDates(nextCursor);
    }

    // load dates
    private void loadDates(String cursor) {
        // Both callbacks capture the cursor, so the handlers can tell a refresh (empty cursor)
        // from a load-more and stop the matching spinner.
        disposables.add(ApiClient.getInstance().apiService
                .getClassifyDates(cursor)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onDatesLoaded(cursor, response),
                        error -> onDatesLoadError(cursor, error)));
    }

    private void onDatesLoaded(String cursor, ClassifyInfoList data) throws Exception {
        handleDates(data, cursor);
    }

    private void onDatesLoadError(String cursor, Throwable error) throws Exception {
        handleLoadError(error, cursor);
    }

    private void handleDates(ClassifyInfoList data, String cursor) {
        // An empty cursor is treated as a refresh, so the old months are dropped before the new
        // page is appended; a load-more appends to what is already there.
        if (TextUtils.isEmpty(cursor)) {
            refreshSrl.finishRefresh();
            monthInfos.clear();
        } else {
            refreshSrl.finishLoadMore();
        }
        // The response's has-more flag turns paging on or off; when it is false, load-more is no
        // longer offered.
        refreshSrl.setEnableLoadMore(data.isHasMore());
        if (!ToastUtils.isEmpty(data.getClassifies())) {
            monthInfos.addAll(data.getClassifies());
        }
        nextCursor = data.getNextCursor();
        refreshAdapterData();
    }

    /**
     * On failure only the spinner is stopped and the error shown. monthInfos and nextCursor stay
     * unchanged, so a retry asks for the same page.
     */
    private void handleLoadError(Throwable error, String cursor) {
        if (TextUtils.isEmpty(cursor)) {
            refreshSrl.finishRefresh();
        } else {
            refreshSrl.finishLoadMore();
        }
        ErrorHandler.showError(error);
    }

    // refresh adapter data
    private void refreshAdapterData() {
        // Each month becomes one SelectedInfo with only a title set, followed by its dates; e.g.
        // two months with 3 and 2 dates give 7 entries. The adapter turns the title entries into
        // month headers when their time string is empty.
        final ArrayList<SelectedInfo> selectedInfos = new ArrayList<>();
        for (int i=0;i<monthInfos.size();i++) {
            ClassifyMonthInfo monthInfo = monthInfos.get(i);
            SelectedInfo titleInfo = new SelectedInfo();
            titleInfo.setTitle(monthInfo.getTitle());
            selectedInfos.add(titleInfo);
            selectedInfos.addAll(monthInfo.getSelectedInfos());
        }
        dateAdapter.clear();
        dateAdapter.addDates(selectedInfos);
        dateAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDateSelected(SelectedInfo date) {
        Intent intent = new Intent();
        // The caller reads the chosen entry under the key date.
        intent.putExtra("date", date);
        setResult(RESULT_OK, intent);
        finish();
    }
}
