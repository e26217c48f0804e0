/*
 * Shows a Lottie guide animation just left of the lyric line being sung and hides it when singing
 * leaves countdown or recording, or when the presenter is destroyed. onCreate looks up the lyric
 * and guide views, and onBind posts the first placement and wires the end and scale listeners.
 * recordGuideSlow shows and plays the guide, then starts a LoopCountDownTimer whose onFinish hides
 * it again. The slowAnimator and hideRunnable fields are shared by recordGuideSlow,
 * onSingStatusChanged and hideGuide. Placement needs a laid-out current line, so computeGuidePoint
 * yields null until that line has a Layout.
 */
package com.kwai.sun.hisense.ui.chains_produce.presenter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import chains.presenter.ChainsPresenter;
import display.ScreenUtils;
import com.kwai.sun.hisense.ui.record.ktv.lyric.KtvLineView;
import com.zalmevik.framework.common.ui.ui.record.ktv.lyric.KtvLyricView;
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.chains_produce.ChainsRecordContext;
import com.kwai.sun.hisense.ui.record.ktv.presenter.ISingGuideListener;

import timer.LoopCountDownTimer;

public class GuidePresenter extends ChainsPresenter implements ISingGuideListener {
    public KtvLyricView lyricView;
    public KwaiLottieAnimationView guideView;

    /**
     * computeGuidePoint adds topOffset (0dp) when the current line is the first lyric line and
     * bottomOffset (31dp) for any later line.
     */
    public final int topOffset = ScreenUtils.dpToPx(0);
    public final int bottomOffset = ScreenUtils.dpToPx(31);
    public TranslateAnimation translateAnimation;
    /**
     * Holds the timer from the latest recordGuideSlow and is null before the first call;
     * onSingStatusChanged reads its running state to tell whether a slow guide is active.
     */
    public LoopCountDownTimer slowAnimator;

    /**
     * Created lazily on the first qualifying tick and then reused, so removeCallbacks in
     * onSingStatusChanged cancels a pending post of this same instance.
     */
    public Runnable hideRunnable;

    public GuidePresenter(ChainsRecordContext context) {
        super(context);
        // A horizontal shift of 20dp over 1000 ms; hideGuide cancels it.
        translateAnimation = new TranslateAnimation(0, ScreenUtils.dpToPx(20), 0, 0);
        translateAnimation.setDuration(1000);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        lyricView = (KtvLyricView) findViewById(R.id.sg_lyrics);
        guideView = (KwaiLottieAnimationView) findViewById(R.id.guide_view_slow);
    }

