/*
 * Drives the lower part of a feed item's detail page: author avatar, nickname and live-room badge,
 * reply, share and gift counts, KTV tags, description and the row of gift-sender avatars. It also
 * handles the clicks there, which open gift dialogs, the user page or a room, and a share sheet
 * offering save, delete, privacy, pin-to-top and report. The host runs initViews, onCreate, onBind
 * and onDestroy in that order, and the constructor supplies the activity, callback and shared
 * feedInfo. Server calls run on the io scheduler, deliver on the main thread and are collected in
 * disposables. EventBus events update or replace feedInfo and redraw the views.
 */
package com.zalmevik.feed.main.detail.presenter;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import analytics.AnalyticsLogger;

import butterknife.BindView;
import butterknife.OnClick;

import com.selnovel.image.KwaiImageView;
import com.zalmevik.component.component.emoji.widget.EmojiTextView;
import com.zalmevik.components.feed.common.model.FeedInfo;
import com.zalmevik.features.feed.main.barrage.module.videosharemaker.VideoShareMakerNew;
import com.zalmevik.feed.main.comment.event.CommentUpdateEvent;
import com.zalmevik.feed.main.comment.event.GiftCountUpdateEvent;
import com.zalmevik.feed.main.common.data.FeedDataClient;
import com.zalmevik.feed.main.common.track.FeedLogHelper;
import com.zalmevik.features.feed.main.detail.FeedDetailActivity;
import com.zalmevik.feed.main.detail.event.DeleteEvent;
import com.zalmevik.feed.main.detail.event.VideoPinTopEvent;
import com.zalmevik.feed.main.detail.event.VideoPrivacyEvent;
import com.zalmevik.feed.main.detail.model.VideoInfoEvent;
import com.zalmevik.feed.main.feed.GalvoVioFragment;
import com.zalmevik.feed.main.feed.GiftShopFragment;
import com.zalmevik.features.feed.main.feed.KwaiShareActivity;
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil;
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView;
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog;
import com.zalmevik.framework.dataclick.util.okhttp.NONE;
import com.zalmevik.framework.page.ui.base.activity.BaseActivity;
import com.kwai.kanas.Kanas;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.component.miniplayer.data.MiniPlayerDataManager;
import com.kwai.sun.hisense.ui.mine.model.GiftHistoryInfoResponse;
import com.kwai.sun.hisense.ui.mine.ui.UserTagView;
import com.kwai.sun.hisense.ui.drabefen.detail.event.DrabeFenVideoPinTopEvent;
import com.kwai.sun.hisense.util.dialog.ShareOperationDialog;
import com.kwai.sun.hisense.util.log.server.ServerLogUtil;
import com.kwai.sun.hisense.util.share.ShareInfo;
import com.smile.gifmaker.mvps.presenter.PresenterV2;
import com.velbeno.utility.TextUtils;

import dialog.DialogBuilder;

import feed.text.FeedTextBinder;

import font.FontUtil;

import ij0.p_2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mode.AppMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import permission.PermissionHelper;

import r0.g_2;

import rank.RankViewHelper;

import app.network3.ErrorManager;

import room.KtvRoomService;

import roomentry.RoomEntryParams;

import service.ServiceLocator;

import com.kwai.sun.hisense.util.util.DisplayUtils;

import service.ImageService;
import service.UserService;

import share.ShareHelper;

import com.kwai.sun.hisense.util.log.server.ShareLogger;

import feed.chains2.SingChainsHelper;

import app.analytics.KanasReporter;

import app.util6.ClickThrottle;
import util.NumberFormatUtil;

import viewmodel.DetailViewModel;

import web.H5Urls;

import widget.CountFormatter;
import app.dialog.ListDialog;

public class DetailNormalPresenter extends PresenterV2 {
    @BindView(R.id.animator_user_in_room)
    public KwaiLottieAnimationView animUserInRoom;
    @BindView(R.id.avatar_image)
    public KwaiImageView mAvatarView;
    @BindView(R.id.close)
    public ImageView mCloseIcon;
    @BindView(R.id.tag_desc)
    public EmojiTextView mDesc;
    @BindView(R.id.follow_each_other)
    public ImageView mFollowEachOther;
    @BindView(R.id.image_like)
    public View mIvFavor;
    @BindView(R.id.image_like_mvp)
    public View mIvMvp;
    @BindView(R.id.text_message_count)
    public TextView mMessageCount;
    @BindView(R.id.text_nick_name)
    public TextView mNickName;
    @BindView(R.id.text_share_count)
    public TextView mShareCount;
    @BindView(R.id.sing_chains_finish_logo)
    public ImageView mSingChainsFinishLogo;
    @BindView(R.id.constraint_label_layout)
    public View mSingChainsLabelLayout;
    @BindView(R.id.text_sing_chains_label)
    public TextView mSingChainsTextView;
    @BindView(R.id.animator_follow_status)
    public KwaiLottieAnimationView tvFollowStatus;
    @BindView(R.id.text_recommend_reason)
    public TextView tvRecommendReason;
    @BindView(R.id.text_user_in_room)
    public TextView tvUserInRoom;
    @BindView(R.id.userTagView)
    public UserTagView viewUserTag;
    /**
     * Has no binding annotation and is assigned in initViews. refreshGalvoVioView casts every
     * child of this frame to KwaiImageView.
     */
    public FrameLayout frameGalvoVioList;
    @BindView(R.id.flRecommendReason)
    public ViewGroup flRecommendReason;
    @BindView(R.id.image_new_user_mark)
    public ImageView ivNewUserMark;
    /**
     * ivGift, tvGiftCount and the gift-rank views are looked up in initViews. ivSingChainsLabel,
     * ivSingChainsArrow, the two KTV tag views and feedRankInfoContainer are looked up from the
     * activity in onCreate.
     */
    public ImageView ivGift;
    public ImageView ivSingChainsArrow;
    public ImageView ivSingChainsLabel;
    public LinearLayout linearGalvoVioList;
    /**
     * These come from activity.findViewById and may be null when the page layout lacks them, so
     * bindVideoInfo checks both before use.
     */
    public View viewMasteringKtv;
    public View viewSmartKtv;
    public TextView tvGiftCount;
    public FrameLayout giftSendPreviewContainer;
    public FrameLayout frameGalvoVioListSend;
    public LinearLayout feedRankInfoContainer;
    public TextView textGalvoVioGiftCount;
    public TextView textGalvoVioExposureCount;
    public ImageView imageGalvoVioExposure;
    /**
     * Created in onCreate and cleared in onDestroy. Every server request in this class is added
     * here, so none can run before onCreate.
     */
    public CompositeDisposable disposables;
    /**
     * Receives share and save progress and results, and supplies the activity used to start
     * sharing, build the share maker and open the report page.
     */
    public final ShareCallback callback;
    /**
     * Set through setHasBarrage. Passed both to the share maker and, as an intent extra, to the
     * share activity.
     */
    public boolean hasBarrage;
    /**
     * Written by checkStorageAndShare before a job starts and read later by videoHandleListener.
     * True means share after rendering; false means save and hand the file back.
     */
    public boolean shareFlag;
    /**
     * Shared, mutable item state. Counts and flags are changed in place here, and
     * onFeedInfoUpdateEvent swaps in a new instance.
     */
    public FeedInfo feedInfo;
    /**
     * Holds the running share or save job so that onDestroy and onSaveAlbumPopupClose can cancel
     * it.
     */
    public VideoShareMakerNew videoShareMaker;
    /**
     * Scoped to the activity through ViewModelProvider, so other components asking the same
     * activity for DetailViewModel get this same instance.
     */
    public DetailViewModel viewModel;
    /**
     * Set to null in onDestroy. Callbacks that arrive after that point would find no activity.
     */
    public FragmentActivity activity;

