/*
 * Drives the barrage box and barrage library entry on a feed detail screen, hosted by a
 * FeedDetailActivity. The constructor wires two presenters, two activity-scoped view models, an
 * EventBus subscription and a fragment lifecycle listener, and may schedule a simulated click on
 * the share or history view. bindFeed shows the presenters and, for the feed's author when a
 * package is flagged, fetches box content off the main thread; the filtered result lands in
 * danmuList, pkgName and pkgId, which openBarrageBox hands to a tagged fragment laid over the
 * content view. entryType carries a one-shot action from the caller and is reset to ENTRY_NONE
 * once acted on. release undoes the registrations, the request and the presenters.
 */
package app.feed5;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import app.feed.DanmuAvatarRenderer;

import com.zalmevik.components.feed.common.event.BarrageUserSwitchChangeEvent;
import com.zalmevik.components.feed.common.event.VideoInfoEvent;
import com.zalmevik.components.feed.common.model.FeedInfo;
import com.kwai.barrage.module.feed.barrage.ui.BarrageView;
import com.kwai.barrage.module.feed.barrage.viewmodel.BarrageViewModel;
import com.zalmevik.features.feed.main.barrage_library.ui.BarrageLibraryMainFragment;
import com.zalmevik.features.feed.main.comment.data.CommentItem;
import com.zalmevik.features.feed.main.comment.data.DanmuInfo;
import com.zalmevik.features.feed.main.common.data.FeedDataClient;
import com.zalmevik.features.feed.main.common.track.FeedLogHelper;
import com.zalmevik.features.feed.main.common.view.FeedDetailScrollView;
import com.kwai.sun.hisense.ui.detail.FeedDetailActivity;
import com.zalmevik.features.feed.main.feed.FeedBarrageBoxFragment;
import com.zalmevik.features.feed.main.feed.model.BarrageBoxInfoResponse;
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView;
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Iterator;
import java.util.List;

import app.bridge6.UserProfileProvider;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.util6.ClickThrottle;

import app.barrage6.VoiceBarrageViewModel2;

import service.ServiceLocator;

import app.feed.barrage.CommentRecordPresenter;
import app.feed.barrage.EditBarragePresenter;
import app.feed.barrage.FeedBarrageListener;

import app.pellelio.ClickEventReporter;

import display.ScreenUtils;

public class BarrageBoxController {
    public FeedDetailActivity activity;
    /**
     * Holds the box-list request started in bindFeed so release can dispose it.
     */
    public Disposable requestDisposable;
    /**
     * Starts as the constructor argument and is replaced by onVideoInfoUpdateEvent; the click,
     * exposure and poll lambdas set up in the constructor keep the original object instead.
     */
    public FeedInfo feedInfo;
    /**
     * Filtered list from onBoxInfoLoaded, passed to the box fragment; stays null until a non-empty
     * result arrives.
     */
    public List<CommentItem> danmuList;
    public String pkgName, pkgId;

    /**
     * Set once the view model's poll listener fires; only read in onBoxInfoLoaded.
     */
    public boolean hasBarrageSwitched;

    public EditBarragePresenter boxPresenter;
    public CommentRecordPresenter danmuPresenter;
    public BarrageViewModel barrageViewModel;
    public VoiceBarrageViewModel2 sharedViewModel;

    public FeedDetailScrollView scrollView;
    public FrameLayout barrageContainer;
    public View bottomButton;
    public KwaiLottieAnimationView tipsAnimation;
    public BarrageLibraryMainFragment libraryFragment;
    /**
     * One-shot action requested by whoever created the controller: open the library, open the box,
     * or click share or history.
     */
    public static final int ENTRY_NONE = 0;
    public static final int ENTRY_OPEN_LIBRARY = 1;
    public static final int ENTRY_OPEN_BOX = 2;
    public static final int ENTRY_CLICK_SHARE = 3;
    public static final int ENTRY_CLICK_HISTORY = 4;
    public int entryType;
    /**
     * Forwarded unchanged into the BarrageUserSwitchChangeEvent posted by openBarrageBox.
     */
    public boolean isSwitchEnabled = false;

    /**
     * Tag used both to add the box fragment and to detect that one is already showing.
     */
    public static final String BARRAGE_BOX_TAG = "FEED_BARRAGE_BOX";

