/*
 * Drives one picture-feed card that plays a video: it binds a feed item to the cover, seek bar,
 * barrage layer, sing-chains header and an exposure-task guide, and follows player events to
 * switch the card between five play states. Playback goes through the base holder's playerHelper
 * and the shared ForegroundTracker session; callbacks carry a product id and only change the card
 * when isCurrentItem matches it. onBindVideoEvent must run before playback, because it computes
 * the orientation, crop and cover sizing that later play and attach calls read. Many methods first
 * ask PatchProxy and return at once when it reports the call handled.
 */
package com.zalmevik.features.feed.main.feed.picfeed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selnovel.image.KwaiImageView;
import com.zalmevik.components.feed.common.model.FeedInfo;
import com.zalmevik.components.feed.common.view.funheadview.FunHeadListLayout;
import com.kwai.barrage.module.feed.barrage.ui.BarrageView;
import com.zalmevik.features.feed.main.barrage.module.home.feed.ui.SeekBarView;
import com.zalmevik.features.feed.main.chains.widget.SingChainsHeadView;
import com.kwai.logger.KwaiLog;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;

import feed.singchains.SingChainsViewModel;
import app.solmelix.BarrageExposeTaskManager;
import app.solmelix.FeedClickHelper;
import app.feed.state.ForegroundTracker;
import app.feed.state.VideoOrientation;
import app.analytics.KanasReporter;
import app.pellelio.ClickEventReporter;
import app.feedbutton.FeedLogParams;
import app.feedbutton.TextDisplayHelper;
import app.ktv.IxreNixView;
import app.counter.TripleCounter;
import app.task3.EarbackSettings;
import app.util6.ClickThrottle;
import barrage.BarragePrefs;
import display.ScreenUtils;
import feed.chains2.SingChainsHelper;
import text.bidi.HtmlText;
import service.ServiceLocator;

import org.jetbrains.annotations.NotNull;

/**
 * Views are looked up once in the constructor from itemView, and findViewById yields null for an
 * absent id. The only fields that are not final are the two animators, the sing-chains listener
 * and the page controller.
 */
public class PicFeedCardView extends PicFeedItemHolder {

    public final ImageView singChainsFinishImage;

    public final SeekBarView seekBar;

    public final ViewGroup videoContainer;
    public final ViewGroup shiftContainer;
    public final ViewGroup singChainsContainer;

    public final FrameLayout barrageContainer;
    public final ConstraintLayout workExposeGuide;
    public final ConstraintLayout workExposePanel;

    public final KwaiImageView coverView;

    public final TextView errorText;

    public final ImageView aiGenerateTipsImage;

    /**
     * Kept so playExposePanelAnimation can skip starting a second set while one is still running.
     * Each new start replaces it.
     */
    public AnimatorSet workExposePanelAnimator;

    public final ConstraintLayout barrageOffNotification;
    /**
     * Plays the same role for playBarrageOffAnimation: a running set blocks a restart.
     */
    public AnimatorSet barrageOffAnimator;
    public final SingChainsHeadView singChainsHead;
    /**
     * Stored by setItemClickListener2 and passed to singChainsHead on every onBindVideoEvent. A
     * listener set after a bind only takes effect at the next bind.
     */
    public FunHeadListLayout.OnItemClickListener itemClickListener2;
    /**
     * Optional, set through setPageController. It is read only in onRelease, which skips it when
     * null.
     */
    public SingChainsViewModel pageController;
    /**
     * Recomputed from the feed in onBindVideoEvent. Its ratioLabel, ratio and cropRect then drive
     * the cover layout and every addVideoView or play call.
     */
    public final VideoOrientation playerConfigHelper;
    /**
     * Reset on each bind and advanced on each completion of this card's item, which counts loops
     * per bind.
     */
    private final LoopTracker loopTracker = new LoopTracker();
    private final DurationTracker durationTracker = new DurationTracker();