    /**
     * Continuation of the storage permission request in checkStorageAndShare. The job starts only
     * when granted is true; a denial does nothing. It returns p_2.a in both cases.
     */
    private p_2 onStoragePermissionResult(FeedInfo info, Boolean granted) {

        if (granted) {
            startVideoShare(info);
        }

        return p_2.a;
    }

    /**
     * Receives lifecycle callbacks from VideoShareMakerNew. Each ending (cancel, error or finish)
     * calls callback.onShareComplete so the host can close its progress UI.
     */
    public final VideoShareMakerNew.VideoHandleListener videoHandleListener = new VideoShareMakerNew.VideoHandleListener() {

        // Passing nulls to onShareComplete signals that there is no file to hand over.
        @Override
        public void onCancel() {
            callback.onShareComplete(null, null);
        }

        // shareFlag picks the toast: share failure when sharing, save failure when saving. Both
        // paths then close the progress UI with nulls.
        @Override
        public void onError(int errorCode, @NotNull String message) {
            if (shareFlag) {
                ToastUtil.showToast("分享失败");
            } else {
                ToastUtil.showToast("保存失败");
            }
            callback.onShareComplete(null, null);
        }

        // Share mode closes the progress UI first and then opens the share activity with the
        // rendered path. Save mode passes feedInfo and the path to the callback instead.
        @Override
        public void onFinish(@NotNull String videoPath) {
            if (shareFlag) {
                callback.onShareComplete(null, null);
                startKwaiShare(videoPath);
            } else {
                callback.onShareComplete(feedInfo, videoPath);
            }
        }

        // The percentage text drops the fraction, so 42.7 shows as "42%". The same tip text is
        // sent on every update.
        @Override
        public void onProgress(double progress) {
            callback.updateProgress(progress, (int) progress + "%", "请勿切换后台");
        }

        // Resets the host's progress display to 0 before the first onProgress arrives.
        @Override
        public void onStart() {
            callback.updateProgress(0, "0%", "请勿切换后台");
        }
    };

    /**
     * Bound to frameGalvoVioListSend in onCreate. It opens the gift shop without the throttle the
     * other gift clicks use.
     */
    private void onGiftSendClick(View view) {
        showGiftShopDialog();
    }

    /**
     * Opens the gift shop when both the gift total and the received traffic count are 0, and the
     * rank dialog otherwise. For example, 0 gifts with a traffic count of 5 opens the rank dialog.
     */
    private void onGiftAreaClick(View view) {
        if (ClickThrottle.isFastClick()) {
            return;
        }

        if (feedInfo.getTotalGifts() == 0 && feedInfo.getReceivedTrafficCnt() == 0) {
            showGiftShopDialog();
        } else {
            showGalvoVioDialog();
        }
    }

    /**
     * Shared by the gift icon and the gift count text, both wired in initViews.
     */
    private void onGiftShopClick(View view) {
        if (ClickThrottle.isFastClick()) {
            return;
        }

        showGiftShopDialog();
    }

    /**
     * Does nothing without feedInfo. It passes giftSendPreviewContainer, so initViews must have
     * run first.
     */
    public final void showGiftShopDialog() {
        if (feedInfo == null) {
            return;
        }
        GiftShopFragment.showGiftShop(activity.getSupportFragmentManager(), feedInfo.getItemId(), feedInfo, giftSendPreviewContainer, false);
    }

    /**
     * Needs feedInfo and passes the item id, llsid and preview container to the rank dialog.
     */
    public final void showGalvoVioDialog() {
        if (feedInfo == null) {
            return;
        }

        GalvoVioFragment.showRankDialog(activity.getSupportFragmentManager(), feedInfo.getItemId(), feedInfo.getLlsid(), feedInfo, giftSendPreviewContainer);
    }

    /**
     * Implemented by the host. getActivity may return null; startKwaiShare checks for that and
     * returns, while other users call it directly.
     */
    public interface ShareCallback {
        void updateProgress(double progress, String progressText, String progressTips);

        void onShareComplete(FeedInfo videoInfo, String url);

        Activity getActivity();
    }

    /**
     * Builds an intent carrying the item id, the rendered video path, a fixed share type and
     * hasBarrage.
     */
    public final void startKwaiShare(String videoPath) {
        if (callback.getActivity() == null) {
            return;
        }
        Intent intent = new Intent(callback.getActivity(), KwaiShareActivity.class);
        intent.putExtra("share_item_id", feedInfo.getItemId());
        intent.putExtra("share_video_url", videoPath);
        intent.putExtra("share_type", "KWAI");
        intent.putExtra("share_has_barrage", hasBarrage);
        callback.getActivity().startActivity(intent);
    }

    /**
     * Its only caller is onSingChainsClick, which uses it when the item has chain data.
     */
    public final void setSolitaireLoading() {
        viewModel.setLoading(true);
    }

    /**
     * Logs the share and then raises the local share count and redraws it before the job runs. The
     * count therefore rises even if the job is later cancelled or fails. Each call creates a new
     * share maker and stores it in videoShareMaker.
     */
    public final void startVideoShare(FeedInfo videoInfo) {
        ServerLogUtil.reportLogs(ServerLogUtil.buildLogMap(videoInfo));
        feedInfo.shareCnt += 1;
        CountFormatter.setCountText(mShareCount, feedInfo.shareCnt, "分享");
        videoShareMaker = new VideoShareMakerNew(callback.getActivity(), videoInfo);
        videoShareMaker.share(videoHandleListener, hasBarrage);
    }

    /**
     * The view model comes from the activity scope, so it must be a ViewModelStoreOwner;
     * FragmentActivity is one.
     */
    public DetailNormalPresenter(FragmentActivity activity, ShareCallback callback, FeedInfo videoInfo, int likeCount) {
        feedInfo = videoInfo;
        this.callback = callback;
        this.activity = activity;
        this.viewModel = new ViewModelProvider(activity).get(DetailViewModel.class);
    }