    @Override
    public void onBind() {
        super.onBind();
        // Posting defers placement until after layout, because computeGuidePoint needs the line's
        // Layout and the lyric view's window location.
        guideView.post(this::updateGuidePosition);

        guideView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Hides the guide as soon as Lottie playback ends, separately from the timer's
                // onFinish.
                guideView.setVisibility(View.INVISIBLE);
            }
        });

        lyricView.setOnLrcLineShowScaleUpdateListener(new KtvLyricView.OnLrcLineShowScaleUpdateListener() {
            @Override
            public void onScale(float scale) {
                if (guideView.getVisibility() == View.VISIBLE) {
                    // Maps the lyric line's scale onto the guide: scale 0 gives 0.75, 0.5 gives
                    // 0.875 and 1 gives 1.0.
                    float gs = 0.75f + 0.25f * scale;
                    guideView.setScaleX(gs);
                    guideView.setScaleY(gs);
                }
            }
        });
    }

    private void updateGuidePosition() {
        applyGuidePosition(computeGuidePoint());
    }


    @Override
    public void onSingStatusChanged(ChainsRecordContext.SingStatus preStatus, ChainsRecordContext.SingStatus singStatus) {
        super.onSingStatusChanged(preStatus, singStatus);

        if (singStatus == ChainsRecordContext.SingStatus.UNSTART || singStatus == ChainsRecordContext.SingStatus.FINISH) {
            // Entering UNSTART or FINISH drops any pending hideRunnable, so its delayed
            // setSwitchType call does not fire after a reset or finish.
            lyricView.removeCallbacks(hideRunnable);
        } else if ((preStatus == ChainsRecordContext.SingStatus.COUNTDOWN || preStatus == ChainsRecordContext.SingStatus.UNSTART || singStatus == ChainsRecordContext.SingStatus.FINISH)) {
            if (singStatus == ChainsRecordContext.SingStatus.RECORDING) {
                if (slowAnimator == null || !slowAnimator.isRunning()) {//是否慢引导启动
                    // Recording has started with no slow-guide timer running, so the context's
                    // current switch type is set again.
                    context.setSwitchType(context.getSwitchType());
                }
            }
        }
        // Every status except COUNTDOWN and RECORDING hides the guide and cancels the timer.
        if (singStatus != ChainsRecordContext.SingStatus.COUNTDOWN && singStatus != ChainsRecordContext.SingStatus.RECORDING) {
            hideGuide();
        }
    }

    @Override
    public void handleDestroy() {
        super.handleDestroy();
        hideGuide();
    }

    /**
     * Returns window coordinates for the start of the current lyric line, or null when there is no
     * current line, its text is empty or it is not laid out yet. For example, a screen short side
     * of 1080 px and a first-row width of 600 px give x = (1080 - 600) / 2 = 240.
     */
    public final Point computeGuidePoint() {
        if (lyricView == null || lyricView.getCurrentLine() < 0) {
            return null;
        }
        KtvLineView currentLineView = lyricView.getCurrentLineView();
        if (currentLineView == null || TextUtils.isEmpty(currentLineView.getText())) {
            return null;
        }
        if (currentLineView.getLayout() == null) {
            return null;
        }
        // Only the first text row is measured, and x assumes that row is centred across the
        // screen's short side.
        float lineWidth = currentLineView.getLayout().getLineWidth(0) * 1.0f;
        int x = (int) ((ScreenUtils.getScreenShortSide() - lineWidth) / 2);
        int[] location = new int[2];
        lyricView.getLocationInWindow(location);
        int y = location[1] + (lyricView.getCurrentLine() == 0 ? topOffset : bottomOffset);
        if (currentLineView.getLineCount() > 1) {
            // Each extra wrapped row of the current line moves y up by 5dp, so a line with three
            // rows gives -10dp.
            y += (currentLineView.getLineCount() - 1) * ScreenUtils.dpToPx(-5F);
        }
        if (lyricView.getCurrentLine() > 0) {
            // A wrapped previous line pushes the current line further down
            View currentViewRow = lyricView.getLineViewAt(lyricView.getCurrentLine() - 1);
            if (currentViewRow instanceof KtvLineView) {
                int rowCount = ((KtvLineView) currentViewRow).getLineCount();
                // A previous line that wraps onto two rows adds 24dp, and one with three rows adds
                // 48dp.
                y = y + (rowCount - 1) * ScreenUtils.dpToPx(24F);
            }
        }
        return new Point(x, y);
    }

    @Override
    public void recordGuideFast(int switchType) {

    }

    @Override
    public void recordGuideSlow(int switchType) {
        if (guideView.getVisibility() == View.VISIBLE) {
            // Returns early while the guide is already showing, so playback and the timer are not
            // restarted.
            return;
        }
        // Cancels any earlier animation and timer first, so only the timer created below stays
        // active.
        hideGuide();
        applyGuidePosition(computeGuidePoint());
        guideView.setVisibility(View.VISIBLE);
        guideView.cancelAnimation();
        guideView.playAnimation();
        // The recording state is captured once: if recording, the switch type is applied now and
        // the timer's tick does not schedule the delayed call.
        boolean mark = this.context.mSingStatus == ChainsRecordContext.SingStatus.RECORDING;
        if (mark) {
            context.setSwitchType(context.getSwitchType());
        }
        slowAnimator = new LoopCountDownTimer(5, 1000) {
            @Override
            public void onTick(int i) {
                if (i == 1) {
                    if (mark) {
                        return;
                    }
                    if (hideRunnable == null) {
                        hideRunnable = () -> {
                            context.setSwitchType(context.getSwitchType());
                        };
                    }
                    // The delayed call is posted on the lyric view, the same view
                    // onSingStatusChanged removes it from.
                    lyricView.postDelayed(hideRunnable, 750);
                }
            }

            @Override
            public void onFinish() {
                guideView.cancelAnimation();
                guideView.setVisibility(View.INVISIBLE);
            }
        };
        slowAnimator.start();
    }

    /**
     * Stops the Lottie playback, the translate animation and a running timer, and makes the guide
     * invisible.
     */
    public final void hideGuide() {
        if (guideView.isAnimating()) {
            guideView.cancelAnimation();
        }
        translateAnimation.cancel();
        guideView.setVisibility(View.INVISIBLE);
        if (slowAnimator != null && slowAnimator.isRunning()) {
            slowAnimator.cancel();
        }
    }

    public final void applyGuidePosition(Point point) {
        // A null point or a negative coordinate leaves the previous margins unchanged; the cast
        // needs the guide's parent to be a FrameLayout.
        if (point != null && point.x >= 0 && point.y >= 0) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) guideView.getLayoutParams();
            int[] lyricLocation = new int[2];
            lyricView.getLocationInWindow(lyricLocation);
            // The guide's left edge sits 38dp before the line start and 1dp below y; at 3 px per
            // dp, x = 240 gives leftMargin 240 - 114 = 126.
            layoutParams.leftMargin = point.x - ScreenUtils.dpToPx(38f);
            layoutParams.topMargin = point.y + ScreenUtils.dpToPx(1f);
            guideView.requestLayout();
        }
    }
}