    /**
     * Animates the container and bottom button as the box and library fragments come and go;
     * registered in the constructor and unregistered in release.
     */
    public final FragmentManager.FragmentLifecycleCallbacks fragmentListener = new FragmentManager.FragmentLifecycleCallbacks() {
        @Override
        public void onFragmentDetached(@NonNull FragmentManager f, @NonNull Fragment fragment) {
            // When the PatchProxy call reports the call handled, the body is skipped; the same
            // guard opens most methods here.
            if (PatchProxy.applyVoidTwoRefs(f, fragment, this, getClass(), "2")) {
                return;
            }

            if (fragment instanceof BarrageLibraryMainFragment) {
                // Undoes the upward translation applied by openBarrageLibrary when the library
                // panel goes away.
                barrageContainer.animate().translationY(0).setDuration(280).start();
            }
        }

        @Override
        public void onFragmentCreated(@NonNull FragmentManager f, @NonNull Fragment fragment, @Nullable Bundle savedInstanceState) {
            if (PatchProxy.applyVoidThreeRefs(f, fragment, savedInstanceState, this, getClass(), "1")) {
                return;
            }

            if (fragment instanceof FeedBarrageBoxFragment) {
                // Fades the bottom button out over 280 ms, then makes it INVISIBLE so it stops
                // taking touches.
                bottomButton.animate().alpha(0).setDuration(280).withEndAction(() -> hideBottomButton()).start();
            }
        }

        private void hideBottomButton() {
            bottomButton.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onFragmentDestroyed(@NonNull FragmentManager f, @NonNull Fragment fragment) {
            if (PatchProxy.applyVoidTwoRefs(f, fragment, this, getClass(), "3")) {
                return;
            }

            if (fragment instanceof FeedBarrageBoxFragment) {
                // Visibility comes back only for feeds whose chains are incomplete; otherwise the
                // button stays INVISIBLE even though its alpha returns to 1 below.
                if (feedInfo != null && feedInfo.isChainsIncomplete()) {
                    bottomButton.setVisibility(View.VISIBLE);
                }
                bottomButton.animate().alpha(1).setDuration(280).start();
            }
        }
    };

    /**
     * The root view's context must be a FeedDetailActivity, or the cast throws ClassCastException.
     */
    public BarrageBoxController(View root, FeedInfo feedInfo, int entryType, boolean isSwitchEnabled) {
        this.feedInfo = feedInfo;
        this.isSwitchEnabled = isSwitchEnabled;
        activity = (FeedDetailActivity) root.getContext();
        this.entryType = entryType;
        // Both view models are scoped to the activity, so other screens on the same activity share
        // these instances.
        barrageViewModel = new ViewModelProvider(activity).get(BarrageViewModel.class);
        sharedViewModel = new ViewModelProvider(activity).get(VoiceBarrageViewModel2.class);
        boxPresenter = new EditBarragePresenter();
        danmuPresenter = new CommentRecordPresenter();
        boxPresenter.attachView(root);
        danmuPresenter.setAnchorView(root);
        // Guarded so a second controller setup on the same instance does not register twice, which
        // EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        startPresenters();
        scrollView = activity.findViewById(R.id.feed_detail_scroll);
        barrageContainer = root.findViewById(R.id.layout_barrage_container);
        bottomButton = root.findViewById(R.id.feed_bottom_button);
        tipsAnimation = root.findViewById(R.id.lav_feed_detail_barrage_box_tips);
        tipsAnimation.setOnClickListener(v -> onTipsClick(v));
        shareButton = root.findViewById(R.id.iv_share);
        exposeHistoryEntrance = root.findViewById(R.id.text_expose_history_entrance);
        libraryEntry = root.findViewById(R.id.constraint_barrage_library);
        libraryImage = root.findViewById(R.id.image_barrage_library);
        libraryAvatarContainer = root.findViewById(R.id.frame_barrage_library_avatar);
        libraryNameText = root.findViewById(R.id.text_barrage_library_entry_name);
        FeedInfo.DanmuPoolTip tip = feedInfo.danmuPoolTip;
        // The library entry is shown only when a tip exists, showTip is true, the author is known
        // and the current user is that author; any failed check hides it.
        if (tip == null || !tip.showTip || feedInfo.getAuthorInfo() == null || !TextUtils.equals(ServiceLocator.INSTANCE.getService(UserProfileProvider.class).getCurrentUserId(), feedInfo.getAuthorInfo().getId())) {
            libraryEntry.setVisibility(View.GONE);

        } else {
            libraryEntry.setVisibility(View.VISIBLE);

            // With no avatars the static image is shown; otherwise avatars are rendered into the
            // container and the image is hidden.
            if (feedInfo.danmuPoolTip.userHeads == null || feedInfo.danmuPoolTip.userHeads.isEmpty()) {
                libraryImage.setVisibility(View.VISIBLE);
                libraryAvatarContainer.setVisibility(View.INVISIBLE);
            } else {
                libraryImage.setVisibility(View.INVISIBLE);
                libraryAvatarContainer.setVisibility(View.VISIBLE);
                DanmuAvatarRenderer.INSTANCE.renderDanmuPoolAvatars(feedInfo, libraryAvatarContainer);
            }

            if (!TextUtils.isEmpty(feedInfo.danmuPoolTip.entryName)) {
                libraryNameText.setText(feedInfo.danmuPoolTip.entryName);
            }

            // Posting delays the exposure report until after the entry's next layout pass.
            libraryEntry.post(() -> reportBarrageExpose(feedInfo));
        }
        // The listener is set even when the entry is hidden, since a later visibility change would
        // make it clickable.
        libraryEntry.setOnClickListener(v -> onLibraryEntryClick(feedInfo, v));
        // Each poll callback marks the switch as seen and may open the library; see
        // onBarrageSwitchEvent.
        barrageViewModel.setPollListener(() -> onBarrageSwitchEvent(feedInfo));


        // These checks read the constructor argument, so at most one runs; the 500 ms delay lets
        // the view be laid out before the simulated click.
        if (entryType == ENTRY_CLICK_SHARE) {
            shareButton.postDelayed(() -> clickShare(), 500);
            this.entryType = ENTRY_NONE;
        }
        if (entryType == ENTRY_CLICK_HISTORY) {
            exposeHistoryEntrance.postDelayed(() -> clickExposeEntrance(), 500);
            this.entryType = ENTRY_NONE;
        }

        // Non-recursive, so only fragments added directly to the activity's manager reach the
        // listener.
        activity.getSupportFragmentManager().registerFragmentLifecycleCallbacks(this.fragmentListener, false);
    }

    public ImageView shareButton;

    private void clickShare() {
        // The delayed click may run after the activity is released or finishing, in which case it
        // does nothing.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        shareButton.performClick();
    }

    public View exposeHistoryEntrance;


    private void clickExposeEntrance() {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        exposeHistoryEntrance.performClick();
    }

    public ConstraintLayout libraryEntry;
    public ImageView libraryImage;
    public FrameLayout libraryAvatarContainer;
    public TextView libraryNameText;

    /**
     * Shows both presenters with the current feed, binds the view models, and may start the
     * box-list request.
     */
    public void bindFeed(FeedBarrageListener listener, View parent) {
        if (PatchProxy.applyVoidTwoRefs(listener, parent, this, BarrageBoxController.class, "3")) {
            return;
        }
        boxPresenter.show(feedInfo, 0, listener, parent);
        danmuPresenter.show(feedInfo, 0, listener, parent);
        attachModels(barrageViewModel, sharedViewModel);
        // Only the feed's author with a flagged danmu package triggers the fetch.
        if (feedInfo.danmuPoolTip != null && feedInfo.danmuPoolTip.hasDanmuPkg &&
                feedInfo.getAuthorInfo() != null && TextUtils.equals(feedInfo.getAuthorInfo().getId(), ServiceLocator.INSTANCE.getService(UserProfileProvider.class).getCurrentUserId())) {
            // A blocking progress dialog is shown only when the box should open right after
            // loading; doOnTerminate dismisses it on both success and error.
            if (entryType == ENTRY_OPEN_BOX) {
                activity.showProgressDialog(false);
            }
            requestDisposable = FeedDataClient.INSTANCE.getRxService().fetchBarrageBoxList(feedInfo.getItemId()).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).doOnTerminate(() -> dismissLoading())
                    .subscribe(result -> onBoxInfoLoaded(result), e -> onFetchError(e));
        }
        // Runs whether or not a fetch was started.
        danmuPresenter.cancelRecording();
    }

