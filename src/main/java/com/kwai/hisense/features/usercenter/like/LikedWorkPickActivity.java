/*
 * Lets the user pick one of their published works or liked works and returns it to the caller
 * together with a message. The intent extra work_type selects the list (0 published, 1 liked)
 * before initView builds a three-column grid on LikedWorkAdapter and triggers an automatic
 * refresh. Refresh and load-more both go through getVideoList: an empty cursor loads the first
 * page and replaces the grid, while mSplitId, saved from each response's next cursor, fetches
 * further pages and appends them. Tapping an item opens a PickedWorkEditPopup, and when its
 * listener fires the chosen work and message become the RESULT_OK extras and the activity
 * finishes.
 */
package com.kwai.hisense.features.usercenter.like;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.drouter.annotation.Router;
import com.zalmevik.components.feed.common.model.FeedInfoList;
import com.zalmevik.components.feed.common.model.UserFeedList;
import com.zalmevik.feature.api.social.im.model.FeedVideoMsg;
import com.zalmevik.feature.apis.common.model.ProfileResponse;
import com.zalmevik.framework.common.ui.ui.view.GlobalEmptyView;
import com.zalmevik.framework.page.ui.base.activity.BaseActivity;
import com.kwai.hisense.features.usercenter.data.UserCenterApiService;
import com.kwai.robust.PatchProxy;
import com.kwai.sun.hisense.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import decoration.GridSpacingItemDecoration;
import app.network3.ErrorManager;
import service.ServiceLocator;
import app.editpopup.PickedWorkEditPopup;
import app.bridge6.UserProfileProvider;

