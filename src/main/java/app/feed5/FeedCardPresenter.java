/*
 * Drives one feed video card. It binds the card's views, fills them from a FeedInfo, and turns
 * taps into dialogs, gift panels, a share sheet and server requests. doBindView looks up views
 * under the root, and onCreate then wires more views, registers with EventBus and creates the
 * CompositeDisposable. onBind calls refreshFeedInfo to draw the card, and the request callbacks
 * and EventBus handlers write into the shared feedInfo before redrawing parts of it. onCreate
 * dereferences views that doBindView assigns, so doBindView has to run first, and onDestroy
 * cancels animators, clears requests, nulls the activity and unregisters. The shareActionPending
 * flag links the share flows to videoHandleListener and decides whether a finished video is shared
 * or saved.
 */
package app.feed5;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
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
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import app.comment.FeedViewModel;

import com.airbnb.lottie.LottieAnimationView;
import com.selnovel.image.KwaiImageView;
import com.zalmevik.component.album.model.SelectGalleryParams;
import com.zalmevik.component.component.emoji.widget.EmojiTextView;
import com.zalmevik.components.feed.common.event.DeleteEvent;
import com.zalmevik.components.feed.common.event.DrabeFenVideoPinTopEvent;
import com.zalmevik.components.feed.common.event.VideoInfoEvent;
import com.zalmevik.components.feed.common.event.VideoPrivacyEvent;
import com.zalmevik.components.feed.common.miniplayer.data.IMiniPlayerDataManager;
import com.zalmevik.components.feed.common.miniplayer.data.MiniPlayerDataManager;
import com.zalmevik.components.feed.common.model.FeedActivityLabel;
import com.zalmevik.components.feed.common.model.FeedInfo;
import com.zalmevik.components.feed.common.model.SingChainsVoiceVO;
import com.zalmevik.components.feed.common.share.ShareInfo;
import com.zalmevik.components.feed.common.share.ShareListener;
import com.zalmevik.components.user.common.view.UserMedalListView;
import com.zalmevik.feature.api.ktv.model.IxreNixLaunchParams;
import com.zalmevik.feature.apis.feed.main.model.ShowMoreDialogEvent;
import com.zalmevik.features.feed.main.barrage.module.videosharemaker.VideoShareMakerNew;
import com.zalmevik.features.feed.main.comment.event.CommentUpdateEvent;
import com.zalmevik.features.feed.main.comment.event.GiftCountUpdateEvent;
import com.zalmevik.features.feed.main.comment.event.ShareCountUpdateEvent;
import com.zalmevik.features.feed.main.common.data.FeedDataClient;
import com.zalmevik.features.feed.main.common.model.GiftHistoryInfoResponse;
import com.zalmevik.features.feed.main.common.track.FeedLogHelper;
import com.zalmevik.features.feed.main.common.track.FeedLogTracker;
import com.kwai.sun.hisense.ui.detail.FeedDetailActivity;
import com.zalmevik.features.feed.main.detail.ui.FeedExposeHistoryFragment;
import com.zalmevik.features.feed.main.feed.FeedRankBinder;
import com.zalmevik.features.feed.main.feed.GalvoVioFragment;
import com.zalmevik.features.feed.main.feed.GiftShopFragment;
import com.zalmevik.features.feed.main.feed.KwaiShareActivity;
import com.zalmevik.feed.main.detail.event.VideoPinTopEvent;
import com.kwai.hisense.framework.model.feed.BaseFeedInfo;
import com.zalmevik.framework.common.model.gift.GiftHistoryInfo;
import com.kwai.sun.hisense.ui.model.LogInfo;
import com.zalmevik.framework.common.model.sun.hisense.ui.event.FollowEvent;
import com.zalmevik.framework.common.model.userinfo.AuthorInfo;
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil;
import com.zalmevik.framework.common.tools.hisense.manager.DeviceLevelManager;
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils;
import com.zalmevik.framework.common.tools.hisense.util.util.DateUtils;
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView;
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog;
import com.zalmevik.framework.dataclick.util.okhttp.NONE;
import com.zalmevik.framework.page.ui.base.activity.BaseActivity;
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment;
import com.kwai.kanas.Kanas;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;
import com.smile.gifmaker.mvps.presenter.PresenterV2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Pair;

import app.bridge6.AppFeatureApi;
import app.bridge6.UserProfileProvider;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import app.feedbutton.FeedLogParams;
import app.feedbutton.TextDisplayHelper;

import app.solmelix.BarrageExposeTaskManager;
import prompt.PromptStore;

import bl.FriendListView;
import com.kwai.hisense.features.usercenter.fans.viewmodel.FriendListViewModel;

import service.ServiceLocator;

import app.ktv.IxreNixView;

import app.pellelio.ClickEventReporter;
import app.pellelio.FeedArgs;

import app.util6.ClickThrottle;

import app.analytics.KanasReporter;

import notification.prompt.NotificationPopup;

import ui.dialog.ListAlertDialogBuilder;

import feed.chains2.SingChainsHelper;

import app.font2.FontManager;

import app.account.AccountHolder;

import display.ScreenUtils;

import app.gallery.GalleryHelper;

import app.util6.StoragePaths;

import app.player5.FeedOwnerChecker;

import app.editor.api.TextConverter;

import app.fragments.PermissionRequester;

import app.ui.constants.WebUrls;

import app.network3.ErrorManager;

import ui.clickwrap.OperationWrapper;

import chorus.ChorusInviteHelper;

import barrage.RoomParamsBuilder;

import app.share3.ShareHelper;


import androidx.core.widget.ImageViewCompat;

public class FeedCardPresenter extends PresenterV2 {
    /**
     * Callbacks into the host screen. onShareFinished gets (feedInfo, path) after a save finishes,
     * and (null, null) after a share finishes, a cancel or an error. getActivity and getFragment
     * supply the context for share, gallery and report navigation.
     */
    public interface FeedCardView {
        void onShareFinished(FeedInfo feedInfo, String str);

        void showProgress(double d, String str, String str2);

        Activity getActivity();

        BaseFragment getFragment();
    }