    public static void onFetchError(Throwable e) throws Exception {

    }

    private void dismissLoading() throws Exception {
        activity.dismissProgressDialog();
    }

    private void onBoxInfoLoaded(BarrageBoxInfoResponse result) throws Exception {
        // Items whose danmuInfo is null or whose danmuSource is not 2 are removed from the
        // response list in place, and that same list is kept.
        if (result.danmuInfo != null && !result.danmuInfo.isEmpty()) {
            Iterator<CommentItem> iterator = result.danmuInfo.iterator();
            while (iterator.hasNext()) {
                DanmuInfo danmuInfo = iterator.next().danmuInfo;
                if (danmuInfo == null || danmuInfo.danmuSource != 2) {
                    iterator.remove();
                }
            }
            // If nothing survives the filter, the stored list and hasDanmuPkg stay as they were.
            if (result.danmuInfo.isEmpty()) {
                return;
            }
            danmuList = result.danmuInfo;
            pkgName = result.pkgName;
            pkgId = result.pkgId;
            // The box opens only when entryType is ENTRY_OPEN_BOX, and entryType is then cleared
            // so a later load does not reopen it.
            if ((hasBarrageSwitched || entryType == ENTRY_OPEN_BOX) && entryType == ENTRY_OPEN_BOX) {
                openBarrageBox();
                entryType = ENTRY_NONE;
            }
            // Clearing the flag stops the next bindFeed from fetching again.
            feedInfo.danmuPoolTip.hasDanmuPkg = false;
        }
    }

