/*
 * Binds one feed item's detail overlay and handles what the user does on it. It shows the author,
 * live-room badge, location line, counters, description, sing-chain or rank labels and a
 * gift-sender board, and it serves the share/more menu, pinning, privacy, delete and video saving.
 * The lifecycle order matters: doBindView finds the plain views, then onCreate registers on
 * EventBus, creates the disposable set and wires click listeners, and onBind renders through
 * refreshViews. EventBus events keep the shared feedInfo and its counters in step. All network
 * calls are added to one CompositeDisposable that onDestroy clears. Saving or sharing a video runs
 * through VideoShareMakerNew, whose progress and result go back to the host through
 * DetailHostCallback.
 */
package com.zalmevik.features.feed.main.detail.presenter;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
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

import butterknife.BindView;
import butterknife.OnClick;

import com.selnovel.image.KwaiImageView;
import com.zalmevik.component.album.model.SelectGalleryParams;
import com.zalmevik.component.component.emoji.widget.EmojiTextView;
import com.zalmevik.components.feed.common.event.DeleteEvent;
import com.zalmevik.components.feed.common.event.DrabeFenVideoPinTopEvent;
import com.zalmevik.components.feed.common.event.VideoInfoEvent;
import com.zalmevik.components.feed.common.event.VideoPrivacyEvent;
import com.zalmevik.components.feed.common.miniplayer.data.MiniPlayerDataManager;
import com.zalmevik.components.feed.common.model.FeedInfo;
import com.zalmevik.components.feed.common.model.SingChainsVoiceVO;
import com.zalmevik.components.feed.common.share.ShareInfo;
import com.zalmevik.components.feed.common.share.ShareListener;
import com.zalmevik.components.user.common.view.UserTagView;
import com.zalmevik.features.feed.main.barrage.module.videosharemaker.VideoShareMakerNew;
import com.zalmevik.features.feed.main.comment.event.CommentUpdateEvent;
import com.zalmevik.features.feed.main.comment.event.GiftCountUpdateEvent;
import com.zalmevik.features.feed.main.common.data.FeedDataClient;
import com.zalmevik.features.feed.main.common.model.GiftHistoryInfoResponse;
import com.zalmevik.features.feed.main.common.track.FeedLogHelper;
import com.zalmevik.features.feed.main.common.track.FeedTrackHelper;
import com.zalmevik.features.feed.main.detail.FeedDetailActivity;
import com.zalmevik.features.feed.main.feed.GalvoVioFragment;
import com.zalmevik.features.feed.main.feed.GiftShopFragment;
import com.zalmevik.features.feed.main.feed.KwaiShareActivity;
import com.zalmevik.feed.main.detail.event.VideoPinTopEvent;
import com.zalmevik.framework.common.model.log.LogInfo;
import com.zalmevik.framework.common.model.userinfo.AuthorInfo;
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil;
import app.network3.ErrorManager;
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView;
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog;
import com.zalmevik.framework.dataclick.util.okhttp.NONE;
import com.zalmevik.framework.page.ui.base.activity.BaseActivity;
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment;
import com.kwai.kanas.Kanas;
import com.kwai.sun.hisense.R;
import com.smile.gifmaker.mvps.presenter.PresenterV2;
import com.velbeno.utility.TextUtils;

import sharemenu.ShareMenuItem;
import uiutil.DensityUtils;
import service.ServiceLocator;
import app.analytics.KanasReporter;
import detailmodel.DetailViewModel;
import rankinfo.FeedRankRenderer;
import app.fragments.PermissionRequester;
import ft0.p_2;
import appconfig.AppConfig;
import sharecheck.ShareEligibilityChecker;
import liveroom.LiveRoomService;
import gallery.GalleryLauncher;
import liveenter.LiveEnterParams;
import net.torranor.HostConfig;
import services.ErrorHandler;
import services.UserService;
import com.kwai.yoda.kernel.cookie.ErrorLogger;
import app.util6.ClickThrottle;
import uiutils.KeyboardUtils2;
import feed.chains2.SingChainsHelper;
import s1.g_2;
import app.font2.FontManager;
import feedlog.CommentReporter;
import feedlog.ShareTrackParamsFactory;
import feedviews.CountTextBinder;
import feedviews.FeedDescBinder;
import sharetext.ShareTextProvider;
import actionsheet.ActionSheetBuilder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

public class DetailNormalPresenter extends PresenterV2 {
    /**
     * Both animators are created only by refreshGiftInfo, the first time it sees traffic marked
     * effective. They stay null until then, and onDestroy cancels them.
     */
    public ObjectAnimator exposureXAnimator = null;
    public ObjectAnimator exposureYAnimator = null;
    /**
     * Implemented by the host screen. It supplies the activity and fragment used to launch pages
     * and the gallery, and it receives save/share progress. onShareFinished gets (feedInfo, path)
     * when a save completes, and (null, null) when the run ends any other way.
     */
    public interface DetailHostCallback {
      Activity getActivity();
      BaseFragment getBaseFragment();
      void updateProgress(double progress, String progressStr, String title);
      void onShareFinished(FeedInfo feedInfo,String videoUrl);
    }
    public final DetailHostCallback callback;
    public FeedInfo feedInfo;
    /**
     * Read only by startShareMaker, so setShareVideoUrl must be called first. Otherwise the maker
     * gets the empty default.
     */
    public String shareVideoUrl = "";
    public  VideoShareMakerNew videoShareMaker;
    public  DetailViewModel viewModel;
    /**
     * True when the maker's output should be shared, false when it is only saved.
     * checkPermissionAndShare and the gallery branch set it before the maker starts, and
     * videoHandleListener reads it to pick the finish path and the error toast.
     */
    public  boolean shareAction;
    /**
     * Passed to both maker start calls and put into the share intent, so it should be set before
     * either runs.
     */
    public boolean shareHasBarrage;

    /**
     * One listener serves both start paths (start and startNoWatermark). Every terminal callback
     * reports to the host, so the host's progress UI always gets an end signal.
     */
    public final VideoShareMakerNew.VideoHandleListener videoHandleListener =
            new VideoShareMakerNew.VideoHandleListener() {
                @Override
                public void onFinish(@NotNull String path) {
                    // When sharing, the host is told the run ended with no saved result and the
                    // share page then opens with the produced file. When saving, the host receives
                    // the feed and file path.
                    if(shareAction){
                        callback.onShareFinished(null, null);
                        openShareActivityWithUrl(path);
                    } else {
                        callback.onShareFinished(feedInfo, path);
                    }

                }

                @Override
                public void onCancel() {
                    callback.onShareFinished(null, null);
                }

                @Override
                public void onProgress(double progress) {
                    // The percentage label truncates rather than rounds. A progress of 42.7 shows
                    // as "42%".
                    callback.updateProgress(progress, (int) progress + "%", "请勿切换后台");
                }

                @Override
                public void onStart() {
                    callback.updateProgress(0.0, "0%", "请勿切换后台");
                }

                @Override
                public void onError(int errorCode, @NotNull String errorMsg) {
                    // The same failure path shows a different toast for share and save runs, then
                    // ends the host's progress UI.
                    if(shareAction){
                        ToastUtil.showToast("分享失败");
                    } else {
                        ToastUtil.showToast("保存失败");
                    }
                    callback.onShareFinished(null, null);
                }
            };
    /**
     * Set to null in onDestroy. Every launcher and dialog below uses it as context.
     */
    public FragmentActivity activity;