    /**
     * Null until onCreate runs and cleared in onDestroy. Every request method adds its
     * subscription here, so a request made before onCreate throws a NullPointerException.
     */
    public CompositeDisposable disposables;
    /**
     * Copied from the last gift-history response in onGalvoVioLoaded. refreshGiftInfo shows the
     * exposure entrance only for 1 or 2, and 1 gets the longer label.
     */
    public int trafficStatus;
    /**
     * Set to null in onDestroy. closeDetail survives that through its instanceof test, but
     * openGalvoVio, openGiftShop and createShareItem dereference it directly.
     */
    public FragmentActivity activity;
    public View activityLabelContainer;
    public TextView activityLabelDetail;
    public KwaiImageView activityIcon;
    public TextView activityLabelText;
    public ImageView aiGeneratedTips;
    public KwaiImageView avatarImage;
    public View mvpIcon;
    public ImageView closeIcon;
    public TextView commentCountText;
    public EmojiTextView descText;
    /**
     * The item this card shows. onFeedInfoUpdateEvent may replace it, and most handlers read it
     * without a null check.
     */
    public FeedInfo feedInfo;
    public View favorIcon;
    public ImageView followEachOtherIcon;
    public KwaiLottieAnimationView followStatusAnim;
    public KwaiLottieAnimationView specialFollowAnim;
    public ImageView giftExposureImage;
    public FrameLayout galvoVioFrame;
    public LinearLayout galvoVioList;
    public TextView galvoVioGiftCount;
    public TextView galvoVioExposureCount;
    public FrameLayout giftPreviewContainer;
    public FrameLayout galvoVioSendFrame;
    public TextView exposeHistoryEntrance;
    public ImageView giftIcon;
    public TextView giftCountText;
    /**
     * Passed to both share makers and to KwaiShareActivity, so the generated video and the share
     * screen agree on whether barrage is included.
     */
    public boolean hasBarrage;
    public View selectedWorksEntry;
    public LinearLayout featureRankContainer;
    public ViewGroup recommendReasonContainer;
    public TextView recommendReasonText;
    public ImageView moreIcon;
    public TextView nickNameText;
    public TextView publishTimeText;
    public ImageView newUserIcon;
    public FriendListView feedProfileStateHolder;
    public FeedViewModel feedViewModel;
    public KwaiLottieAnimationView shareKwaiAnim;
    public ImageView shareIcon;
    public TextView shareCountText;
    /**
     * True means a finished video goes to startShareActivity, false means it is handed to the host
     * as a save. shareVideo sets it from its argument, and the own-feed branch of onKwaiShareClick
     * sets it to true.
     */
    public boolean shareActionPending;
    /**
     * The most recently started maker. doShare and showShareMaker replace it, and onSaveAlbumClose
     * submits its task and drops it.
     */
    public VideoShareMakerNew shareMaker;
    /**
     * Read only by showShareMaker, where it is passed to startNoWaterMak.
     */
    public String shareDesc = "";
    public ImageView singChainsTipsImage;
    public ImageView singChainsFinishImage;
    public TextView singChainsLabel;
    public View singChainsLabelContainer;
    public ImageView singChainsArrow;
    public View smartKtvView;
    public KwaiLottieAnimationView userInRoomAnim;
    public TextView roomLabelText;
    public UserMedalListView userMedalList;
    public final FeedCardView view;
    /**
     * Hides the special-follow animation once it has played. Keeping a single instance lets
     * onSpecialFollowClick remove it before adding it again, so repeated taps leave one
     * registration.
     */
    public AnimatorListenerAdapter specialFollowEndListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationStart(Animator animation) {
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            if (PatchProxy.applyVoidOneRefs(animation, this, getClass(), "1")) {
                return;
            }
            FeedCardPresenter.this.specialFollowAnim.setVisibility(View.GONE);
        }
    };
    /**
     * Makes the ROOM_HEAD_CARD report fire once per presenter, even though refreshFeedInfo runs on
     * every bind and on every update event.
     */
    public boolean roomCardShown = false;
    /**
     * Stays null until refreshGiftInfo starts the pulse, and a non-null value then marks it as
     * started. onDestroy cancels both animators.
     */
    public ObjectAnimator scaleXAnim = null;
    public ObjectAnimator scaleYAnim = null;
    /**
     * One listener shared by doShare and showShareMaker. Its finish and error branches depend on
     * shareActionPending as it stands when the maker calls back, not when the maker started.
     */
    public final VideoShareMakerNew.VideoHandleListener videoHandleListener = new VideoShareMakerNew.VideoHandleListener() {
        @Override
        public void onStart() {
            if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                return;
            }
            // Progress opens at 0 with the label "0%", and the third argument is the notice text
            // shown with it.
            view.showProgress(0, "0%", "请勿切换后台");
        }

        @Override
        public void onProgress(double p) {
            if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidOneRefs(p, this, getClass(), "3")) {
                return;
            }
            // The label drops the fraction through the int cast. 42.7 shows as "42%" while the raw
            // 42.7 still goes to the host.
            view.showProgress(p, (int) p + "%", "请勿切换后台");
        }

        @Override
        public void onFinish(@NotNull String path) {
            if (PatchProxy.applyVoidOneRefs(path, this, getClass(), "5")) {
                return;
            }
            // In share mode the host is first given (null, null), the same call as a cancel, and
            // then the file path is passed on to the share screen.
            if (shareActionPending) {
                view.onShareFinished(null, null);
                startShareActivity(path);
            } else {
                // Save mode hands both the item and the file path to the host.
                view.onShareFinished(feedInfo, path);
            }
        }

        @Override
        public void onCancel() {
            if (PatchProxy.applyVoid(null, this, getClass(), "2")) {
                return;
            }
            view.onShareFinished(null, null);
        }

        @Override
        public void onError(int errorStrId, @NotNull String msg) {
            if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidTwoRefs(errorStrId, msg, this, getClass(), "4")) {
                return;
            }
            // The error toast text follows the mode flag, and the host then gets (null, null) in
            // both cases.
            if (shareActionPending) {
                ToastUtil.showToast("分享失败");
            } else {
                ToastUtil.showToast("保存失败");
            }
            view.onShareFinished(null, null);
        }
    };

    /**
     * Both view models come from a ViewModelProvider on the activity, so the presenter shares them
     * with anything else scoped to that activity. The follow-result observer uses the activity as
     * its lifecycle owner, so it stays registered until the activity ends, not until this
     * presenter is destroyed.
     */
    public FeedCardPresenter(FragmentActivity fragmentActivity, final FeedCardView view, FeedInfo feedInfo, int i) {
        this.feedInfo = feedInfo;
        this.view = view;
        activity = fragmentActivity;
        feedViewModel = new ViewModelProvider(fragmentActivity).get(FeedViewModel.class);
        feedProfileStateHolder = new ViewModelProvider(fragmentActivity).get(FriendListViewModel.class);
        // The pair's second value is read as a Boolean success flag in onSpecialFollowChanged.
        feedProfileStateHolder.observeFollowSuccessResults().observe(fragmentActivity, pair -> onSpecialFollowChanged(fragmentActivity, pair));
    }

    /**
     * z is the pin state before the request, so the stored flag becomes its negation. With z true
     * the item was pinned, pinTop becomes false, the cancel toast shows, and a VideoPinTopEvent
     * carrying false is posted.
     */
    public static void onPinTopResult(final FeedInfo feedInfo, final boolean z, NONE none) throws Exception {
        feedInfo.pinTop = !z;
        if (z) {
            ToastUtil.showToast("作品已取消置顶");
        } else {
            ToastUtil.showToast("设置成功");
        }
        EventBus.getDefault().post(new VideoPinTopEvent(feedInfo.getItemId(), feedInfo.pinTop));
    }

    private void onMvpInfoClick(View v) {
        // Chorus invite entry of the more menu. It is added only for solmelix templates that the
        // signed-in account owns.
        ChorusInviteHelper.INSTANCE.invite(activity, feedInfo);
    }

    /**
     * Logs the download tap, then starts generation in save mode (isShare false), so the finished
     * file goes to the host and not to the share screen.
     */
    private void onRecordClick(View v) {
        trackRecordDownload();
        shareVideo(feedInfo, false);
    }

    /**
     * which is compared with the string id given to the dialog's single item, and only a match
     * sends the delete request.
     */
    private void onDeleteConfirm(DialogInterface dialog, int which) {
        if (which == R.string.sure) {
            deleteVideo();
        }
    }

    /**
     * Builds a one-item list dialog whose negative listener routes to onDeleteConfirm. No request
     * is sent until that confirm path runs.
     */
    private void onDeleteClick(View v) {
        ArrayList<ListAlertDialogBuilder.DialogItem> arrayList = new ArrayList<>();
        arrayList.add(new ListAlertDialogBuilder.DialogItem(R.string.sure));
        ListAlertDialogBuilder builder = new ListAlertDialogBuilder(activity);
        builder.addItems(arrayList);
        builder.setTitle(R.string.delete_video_hint);
        builder.setNegativeListener(new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int i) {
                FeedCardPresenter.this.onDeleteConfirm(dialog, i);
            }
        }).show();
    }

    private void onSetPrivateConfirm(DialogInterface dialog, int which) {
        if (which == R.string.sure) {
            setVideoPublic(false);
        }
    }

    /**
     * z is whether the item is private now and z2 whether it is pinned. A private item is made
     * public at once with no dialog. A pinned item cannot be made private, and the user only gets
     * a toast. Otherwise a confirm dialog leads to setVideoPublic(false).
     */
    private void onPrivacyClick(boolean z, boolean z2, View v) {
        if (z) {
            setVideoPublic(true);
            return;
        }
        if (z2) {
            ToastUtil.showToast("取消置顶后才可以设置私密哦～");
            return;
        }
        ArrayList<ListAlertDialogBuilder.DialogItem> arrayList = new ArrayList<>();
        arrayList.add(new ListAlertDialogBuilder.DialogItem(R.string.sure));
        ListAlertDialogBuilder builder = new ListAlertDialogBuilder(activity);
        builder.addItems(arrayList);
        builder.setTitle(R.string.set_private_hint);
        builder.setNegativeListener(new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int i) {
                FeedCardPresenter.this.onSetPrivateConfirm(dialog, i);
            }
        }).show();
    }

    private void onReportClick(View v) {
        // Opens the report page built by buildReportUrl in the web-view route, using the host's
        // activity.
        ServiceLocator.INSTANCE.build("hisense://common/webview").withString("web_view_url", buildReportUrl(feedInfo)).navigate(view.getActivity());
    }

    /**
     * Passes the pin state captured when the menu was built. Pinned items send action 1 and
     * unpinned items send action 0 in setPinTop.
     */
    private void onCancelPin(boolean z, DialogInterface dialog, int which) {
        setPinTop(feedInfo, z);
    }

    /**
     * A tap is always reported first, to the cancel or the pin event depending on the current
     * state. The private check applies only to pinning, and a scheduled publish time blocks both
     * directions before any dialog shows.
     */
    private void onPinTopClick(final boolean pinTop, boolean isPrivate, View v) {
        if (pinTop) {
            ClickEventReporter.reportCancelTopButton(feedInfo.getItemId(), feedInfo.getLlsid());
        } else {
            ClickEventReporter.reportPutTopButton(feedInfo.getItemId(), feedInfo.getLlsid());
            if (isPrivate) {
                ToastUtil.showToast("解除私密后才可以置顶哦～");
                return;
            }
        }
        // Any positive scheduledPublishTs means the item is scheduled, and only a tip toast is
        // shown.
        if (feedInfo.scheduledPublishTs > 0L) {
            ToastUtil.showToast(R.string.schedule_publish_pin_top_tips);
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        ((AlertDialog.Builder) ((AlertDialog.Builder) builder.setTitle("是否" + (pinTop ? "取消置顶" : "置顶") + "该作品"))
                .setPositiveButton("是", (dialog, which) -> onCancelPin(pinTop, dialog, which))
                .setNegativeButton("否", (dialog, which) -> {
                })).show();
    }

    private void onDownloadSettingClick(View v) {
        FeedInfo feedInfo = this.feedInfo;
        // Sends the negation of the current flag, so each tap toggles it. The local flag changes
        // only in onDownloadSettingResult after the server accepts.
        setDownloadDisabled(feedInfo, !feedInfo.disableDownload);
    }

    private void onConfirmSecondCancel(boolean z, DialogInterface dialog, int which) {
        // z is the band pin state captured when the menu was built, and it is forwarded as the
        // action for setBandPinTop.
        setBandPinTop(feedInfo, z);
    }

    private void onCancelSecondCancel(DialogInterface dialog, int which) {
    }

    /**
     * Confirm dialog for pinning within the band. Only the positive button sends a request.
     */
    private void onBandPinClick(final boolean z, View v) {
        ((AlertDialog.Builder) ((AlertDialog.Builder) new AlertDialog.Builder(activity).setTitle("是否在天团" + (z ? "取消置顶" : "置顶") + "该作品")).setPositiveButton("是", new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                FeedCardPresenter.this.onConfirmSecondCancel(z, dialog, which);
            }
        }).setNegativeButton("否", new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                FeedCardPresenter.this.onCancelSecondCancel(dialog, which);
            }
        })).show();
    }

    /**
     * The bundle is the same one that onSequencedLabelRefresh used for the show event, so show and
     * click carry the same item_id and llsid.
     */
    private void onFeatureRankClick(Bundle bundle, View v) {
        if (ClickThrottle.isShortInterval()) {
            return;
        }
        BaseFeedInfo baseFeedInfo = feedInfo;
        // The music id falls back to an empty string when the item or its music info is missing,
        // and the URL then carries an empty musicId.
        String id = (baseFeedInfo == null || baseFeedInfo.getMusicInfo() == null) ? "" : feedInfo.getMusicInfo().getId();
        KanasReporter.reportOperationTaskWithParams("FEATURED_LABEL", bundle);
        // 268435456 is 0x10000000, the value of Intent.FLAG_ACTIVITY_NEW_TASK, passed to the
        // router as the start flags.
        ServiceLocator.INSTANCE.build("hisense://app/link").withInt("router_start_activity_flags", 268435456).withString("router_request_build_uri", buildSelectedWorksUrl(feedInfo.getItemId(), id, "details_feed_kvideo_view")).navigate(activity);
    }

    private void onSingChainsClick(View v) {
        // The chain panel opens only when the item carries sequenced-voice data, the same
        // condition under which refreshSingChainsLabel shows the label.
        if (feedInfo.getSequencedVoiceVO() != null) {
            openSingChains();
            FeedLogHelper.reportActivityEntryClick("solitaire", feedInfo, "接龙");
        }
    }

    private void onActivityLabelClick(View v) {
        if (!ClickThrottle.isShortInterval()) {
            FeedActivityLabel feedActivityLabel = feedInfo.activityLabel;
            // A missing label or an empty link makes the tap do nothing, and no entrance event is
            // reported.
            if (feedActivityLabel == null || TextUtils.isEmpty(feedActivityLabel.link)) {
                return;
            }
            ServiceLocator.INSTANCE.build("hisense://app/link").withInt("router_start_activity_flags", 268435456).withString("router_request_build_uri", feedInfo.activityLabel.link).navigate(activity);
            FeedLogHelper.reportTopicEntrance(feedInfo.activityLabel);
        }
    }

    private void onSmartKtvClick(View v) {
        ServiceLocator.INSTANCE.build("hisense://common/webview").withString("web_view_url", WebUrls.VIP_CENTER_URL).withString("web_view_title", "").navigate(activity);
    }

    /**
     * After the server deletes the item, any barrage exposure task bound to it is closed. The
     * deletion is then broadcast, the item is removed from the mini-player list (type 4) for the
     * current user, and the profile data is refreshed.
     */
    private void onVideoDeleted(NONE none) throws Exception {
        String itemId = feedInfo.getItemId();
        BarrageExposeTaskManager barrageExposeTaskManager = BarrageExposeTaskManager.INSTANCE;
        if (TextUtils.equals(itemId, barrageExposeTaskManager.getBindItemId())) {
            barrageExposeTaskManager.closeTask(false);
        }
        EventBus.getDefault().post(new DeleteEvent(feedInfo.getItemId()));
        IMiniPlayerDataManager playerDataManager = MiniPlayerDataManager.Companion.getInstance();
        playerDataManager.removePlaylistItem(4, ServiceLocator.INSTANCE.get(UserProfileProvider.class).getCurrentUserId(), feedInfo);
        ServiceLocator.INSTANCE.get(UserProfileProvider.class).refreshData();
    }

    public static void onDeleteError(Throwable th) throws Exception {
        ErrorManager.handleError(th);
    }

    private void onShareIconClick(View v) {
        showMoreDialog();
    }

    private void onGiftIconClick(View v) {
        if (ClickThrottle.isShortInterval()) {
            return;
        }
        FeedInfo info = feedInfo;
        // A missing feedInfo reports "normal", yet openGiftShop then does nothing because it
        // checks feedInfo for null too.
        String state = info != null && info.starUpParticipant ? "starpush" : "normal";
        Bundle bundle = new Bundle();
        bundle.putString("state", state);
        bundle.putString("scene", "gerenzhuye");
        KanasReporter.reportOperationTaskWithParams("GIFT_ICON_CLICK_STARPUSH", bundle);
        openGiftShop();
    }

    private void onCloseClick(View v) {
        closeDetail();
    }

    private void onAvatarClick(View v) {
        openRoomCard();
    }

    private void onNickNameClick(View v) {
        openUserCenter();
    }

    private void onShareCountClick(View v) {
        showMoreDialog();
    }

    private void onShareKwaiClick(View v) {
        showMoreDialog();
    }

    private void onMoreIconClick(View v) {
        showMoreDialog();
    }

    /**
     * The sender list is cleared and refilled in place, so anything else holding that list sees
     * the new senders. trafficStatus is updated only on this path, so a response without gifts, or
     * an item without giftInfo or senders, keeps the old status.
     */
    private void onGalvoVioLoaded(GiftHistoryInfoResponse response) throws Exception {
        if (response.gifts != null) {
            FeedInfo.GiftInfo giftInfo = feedInfo.giftInfo;
            if (giftInfo != null) {
                List<GiftHistoryInfo> giftSenders = giftInfo.giftSenders;
                if (giftSenders != null) {
                    giftSenders.clear();
                    feedInfo.giftInfo.giftSenders.addAll(response.gifts);
                    trafficStatus = response.getTrafficDisplayStatus();
                    refreshGiftInfo();
                }
            }
        }
    }

    public static void onGoToSettingsClick(FragmentActivity activity, DialogInterface dialog, int which) {
        NotificationPopup.openNotificationSettings(activity);
    }

    /**
     * Reacts only to successful results. When notifications are off and the stored prompt time is
     * still 0, the time is recorded and the settings dialog is shown. Once that time is non-zero,
     * later successes get the plain confirmation dialog.
     */
    private void onSpecialFollowChanged(FragmentActivity activity, Pair pair) {
        if ((Boolean) pair.getSecond()) {
            // Offer to turn on notifications once while they are off
            if (!NotificationPopup.areNotificationsEnabled()) {
                PromptStore tipStore = PromptStore.getInstance();
                if (tipStore.getLastPromptTime() == 0L) {
                    tipStore.setLastPromptTime(System.currentTimeMillis());
                    ((AlertDialog.Builder) new AlertDialog.Builder(activity).setTitle("设置成功")
                            .setMessage("设置特别关注不会通知对方。\n开启通知，对方发布作品和开播时会立即通知")
                            .setPositiveButton("去设置", (dialog, which) -> onGoToSettingsClick(activity, dialog, which))
                            .setNegativeButton("忽略", (dialog, which) -> {
                            })).show();
                    return;
                }
            }
            ((AlertDialog.Builder) new AlertDialog.Builder(activity).setTitle("设置成功")
                    .setMessage("设置特别关注不会通知对方。\n对方发布作品和开播时会立即通知")
                    .setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })).show();
        }
    }

    private void onClickGift(View v) {
        if (ClickThrottle.isShortInterval()) {
            return;
        }
        // An item with no gifts and no received traffic opens the gift shop. Otherwise the gift
        // board opens, so a single gift or any traffic count switches the target.
        if (feedInfo.getTotalGifts() == 0L && feedInfo.getReceivedTrafficCnt() == 0L) {
            openGiftShop();
        } else {
            openGalvoVio();
        }
    }

    private void onGiftShopClick(View v) {
        openGiftShop();
    }

    private void onExposeHistoryClick(View v) {
        openExposeHistory();
    }

    private void onSpecialFollowClick(View v) {
        // Removing before adding keeps exactly one registration of the hide-on-end listener,
        // however often the icon is tapped.
        specialFollowAnim.removeAnimatorListener(specialFollowEndListener);
        specialFollowAnim.addAnimatorListener(specialFollowEndListener);
        specialFollowAnim.playAnimation();
        // The result comes back through observeFollowSuccessResults, which the constructor wired
        // to onSpecialFollowChanged.
        feedProfileStateHolder.setSpecialFollow(feedInfo.getAuthorInfo().getId(), true);
    }

    /**
     * Returns Unit so it can act as the Kotlin callback of the permission dialog. A denial does
     * nothing and leaves shareActionPending as shareVideo set it.
     */
    private kotlin.Unit onStoragePermissionResult(FeedInfo info, Boolean granted) {
        if (granted) {
            doShare(info);
        }
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Unlike the pin results, z here is the new value, so the stored flag is set to z directly.
     */
    public static void onDownloadSettingResult(final FeedInfo feedInfo, final boolean z, NONE none) throws Exception {
        feedInfo.setDisableDownload(z);
        if (z) {
            ToastUtil.showToast("已设置此作品不允许下载");
        } else {
            ToastUtil.showToast("已设置此作品允许下载");
        }
    }

    public static void onDownloadSettingError(Throwable th) throws Exception {
        ErrorManager.handleError(th);
    }

    /**
     * z is the new public state, stored as 1 or 0. Making an item private also closes the barrage
     * exposure task when that task is bound to the item. The VideoPrivacyEvent carries z in both
     * cases.
     */
    private void onVideoPublicResult(boolean z, NONE none) throws Exception {
        feedInfo.setPublicFlag(z ? 1 : 0);
        if (z) {
            ToastUtil.showToast("作品已取消私密");
        } else {
            ToastUtil.showToast("设置成功");
            String itemId = feedInfo.getItemId();
            BarrageExposeTaskManager barrageExposeTaskManager = BarrageExposeTaskManager.INSTANCE;
            if (TextUtils.equals(itemId, barrageExposeTaskManager.getBindItemId())) {
                barrageExposeTaskManager.closeTask(false);
            }
        }
        EventBus.getDefault().post(new VideoPrivacyEvent(feedInfo.getItemId(), z));
    }

    public static void onVideoPublicError(Throwable th) throws Exception {
        ErrorManager.handleError(th);
    }

    /**
     * Mirrors onPinTopResult for the band pin flag. z is the state before the request and is
     * stored negated.
     */
    public static void onBandPinTopResult(final FeedInfo feedInfo, final boolean z, NONE none) throws Exception {
        feedInfo.bandPinTop = !z;
        if (z) {
            ToastUtil.showToast("作品已取消置顶");
        } else {
            ToastUtil.showToast("设置成功");
        }
        EventBus.getDefault().post(new DrabeFenVideoPinTopEvent(feedInfo.getItemId(), feedInfo.bandPinTop));
    }

    @Override
    public void onBind() {
        // When PatchProxy reports the call as handled the body is skipped. The other guarded
        // methods follow the same pattern, with the apply variants returning their result when it
        // is not PatchProxyResult.class.
        if (PatchProxy.applyVoid(null, this, FeedCardPresenter.class, "4")) {
            return;
        }
        super.onBind();
        // Redraws the whole card on each bind, which also starts a new gift-history request.
        refreshFeedInfo();
    }

    @Override
    public void onCreate() {
        if (PatchProxy.applyVoid(null, this, FeedCardPresenter.class, "2")) {
            return;
        }
        super.onCreate();
        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // onCreate from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // A new CompositeDisposable is created on every onCreate, and onDestroy clears it.
        // refreshFeedInfo and all request methods add to it, so they need onCreate to have run first.
        disposables = new CompositeDisposable();
        ((ViewGroup.MarginLayoutParams) favorIcon.getLayoutParams()).topMargin = ScreenUtils.dpToPx(4.0f);
        ((ViewGroup.MarginLayoutParams) favorIcon.getLayoutParams()).bottomMargin = ScreenUtils.dpToPx(8.0f);
        favorIcon.requestLayout();
        // These views are looked up in the activity, not in the root view given to doBindView, so they
        // must exist in the activity's layout.
        singChainsTipsImage = (ImageView) activity.findViewById(R.id.image_sing_chains_label_tips);
        smartKtvView = activity.findViewById(R.id.view_smart_ktv);
        singChainsArrow = (ImageView) activity.findViewById(R.id.image_sing_chains_label_arrow);
        featureRankContainer = (LinearLayout) activity.findViewById(R.id.linear_feed_rank_info_container);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                FeedCardPresenter.this.onClickGift(v);
            }
        };
        // The avatar frame and the list share one listener, which picks the shop or the gift board
        // by the item's counts.
        galvoVioFrame.setOnClickListener(onClickListener);
        galvoVioList.setOnClickListener(onClickListener);
        galvoVioSendFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                FeedCardPresenter.this.onGiftShopClick(v);
            }
        });
        exposeHistoryEntrance.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                FeedCardPresenter.this.onExposeHistoryClick(v);
            }
        });
        specialFollowAnim.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                FeedCardPresenter.this.onSpecialFollowClick(v);
            }
        });
        // Each onCreate adds one more end listener. onDestroy removes all of them from this view,
        // which keeps repeated create and destroy cycles from stacking listeners.
        followStatusAnim.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (PatchProxy.applyVoidOneRefs(animation, this, getClass(), "1")) {
                    return;
                }
                FeedCardPresenter.this.refreshSpecialFollowStatus();
            }
        });
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.applyVoid(null, this, FeedCardPresenter.class, "34")) {
            return;
        }
        super.onDestroy();
        // The pulse animators repeat without end, so they have to be cancelled here or they keep
        // running on the detached view.
        ObjectAnimator objectAnimator = scaleXAnim;
        if (objectAnimator != null) {
            objectAnimator.cancel();
        }
        ObjectAnimator objectAnimator2 = scaleYAnim;
        if (objectAnimator2 != null) {
            objectAnimator2.cancel();
        }
        // Disposing pending requests stops their callbacks from running after activity is set to
        // null on the next line.
        disposables.clear();
        activity = null;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        followStatusAnim.removeAllAnimatorListeners();
    }

    /**
     * Builds the report page URL. type is "work" or "moment", or is left out for other item kinds,
     * and itemId, nickName and avatar are always added. A null author would throw here.
     */
    public final String buildReportUrl(FeedInfo info) {
        Object apply = PatchProxy.applyOneRefs(info, this, FeedCardPresenter.class, "17");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        String url = WebUrls.getBaseUrl() + "app/report/index.html?";
        HashMap<String, String> params = new HashMap<>();
        if (info.isUserWorkType()) {
            params.put("type", "work");
        } else if (info.isUserDynamicType()) {
            params.put("type", "moment");
        }
        params.put("itemId", info.getItemId());
        params.put("nickName", info.getAuthorInfo().getNickname());
        params.put("avatar", info.getAuthorInfo().getHeadUrl());
        return com.velbeno.utility.TextUtils.appendQueryParams(url, params);
    }

    public int getTagCount() {
        Object apply = PatchProxy.apply(null, this, FeedCardPresenter.class, "39");
        // Asks the description view for its tag count unless PatchProxy supplies a number.
        return apply != PatchProxyResult.class ? ((Number) apply).intValue() : descText.getTagCnt();
    }

    /**
     * Finds every card view under rootView. The sing-chains image and arrow, the smart KTV view
     * and the rank container are found later in onCreate, through the activity.
     */
    @Override
    public void doBindView(View rootView) {
        if (PatchProxy.applyVoidOneRefs(rootView, this, FeedCardPresenter.class, "1")) {
            return;
        }
        super.doBindView(rootView);
        giftIcon = rootView.findViewById(R.id.iv_gift);
        giftCountText = rootView.findViewById(R.id.tv_gift_count);
        giftPreviewContainer = rootView.findViewById(R.id.gift_send_preview_view_container);
        galvoVioFrame = rootView.findViewById(R.id.frame_gift_rank_list);
        galvoVioList = rootView.findViewById(R.id.linear_gift_rank_list);
        galvoVioGiftCount = rootView.findViewById(R.id.text_gift_rank_gift_count);
        galvoVioExposureCount = rootView.findViewById(R.id.text_gift_rank_exposure_count);
        giftExposureImage = rootView.findViewById(R.id.image_gift_rank_exposure_count);
        galvoVioSendFrame = rootView.findViewById(R.id.frame_gift_rank_list_send);
        exposeHistoryEntrance = rootView.findViewById(R.id.text_expose_history_entrance);
        selectedWorksEntry = rootView.findViewById(R.id.text_selected_works_entry);
        closeIcon = rootView.findViewById(R.id.icon_close);
        avatarImage = rootView.findViewById(R.id.avatar_image);
        nickNameText = rootView.findViewById(R.id.nick_name);
        userMedalList = rootView.findViewById(R.id.view_user_tag);
        descText = rootView.findViewById(R.id.tv_desc);
        favorIcon = rootView.findViewById(R.id.iv_favor);
        shareCountText = rootView.findViewById(R.id.tv_share_count);
        commentCountText = rootView.findViewById(R.id.tv_comment_count);
        followEachOtherIcon = rootView.findViewById(R.id.img_follow_each_other);
        mvpIcon = rootView.findViewById(R.id.iv_mvp);
        newUserIcon = rootView.findViewById(R.id.iv_user_is_new_user);
        userInRoomAnim = rootView.findViewById(R.id.anim_user_in_room);
        roomLabelText = rootView.findViewById(R.id.tv_label_in_room);
        followStatusAnim = rootView.findViewById(R.id.follow_status);
        specialFollowAnim = rootView.findViewById(R.id.special_follow_status);
        singChainsLabel = rootView.findViewById(R.id.sing_chains_label);
        singChainsLabelContainer = rootView.findViewById(R.id.view_sing_chains_label);
        recommendReasonContainer = rootView.findViewById(R.id.fl_recommend_reason);
        recommendReasonText = rootView.findViewById(R.id.tv_recommend_reason);
        singChainsFinishImage = rootView.findViewById(R.id.image_sing_chains_finish);
        shareKwaiAnim = rootView.findViewById(R.id.iv_share_kwai);
        moreIcon = rootView.findViewById(R.id.icon_more);
        shareIcon = rootView.findViewById(R.id.iv_share);
        activityLabelContainer = rootView.findViewById(R.id.fl_activity_label);
        activityIcon = rootView.findViewById(R.id.image_icon);
        activityLabelDetail = rootView.findViewById(R.id.text_label_detail);
        activityLabelText = rootView.findViewById(R.id.text_label);
        publishTimeText = rootView.findViewById(R.id.text_publish_time);
        aiGeneratedTips = rootView.findViewById(R.id.image_ai_generate_tips);
        // The gift icon and its count share one listener, so both taps report the gift-icon event
        // and open the shop.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                FeedCardPresenter.this.onGiftIconClick(v);
            }
        };
        giftIcon.setOnClickListener(onClickListener);
        giftCountText.setOnClickListener(onClickListener);
        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                FeedCardPresenter.this.onCloseClick(v);
            }
        });
        avatarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                FeedCardPresenter.this.onAvatarClick(v);
            }
        });
        nickNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                FeedCardPresenter.this.onNickNameClick(v);
            }
        });
        shareCountText.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                FeedCardPresenter.this.onShareCountClick(v);
            }
        });
        shareKwaiAnim.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                FeedCardPresenter.this.onShareKwaiClick(v);
            }
        });
        moreIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                FeedCardPresenter.this.onMoreIconClick(v);
            }
        });
        shareIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                FeedCardPresenter.this.onShareIconClick(v);
            }
        });
        // Sets the source tag for the medal list before bindFollowerView in refreshFeedInfo uses
        // it.
        userMedalList.setDrabeFenFrom("item_cmt");
    }

    public void setBarrageEnabled(boolean enabled) {
        hasBarrage = enabled;
    }

    public void setShareDesc(String desc) {
        shareDesc = desc;
    }

    /**
     * Sends publicFlag as 1 or 0. The local flag, the toast and the VideoPrivacyEvent are handled
     * in onVideoPublicResult on the main thread.
     */
    public final void setVideoPublic(final boolean isPublic) {
        if (PatchProxy.isSupport(FeedCardPresenter.class) && PatchProxy.applyVoidOneRefs(isPublic, this, FeedCardPresenter.class, "29")) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("itemId", feedInfo.getItemId());
        params.put("publicFlag", Integer.valueOf(isPublic ? 1 : 0));
        disposables.add(FeedDataClient.INSTANCE.getRxService().videoPublic(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<NONE>() {
            @Override
            public void accept(NONE obj) throws Exception {
                FeedCardPresenter.this.onVideoPublicResult(isPublic, obj);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                FeedCardPresenter.onVideoPublicError(throwable);
            }
        }));
    }

    /**
     * Sends the requested flag. feedInfo here is the parameter, and it is the object
     * onDownloadSettingResult updates.
     */
    public final void setDownloadDisabled(final FeedInfo feedInfo, final boolean z) {
        if (PatchProxy.isSupport(FeedCardPresenter.class) && PatchProxy.applyVoidTwoRefs(feedInfo, z, this, FeedCardPresenter.class, "18")) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("itemId", feedInfo.getItemId());
        params.put("disableDownload", Boolean.valueOf(z));
        disposables.add(FeedDataClient.INSTANCE.getRxService().downloadSetting(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<NONE>() {
            @Override
            public void accept(NONE obj) throws Exception {
                FeedCardPresenter.onDownloadSettingResult(feedInfo, z, obj);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                FeedCardPresenter.onDownloadSettingError(throwable);
            }
        }));
    }

    public final void setBandPinTop(final FeedInfo feedInfo, final boolean z) {
        if (PatchProxy.isSupport(FeedCardPresenter.class) && PatchProxy.applyVoidTwoRefs(feedInfo, z, this, FeedCardPresenter.class, "30")) {
            return;
        }
        // Any missing link from the item to its band id ends the call silently, with no request
        // and no toast.
        if (feedInfo == null || feedInfo.getAuthorInfo() == null || feedInfo.getAuthorInfo().getDrabeFenInfo() == null || feedInfo.getAuthorInfo().getDrabeFenInfo().bandId == null) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("itemId", feedInfo.getItemId());
        // action is the state before the tap: 1 cancels an existing band pin and 0 sets one.
        params.put("action", Integer.valueOf(z ? 1 : 0));
        params.put("bandId", feedInfo.getAuthorInfo().getDrabeFenInfo().bandId);
        disposables.add(FeedDataClient.INSTANCE.getRxService().drabeFenVideoPinTop(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<NONE>() {
            @Override
            public void accept(NONE obj) throws Exception {
                FeedCardPresenter.onBandPinTopResult(feedInfo, z, obj);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                ErrorManager.handleError(throwable);
            }
        }));
    }

    public final void setPinTop(final FeedInfo feedInfo, final boolean z) {
        if (PatchProxy.isSupport(FeedCardPresenter.class) && PatchProxy.applyVoidTwoRefs(feedInfo, z, this, FeedCardPresenter.class, "31")) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("itemId", feedInfo.getItemId());
        // As with the band pin, action 1 cancels an existing pin and 0 pins the item.
        params.put("action", Integer.valueOf(z ? 1 : 0));
        disposables.add(FeedDataClient.INSTANCE.getRxService().videoPinTop(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<NONE>() {
            @Override
            public void accept(NONE obj) throws Exception {
                FeedCardPresenter.onPinTopResult(feedInfo, z, obj);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                ErrorManager.handleError(throwable);
            }
        }));
    }

    /**
     * Builds the deep link for the selected-works page. Only itemId is URI-encoded, so "a b"
     * becomes "a%20b", while musicId and source go in unchanged.
     */
    public final String buildSelectedWorksUrl(String itemId, String musicId, String source) {
        Object apply = PatchProxy.applyThreeRefs(itemId, musicId, source, this, FeedCardPresenter.class, "9");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        return "imv://krn?bundleId=IMVSelectedWorks&componentName=SelectedWorksPage&musicId=" + musicId + "&source=" + source + "&itemId=" + Uri.encode(itemId);
    }

    /**
     * Starts generation without a watermark, passing shareDesc and the barrage flag.
     * shareActionPending is not set here, so the finish branch follows whatever the last share
     * flow left in it.
     */
    public void showShareMaker() {
        if (PatchProxy.applyVoid(null, this, FeedCardPresenter.class, "21")) {
            return;
        }
        shareMaker = new VideoShareMakerNew(view.getActivity(), feedInfo);
        shareMaker.startNoWaterMak(videoHandleListener, shareDesc, hasBarrage);
    }

    public final void startShareActivity(String str) {
        if (PatchProxy.applyVoidOneRefs(str, this, FeedCardPresenter.class, "22")) {
            return;
        }
        // Does nothing when the host has no activity, so a finished share is dropped silently.
        if (view.getActivity() == null) {
            return;
        }
        Intent intent = new Intent(view.getActivity(), KwaiShareActivity.class);
        intent.putExtra("share_item_id", feedInfo.getItemId());
        intent.putExtra("share_video_url", str);
        intent.putExtra("share_type", "KWAI");
        intent.putExtra("share_has_barrage", hasBarrage);
        view.getActivity().startActivity(intent);
    }

    /**
     * Logs the close tap, then submits the pending maker's task and clears the field, so a second
     * call only logs.
     */
    public void onSaveAlbumClose() {
        if (PatchProxy.applyVoid(null, this, FeedCardPresenter.class, "23")) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("click_area", "close");
        KanasReporter.reportOperationTaskWithParams("VIDEO_SAVE_ALBUM_POPUP", bundle);
        VideoShareMakerNew videoShareMakerNew = shareMaker;
        if (videoShareMakerNew != null) {
            videoShareMakerNew.submitTask();
            shareMaker = null;
        }
    }

    public void openUserCenter() {
        if (PatchProxy.applyVoid(null, this, FeedCardPresenter.class, "15")) {
            return;
        }
        // Throttled, so a fast double tap opens the user center once.
        if (ClickThrottle.isShortInterval()) {
            return;
        }
        BaseFeedInfo baseFeedInfo = feedInfo;
        if (baseFeedInfo == null || baseFeedInfo.getAuthorInfo() == null) {
            return;
        }
        ServiceLocator.INSTANCE.build("hisense://user/user_center").withString("userId", feedInfo.getAuthorInfo().getId()).navigate(activity);
        ClickEventReporter.reportUserHeadSimple(feedInfo.getAuthorInfo().getId(), Kanas.get().getCurrentPageName(), feedInfo.getLlsid(), feedInfo.getItemId(), feedInfo.cid);
    }

    /**
     * Opens the author's live room when roomInfo exists, and otherwise falls back to
     * openUserCenter. Only the fallback path is throttled.
     */
    public void openRoomCard() {
        if (PatchProxy.applyVoid(null, this, FeedCardPresenter.class, "14")) {
            return;
        }
        BaseFeedInfo baseFeedInfo = feedInfo;
        if (baseFeedInfo != null && baseFeedInfo.getAuthorInfo() != null && feedInfo.getAuthorInfo().roomInfo != null) {
            RoomParamsBuilder.INSTANCE.trackAuthor("ROOM_HEAD_CARD", feedInfo.getAuthorInfo());
            // The positional arguments after sceneType are fixed at 0, two empty strings and
            // false, while llsid and cid come from the room info.
            ServiceLocator.INSTANCE.get(IxreNixView.class).updateModel(new IxreNixLaunchParams(activity, feedInfo.getAuthorInfo().roomInfo.roomId, feedInfo.getAuthorInfo().roomInfo.title, feedInfo.getAuthorInfo().roomInfo.roomType, feedInfo.getAuthorInfo().roomInfo.rtcToken, feedInfo.getAuthorInfo().roomInfo.creator, feedInfo.getAuthorInfo().roomInfo.sceneType, 0, "", "", false, feedInfo.getAuthorInfo().roomInfo.llsid, feedInfo.getAuthorInfo().roomInfo.cid));
            return;
        }
        openUserCenter();
    }

    public void closeDetail() {
        if (PatchProxy.applyVoid(null, this, FeedCardPresenter.class, "13")) {
            return;
        }
        Activity activity2 = activity;
        // Only a detail activity is finished. In other hosts, or after onDestroy has nulled activity, the
        // close icon does nothing.
        if (activity2 instanceof FeedDetailActivity) {
            activity2.finish();
        }
    }

    public final void refreshGiftInfo() {
        if (PatchProxy.applyVoid(null, this, FeedCardPresenter.class, "11")) {
            return;
        }
        FrameLayout frameLayout = galvoVioFrame;
        if (frameLayout != null) {
            int childCount = frameLayout.getChildCount();
            for (int i = 0; i < childCount; i++) {
                KwaiImageView kwaiImageView = (KwaiImageView) galvoVioFrame.getChildAt(i);
                FeedInfo.GiftInfo giftInfo = feedInfo.giftInfo;
                // Every child of galvoVioFrame is cast to KwaiImageView, so the frame must hold
                // only those. Slots past the sender count are cleared. With three slots and one
                // sender, slot 0 gets that avatar and slots 1 and 2 are emptied.
                if (giftInfo == null || giftInfo.giftSenders == null || feedInfo.giftInfo.giftSenders.size() <= i) {
                    kwaiImageView.setController(null);
                } else {
                    kwaiImageView.K(feedInfo.giftInfo.giftSenders.get(i).headUrl, 60, 60);
                }
            }
            galvoVioList.setVisibility(View.VISIBLE);
            galvoVioGiftCount.setTypeface(FontManager.getOswaldSemiBold());
            // The count text needs a start compound drawable, since index 0 is used without a null
            // check. Its bounds are forced to 12 by 12 dp and it is set back, so the new size
            // takes effect.
            galvoVioGiftCount.getCompoundDrawablesRelative()[0].setBounds(0, 0, ScreenUtils.dpToPx(12.0f), ScreenUtils.dpToPx(12.0f));
            galvoVioGiftCount.setCompoundDrawablesRelative(galvoVioGiftCount.getCompoundDrawablesRelative()[0], null, null, null);
            galvoVioExposureCount.setTypeface(FontManager.getOswaldSemiBold());
            FeedInfo feedInfo2 = feedInfo;
            if (feedInfo2.giftInfo != null) {
                // Both counts go through formatWanCount before display.
                galvoVioGiftCount.setText(UiStringUtils.formatWanCount(feedInfo2.getTotalGifts()));
                galvoVioExposureCount.setText(UiStringUtils.formatWanCount(feedInfo.getReceivedTrafficCnt()));
                // The scaleXAnim null check starts the pulse only once per presenter, and later
                // refreshes leave the running pair alone. Both animators run from 1.2 to 0.9 and
                // back over 1000 ms and repeat forever (repeat count -1), so onDestroy has to cancel them.
                if (feedInfo.giftInfo.trafficEffective && scaleXAnim == null) {
                    scaleXAnim = ObjectAnimator.ofFloat(giftExposureImage, "scaleX", 1.2f, 0.9f, 1.2f);
                    scaleXAnim.setInterpolator(new LinearInterpolator());
                    scaleXAnim.setRepeatMode(ValueAnimator.RESTART);
                    scaleXAnim.setRepeatCount(-1);
                    scaleXAnim.setDuration(1000);
                    scaleYAnim = ObjectAnimator.ofFloat(giftExposureImage, "scaleY", 1.2f, 0.9f, 1.2f);
                    scaleYAnim.setInterpolator(new LinearInterpolator());
                    scaleYAnim.setRepeatMode(ValueAnimator.RESTART);
                    scaleYAnim.setRepeatCount(-1);
                    scaleYAnim.setDuration(1000);
                    scaleXAnim.start();
                    scaleYAnim.start();
                }
                // The exposure entrance and its show event appear only for status 1 or 2. Any
                // other value, including the initial 0, hides the entrance.
                if (trafficStatus == 1 || trafficStatus == 2) {
                    Bundle bundle = new Bundle();
                    bundle.putString("item_id", feedInfo.getItemId());
                    KanasReporter.reportElementShowWithBundle("ITEM_EXPOSURE_DETAIL", bundle);
                    TextView textView = exposeHistoryEntrance;
                    String str = "曝光投放";
                    if (trafficStatus == 1) {
                        str = "曝光投放中";
                    }
                    textView.setText(str);
                    exposeHistoryEntrance.setVisibility(View.VISIBLE);
                } else {
                    exposeHistoryEntrance.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Shows either the sing-chains label or the rank list, never both. When the item has
     * sequenced-voice data the rank container is emptied. Otherwise the label is hidden, ranks are
     * bound and one show event is reported per rank.
     */
    public final void refreshSingChainsLabel() {
        String str;
        int i = 0;
        int i2;
        if (PatchProxy.applyVoid(null, this, FeedCardPresenter.class, "7")) {
            return;
        }
        SingChainsVoiceVO sequencedVoiceVO = feedInfo.getSequencedVoiceVO();
        if (sequencedVoiceVO != null) {
            featureRankContainer.removeAllViews();
            singChainsLabelContainer.setVisibility(View.VISIBLE);
            // The purple background and logo ids are set only here. The else branch leaves i at 0,
            // which the check below uses to skip styling.
            i = R.drawable.bg_corner_8965ff;
            i2 = R.drawable.ic_sing_chains_logo;
            str = SingChainsHelper.INSTANCE.buildChallengeTitle(feedInfo.getAuthorInfo().getNickname());
        } else {
            singChainsLabelContainer.setVisibility(View.GONE);
            FeedRankBinder.INSTANCE.bindRankList(activity, feedInfo, featureRankContainer);
            List<FeedInfo.RankInfo> rankInfoList = feedInfo.rankInfoList;
            if (rankInfoList != null && !rankInfoList.isEmpty()) {
                for (FeedInfo.RankInfo rankInfo : feedInfo.rankInfoList) {
                    if (rankInfo.isMusicRank()) {
                        // Music ranks report as "song_portfolio_rank" and all other ranks as
                        // "on_list_tag", each with its own rank text and type.
                        FeedLogHelper.reportActivityEntryShowWithRank("song_portfolio_rank", feedInfo, rankInfo.rankInfo, rankInfo.rankType);
                        continue;
                    }
                    FeedLogHelper.reportActivityEntryShowWithRank("on_list_tag", feedInfo, rankInfo.rankInfo, rankInfo.rankType);
                }
            }
            str = "";
            i2 = 0;
        }
        // The label container is visible and i is non-zero only on the sing-chains branch, so
        // styling and the challenge title are applied only then.
        if (singChainsLabelContainer.getVisibility() == View.VISIBLE && i != 0) {
            singChainsLabelContainer.setBackgroundResource(i);
            singChainsTipsImage.setImageResource(i2);
            singChainsLabel.setText(str);
            singChainsLabel.setTextColor(Color.parseColor("#8965FF"));
            ImageViewCompat.setImageTintList(singChainsArrow, ColorStateList.valueOf(Color.parseColor("#8965FF")));
        }
    }

    public final void openExposeHistory() {
        if (PatchProxy.applyVoid(null, this, FeedCardPresenter.class, "26")) {
            return;
        }
        if (feedInfo != null) {
            Bundle bundle = new Bundle();
            bundle.putString("item_id", feedInfo.getItemId());
            KanasReporter.reportOperationTaskWithParams("ITEM_EXPOSURE_DETAIL", bundle);
            // Reports the tap with item_id and then shows the exposure history for the item, using
            // the activity.
            FeedExposeHistoryFragment.Companion.show(activity, feedInfo.getItemId());
        }
    }

    public final void deleteVideo() {
        if (PatchProxy.applyVoid(null, this, FeedCardPresenter.class, "28")) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("itemId", feedInfo.getItemId());
        // On success onVideoDeleted cleans up and broadcasts the deletion. On failure the error
        // goes to ErrorManager and the card stays as it was.
        disposables.add(FeedDataClient.INSTANCE.getRxService().deleteVideoInfo(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<NONE>() {
            @Override
            public void accept(NONE obj) throws Exception {
                FeedCardPresenter.this.onVideoDeleted(obj);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                FeedCardPresenter.onDeleteError(throwable);
            }
        }));
    }

    public final void openGalvoVio() {
        if (PatchProxy.applyVoid(null, this, FeedCardPresenter.class, "24")) {
            return;
        }
        if (feedInfo != null) {
            // Uses the activity's fragment manager, so this requires onDestroy not to have run
            // yet.
            GalvoVioFragment.show(activity.getSupportFragmentManager(), feedInfo.getItemId(), feedInfo.getLlsid(), feedInfo, giftPreviewContainer);
        }
    }

    public final void loadGalvoVio() {
        if (PatchProxy.applyVoid(null, this, FeedCardPresenter.class, "10")) {
            return;
        }
        // Requests the gift board for this item with an empty third argument. A failure is
        // swallowed and the avatars stay as they were, while a success flows through
        // onGalvoVioLoaded into refreshGiftInfo.
        disposables.add(FeedDataClient.INSTANCE.getRxService().getGalvoVioHistory("videoGiftBoard", feedInfo.getItemId(), "").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<GiftHistoryInfoResponse>() {
            @Override
            public void accept(GiftHistoryInfoResponse giftHistoryInfoResponse) throws Exception {
                FeedCardPresenter.this.onGalvoVioLoaded(giftHistoryInfoResponse);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
            }
        }));
    }

    public final void openGiftShop() {
        if (PatchProxy.applyVoid(null, this, FeedCardPresenter.class, "25")) {
            return;
        }
        if (feedInfo != null) {
            // Opens the gift shop with the "gerenzhuye" scene and the preview container, so send
            // previews draw inside this card.
            GiftShopFragment.show(activity.getSupportFragmentManager(), feedInfo.getItemId(), feedInfo, "gerenzhuye", giftPreviewContainer, false);
        }
    }

    public final View createShareItem(@DrawableRes int icon, @StringRes int labelRes) {
        if (PatchProxy.isSupport(FeedCardPresenter.class)) {
            Object apply = PatchProxy.applyTwoRefs(icon, labelRes, this, FeedCardPresenter.class, "32");
            if (apply != PatchProxyResult.class) {
                return (View) apply;
            }
        }
        // Inflating against the content view with attachToRoot false gives the item layout params
        // from that parent without adding it. The item is added later by the share dialog.
        View itemView = LayoutInflater.from(activity).inflate(R.layout.share_item, (ViewGroup) activity.findViewById(android.R.id.content), false);
        ((ImageView) itemView.findViewById(R.id.share_item_icon)).setImageResource(icon);
        ((TextView) itemView.findViewById(R.id.share_item_title)).setText(labelRes);
        return itemView;
    }

    public final void trackRecordDownload() {
        if (PatchProxy.applyVoid(null, this, FeedCardPresenter.class, "27")) {
            return;
        }
        BaseFeedInfo baseFeedInfo = feedInfo;
        // is_author is 1 only when the item has an author whose id equals the current user id, and
        // a null item counts as 0. The next lines still read feedInfo directly, though.
        boolean equals = baseFeedInfo != null && baseFeedInfo.getAuthorInfo() != null && android.text.TextUtils.equals(feedInfo.getAuthorInfo().getId(), ServiceLocator.INSTANCE.get(UserProfileProvider.class).getCurrentUserId());
        Bundle bundle = new Bundle();
        bundle.putInt("is_author", equals ? 1 : 0);
        bundle.putString("item_id", feedInfo.getItemId());
        bundle.putString("llsid", feedInfo.getLlsid());
        KanasReporter.reportOperationTaskWithParams("RECORD_SCREEN_DOWNLOAD_BUTTON", bundle);
    }

    @SuppressLint("CheckResult")
    public final void shareVideo(final FeedInfo feedInfo, final boolean isShare) {
        if (PatchProxy.isSupport(FeedCardPresenter.class) && PatchProxy.applyVoidTwoRefs(feedInfo, isShare, this, FeedCardPresenter.class, "19")) {
            return;
        }
        // The mode is stored before the permission check, so a share that waits on the permission
        // dialog still finishes in the right mode.
        shareActionPending = isShare;
        if (ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            // Without the write-storage permission a dialog is shown first, and this cast requires
            // the activity to be a BaseActivity. A grant continues into doShare, and a denial ends
            // the flow.
            PermissionRequester.INSTANCE.showPermissionDialog(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, (BaseActivity) activity,
                    granted -> onStoragePermissionResult(feedInfo, granted));
        } else {
            doShare(feedInfo);
        }
    }

    /**
     * Throttled, then builds the operations for the share sheet in order: chorus invite, download,
     * then the owner block (delete, copy link, privacy) or the visitor block (copy link, report),
     * pin, download toggle and band pin. Flags are captured now, so a dialog keeps the state from
     * menu time.
     */
    public void showMoreDialog() {
        if (PatchProxy.applyVoid(null, this, FeedCardPresenter.class, "16")) {
            return;
        }
        if (ClickThrottle.isShortInterval()) {
            return;
        }
        boolean isPrivate;
        // A publicFlag of 0 counts as private, and any other value counts as public.
        if (feedInfo.getPublicFlag() == 0) {
            isPrivate = true;
        } else {
            isPrivate = false;
        }
        FeedInfo info = feedInfo;
        final boolean pinTop = info.pinTop;
        final boolean bandPinTop = info.bandPinTop;
        List<OperationWrapper> operations = new ArrayList<>();
        // The chorus invite entry appears only on solmelix templates owned by the signed-in account.
        // Ownership is checked through AccountHolder here, while the other entries use
        // UserProfileProvider.
        if (feedInfo.isSolmelixTemplate() && feedInfo.getAuthorInfo() != null && TextUtils.equals(AccountHolder.getUserId(), feedInfo.getAuthorInfo().getId())) {
            View itemView = LayoutInflater.from(activity).inflate(R.layout.share_item, (ViewGroup) activity.findViewById(android.R.id.content), false);
            ((ImageView) itemView.findViewById(R.id.share_item_icon)).setImageResource(R.drawable.feed_icon_invite_chorus);
            ((TextView) itemView.findViewById(R.id.share_item_title)).setText(R.string.menu_chorus);
            operations.add(new OperationWrapper(itemView, v -> onMvpInfoClick(v)));
        }
        FeedInfo info1 = feedInfo;
        // Because && binds tighter than ||, download is offered when downloads are allowed, or
        // when the viewer is the author. An author with downloads disabled still gets the entry.
        if (!info1.disableDownload || info1.getAuthorInfo() != null
                && feedInfo.getAuthorInfo().getId().equals(ServiceLocator.INSTANCE.get(UserProfileProvider.class).getCurrentUserId())) {
            View itemView = LayoutInflater.from(activity).inflate(R.layout.share_item, (ViewGroup) activity.findViewById(android.R.id.content), false);
            ((ImageView) itemView.findViewById(R.id.share_item_icon)).setImageResource(R.drawable.icon_download);
            ((TextView) itemView.findViewById(R.id.share_item_title)).setText(R.string.menu_record);
            operations.add(new OperationWrapper(itemView, v -> onRecordClick(v)));
        }
        final boolean privateFlag = isPrivate;
        if (feedInfo.getAuthorInfo() != null && feedInfo.getAuthorInfo().getId().equals(ServiceLocator.INSTANCE.get(UserProfileProvider.class).getCurrentUserId())) {
            View deleteView = createShareItem(R.drawable.icon_operation_delete, R.string.delete_video);
            operations.add(new OperationWrapper(deleteView, v -> onDeleteClick(v)));
            View copyLinkView = createShareItem(R.drawable.icon_operation_copy_link, R.string.menu_copy_link);
            OperationWrapper copyLink = new OperationWrapper(copyLinkView, v -> {
            });
            copyLink.setEnabled(true);
            operations.add(copyLink);
            // A private item offers "public" with the public icon, and a public item offers
            // "private".
            View privacyView = createShareItem(privateFlag ? R.drawable.icon_detail_public : R.drawable.icon_detail_private,
                    privateFlag ? R.string.public_video : R.string.private_video);
            operations.add(new OperationWrapper(privacyView, v -> onPrivacyClick(privateFlag, pinTop, v)));
        } else {
            View copyLinkView = createShareItem(R.drawable.icon_operation_copy_link, R.string.menu_copy_link);
            OperationWrapper copyLink = new OperationWrapper(copyLinkView, v -> {
            });
            copyLink.setEnabled(true);
            operations.add(copyLink);
            View reportView = createShareItem(R.drawable.icon_operation_report, R.string.menu_complain);
            operations.add(new OperationWrapper(reportView, v -> onReportClick(v)));
        }
        AuthorInfo authorInfo = feedInfo.getAuthorInfo();
        String cancelText = "取消置顶";
        // The pin entry is shown to the author only. It shows the cancel label and icon when the
        // item is already pinned.
        if (authorInfo != null && feedInfo.getAuthorInfo().getId().equals(ServiceLocator.INSTANCE.get(UserProfileProvider.class).getCurrentUserId())) {
            View itemView = LayoutInflater.from(activity).inflate(R.layout.share_item, (ViewGroup) activity.findViewById(android.R.id.content), false);
            ((ImageView) itemView.findViewById(R.id.share_item_icon))
                    .setImageResource(pinTop ? R.drawable.icon_detail_cancel_pin_top : R.drawable.icon_detail_pin_top);
            ((TextView) itemView.findViewById(R.id.share_item_title))
                    .setText(pinTop ? "取消置顶" : "置顶");
            operations.add(new OperationWrapper(itemView, v -> onPinTopClick(pinTop, privateFlag, v)));
        }
        ServiceLocator services = ServiceLocator.INSTANCE;
        // The download toggle needs the viewer's own profile loaded, downloads not disabled for
        // all of the viewer's works, and the viewer to be the author. The label offers the
        // opposite of the current flag.
        if (services.get(UserProfileProvider.class).getAuthorInfo() != null && !services.get(UserProfileProvider.class).getAuthorInfo().disableDownloadAllWorks
                && feedInfo.getAuthorInfo() != null && feedInfo.getAuthorInfo().getId().equals(services.get(UserProfileProvider.class).getCurrentUserId())) {
            View itemView = LayoutInflater.from(activity).inflate(R.layout.share_item, (ViewGroup) activity.findViewById(android.R.id.content), false);
            ((ImageView) itemView.findViewById(R.id.share_item_icon))
                    .setImageResource(feedInfo.disableDownload ? R.drawable.icon_operation_unlock_download
                            : R.drawable.icon_operation_lock_download);
            ((TextView) itemView.findViewById(R.id.share_item_title))
                    .setText(feedInfo.disableDownload ? "允许下载" : "不允许下载");
            operations.add(new OperationWrapper(itemView, v -> onDownloadSettingClick(v)));
        }
        // The band pin entry needs a user work, a viewer who leads or manages a band, and that
        // band's id equal to the author's band id.
        if (feedInfo.isUserWorkType() && (services.get(UserProfileProvider.class).isDrabeFenLeader() || services.get(UserProfileProvider.class).isDrabeFenManager()) && feedInfo.getAuthorInfo() != null
                && feedInfo.getAuthorInfo().getDrabeFenInfo() != null
                && android.text.TextUtils.equals(services.get(UserProfileProvider.class).getDrabeFenId(), feedInfo.getAuthorInfo().getDrabeFenInfo().bandId)) {
            View itemView = LayoutInflater.from(activity).inflate(R.layout.share_item, (ViewGroup) activity.findViewById(android.R.id.content), false);
            ((ImageView) itemView.findViewById(R.id.share_item_icon))
                    .setImageResource(bandPinTop ? R.drawable.icon_super_team_cancel_pin_top
                            : R.drawable.icon_super_team_pin_top);
            ((TextView) itemView.findViewById(R.id.share_item_title)).setText(!bandPinTop ? "置顶" : cancelText);
            operations.add(new OperationWrapper(itemView, v -> onBandPinClick(bandPinTop, v)));
        }
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.itemId = feedInfo.getItemId();
        // An item without an author shares with an empty userId.
        shareInfo.userId = feedInfo.getAuthorInfo() != null ? feedInfo.getAuthorInfo().getId() : "";
        shareInfo.shareType = 1;
        shareInfo.feedInfo = feedInfo;
        FragmentActivity currentActivity = activity;
        HashMap<String, List<LogInfo>> logMap = FeedLogTracker.buildShareLogMap(feedInfo);
        String itemId = feedInfo.getItemId();
        String llsid = feedInfo.getLlsid();
        BaseFeedInfo baseFeedInfo = feedInfo;
        ShareHelper.showShareDialog(currentActivity, shareInfo, logMap, FeedArgs.buildArgs(itemId, llsid, baseFeedInfo.cid, baseFeedInfo.getAuthorRelationship(), feedInfo), operations,
                new ShareListener() {
                    @Override
                    public void onKwaiShareClick() {
                        if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                            return;
                        }
                        // For the viewer's own item, an imported video still on disk is shared
                        // straight away. Otherwise the gallery picker opens from the host fragment
                        // with shareActionPending set, so the picked video goes through the share
                        // path. Other people's items start generation in share mode.
                        if (FeedOwnerChecker.INSTANCE.isOwnFeed(feedInfo)) {
                            // Imported videos that still exist locally are shared directly
                            if (feedInfo.isImportType()) {
                                // The item id is converted to a local path, and the direct share
                                // happens only when that path is non-empty and the file exists.
                                String localPath = ServiceLocator.INSTANCE.get(TextConverter.class).convert(feedInfo.getItemId());
                                if (!com.velbeno.utility.TextUtils.isEmpty(localPath) && new File(localPath).exists()) {
                                    startShareActivity(localPath);
                                    return;
                                }
                            }
                            shareActionPending = true;
                            String videoDir = StoragePaths.getVideoDir();
                            GalleryHelper.INSTANCE.launchGalleryFromFragment(FeedCardPresenter.this.view.getFragment(),
                                    new SelectGalleryParams(Integer.MAX_VALUE, null, 0, 1, "", videoDir, 0, ""));
                        } else {
                            shareVideo(feedInfo, true);
                        }
                    }

                    @Override
                    public void onOtherShareClick() {
                        if (PatchProxy.applyVoid(null, this, getClass(), "2")) {
                            return;
                        }
                        // Other share channels only bump the local count by one, redraw it and
                        // post ShareCountUpdateEvent. No video is generated.
                        feedInfo.shareCnt = feedInfo.shareCnt + 1L;
                        FeedLogParams.bindCountText(shareCountText, feedInfo.shareCnt, "分享");
                        EventBus.getDefault().post(new ShareCountUpdateEvent());
                    }
                });
    }

    public final void openSingChains() {
        if (PatchProxy.applyVoid(null, this, FeedCardPresenter.class, "12")) {
            return;
        }
        // Only sets the view model flag, and whatever observes that flag opens the panel.
        feedViewModel.setShowSingChains(true);
    }

    public final void doShare(FeedInfo info) {
        if (PatchProxy.applyVoidOneRefs(info, this, FeedCardPresenter.class, "20")) {
            return;
        }
        // The count is raised before generation starts, so a failed or cancelled share still
        // counts. A shareCnt of 9 shows 10 at once.
        FeedLogTracker.sendLogMap(FeedLogTracker.buildShareLogMap(info));
        long shareCnt = feedInfo.shareCnt += 1L;
        FeedLogParams.bindCountText(shareCountText, shareCnt, "分享");
        EventBus.getDefault().post(new ShareCountUpdateEvent());
        // The maker gets the info argument, while the count above is raised on the presenter's own
        // feedInfo.
        shareMaker = new VideoShareMakerNew(view.getActivity(), info);
        shareMaker.start(videoHandleListener, hasBarrage);
    }

    /**
     * The selected-works entry shows only for featuredStatus 1 with a non-empty item id, and
     * otherwise it is hidden and its listener cleared. A show event is reported on every refresh
     * in which the entry is visible.
     */
    public final void onSequencedLabelRefresh() {
        if (PatchProxy.applyVoid(null, this, FeedCardPresenter.class, "8")) {
            return;
        }
        if (selectedWorksEntry == null || feedInfo == null) {
            return;
        }
        if (feedInfo.featuredStatus != 1 || com.velbeno.utility.TextUtils.isEmpty(feedInfo.getItemId())) {
            selectedWorksEntry.setVisibility(View.GONE);
            selectedWorksEntry.setOnClickListener(null);
            return;
        }
        selectedWorksEntry.setVisibility(View.VISIBLE);
        final Bundle bundle = new Bundle();
        bundle.putString("item_id", feedInfo.getItemId());
        bundle.putString("llsid", feedInfo.getLlsid());
        KanasReporter.reportElementShowWithBundle("FEATURED_LABEL", bundle);
        selectedWorksEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                FeedCardPresenter.this.onFeatureRankClick(bundle, v);
            }
        });
    }

    public void refreshAiTips() {
        if (PatchProxy.applyVoid(null, this, FeedCardPresenter.class, "5")) {
            return;
        }
        // Rebinds the voice badge into singChainsFinishImage, the same call refreshFeedInfo makes.
        SingChainsHelper.INSTANCE.bindVoiceBadge(feedInfo, singChainsFinishImage, 0);
    }

    public final void refreshSpecialFollowStatus() {
        if (PatchProxy.applyVoid(null, this, FeedCardPresenter.class, "3")) {
            return;
        }
        LottieAnimationView specialAnim = specialFollowAnim;
        // Nothing changes while P() is true on either lottie view. The end listener added to
        // followStatusAnim in onCreate calls back here, so the state is applied once that view finishes.
        if (specialAnim != null && !specialAnim.isAnimating() && !followStatusAnim.isAnimating()) {
            if (feedInfo.getAuthorInfo() != null) {
                FeedInfo info = feedInfo;
                // The special-follow icon appears only when the item allows it and the viewer
                // already follows the author. Progress is reset to the first frame, and an
                // exposure is reported each time it is shown.
                if (info.showSpecialFollow && info.getAuthorInfo().isFollow()) {
                    specialFollowAnim.setVisibility(View.VISIBLE);
                    specialFollowAnim.setProgress(0.0f);
                    ClickEventReporter.reportSpecialFollowButtonAlt(feedInfo.getAuthorInfo().getId(), "item_card");
                } else {
                    specialFollowAnim.setVisibility(View.GONE);
                }
            } else {
                specialFollowAnim.setVisibility(View.GONE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentEvent(CommentUpdateEvent event) {
        if (PatchProxy.applyVoidOneRefs(event, this, FeedCardPresenter.class, "37")) {
            return;
        }
        // A negative totalCount leaves the stored count alone, but the text is redrawn either way.
        // The event is not checked against this item's id.
        if (event.totalCount >= 0) {
            feedInfo.setTotalReplyCnt(event.totalCount);
        }
        FeedLogParams.bindCountText(commentCountText, feedInfo.getTotalReplyCnt(), "评论");
    }

    /**
     * Has no thread mode, so it runs on the posting thread. Any registered presenter that passes
     * the throttle opens its own menu.
     */
    @Subscribe
    public void onEvent(ShowMoreDialogEvent event) {
        if (PatchProxy.applyVoidOneRefs(event, this, FeedCardPresenter.class, "33")) {
            return;
        }
        showMoreDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFeedInfoUpdateEvent(VideoInfoEvent.VideoInfoUpdateEvent event) {
        if (PatchProxy.applyVoidOneRefs(event, this, FeedCardPresenter.class, "35")) {
            return;
        }
        if (event != null && event.feedInfo != null) {
            // Replaces the whole feedInfo without comparing item ids and redraws everything, which
            // includes a new gift-history request.
            feedInfo = event.feedInfo;
            refreshFeedInfo();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGiftCountEvent(GiftCountUpdateEvent event) {
        if (PatchProxy.applyVoidOneRefs(event, this, FeedCardPresenter.class, "38")) {
            return;
        }
        // Only events for this item's id are applied.
        if (!android.text.TextUtils.equals(event.videoId, feedInfo.getItemId())) {
            return;
        }
        // Negative gift or exposure counts mean no change. The gift count text is redrawn whether
        // or not it changed.
        if (event.giftCount >= 0) {
            feedInfo.setTotalGifts(event.giftCount);
        }
        FeedLogParams.bindCountText(giftCountText, feedInfo.getTotalGifts(), "送礼");
        if (event.exposureCount >= 0) {
            feedInfo.setReceivedTrafficCnt(event.exposureCount);
        }
        FeedInfo.GiftInfo giftInfo = feedInfo.giftInfo;
        if (giftInfo != null && giftInfo.giftSenders != null) {
            // An empty sender list in the event keeps the current avatars, while the counts are
            // still redrawn through refreshGiftInfo.
            if (!event.giftSenders.isEmpty()) {
                feedInfo.giftInfo.giftSenders.clear();
                feedInfo.giftInfo.giftSenders.addAll(event.giftSenders);
            }
            refreshGiftInfo();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FollowEvent followEvent) {
        if (PatchProxy.applyVoidOneRefs(followEvent, this, FeedCardPresenter.class, "36")) {
            return;
        }
        // Applies the change only when the followed user is this card's author, then re-evaluates
        // the special-follow icon.
        if (followEvent != null && feedInfo.getAuthorInfo() != null && TextUtils.equals(followEvent.mTargetUserId, feedInfo.getAuthorInfo().getId())) {
            feedInfo.getAuthorInfo().follow(followEvent.isFollowed);
            refreshSpecialFollowStatus();
        }
    }

    /**
     * Redraws the whole card from feedInfo: the author section, counts, gift entry, smart KTV
     * badge, schedule text, description, AI notice and a fresh gift-history load. A null feedInfo
     * skips all of it. An item without an author skips the avatar, room, label and medal parts but
     * still draws the counts.
     */
    public final void refreshFeedInfo() {
        if (PatchProxy.applyVoid(null, this, FeedCardPresenter.class, "6")) {
            return;
        }
        if (feedInfo == null) {
            return;
        }
        if (feedInfo.getAuthorInfo() != null) {
            KwaiImageView imageView = avatarImage;
            if (imageView != null) {
                // The avatar URL is requested at 28 dp square, matching its on-screen size.
                imageView.bindUrl(ServiceLocator.INSTANCE.get(AppFeatureApi.class).formatImageUrl(feedInfo.getAuthorInfo().getHeadUrl(), ScreenUtils.dpToPx(28.0f), ScreenUtils.dpToPx(28.0f)));
            }
            if (feedInfo.getAuthorInfo() != null && feedInfo.getAuthorInfo().roomInfo != null) {
                if (!roomCardShown) {
                    roomCardShown = true;
                    RoomParamsBuilder.INSTANCE.reportAuthor("ROOM_HEAD_CARD", feedInfo.getAuthorInfo());
                }
                // Low-end devices keep the room label but hide the animation, as INVISIBLE so the
                // layout keeps its space.
                if (!DeviceLevelManager.INSTANCE.isLowEndDevice()) {
                    userInRoomAnim.setVisibility(View.VISIBLE);
                    userInRoomAnim.playAnimation();
                } else {
                    userInRoomAnim.setVisibility(View.INVISIBLE);
                }
                roomLabelText.setVisibility(View.VISIBLE);
            } else {
                userInRoomAnim.setVisibility(View.INVISIBLE);
                roomLabelText.setVisibility(View.INVISIBLE);
            }
            nickNameText.setText(feedInfo.getAuthorInfo().getNickname());
            SingChainsHelper.INSTANCE.bindVoiceBadge(feedInfo, singChainsFinishImage, 0);
            followEachOtherIcon.setVisibility(View.GONE);
            refreshSingChainsLabel();
            onSequencedLabelRefresh();
            singChainsLabelContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    FeedCardPresenter.this.onSingChainsClick(v);
                }
            });
            // The label slot shows the activity label when there is one and the item is not
            // featured. Otherwise it shows the location when province or city is set, and
            // otherwise it is left empty.
            if (feedInfo.activityLabel != null && feedInfo.featuredStatus != 1) {
                recommendReasonContainer.setVisibility(View.INVISIBLE);
                recommendReasonText.setText("");
                activityLabelContainer.setVisibility(View.VISIBLE);
                activityIcon.I(feedInfo.activityLabel.icon);
                activityLabelDetail.setText(feedInfo.activityLabel.text);
                // Type 0 gets the first label, and every other type gets the second.
                activityLabelText.setText(feedInfo.activityLabel.type == 0 ? "活动" : "挑战");
                activityLabelContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        FeedCardPresenter.this.onActivityLabelClick(v);
                    }
                });
                FeedLogHelper.logTopicEntrance(feedInfo.activityLabel);
            } else if (feedInfo.locationInfo != null && (!TextUtils.isEmpty(feedInfo.locationInfo.getProvince()) || !TextUtils.isEmpty(feedInfo.locationInfo.getCity()))) {
                recommendReasonContainer.setVisibility(View.VISIBLE);
                // Province and city are joined with one space, so province "Zhejiang" with an
                // empty city shows "Zhejiang " with a trailing space.
                recommendReasonText.setText(feedInfo.locationInfo.getProvince() + " " + feedInfo.locationInfo.getCity());
                recommendReasonContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                    }
                });
            } else {
                recommendReasonContainer.setVisibility(View.INVISIBLE);
                recommendReasonText.setText("");
            }
            userMedalList.setLimitedWidth(ScreenUtils.dpToPx(175.0f));
            userMedalList.setRelationshipTagShowLevel(1);
            // The medal list is capped at 175 dp, and the second argument is true only when
            // showMark is 0.
            userMedalList.bindFollowerView(feedInfo.getAuthorInfo(), feedInfo.getAuthorInfo().getShowMark() == 0);
        } else {
            followEachOtherIcon.setVisibility(View.GONE);
        }
        refreshSpecialFollowStatus();
        FeedLogParams.bindCountText(commentCountText, feedInfo.getTotalReplyCnt(), "评论");
        FeedLogParams.bindCountText(shareCountText, feedInfo.shareCnt, "分享");
        FeedLogParams.bindCountText(giftCountText, feedInfo.getTotalGifts(), "送礼");
        giftIcon.setVisibility(View.VISIBLE);
        giftCountText.setVisibility(View.VISIBLE);
        if (smartKtvView != null) {
            FeedInfo feedInfo2 = feedInfo;
            // The smart KTV badge needs bit 0 of videoFlag, so 3 qualifies and 2 does not. It also
            // needs either an empty ktvSongLevel or the enableShowHonor config set to true.
            if ((feedInfo2.videoFlag & 1) > 0 && (com.velbeno.utility.TextUtils.isEmpty(feedInfo2.ktvSongLevel) || ServiceLocator.INSTANCE.get(UserProfileProvider.class).getConfig("enableShowHonor", Boolean.FALSE).booleanValue())) {
                smartKtvView.setVisibility(View.VISIBLE);
            } else {
                smartKtvView.setVisibility(View.GONE);
            }
            smartKtvView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    FeedCardPresenter.this.onSmartKtvClick(v);
                }
            });
        }
        if (feedInfo.scheduledPublishTs > 0 && publishTimeText != null) {
            publishTimeText.setVisibility(View.VISIBLE);
            // The scheduled time is formatted as year-month-day hour:minute after the fixed
            // prefix.
            publishTimeText.setText("定时发布 " + DateUtils.formatDatePattern(feedInfo.scheduledPublishTs, "yyyy-MM-dd HH:mm"));
        }
        TextDisplayHelper.bindFeedSummary(descText, feedInfo);
        newUserIcon.setVisibility(View.GONE);
        // A new gift-history request goes out on each refresh, and its result rebuilds the avatars
        // and exposure entrance.
        loadGalvoVio();
        ImageView imageView2 = aiGeneratedTips;
        if (imageView2 != null) {
            // The AI-generated notice follows the item's showAiGeneratedStatement flag and is
            // skipped if the view is absent.
            imageView2.setVisibility(feedInfo.showAiGeneratedStatement ? View.VISIBLE : View.GONE);
        }
    }
}
