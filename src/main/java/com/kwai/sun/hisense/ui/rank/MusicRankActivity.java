/*
 * Shows a ranked list of feeds for one piece of music in a two-column grid, loaded page by page
 * from the rank API. The static entry points pack the music name and id, an optional follow id and
 * an optional tag into an Intent, behind a login check; readIntentExtras reads them back, from
 * initPageData and from onNewIntent. Refresh and load-more both go through loadRankList, whose
 * response goes to applyRankResult. That method builds typed RankItem rows in buildItems, hands
 * them to the adapter, keeps nextCursor for the next load-more and reports exposure. Main-thread
 * EventBus handlers keep the adapter's selected feed, feed data, removed videos and follow state
 * in step with events posted elsewhere.
 */
package com.kwai.sun.hisense.ui.rank;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.kwai.module.component.common.utils.GlobalData;
import com.kwai.report.log.ReportLogger;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.base.activity.BaseFragmentActivity;
import com.kwai.sun.hisense.ui.detail.event.QuickControlEvent;
import com.kwai.sun.hisense.ui.detail.model.VideoInfoEvent;
import com.kwai.sun.hisense.ui.event.FollowEvent;
import com.kwai.sun.hisense.ui.feed.model.FeedInfo;
import com.kwai.sun.hisense.ui.imp.model.MusicInfo;
import com.kwai.sun.hisense.ui.imp.model.MusicTagInfo;
import login.LoginManager;
import com.kwai.sun.hisense.ui.main.audio.AudioPlayManager;
import com.kwai.sun.hisense.ui.rank.model.RankInfo;
import com.kwai.sun.hisense.ui.rank.model.RankInfoResp;
import com.kwai.sun.hisense.ui.rank.model.RankItem;
import com.kwai.sun.hisense.ui.record.KtvRecordActivity;
import com.kwai.sun.hisense.ui.view.CustomToolBar;
import com.kwai.sun.hisense.util.FeedUtil;
import com.kwai.sun.hisense.util.log.StatLogger;
import com.kwai.sun.hisense.util.okhttp.ApiClient;
import com.kwai.sun.hisense.util.okhttp.ErrorHandler;
import com.kwai.sun.hisense.util.util.DisplayUtils;
import com.kwai.sun.hisense.util.util.ImmersiveUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velbeno.utility.CollectionUtil;
import com.velbeno.utility.DensityUtil;
import com.velbeno.utility.Log;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MusicRankActivity extends BaseFragmentActivity implements RankPresenter.RankPresenterCallback, OnLoadMoreListener, OnRefreshListener {

    /**
     * Intent extra keys. "follow_id" is written as a literal in openPage, openPageAfterLogin and
     * readIntentExtras instead of through a constant, so renaming it means changing all three.
     */
    private static String MUSIC_NAME = "music_name";
    private static String MUSIC_ID = "music_id";
    private static String KEY_TAG = "music_tag";

    /**
     * The tag's name is passed as the music name. tagInfo must be non-null, because getName is
     * called on it before any check.
     */
    public static void startFromTag(final Context context, String musicId, MusicTagInfo tagInfo) {
        openPage(context, musicId, tagInfo.getName(), tagInfo, null);
    }

    /**
     * Id, name and tag all come from musicInfo, which must be non-null. The tag may be null, and
     * loadRankList then sends the music name as nameTag.
     */
    public static void startFromMusicInfo(final Context context, MusicInfo musicInfo,
                                          String followid) {
        openPage(context, musicInfo.getId(), musicInfo.getName(), musicInfo.getTagInfo(),
                followid);
    }

    public static void openPage(final Context context, String musicId, String musicName,
                                MusicTagInfo tagInfo, String followId) {
        // When LoginManager.login returns true the page opens at once; otherwise the lambda given to it
        // builds the same intent later. openPageAfterLogin takes followId before tagInfo, the
        // reverse of this method's order.
        if (LoginManager.getInstance().login(context, () -> openPageAfterLogin(context, musicId, musicName, followId, tagInfo))) {
            Intent intent = new Intent(context, MusicRankActivity.class);
            intent.putExtra(MUSIC_NAME, musicName);
            intent.putExtra(MUSIC_ID, musicId);
            // A null or empty followId is left out of the intent, so readIntentExtras reads it
            // back as null.
            if (!TextUtils.isEmpty(followId)) {
                intent.putExtra("follow_id", followId);
            }
            // The tag travels as a Serializable extra and is read back with getSerializableExtra,
            // then cast to MusicTagInfo.
            if (tagInfo != null) {
                intent.putExtra(KEY_TAG, tagInfo);
            }
            context.startActivity(intent);
        }
    }

    /**
     * Builds the same intent as the immediate branch of openPage; the two copies must be changed
     * together.
     */
    private static void openPageAfterLogin(final Context context, String musicId, String musicName,
                                           String followId, MusicTagInfo tagInfo) {
        Intent intent = new Intent(context, MusicRankActivity.class);
        intent.putExtra(MUSIC_NAME, musicName);
        intent.putExtra(MUSIC_ID, musicId);
        if (!TextUtils.isEmpty(followId)) {
            intent.putExtra("follow_id", followId);
        }
        if (tagInfo != null) {
            intent.putExtra(KEY_TAG, tagInfo);
        }
        context.startActivity(intent);
    }

    /**
     * The instance hash is appended so that log lines from separate instances of this page can be
     * told apart.
     */
    private String TAG = "MusicRankActivity@" + this.hashCode();

    @BindView(R.id.tool_bar)
    CustomToolBar toolBar;
    @BindView(R.id.refresh_srl)
    SmartRefreshLayout refreshSrl;
    @BindView(R.id.recycler_rv)
    RecyclerView recyclerView;
    @BindView(R.id.sing_iv)
    ImageView mSingIv;
    @BindView(R.id.favor_anim)
    LottieAnimationView mFavorAnim;

    MusicRankAdapter adapter;
    /**
     * Created in onCreate with the same CompositeDisposable that onDestroy clears.
     */
    RankPresenter presenter;

    private String musicName;
    private String musicId;
    private String followId;
    /**
     * Set only from a rank response's rankInfo, so it stays null until one arrives; clickSingIv
     * passes it on as it is.
     */
    private MusicInfo musicInfo;
    private MusicTagInfo musicTagInfo;

    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Cursor returned by the last response; load-more sends it. An empty value marks a first-page
     * request, so an empty next cursor makes the following onLoadMore act like a refresh.
     */
    private String nextCursor = "";
    /**
     * Subtracted from window Y when placing the like animation. It is 0 in immersive mode, where
     * top_head fills the status bar area, and otherwise the status bar height. For example, an
     * icon at window y 300 with a 60 px bar is placed at y 240.
     */
    private int statusBarHeight;

    @OnClick(R.id.sing_iv)
    public void clickSingIv() {
        StatLogger.logEvent("JUST_SING");
        // musicInfo may still be null here if no rank page has loaded yet.
        KtvRecordActivity.show(this, musicInfo, -1,
                followId);
    }

    /**
     * ButterKnife.bind must run before adjustTopHead and initList, because both use bound view
     * fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_rank);
        ButterKnife.bind(this);
        ImmersiveUtils.setImmersive(this, Color.WHITE, true);
        adjustTopHead();
        Log.d(TAG, "follow id " + followId);
        initList();
        presenter = new RankPresenter(this, disposables);
    }

    @Override
    public void initPageData() {
        super.initPageData();
        Intent intent = getIntent();
        readIntentExtras(intent);
    }

    /**
     * Reuses this instance for new extras: it reads them again, calls the refresh layout and
     * scrolls the list back to the first row.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        readIntentExtras(intent);
        Log.d(TAG, "follow id " + followId);
        refreshSrl.j();
        recyclerView.scrollToPosition(0);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // When the base class's quick control bar is already visible, the sing button slides down
        // by 120 dp over 100 ms, as onShowQuickControl does when the player shows.
        if (null != quickControlView && quickControlView.getVisibility() == View.VISIBLE) {
            mSingIv.animate().translationY(DensityUtil.dip2px(this, 120.0F)).setDuration(100).start();
        }
    }

    /**
     * A null intent leaves the fields unchanged. A missing extra becomes null.
     */
    private void readIntentExtras(Intent intent) {
        if (intent != null) {
            musicName = intent.getStringExtra(MUSIC_NAME);
            musicId = intent.getStringExtra(MUSIC_ID);
            followId = intent.getStringExtra("follow_id");
            musicTagInfo = (MusicTagInfo) intent.getSerializableExtra(KEY_TAG);
        }
    }

    /**
     * In immersive mode top_head is sized to screen width by status bar height and shown, so no
     * extra offset is needed. Otherwise it is hidden and statusBarHeight keeps the bar height for
     * onLikeStateChanged.
     */
    private void adjustTopHead() {
        View topHead = findViewById(R.id.top_head);
        if (ImmersiveUtils.isImmersive(this)) {
            topHead.setLayoutParams(new ConstraintLayout.LayoutParams(DisplayUtils.getScreenWidth(this), GlobalData.getStatusBarHeight(this)));
            topHead.setVisibility(View.VISIBLE);
            statusBarHeight = 0;
        } else {
            topHead.setVisibility(View.GONE);
            statusBarHeight = GlobalData.getStatusBarHeight(this);
        }
    }

    private void initList() {
        toolBar.setLeftText(this.getBackStr());
        toolBar.setOnLeftClickListener(this::onBackClick);
        toolBar.setTitle(getString(R.string.music_rank_title));
        // Two-column grid; RankSpanSizeLookup decides how many columns each row takes.
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        RankSpanSizeLookup sz = new RankSpanSizeLookup(this);
        manager.setSpanSizeLookup(sz);
        recyclerView.setLayoutManager(manager);
        adapter = new MusicRankAdapter(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemViewCacheSize(4);
        recyclerView.addItemDecoration(new RankItemDecoration());
        recyclerView.addOnScrollListener(new RankScrollListener(this));
        // disable change animations
        if (recyclerView.getItemAnimator() != null) {
            ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        // This activity handles both pull-to-refresh and load-more, and both callbacks end in
        // loadRankList.
        refreshSrl.setOnRefreshListener(this);
        refreshSrl.setOnLoadMoreListener(this);
        refreshSrl.j();
        adapter.setOnItemClickListener(new RankAdapterListener(this));
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        FeedUtil.flush();
    }

    @Override
    public void onFeedChanged(FeedInfo feedInfo) {
    }

    /**
     * Places the Lottie overlay exactly over the tapped like icon, then sets the icon and the
     * count. Only imgLike is null-checked; feedInfo and txtLikeCount are used directly. Example:
     * an icon at window (100, 300), size 40×40, with statusBarHeight 60 puts the overlay at (100,
     * 240), sized 40×40.
     */
    @Override
    public void onLikeStateChanged(FeedInfo feedInfo, ImageView imgLike, TextView
            txtLikeCount, boolean isSmallImg) {
        if (imgLike == null) {
            return;
        }

        if (mFavorAnim.e()) {
            mFavorAnim.f();
        }

        int[] position = new int[2];
        imgLike.getLocationInWindow(position);
        int w = imgLike.getWidth();
        int h = imgLike.getHeight();

        mFavorAnim.setX(position[0]);
        mFavorAnim.setY(position[1] - statusBarHeight);
        mFavorAnim.getLayoutParams().width = w;
        mFavorAnim.getLayoutParams().height = h;

        // The animation file is chosen by the feed's current liked state, so feedInfo must already
        // hold the new state.
        mFavorAnim.a(feedInfo.isLiked() ? R.raw.like : R.raw.non_like);
        mFavorAnim.d();

        mFavorAnim.a(new FavorAnimListener(this, imgLike));
        mFavorAnim.b();

        // Liked feeds get the light icon and the E52657 colour, others the plain icon and
        // black_38. isSmallImg chooses between the small and card icon variants.
        txtLikeCount.setText(String.valueOf(feedInfo.getLikeCnt()));
        if (feedInfo.isLiked()) {
            imgLike.setImageResource(isSmallImg ? R.drawable.icon_like_card_small_light :
                    R.drawable.icon_card_like_light);
            txtLikeCount.setTextColor(getResources().getColor(R.color.color_E52657));
        } else {
            imgLike.setImageResource(isSmallImg ? R.drawable.icon_like_card_small :
                    R.drawable.icon_card_like);
            txtLikeCount.setTextColor(getResources().getColor(R.color.black_38));
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Uses the cursor stored by the last applyRankResult.
        loadRankList(nextCursor);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // An empty cursor makes loadRankList and its result handlers treat this as a first-page
        // load.
        loadRankList("");
    }

    /**
     * musicId is always sent. With a tag, nameTag and singerTag come from it; without one, only
     * nameTag is sent, set to musicName. cursor is added only when non-empty. The request runs on
     * the io scheduler and its result arrives on the main thread. The lambdas capture cursor so
     * the handlers know whether this was a refresh, and the subscription joins disposables so
     * onDestroy can dispose it.
     */
    private void loadRankList(final String cursor) {
        Map params = new HashMap();
        params.put("musicId", musicId);
        if (musicTagInfo != null) {
            params.put("nameTag", musicTagInfo.getName());
            params.put("singerTag", musicTagInfo.getSinger());
            ReportLogger.log(TAG, "getRankList->" + musicId + "," + musicTagInfo.getName() + "," + musicTagInfo.getSinger());
        } else {
            params.put("nameTag", musicName);
            ReportLogger.log(TAG, "getRankList->" + musicId + ", " + musicName);
        }

        if (!TextUtils.isEmpty(cursor)) {
            params.put("cursor", cursor);
        }

        disposables.add(ApiClient.getInstance().apiService.getRankList(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rankInfoResp -> onRankListLoaded(cursor, rankInfoResp),
                        throwable -> onRankListError(cursor, throwable)));
    }

    private void onRankListLoaded(String cursor, RankInfoResp rankInfoResp) throws Exception {
        applyRankResult(rankInfoResp, cursor);
    }

    private void onRankListError(String cursor, Throwable throwable) throws Exception {
        handleLoadError(throwable, cursor);
    }

    /**
     * Chooses the refresh-layout call by whether cursor is empty, the same split as
     * applyRankResult, before passing the error to ErrorHandler.
     */
    private void handleLoadError(Throwable throwable, String cursor) {
        if (TextUtils.isEmpty(cursor)) {
            refreshSrl.h();
        } else {
            refreshSrl.i();
        }
        ErrorHandler.handle(throwable);
    }

    /**
     * resp must be non-null. A first page replaces musicInfo whenever rankInfo is present; a later
     * page only fills it if it is still null. nextCursor is overwritten every time, even with an
     * empty value.
     */
    private void applyRankResult(RankInfoResp resp, String cursor) {
        boolean isLoadMore = false;
        if (TextUtils.isEmpty(cursor)) {
            if (resp.getRankInfo() != null) {
                musicInfo = resp.getRankInfo().getMusicInfo();
            }
            refreshSrl.h();
        } else {
            isLoadMore = true;
            refreshSrl.i();
        }

        if (musicInfo == null && resp.getRankInfo() != null) {
            musicInfo = resp.getRankInfo().getMusicInfo();
        }

        // The response's hasMore flag goes to the refresh layout.
        refreshSrl.b(resp.isHasMore());
        List<RankItem> rankItems = buildItems(resp.getRankInfo(), isLoadMore);
        adapter.updateItems(rankItems, isLoadMore);
        nextCursor = resp.getNextCursor();
        trackFeedExposure(rankItems);
    }

    /**
     * Only rows of type 1 whose feed passes FeedUtil.isValid are reported. Load-more pages contain
     * no type 1 rows, so a non-empty page of them still reports an empty list. A null or empty
     * rankItems returns before anything is reported.
     */
    private void trackFeedExposure(List<RankItem> rankItems) {
        if (CollectionUtil.isEmpty(rankItems)) {
            return;
        }
        List<FeedInfo> tempList = new ArrayList<>();
        for (RankItem rankItem : rankItems) {
            if (FeedUtil.isValid(rankItem.feedInfo) && rankItem.type == 1) {
                tempList.add(rankItem.feedInfo);
            }
        }
        FeedUtil.reportExposure(tempList, 81);
    }

    // item types: 0 music header, 1 top three of the first page, 2 other feeds, 3 empty
    private List<RankItem> buildItems(RankInfo rankInfo, boolean isLoadMore) {
        // Example: a first page with 5 feeds gives a header row, then ranks 1 to 5 with types 1,
        // 1, 1, 2, 2. A load-more with 3 feeds after last rank 5 gives ranks 6, 7 and 8, all type
        // 2, with no header. A null feed is skipped without using a rank, but it still counts in
        // the index i used for the top-three test.
        List<RankItem> rankItems = new ArrayList<>();
        // The header needs rankInfo's music info and is never added on load-more.
        if (rankInfo != null && rankInfo.getMusicInfo() != null && !isLoadMore) {
            RankItem topItem = new RankItem();
            topItem.type = 0;
            topItem.musicInfo = rankInfo.getMusicInfo();
            topItem.rank = rankInfo.getRank();
            rankItems.add(topItem);
        }

        if (rankInfo != null && rankInfo.getFeedInfos() != null && !rankInfo.getFeedInfos().isEmpty()) {
            int index = 1;
            // Load-more numbering continues from the adapter's last rank. With a null adapter it
            // restarts at 1.
            if (isLoadMore && adapter != null) {
                index = adapter.getLastRank() + 1;
            }
            for (int i = 0; i < rankInfo.getFeedInfos().size(); i++) {
                FeedInfo feedInfo = rankInfo.getFeedInfos().get(i);
                if (feedInfo != null) {
                    RankItem rankItem = new RankItem();
                    if (isLoadMore || i > 2) {
                        rankItem.type = 2;
                    } else {
                        rankItem.type = 1;
                    }
                    rankItem.feedInfo = rankInfo.getFeedInfos().get(i);
                    rankItem.rank = index++;
                    rankItems.add(rankItem);
                }
            }
        } else if (!isLoadMore) {
            RankItem emptyItem = new RankItem();
            emptyItem.type = 3;
            rankItems.add(emptyItem);
        }
        return rankItems;
    }

    /**
     * finish is called directly instead of super. When audio is playing, its feed is posted first
     * so the listener can take over playback.
     */
    @Override
    public void onBackPressed() {
        if (AudioPlayManager.getInstance().getPlayer() != null && AudioPlayManager.getInstance().getPlayer().isPlaying()) {
            EventBus.getDefault().post(new VideoInfoEvent.FeedDetailBackFromOtherPlayerEvent(AudioPlayManager.getInstance().getPlayer().getFeedInfo()));
        }
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing the pending rank requests stops their callbacks from touching views after
        // destroy.
        disposables.clear();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowQuickControl(QuickControlEvent event) {
        if (event.show && AudioPlayManager.getInstance().getPlayer() != null && AudioPlayManager.getInstance().getPlayer().isPlaying()) {
            mSingIv.animate().translationY(DensityUtil.dip2px(this, 120.0F)).setDuration(100).start();
        } else {
            mSingIv.setVisibility(View.VISIBLE);
            mSingIv.animate().translationY(0).setDuration(100).start();
        }
        super.onShowQuickControl(event);
        if (adapter != null && AudioPlayManager.getInstance().getPlayer() != null && AudioPlayManager.getInstance().getPlayer().isPlaying() && !event.closePlayer && event.show) {
            adapter.setSelectedFeed(AudioPlayManager.getInstance().getPlayer().getFeedInfo());
        }
    }

    @Override
    protected int getContentType() {
        return 0;
    }

    @Override
    public String getPageName() {
        return "ACMP_VIDEO_LIST";
    }

    /**
     * song_name comes from the tag name first, then from musicName. With neither, the base class's
     * params are returned.
     */
    @Override
    public Bundle getPageParam() {
        Bundle bundle = new Bundle();
        if (musicTagInfo != null) {
            bundle.putString("song_name", musicTagInfo.getName());
        } else if (!TextUtils.isEmpty(musicName)) {
            bundle.putString("song_name", musicName);
        } else {
            return super.getPageParam();
        }
        return bundle;
    }

    @Override
    public Activity getHostActivity() {
        return this;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNextEvent(VideoInfoEvent.VideoInfoUpdateEvent event) {
        // Highlights the feed named by an update event; null events, feeds or adapter are ignored.
        if (event != null && event.feedInfo != null && adapter != null) {
            adapter.setSelectedFeed(event.feedInfo);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFeedListUpdate(VideoInfoEvent.FeedListUpdateEvent event) {
        // Refreshes the adapter's feeds from the event's map.
        if (event != null && event.feedInfoMap != null && adapter != null) {
            adapter.updateFeeds(event.feedInfoMap);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoNotExistEvent(VideoInfoEvent.VideoNotExistEvent event) {
        // Drops the item whose video no longer exists, matched by item id.
        if (event != null && !TextUtils.isEmpty(event.itemId) && adapter != null) {
            adapter.removeFeed(event.itemId);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FollowEvent event) {
        // Updates the follow state of the target user's rows in the adapter.
        if (event != null && !TextUtils.isEmpty(event.mTargetUserId) && adapter != null) {
            adapter.updateFollowStatus(event.mTargetUserId, event.isFollowed);
        }
    }
}