    /**
     * Delegates to the description view, so it reflects the tags last bound by FeedTextBinder.
     */
    public int getTagCount() {
        return mDesc.getTagCnt();
    }

    /**
     * Runs after the base class binding. All view filling goes through bindVideoInfo, which is
     * also rerun when feedInfo is replaced.
     */
    @Override
    public void onBind() {
        super.onBind();
        bindVideoInfo();
    }

    /**
     * Looks the gift views up inside the given root. The gift icon and its count share one
     * throttled click handler that opens the gift shop.
     */
    @Override
    public void initViews(View object) {
        super.initViews(object);
        ivGift = (ImageView) object.findViewById(R.id.iv_gift);
        tvGiftCount = (TextView) object.findViewById(R.id.tv_gift_count);
        giftSendPreviewContainer = object.findViewById(R.id.gift_send_preview_view_container);
        frameGalvoVioList = object.findViewById(R.id.frame_gift_rank_list);
        linearGalvoVioList = object.findViewById(R.id.linear_gift_rank_list);
        textGalvoVioGiftCount = object.findViewById(R.id.text_gift_rank_gift_count);
        textGalvoVioExposureCount = object.findViewById(R.id.text_gift_rank_exposure_count);
        imageGalvoVioExposure = object.findViewById(R.id.image_gift_rank_exposure_count);
        frameGalvoVioListSend = object.findViewById(R.id.frame_gift_rank_list_send);
        ivGift.setOnClickListener(this::onGiftShopClick);
        tvGiftCount.setOnClickListener(this::onGiftShopClick);
    }

    /**
     * Returns early on a null feedInfo. The author block, counts, tags, description and newbie
     * mark are set on every call, and the gift history is then refetched. Because
     * onFeedInfoUpdateEvent also calls this, each update event issues a new request.
     */
    public final void bindVideoInfo() {
        if (null == feedInfo) {
            return;
        }

        if (feedInfo.getAuthorInfo() != null) {
            if (null != mAvatarView) {
                // Requests a 28dp by 28dp thumbnail of the author's head image to match the avatar
                // size.
                String avatarUrl = ServiceLocator.INSTANCE.getService(ImageService.class).getThumbnailUrl(feedInfo.getAuthorInfo().getHeadUrl(), DisplayUtils.dpToPx(28f), DisplayUtils.dpToPx(28f));
                mAvatarView.setImageUrl(avatarUrl);
            }
            // When the author has room info, the text badge is shown and the animated indicator
            // plays only outside lite mode. Without room info, both stay INVISIBLE, which keeps
            // their space in the layout.
            if (feedInfo.getAuthorInfo() != null && feedInfo.getAuthorInfo().roomInfo != null) {
                if (!AppMode.INSTANCE.isLiteMode()) {
                    animUserInRoom.setVisibility(View.VISIBLE);
                    animUserInRoom.playAnimation();
                } else {
                    animUserInRoom.setVisibility(View.INVISIBLE);
                }
                tvUserInRoom.setVisibility(View.VISIBLE);
            } else {
                animUserInRoom.setVisibility(View.INVISIBLE);
                tvUserInRoom.setVisibility(View.INVISIBLE);
            }

            mNickName.setText(feedInfo.getAuthorInfo().getNickname());
            SingChainsHelper.INSTANCE.bindLogo(feedInfo, mSingChainsFinishLogo, 0);
            // The mutual-follow icon is hidden in both branches.
            mFollowEachOther.setVisibility(View.GONE);

            bindSingChainsLabel();
            // The listener is set again on each bind. It acts only when the item has chain data.
            mSingChainsLabelLayout.setOnClickListener(this::onSingChainsClick);
            // Shown when the province or the city is non-empty. The text joins them with a space,
            // so province A and city B give "A B".
            if (feedInfo.locationInfo != null && (!android.text.TextUtils.isEmpty(feedInfo.locationInfo.getProvince()) || !android.text.TextUtils.isEmpty(feedInfo.locationInfo.getCity()))) {
                flRecommendReason.setVisibility(View.VISIBLE);
                tvRecommendReason.setText(feedInfo.locationInfo.getProvince() + " " + feedInfo.locationInfo.getCity());
                flRecommendReason.setOnClickListener(DetailNormalPresenter::onRecommendReasonClick);
            } else {
                flRecommendReason.setVisibility(View.INVISIBLE);
                tvRecommendReason.setText("");
            }
            // The second argument is true only when getShowMark() returns 0.
            viewUserTag.bindAuthorInfo(feedInfo.getAuthorInfo(), feedInfo.getAuthorInfo().getShowMark() == 0);
        } else {
            mFollowEachOther.setVisibility(View.GONE);
        }

        // Each count is rendered with its own label text through CountFormatter.
        CountFormatter.setCountText(mMessageCount, feedInfo.getTotalReplyCnt(), "评论");
        CountFormatter.setCountText(mShareCount, feedInfo.shareCnt, "分享");
        CountFormatter.setCountText(tvGiftCount, feedInfo.getTotalGifts(), "送礼");
        ivGift.setVisibility(View.VISIBLE);
        tvGiftCount.setVisibility(View.VISIBLE);

        // The smart KTV tag is only shown when the mastering KTV tag is not
        boolean hideTag = false;
        if (viewMasteringKtv != null) {
            // Bit 2 of videoFlag controls the mastering tag and bit 1 the smart tag. With
            // videoFlag 3 only the mastering tag shows; with 1 only the smart tag shows; with 0
            // neither does.
            if ((feedInfo.videoFlag & 2L) > 0) {
                hideTag = true;
                viewMasteringKtv.setVisibility(View.VISIBLE);
            } else {
                viewMasteringKtv.setVisibility(View.GONE);
            }
            viewMasteringKtv.setOnClickListener(this::onHelpClick);
        }
        if (viewSmartKtv != null) {
            if ((feedInfo.videoFlag & 1L) > 0 && !hideTag) {
                viewSmartKtv.setVisibility(View.VISIBLE);
            } else {
                viewSmartKtv.setVisibility(View.GONE);
            }
            viewSmartKtv.setOnClickListener(this::onNoticeClick);
        }

        FeedTextBinder.bindDescription(mDesc, feedInfo);
        // The newbie mark needs isNewbieItem, an author, and an author with no drabeFenInfo. If
        // any of these fails, the mark is GONE.
        ivNewUserMark.setVisibility(feedInfo.isNewbieItem && feedInfo.getAuthorInfo() != null && (feedInfo.getAuthorInfo().drabeFenInfo == null) ? View.VISIBLE : View.GONE);

        loadGalvoVio();
    }