    /**
     * Created in onCreate and cleared in onDestroy. Adding each subscription here stops results
     * from touching views after the presenter is destroyed.
     */
    public CompositeDisposable disposables;

    @BindView(R.id.iv_mvp)
    public View mIvMvp;
    @BindView(R.id.iv_new_user_mark)
    public ImageView ivNewUserMark;
    @BindView(R.id.iv_favor)
    public View mIvFavor;
    @BindView(R.id.tv_nick_name)
    public TextView mNickName;
    @BindView(R.id.follow_status_view)
    public KwaiLottieAnimationView tvFollowStatus;
    @BindView(R.id.image_avatar)
    public KwaiImageView mAvatarView;
    @BindView(R.id.iv_close)
    public ImageView mCloseIcon;
    @BindView(R.id.tv_desc)
    public EmojiTextView mDesc;
    @BindView(R.id.follow_tips_view)
    public ImageView mFollowEachOther;
    @BindView(R.id.tv_message_count)
    public TextView mMessageCount;
    @BindView(R.id.tv_share_count)
    public TextView mShareCount;
    @BindView(R.id.image_sing_chains_finish_logo)
    public ImageView mSingChainsFinishLogo;
    @BindView(R.id.tv_sing_chains)
    public TextView mSingChainsTextView;
    @BindView(R.id.layout_sing_chains_label)
    public View mSingChainsLabelLayout;
    @BindView(R.id.fl_recommend_reason)
    public ViewGroup flRecommendReason;
    @BindView(R.id.tv_recommend_reason)
    public TextView tvRecommendReason;
    @BindView(R.id.view_user_tag)
    public UserTagView viewUserTag;
    @BindView(R.id.tv_user_in_room)
    public TextView tvUserInRoom;
    @BindView(R.id.anim_user_in_room)
    public KwaiLottieAnimationView animUserInRoom;
    /**
     * These three views are looked up on the whole activity in onCreate, not on the bound root.
     * They are null if the activity layout lacks those ids.
     */
    public ImageView ivSingChainsLabelTips;
    public ImageView ivSingChainsLabelArrow;
    public LinearLayout linearFeedRankInfoContainer;

    /**
     * The views from here to the end of the field list are found on the root view in doBindView,
     * not by the binding annotations.
     */
    public ImageView ivGift;
    public TextView tvGiftCount;
    public FrameLayout giftSendPreviewViewContainer;

    public FrameLayout frameGalvoVioList;
    public FrameLayout frameGalvoVioListSend;
    public LinearLayout linearGalvoVioList;
    public TextView textGalvoVioGiftCount;
    public TextView textGalvoVioExposureCount;
    public ImageView imageGalvoVioExposureCount;
    public View viewSmartKtv;
    public View viewMasteringKtv;


    public DetailNormalPresenter(FragmentActivity fragmentActivity, DetailHostCallback callback, FeedInfo feedInfo, int feedPosition) {
        this.feedInfo = feedInfo;
        this.callback = callback;
        this.activity = fragmentActivity;
        // ViewModelProvider scoped to the activity returns the activity's instance, so the
        // solitaire-loading flag set through it is shared with anything else using that activity's
        // DetailViewModel.
        viewModel = new ViewModelProvider(fragmentActivity).get(DetailViewModel.class);
    }

    @Override
    public void onBind() {
        super.onBind();
        // Render after super.onBind so the base binding is done. This needs onCreate to have run,
        // because refreshViews reaches loadGalvoVio, which adds to disposables.
        refreshViews();
    }