@Router(scheme = "hisense", host = "feed", path = "/user_liked_video")
public class LikedWorkPickActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
    /**
     * Result-intent keys: EXTRA_FEED_INFO holds a FeedVideoMsgInfo built from the chosen work, and
     * EXTRA_MESSAGE holds the message from the popup.
     */
    public static final String EXTRA_MESSAGE = "message";
    public static final String EXTRA_FEED_INFO = "feedInfo";
    public SmartRefreshLayout refreshSrl;
    public GlobalEmptyView emptyView;
    public LikedWorkAdapter workAdapter;
    /**
     * Paging cursor, starting empty and overwritten after every successful response, refreshes
     * included, so load-more always continues from the latest page received.
     */
    public String mSplitId = "";
    /**
     * Read from the intent in onCreate before initView, because the adapter type, the title, the
     * empty-view text and the request choice all depend on it.
     */
    public int workType = 0;
    /**
     * Created on the first tap and reused afterwards; the listener is attached only once at
     * creation.
     */
    public PickedWorkEditPopup mEditPopWindow;

    @SuppressLint("CheckResult")
    public final void getVideoList(final String requestIdentity) {
        if (PatchProxy.applyVoidOneRefs(requestIdentity, this, LikedWorkPickActivity.class, "5")) {
            return;
        }
        Observable source;
        if (workType == 1) {
            source = UserCenterApiService.Companion.getApiService().getLikeVideos(ServiceLocator.getService(UserProfileProvider.class).getCurrentUserId(), requestIdentity);
        } else {
            source = UserCenterApiService.Companion.getApiService().getPublishVideos(ServiceLocator.getService(UserProfileProvider.class).getCurrentUserId(), requestIdentity);
        }
        // Copies the feed list matching workType, the llsid and the next cursor into a
        // UserFeedList, then emits it as a single item.
        source.flatMap((Function<ProfileResponse, Observable>) o -> {
            FeedInfoList userFeedList = new UserFeedList();
            if (workType == 0) {
                userFeedList.feedInfos = o.getFeedInfos();
            } else {
                userFeedList.feedInfos = o.getLikeFeedInfos();
            }
            userFeedList.llsid = o.getLlsid();
            userFeedList.nextCursor = o.getNextCursor();
            return Observable.just(userFeedList);
        }).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((userFeedList) -> {
                    // Runs on the main thread because of observeOn; onRequestComplete comes first
                    // in both outcomes, so the spinner always stops, even on failure.
                    onRequestComplete(TextUtils.isEmpty(requestIdentity));
                    UserFeedList info = (UserFeedList) userFeedList;
                    onRequestSuccess(info, TextUtils.isEmpty(requestIdentity));
                }, throwable -> {
                    onRequestComplete(TextUtils.isEmpty(requestIdentity));
                    // On error the adapter and mSplitId are left unchanged, so a later load-more
                    // asks for the same cursor again.
                    ErrorManager.handleError((Throwable) throwable);
                });
    }

    public final void initView() {
        if (PatchProxy.applyVoid(null, this, LikedWorkPickActivity.class, "2")) {
            return;
        }
        TextView titleTv = findViewById(R.id.text_title);
        View backIv = findViewById(R.id.iv_back);
        RecyclerView worksRv = findViewById(R.id.works_rv);
        refreshSrl = findViewById(R.id.refresh_srl);
        emptyView = findViewById(R.id.empty_view);
        backIv.setOnClickListener(v -> finish());
        // Must come after workType is read, since the adapter type fixes icon behaviour for its
        // lifetime.
        workAdapter = new LikedWorkAdapter(workType);
        workAdapter.setItemListener(feedInfo -> {
            if (mEditPopWindow == null) {
                mEditPopWindow = new PickedWorkEditPopup();
                mEditPopWindow.setListener((feedInfo1, message)-> {
                    FeedVideoMsg.FeedVideoMsgInfo feedVideoMsgInfo = new FeedVideoMsg.FeedVideoMsgInfo();
                    feedVideoMsgInfo.itemId = feedInfo1.getItemId();
                    // The author is null when the work has no author info.
                    feedVideoMsgInfo.author = feedInfo1.getAuthorInfo() != null ? feedInfo1.getAuthorInfo().getNickname() : null;
                    feedVideoMsgInfo.caption = feedInfo1.getCaption();
                    feedVideoMsgInfo.summary = feedInfo1.getSummary();
                    feedVideoMsgInfo.thumbnail = feedInfo1.getCoverUrl();

                    Intent intent = new Intent();
                    intent.putExtra(EXTRA_FEED_INFO, feedVideoMsgInfo);
                    intent.putExtra(EXTRA_MESSAGE, message);
                    setResult(RESULT_OK, intent);
                    finish();
                });
            }
            // Shown over the activity's content view; the popup hands the item back to the
            // listener, which builds the result from it.
            mEditPopWindow.show(feedInfo, findViewById(android.R.id.content));
        });
        worksRv.setLayoutManager(new GridLayoutManager(this, 3));
        // The spacing decoration uses 3 columns to match the GridLayoutManager span count.
        worksRv.addItemDecoration(new GridSpacingItemDecoration(3, this.getResources().getDimensionPixelSize(R.dimen.user_center_works_video_margin), false));
        worksRv.setAdapter(workAdapter);
        titleTv.setText(workType == 0 ? "我的作品" : "赞过的作品");
        emptyView.setClickable(false);
        emptyView.showTipIcon(workType  == 0 ? "还没有作品哦" : "还没有喜欢的作品哦", R.drawable.image_placeholder_moment);

        refreshSrl.setOnRefreshListener(this);
        refreshSrl.setOnLoadMoreListener(this);
        // autoRefresh invokes onRefresh, which makes the first request, so no other code loads
        // data at startup.
        refreshSrl.autoRefresh();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.applyVoidOneRefs(savedInstanceState, this, LikedWorkPickActivity.class, "1")) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_liked_video_pick);
        // Defaults to 0, the published-works list, when the extra is missing.
        workType = getIntent().getIntExtra("work_type", 0);
        initView();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        if (PatchProxy.applyVoidOneRefs(refreshLayout, this, LikedWorkPickActivity.class, "3")) {
            return;
        }
        getVideoList(mSplitId);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        if (PatchProxy.applyVoidOneRefs(refreshLayout, this, LikedWorkPickActivity.class, "4")) {
            return;
        }
        // Hidden before each refresh; onRequestSuccess shows it again only when the refreshed grid
        // is empty.
        emptyView.setVisibility(View.GONE);
        getVideoList("");
    }

    public final void onRequestComplete(boolean isRefresh) {
        if (PatchProxy.isSupport(LikedWorkPickActivity.class) && PatchProxy.applyVoidOneRefs(isRefresh, this, LikedWorkPickActivity.class, "6")) {
            return;
        }
        if (isRefresh) {
            // A refresh and a load-more use different spinners, so the wrong finish call would
            // leave one of them running.
            refreshSrl.finishRefresh();
        } else {
            refreshSrl.finishLoadMore();
        }
    }

    public final void onRequestSuccess(UserFeedList userFeedList, boolean isRefresh) {
        if (PatchProxy.isSupport(LikedWorkPickActivity.class) && PatchProxy.applyVoidTwoRefs(userFeedList, isRefresh, this, LikedWorkPickActivity.class, "7")) {
            return;
        }
        if (refreshSrl != null) {
            // Load-more stays enabled only while the response reports more data.
            refreshSrl.setEnableLoadMore(userFeedList.isHasMore());
        }
        if (isRefresh) {
            workAdapter.setData(userFeedList.getFeedList());
            // Only a refresh can reveal the empty view; appending an empty page never does.
            if (workAdapter.getItemCount() == 0) {
                emptyView.setVisibility(View.VISIBLE);
            }
        } else {
            workAdapter.appendData(userFeedList.getFeedList());
        }
        // Saved after the data is applied; the next onLoadMore passes this cursor to getVideoList.
        mSplitId = userFeedList.getNextCursor();
    }
}