    public void release() {
        if (PatchProxy.applyVoid(null, this, BarrageBoxController.class, "14")) {
            return;
        }
        // Unregistering comes before activity is nulled, since it needs the activity's fragment
        // manager.
        activity.getSupportFragmentManager().unregisterFragmentLifecycleCallbacks(this.fragmentListener);
        activity = null;
        if (requestDisposable != null && !requestDisposable.isDisposed()) {
            requestDisposable.dispose();
            requestDisposable = null;
        }
        // After release, methods that use activity without a null check would throw, so callers
        // must stop using the controller.
        stopPresenters();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public final void startPresenters() {
        if (PatchProxy.applyVoid(null, this, BarrageBoxController.class, "5")) {
            return;
        }
        // hide() is where a presenter starts its event subscription; release() ends it.
        boxPresenter.hide();
        danmuPresenter.hide();
    }

    public final void stopPresenters() {
        if (PatchProxy.applyVoid(null, this, BarrageBoxController.class, "6")) {
            return;
        }
        boxPresenter.release();
        danmuPresenter.release();
    }

    public final void openBarrageLibrary() {
        if (PatchProxy.applyVoid(null, this, BarrageBoxController.class, "2")) {
            return;
        }

        // A library with no contributor avatars is treated as empty: a dialog offers to contribute
        // and the panel is not opened.
        if (feedInfo.danmuPoolTip.userHeads == null || feedInfo.danmuPoolTip.userHeads.isEmpty()) {
            new AlertDialog.Builder(activity)
                    .setMessage("\u8fd9\u9996\u6b4c\u5e93\u4e2d\u6682\u65e0\u5f39\u5e55\n\u6765\u7ed9\u5f39\u5e55\u5e93\u6295\u4e2a\u7a3f\u5427")
                    .setNegativeButton("\u5148\u7b97\u4e86", (dialog, which) -> onDialogClose(dialog, which))
                    .setPositiveButton("\u53bb\u6295\u7a3f", (dialog, which) -> onContributeClick(dialog, which))
                    .show();
            FeedLogHelper.logEmptyDanmuPopup();
             return;
        }

        // The panel fragment is created once and reused on later opens.
        if (libraryFragment == null) {
            libraryFragment = BarrageLibraryMainFragment.Companion.newInstance(feedInfo);
        }
        libraryFragment.showPanel(activity, "BARRAGE_LIBRARY");
        // Layout 1 keeps the container where it is.
        if (feedInfo.layout == 1) {
            return;
        }
        // Offset moves the container up to sit above the panel. Example with long side 2000, short
        // side 1080, 48dp = 144, status bar 72: 1000 - (1440 + 144 + 72) = -656; danmuStyle 1 adds
        // 83dp = 249, giving -407 with no scroll, so the container moves up 407 px.
        int dy = ScreenUtils.getScreenLongSide() / 2 - (((ScreenUtils.getScreenShortSide() * 4 / 3) + ScreenUtils.dpToPx(48) + ScreenUtils.getStatusBarHeight())) +
                (feedInfo.danmuStyle == 1 ? ScreenUtils.dpToPx(83) : 0) + scrollView.getScrollY();
        // A non-negative offset would move the container down or not at all, so it is skipped.
        if (dy > 0) {
            return;
        }
        barrageContainer.animate().translationY(dy).setDuration(280).start();
    }

    public static void onDialogClose(DialogInterface dialog, int which) {
        FeedLogHelper.reportEmptyDanmuPopup("close");
    }

    private void onContributeClick(DialogInterface dialog, int which) {
        FeedLogHelper.reportEmptyDanmuPopup("go_contribute");
        // Navigation runs only when a short link is present; the report is sent either way.
        if (!TextUtils.isEmpty(feedInfo.danmuPoolTip.shortLink)) {
            ServiceLocator.INSTANCE.build("hisense://app/link")
                    .withString("router_request_build_uri", feedInfo.danmuPoolTip.shortLink)
                    .navigate(activity);
        }
    }

    /*help to open barrage box*/
    public final void openBarrageBox() {
        if (PatchProxy.applyVoid(null, this, BarrageBoxController.class, "1")) {
            return;
        }
        // Posted before the duplicate check below, so the event goes out and the scroll runs even
        // when the box is already showing.
        EventBus.getDefault().post(new BarrageUserSwitchChangeEvent(feedInfo, false, isSwitchEnabled));
        if (scrollView != null) {
            scrollView.smoothScrollTo(0, 0);
        }
        View titleBar = activity == null ? null : activity.findViewById(R.id.title_bar);
        if (titleBar != null && activity != null) {
            // The fragment is placed just below a 48dp title bar under the status bar.
            int[] position = new int[]{
                    0, ScreenUtils.dpToPx(48) + ScreenUtils.getStatusBarHeight()
            };
            // Reuses the tag to avoid stacking a second box fragment.
            if (activity.getSupportFragmentManager().findFragmentByTag(BARRAGE_BOX_TAG) != null) {
                return;
            }
            ClickEventReporter.reportReceiveDanmuPopup();
            FeedBarrageBoxFragment fragment = new FeedBarrageBoxFragment();
            fragment.setPosition(position);
            fragment.setFeedInfo(feedInfo);
            fragment.setComments(danmuList);
            fragment.setTitle(pkgName);
            fragment.setPkgId(pkgId);
            // The fragment gets this controller as its callback.
            fragment.setCallback(this);
            // Added over android.R.id.content, which triggers the listener's onFragmentCreated and
            // hides the bottom button.
            activity.getSupportFragmentManager()
                    .beginTransaction()
                    .add(android.R.id.content, fragment, BARRAGE_BOX_TAG)
                    .commit();
        }
    }

    public void resumeDanmu() {
        if (PatchProxy.applyVoid(null, this, BarrageBoxController.class, "13")) {
            return;
        }
        // Recording on the comment presenter is stopped.
        danmuPresenter.stopRecording();
    }

    public void setBarrageEnabled(boolean enabled) {
        // The guard here first checks isSupport; the same form is used in setBoxEnabled.
        if (PatchProxy.isSupport(BarrageBoxController.class) && PatchProxy.applyVoidOneRefs(enabled, this, BarrageBoxController.class, "12")) {
            return;
        }
        danmuPresenter.setCommentEnabled(enabled);
    }

    public void setBoxEnabled(boolean enabled) {
        if (PatchProxy.isSupport(BarrageBoxController.class) && PatchProxy.applyVoidOneRefs(enabled, this, BarrageBoxController.class, "11")) {
            return;
        }
        boxPresenter.updateEditLayoutVisibility(enabled);
    }

    /**
     * Keeps feedInfo current for methods that read the field; delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoInfoUpdateEvent(VideoInfoEvent.VideoInfoUpdateEvent event) {
        // Null events or events without a feed are ignored so the field never becomes null here.
        if (event != null && event.feedInfo != null) {
            feedInfo = event.feedInfo;
        }
    }

    public void attachBarrageView(BarrageView barrageView) {
        if (PatchProxy.applyVoidOneRefs(barrageView, this, BarrageBoxController.class, "7")) {
            return;
        }
        barrageView.setShowBarrageOperationPanelOnClick(true);
        // Bounds start 210dp from the top, span the screen's short side and are 610dp high, taken
        // from getTopOffset and getPanelHeight.
        barrageView.setBounds(0, getTopOffset(), ScreenUtils.getScreenShortSide(), getPanelHeight());
        // Re-parents the view only when needed; removing from the old parent clears all of that
        // parent's children, not just this view.
        if (barrageView.getParent() != barrageContainer) {
            if (barrageView.getParent() != null) {
                ((ViewGroup) barrageView.getParent()).removeAllViews();
            }
            barrageContainer.addView(barrageView);
        }
        // Called after any re-parenting so the margin is computed against the current container.
        barrageView.updateParentBottomMargin();
    }

    public final void attachModels(BarrageViewModel barrageViewModel, VoiceBarrageViewModel2 sharedViewModel) {
        if (PatchProxy.applyVoidTwoRefs(barrageViewModel, sharedViewModel, this, BarrageBoxController.class, "10")) {
            return;
        }
        boxPresenter.bindViewModel(barrageViewModel, sharedViewModel);
    }

    public final int getPanelHeight() {
        // A non-sentinel PatchProxy result replaces the 610dp height.
        Object result = PatchProxy.apply(null, this, BarrageBoxController.class, "9");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        return ScreenUtils.dpToPx(610);
    }

    public final int getTopOffset() {
        // A non-sentinel PatchProxy result replaces the 210dp offset.
        Object result = PatchProxy.apply(null, this, BarrageBoxController.class, "8");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        return ScreenUtils.dpToPx(210);
    }


    private void onTipsClick(View v) {
        // Rapid repeat taps are dropped.
        if (ClickThrottle.isShortInterval()) {
            return;
        }
        openBarrageBox();
    }

    /**
     * The feedInfo parameter is the one captured in the constructor, so the click report uses the
     * original feed.
     */
    private void onLibraryEntryClick(FeedInfo feedInfo, View v) {
        if (ClickThrottle.isShortInterval()) {
            return;
        }
        FeedLogHelper.reportActivityEntryClick("danmuku", feedInfo, feedInfo.danmuPoolTip.entryName);
        openBarrageLibrary();
    }

    public void dismissTips() {
        if (PatchProxy.applyVoid(null, this, BarrageBoxController.class, "4")) {
            return;
        }
        // The view fades to transparent and only then goes INVISIBLE, while the Lottie playback is
        // stopped right away.
        tipsAnimation.animate().alpha(0).setDuration(280).withEndAction(() -> hideTips()).start();
        tipsAnimation.cancelAnimation();
        // Clears the feed's flag for the lucky danmu tip.
        feedInfo.hasLuckDanmuShown = false;
    }

    private void hideTips() {
        tipsAnimation.setVisibility(View.INVISIBLE);
    }

    /**
     * Static; it reads only the given feed, which the constructor passes in once the entry is
     * posted.
     */
    public static void reportBarrageExpose(FeedInfo feedInfo) {
        FeedLogHelper.reportActivityEntryShow("danmuku", feedInfo, feedInfo.danmuPoolTip.entryName);
    }


    /**
     * Poll callback: the library opens at most once, only for ENTRY_OPEN_LIBRARY and a tip marked
     * to show, after which entryType is cleared.
     */
    private void onBarrageSwitchEvent(FeedInfo feedInfo) {
        hasBarrageSwitched = true;
        if (feedInfo.danmuPoolTip != null && feedInfo.danmuPoolTip.showTip && entryType == ENTRY_OPEN_LIBRARY) {
            openBarrageLibrary();
            entryType = ENTRY_NONE;
        }
    }
}