    /**
     * Fetches the gift board for this item with an empty third argument. The result is applied on
     * the main thread and errors are dropped.
     */
    public final void loadGalvoVio() {
        disposables.add(FeedDataClient.INSTANCE.getRxService().getGalvoVioHistory("videoGiftBoard", feedInfo.getItemId(), "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onGalvoVioLoaded, DetailNormalPresenter::onGalvoVioError));
    }

    private static void onGalvoVioError(Throwable throwable) throws Exception {
        // Errors are ignored.
    }

    /**
     * Replaces the cached sender list in place, so other holders of the same list see the new
     * senders. Nothing happens when the response or the local list is null, and then the avatars
     * keep their old state.
     */
    private void onGalvoVioLoaded(GiftHistoryInfoResponse giftHistoryInfoResponse) throws Exception {
        if (giftHistoryInfoResponse.gifts != null && feedInfo.giftInfo != null && feedInfo.giftInfo.giftSenders != null) {
            feedInfo.giftInfo.giftSenders.clear();
            feedInfo.giftInfo.giftSenders.addAll(giftHistoryInfoResponse.gifts);

            refreshGalvoVioView();
        }
    }

    /**
     * Opens the help page in the in-app webview with an empty title. This is the smart KTV tag's
     * handler.
     */
    private void onNoticeClick(View view) {
        ServiceLocator.INSTANCE.route("hisense://common/webview")
                .withParam("web_view_url", H5Urls.HELP_URL)
                .withParam("web_view_title", "")
                .open(activity);
    }

    /**
     * Handler for the mastering KTV tag. It opens the same help page as onNoticeClick.
     */
    private void onHelpClick(View view) {
        ServiceLocator.INSTANCE.route("hisense://common/webview")
                .withParam("web_view_url", H5Urls.HELP_URL)
                .withParam("web_view_title", "")
                .open(activity);

    }

    private static void onRecommendReasonClick(View view) {
    }

    /**
     * The registration check makes a repeated onCreate harmless, since EventBus throws when the
     * same subscriber registers twice.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // disposables is created here, and bindVideoInfo uses it through loadGalvoVio. onCreate
        // must therefore run before onBind.
        disposables = new CompositeDisposable();
        ((ViewGroup.MarginLayoutParams) mIvFavor.getLayoutParams()).topMargin = DisplayUtils.dpToPx(4f);
        ((ViewGroup.MarginLayoutParams) mIvFavor.getLayoutParams()).bottomMargin = DisplayUtils.dpToPx(8f);
        // Sets the like icon's margins to 4dp on top and 8dp at the bottom. requestLayout makes
        // the changed layout params take effect.
        mIvFavor.requestLayout();

        // These views are looked up in the whole activity rather than the presenter's root, so
        // they may belong to the page outside this presenter's view.
        ivSingChainsLabel = activity.findViewById(R.id.image_sing_chains_label_tips);
        viewSmartKtv = activity.findViewById(R.id.view_smart_ktv);
        viewMasteringKtv = activity.findViewById(R.id.view_mastering_ktv);
        ivSingChainsArrow = activity.findViewById(R.id.image_sing_chains_label_arrow);
        feedRankInfoContainer = activity.findViewById(R.id.linear_feed_rank_info_container);
        // Depends on initViews having already assigned these gift views; otherwise these calls
        // would fail on null.
        frameGalvoVioList.setOnClickListener(this::onGiftAreaClick);
        linearGalvoVioList.setOnClickListener(this::onGiftAreaClick);
        frameGalvoVioListSend.setOnClickListener(this::onGiftSendClick);
    }

    /**
     * Created lazily by refreshGalvoVioView and never rebuilt once set, so the pulse starts once
     * per presenter. onDestroy cancels them.
     */
    public ObjectAnimator scaleXAnimator = null;
    public ObjectAnimator scaleYAnimator = null;

    /**
     * Stops the animators, cancels any share job and clears disposables so no request result
     * reaches views after teardown. It then drops the activity and unregisters from EventBus.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != scaleXAnimator) {
            scaleXAnimator.cancel();
        }
        if (null != scaleYAnimator) {
            scaleYAnimator.cancel();
        }

        if (videoShareMaker != null) {
            videoShareMaker.cancel();
            videoShareMaker = null;
        }
        disposables.clear();
        activity = null;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Bound to the nickname text, despite its name. It is throttled, opens the author's user
     * center and logs the click with page name, llsid, item id and cid.
     */
    @OnClick(R.id.text_nick_name)
    public void clickAvatar() {
        if (ClickThrottle.isFastClick()) {
            return;
        }
        if (null != feedInfo && feedInfo.getAuthorInfo() != null) {
            ServiceLocator.INSTANCE.route("hisense://user/user_center").withParam("userId", feedInfo.getAuthorInfo().getId()).open(activity);
            AnalyticsLogger.logAvatarClick(feedInfo.getAuthorInfo().getId(), Kanas.get().getCurrentPageName(), feedInfo.getLlsid(),feedInfo.getItemId(),feedInfo.cid);

        }
    }

    /**
     * When the author is in a room, tapping the avatar enters that room using the room's own
     * fields plus fixed 0, two empty strings and false. Otherwise it falls back to clickAvatar and
     * the user page.
     */
    @OnClick(R.id.avatar_image)
    public void clickAvatarImage() {
        if (null != feedInfo && feedInfo.getAuthorInfo() != null && feedInfo.getAuthorInfo().roomInfo != null) {
            ServiceLocator.INSTANCE.getService(KtvRoomService.class).enterRoom(
                    new RoomEntryParams(activity
                            , feedInfo.getAuthorInfo().roomInfo.roomId
                            , feedInfo.getAuthorInfo().roomInfo.title
                            , feedInfo.getAuthorInfo().roomInfo.roomType
                            , feedInfo.getAuthorInfo().roomInfo.rtcToken
                            , feedInfo.getAuthorInfo().roomInfo.creator
                            , feedInfo.getAuthorInfo().roomInfo.sceneType
                            , 0
                            , ""
                            , ""
                            , false
                            , feedInfo.getAuthorInfo().roomInfo.llsid
                            , feedInfo.getAuthorInfo().roomInfo.cid));
        } else {
            clickAvatar();
        }
    }

    /**
     * Finishes the activity only when it is a FeedDetailActivity. In any other host, the close
     * icon does nothing.
     */
    @OnClick(R.id.close)
    public void close() {
        if (activity instanceof FeedDetailActivity) {
            activity.finish();
        }
    }

    /**
     * Builds the operation row and then shows the share dialog. Save always comes first. Owners
     * then get delete, copy link, privacy and pin-to-top; other users get copy link and report. A
     * band pin item is appended when the band conditions hold.
     */
    @OnClick({R.id.text_share_count, R.id.image_share, R.id.text_share_des, R.id.iv_more})
    public void showMoreDialog() {
        if (ClickThrottle.isFastClick()) {
            return;
        }

        // A publicFlag of 0 counts as private. This flag and the two pin flags are read once here,
        // so the actions chosen in the dialog use the state from when it opened.
        boolean isPrivate = feedInfo.getPublicFlag() == 0;
        boolean isPinTop = feedInfo.pinTop;
        boolean isBandPinTop = feedInfo.bandPinTop;
        final List<ShareOperationDialog.OperationWrapper> operations = new ArrayList<>();
        View recordView = LayoutInflater.from(activity).inflate(R.layout.share_item, activity.findViewById(android.R.id.content),
                false);
        ((ImageView) recordView.findViewById(R.id.share_item_icon)).setImageResource(R.drawable.icon_download);
        ((TextView) recordView.findViewById(R.id.share_item_title)).setText(R.string.menu_record);
        operations.add(new ShareOperationDialog.OperationWrapper(recordView, this::onRecordClick));

        // Ownership means the author id equals the current user id. The same test repeats below
        // for the pin-to-top item.
        if (feedInfo.getAuthorInfo() != null && feedInfo.getAuthorInfo().getId().equals(ServiceLocator.INSTANCE.getService(UserService.class).getCurrentUserId())) {
            View deleteView = createShareItem(R.drawable.icon_operation_delete, R.string.delete_video);
            operations.add(new ShareOperationDialog.OperationWrapper(deleteView, this::showDeleteDialog));

            View copyLinkItem = createShareItem(R.drawable.icon_operation_copy_link, R.string.menu_copy_link);
            ShareOperationDialog.OperationWrapper copyLinkOpt = new ShareOperationDialog.OperationWrapper(copyLinkItem, DetailNormalPresenter::onOwnerCopyLinkClick);
            copyLinkOpt.setChecked(true);
            operations.add(copyLinkOpt);

            // The icon and label name the action to take: "make public" when the item is private,
            // "make private" otherwise.
            View privateView = createShareItem(
                    isPrivate ? R.drawable.icon_detail_public : R.drawable.icon_detail_private,
                    isPrivate ? R.string.public_video : R.string.private_video
            );
            operations.add(new ShareOperationDialog.OperationWrapper(privateView, v -> onPublicToggleClick(isPrivate, isPinTop, v)));
        } else {
            View copyLinkItem = createShareItem(R.drawable.icon_operation_copy_link, R.string.menu_copy_link);
            ShareOperationDialog.OperationWrapper copyLinkOpt = new ShareOperationDialog.OperationWrapper(copyLinkItem, DetailNormalPresenter::onGuestCopyLinkClick);
            copyLinkOpt.setChecked(true);
            operations.add(copyLinkOpt);

            View complainView = createShareItem(R.drawable.icon_operation_report, R.string.menu_complain);
            operations.add(new ShareOperationDialog.OperationWrapper(complainView, this::openReport));
        }

        if (feedInfo.getAuthorInfo() != null && feedInfo.getAuthorInfo().getId().equals(ServiceLocator.INSTANCE.getService(UserService.class).getCurrentUserId())) {
            View pinTopView = LayoutInflater.from(activity).inflate(R.layout.share_item, activity.findViewById(android.R.id.content),
                    false);
            ((ImageView) pinTopView.findViewById(R.id.share_item_icon)).setImageResource(isPinTop ? R.drawable.icon_detail_cancel_pin_top : R.drawable.icon_detail_pin_top);
            ((TextView) pinTopView.findViewById(R.id.share_item_title)).setText(isPinTop ? "取消置顶" : "置顶");
            // The lambda captures the flags from dialog open, so the toggle direction is fixed
            // even if the item changes while the dialog is up.
            operations.add(new ShareOperationDialog.OperationWrapper(pinTopView, v -> onPinTopToggleClick(isPinTop, isPrivate, v)));
        }

        // Requires a work item, a user who is band admin or member, an author with drabeFenInfo,
        // and a passing TextUtils.d check on the user's band id and the author's band id.
        if (feedInfo.isUserWorkType() && (ServiceLocator.INSTANCE.getService(UserService.class).isBandAdmin() || ServiceLocator.INSTANCE.getService(UserService.class).isBandMember()) && feedInfo.getAuthorInfo() != null
                && feedInfo.getAuthorInfo().drabeFenInfo != null && TextUtils.d(ServiceLocator.INSTANCE.getService(UserService.class).getBandId(), feedInfo.getAuthorInfo().drabeFenInfo.bandId)) {
            View drabeFenPinView = LayoutInflater.from(activity).inflate(R.layout.share_item, activity.findViewById(android.R.id.content),
                    false);
            ((ImageView) drabeFenPinView.findViewById(R.id.share_item_icon)).setImageResource(isBandPinTop ? R.drawable.icon_super_team_cancel_pin_top : R.drawable.icon_super_team_pin_top);
            ((TextView) drabeFenPinView.findViewById(R.id.share_item_title)).setText(isBandPinTop ? "取消置顶" : "置顶");
            operations.add(new ShareOperationDialog.OperationWrapper(drabeFenPinView, v -> onDrabeFenPinToggleClick(isBandPinTop, v)));
        }

        // shareType is fixed at 1, and userId falls back to an empty string when there is no
        // author.
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.itemId = feedInfo.getItemId();
        shareInfo.userId = feedInfo.getAuthorInfo() != null ? feedInfo.getAuthorInfo().getId() : "";
        shareInfo.shareType = 1;
        shareInfo.feedInfo = feedInfo;

        ShareHelper.showShareDialog(activity, shareInfo, ServerLogUtil.buildLogMap(feedInfo),
                ShareLogger.buildLogInfo(feedInfo.getItemId(), feedInfo.getLlsid()
                        , feedInfo.cid, feedInfo.getAuthorRelationship(), feedInfo), operations
                , new ShareOperationDialog.ShareListener() {
                    // Share mode: checkStorageAndShare renders the video and then hands it to the
                    // share activity.
                    @Override
                    public void onKwaiShareClick() {
                        checkStorageAndShare(feedInfo, true);
                    }

                    // Other share channels raise only the local count here; no rendering happens.
                    @Override
                    public void onOtherShareClick() {
                        feedInfo.shareCnt += 1;
                        CountFormatter.setCountText(mShareCount, feedInfo.shareCnt, "分享");
                    }
                });
    }

    /**
     * Logs the tap, then starts the save path, with shareFlag false, through the same storage
     * check used for sharing.
     */
    private void onRecordClick(View view) {
        trackRecordClick();

        checkStorageAndShare(feedInfo, false);
    }

    /**
     * is_author is 1 only when the author exists and the TextUtils.d check on the author id and
     * current user id passes; otherwise it is 0.
     */
    public final void trackRecordClick() {
        int isCreator = 0;
        if (feedInfo != null && feedInfo.getAuthorInfo() != null) {
            isCreator = TextUtils.d(feedInfo.getAuthorInfo().getId(), ServiceLocator.INSTANCE.getService(UserService.class).getCurrentUserId()) ? 1 : 0;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("is_author", isCreator);
        bundle.putString("item_id", feedInfo.getItemId());
        bundle.putString("llsid", feedInfo.getLlsid());
        KanasReporter.reportOperationTaskWithParams("RECORD_SCREEN_DOWNLOAD_BUTTON", bundle);
    }

    /**
     * shareFlag is stored before anything else because the listener reads it when the job ends.
     * When c0.b_2.a returns nonzero, the storage permission is requested and the job continues in
     * onStoragePermissionResult. That path casts activity to BaseActivity.
     */
    @SuppressLint("CheckResult")
    public final void checkStorageAndShare(FeedInfo videoInfo, boolean share) {
        this.shareFlag = share;
        if (c0.b_2.a(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != 0) {
            PermissionHelper.INSTANCE.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    (BaseActivity) activity, granted -> onStoragePermissionResult(videoInfo, granted));
        } else {
            startVideoShare(videoInfo);
        }
    }

    /**
     * Must be set before a share starts, since startVideoShare and startKwaiShare read it at call
     * time.
     */
    public void setHasBarrage(boolean hasBarrage) {
        this.hasBarrage = hasBarrage;
    }

    /**
     * Logs the close and cancels the running job. Clearing the reference lets a later share create
     * a fresh maker.
     */
    public void onSaveAlbumPopupClose() {
        Bundle bundle = new Bundle();
        bundle.putString("click_area", "close");
        KanasReporter.reportOperationTaskWithParams("VIDEO_SAVE_ALBUM_POPUP", bundle);
        if (videoShareMaker != null) {
            videoShareMaker.cancel();
            videoShareMaker = null;
        }
    }

    /**
     * A private item is made public at once. A public item that is pinned is refused with a toast.
     * Otherwise the user confirms in a list dialog before it goes private.
     */
    private void onPublicToggleClick(boolean isPrivate, boolean pinTop, View view) {
        if (isPrivate) {
            updatePublicFlag(true);
        } else {
            if (pinTop) {
                ToastUtil.showToast("取消置顶后才可以设置私密哦～");
                return;
            }
            ArrayList<ListDialog.Item> items = new ArrayList<>();
            items.add(new ListDialog.Item(R.string.sure));
            ListDialog listDialog = new ListDialog(activity);
            listDialog.setItems(items);
            listDialog.setTitle(R.string.set_private_hint);
            listDialog.setOnItemSelectedListener(this::onSetPrivateConfirm).show();
        }
    }

    /**
     * Only the single sure item triggers the change; the item's string id is what arrives as
     * which.
     */
    private void onSetPrivateConfirm(DialogInterface dialog, int which) {
        if (which == R.string.sure) {
            updatePublicFlag(false);
        }
    }

    /**
     * true sends publicFlag 1 and is passed when the item is currently private; false sends 0.
     * Errors go to ErrorManager, and success is handled in onPublicFlagUpdated.
     */
    public final void updatePublicFlag(boolean isPrivate) {
        HashMap params = new HashMap<>();
        params.put("itemId", feedInfo.getItemId());
        params.put("publicFlag", isPrivate ? 1 : 0);
        disposables.add(
                FeedDataClient.INSTANCE.getRxService()
                        .videoPublic(params)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(result -> onPublicFlagUpdated(isPrivate, result), DetailNormalPresenter::onPublicFlagError)
        );
    }

    /**
     * Stores the same flag locally, shows the matching toast and posts VideoPrivacyEvent so other
     * screens can follow.
     */
    private void onPublicFlagUpdated(boolean isPrivate, NONE result) throws Exception {
        feedInfo.setPublicFlag(isPrivate ? 1 : 0);
        if (isPrivate) {
            ToastUtil.showToast("作品已取消私密");
        } else {
            ToastUtil.showToast("设置成功");
        }
        EventBus.getDefault().post(new VideoPrivacyEvent(feedInfo.getItemId(), isPrivate));
    }

    private static void onPublicFlagError(Throwable throwable) throws Exception {
        ErrorManager.handleError(throwable);
    }

    /**
     * Uses the callback's activity rather than the presenter's field.
     */
    private void openReport(View view) {
        ServiceLocator.INSTANCE.route("hisense://common/webview")
                .withParam("web_view_url", buildReportUrl(feedInfo))
                .open(callback.getActivity());
    }

    /**
     * The type parameter is added only for work or moment items. For any other type, "&itemId="
     * follows the "?" directly. Nickname and avatar are added only when the author info is
     * present.
     */
    public final String buildReportUrl(FeedInfo videoInfo) {
        StringBuilder builder = new StringBuilder(H5Urls.getBaseUrl() + "app/report/index.html?");
        if (videoInfo.isUserWorkType()) {
            builder.append("type=work");
        } else if (videoInfo.isUserDynamicType()) {
            builder.append("type=moment");
        }
        // A work item with id 42 and an author yields
        // "...index.html?type=work&itemId=42&nickName=<name>&avatar=<url>".
        builder.append("&itemId=").append(videoInfo.getItemId());
        if (videoInfo.getAuthorInfo() != null) {
            builder.append("&nickName=").append(videoInfo.getAuthorInfo().getNickname());
            builder.append("&avatar=").append(videoInfo.getAuthorInfo().getHeadUrl());
        }

        return builder.toString();
    }

    /**
     * Asks for confirmation before any delete request is sent.
     */
    private void showDeleteDialog(View view) {
        ArrayList<ListDialog.Item> items = new ArrayList<>();
        items.add(new ListDialog.Item(R.string.sure));
        ListDialog listDialog = new ListDialog(activity);
        listDialog.setItems(items);
        listDialog.setTitle(R.string.delete_video_hint);
        listDialog.setOnItemSelectedListener(this::onDeleteConfirm).show();
    }

    /**
     * Like onSetPrivateConfirm, it compares which against the sure item's string id.
     */
    private void onDeleteConfirm(DialogInterface dialog, int which) {
        if (which == R.string.sure) {
            requestDeleteVideo();
        }
    }

    private static void onOwnerCopyLinkClick(View view) {
    }

    private static void onGuestCopyLinkClick(View view) {
    }

    /**
     * Sends only the item id. Success and errors go to onDeleteSuccess and onDeleteError on the
     * main thread.
     */
    public final void requestDeleteVideo() {
        HashMap params = new HashMap<>();
        params.put("itemId", feedInfo.getItemId());
        disposables.add(
                FeedDataClient.INSTANCE.getRxService()
                        .deleteVideoInfo(params)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onDeleteSuccess, DetailNormalPresenter::onDeleteError)
        );

    }

    /**
     * Posts DeleteEvent for listeners, removes the item from the mini player playlist keyed by the
     * constant 4 and the current user id, and refreshes the user service.
     */
    private void onDeleteSuccess(NONE none) throws Exception {
        EventBus.getDefault().post(new DeleteEvent(feedInfo.getItemId()));
        MiniPlayerDataManager.Companion.getInstance().removePlaylistItem(4, ServiceLocator.INSTANCE.getService(UserService.class).getCurrentUserId(), feedInfo);
        ServiceLocator.INSTANCE.getService(UserService.class).refresh();
    }

    private static void onDeleteError(Throwable throwable) throws Exception {
        ErrorManager.handleError(throwable);
    }

    /**
     * Inflates with the content view as parent only for layout params; attachToRoot is false, so
     * the caller places the view.
     */
    public final View createShareItem(@DrawableRes int resId, @StringRes int textId) {
        View item = LayoutInflater.from(activity).inflate(R.layout.share_item, activity.findViewById(android.R.id.content),
                false);
        ((ImageView) item.findViewById(R.id.share_item_icon)).setImageResource(resId);
        ((TextView) item.findViewById(R.id.share_item_title)).setText(textId);
        return item;
    }

    /**
     * Pinned items go straight to the unpin confirmation. Unpinned items are logged and refused
     * while private. The confirmation text names the action to be taken.
     */
    private void onPinTopToggleClick(boolean isPinTop, boolean isPrivate, View view) {
        if (isPinTop) {
           AnalyticsLogger.logPinTopToggleOn(feedInfo.getItemId(),feedInfo.getLlsid());
        } else {
            AnalyticsLogger.logPinTopToggleOff(feedInfo.getItemId(),feedInfo.getLlsid());
            if (isPrivate) {
                ToastUtil.showToast("解除私密后才可以置顶哦～");
                return;
            }
        }
        DialogBuilder dialogBuilder = new AlertDialog.Builder(activity);
        ((AlertDialog.Builder) ((AlertDialog.Builder) dialogBuilder.setMessage("是否" + (isPinTop ? "取消置顶" : "置顶") + "该作品")).setPositiveButton("是", (dialog, which) -> onPinTopConfirm(isPinTop, dialog, which)).setNegativeButton("否", (dialog, which) -> onCancelPinTopClick(dialog, which))).show();
    }

    /**
     * Sends the state captured when the dialog opened. updatePinTop reads it as the current state.
     */
    private void onPinTopConfirm(boolean isPinTop, DialogInterface dialog, int which) {
        updatePinTop(feedInfo, isPinTop);
    }

    private static void onCancelPinTopClick(DialogInterface dialog, int which) {
    }

    /**
     * action 1 means the item is pinned now, so it is a request to unpin; 0 asks to pin. Failures
     * go to ErrorManager.
     */
    public final void updatePinTop(FeedInfo videoInfo, boolean isPinTop) {
        HashMap params = new HashMap<>();
        params.put("itemId", videoInfo.getItemId());
        params.put("action", isPinTop ? 1 : 0);

        disposables.add(
                FeedDataClient.INSTANCE.getRxService()
                        .videoPinTop(params)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(result -> onPinTopResult(videoInfo, isPinTop, result), ErrorManager::handleError)
        );
    }

    /**
     * Sets pinTop to the opposite of the captured state; true becomes false after an unpin. The
     * new value is posted in VideoPinTopEvent.
     */
    private static void onPinTopResult(FeedInfo videoInfo, boolean isPinTop, NONE result) throws Exception {
        videoInfo.pinTop = !isPinTop;
        if (isPinTop) {
            ToastUtil.showToast("作品已取消置顶");
        } else {
            ToastUtil.showToast("设置成功");
        }
        EventBus.getDefault().post(new VideoPinTopEvent(videoInfo.getItemId(), videoInfo.pinTop));
    }

    /**
     * Same confirmation flow as personal pin-to-top, but without the privacy check.
     */
    private void onDrabeFenPinToggleClick(boolean isPinTop, View view) {
        DialogBuilder dialogBuilder = new AlertDialog.Builder(activity);
        ((AlertDialog.Builder) ((AlertDialog.Builder) dialogBuilder.setMessage("是否在天团" + (isPinTop ? "取消置顶" : "置顶") + "该作品")).setPositiveButton("是", (dialog, which) -> onDrabeFenPinConfirm(isPinTop, dialog, which)).setNegativeButton("否", (dialog, which) -> onCancelDrabeFenPinClick(dialog, which))).show();
    }

    private void onDrabeFenPinConfirm(boolean isPinTop, DialogInterface dialog, int which) {
        updateDrabeFenPinTop(feedInfo, isPinTop);
    }

    private static void onCancelDrabeFenPinClick(DialogInterface dialog, int which) {
    }

    /**
     * Returns quietly unless the full chain from item to band id is present, because bandId is a
     * required parameter.
     */
    public final void updateDrabeFenPinTop(FeedInfo videoInfo, boolean isPinTop) {
        if (videoInfo == null || videoInfo.getAuthorInfo() == null || videoInfo.getAuthorInfo().drabeFenInfo == null || videoInfo.getAuthorInfo().drabeFenInfo.bandId == null) {
            return;
        }
        HashMap params = new HashMap<>();
        params.put("itemId", videoInfo.getItemId());
        params.put("action", isPinTop ? 1 : 0);
        params.put("bandId", videoInfo.getAuthorInfo().drabeFenInfo.bandId);

        disposables.add(
                FeedDataClient.INSTANCE.getRxService()
                        .drabeFenVideoPinTop(params)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(result -> onDrabeFenPinResult(videoInfo, isPinTop, result), ErrorManager::handleError)
        );
    }

    /**
     * Mirrors onPinTopResult for the band flag and posts DrabeFenVideoPinTopEvent with the new
     * value.
     */
    private static void onDrabeFenPinResult(FeedInfo videoInfo, boolean isPinTop, NONE result) throws Exception {
        videoInfo.bandPinTop = !isPinTop;
        if (isPinTop) {
            ToastUtil.showToast("作品已取消置顶");
        } else {
            ToastUtil.showToast("设置成功");
        }
        EventBus.getDefault().post(new DrabeFenVideoPinTopEvent(videoInfo.getItemId(), videoInfo.bandPinTop));
    }

    /**
     * A negative total means no new value, so the stored count is kept. The text is redrawn either
     * way; for example, -1 redraws the old count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentEvent(CommentUpdateEvent event) {
        if (event.totalCount >= 0) {
            feedInfo.setTotalReplyCnt(event.totalCount);
        }
        CountFormatter.setCountText(mMessageCount, feedInfo.getTotalReplyCnt(), "评论");
    }

    /**
     * Replaces the shared item and reruns the full bind, including a fresh gift history request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFeedInfoUpdateEvent(VideoInfoEvent.VideoInfoUpdateEvent event) {
        if (event == null || event.feedInfo == null) {
            return;
        }

        feedInfo = event.feedInfo;
        bindVideoInfo();
    }

    /**
     * Ignores events for other items, and negative counts leave the stored values alone. The
     * sender list is replaced only when the event carries senders, but the avatar row is redrawn
     * whenever a local list exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGiftCountEvent(GiftCountUpdateEvent event) {
        if (!TextUtils.d(event.videoId, feedInfo.getItemId())) {
            return;
        }

        if (event.giftCount >= 0) {
            feedInfo.setTotalGifts(event.giftCount);
        }
        CountFormatter.setCountText(tvGiftCount, feedInfo.getTotalGifts(), "送礼");

        if (event.exposureCount >= 0) {
            feedInfo.setReceivedTrafficCnt(event.exposureCount);
        }

        if ((feedInfo.giftInfo != null) && (feedInfo.giftInfo.giftSenders != null)) {

            if (!event.giftSenders.isEmpty()) {
                feedInfo.giftInfo.giftSenders.clear();
                feedInfo.giftInfo.giftSenders.addAll(event.giftSenders);
            }
            refreshGalvoVioView();
        }
    }

    /**
     * Every child of frameGalvoVioList is cast to KwaiImageView. Slot i shows sender i, and slots
     * beyond the sender list are cleared so stale avatars don't remain. For example, with 3 slots
     * and 1 sender, slots 1 and 2 are emptied.
     */
    public final void refreshGalvoVioView() {
        // A null frame skips the whole refresh, including counts and animation.
        if (frameGalvoVioList != null) {
            int count = frameGalvoVioList.getChildCount();
            for (int i = 0; i < count; i++) {
                KwaiImageView senderHeadImageView = (KwaiImageView) frameGalvoVioList.getChildAt(i);
                if (feedInfo.giftInfo != null && feedInfo.giftInfo.giftSenders != null && feedInfo.giftInfo.giftSenders.size() > i) {
                    senderHeadImageView.loadImage(feedInfo.giftInfo.giftSenders.get(i).headUrl, 60, 60);
                } else {
                    senderHeadImageView.setController(null);
                }
            }

            // Index 0 of the relative compound drawables is the start drawable. Its bounds are set
            // to 12dp square and it is re-applied so the new size shows.
            linearGalvoVioList.setVisibility(View.VISIBLE);
            textGalvoVioGiftCount.setTypeface(FontUtil.getTypeface());
            textGalvoVioGiftCount.getCompoundDrawablesRelative()[0].setBounds(0, 0, DisplayUtils.dpToPx(12f), DisplayUtils.dpToPx(12f));
            textGalvoVioGiftCount.setCompoundDrawablesRelative(textGalvoVioGiftCount.getCompoundDrawablesRelative()[0], null, null, null);
            textGalvoVioExposureCount.setTypeface(FontUtil.getTypeface());

            // The counts are set only when giftInfo exists; without it, the labels keep their
            // previous text.
            if (feedInfo.giftInfo != null) {
                textGalvoVioGiftCount.setText(NumberFormatUtil.format(feedInfo.getTotalGifts()));
                textGalvoVioExposureCount.setText(NumberFormatUtil.format(feedInfo.getReceivedTrafficCnt()));
                // Builds a pulse only once: scale goes 1.2 to 0.9 to 1.2 over 1000 ms, linearly,
                // repeating forever on both axes.
                if (feedInfo.giftInfo.trafficEffective && null == scaleXAnimator) {
                    scaleXAnimator = ObjectAnimator.ofFloat(imageGalvoVioExposure, "scaleX", 1.2f, 0.9f, 1.2f);
                    scaleXAnimator.setInterpolator(new LinearInterpolator());
                    scaleXAnimator.setRepeatMode(ValueAnimator.RESTART);
                    scaleXAnimator.setRepeatCount(ValueAnimator.INFINITE);
                    scaleXAnimator.setDuration(1000);

                    scaleYAnimator = ObjectAnimator.ofFloat(imageGalvoVioExposure, "scaleY", 1.2f, 0.9f, 1.2f);
                    scaleYAnimator.setInterpolator(new LinearInterpolator());
                    scaleYAnimator.setRepeatMode(ValueAnimator.RESTART);
                    scaleYAnimator.setRepeatCount(ValueAnimator.INFINITE);
                    scaleYAnimator.setDuration(1000);

                    scaleXAnimator.start();
                    scaleYAnimator.start();
                }
            }
        }
    }

    /**
     * Repeats the logo binding done in bindVideoInfo, for callers that need only the logo
     * refreshed.
     */
    public void bindSingChainsLogo() {
        SingChainsHelper.INSTANCE.bindLogo(feedInfo, mSingChainsFinishLogo, 0);
    }

    /**
     * Chain items clear the rank container and show the chain label. Other items hide the label,
     * render rank info and log one show event per rank entry: music ranks under one key, other
     * ranks under another. Styling applies only in the chain case, where bgRes is non-zero.
     */
    public final void bindSingChainsLabel() {
        int bgRes = 0;
        int iconRes = 0;
        String text = "";

        if (feedInfo.getSequencedVoiceVO() != null) {
            feedRankInfoContainer.removeAllViews();
            mSingChainsLabelLayout.setVisibility(View.VISIBLE);
            bgRes = R.drawable.bg_corner_8965ff;
            iconRes = R.drawable.ic_sing_chains_logo;
            // Reads the author's nickname without a null check; the bindVideoInfo call sits inside
            // its author-present branch.
            text = SingChainsHelper.INSTANCE.getLabelText(feedInfo.getAuthorInfo().getNickname());
        } else {
            mSingChainsLabelLayout.setVisibility(View.GONE);
            RankViewHelper.INSTANCE.renderRankInfo(activity, feedInfo, feedRankInfoContainer);
            if (feedInfo.rankInfoList != null && !feedInfo.rankInfoList.isEmpty()) {
                for (FeedInfo.RankInfo rankInfo : feedInfo.rankInfoList) {
                    if (rankInfo.isMusicRank()) {
                        FeedLogHelper.logActivityEntranceButtonShow("song_portfolio_rank", feedInfo, rankInfo.rankInfo);
                    } else {
                        FeedLogHelper.logActivityEntranceButtonShow("on_list_tag", feedInfo, rankInfo.rankInfo);
                    }
                }
            }
        }

        if (mSingChainsLabelLayout.getVisibility() == View.VISIBLE && bgRes != 0) {
            mSingChainsLabelLayout.setBackgroundResource(bgRes);
            ivSingChainsLabel.setImageResource(iconRes);
            mSingChainsTextView.setText(text);
            mSingChainsTextView.setTextColor(Color.parseColor("#8965FF"));
            // Tints the arrow with the same colour as the label text through g_2.c.
            g_2.c(ivSingChainsArrow, ColorStateList.valueOf(Color.parseColor("#8965FF")));
        }
    }

    /**
     * Acts only for chain items: it marks the view model as loading and logs the entry click.
     */
    private void onSingChainsClick(View view) {
        if (feedInfo.getSequencedVoiceVO() != null) {
            setSolitaireLoading();
            FeedLogHelper.logActivityEntranceButtonClick("solitaire", feedInfo, "接龙");
        }
    }

}
