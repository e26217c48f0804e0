/*
 * Shows the hand-picked feed for one chosen day. The screen has a header with the date and an
 * animated title, a collapsible horizontal list of dates to pick from, the paged feed list, and a
 * row of recommended users. A pull to refresh runs three separate requests: the date list, the
 * first feed page and the recommended users. Each request delivers on the main thread and is held
 * in one CompositeDisposable, and load-more asks for the next feed page. The shared state is the
 * date string, which every feed request sends, and the split cursor, which tells handleFeedList
 * whether a response is a first page or a later one. Picking a date, inline or from the selection
 * screen's result, rewrites date and triggers a refresh, and EventBus events patch or remove
 * single feed items.
 */
package com.kwai.sun.hisense.ui.feed.handpicked;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.kwai.sun.hisense.R;
import com.zalmevik.components.feed.common.event.VideoInfoEvent;
import com.kwai.sun.hisense.ui.feed.BaseNetFragment;
import com.kwai.sun.hisense.ui.feed.discovery.DiscoveryActivity;
import com.kwai.sun.hisense.ui.feed.focus.FeedAdapter;
import com.zalmevik.features.feed.main.feed.model.SelectedInfo;
import com.zalmevik.features.feed.main.feed.model.SelectedInfoList;
import com.zalmevik.components.feed.common.model.UserFeedList;
import com.kwai.sun.hisense.ui.mine.model.UserInfoList;
import com.kwai.sun.hisense.ui.view.SquareImageView;
import ui.decor.SpacingItemDecoration;
import app.util6.ClickThrottle;
import com.kwai.sun.hisense.util.ToastUtils;
import app.font2.FontManager;
import analytics.events.EventLogger;
import com.kwai.sun.hisense.util.okhttp.ApiClient;
import com.kwai.sun.hisense.util.okhttp.ErrorHandler;
import com.kwai.sun.hisense.util.time.DateUtils2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velbeno.utility.ViewUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HandPickedFragment extends BaseNetFragment implements HandPickedDateAdapter.OnDateClickListener,
        OnLoadMoreListener, OnRefreshListener {
    /**
     * Duration in milliseconds shared by the arrow rotation and the title width animation.
     */
    private static final long ANIMATION_DURATION = 300L;

    @BindView(R.id.date_title_tv)
    TextView dateTitleTv;
    @BindView(R.id.date_bg_iv)
    ImageView dateBgIv;
    @BindView(R.id.date_expand_iv)
    ImageView dateExpandIv;
    @BindView(R.id.date_tv)
    TextView dateTv;
    @BindView(R.id.date_top_cl)
    ConstraintLayout dateTopCl;
    @BindView(R.id.bg_triangle_iv)
    ImageView bgTriangleIv;
    @BindView(R.id.date_rv)
    RecyclerView dateRv;
    @BindView(R.id.date_bottom_cl)
    ConstraintLayout dateBottomCl;
    @BindView(R.id.feed_rv)
    RecyclerView feedRv;
    @BindView(R.id.refresh_srl)
    SmartRefreshLayout refreshSrl;

    @BindView(R.id.more_music_tv)
    TextView moreMusicTv;
    @BindView(R.id.recommend_hint_tv)
    TextView recommendHintTv;
    @BindView(R.id.recommend_user_rv)
    RecyclerView recommendUserRv;
    @BindView(R.id.chicken_soup_image_iv)
    SquareImageView chickenSoupImageIv;

    private Unbinder unbinder;

    private FeedAdapter feedAdapter;
    private HandPickedDateAdapter dateAdapter;
    private RecommendUserAdapter recommendUserAdapter;
    /**
     * Holds every network subscription; cleared in onDestroyView so no response callback runs
     * against views that have been unbound.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Paging cursor for the next feed page, taken from the last response's next cursor; empty
     * means the next response is treated as a fresh first page.
     */
    private String split = "";
    /**
     * Day whose feed is shown, in yyyy-MM-dd shape: updateDateText reads the month from characters
     * 5-6 and the day from 8-9, and loadFeeds sends it as the request argument.
     */
    private String date = "";
    /** Set once a feed page has arrived. */
    private boolean dataLoaded;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_handpicked, container, false);
        // Keeps the Unbinder so onDestroyView can clear the bound views.
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        // Paired with the unregister in onDestroyView; registering after initViews means the event
        // handlers find feedAdapter already set.
        EventBus.getDefault().register(this);
    }

    private void initViews() {
        moreMusicTv.getPaint().setFakeBoldText(true);

        feedAdapter = new FeedAdapter(getActivity());
        feedAdapter.setShowOfficialCaption(true);

        DividerItemDecoration feedDivider =
                new DividerItemDecoration(Objects.requireNonNull(getContext()),
                        DividerItemDecoration.VERTICAL);
        // The feed_divider drawable replaces the decoration's default divider.
        Drawable dividerDrawable = getResources().getDrawable(R.drawable.feed_divider);
        feedDivider.setDrawable(dividerDrawable);
        feedRv.addItemDecoration(feedDivider);
        feedRv.setLayoutManager(new LinearLayoutManager(getContext()));
        feedRv.setAdapter(feedAdapter);

        dateTv.setTypeface(FontManager.getOswaldRegularFor(getContext()));

        // date text
        date = DateUtils2.getTodayDate();
        updateDateText();

        // date list
        dateAdapter = new HandPickedDateAdapter(getContext(), this);
        dateRv.setHasFixedSize(true);
        dateRv.addItemDecoration(new SpacingItemDecoration(RecyclerView.HORIZONTAL,
                getResources().getDimensionPixelSize(R.dimen.feed_handpicked_date_margin),
                getResources().getDimensionPixelSize(R.dimen.feed_handpicked_date_margin),
                getResources().getDimensionPixelSize(R.dimen.feed_handpicked_date_margin)));
        dateRv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        dateRv.setAdapter(dateAdapter);

        // recommended users
        recommendUserAdapter = new RecommendUserAdapter(getContext());
        recommendUserRv.setHasFixedSize(true);
        recommendUserRv.addItemDecoration(new SpacingItemDecoration(RecyclerView.HORIZONTAL,
                getResources().getDimensionPixelSize(R.dimen.feed_handpicked_recommend_user_margin_left),
                getResources().getDimensionPixelSize(R.dimen.feed_handpicked_recommend_user_margin_left),
                getResources().getDimensionPixelSize(R.dimen.feed_handpicked_recommend_user_margin)));
        recommendUserRv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        recommendUserRv.setAdapter(recommendUserAdapter);

        // Both lists leave scrolling to their enclosing container instead of taking nested scroll
        // events themselves.
        feedRv.setNestedScrollingEnabled(false);
        recommendUserRv.setNestedScrollingEnabled(false);

        refreshSrl.setOnRefreshListener(this);
        refreshSrl.setOnLoadMoreListener(this);
        // autoRefresh drives the refresh header and calls onRefresh, which starts the three
        // requests in refreshData; loadData is the inherited load step of the base fragment.
        refreshSrl.autoRefresh();
        loadData();
    }

    @OnClick(R.id.date_bg_iv)
    protected void clickDateBg() {
        // The date list's visibility is the single expanded or collapsed flag; the arrow rotation
        // only follows it.
        if (dateRv.getVisibility() == View.GONE) {
            expandDateList();
        } else {
            collapseDateList();
        }
    }

    /**
     * 展开日期list
     */
    private void expandDateList() {
        bgTriangleIv.setVisibility(View.VISIBLE);
        dateRv.setVisibility(View.VISIBLE);

        // Rotates the arrow from 0 to 180 degrees; collapseDateList runs the reverse, so the arrow
        // is flipped exactly while the list is open.
        ObjectAnimator animator = ObjectAnimator.ofFloat(dateExpandIv, "rotation", 0, 180);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(ANIMATION_DURATION);
        animator.start();
    }

    /**
     * 折叠日期list
     */
    private void collapseDateList() {
        bgTriangleIv.setVisibility(View.GONE);
        dateRv.setVisibility(View.GONE);

        ObjectAnimator animator = ObjectAnimator.ofFloat(dateExpandIv, "rotation", 180, 0);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(ANIMATION_DURATION);
        animator.start();
    }

    private void updateDateTitle(String title) {
        // Skipping an unchanged title avoids restarting the width animation; title must not be
        // null here.
        if (title.equals(dateTitleTv.getText().toString())) {
            return;
        }
        // An empty title animates the view down to zero width.
        int newWidth = 0;
        if (!TextUtils.isEmpty(title)) {
            Paint paint = new Paint();
            paint.setStyle(Paint.Style.FILL);
            // Measures the text at the 15px font-size dimension, then adds the title padding; for
            // example, text bounds of 120 px and a padding of 20 px give a target width of 140 px.
            paint.setTextSize(Objects.requireNonNull(getResources()).getDimensionPixelSize(R.dimen.fontsize_15px));
            Rect bounds = new Rect();
            paint.getTextBounds(title, 0, title.length(), bounds);
            newWidth = bounds.width() + getResources().getDimensionPixelSize(R.dimen.feed_handpicked_date_title_padding);
        }

        // Starts from the view's current laid-out width, so each new title animates from the
        // previous width.
        int oldWidth = dateTitleTv.getWidth();
        ObjectAnimator animator = ObjectAnimator.ofInt(dateTitleTv, "width", oldWidth, newWidth);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // The new text is set when the width animation starts, so the old text is gone
                // before the view grows or shrinks.
                dateTitleTv.setText(title);
            }
        });
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(ANIMATION_DURATION);
        animator.start();
    }

    @OnClick(R.id.more_music_tv)
    protected void clickMoreMusic() {
        // Rapid repeated taps are dropped so only one discovery screen opens.
        if (ClickThrottle.isFastClick()) return;
        EventLogger.logEvent("DISCOVER_MORE_MUSIC", null);
        DiscoveryActivity.start(getContext());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the disposables and unregistering here stop later responses and events from
        // reaching the views that unbind has nulled.
        unbinder.unbind();
        disposables.clear();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onRetry() {
        super.onRetry();
        // A retry reloads all three sections, the same as a pull to refresh.
        refreshData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refreshData();
    }

    private void refreshData() {
        loadSelectedInfo();
        // An empty cursor marks this as a first page, so handleFeedList drops the old items.
        loadFeeds("");
        loadRecommendUsers();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Passes the cursor saved from the previous page; a non-empty cursor makes the response
        // append.
        loadFeeds(split);
    }

    private void loadFeeds(String split) {
        // The request carries only date; split is passed to the callbacks to decide how the result
        // is applied.
        disposables.add(ApiClient
                .getInstance()
                .apiService
                .getSelectedVideoList(date)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userFeedList -> onFeedSuccess(split, userFeedList), throwable -> onFeedError(split, throwable)));
    }

    /**
     * Thin wrappers that let the subscribe lambdas pass split through to the handlers.
     */
    private void onFeedSuccess(String split, UserFeedList userFeedList) throws Exception{
        handleFeedList(userFeedList, split);
    }

    private void onFeedError(String split, Throwable throwable) throws Exception {
        handleFeedError(throwable, split);
    }

    private void handleFeedList(UserFeedList userFeedList, String split) {
        dataLoaded = true;
        // Empty split means the response answers a refresh, so the refresh spinner ends and old
        // items are dropped before the new ones are added; otherwise it answers load-more and the
        // items are appended.
        if (TextUtils.isEmpty(split)) {
            refreshSrl.finishRefresh();
            feedAdapter.clear();
        } else {
            refreshSrl.finishLoadMore();
        }

        // Load-more stays enabled only while the response reports more pages.
        refreshSrl.setEnableLoadMore(userFeedList.isHasMore());
        if (!ToastUtils.isEmpty(userFeedList.getFeedList())) {
            feedAdapter.addFeedInfos(userFeedList.getFeedList());
        }
        // Stored as the cursor that the next onLoadMore sends.
        this.split = userFeedList.getNextCursor();
        feedAdapter.notifyDataSetChanged();
        // A title in the response replaces the header title, which is animated only if it differs.
        if (userFeedList.selectedInfo != null) {
            updateDateTitle(userFeedList.selectedInfo.getTitle());
        }

        // The more-music link is shown once any feed page has arrived.
        ViewUtils.setVisibility(moreMusicTv, View.VISIBLE, false);
    }

    private void handleFeedError(Throwable throwable, String split) {
        // Ends whichever spinner matches the failed request, using the same empty-cursor rule as
        // handleFeedList.
        if (TextUtils.isEmpty(split)) {
            refreshSrl.finishRefresh();
        } else {
            refreshSrl.finishLoadMore();
        }
        // When the base fragment's handleError returns true it has handled the error, so the
        // more-music link is hidden and ErrorHandler shows nothing.
        if (super.handleError(throwable)) {
            ViewUtils.setVisibility(moreMusicTv, View.GONE, false);
            return;
        }

        ViewUtils.setVisibility(moreMusicTv, View.VISIBLE, false);
        ErrorHandler.showError(throwable);
    }

    private void loadSelectedInfo() {
        disposables.add(ApiClient.getInstance().apiService.getSelectedInfoList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(selectedInfoList -> applySelectedInfo(selectedInfoList), ErrorHandler::showError));
    }

    private void applySelectedInfo(SelectedInfoList selectedInfoList) throws Exception{
        // The date list is rebuilt from scratch on each refresh, and one empty SelectedInfo is
        // appended after the server's dates, so the list always ends with a blank entry.
        dateAdapter.clear();
        dateAdapter.addDates(selectedInfoList.getSelectedInfos());
        dateAdapter.addDate(new SelectedInfo());
        dateAdapter.notifyDataSetChanged();
    }

    private void loadRecommendUsers() {
        disposables.add(
                ApiClient.getInstance()
                        .apiService
                        .getSelectedUserList()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                userInfoList -> applyRecommendUsers(userInfoList),
                                ErrorHandler::showError));
    }

    private void applyRecommendUsers(UserInfoList userInfoList) throws Exception{
        // Old users are cleared first; with an empty result the hint keeps its space as INVISIBLE
        // while the list is GONE.
        recommendUserAdapter.clearUsers();
        if (ToastUtils.isEmpty(userInfoList.getUserInfos())) {
            recommendHintTv.setVisibility(View.INVISIBLE);
            recommendUserRv.setVisibility(View.GONE);
        } else {
            recommendUserAdapter.addUsers(userInfoList.getUserInfos());
            recommendUserAdapter.notifyDataSetChanged();
            recommendHintTv.setVisibility(View.VISIBLE);
            recommendUserRv.setVisibility(View.VISIBLE);
        }
    }

    private void updateDateText() {
        // Slices the yyyy-MM-dd string: a month of 03 and a day of 07 give "07 " followed by the
        // text of DateUtils2.getMonthName(3).
        String month = date.substring(5, 7);
        String day = date.substring(8, 10);
        day += " " + DateUtils2.getMonthName(Integer.valueOf(month));

        SpannableStringBuilder spannableString = new SpannableStringBuilder(day);
        AbsoluteSizeSpan bigSpan = new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.fontsize_19px));
        // The first two characters, the two-digit day, get the 19px size and the rest, a space and
        // the month name, gets the 12px size; these span ranges assume the day always has two
        // digits.
        spannableString.setSpan(bigSpan, 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        AbsoluteSizeSpan smallSpan = new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.fontsize_12px));
        spannableString.setSpan(smallSpan, 2, day.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        dateTv.setText(spannableString);
    }

    @Override
    public void onMoreClick() {
        Intent intent = new Intent(getContext(), HandPickedDateSelectActivity.class);
        // Request code 1 is the one onActivityResult matches to read the chosen date back.
        startActivityForResult(intent, 1);
        // Sets the enter and exit animations for the screen transition that was just started.
        Objects.requireNonNull(getActivity()).overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_no);
    }

    @Override
    public void onDateClick(SelectedInfo selectedInfo) {
        // The time string uses slashes; turning them into dashes gives the yyyy-MM-dd form that
        // updateDateText slices and loadFeeds sends.
        date = selectedInfo.getTimeStr().replace("/", "-");
        updateDateText();
        updateDateTitle(selectedInfo.getTitle());
        // Triggers onRefresh, which reloads the feed for the new date together with the date list
        // and the users.
        refreshSrl.autoRefresh();
    }

    @Override
    public Bundle getPageParam() {
        return super.getPageParam();
    }

    @Override
    public String getPageName() {
        return "HSRecommendViewController";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    if (data == null) return;
                    // The selection screen returns the chosen day as a serialized SelectedInfo
                    // under "date"; a non-OK result or a missing extra leaves the current date
                    // unchanged.
                    SelectedInfo selectedInfo = (SelectedInfo) data.getSerializableExtra("date");
                    if (selectedInfo != null) {
                        onDateClick(selectedInfo);
                    }
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFeedListUpdate(VideoInfoEvent.VideoInfoUpdateEvent event) {
        // The detail page's update of one work; events without a work are ignored, and so are events arriving before
        // the adapter exists.
        if (event == null || event.feedInfo == null) return;

        if (feedAdapter != null) {
            // The adapter takes a map from item id to new info, so a single-entry map updates just
            // this one work.
            feedAdapter.updateFeedInfos(Collections.singletonMap(event.feedInfo.getItemId(), event.feedInfo));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoNotExistEvent(VideoInfoEvent.VideoNotExistEvent event) {
        // Events without an item id are ignored; otherwise the matching item is removed from the
        // feed list.
        if (event == null || TextUtils.isEmpty(event.itemId)) return;
        if (feedAdapter != null) {
            feedAdapter.removeFeed(event.itemId);
        }
    }
}