    public int getDescTagCount() {
        return mDesc.getTagCnt();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // EventBus throws if the same subscriber is registered twice, so the check keeps a
        // repeated onCreate from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        disposables = new CompositeDisposable();

        ((ViewGroup.MarginLayoutParams) mIvFavor.getLayoutParams()).topMargin = DensityUtils.dp2px(4.0F);
        ((ViewGroup.MarginLayoutParams) mIvFavor.getLayoutParams()).bottomMargin = DensityUtils.dp2px(8.0F);
        mIvFavor.requestLayout();

        ivSingChainsLabelTips = activity.findViewById(R.id.image_sing_chains_label_tips);
        viewSmartKtv = activity.findViewById(R.id.view_smart_ktv);
        viewMasteringKtv = activity.findViewById(R.id.view_mastering_ktv);
        ivSingChainsLabelArrow = activity.findViewById(R.id.image_sing_chains_label_arrow);
        linearFeedRankInfoContainer = activity.findViewById(R.id.linear_feed_rank_info_container);

        // This dereferences views found in doBindView, so doBindView must run before onCreate.
        frameGalvoVioList.setOnClickListener(this::onGiftAreaClick);
        linearGalvoVioList.setOnClickListener(this::onGiftAreaClick);
        frameGalvoVioListSend.setOnClickListener(this::onGiftPreviewClick);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The animators repeat infinitely, so they must be cancelled or they keep animating a view
        // that is going away.
        if ( exposureXAnimator != null){
            exposureXAnimator.cancel();
        }
        if ( exposureYAnimator != null){
            exposureYAnimator.cancel();
        }

        // An in-flight save or share is cancelled and dropped, so its listener no longer reports
        // to a host that is closing.
        if (videoShareMaker != null) {
            videoShareMaker.cancel();
            videoShareMaker = null;
        }
        // clear disposes every pending request added so far, including pin, privacy, delete and
        // gift-board loads.
        disposables.clear();
        activity = null;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @OnClick(R.id.tv_nick_name)
    public void clickAvatar() {
        // Rapid repeated taps are dropped before any navigation.
        if (ClickThrottle.isFastClick()) {
            return;
        }
        if (feedInfo == null || feedInfo.getAuthorInfo() == null) {
            return;
        }
        // Opens the author's profile page keyed by author id, then logs the click with page name,
        // llsid, item id and cid.
        ServiceLocator
                .INSTANCE
                .buildRoute("hisense://user/user_center")
                .putExtra("userId", this.feedInfo.getAuthorInfo().getId())
                .navigate(this.activity);
        CommentReporter.logAvatarClick(feedInfo.getAuthorInfo().getId(),
                Kanas.get().getCurrentPageName(), feedInfo.getLlsid(), feedInfo.getItemId(), feedInfo.cid);
    }

    @OnClick(R.id.image_avatar)
    public void clickAvatarImage() {
        // With no live room for the author, tapping the avatar behaves like tapping the nickname.
        if (feedInfo == null || feedInfo.getAuthorInfo() == null || feedInfo.getAuthorInfo().roomInfo == null) {
            clickAvatar();
            return;
        }
        // Enters the author's live room using every field of roomInfo. The zero, the two empty
        // strings and false fill the remaining parameters.
        ServiceLocator.INSTANCE.getService(LiveRoomService.class).enterRoom(
                    new LiveEnterParams(
                            this.activity, feedInfo.getAuthorInfo().roomInfo.roomId,
                            feedInfo.getAuthorInfo().roomInfo.title, feedInfo.getAuthorInfo().roomInfo.roomType,
                            feedInfo.getAuthorInfo().roomInfo.rtcToken,
                            feedInfo.getAuthorInfo().roomInfo.creator,
                            feedInfo.getAuthorInfo().roomInfo.sceneType, 0,
                            "", "",
                            false, feedInfo.getAuthorInfo().roomInfo.llsid, feedInfo.getAuthorInfo().roomInfo.cid));
    }

    @OnClick(R.id.iv_close)
    public void close() {
        // Only a FeedDetailActivity host is closed. Any other host ignores the tap.
        if (activity instanceof FeedDetailActivity) {
            activity.finish();
        }
    }
    public final void openGalvoVio() {
        if (feedInfo != null) {
            GalvoVioFragment.showGalvoVio(activity.getSupportFragmentManager(), feedInfo.getItemId(), feedInfo.getLlsid(), feedInfo, giftSendPreviewViewContainer);
        }
    }

    public final void openGiftShop() {
        if (feedInfo != null) {
            GiftShopFragment.showGiftShop(activity.getSupportFragmentManager(), feedInfo.getItemId(), feedInfo, giftSendPreviewViewContainer, false);
        }
    }



    /**
     * Reports the record-screen download tap with is_author set to 1 when the author id equals the
     * current user id, otherwise 0.
     */
    public final void record() {
        boolean isAuthor = false;
        if (feedInfo != null && feedInfo.getAuthorInfo() != null) {
            isAuthor = TextUtils.equals(feedInfo.getAuthorInfo().getId(), ServiceLocator.INSTANCE.getService(UserService.class).getCurrentUserId());
        }
        Bundle params = new Bundle();
        params.putInt("is_author", isAuthor ? 1 : 0);
        params.putString("item_id", feedInfo.getItemId());
        params.putString("llsid", feedInfo.getLlsid());
        KanasReporter.reportOperationTaskWithParams("RECORD_SCREEN_DOWNLOAD_BUTTON", params);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentEvent(CommentUpdateEvent event) {
        // A negative total means the event carries no new count: the stored count is kept, and the
        // label is still rebound.
        if (event.totalCount >= 0) {
            feedInfo.setTotalReplyCnt(event.totalCount);
        }
        CountTextBinder.bindCount(mMessageCount, feedInfo.getTotalReplyCnt(), "评论");
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFeedInfoUpdateEvent(VideoInfoEvent.VideoInfoUpdateEvent event) {
        // The whole item is replaced and re-rendered, which also re-requests the gift board.
        if (event != null && event.feedInfo != null) {
            feedInfo = event.feedInfo;
            refreshViews();
        }
    }




    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGiftCountEvent(GiftCountUpdateEvent event) {
        // Events for other videos are ignored, so several open presenters only react to their own
        // item.
        if (!TextUtils.equals(event.videoId, feedInfo.getItemId())) {
            return ;
        }
        // As with comments, negative gift and exposure counts mean "unchanged". The exposure count
        // is only shown once refreshGiftInfo runs.
        if (event.giftCount >= 0) {
            feedInfo.setTotalGifts(event.giftCount);
        }
        CountTextBinder.bindCount(tvGiftCount, feedInfo.getTotalGifts(), "送礼");
        if (event.exposureCount >= 0) {
            feedInfo.setReceivedTrafficCnt(event.exposureCount);
        }
        if (feedInfo.giftInfo != null && feedInfo.giftInfo.giftSenders != null) {
            // An empty sender list in the event keeps the current senders. The board is still
            // re-rendered with the new counts.
            if (!event.giftSenders.isEmpty()) {
                feedInfo.giftInfo.giftSenders.clear();
                feedInfo.giftInfo.giftSenders.addAll(event.giftSenders);
            }
            refreshGiftInfo();
        }
    }

    /**
     * Nothing renders without an item. Author-dependent views are filled only when author info
     * exists, while counters, mastering/smart badges, description and the gift board are always
     * refreshed.
     */
    public final void refreshViews(){
        if (this.feedInfo == null) {
            return;
        }

        AuthorInfo authorInfo = feedInfo.getAuthorInfo();
        if(authorInfo != null) {
            if(mAvatarView != null) {
                // The avatar URL is requested resized to a 28dp by 28dp square.
                String headUrl = ServiceLocator.INSTANCE.getService(ErrorHandler.class).getResizedImageUrl(
                        feedInfo.getAuthorInfo().getHeadUrl(), DensityUtils.dp2px(28.0F), DensityUtils.dp2px(28.0F));
                mAvatarView.bindUrl(headUrl);
            }

            if (feedInfo.getAuthorInfo() != null && feedInfo.getAuthorInfo().roomInfo != null) {
                // Low-performance devices skip the live animation. INVISIBLE keeps its space, so
                // the text beside it does not shift.
                if (!AppConfig.INSTANCE.isLowPerformanceDevice()) {
                    animUserInRoom.setVisibility(View.VISIBLE);
                    animUserInRoom.playAnimation();
                }else{
                    animUserInRoom.setVisibility(View.INVISIBLE);
                }
                tvUserInRoom.setVisibility(View.VISIBLE);
            } else {
                animUserInRoom.setVisibility(View.INVISIBLE);
                tvUserInRoom.setVisibility(View.INVISIBLE);
            }
            mNickName.setText(feedInfo.getAuthorInfo().getNickname());
            SingChainsHelper.INSTANCE.showFinishLogo(feedInfo, mSingChainsFinishLogo, 0);
            mFollowEachOther.setVisibility(View.GONE);

            refreshSingChains();

            mSingChainsLabelLayout.setOnClickListener(v -> onSolitaireClick(v));

            // The location line is hidden when locationInfo is missing or both province and city
            // are empty. Otherwise it reads "province city", for example "A B".
            if (feedInfo.locationInfo == null || (android.text.TextUtils.isEmpty(feedInfo.locationInfo.getProvince()) && android.text.TextUtils.isEmpty(feedInfo.locationInfo.getCity()))) {
                flRecommendReason.setVisibility(View.INVISIBLE);
                tvRecommendReason.setText("");
            } else {
                flRecommendReason.setVisibility(View.VISIBLE);
                tvRecommendReason.setText(String.format("%s %s",
                    feedInfo.locationInfo.getProvince(), feedInfo.locationInfo.getCity()));

                flRecommendReason.setOnClickListener(v->  onRecommendReasonClick(v));
            }

            viewUserTag.setRelationshipTagShowLevel(1);
            // The second argument is true only when the author's show mark is 0.
            viewUserTag.setAuthorInfo(feedInfo.getAuthorInfo(), feedInfo.getAuthorInfo().getShowMark() == 0);
        } else {
            mFollowEachOther.setVisibility(View.GONE);
        }


        CountTextBinder.bindCount(mMessageCount, feedInfo.getTotalReplyCnt(), "评论");
        CountTextBinder.bindCount(mShareCount, feedInfo.shareCnt, "分享");
        CountTextBinder.bindCount(tvGiftCount, feedInfo.getTotalGifts(), "送礼");
        ivGift.setVisibility(View.VISIBLE);
        tvGiftCount.setVisibility(View.VISIBLE);
        // videoFlag is read as bits. Bit value 2 shows the mastering badge, and bit value 1 shows
        // the smart badge only if the mastering one is not shown. Example: videoFlag 3 shows only
        // mastering; 1 shows only smart; 0 shows neither. If the mastering view is absent,
        // hasLocationInfo stays false.
        boolean hasLocationInfo = false;
        if (viewMasteringKtv != null) {
            boolean isMaster = ((feedInfo.videoFlag & 2) > 0);
            hasLocationInfo = isMaster;
            viewMasteringKtv.setVisibility(hasLocationInfo ? View.VISIBLE : View.GONE);
            // Both badges open the same web page with an empty title.
            viewMasteringKtv.setOnClickListener(v -> onLocationClick(v));
        }
        if (viewSmartKtv != null) {
            boolean isSmart = ((feedInfo.videoFlag & 1) > 0) && !hasLocationInfo;
            viewSmartKtv.setVisibility(isSmart ? View.VISIBLE : View.GONE);
            viewSmartKtv.setOnClickListener(v -> onGiftRuleClick(v));
        }

        FeedDescBinder.bindDesc(mDesc, feedInfo);
        ivNewUserMark.setVisibility(View.GONE);

        // Each refresh issues a new gift-board request. Its result replaces the sender list and
        // redraws the board.
        loadGalvoVio();
    }

    private void onGiftIconClick(View v) {
        if (ClickThrottle.isFastClick()) {
            return;
        }

        openGiftShop();
    }

    private void onGiftAreaClick(View v) {
        if (ClickThrottle.isFastClick()) {
            return;
        }

        // With no gifts and no received traffic there is nothing to list, so the gift shop opens
        // instead of the sender board.
        if(feedInfo.getTotalGifts() == 0 && feedInfo.getReceivedTrafficCnt() == 0L) {
            openGiftShop();
        } else {
            openGalvoVio();
        }


    }

    /**
     * Unlike the other gift entry points, this one has no fast-click check.
     */
    private void onGiftPreviewClick(View v) {
        openGiftShop();
    }

    /**
     * Redraws the sender board from feedInfo.giftInfo. It does nothing if the frame was not found.
     * Counts and the pulse animation are applied only when giftInfo exists.
     */
    public final void refreshGiftInfo() {
        if (frameGalvoVioList != null ) {
            int childCount = frameGalvoVioList.getChildCount();
            for (int i = 0; i < childCount; i++) {
                // Every child of frameGalvoVioList is cast to KwaiImageView, so the layout must
                // hold only those. Child i shows sender i. Children with no matching sender get
                // their image controller cleared, so avatars from an earlier, longer list do not
                // linger.
                KwaiImageView headImageView = (KwaiImageView) frameGalvoVioList.getChildAt(i);
                if (feedInfo.giftInfo != null && feedInfo.giftInfo.giftSenders != null && feedInfo.giftInfo.giftSenders.size() > i) {
                    // Sender avatars are requested at 60 by 60.
                    headImageView.bindResizedUrl(feedInfo.giftInfo.giftSenders.get(i).headUrl, 60, 60);
                } else {
                    headImageView.setController(null);
                }
            }
            linearGalvoVioList.setVisibility(View.VISIBLE);

            textGalvoVioGiftCount.setTypeface(FontManager.getOswaldSemiBold());
            // Takes the text's start compound drawable (it must exist), sets its bounds to 12dp
            // square and sets it again as the only compound drawable. Setting it again makes the
            // view lay out with the new bounds, and end, top and bottom drawables are cleared.
            textGalvoVioGiftCount.getCompoundDrawablesRelative()[0].setBounds(0, 0, DensityUtils.dp2px(12.0F), DensityUtils.dp2px(12.0F));
            textGalvoVioGiftCount.setCompoundDrawablesRelative(textGalvoVioGiftCount.getCompoundDrawablesRelative()[0], null, null, null);

            textGalvoVioExposureCount.setTypeface(FontManager.getOswaldSemiBold());
            if(feedInfo.giftInfo != null) {
                textGalvoVioGiftCount.setText(KeyboardUtils2.formatCount(feedInfo.getTotalGifts()));
                textGalvoVioExposureCount.setText(KeyboardUtils2.formatCount(feedInfo.getReceivedTrafficCnt()));

                // The null check makes the pulse start once per presenter. Each axis goes 1.2 to
                // 0.9 and back over 1000ms, restarting forever. Scaling X and Y with equal timing
                // keeps the icon's shape uniform.
                if (feedInfo.giftInfo.trafficEffective && exposureXAnimator == null) {
                    exposureXAnimator = ObjectAnimator.ofFloat(imageGalvoVioExposureCount, "scaleX", 1.2f, 0.9f, 1.2f);
                    exposureXAnimator.setInterpolator(new LinearInterpolator());
                    exposureXAnimator.setRepeatMode(ObjectAnimator.RESTART);
                    exposureXAnimator.setRepeatCount(ObjectAnimator.INFINITE);
                    exposureXAnimator.setDuration(1000);

                    exposureYAnimator = ObjectAnimator.ofFloat(imageGalvoVioExposureCount, "scaleY", 1.2f, 0.9f, 1.2f);
                    exposureYAnimator.setInterpolator(new LinearInterpolator());
                    exposureYAnimator.setRepeatMode(ObjectAnimator.RESTART);
                    exposureYAnimator.setRepeatCount(ObjectAnimator.INFINITE);
                    exposureYAnimator.setDuration(1000);

                    exposureXAnimator.start();
                    exposureYAnimator.start();
                }

            }
        }
    }

    /**
     * Shows the sing-chain label when the item has a sequenced voice. Otherwise it hides the label
     * and renders rank entries, logging one show event per rank: music ranks under one key and all
     * other ranks under another.
     */
    public final void refreshSingChains() {
        int singChainsLabelBackgroundResId = 0;
        int singChainsLabelIconResId = 0;
        String singChainsLabel = "";
        SingChainsVoiceVO sequencedVoiceVO = feedInfo.getSequencedVoiceVO();
        if (sequencedVoiceVO != null) {
            // The rank container is emptied so rank entries from an earlier render do not show
            // next to the chain label.
            linearFeedRankInfoContainer.removeAllViews();
            singChainsLabelBackgroundResId = R.drawable.bg_corner_8965ff;
            singChainsLabelIconResId = R.drawable.ic_sing_chains_logo;
            mSingChainsLabelLayout.setVisibility(View.VISIBLE);

            // The label is built from the author's nickname, so this branch needs author info
            // present.
            singChainsLabel = SingChainsHelper.INSTANCE.buildLabel(feedInfo.getAuthorInfo().getNickname());
        } else { //sequencedVoice为空时再去查看rank+label
            mSingChainsLabelLayout.setVisibility(View.GONE);
            FeedRankRenderer.INSTANCE.renderRankInfo(activity, feedInfo, linearFeedRankInfoContainer);
            if (feedInfo.rankInfoList != null && !feedInfo.rankInfoList.isEmpty()) {
                for (FeedInfo.RankInfo rankInfo: feedInfo.rankInfoList) {
                    if (rankInfo.isMusicRank()) {
                        FeedLogHelper.logShow("song_portfolio_rank", feedInfo, rankInfo.rankInfo);
                    }else {
                        FeedLogHelper.logShow("on_list_tag", feedInfo, rankInfo.rankInfo);
                    }
                }
            }
        }
        // The style is applied only when the chain branch set a background. The rank branch leaves
        // singChainsLabelBackgroundResId at 0 and skips it.
        if (mSingChainsLabelLayout.getVisibility() == View.VISIBLE && singChainsLabelBackgroundResId != 0) {
            mSingChainsLabelLayout.setBackgroundResource(singChainsLabelBackgroundResId);
            ivSingChainsLabelTips.setImageResource(singChainsLabelIconResId);
            mSingChainsTextView.setText(singChainsLabel);
            mSingChainsTextView.setTextColor(Color.parseColor("#8965FF"));
            int tintColor = Color.parseColor("#8965FF");
            g_2.c(ivSingChainsLabelArrow, ColorStateList.valueOf(tintColor));
        }
    }







    /**
     * Builds the extra menu items and opens the share dialog. Record is always first. The author
     * gets delete, copy link, privacy and pin; everyone else gets copy link and report. Band
     * leaders or managers of the author's band also get band pin on user works.
     */
    @OnClick({R.id.tv_share_count, R.id.iv_operation, R.id.iv_operation2, R.id.iv_more})
    public void showMoreDialog() {
        if (ClickThrottle.isFastClick()) {
            return;
        }

        // publicFlag is true when the stored flag is 0. In that state the toggle item sends 1 and
        // personal pinning is refused.
        boolean publicFlag  = feedInfo.getPublicFlag() == 0;
        // These are snapshots taken when the menu opens. The item lambdas use them, not later
        // values of feedInfo.
        boolean  pinTop = feedInfo.pinTop;
        boolean  bandPinTop  = feedInfo.bandPinTop;

        List<ShareMenuItem> menuList = new ArrayList<>();
        // Inflating against the content view with attachToRoot false gives the item layout params
        // without adding it to the screen.
        View record = LayoutInflater.from(activity).inflate(R.layout.share_item,
                (ViewGroup) activity.findViewById(android.R.id.content), false);
        ((ImageView) record.findViewById(R.id.share_item_icon)).setImageResource(R.drawable.icon_download);
        ((TextView) record.findViewById(R.id.share_item_title)).setText(R.string.menu_record);
        menuList.add(new ShareMenuItem(record, this::onRecordClick));

        if (feedInfo.getAuthorInfo() != null
                && feedInfo.getAuthorInfo().getId().equals(ServiceLocator.INSTANCE.getService(UserService.class).getCurrentUserId())) {
            View deleteView = createShareItem(R.drawable.icon_operation_delete, R.string.delete_video);
            menuList.add(new ShareMenuItem(deleteView, this::showDeleteDialog));

            View copyLink = createShareItem(R.drawable.icon_operation_copy_link, R.string.menu_copy_link);
            // Copy-link items are marked to close the dialog on tap. The other items are left as
            // built.
            ShareMenuItem e = new ShareMenuItem(copyLink, DetailNormalPresenter::onCopyLinkClick);
            e.setDismissOnClick(true);
            menuList.add(e);

            // Both the icon and the title follow publicFlag, so the item reflects the state
            // captured when the menu opened.
            View publicOp = createShareItem(publicFlag ? R.drawable.icon_detail_public : R.drawable.icon_detail_private, publicFlag ? R.string.public_video : R.string.private_video);
            menuList.add(new ShareMenuItem(publicOp, v -> onPublicToggleClick(publicFlag, pinTop, v)));

        } else {
            View copyLink = createShareItem(R.drawable.icon_operation_copy_link, R.string.menu_copy_link);
            ShareMenuItem e = new ShareMenuItem(copyLink, DetailNormalPresenter::onReportCopyLinkClick);

            e.setDismissOnClick(true);
            menuList.add(e);

            View forwardMessage = createShareItem(R.drawable.icon_operation_report, R.string.menu_complain);
            menuList.add(new ShareMenuItem(forwardMessage, this::openReport));
        }

        //只有本人才能进行置顶操作
        if((feedInfo.getAuthorInfo() != null && feedInfo.getAuthorInfo().getId().equals(ServiceLocator.INSTANCE.getService(UserService.class).getCurrentUserId()))){
            View pinTopLayout = LayoutInflater.from(activity).inflate(R.layout.share_item,
                    (ViewGroup) activity.findViewById(android.R.id.content), false);
            ((ImageView) pinTopLayout.findViewById(R.id.share_item_icon)).setImageResource(pinTop ?  R.drawable.icon_detail_cancel_pin_top :  R.drawable.icon_detail_pin_top);
            ((TextView) pinTopLayout.findViewById(R.id.share_item_title)).setText(pinTop ? "取消置顶" : "置顶");
            menuList.add(new ShareMenuItem(pinTopLayout, v -> onPinTopClick(pinTop, publicFlag, v)));
        }

        // Band pin needs all of these: a user work, a current user who leads or manages a band,
        // and the author's band id equal to the current user's band id.
        if (feedInfo.isUserWorkType()
                && (ServiceLocator.INSTANCE.getService(UserService.class).isBandLeader() || ServiceLocator.INSTANCE.getService(UserService.class).isBandManager())
                && feedInfo.getAuthorInfo() != null
                && feedInfo.getAuthorInfo().drabeFenInfo != null
                && TextUtils.equals(ServiceLocator.INSTANCE.getService(UserService.class).getBandId(), feedInfo.getAuthorInfo().drabeFenInfo.bandId)) {
            View pinBandTopLayout = LayoutInflater.from(activity).inflate(R.layout.share_item,
                    (ViewGroup) activity.findViewById(android.R.id.content), false);
            ((ImageView) pinBandTopLayout.findViewById(R.id.share_item_icon)).setImageResource(bandPinTop ?  R.drawable.icon_super_team_cancel_pin_top :  R.drawable.icon_super_team_pin_top);
            ((TextView) pinBandTopLayout.findViewById(R.id.share_item_title)).setText(!bandPinTop ? "置顶" : "取消置顶");
            menuList.add(new ShareMenuItem(pinBandTopLayout, v -> onBandPinTopClick(bandPinTop, v)));

        }

        ShareInfo shareInfo = new ShareInfo();
        shareInfo.itemId = feedInfo.getItemId();
        // An item without author info is shared with an empty user id.
        shareInfo.userId = feedInfo.getAuthorInfo() != null ? feedInfo.getAuthorInfo().getId() : "";
        shareInfo.shareType = 1;
        shareInfo.feedInfo = feedInfo;
        ServiceLocator.INSTANCE.getService(ErrorHandler.class).showShareDialog(activity, shareInfo, FeedTrackHelper.buildLogInfoMap(feedInfo),
                ShareTrackParamsFactory.create(feedInfo.getItemId(), feedInfo.getLlsid(), feedInfo.cid,
                        feedInfo.getAuthorRelationship(), feedInfo), menuList, new ShareListener() {
                    @Override
                    public void onKwaiShareClick() {
                        //分享到快手
                        if (ShareEligibilityChecker.INSTANCE.shouldPickFromGallery(feedInfo)) {
                            shareAction = true;
                            String shareText = ShareTextProvider.getShareText();
                            GalleryLauncher.INSTANCE.openGallery(callback.getBaseFragment(), new SelectGalleryParams(Integer.MAX_VALUE, null, 0, 1, "", shareText, 0, ""));
                        } else {
                            checkPermissionAndShare(feedInfo, true);
                        }
                    }

                    @Override
                    public void onOtherShareClick() {
                        // Other share targets only bump the local share count and its label.
                        // Nothing is sent to the server here.
                        feedInfo.shareCnt++;
                        CountTextBinder.bindCount(mShareCount, feedInfo.shareCnt, "分享");
                    }
                });

    }

    private void onPinTopConfirmed(boolean pinTop, DialogInterface dialog, int i) {
        videoPinTop2(feedInfo, pinTop);
    }

    private void onPinTopClick(boolean pinTop, boolean publicFlag, View view) {
        // Both pin and unpin taps are logged. Pinning stops with a toast while publicFlag is true,
        // and unpinning always reaches the confirm dialog.
        if(pinTop){
            CommentReporter.logCancelPinTopClick(feedInfo.getItemId(), feedInfo.getLlsid());
        }else{
            CommentReporter.logPinTopClick(feedInfo.getItemId(), feedInfo.getLlsid());
            if(publicFlag){
                ToastUtil.showToast("解除私密后才可以置顶哦～");
                return;
            }
        }
        new AlertDialog.Builder(activity)
                .setMessage("是否" + (pinTop ? "取消置顶" : "置顶")+ "该作品")
                .setPositiveButton("是", (dialog, i) -> onPinTopConfirmed(pinTop, dialog, i))
                .setNegativeButton("否", (dialog, i) -> onPinTopCancelDialog(dialog, i))
                .show();
    }

    /**
     * Nothing is sent without a band id. The action is 1 when the item is currently band-pinned
     * and 0 when not. On success the local flag flips, and an event tells other screens the new
     * state.
     */
    public final void drabeFenPinTopInner(FeedInfo feed, boolean pinTop) {
        if (feed != null && feed.getAuthorInfo() != null && feed.getAuthorInfo().drabeFenInfo != null && feed.getAuthorInfo().drabeFenInfo.bandId != null) {
            Map<String, Object> params = new HashMap<>();
            params.put("itemId", feed.getItemId());
            params.put("action", pinTop ? 1 : 0);
            params.put("bandId", feed.getAuthorInfo().drabeFenInfo.bandId);

            disposables.add(FeedDataClient.INSTANCE.getRxService().drabeFenVideoPinTop(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((Consumer<NONE>) __ -> {
                feed.bandPinTop = !pinTop;
                if(pinTop){
                    ToastUtil.showToast("作品已取消置顶");
                } else {
                    ToastUtil.showToast("设置成功");
                }
                EventBus.getDefault().post(new DrabeFenVideoPinTopEvent(feed.getItemId(), feed.bandPinTop));
            }, ErrorLogger::logError));
        }
    }

    /**
     * Same flow as the band pin without the band id. The action mirrors the current state, and
     * success flips feed.pinTop and posts VideoPinTopEvent with the new value.
     */
    public final void videoPinTop2(FeedInfo feed, boolean pinTop){
        Map<String, Object> params = new HashMap<>();
        params.put("itemId", feed.getItemId());
        params.put("action", pinTop ? 1 : 0);

        disposables.add(FeedDataClient.INSTANCE.getRxService().videoPinTop(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((Consumer<NONE>) __ -> {
            feed.pinTop = !pinTop;
            if(pinTop){
                ToastUtil.showToast("作品已取消置顶");
            } else {
                ToastUtil.showToast("设置成功");
            }
            EventBus.getDefault().post(new VideoPinTopEvent(feed.getItemId(), feed.pinTop));
        }, ErrorLogger::logError));
    }


    private void onBandPinTopConfirmed(boolean pinTop, DialogInterface dialog, int i) {
        drabeFenPinTopInner(feedInfo, pinTop);
    }

    private void onBandPinTopClick(boolean pinTop, View view) {
        new AlertDialog.Builder(activity)
                .setMessage("是否在天团"+ (pinTop ? "取消置顶" : "置顶")+ "该作品")
                .setPositiveButton("是", (dialog, i) -> onBandPinTopConfirmed(pinTop, dialog, i))
                .setNegativeButton("否", (dialog, i) -> onBandPinTopCancelDialog(dialog, i))
                .show();
    }

    private void onRecordClick(View view) {
        record();
        // Recording reports first, then runs the save path, where false keeps shareAction off.
        checkPermissionAndShare(feedInfo, false);
    }

    private void onSolitaireClick(View view) {
        // Only items with a sequenced voice react. The tap sets the shared view model's loading
        // flag and logs the click.
        if (feedInfo.getSequencedVoiceVO() != null) {
            showSolitaireLoading();
            FeedLogHelper.logClick("solitaire", feedInfo, "接龙");
        }
    }

    private void onLocationClick(View view) {
        ServiceLocator.INSTANCE.route("hisense://common/webview")
                .putExtra("web_view_url",HostConfig.KTV_INTRO_URL)
                .putExtra("web_view_title","")
                .navigate(activity);
    }

    private void onGiftRuleClick(View view) {
        ServiceLocator.INSTANCE.route("hisense://common/webview")
                .putExtra("web_view_url",HostConfig.KTV_INTRO_URL)
                .putExtra("web_view_title","")
                .navigate(activity);
    }

    public final void openShareActivityWithUrl(String videoUrl) {
        // Without a host activity there is nowhere to start the share page, so the produced file
        // is not shared.
        if (this.callback.getActivity() == null) {
            return;
        }
        Intent intent = new Intent(callback.getActivity(), KwaiShareActivity.class);
        intent.putExtra("share_item_id", feedInfo.getItemId());
        intent.putExtra("share_video_url", videoUrl);
        intent.putExtra("share_type","KWAI");
        intent.putExtra("share_has_barrage", shareHasBarrage);
        callback.getActivity().startActivity(intent);
    }


    public static void onBandPinTopCancelDialog(DialogInterface dialog, int which) {

    }

    public static void onPinTopCancelDialog(DialogInterface dialog, int which) {
    }

    private void onDeleteDialogClick(DialogInterface dialog, int which) {
        if (which == R.string.sure) {
            deleteVideo();
        }
    }



    /**
     * When publicFlag is true, flag 1 is requested right away with no confirmation. Otherwise a
     * pinned item must be unpinned first, and flag 0 is requested only after confirming. Together
     * with the pin check, this keeps an item from being both pinned and at flag 0.
     */
    private void onPublicToggleClick(boolean publicFlag, boolean pinTop, View view) {
       if(publicFlag){
           requestPublicFlag(true);
       }else {
           if(pinTop){
               ToastUtil.showToast("取消置顶后才可以设置私密哦～");
               return;
           }
           ArrayList<ActionSheetBuilder.ActionSheetItem> items = new ArrayList<>();
           items.add(new ActionSheetBuilder.ActionSheetItem(R.string.sure));
           ActionSheetBuilder builder = new ActionSheetBuilder(activity);
           builder.setItems(items);
           builder.setTitle(R.string.set_private_hint);
           builder.setOnItemClickListener((dialog, which) -> onSetPrivateDialogClick(dialog, which))
                   .show();
       }

    }

    private void onSetPrivateDialogClick(DialogInterface dialog, int which) {
        if (which == R.string.sure) {
            requestPublicFlag(false);
        }
    }

    private void openReport(View view) {
        ServiceLocator
                .INSTANCE
                .buildRoute("hisense://common/webview")
                .putExtra("web_view_url", buildReportUrl(feedInfo))
                .navigate(callback.getActivity());

    }

    /**
     * Builds the report page URL from the H5 host.
     */
    public final String buildReportUrl(FeedInfo feedInfo) {
        HashMap<String, String> params = new HashMap<>();
        String reportUrl = HostConfig.getH5Host() + "app/report/index.html?";
        // type is left out when the item is neither a work nor a dynamic. Nickname and avatar are
        // added only when the author info is present.
        if (feedInfo.isUserWorkType()) {
            params.put("type", "work");
        } else if (feedInfo.isUserDynamicType()) {
            params.put("type", "moment");
        }
        params.put("itemId", feedInfo.getItemId());
        if (feedInfo.getAuthorInfo() != null) {
            params.put("nickName", feedInfo.getAuthorInfo().getNickname());
            params.put("avatar", feedInfo.getAuthorInfo().getHeadUrl());
        }
        // params is a HashMap, so the order of the appended query parameters is not fixed.
        reportUrl = TextUtils.appendParams(reportUrl, params);
        return reportUrl;
    }

    /**
     * One confirm item, and onDeleteDialogClick decides whether to delete.
     */
    private void showDeleteDialog(View view) {
        ArrayList<ActionSheetBuilder.ActionSheetItem> mItems = new ArrayList<>();
        mItems.add(new ActionSheetBuilder.ActionSheetItem(R.string.sure));
        ActionSheetBuilder builder = new ActionSheetBuilder(activity);
        builder.setItems(mItems);
        builder.setTitle(R.string.delete_video_hint);
        builder.setOnItemClickListener((dialog, which) -> onDeleteDialogClick(dialog, which))
                .show();
    }


    public final void deleteVideo() {
        Map<String, Object> params = new HashMap<>();
        params.put("itemId", feedInfo.getItemId());

        // On success the delete is broadcast and local lists are updated. Failures go to
        // ErrorManager.
        disposables.add(FeedDataClient.INSTANCE.getRxService().deleteVideoInfo(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(__ -> onVideoDeleted(__), t -> onDeleteError(t)));
    }

    /**
     * Unlike shareWithMaker, this path has no permission check and no count bump, and it makes the
     * video without a watermark from shareVideoUrl.
     */
    public void startShareMaker() {
        videoShareMaker = new VideoShareMakerNew(callback.getActivity(), this.feedInfo);
        videoShareMaker.startNoWatermark(videoHandleListener, shareVideoUrl, shareHasBarrage);
    }

    /**
     * Reports the popup's close tap, then stops any running maker and drops it.
     */
    public void cancel(){
        Bundle params = new Bundle();
        params.putString("click_area", "close");
        KanasReporter.reportOperationTaskWithParams("VIDEO_SAVE_ALBUM_POPUP", params);
        if(null != videoShareMaker) {
            videoShareMaker.cancel();
            videoShareMaker = null;
        }
    }


    @SuppressLint("CheckResult")
    public final void checkPermissionAndShare(FeedInfo feedInfo, boolean isKwai) {
        // shareAction is set before anything else, so the listener sees the right mode even if the
        // permission dialog delays the start.
        this.shareAction = isKwai;
        // When the storage-write permission result is not PERMISSION_GRANTED, the request dialog
        // opens and the video is made only after a grant. A denial ends the flow silently.
        if ((c1.b_2.a(this.activity, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED)) {

            PermissionRequester.INSTANCE.showPermissionDialog(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, (BaseActivity) this.activity,
                    ret -> onShareAfterPermission(feedInfo, ret));
        } else {
            shareWithMaker(feedInfo);
        }
    }

    private p_2 onShareAfterPermission(FeedInfo feedInfo, Boolean ret) {
        if (ret) {
            shareWithMaker(feedInfo);
        }
        return p_2.a;
    }

    /**
     * The share is logged and the presenter's own feedInfo share count is bumped before the maker
     * runs, so the count stays raised even if the maker later errors or is cancelled. The maker is
     * built from the parameter, not the field.
     */
    public final void shareWithMaker(FeedInfo feedInfo) {
        Map<String, List<LogInfo>> logListMap = FeedTrackHelper.buildLogInfoMap(feedInfo);
        FeedTrackHelper.logShare(logListMap);
        this.feedInfo.shareCnt++;
        CountTextBinder.bindCount(mShareCount, this.feedInfo.shareCnt, "分享");
        videoShareMaker = new VideoShareMakerNew(callback.getActivity(), feedInfo);
        videoShareMaker.start(videoHandleListener, shareHasBarrage);
    }

    private void onVideoDeleted(NONE __) throws Exception {
        // Other screens learn of the deletion by item id. The item is also dropped from the
        // mini-player list for the current user, and the user info is refreshed.
        EventBus.getDefault().post(new DeleteEvent(feedInfo.getItemId()));
        MiniPlayerDataManager.Companion.getInstance().removePlaylistItem(4, ServiceLocator.INSTANCE.getService(UserService.class).getCurrentUserId(), feedInfo);
        ServiceLocator.INSTANCE.getService(UserService.class).refreshUserInfo();
    }

    public static void onDeleteError(Throwable t) throws Exception {
        ErrorManager.handleError(t);
    }

    public static void onPublicFlagError(Throwable t) throws Exception {
        ErrorManager.handleError(t);
    }

    public final void loadGalvoVio() {

        // Loads the gift board history for this item with an empty third argument. On failure the
        // board keeps its current senders.
        disposables.add(FeedDataClient
                .INSTANCE
                .getRxService()
                .getGalvoVioHistory("videoGiftBoard", feedInfo.getItemId(), "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<GiftHistoryInfoResponse>) mResp -> onGalvoVioLoaded(mResp), t -> onGalvoVioError(t)));
    }

    /**
     * Sends 1 for pub and 0 otherwise. Only after success are the local flag, the toast and
     * VideoPrivacyEvent updated.
     */
    public final void requestPublicFlag(boolean pub) {
        Map<String, Object> params = new HashMap<>();

        params.put("itemId", feedInfo.getItemId());
        params.put("publicFlag", pub ? 1 : 0);

        disposables.add(FeedDataClient.INSTANCE.getRxService().videoPublic(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(__ -> onPublicFlagUpdated(pub, __), t -> DetailNormalPresenter.onPublicFlagError(t)));
    }

    private void onPublicFlagUpdated(boolean pub, NONE __) throws Exception {
        feedInfo.setPublicFlag(pub ? 1 : 0);
        if(pub) {
            ToastUtil.showToast("作品已取消私密");
        } else{
            ToastUtil.showToast("设置成功");
        }
        EventBus.getDefault().post(new VideoPrivacyEvent(feedInfo.getItemId(), pub));
    }

    public static void onGalvoVioError(Throwable t) throws Exception {
    }

    private void onGalvoVioLoaded(GiftHistoryInfoResponse mResp) throws Exception {
        // The response replaces the senders only when both it and the local sender list exist. If
        // the item has no giftInfo, the loaded senders are dropped.
        if (mResp.gifts != null && feedInfo.giftInfo != null && feedInfo.giftInfo.giftSenders != null) {
            feedInfo.giftInfo.giftSenders.clear();
            feedInfo.giftInfo.giftSenders.addAll(mResp.gifts);

            refreshGiftInfo();
        }
    }

    public static void onCopyLinkClick(View v) {
    }

    public static void onReportCopyLinkClick(View v) {
    }

    public static void onRecommendReasonClick(View v) {
    }


    /**
     * Builds one share menu item by inflating share_item without attaching it, then setting its
     * icon and title.
     */
    public final View createShareItem(@DrawableRes int iconRes, @StringRes int titleRes) {
        View btn = LayoutInflater.from(activity).inflate(R.layout.share_item,
                (ViewGroup) activity.findViewById(android.R.id.content), false);
        ((ImageView) btn.findViewById(R.id.share_item_icon)).setImageResource(iconRes);
        ((TextView) btn.findViewById(R.id.share_item_title)).setText(titleRes);
        return btn;
    }

    public void refreshSingChainsLogo() {
        // Redraws only the finish logo, without a full refreshViews.
        SingChainsHelper.INSTANCE.showFinishLogo(feedInfo, mSingChainsFinishLogo, 0);
    }

    public final void showSolitaireLoading() {
        viewModel.setSolitaireLoading(true);
    }

    public void setShareVideoUrl(String shareVideoUrl) {
        this.shareVideoUrl = shareVideoUrl;
    }

    public void setShareHasBarrage(boolean shareHasBarrage) {
        this.shareHasBarrage = shareHasBarrage;
    }

    @Override
    public void doBindView(View rootView) {
        // After the base binding, the gift views come from this root. onCreate and refreshGiftInfo
        // rely on them, so this must run first.
        super.doBindView(rootView);
        ivGift = rootView.findViewById(R.id.iv_gift);
        tvGiftCount = rootView.findViewById(R.id.tv_gift_count);
        giftSendPreviewViewContainer = rootView.findViewById(R.id.gift_send_preview_view_container);

        frameGalvoVioList = rootView.findViewById(R.id.frame_gift_rank_list);
        linearGalvoVioList = rootView.findViewById(R.id.linear_gift_rank_list);
        textGalvoVioGiftCount = rootView.findViewById(R.id.text_gift_rank_gift_count);
        textGalvoVioExposureCount = rootView.findViewById(R.id.text_gift_rank_exposure_count);
        imageGalvoVioExposureCount = rootView.findViewById(R.id.image_gift_rank_exposure_count);

        frameGalvoVioListSend = rootView.findViewById(R.id.frame_gift_rank_list_send);
        // The gift icon and the gift count both open the gift shop through the throttled handler.
        ivGift.setOnClickListener(this::onGiftIconClick);
        tvGiftCount.setOnClickListener(this::onGiftIconClick);
    }
}