    /**
     * seekBar is dereferenced immediately after the lookups, so the layout must contain that id.
     * Both listeners read the feed field at event time, not at construction.
     */
    public PicFeedCardView(Activity activity, boolean fromChains, View itemView, String fromPage, BarrageView barrage) {
        super(activity, fromChains, itemView, fromPage,barrage);
        seekBar = itemView.findViewById(R.id.sbv_feed_operate_progress);
        videoContainer = itemView.findViewById(R.id.video_container);
        singChainsContainer = itemView.findViewById(R.id.sing_chains_container);
        shiftContainer = itemView.findViewById(R.id.shift_container);
        barrageContainer = itemView.findViewById(R.id.layout_barrage_container);
        coverView = itemView.findViewById(R.id.video_cover);
        errorText = itemView.findViewById(R.id.tv_error);
        barrageOffNotification = itemView.findViewById(R.id.cl_barrage_off_notification);
        singChainsHead = itemView.findViewById(R.id.view_sing_chains);
        singChainsFinishImage = itemView.findViewById(R.id.image_sing_chains_finish);
        workExposeGuide = itemView.findViewById(R.id.constraint_work_expose_guide);
        workExposePanel = itemView.findViewById(R.id.constraint_feed_work_expose_panel);
        aiGenerateTipsImage = itemView.findViewById(R.id.image_ai_generate_tips);
        playerConfigHelper = new VideoOrientation();
        seekBar.setMPageName(fromPage);
        seekBar.setMOperateListener(new SeekBarView.OnOperateStateListener() {
            @Override
            public void onPlayClick() {
                // When PatchProxy reports it handled the call, the toggle below is skipped
                // entirely.
                if (PatchProxy.applyVoid(null, this,
                        getClass(), "1")) {
                    return;
                }
                // The button acts as a toggle. It pauses only if this card is the current feed and
                // the shared session is playing, and it then zeroes the seek bar's progress. In
                // every other case it asks the base holder to play.
                if (isCurrentFeed() && ForegroundTracker.getInstance().getSession().isPlaying()) {
                    PicFeedCardView.this.pause();
                    getSeekBar(PicFeedCardView.this).setPlayStatus(false);
                    getSeekBar(PicFeedCardView.this).updateProgress(0);
                } else {
                    PicFeedCardView.super.onPlayClick(false);
                    getSeekBar(PicFeedCardView.this).setPlayStatus(true);
                    getSeekBar(PicFeedCardView.this).refreshBarrageSwitch();
                }
            }

            @Override
            public void onShowStateChanged(boolean isShown) {

            }
        });

        seekBar.setMOnSeekFinishListener(new SeekBarView.OnSeekFinishListener() {
            @Override
            public void onStartSeek() {
            }

            @Override
            public void seekTo(int progress) {
                if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidOneRefs(progress,
                        this, getClass(), "1")) {
                    return;
                }
                // Seeks the shared session rather than playerHelper, then reports with the ids of
                // the feed bound at the moment of the seek.
                ForegroundTracker.getInstance().getSession().seekTo(progress);
                ClickEventReporter.reportItemSeekButton(feed.getItemId(), feed.getLlsid(), feed.cid);
            }
        });
    }

    /**
     * Static accessors let the anonymous listeners in the constructor and in onFirstFrameRendered
     * reach these fields.
     */
    public static SeekBarView getSeekBar(PicFeedCardView picFeedCardView) {
        return picFeedCardView.seekBar;
    }

    public static KwaiImageView getCoverView(PicFeedCardView picFeedCardView) {
        return picFeedCardView.coverView;
    }

    /**
     * Handles the guide's complete button. A throttle drops rapid repeat taps, and the shared
     * bundle gets click_area before it is reported. The task is then set up, and the router is
     * asked to open its target as a new task.
     */
    private void onExposeGuideClick(Bundle bundle, FeedInfo.ExposeGuideInfo exposeGuideInfo, View view) {
        if (ClickThrottle.isShortInterval()) return;
        bundle.putString("click_area", "to_complete");
        KanasReporter.reportOperationTaskWithParams("POST_DANMU_TASK_CARD", bundle);
        // Nulling the feed's exposeGuideInfo makes later refreshExposeGuide calls keep the guide
        // hidden for this item.
        feed.exposeGuideInfo = null;
        workExposeGuide.setVisibility(View.GONE);
        BarrageExposeTaskManager.INSTANCE.setupTask(exposeGuideInfo);
        ServiceLocator.INSTANCE.build("hisense://app/link")
                .withInt("router_start_activity_flags", Intent.FLAG_ACTIVITY_NEW_TASK)
                .withString("router_request_build_uri", "imv://tab/feed").navigate();
    }

    /**
     * Handles the close button like the complete button, but it only reports and hides the guide,
     * without setting up a task or navigating.
     */
    private void onExposeGuideClose(Bundle bundle, View view) {
        if (ClickThrottle.isShortInterval()) return;
        bundle.putString("click_area", "close");
        KanasReporter.reportOperationTaskWithParams("POST_DANMU_TASK_CARD", bundle);
        feed.exposeGuideInfo = null;
        workExposeGuide.setVisibility(View.GONE);
    }

    /**
     * Picks how to play. If restarting while IxreNixView runs, it only resets the seek bar. For
     * the current feed it resumes a paused session, re-attaching the view first if needed; it
     * starts fresh only when the session is not already preparing. A card that is not current
     * always starts fresh.
     */
    @Override
    public void playVideo(boolean restart) {
        if (PatchProxy.isSupport(PicFeedCardView.class) && PatchProxy.applyVoidOneRefs(restart,
                this, PicFeedCardView.class, "3")) {
            return;
        }

        if (feed == null) {
            KwaiLog.t(logTag, "feed null return");
            return;
        }

        final String itemId = feed.getItemId();
        String videoUrl = getVideoUrl();
        // getVideoUrl returns an empty string when the feed has no usable URL, so this check also
        // covers a missing video info.
        if (TextUtils.isEmpty(videoUrl)) {
            KwaiLog.t(logTag, "playVideo url null return");
            return;
        }
        KwaiLog.t(logTag, "playVideo videoUrl=" + videoUrl);

        // With restart true and IxreNixView running, nothing plays: the seek bar is just shown as
        // stopped at 0.
        if (restart && ServiceLocator.INSTANCE.get(IxreNixView.class).isRunning()) {
            seekBar.setPlayStatus(false);
            seekBar.updateProgress(0);
        } else if (isCurrentFeed()) {
            if (ForegroundTracker.getInstance().getSession().isPaused()) {
                // A detached player must be re-attached into the container before resume, using
                // the crop computed at bind time.
                if (playerHelper.isPlayerDetached()) {
                    playerHelper.addVideoView(itemId, videoUrl, playerConfigHelper.cropRect);
                }
                playerHelper.resume(feed);
                KwaiLog.t(logTag, "playVideo videoUrl=" + videoUrl + " resume");
                onSwipeStop();
                seekBar.setMaxProgressTime(ForegroundTracker.getInstance().getSession().getDuration());
                seekBar.setPlayStatus(ForegroundTracker.getInstance().getSession().isPlaying());
                coverView.setVisibility(View.INVISIBLE);
            } else if (!ForegroundTracker.getInstance().getSession().isPreparing()) {
                playVideoUrl(videoUrl);
            }
        } else {
            playVideoUrl(videoUrl);
        }
    }

    /**
     * The base pause runs first. The play-button report and the button state change happen only
     * when the card is current and playerHelper still reports playing afterwards.
     */
    @Override
    public void pause() {
        if (PatchProxy.applyVoid(null, this, PicFeedCardView.class, "12")) {
            return;
        }
        super.pause();
        if (isCurrentFeed() && playerHelper.isPlaying()) {
            updatePlayingState(false);
            ClickEventReporter.reportPlayButton(feed.getItemId(), feed.getLlsid(),
                    feed.cid, false, fromPage);
        }
    }


    /**
     * Events for other product ids are ignored; a match returns the card to state 0.
     */
    @Override
    public void onPlayStart(String productId) {
        if (PatchProxy.applyVoidOneRefs(productId, this, PicFeedCardView.class, "8")) {
            return;
        }
        if (isCurrentItem(productId)) {
            setPlayState(0);
        }
    }


    /**
     * Buffering of this card's item moves it to state 2, which marks the seek bar as not playing.
     */
    @Override
    public void onBufferingStart(String productId) {
        if (PatchProxy.applyVoidOneRefs(productId, this, PicFeedCardView.class, "6")) {
            return;
        }
        if (isCurrentItem(productId)) {
            setPlayState(2);
        }
    }

    /**
     * On its own item's completion the card restarts its overlays for the next loop. It sets state
     * 3 with false, so the cover fade is not run again, counts the loop, and re-attaches and
     * resets the barrage for the same id. A completion for another id puts this card back to state
     * 0.
     */
    @Override
    public void onCompletion(String productId) {
        if (PatchProxy.applyVoidOneRefs(productId, this, PicFeedCardView.class, "5")) {
            return;
        }
        if (isCurrentItem(productId)) {
            applyPlayState(3, false);
            loopTracker.onLoop();
            // attachBarrage adds and resumes the view. release and updateFeedToken then run in
            // that order, so the barrage restarts from the beginning for this item.
            attachBarrage(barrageView);
            barrageView.release();
            barrageView.updateFeedToken(productId);
            playBarrageOffAnimation();
            updatePlayingState(true);
            //循环播放的时候需要重新开启，不然 UI 就不会更新
            seekBar.setMaxProgressTime(ForegroundTracker.getInstance().getSession().getDuration());
            seekBar.setPlayStatus(true);
        } else {
            setPlayState(0);
        }
    }

    /**
     * Only code -2001 for the current item changes the UI, showing the fixed message in state 4.
     * Other codes leave the card as it is.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onError(String productId, int code) {
        if (PatchProxy.isSupport(PicFeedCardView.class) && PatchProxy.applyVoidTwoRefs(productId,
                code, this, PicFeedCardView.class, "9")) {
            return;
        }
        if (isCurrentItem(productId)) {
            if (-2001 == code) {
                errorText.setText("视频不见啦，请观看其他作品吧");
                setPlayState(4);
            }
        }
    }

    /**
     * On release of its own item the card returns to state 0, hides and releases the barrage, and
     * resets the barrage model and page controller when present. It then marks itself not playing
     * and closes the current duration span.
     */
    @Override
    public void onRelease(String productId) {
        if (PatchProxy.applyVoidOneRefs(productId, this, PicFeedCardView.class, "7")) {
            return;
        }
        if (isCurrentItem(productId)) {
            setPlayState(0);
            barrageView.release();
            barrageView.setVisibility(View.GONE);
            if (barrageViewModel != null) {
                barrageViewModel.reset();
            }
            if (pageController != null) {
                pageController.resetCurrentFeed();
            }
            updatePlayingState(false);
            durationTracker.stop();
        }
    }

    /**
     * Unless PatchProxy supplies a result, a new TripleCounter with the fixed values below is
     * built on every call.
     */
    @Override
    public TripleCounter getVideoConfig() {
        Object result = PatchProxy.apply(null, this, PicFeedCardView.class, "4");
        if (result != PatchProxyResult.class) {
            return (TripleCounter) result;
        }
        return new TripleCounter.Builder()
                .withThird(0)
                .withSecond(-1)
                .withFirst(-1)
                .build();
    }

    /**
     * The voice comment button is active while this card plays, and inactive once it pauses or is
     * released (as the list card's setBarragePlaying).
     */
    public void updatePlayingState(boolean playing) {
        // The button is told whether a feed is bound as well as the playing flag.
        // DurationTracker.start ignores calls while a span is open, so repeated true calls keep
        // the first start time.
        bottomButton.setSelectedState(feed != null, playing);
        if (playing) {
            durationTracker.start();
        }
    }

    /** The top of the barrages' band in the card: the top of the barrage container. */
    public int getBarrageTop() {
        return 0;
    }

    /** The bottom of the barrages' band in the card: the barrage container's height. */
    public int getBarrageBottom() {
        return barrageContainer.getHeight();
    }

    /**
     * Moves the shared barrage view into this card's container, with bounds from 0 to the
     * container's height.
     */
    public final void attachBarrage(BarrageView barrage) {
        if (PatchProxy.applyVoidOneRefs(barrage, this, PicFeedCardView.class, "15")) {
            return;
        }
        barrage.setShowBarrageOperationPanelOnClick(true);
        // Bounds are set before the view is reparented, so getWidth here is the width the barrage
        // had in its previous position.
        barrage.setBounds(0, getBarrageTop(), barrage.getWidth(), getBarrageBottom());
        if (barrage.getParent() != barrageContainer) {
            // The old parent is emptied with removeAllViews, which removes every child of that
            // parent and not only the barrage.
            if (barrage.getParent() != null) {
                ((ViewGroup) barrage.getParent()).removeAllViews();
            }
            barrageContainer.addView(barrage);
        }
        barrage.resume();
        barrage.setVisibility(View.VISIBLE);
    }

    /**
     * Fades the panel in over 300 ms, then wobbles it 0, -2, 2, 0 degrees over 350 ms, for 650 ms
     * in total. A call made while the set runs is ignored.
     */
    public final void playExposePanelAnimation() {
        if (PatchProxy.applyVoid(null, this, PicFeedCardView.class, "18")) {
            return;
        }
        if (workExposePanelAnimator != null && workExposePanelAnimator.isRunning()) {
            return;
        }
        PropertyValuesHolder pvhAlpha = PropertyValuesHolder.ofFloat("alpha", 0.0f, 1.0f);
        ObjectAnimator animAlpha = ObjectAnimator.ofPropertyValuesHolder(workExposePanel, pvhAlpha).setDuration(300);

        PropertyValuesHolder pvhRotate = PropertyValuesHolder.ofFloat("rotation",
                0.0f, -2.0f, 2.0f, 0.0f);
        ObjectAnimator animRotate = ObjectAnimator.ofPropertyValuesHolder(workExposePanel, pvhRotate).setDuration(350);
        workExposePanelAnimator = new AnimatorSet();
        workExposePanelAnimator.play(animRotate).after(animAlpha);
        workExposePanelAnimator.start();
    }

    @Override
    public ViewGroup getContainer() {
        return videoContainer;
    }

    /**
     * Runs only when the user has hidden barrages, and not while a previous run is active. The
     * notification fades in for 280 ms and fades out for 280 ms.
     */
    public final void playBarrageOffAnimation() {
        if (PatchProxy.applyVoid(null, this, PicFeedCardView.class, "16")) {
            return;
        }
        if (BarragePrefs.INSTANCE.isHiddenByUser()) {
            if (barrageOffAnimator != null && barrageOffAnimator.isRunning()) {
                return;
            }
            PropertyValuesHolder pvhAlphaIn = PropertyValuesHolder.ofFloat("alpha",
                    0.0f, 1.0f);
            ObjectAnimator animAlphaIn = ObjectAnimator.ofPropertyValuesHolder(barrageOffNotification, pvhAlphaIn).
                    setDuration(280);

            PropertyValuesHolder pvhAlphaOut = PropertyValuesHolder.ofFloat("alpha",
                    1.0f, 0.0f);
            ObjectAnimator animAlphaOut = ObjectAnimator.ofPropertyValuesHolder(barrageOffNotification, pvhAlphaOut).
                    setDuration(280);

            barrageOffAnimator = new AnimatorSet();
            // The fade-out waits for both the fade-in and a 2000 ms delay that starts with the
            // set. It therefore begins at 2000 ms and ends at 2280 ms, leaving the notice fully
            // shown from 280 to 2000 ms.
            barrageOffAnimator.play(animAlphaOut).after(animAlphaIn).after(2000);
            barrageOffAnimator.start();
        }
    }

    @Override
    public void bindFeed(@NotNull FeedInfo feedInfo) {

    }

    /**
     * Shows the guide only when it is currently gone and the feed holds guide info that is not
     * outdated. It hides the guide when the info is null or outdated. An already visible guide
     * with valid info is left alone, so the show report and listeners are not repeated.
     */
    public void refreshExposeGuide() {
        if (PatchProxy.applyVoid(null, this, PicFeedCardView.class, "17")) {
            return;
        }
        // workExposeGuide is final but may be null if the layout lacks its id.
        if (workExposeGuide == null) return;
        FeedInfo.ExposeGuideInfo exposeGuideInfo = feed.exposeGuideInfo;

        if (workExposeGuide.getVisibility() == View.GONE && exposeGuideInfo != null &&
                !exposeGuideInfo.isOutdated()) {
            // One bundle with item_id is shared by the show report and both click listeners. Each
            // click adds its click_area to this same instance.
            Bundle bundle = new Bundle();
            bundle.putString("item_id", feed.getItemId());
            KanasReporter.reportElementShowWithBundle("POST_DANMU_TASK_CARD", bundle);
            workExposeGuide.setVisibility(View.VISIBLE);
            playExposePanelAnimation();
            ((TextView) workExposeGuide.findViewById(R.id.text_feed_work_expose_guide_desc)).
                    setText(HtmlText.fromHtml("给" + exposeGuideInfo.targetSingItemCnt
                            + "个作品唱弹幕可获得<font color=#FE1180>"
                            + exposeGuideInfo.rewardShowCnt + "</font>曝光", 0));
            workExposeGuide.findViewById(R.id.text_feed_work_expose_guide_op).
                    setOnClickListener(view -> onExposeGuideClick(bundle, exposeGuideInfo, view));
            workExposeGuide.findViewById(R.id.image_feed_work_expose_guide_close).
                    setOnClickListener(view -> onExposeGuideClose(bundle, view));
        } else if (exposeGuideInfo == null || exposeGuideInfo.isOutdated()) {
            workExposeGuide.setVisibility(View.GONE);
        }
    }

    /**
     * Rebinds every part of the card for the feed at position. It sizes the cover from the
     * computed ratio, chooses a play state from the shared session when this card is current, and
     * re-attaches or resumes the player only when the card is also visible. It then binds the
     * header, seek bar, barrage (unless danmuStyle is 1), guide and AI tip.
     */
    @Override
    public void onBindVideoEvent(int position, boolean isVisible) {
        if (PatchProxy.isSupport(PicFeedCardView.class) && PatchProxy.applyVoidTwoRefs(position,
                isVisible, this, PicFeedCardView.class, "1")) {
            return;
        }
        loopTracker.reset();
        TextDisplayHelper.bindFeedSummary(descText, feed);
        playerConfigHelper.computeOrientation(feed);
        ConstraintLayout.LayoutParams coverParams = (ConstraintLayout.LayoutParams) coverView.getLayoutParams();
        // The ratio is written and a layout requested only when it changed, which avoids a
        // relayout on each rebind of the same shape.
        if (!TextUtils.equals(coverParams.dimensionRatio, playerConfigHelper.ratioLabel)) {
            coverParams.dimensionRatio = playerConfigHelper.ratioLabel;
            coverView.requestLayout();
        }

        // The cover is loaded at the short screen side times the ratio, truncated to an int. For
        // example, 1080 px at ratio 1.5 loads 1620 x 1080, passed to bindUrl as height and then
        // width.
        int screenWidth = ScreenUtils.getScreenShortSide();
        int screenHeight = (int) (screenWidth * playerConfigHelper.ratio);
        coverView.bindUrl(feed.getCoverUrl(), screenHeight, screenWidth);

        // For the current card at this position, the state follows the session: 1 while preparing,
        // 3 while playing, and 2 otherwise. Any other card gets state 0.
        if (isCurrentFeed() && position == getAdapterPosition()) {
            if (ForegroundTracker.getInstance().getSession().isPreparing()) {
                setPlayState(1);
            } else if (ForegroundTracker.getInstance().getSession().isPlaying()) {
                setPlayState(3);
            } else {
                setPlayState(2);
            }

        } else {
            setPlayState(0);
        }
        // The shift container keeps the full short-side width but is scaled about its top-left
        // corner, so it shrinks by 80 dp of width. For example, at 1080 px with 80 dp = 220 px the
        // scale is 860/1080 ≈ 0.796.
        shiftContainer.getLayoutParams().width = ScreenUtils.getScreenShortSide();
        float scale = (ScreenUtils.getScreenShortSide() - ScreenUtils.dpToPx(80f)) * 1f /
                ScreenUtils.getScreenShortSide();
        shiftContainer.setPivotX(0);
        shiftContainer.setPivotY(0);
        shiftContainer.setScaleX(scale);
        shiftContainer.setScaleY(scale);
        SingChainsHelper.INSTANCE.bindVoiceBadge(feed, singChainsFinishImage, -ScreenUtils.dpToPx(20));
        videoContainer.setVisibility(View.VISIBLE);

        String itemId = feed.getItemId();
        String videoUrl = getVideoUrl();
        // The player is touched only when the item is visible and this card is both current and at
        // the bound position. A detached view is re-attached, and resume is called only if already
        // playing.
        if (isVisible && isCurrentFeed() && position == getAdapterPosition()) {
            if (playerHelper.isPlayerDetached()) {
                playerHelper.addVideoView(itemId, videoUrl, playerConfigHelper.cropRect);
            }
            if (playerHelper.isPlaying()) {
                playerHelper.resume(feed);
            }
        }
        singChainsHead.setOnItemClickListener(itemClickListener2);
        singChainsHead.bindFeedInfo(feed);
        seekBar.applyFeedInfo(feed);
        if (feed.danmuStyle != 1) {
            bindBarrage();
        }
        refreshExposeGuide();
        // aiGenerateTipsImage is final but can still be null when the layout lacks its id, hence
        // the check.
        if (aiGenerateTipsImage != null) {
            aiGenerateTipsImage.setVisibility(feed.showAiGeneratedStatement ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * For its own item, fades the cover out over 300 ms. At the end it restores alpha 1 while
     * making the cover invisible, so a later setVisibility(VISIBLE) in states 0 or 1 shows it
     * fully opaque.
     */
    @Override
    public void onFirstFrameRendered(String productId) {
        if (PatchProxy.applyVoidOneRefs(productId, this, PicFeedCardView.class, "10")) {
            return;
        }
        if (isCurrentItem(productId)) {
            coverView.animate()
                    .alpha(0f)
                    .setDuration(300)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            if (PatchProxy.applyVoidOneRefs(animation, this,
                                    getClass(), "1")) {
                                return;
                            }
                            getCoverView(PicFeedCardView.this).setAlpha(1f);
                            getCoverView(PicFeedCardView.this).setVisibility(View.INVISIBLE);

                        }
                    })
                    .start();
        }
    }


    /**
     * Updates the seek bar and header position for the current item, then runs time-gated extras.
     */
    @Override
    public void onProgress(String productId, long progress, long totalDuration) {
        if (PatchProxy.isSupport(PicFeedCardView.class) && PatchProxy.applyVoidThreeRefs(
                productId, progress, totalDuration, this, PicFeedCardView.class, "11")) {
            return;
        }
        if (isCurrentItem(productId)) {
            seekBar.updateProgress((int) progress);
            singChainsHead.updatePlaybackPosition(progress);
            // The gate opens past 1000 ms or past half the duration, whichever comes first. For a
            // 1500 ms clip, 800 ms passes because 800 > 750. For clips longer than 2000 ms, only
            // the 1000 ms test matters.
            if (progress > 1000 || progress > totalDuration >> 1) {
                // The share animation starts only if it is shown, still at progress 0 and not
                // running. It does not restart on later ticks unless its progress returns to 0.
                if (shareKwaiAnim.isShown() && shareKwaiAnim.getProgress() == 0
                        && !shareKwaiAnim.isAnimating()) {
                    shareKwaiAnim.playAnimation();
                    FeedLogParams.bindCountText(shareCountText, feed.shareCnt, feed.isChainsIncomplete() ? "召唤伙伴" : "送流量");
                }
                // A visible guide is re-checked on progress, so outdated info hides it during
                // playback and not only on the next bind.
                if (workExposeGuide != null && workExposeGuide.getVisibility() == View.VISIBLE) {
                    FeedInfo.ExposeGuideInfo exposeGuideInfo = feed.exposeGuideInfo;
                    if (exposeGuideInfo != null && exposeGuideInfo.isOutdated()) {
                        refreshExposeGuide();
                    }
                }
            }
        }
    }

    @Override
    public void onSingleTapConfirmedEvent(MotionEvent event) {
        if (PatchProxy.applyVoidOneRefs(event, this, PicFeedCardView.class, "2")) {
            return;
        }
        int viewWidth = videoContainer.getWidth();
        int viewHeight = videoContainer.getHeight();
        float x = event.getX();
        float y = event.getY();
        float scale = (ScreenUtils.getScreenShortSide() - ScreenUtils.dpToPx(80f)) * 1f /
                ScreenUtils.getScreenShortSide();
        // The solmelix rectangle is given in a 720 x 960 reference frame. It is scaled to the
        // container's size and then by the same factor as shiftContainer. Example: a 1080 px wide
        // view with 80dp = 240 px gives scale 840/1080 ≈ 0.778, so x = 360 maps to 360 * 1080 /
        // 720 * 0.778 ≈ 420 px. If solmelix info, its rectangle or the music info is null, the tap
        // goes to the seek bar.
        if (feed.solmelixInfo == null || feed.solmelixInfo.clickableRectangle == null || feed.karableMusicInfo == null ||
                !FeedClickHelper.INSTANCE.isClickInRect(
                        feed.solmelixInfo.clickableRectangle.x * viewWidth / 720f * scale,
                        feed.solmelixInfo.clickableRectangle.y * viewHeight / 960f * scale,
                        feed.solmelixInfo.clickableRectangle.width * viewWidth / 720f * scale,
                        feed.solmelixInfo.clickableRectangle.height * viewHeight / 960f * scale,
                        x, y)) {
            seekBar.requestShow(feed);
        } else {
            // 协作中的点击区域，进入跟唱录制页面
            String taskId = EarbackSettings.generateTaskId();
            FeedClickHelper.INSTANCE.submitMusicTask(feed.karableMusicInfo.getId(), feed.getItemId(), taskId);
            ClickEventReporter.reportMusicSingActionWithInfo(feed.karableMusicInfo.getId(), fromPage,
                    feed.getLlsid(), feed.getItemId(), feed.cid, taskId, feed.getAuthorRelationship(), null, feed);
        }
    }

    /**
     * Returns the video URL, or an empty string when hasVideoUrl is false, so callers test
     * emptiness rather than null.
     */
    public final String getVideoUrl() {
        Object result = PatchProxy.apply(null, this, PicFeedCardView.class, "21");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        return hasVideoUrl() ? feed.getVideoInfo().getUrl() : "";
    }

    /**
     * True only when a feed is bound, it has video info, and the URL is non-empty.
     */
    public final boolean hasVideoUrl() {
        Object result = PatchProxy.apply(null, this, PicFeedCardView.class, "20");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        return feed != null && feed.getVideoInfo() != null && !TextUtils.isEmpty(feed.getVideoInfo().getUrl());
    }

    /**
     * Sets state 1 before asking playerHelper to play with the bound crop. onSwipeStop runs only
     * when play returns true.
     */
    public final void playVideoUrl(String videoUrl) {
        if (PatchProxy.applyVoidOneRefs(videoUrl, this, PicFeedCardView.class, "19")) {
            return;
        }
        setPlayState(1);
        boolean play = playerHelper.play(feed, playerConfigHelper.cropRect, null);
        KwaiLog.t(logTag, "playVideo videoUrl=" + videoUrl + " play=" + play);
        if (play) {
            onSwipeStop();
        }
    }

    /**
     * Hands the shared barrage view and the current item id to the seek bar, which needs a bound
     * feed.
     */
    public void bindBarrage() {
        if (PatchProxy.applyVoid(null, this, PicFeedCardView.class, "22")) {
            return;
        }
        seekBar.bindBarrageView(barrageView, feed.getItemId());
    }

    public void setItemClickListener2(FunHeadListLayout.OnItemClickListener itemClickListener) {
        this.itemClickListener2 = itemClickListener;
    }

    public void setPageController(SingChainsViewModel pageController) {
        this.pageController = pageController;
    }

    /**
     * Applies a state with the cover fade enabled; see applyPlayState for what each value changes.
     */
    public final void setPlayState(int playState) {
        if (PatchProxy.isSupport(PicFeedCardView.class) && PatchProxy.applyVoidOneRefs(playState,
                this, PicFeedCardView.class, "13")) {
            return;
        }
        applyPlayState(playState, true);
    }

    /**
     * Maps states 0 to 4 to view changes, and any other value does nothing. The flag only matters
     * for state 3, where it decides whether the cover fade runs.
     */
    public final void applyPlayState(int playState, boolean callOnFirstFrameRendered) {
        if (PatchProxy.isSupport(PicFeedCardView.class) && PatchProxy.applyVoidTwoRefs(playState,
                callOnFirstFrameRendered, this, PicFeedCardView.class, "14")) {
            return;
        }
        switch (playState) {
            // Shows the cover, hides the error, and resets the seek bar to not playing at progress
            // 0, then hides it.
            case 0:
                coverView.setVisibility(View.VISIBLE);
                errorText.setVisibility(View.GONE);
                seekBar.setPlayStatus(false);
                seekBar.refreshBarrageSwitch();
                seekBar.updateProgress(0);
                seekBar.hide();
                break;
            // Shows the cover and hides the error, leaving the seek bar untouched.
            case 1:
                coverView.setVisibility(View.VISIBLE);
                errorText.setVisibility(View.GONE);
                break;
            // Hides the error and marks the seek bar not playing, without touching the cover.
            case 2:
                errorText.setVisibility(View.GONE);
                seekBar.setPlayStatus(false);
                break;
            // Marks playing, re-shows the seek bar if it was flagged as shown, optionally fades
            // the cover, and updates the button and duration tracker.
            case 3:
                errorText.setVisibility(View.GONE);
                seekBar.setPlayStatus(true);
                if (seekBar.getMIsShow()) {
                    seekBar.showView();
                }
                if (callOnFirstFrameRendered) {
                    onFirstFrameRendered(feed.getItemId());
                }
                updatePlayingState(true);
                break;
            // Only shows the error text; the cover and seek bar keep their prior state.
            case 4:
                errorText.setVisibility(View.VISIBLE);
                break;
        }
    }

    /** Counts the loops of the card's current item; a new bind starts again from 0. */
    private static final class LoopTracker {
        /**
         * Starts at 0, and reset sets it back to 0 on each bind.
         */
        private int loops;

        void onLoop() {
            loops++;
        }

        void reset() {
            loops = 0;
        }
    }

    /** Adds up the time the card has played, from the start of playing to each stop. */
    private static final class DurationTracker {
        /**
         * A value of -1 means no span is open. start opens a span only from that state, so
         * repeated starts do not move it.
         */
        private long startMs = -1;
        private long playedMs;

        void start() {
            if (startMs < 0) {
                startMs = SystemClock.elapsedRealtime();
            }
        }

        /**
         * Closes an open span and adds it, using the monotonic elapsedRealtime clock. A start at
         * 10,000 ms and a stop at 25,000 ms adds 15,000 ms, and a stop without an open span adds
         * nothing.
         */
        void stop() {
            if (startMs >= 0) {
                playedMs += SystemClock.elapsedRealtime() - startMs;
                startMs = -1;
            }
        }
    }
}
