/*
 * Runs the actions behind one feed card: liking and unliking, following the author, the "more"
 * sheet with its viewer and owner operations, and producing a video that is then shared or saved.
 * The hosting card is held only through a weak reference, and each server request goes through
 * FeedDataClient's Rx service on the io scheduler, delivers on the main thread and is added to the
 * caller's CompositeDisposable. Like, privacy, pin and download changes are also broadcast on
 * EventBus so other screens holding the same item can resync. The entry points onLikeClick,
 * onFavorClick and showShareSheetAfterLogin first ask ContextTask.runIfNeeded, handing it a lambda
 * that repeats the action, and go on only when it returns true. The share path shares state:
 * checkStoragePermissionAndShare sets shareMode, startShareMaker sets currentFeed and shareMaker,
 * and videoHandleListener and openKwaiShare read them later, so shareMode has to be set before a
 * video is produced.
 */
package com.zalmevik.features.feed.main.feed;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import app.feed.LottieCommonListener;

import kotlin.Unit;


import com.kwai.sun.hisense.ui.model.LogInfo;

import app.bridge6.AppFeatureApi;
import app.bridge6.ContextTask;
import app.bridge6.UserProfileProvider;

import app.account.AccountHolder;

import app.analytics.KanasReporter;

import app.solmelix.BarrageExposeTaskManager;
import app.solmelix.FeedGoldTaskManager;

import app.editor.api.TextConverter;

import app.feedbutton.FeedLogParams;

import app.pellelio.ClickEventReporter;
import app.pellelio.FeedArgs;

import app.fragments.PermissionRequester;

import service.ServiceLocator;

import app.network3.ErrorManager;

import app.player5.FeedOwnerChecker;

import app.ui.constants.WebUrls;

import com.zalmevik.component.feature.verification.FaceVerificationHelper;
import com.zalmevik.component.krn.container.KrnBottomSheetFragment;
import com.zalmevik.component.krn.container.KrnDialogLauncher;
import com.zalmevik.components.feed.common.event.DeleteEvent;
import com.zalmevik.components.feed.common.event.ScreenRecorderShareEvent;
import com.zalmevik.components.feed.common.event.DrabeFenVideoPinTopEvent;
import com.zalmevik.components.feed.common.event.VideoFavorEvent;
import com.zalmevik.components.feed.common.event.VideoPrivacyEvent;
import com.zalmevik.components.feed.common.miniplayer.data.MiniPlayerDataManager;
import com.zalmevik.components.feed.common.model.FeedInfo;
import com.zalmevik.components.feed.common.share.ShareInfo;
import com.zalmevik.components.feed.common.share.ShareListener;
import com.zalmevik.features.feed.main.barrage.module.videosharemaker.VideoShareMakerNew;
import com.zalmevik.features.feed.main.common.data.FeedDataClient;
import com.zalmevik.features.feed.main.common.model.FeedLikeResponse;
import com.zalmevik.features.feed.main.common.track.FeedLogTracker;
import com.zalmevik.features.feed.main.detail.model.FeedDetailEvent;
import com.zalmevik.feed.main.detail.event.VideoPinTopEvent;
import com.zalmevik.framework.common.model.userinfo.AuthorInfo;
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil;
import com.zalmevik.framework.common.tools.hisense.manager.HisenseActivityManager;
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView;
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog;
import com.zalmevik.framework.dataclick.util.okhttp.ApiError;
import com.zalmevik.framework.dataclick.util.okhttp.NONE;
import com.zalmevik.framework.page.ui.base.activity.BaseActivity;
import com.kuaishou.krn.model.LaunchModel;
import com.kwai.kanas.Kanas;
import com.kwai.sun.hisense.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

import ui.clickwrap.OperationWrapper;
import ui.dialog.ListAlertDialogBuilder;

import chorus.ChorusInviteHelper;

/**
 * 处理作品卡片的点赞、关注与分享菜单操作
 */
public class FeedItemMenu {
    /**
     * Weak, so the menu does not keep the card alive; the Rx callbacks, the video maker listener
     * and openKwaiShare check get() for null, because they can run after the card is gone.
     */
    public WeakReference<FeedItemView> viewRef;
    /**
     * True when the produced video goes to openKwaiShare, false when its path goes to
     * FeedItemView.onShareMakeEnd as a save; it also chooses the failure toast in
     * videoHandleListener.onError.
     */
    public boolean shareMode;
    /**
     * The item that showShareSheet or startShareMaker last worked on; openKwaiShare and the save
     * branch of onFinish read it instead of taking a feed argument.
     */
    public FeedInfo currentFeed;
    /**
     * Supplied and owned by the caller; each request made here is added to it, so disposing it
     * drops pending results before they touch the item or the view.
     */
    public CompositeDisposable disposables;

    /**
     * Page label that is passed to the three-point window reports (sheet exposure, report and
     * not-interested clicks).
     */
    public String pageSource;
    /**
     * Video maker for the current share or save; startShareMaker creates it and closeShareMaker
     * calls submitTask on it and drops the reference.
     */
    public VideoShareMakerNew shareMaker;
    /**
     * Passed to the video maker and put into the KWAI share intent as share_has_barrage.
     */
    public boolean hasBarrage = false;
    /**
     * Starts empty; when non-empty and the feed is the viewer's own, startShareMaker uses
     * startNoWaterMak with this text instead of start.
     */
    public String barrageText = "";
    /**
     * Only stored by setLastFeed and returned by getLastFeed; nothing else here reads it.
     */
    public FeedInfo lastFeed;

    /**
     * Takes the caller's disposable container as is, so several menus or the host can share one
     * container and clear it together.
     */
    public FeedItemMenu(FeedItemView view, CompositeDisposable disposables, String pageSource) {
        this.disposables = disposables;
        this.viewRef = new WeakReference<>(view);
        this.pageSource = pageSource;
    }


    /**
     * Does nothing once the card is gone; when runIfNeeded returns false the like is not sent
     * here, and only the retry lambda, which calls doLike, is left with ContextTask. Both paths
     * start with empty verification fields.
     */
    public void onLikeClick(FeedInfo feedInfo, Point clickPoint) {
        if (viewRef.get() != null) {
            if (!ServiceLocator.INSTANCE.getService(ContextTask.class).runIfNeeded(viewRef.get().getActivity(), () -> retryLike(feedInfo, clickPoint))) {
                return;
            }
            doLike(feedInfo, clickPoint, "", "");
        }
    }

    /**
     * Kotlin-facing adapter for the retry lambda: repeats doLike with no verification type or
     * token.
     */
    private Unit retryLike(FeedInfo feedInfo, Point clickPoint) {
        doLike(feedInfo, clickPoint, "", "");
        return null;
    }

    /**
     * Optimistic: the liked flag and count change locally and the card redraws before the request,
     * and the failure paths put them back. verifyType and token only reach the like request, and
     * only when both are non-empty.
     */
    public final void doLike(FeedInfo feedInfo, Point clickPoint, String verifyType, String token) {
        // For an item already liked, a null clickPoint means an unlike; a call with a point only
        // hands the point to updateLikeState and sends no request, so the item stays liked.
        if (feedInfo.isLiked()) {
            if (clickPoint == null) {
                // Reports the unlike with the flag false and source 1.
                ClickEventReporter.reportVideoLike(feedInfo.getAuthorInfo().getId(), feedInfo.getItemId(), false,
                        1, Kanas.get().getCurrentPageName(), feedInfo.getLlsid(), feedInfo.cid, feedInfo.getAuthorRelationship(), feedInfo);
                //取消点赞
                feedInfo.setLikeCnt(feedInfo.getLikeCnt() - 1);
                feedInfo.setLiked(false);
                if (viewRef.get() != null)
                    viewRef.get().updateLikeState(feedInfo, clickPoint);

                // Query parameters carry only itemId and llsid; the log parameters are built from
                // the feed separately.
                HashMap<String, String> paramsMap = new HashMap<>();
                paramsMap.put("itemId", feedInfo.getItemId());
                paramsMap.put("llsid", feedInfo.getLlsid());
                // The request runs on the io scheduler and its result comes back on the main
                // thread, where the EventBus posts and error handling take place.
                disposables.add(
                        FeedDataClient.INSTANCE.getRxService().cancelLike(FeedLogParams.buildLogParams(feedInfo), paramsMap)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(none -> {
                                    onCancelLikeSuccess(feedInfo, none);
                                }, throwable -> {
                                    // Rolls back the optimistic unlike: a count of 10 that went to
                                    // 9 returns to 10 and liked is true again; both events then
                                    // carry the restored state so other screens match the card.
                                    feedInfo.setLikeCnt(feedInfo.getLikeCnt() + 1);
                                    feedInfo.setLiked(true);
                                    EventBus.getDefault().post(new FeedDetailEvent.FavorStateUpdateEvent(feedInfo.getItemId(),
                                            feedInfo.isLiked(), feedInfo.getLikeCnt(), true));
                                    EventBus.getDefault().post(new VideoFavorEvent(feedInfo, true, feedInfo.getLikeCnt()));
                                    onCancelLikeError(throwable);
                                }));
            } else {
                if (viewRef.get() != null)
                    viewRef.get().updateLikeState(feedInfo, clickPoint);
            }

        } else {
            // Source value is 2 when a click point is given and 1 otherwise.
            ClickEventReporter.reportVideoLike(feedInfo.getAuthorInfo().getId(), feedInfo.getItemId(), true,
                    clickPoint == null ? 1 : 2, Kanas.get().getCurrentPageName(), feedInfo.getLlsid(), feedInfo.cid, feedInfo.getAuthorRelationship(), feedInfo);
            // Optimistic like: a count of 9 becomes 10 and liked turns true before the server
            // answers.
            feedInfo.setLikeCnt(feedInfo.getLikeCnt() + 1);
            feedInfo.setLiked(true);
            if (viewRef.get() != null)
                viewRef.get().updateLikeState(feedInfo, clickPoint);

            HashMap<String, String> paramsMap = new HashMap<>();
            paramsMap.put("itemId", feedInfo.getItemId());
            paramsMap.put("llsid", feedInfo.getLlsid());
            Map<String, String> logParams = FeedLogParams.buildLogParams(feedInfo);
            // Verification fields go into the log parameters only when both are present, which is
            // the case on the retry that onLikeError arranges after face verification.
            if (!TextUtils.isEmpty(verifyType) && !TextUtils.isEmpty(token)) {
                logParams.put("ztIdentityVerificationType", verifyType);
                logParams.put("ztIdentityVerificationCheckToken", token);
            }
            // passbackParam from the feed is forwarded with the like request.
            disposables.add(FeedDataClient.INSTANCE.getRxService().like(logParams, paramsMap,
                            feedInfo.passbackParam)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        onLikeSuccess(feedInfo, response);
                    }, throwable -> {
                        // On failure the like may be rolled back and, for a verification error,
                        // retried.
                        onLikeError(feedInfo, clickPoint, throwable);
                    }));
        }
    }

    /**
     * The count posted here is the one already lowered locally in doLike.
     */
    private static void onCancelLikeSuccess(FeedInfo feedInfo, NONE none) throws Exception {
        EventBus.getDefault().post(new VideoFavorEvent(feedInfo, false, feedInfo.getLikeCnt()));
    }

    /**
     * Posts the liked state with the count raised locally in doLike; the response supplies no
     * count.
     */
    private static void onLikeSuccess(FeedInfo feedInfo, FeedLikeResponse response) throws Exception {
        EventBus.getDefault().post(new VideoFavorEvent(feedInfo, true, feedInfo.getLikeCnt()));

        // The gold-task interaction report is sent only when the response has a non-empty
        // actionReportKey and the feed's cid equals the string "100"; the report's first argument
        // is 1.
        if (!TextUtils.isEmpty(response.actionReportKey) && TextUtils.equals("100", feedInfo.cid)) {
            FeedGoldTaskManager.INSTANCE.submitInteractReport(1, response.actionReportKey);
        }
    }

    /**
     * Only ApiError failures are rolled back and shown; any other throwable leaves the optimistic
     * liked state and count in place with no message.
     */
    private void onLikeError(FeedInfo feedInfo, Point clickPoint, Throwable throwable) throws Exception {
        if (throwable instanceof ApiError) {
            // Undoes the optimistic increment, e.g. 10 back to 9, and posts both events with the
            // lowered count.
            long likes = feedInfo.getLikeCnt() - 1;
            feedInfo.setLikeCnt(likes);
            feedInfo.setLiked(false);
            EventBus.getDefault().post(new FeedDetailEvent.FavorStateUpdateEvent(feedInfo.getItemId(),
                    feedInfo.isLiked(), likes, true));
            EventBus.getDefault().post(new VideoFavorEvent(feedInfo, false, feedInfo.getLikeCnt()));

            // Verification UI needs a live top activity; without one, or when it is finishing, the
            // method stops after the rollback and shows no error.
            Activity activity = HisenseActivityManager.INSTANCE.getTopActivity();
            if (activity == null || activity.isFinishing()) return;
            // When FaceVerificationHelper takes the error, it gets a callback that repeats the
            // like with the verification type and token, and the generic error display is skipped.
            if (FaceVerificationHelper.INSTANCE.handleVerifyError(throwable, activity, (type, token) -> retryLikeWithVerify(feedInfo, clickPoint, type, token)))
                return;
            // Errors the verification helper does not take are shown through the shared error
            // handler.
            ErrorManager.handleError(throwable);
        }
    }

    /**
     * Runs after successful verification: the rollback left the item unliked, so doLike takes the
     * like branch again, raises the count again and sends the type and token.
     */
    private Unit retryLikeWithVerify(FeedInfo feedInfo, Point clickPoint, String type, String token) {
        doLike(feedInfo, clickPoint, type, token);
        return Unit.INSTANCE;
    }

    /**
     * The unlike rollback has already been done in doLike's error lambda, so only the error
     * display is left here.
     */
    private static void onCancelLikeError(Throwable throwable) throws Exception {
        ErrorManager.handleError(throwable);
    }

    /** The follow went through: the follow button plays its animation. */
    public static void onLottieSuccess(KwaiLottieAnimationView lottieAnimationView, Object response) {
        // Tolerates a missing animation view, in which case nothing plays.
        if (lottieAnimationView != null) {
            lottieAnimationView.playAnimation();
        }
    }

    /**
     * Resolves the author from the feed, or from userFeed.userInfo when the feed has none, then
     * hands it with the card's activity, llsid, itemId, cid, current page name and the source
     * "item_card" to AppFeatureApi.shareToSystem. A LottieCommonListener wrapping the animation
     * view is passed as the listener.
     */
    public final void followAuthor(FeedInfo feedInfo, KwaiLottieAnimationView lottieAnimationView) {
        // The follow call takes the user model's author: the feed's author is copied over by its JSON fields.
        AuthorInfo authorInfo = feedInfo.getAuthorInfo() != null
                ? feedInfo.getAuthorInfo() : null;
        // Fallback source of the author when getAuthorInfo() is null; if userFeed is also null the
        // author stays null.
        if (authorInfo == null && feedInfo.userFeed != null) {
            authorInfo = feedInfo.userFeed.userInfo;
        }
        // The activity comes from viewRef without a null check, so this needs the card to still
        // exist.
        ServiceLocator.INSTANCE.getService(AppFeatureApi.class).shareToSystem(disposables, authorInfo, new LottieCommonListener(lottieAnimationView), viewRef.get().getActivity(), feedInfo.getLlsid(), feedInfo.getItemId(), feedInfo.cid, Kanas.get().getCurrentPageName(), "item_card");
    }

    /**
     * Returns at once when neither the feed nor userFeed has an author, so followAuthor is reached
     * only with an author to follow; otherwise it goes through the same runIfNeeded gate as likes.
     */
    public void onFavorClick(FeedInfo feedInfo, KwaiLottieAnimationView lottieAnimationView) {
        if (feedInfo.getAuthorInfo() == null && (feedInfo.userFeed == null || feedInfo.userFeed.userInfo == null)) return;
        if (viewRef.get() != null) {
            if (!ServiceLocator.INSTANCE.getService(ContextTask.class).runIfNeeded(viewRef.get().getActivity(), () -> retryLottieFavor(feedInfo, lottieAnimationView))) {
                return;
            }
            followAuthor(feedInfo, lottieAnimationView);
        }
    }

    /**
     * Retry lambda for the follow; it calls followAuthor without checking the author again.
     */
    private Unit retryLottieFavor(FeedInfo feedInfo, KwaiLottieAnimationView lottieAnimationView) {
        followAuthor(feedInfo, lottieAnimationView);
        return null;
    }

    /**
     * Same runIfNeeded gate as onLikeClick, here guarding the "more" sheet.
     */
    public void showShareSheetAfterLogin(final FeedInfo feedInfo, boolean isCurrentPublicVideo) {
        if (viewRef.get() != null) {
            if (!ServiceLocator.INSTANCE.getService(ContextTask.class).runIfNeeded(viewRef.get().getActivity(), () -> retryShowShareSheet(feedInfo, isCurrentPublicVideo))) {
                return;
            }
            showShareSheet(feedInfo, isCurrentPublicVideo);
        }
    }

    /**
     * Retry lambda that opens the sheet with the same visibility argument.
     */
    private Unit retryShowShareSheet(FeedInfo feedInfo, boolean isCurrentPublicVideo) {
        showShareSheet(feedInfo, isCurrentPublicVideo);
        return null;
    }

    /**
     * Builds the list of extra operations in a fixed order, then hands it to
     * AppFeatureApi.shareLink with the share info and log maps. Order: not interested, chorus
     * invite, record, then delete, copy link and privacy for the author or copy link and report
     * for others, then pin, download permission and band pin. Every entry is inflated from
     * share_item.
     */
    public final void showShareSheet(final FeedInfo feedInfo, boolean isCurrentPublicVideo) {
        currentFeed = feedInfo;
        List<OperationWrapper> operationWrappers = new ArrayList<>();
        OperationWrapper operationWrapper = null;
        // Used only as the parent for inflation with attachToRoot false, so the item views get
        // layout parameters but are not added to the content view.
        ViewGroup viewGroup = viewRef.get().getActivity().findViewById(android.R.id.content);
        View singleView;
        // The not-interested entry is added only when isCurrentPublicVideo is false.
        if (!isCurrentPublicVideo) {
            View dislikeView = LayoutInflater.from(viewRef.get().getActivity()).inflate(R.layout.share_item, viewGroup, false);
            ((ImageView) dislikeView.findViewById(R.id.share_item_icon)).setImageResource(R.drawable.icon_operation_not_like);
            ((TextView) dislikeView.findViewById(R.id.share_item_title)).setText("不感兴趣");
            View.OnClickListener dislikeLayoutListener = v -> {
                dislikeFeed(feedInfo, v);
            };
            operationWrapper = new OperationWrapper(dislikeView, dislikeLayoutListener);
            operationWrappers.add(operationWrapper);
        }
        // These flags are read once when the sheet opens and captured by the click lambdas, so the
        // dialogs and requests use the state the item had at that moment.
        boolean canPinTop = feedInfo.pinTop;
        boolean canPinTopDrabeFen = feedInfo.bandPinTop;
        // canSetPublic is true exactly when publicFlag is 0.
        boolean canSetPublic = feedInfo.getPublicFlag() == 0;
        // The chorus invite appears only for items where isSolmelixTemplate() is true and whose
        // author id matches AccountHolder's user id.
        if (feedInfo.isSolmelixTemplate() && feedInfo.getAuthorInfo() != null &&
                TextUtils.equals(AccountHolder.getUserId(), feedInfo.getAuthorInfo().getId())) {
            View chorusView = LayoutInflater.from(viewRef.get().getActivity()).inflate(R.layout.share_item, viewGroup, false);
            ((ImageView) chorusView.findViewById(R.id.share_item_icon)).setImageResource(R.drawable.feed_icon_invite_chorus);
            ((TextView) chorusView.findViewById(R.id.share_item_title)).setText(R.string.menu_chorus);
            View.OnClickListener layoutListener = v -> {
                onChorusClick(feedInfo, v);
            };
            operationWrapper = new OperationWrapper(chorusView, layoutListener);
            operationWrappers.add(operationWrapper);
        }
        // The record entry needs a user work, and then either downloads not disabled on the item
        // or the viewer being its author, so an author can still save a work they locked.
        if (feedInfo.isUserWorkType() && (!feedInfo.disableDownload ||
                (feedInfo.getAuthorInfo() != null && feedInfo.getAuthorInfo().getId().equals(ServiceLocator.INSTANCE.getService(UserProfileProvider.class).getCurrentUserId())))) {
            singleView = LayoutInflater.from(viewRef.get().getActivity()).inflate(R.layout.share_item, viewGroup, false);
            ((ImageView) singleView.findViewById(R.id.share_item_icon)).setImageResource(R.drawable.icon_download);
            ((TextView) singleView.findViewById(R.id.share_item_title)).setText(R.string.menu_record);
            View.OnClickListener layoutListener = v -> {
                onRecordClick(feedInfo, v);
            };
            operationWrapper = new OperationWrapper(singleView, layoutListener);
            operationWrappers.add(operationWrapper);
        }
        // Author-only block: delete, copy link and, for user works, privacy; everyone else gets
        // copy link and report instead.
        if (feedInfo.getAuthorInfo() != null && feedInfo.getAuthorInfo().getId().equals(ServiceLocator.INSTANCE.getService(UserProfileProvider.class).getCurrentUserId())) {
            View delView = LayoutInflater.from(viewRef.get().getActivity()).inflate(R.layout.share_item, viewGroup, false);
            ((ImageView) delView.findViewById(R.id.share_item_icon)).setImageResource(R.drawable.icon_operation_delete);
            ((TextView) delView.findViewById(R.id.share_item_title)).setText(R.string.delete_video);
            View.OnClickListener layoutListener = v -> {
                onDeleteClick(feedInfo, v);
            };
            operationWrapper = new OperationWrapper(delView, layoutListener);
            operationWrappers.add(operationWrapper);

            View linkView = LayoutInflater.from(viewRef.get().getActivity()).inflate(R.layout.share_item, viewGroup, false);
            ((ImageView) linkView.findViewById(R.id.share_item_icon)).setImageResource(R.drawable.icon_operation_copy_link);
            ((TextView) linkView.findViewById(R.id.share_item_title)).setText("复制链接");
            View.OnClickListener copyLayoutListener = v -> {
                onCopyLinkClickOwner(v);
            };
            operationWrapper = new OperationWrapper(linkView, copyLayoutListener);
            // Copy link is enabled explicitly on both branches.
            operationWrapper.setEnabled(true);
            operationWrappers.add(operationWrapper);

            // The privacy entry exists only for user works; its icon and title come from
            // canSetPublic.
            if (feedInfo.isUserWorkType()) {
                View privacyView = LayoutInflater.from(viewRef.get().getActivity()).inflate(R.layout.share_item, viewGroup, false);
                ((ImageView) privacyView.findViewById(R.id.share_item_icon)).setImageResource(canSetPublic ? R.drawable.icon_detail_public : R.drawable.icon_detail_private);
                ((TextView) privacyView.findViewById(R.id.share_item_title)).setText(canSetPublic ? R.string.public_video : R.string.private_video);

                View.OnClickListener privacyClick = v -> {
                    // canSetPublic is passed as the isCurrentPublicVideo parameter, and canPinTop
                    // lets the handler refuse the privacy change while the item is pinned.
                    onPublicToggleClick(canSetPublic, feedInfo, canPinTop, v);
                };
                operationWrapper = new OperationWrapper(privacyView, privacyClick);
                operationWrappers.add(operationWrapper);
            }
        } else {
            View linkView = LayoutInflater.from(viewRef.get().getActivity()).inflate(R.layout.share_item, viewGroup, false);
            ((ImageView) linkView.findViewById(R.id.share_item_icon)).setImageResource(R.drawable.icon_operation_copy_link);
            ((TextView) linkView.findViewById(R.id.share_item_title)).setText("复制链接");
            View.OnClickListener copyLayoutListener = v -> {
                onCopyLinkClick(v);
            };
            operationWrapper = new OperationWrapper(linkView, copyLayoutListener);
            operationWrapper.setEnabled(true);
            operationWrappers.add(operationWrapper);

            View reportView = LayoutInflater.from(viewRef.get().getActivity()).inflate(R.layout.share_item, viewGroup, false);
            ((ImageView) reportView.findViewById(R.id.share_item_icon)).setImageResource(R.drawable.icon_operation_report);
            ((TextView) reportView.findViewById(R.id.share_item_title)).setText("举报");
            View.OnClickListener reportLayoutListener = v -> {
                onReportClick(feedInfo, v);
            };
            operationWrapper = new OperationWrapper(reportView, reportLayoutListener);
            operationWrappers.add(operationWrapper);
        }
        // Personal pin is offered only for the viewer's own user works; the label follows the
        // current pinTop value.
        if (feedInfo.isUserWorkType() && feedInfo.getAuthorInfo() != null && feedInfo.getAuthorInfo().getId().equals(ServiceLocator.INSTANCE.getService(UserProfileProvider.class).getCurrentUserId())) {
            View topVIew = LayoutInflater.from(viewRef.get().getActivity()).inflate(R.layout.share_item, viewGroup, false);
            ((ImageView) topVIew.findViewById(R.id.share_item_icon)).setImageResource(canPinTop ? R.drawable.icon_detail_cancel_pin_top : R.drawable.icon_detail_pin_top);
            ((TextView) topVIew.findViewById(R.id.share_item_title)).setText(canPinTop ? "取消置顶" : "置顶");

            View.OnClickListener topListener = v -> {
                onPinTopClick(canPinTop, feedInfo, canSetPublic, v);
            };
            operationWrapper = new OperationWrapper(topVIew, topListener);
            operationWrappers.add(operationWrapper);
        }
        // The download-permission entry needs a loaded profile whose author has not disabled
        // downloads for all works, plus an own user work; the label shows the opposite of the
        // current disableDownload.
        if (ServiceLocator.INSTANCE.getService(UserProfileProvider.class).getProfile() != null && !ServiceLocator.INSTANCE.getService(UserProfileProvider.class).getProfile().getAuthorInfo().disableDownloadAllWorks
                && feedInfo.getAuthorInfo() != null && feedInfo.getAuthorInfo().getId().equals(ServiceLocator.INSTANCE.getService(UserProfileProvider.class).getCurrentUserId())
                && feedInfo.isUserWorkType()) {
            View topVIew = LayoutInflater.from(viewRef.get().getActivity()).inflate(R.layout.share_item, viewGroup, false);
            ((ImageView) topVIew.findViewById(R.id.share_item_icon)).setImageResource(feedInfo.disableDownload ? R.drawable.icon_operation_unlock_download : R.drawable.icon_operation_lock_download);
            ((TextView) topVIew.findViewById(R.id.share_item_title)).setText(feedInfo.disableDownload ? "允许下载" : "不允许下载");
            View.OnClickListener topListener = v -> {
                onDownloadToggleClick(feedInfo, v);
            };
            operationWrapper = new OperationWrapper(topVIew, topListener);
            operationWrappers.add(operationWrapper);
        }

        // 当前用户的天团与作者所在天团一致时显示天团置顶
        if (feedInfo.isUserWorkType() && (ServiceLocator.INSTANCE.getService(UserProfileProvider.class).isBarrageOn() || ServiceLocator.INSTANCE.getService(UserProfileProvider.class).isDrabeFenAdmin())) {
            if (feedInfo.getAuthorInfo() != null && feedInfo.getAuthorInfo().getDrabeFenInfo() != null &&
                    TextUtils.equals(ServiceLocator.INSTANCE.getService(UserProfileProvider.class).getDrabeFenId(), feedInfo.getAuthorInfo().getDrabeFenInfo().bandId)) {
                // Looks up the same content view again as the inflation parent; the effect is the
                // same as using viewGroup.
                View topVIew = LayoutInflater.from(viewRef.get().getActivity()).inflate(R.layout.share_item, viewRef.get().getActivity().findViewById(android.R.id.content), false);
                ((ImageView) topVIew.findViewById(R.id.share_item_icon)).setImageResource(canPinTopDrabeFen ? R.drawable.icon_super_team_cancel_pin_top : R.drawable.icon_super_team_pin_top);
                ((TextView) topVIew.findViewById(R.id.share_item_title)).setText(canPinTopDrabeFen ? "取消置顶" : "置顶");
                View.OnClickListener topListener = v -> {
                    onBandPinConfirm(canPinTopDrabeFen, feedInfo, v);
                };
                operationWrapper = new OperationWrapper(topVIew, topListener);
                operationWrappers.add(operationWrapper);
            }
        }

        // Reports that the three-point window was shown, with the page source.
        ClickEventReporter.reportThreePointWindowAlt(feedInfo.getItemId(), feedInfo.getLlsid(), pageSource);

        // userId falls back to the userFeed author and may be null; shareType is 1 on both sides
        // of the condition.
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.itemId = feedInfo.getItemId();
        shareInfo.userId = shareAuthorId(feedInfo);
        shareInfo.shareType = feedInfo.isUserWorkType() ? 1 : 1;
        shareInfo.feedInfo = feedInfo;
        // shareLink receives the operation list built above; the listener covers the two share
        // targets that need work here.
        ServiceLocator.INSTANCE.getService(AppFeatureApi.class).shareLink(viewRef.get().getActivity(), shareInfo, FeedLogTracker.buildShareLogMap(feedInfo),
                FeedArgs.buildArgs(feedInfo.getItemId(), feedInfo.getLlsid(), feedInfo.cid, feedInfo.getAuthorRelationship(), feedInfo), operationWrappers, new ShareListener() {
                    @Override
                    public void onOtherShareClick() {
                        // Other targets only raise the local shareCnt by one and broadcast
                        // ScreenRecorderShareEvent; no request is made here.
                        feedInfo.shareCnt = feedInfo.shareCnt + 1;
                        EventBus.getDefault().post(new ScreenRecorderShareEvent(feedInfo));
                    }

                    @Override
                    public void onKwaiShareClick() {
                        // The KWAI target produces a video in share mode, after the storage
                        // permission check.
                        checkStoragePermissionAndShare(feedInfo, true);
                    }
                });
    }

    /**
     * A one-item confirm list whose title depends on whether the item is a user work or a moment;
     * deletion starts only from the confirm handler.
     */
    private void onDeleteClick(FeedInfo feedInfo, View v) {
        List<ListAlertDialogBuilder.DialogItem> deleteData = new ArrayList<>();
        deleteData.add(new ListAlertDialogBuilder.DialogItem(R.string.sure));
        ListAlertDialogBuilder listAlertDialogBuilder = new ListAlertDialogBuilder(viewRef.get().getActivity());
        listAlertDialogBuilder.addItems(deleteData);
        listAlertDialogBuilder.setTitle(feedInfo.isUserWorkType() ? R.string.delete_video_hint : R.string.delete_dynamic_hint);
        // onDeleteConfirm compares the listener's second argument with R.string.sure, so it is
        // matched against the item's string resource id rather than a list position.
        listAlertDialogBuilder.setNegativeListener((dialogInterface, i) -> {
            onDeleteConfirm(feedInfo, dialogInterface, i);
        }).show();
    }

    private void onDeleteConfirm(FeedInfo feedInfo, DialogInterface dialogInterface, int i) {
        // Any value other than R.string.sure deletes nothing.
        if (i == R.string.sure) {
            deleteFeed(feedInfo);
        }
    }

    /**
     * The first parameter is canSetPublic, true when publicFlag is 0. True sends publicFlag 1
     * without a dialog; false, while the item is pinned, only shows a toast asking to unpin first,
     * and otherwise asks for confirmation before sending publicFlag 0.
     */
    private void onPublicToggleClick(boolean isCurrentPublicVideo, FeedInfo feedInfo, boolean canPinTop, View v) {
        if (isCurrentPublicVideo) {
            updatePublicState(feedInfo, true);
        } else {
            if (canPinTop) {
                ToastUtil.showToast("取消置顶后才可以设置私密哦～");
            } else {
                List<ListAlertDialogBuilder.DialogItem> privateData = new ArrayList<>();
                privateData.add(new ListAlertDialogBuilder.DialogItem(R.string.sure));
                ListAlertDialogBuilder listAlertDialogBuilder = new ListAlertDialogBuilder(viewRef.get().getActivity());
                listAlertDialogBuilder.addItems(privateData);
                listAlertDialogBuilder.setTitle(R.string.set_private_hint);
                listAlertDialogBuilder.setNegativeListener((dialogInterface, i) -> {
                    onPrivateConfirm(feedInfo, dialogInterface, i);
                }).show();
            }
        }
    }

    /**
     * Reached only from the confirm list; sends publicFlag 0 when the confirm item is chosen.
     */
    private void onPrivateConfirm(FeedInfo feedInfo, DialogInterface dialogInterface, int i) {
        if (i == R.string.sure) {
            updatePublicState(feedInfo, false);
        }
    }

    /**
     * canPinTop is the item's current pinTop. When pinned, the cancel click is reported and the
     * confirm dialog opens without the privacy check; when not pinned, the pin click is reported
     * and the three-argument backPinTop can refuse it first.
     */
    private void onPinTopClick(boolean canPinTop, FeedInfo feedInfo, boolean isCurrentPublicVideo, View v) {
        if (canPinTop) {
            ClickEventReporter.reportCancelTopButton(feedInfo.getItemId(), feedInfo.getLlsid());
            backPinTop(feedInfo, canPinTop);
        } else {
            ClickEventReporter.reportPutTopButton(feedInfo.getItemId(), feedInfo.getLlsid());
            backPinTop(feedInfo, canPinTop, isCurrentPublicVideo);
        }
    }

    private static void onCopyLinkClick(View v) {
    }

    private static void onCopyLinkClickOwner(View v) {
    }

    /**
     * Opens the report page in the common webview route, then reports the "report" click with the
     * page source.
     */
    private void onReportClick(FeedInfo feedInfo, View v) {
        String url = buildReportUrl(feedInfo);
        ServiceLocator.INSTANCE.build("hisense://common/webview")
                .withString("web_view_url", url)
                .navigate(viewRef.get().getActivity());
        ClickEventReporter.reportThreePointWindow(feedInfo.getItemId(), feedInfo.getLlsid(), "report", pageSource);
    }

    /**
     * Base web URL plus the report page path, with type, itemId, nickName and avatar appended as
     * query parameters; getAuthorInfo() is dereferenced directly, so the feed must have an author.
     */
    public final String buildReportUrl(FeedInfo feedInfo) {
        String url = WebUrls.getBaseUrl() + "app/report/index.html?";
        HashMap<String, String> params = new HashMap<>();
        if (feedInfo.isUserWorkType()) {
            params.put("type", "work");
        } else if (feedInfo.isUserDynamicType()) {
            params.put("type", "moment");
        }
        params.put("itemId", feedInfo.getItemId());
        params.put("nickName", feedInfo.getAuthorInfo().getNickname());
        params.put("avatar", feedInfo.getAuthorInfo().getHeadUrl());
        url = com.velbeno.utility.TextUtils.appendQueryParams(url, params);
        return url;
    }

    /**
     * Hands the card's activity and the item to ChorusInviteHelper.
     */
    private void onChorusClick(FeedInfo feedInfo, View v) {
        ChorusInviteHelper.INSTANCE.invite(viewRef.get().getActivity(), feedInfo);
    }

    private static void onDislikeSuccess(NONE none) throws Exception {
    }

    private static void onDislikeError(Throwable throwable) throws Exception {
    }


    /**
     * Runs on the "yes" button of the pin dialog and sends the pin request with the captured flag.
     */
    private void onPinTopConfirm(FeedInfo feedInfo, boolean canPinTop, DialogInterface dialogInterface, int i) {
        updatePinTop(feedInfo, canPinTop);
    }

    private static void onCancelDialog(DialogInterface dialogInterface, int i) {
    }

    /**
     * Asks for confirmation before changing the band pin: "yes" sits on the neutral button and
     * "no" on the positive one, matching backPinTop's dialog.
     */
    private void onBandPinConfirm(boolean canPinTopDrabeFen, FeedInfo feedInfo, View v) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(viewRef.get().getActivity());
        dialogBuilder.setTitle("是否在天团" + (canPinTopDrabeFen ? "取消置顶" : "置顶") + "该作品")
                .setNeutralButton("是", (dialogInterface, i) -> confirmBandPinTop(feedInfo, canPinTopDrabeFen, dialogInterface, i))
                .setPositiveButton("否", (dialogInterface, i) -> onCancelDialog(dialogInterface, i))
                .show();
    }

    /**
     * Confirmed band pin: sends the request with the flag captured when the sheet opened.
     */
    private void confirmBandPinTop(FeedInfo feedInfo, boolean canPinTopDrabeFen, DialogInterface dialogInterface, int i) {
        updateDrabeFenPin(feedInfo, canPinTopDrabeFen);
    }

    /**
     * canPin is the state before the change, so the new bandPinTop is its negation: true (pinned)
     * becomes false with the unpinned toast, false becomes true with the success toast, and the
     * event carries the new value.
     */
    private static void onDrabeFenPinSuccess(FeedInfo feedInfo, boolean canPin, NONE none) throws Exception {
        feedInfo.bandPinTop = !canPin;
        if (canPin) {
            ToastUtil.showToast("作品已取消置顶");
        } else {
            ToastUtil.showToast("设置成功");
        }
        EventBus.getDefault().post(new DrabeFenVideoPinTopEvent(feedInfo.getItemId(), feedInfo.bandPinTop));
    }

    /**
     * 操作置顶
     */
    private void backPinTop(FeedInfo feedInfo, boolean canPinTop, boolean isCurrentPublicVideo) {
        // Pinning is refused with a toast when isCurrentPublicVideo is true, that is when
        // publicFlag is 0; the flow stops there.
        if (isCurrentPublicVideo) {
            ToastUtil.showToast("解除私密后才可以置顶哦～");
            return;
        }

        backPinTop(feedInfo, canPinTop);
    }

    /**
     * Items with a scheduled publish time above 0 cannot be pinned or unpinned here and get a tip
     * toast; otherwise a yes/no dialog guards the request.
     */
    private void backPinTop(FeedInfo feedInfo, boolean canPinTop) {
        if (feedInfo.scheduledPublishTs > 0) {
            ToastUtil.showToast(R.string.schedule_publish_pin_top_tips);
            return;
        }

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(viewRef.get().getActivity());
        dialogBuilder.setTitle("是否" + (canPinTop ? "取消置顶" : "置顶") + "该作品")
                .setNeutralButton("是", (dialogInterface, i) -> onPinTopConfirm(feedInfo, canPinTop, dialogInterface, i))
                .setPositiveButton("否", (dialogInterface, i) -> onCancelDialog(dialogInterface, i))
                .show();
    }

    /**
     * Same inversion as the band pin: the new pinTop is !canPin, and VideoPinTopEvent carries it
     * for other screens.
     */
    private static void onPinTopSuccess(FeedInfo feedInfo, boolean canPin, NONE none) throws Exception {
        feedInfo.pinTop = !canPin;
        if (canPin) {
            ToastUtil.showToast("作品已取消置顶");
        } else {
            ToastUtil.showToast("设置成功");
        }
        EventBus.getDefault().post(new VideoPinTopEvent(feedInfo.getItemId(), feedInfo.pinTop));
    }

    /**
     * Pin request failures only go to the shared error display; nothing local changed before the
     * request.
     */
    private static void onPinTopError(Throwable throwable) {
        ErrorManager.handleError(throwable);
    }

    /**
     * Requests the opposite of the current setting, e.g. disableDownload false sends true.
     */
    private void onDownloadToggleClick(FeedInfo feedInfo, View v) {
        updateDownloadSetting(feedInfo, !feedInfo.disableDownload);
    }

    /**
     * The local flag changes only after the server succeeds, and the toast reports the new value.
     */
    private static void onDownloadSettingSuccess(FeedInfo feedInfo, boolean setDisableDownload, NONE none) throws Exception {
        feedInfo.setDisableDownload(setDisableDownload);
        if (setDisableDownload) {
            ToastUtil.showToast("已设置此作品不允许下载");
        } else {
            ToastUtil.showToast("已设置此作品允许下载");
        }
    }

    private static void onDownloadSettingError(Throwable throwable) throws Exception {
        ErrorManager.handleError(throwable);
    }

    /**
     * After a confirmed delete: remove the item from the card list, close the barrage exposure
     * task if it is bound to this item, broadcast DeleteEvent, remove the item from the mini
     * player playlist for the current user, then refresh the profile data.
     */
    private void onDeleteSuccess(FeedInfo feedInfo, NONE none) throws Exception {
        if (viewRef.get() != null) {
            viewRef.get().removeFeed(feedInfo);
        }

        // TextUtils.equals compares null-tolerantly, so a task with no bound item id is not closed
        // unless the item id is also null.
        if (TextUtils.equals(feedInfo.getItemId(), BarrageExposeTaskManager.INSTANCE.getBindItemId())) {
            BarrageExposeTaskManager.INSTANCE.closeTask(false);
        }

        EventBus.getDefault().post(new DeleteEvent(feedInfo.getItemId()));
        MiniPlayerDataManager.Companion.getInstance().removePlaylistItem(4, ServiceLocator.INSTANCE.getService(UserProfileProvider.class).getCurrentUserId(), feedInfo);
        ServiceLocator.INSTANCE.getService(UserProfileProvider.class).refreshData();
    }

    private static void onDeleteError(Throwable throwable) throws Exception {
        ErrorManager.handleError(throwable);
    }

    /**
     * isPrivate true stores publicFlag 1 and shows the "privacy removed" toast; false stores 0,
     * shows the success toast and closes the barrage exposure task if it is bound to this item.
     * VideoPrivacyEvent carries the same boolean.
     */
    private static void onPublicSettingSuccess(FeedInfo feedInfo, boolean isPrivate, NONE none) throws Exception {
        feedInfo.setPublicFlag(isPrivate ? 1 : 0);
        if (isPrivate) {
            ToastUtil.showToast("作品已取消私密");
        } else {
            ToastUtil.showToast("设置成功");
            String itemId = feedInfo.getItemId();
            if (TextUtils.equals(itemId, BarrageExposeTaskManager.INSTANCE.getBindItemId())) {
                BarrageExposeTaskManager.INSTANCE.closeTask(false);
            }
        }
        EventBus.getDefault().post(new VideoPrivacyEvent(feedInfo.getItemId(), isPrivate));
    }

    private static void onPublicSettingError(Throwable throwable) throws Exception {
        ErrorManager.handleError(throwable);
    }

    /**
     * With the enableDislikeReason config on, only the not-interested sheet opens, with the
     * share-sheet source label, and the item is neither removed nor sent here. Otherwise the card
     * drops the item at once, the dislike request goes out with its result ignored, and the click
     * is reported.
     */
    private void dislikeFeed(FeedInfo feedInfo, View v) {
        if (ServiceLocator.INSTANCE.getService(UserProfileProvider.class).getConfig("enableDislikeReason", false)) {
            showNotInterestedDialog(feedInfo, "分享弹窗入口");
            return;
        }
        if (viewRef.get() != null)
            viewRef.get().removeFeed(feedInfo);


        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("itemId", feedInfo.getItemId());
        paramsMap.put("llsid", feedInfo.getLlsid());
        disposables.add(
                FeedDataClient.INSTANCE.getRxService().dislike(FeedLogParams.buildLogParams(feedInfo), paramsMap)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(none -> {
                            onDislikeSuccess(none);
                        }, throwable -> {
                            onDislikeError(throwable);
                        }));


        ClickEventReporter.reportThreePointWindow(feedInfo.getItemId(), feedInfo.getLlsid(), "not_interested", pageSource);

    }

    /**
     * Needs a live card whose activity is a FragmentActivity, since the sheet is a fragment shown
     * through its support fragment manager; otherwise it returns silently.
     */
    public void showNotInterestedDialog(FeedInfo info, String type) {
        if (viewRef.get() == null || viewRef.get().getActivity() == null) {
            return;
        }
        Activity activity = viewRef.get().getActivity();
        if (!(activity instanceof FragmentActivity)) {
            return;
        }
        String itemId = info.getItemId();
        String llsid = info.getLlsid();
        // Uri.encode keeps item ids, llsid or source labels that contain & or = from breaking the
        // query of the sheet URI.
        String uri = "imv://kds/bottom_sheet?bundleId=IMVNotInterested&componentName=NotInterestedPage" +
                "&itemId=" + Uri.encode(itemId) +
                "&llsid=" + Uri.encode(llsid) +
                "&from=" + Uri.encode(type);
        KrnBottomSheetFragment.Config config = new KrnBottomSheetFragment.Config();
        LaunchModel launchModel = KrnDialogLauncher.INSTANCE.parseLaunchModel(Uri.parse(uri));
        // A URI the launcher cannot parse yields null and no sheet; any exception while showing it
        // is swallowed.
        if(launchModel != null) {
            try {
                KrnBottomSheetFragment.Companion.newInstance(config, launchModel)
                        .showDialog(((FragmentActivity) activity).getSupportFragmentManager(), "NOT_INTERESTED_DIALOG_TAG");
            } catch (Throwable e) {
            }

        }
    }

    /**
     * Same share call as the sheet, but with an empty operation list and without setting
     * currentFeed; the KWAI path sets currentFeed later in startShareMaker.
     */
    public void shareFeed(final FeedInfo feedInfo) {
        if (viewRef.get() != null) {
            ShareInfo shareInfo = new ShareInfo();
            shareInfo.itemId = feedInfo.getItemId();
            shareInfo.userId = shareAuthorId(feedInfo);
            shareInfo.shareType = feedInfo.isUserWorkType() ? 1 : 1;
            shareInfo.feedInfo = feedInfo;
            ServiceLocator.INSTANCE.getService(AppFeatureApi.class).shareLink(viewRef.get().getActivity(), shareInfo, FeedLogTracker.buildShareLogMap(feedInfo),
                    FeedArgs.buildArgs(feedInfo.getItemId(), feedInfo.getLlsid(), feedInfo.cid, feedInfo.getAuthorRelationship(), feedInfo), new ArrayList<>(), new ShareListener() {
                        @Override
                        public void onOtherShareClick() {
                            feedInfo.shareCnt = feedInfo.shareCnt + 1;
                            EventBus.getDefault().post(new ScreenRecorderShareEvent(feedInfo));
                        }

                        @Override
                        public void onKwaiShareClick() {
                            checkStoragePermissionAndShare(feedInfo, true);
                        }
                    });
        }
    }


    /** The feed's author id, or the userFeed author's when the feed has none; null without either. */
    private static String shareAuthorId(FeedInfo feedInfo) {
        AuthorInfo author = feedInfo.getAuthorInfo() != null ? feedInfo.getAuthorInfo()
                : (feedInfo.userFeed != null ? feedInfo.userFeed.userInfo : null);
        return author != null ? author.getId() : null;
    }

    /**
     * Sets currentFeed, sends the share log and raises shareCnt before the video is produced; this
     * also happens on saves (shareMode false). In share mode, for the viewer's own imported item,
     * a local file found through TextConverter is shared directly and no maker runs.
     */
    public final void startShareMaker(FeedInfo feedInfo) {
        currentFeed = feedInfo;
        HashMap<String, List<LogInfo>> shareMap = FeedLogTracker.buildShareLogMap(feedInfo);
        FeedLogTracker.sendLogMap(shareMap);

        feedInfo.shareCnt = feedInfo.shareCnt + 1;
        EventBus.getDefault().post(new ScreenRecorderShareEvent(feedInfo));


        if (shareMode && FeedOwnerChecker.INSTANCE.isOwnFeed(feedInfo)
                && feedInfo.isImportType()) {
            String path = ServiceLocator.INSTANCE.getService(TextConverter.class).convert(feedInfo.getItemId());
            // Falls through to the video maker when the converted path is empty or no file exists
            // there.
            if (!TextUtils.isEmpty(path) && new File(path).exists()) {
                openKwaiShare(path);
                return;
            }
        }
        // The maker reports back through videoHandleListener, which reads shareMode and
        // currentFeed as they are when each callback fires.
        shareMaker = new VideoShareMakerNew(viewRef.get().getActivity(), feedInfo);
        // Own feeds with barrage text use startNoWaterMak with that text; every other case uses
        // start, and both pass hasBarrage.
        if (FeedOwnerChecker.INSTANCE.isOwnFeed(feedInfo) && !TextUtils.isEmpty(barrageText)) {
            shareMaker.startNoWaterMak(videoHandleListener, barrageText, hasBarrage);
        } else {
            shareMaker.start(videoHandleListener, hasBarrage);
        }
    }

    /**
     * Launches KwaiShareActivity with the item id from currentFeed, the video path, the fixed type
     * "KWAI" and hasBarrage; does nothing once the card or its activity is gone.
     */
    public void openKwaiShare(String path) {
        if (viewRef.get() == null || viewRef.get().getActivity() == null) {
            return;
        }
        Intent intent = new Intent(viewRef.get().getActivity(), KwaiShareActivity.class);
        // Reads currentFeed, which showShareSheet and startShareMaker set, rather than a passed feed.
        intent.putExtra("share_item_id", currentFeed.getItemId());
        intent.putExtra("share_video_url", path);
        intent.putExtra("share_type", "KWAI");
        intent.putExtra("share_has_barrage", hasBarrage);
        viewRef.get().getActivity().startActivity(intent);
    }

    /**
     * Created with the menu, so every maker started here reports to the same card through viewRef.
     */
    public final VideoShareMakerNew.VideoHandleListener videoHandleListener
            = new VideoShareMakerNew.VideoHandleListener() {
        @Override
        public void onStart() {
            FeedItemView view = viewRef.get();
            // Resets the card's progress display to 0 with the "don't switch to background" tip.
            if (view != null) view.showProgress(0, "0%", "请勿切换后台");
        }

        @Override
        public void onProgress(double progress) {
            FeedItemView view = viewRef.get();
            // The label truncates the value, e.g. progress 42.7 shows "42%" while 42.7 itself is
            // passed as the progress value.
            if (view != null) view.showProgress(progress, (int) progress + "%", "请勿切换后台");
        }

        // The error code and message are not shown; the toast reads "share failed" in share mode
        // and "save failed" otherwise, then the card ends the progress with nulls.
        @Override
        public void onError(int code, @NotNull String msg) {
            if (shareMode) {
                ToastUtil.showToast("分享失败");
            } else {
                ToastUtil.showToast("保存失败");
            }
            FeedItemView view = viewRef.get();
            if (view != null) view.onShareMakeEnd(null, null);
        }

        @Override
        public void onCancel() {
            // A cancel ends the progress with nulls, as an error does, but shows no toast.
            FeedItemView view = viewRef.get();
            if (view != null) view.onShareMakeEnd(null, null);
        }

        // In share mode the card first ends its progress with nulls and then the share screen
        // opens with the new file; in save mode the card receives currentFeed and the file path.
        @Override
        public void onFinish(@NotNull String videoPath) {
            FeedItemView view = viewRef.get();
            if (shareMode) {
                if (view != null) view.onShareMakeEnd(null, null);
                openKwaiShare(videoPath);
            } else {
                if (view != null) view.onShareMakeEnd(currentFeed, videoPath);
            }
        }

    };

    /**
     * Reports the popup close with click_area "close" whether or not a maker exists, then submits
     * and drops the maker if there is one.
     */
    public void closeShareMaker() {
        /** 弹窗消失时上报  */
        Bundle bundle = new Bundle();
        bundle.putString("click_area", "close");
        KanasReporter.reportOperationTaskWithParams("VIDEO_SAVE_ALBUM_POPUP", bundle);

        if (shareMaker != null) {
            shareMaker.submitTask();
            shareMaker = null;
        }
    }

    /**
     * shareMode is stored first because startShareMaker and the maker callbacks read it. Without
     * WRITE_EXTERNAL_STORAGE the request dialog runs and the host activity is cast to
     * BaseActivity, so the card's activity must be one; with the permission the maker starts at
     * once.
     */
    @SuppressLint("CheckResult")
    public final void checkStoragePermissionAndShare(FeedInfo feedInfo, boolean shareMode) {
        this.shareMode = shareMode;
        if (ContextCompat.checkSelfPermission(viewRef.get().getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            PermissionRequester.INSTANCE.showPermissionDialog(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, (BaseActivity) viewRef.get().getActivity(), granted -> onPermissionResult(feedInfo, granted));
        } else {
            startShareMaker(feedInfo);
        }
    }

    /**
     * A denied permission ends the flow with no message; only a grant starts the maker.
     */
    private Unit onPermissionResult(FeedInfo feedInfo, Boolean granted) {
        if (granted) {
            startShareMaker(feedInfo);
        }
        return Unit.INSTANCE;
    }

    /**
     * isPrivate true sends publicFlag 1 and false sends 0; the item changes locally only in the
     * success callback.
     */
    public final void updatePublicState(FeedInfo feedInfo, boolean isPrivate) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("itemId", feedInfo.getItemId());
        paramsMap.put("publicFlag", isPrivate ? 1 : 0);
        disposables.add(
                FeedDataClient.INSTANCE.getRxService().videoPublic(paramsMap)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(none -> {
                            onPublicSettingSuccess(feedInfo, isPrivate, none);
                        }, throwable -> {
                            onPublicSettingError(throwable);
                        }));
    }

    /**
     * Only itemId is sent; list removal, events and profile refresh wait for success in
     * onDeleteSuccess.
     */
    public final void deleteFeed(FeedInfo feedInfo) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("itemId", feedInfo.getItemId());

        disposables.add(
                FeedDataClient.INSTANCE.getRxService().deleteVideoInfo(paramsMap)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(none -> {
                            onDeleteSuccess(feedInfo, none);
                        }, throwable -> {
                            onDeleteError(throwable);
                        }));
    }

    /**
     * Does nothing when the feed, its author, the band info or the band id is missing. Otherwise
     * action is 1 when canPinTopDrabeFen is true and 0 when false, sent with the author's band id;
     * failures go straight to the shared error handler.
     */
    public final void updateDrabeFenPin(FeedInfo feedInfo, boolean canPinTopDrabeFen) {
        if (feedInfo == null || feedInfo.getAuthorInfo() == null ||
                feedInfo.getAuthorInfo().getDrabeFenInfo() == null ||
                feedInfo.getAuthorInfo().getDrabeFenInfo().bandId == null) {

        } else {
            HashMap<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("itemId", feedInfo.getItemId());
            paramsMap.put("action", canPinTopDrabeFen ? 1 : 0);
            paramsMap.put("bandId", feedInfo.getAuthorInfo().getDrabeFenInfo().bandId);
            disposables.add(
                    FeedDataClient.INSTANCE.getRxService().drabeFenVideoPinTop(paramsMap)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(none -> {
                                onDrabeFenPinSuccess(feedInfo, canPinTopDrabeFen, none);
                            }, throwable -> {
                                ErrorManager.handleError(throwable);
                            }));
        }
    }

    /**
     * action is 1 when canPinTop is true and 0 otherwise; the new pinTop is set only in
     * onPinTopSuccess.
     */
    public final void updatePinTop(FeedInfo feedInfo, boolean canPinTop) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("itemId", feedInfo.getItemId());
        paramsMap.put("action", canPinTop ? 1 : 0);
        disposables.add(
                FeedDataClient.INSTANCE.getRxService().videoPinTop(paramsMap)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(none -> {
                            onPinTopSuccess(feedInfo, canPinTop, none);
                        }, throwable -> {
                            onPinTopError(throwable);
                        }));
    }

    /**
     * The boolean is sent as is, and the local flag follows only on success.
     */
    public final void updateDownloadSetting(FeedInfo feedInfo, boolean setDisableDownload) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("itemId", feedInfo.getItemId());
        paramsMap.put("disableDownload", setDisableDownload);
        disposables.add(
                FeedDataClient.INSTANCE.getRxService().downloadSetting(paramsMap)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(none -> {
                            onDownloadSettingSuccess(feedInfo, setDisableDownload, none);
                        }, throwable -> {
                            onDownloadSettingError(throwable);
                        }));
    }

    /**
     * Reports the record-button click, then produces the video in save mode (shareMode false).
     */
    private void onRecordClick(FeedInfo feedInfo, View v) {
        trackRecordDownload(feedInfo);
        checkStoragePermissionAndShare(feedInfo, false);
    }

    /**
     * A null feed sends no report. is_author is 1 only when the author id equals the current user
     * id, and 0 when the feed has no author.
     */
    public final void trackRecordDownload(FeedInfo feedInfo) {
        if (feedInfo == null) {
            return;
        }

        boolean isAuthor = false;
        if (feedInfo.getAuthorInfo() != null) {
            isAuthor = TextUtils.equals(feedInfo.getAuthorInfo().getId(),
                    ServiceLocator.INSTANCE.getService(UserProfileProvider.class).getCurrentUserId());
        }

        Bundle bundle = new Bundle();
        bundle.putInt("is_author", isAuthor ? 1 : 0);
        bundle.putString("item_id", feedInfo.getItemId());
        bundle.putString("llsid", feedInfo.getLlsid());
        KanasReporter.reportOperationTaskWithParams("RECORD_SCREEN_DOWNLOAD_BUTTON", bundle);
    }

    /**
     * What the host card must provide; getActivity supplies the context for inflation, dialogs,
     * navigation and permission checks, so it has to return the live host activity.
     */
    public interface FeedItemView {
        /**
         * The first value is the raw progress, the second its whole-percent label, the third a tip
         * shown with it.
         */
        void showProgress(double progress, String text, String tips);

        /**
         * Called with nulls when production ends without a saved file or in share mode, and with
         * currentFeed and the path after a save.
         */
        void onShareMakeEnd(FeedInfo feedInfo, String videoPath);

        /**
         * Used by dislike without a reason sheet and by a confirmed delete to drop the item from
         * the card's list.
         */
        void removeFeed(FeedInfo feedInfo);

        /**
         * The point is null for a plain unlike and may be non-null for a like or for the repeat of
         * an existing like.
         */
        void updateLikeState(FeedInfo feedInfo, Point clickPoint);

        Activity getActivity();
    }

    /**
     * Set by the host before a share starts; read by the maker and the KWAI share intent.
     */
    public void setHasBarrage(boolean hasBarrage) {
        this.hasBarrage = hasBarrage;
    }

    /**
     * Non-empty text switches own-feed shares to startNoWaterMak.
     */
    public void setBarrageText(String barrageText) {
        this.barrageText = barrageText;
    }

    /**
     * Plain holder for the host; the menu itself never reads it.
     */
    public void setLastFeed(FeedInfo feedInfo) {
        lastFeed = feedInfo;
    }

    public FeedInfo getLastFeed() {
        return lastFeed;
    }
}
