/*
 * Shows a slow-down guide animation over the current lyric line during countdown and recording.
 * The guide is placed from the current line's text width and the lyric view's window position, and
 * it scales with the line's show animation. It is hidden when its animation ends, when its timer
 * finishes, or when the status leaves COUNTDOWN and RECORDING. recordGuideSlow starts the guide
 * and its timer, and both status changes and the timer's tick re-apply the context's current
 * switch type.
 */
package com.kwai.sun.hisense.ui.chains_produce.presenter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.kwai.sun.hisense.ui.record.ktv.lyric.KtvLineView;
import com.zalmevik.framework.common.ui.ui.record.ktv.lyric.KtvLyricView;
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.chains_produce.ChainsRecordContext;
import com.kwai.sun.hisense.ui.chains_produce.ChainsRecordContext.SingStatus;
import com.kwai.sun.hisense.ui.record.ktv.presenter.ISingGuideListener;

import app.mvp.BasePresenter;

import uikit.GuideCountDownTimer;

import com.kwai.sun.hisense.util.util.DisplayUtils;

public class ChainsSingGuideTickerPresenter extends BasePresenter implements ISingGuideListener {

  @BindView(R.id.sg_lyrics)
  public KtvLyricView mLyricsView;
  @BindView(R.id.guide_view_slow)
  public KwaiLottieAnimationView mGuideViewSlow;
  /**
   * 引导视图相对歌词视图顶部的纵向偏移（首行）。
   */
  public final int firstLineOffset = DisplayUtils.dpToPx(0);

  /**
   * Vertical offset for every line after the first, compared with 0 for the first line.
   */
  public final int otherLineOffset = DisplayUtils.dpToPx(31);

  public GuideCountDownTimer guideTimer;
  public Runnable tickRunnable;
  public TranslateAnimation translateAnimation;

  public ChainsSingGuideTickerPresenter(ChainsRecordContext recordContext) {
    super(recordContext);
    translateAnimation = new TranslateAnimation(0, DisplayUtils.dpToPx(20), 0, 0);
    translateAnimation.setDuration(1000);
  }

  private void updateGuidePosition() {
    placeGuide(computeGuidePoint());
  }

  @Override
  public void onBind() {
    super.onBind();
    // Posted so the first placement is computed after the pending layout, when line views and
    // window locations are available.
    mGuideViewSlow.post(this::updateGuidePosition);
    mGuideViewSlow.addAnimatorListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        mGuideViewSlow.setVisibility(View.INVISIBLE);
      }
    });
    mLyricsView.setOnLrcLineShowScaleUpdateListener(new KtvLyricView.OnLrcLineShowScaleUpdateListener() {
      @Override
      public void onScale(float percent) {
        // scale 0.75 ~ 1.0
        if (mGuideViewSlow.getVisibility() == View.VISIBLE) {
          // percent 0 gives 0.75, 0.5 gives 0.875 and 1 gives 1.0.
          float relateScale = 0.75f + percent * 0.25f;
          mGuideViewSlow.setScaleX(relateScale);
          mGuideViewSlow.setScaleY(relateScale);
        }
      }
    });
  }

  @Override
  public void onUnbind() {
    super.onUnbind();
    hideGuide();
  }

  @Override
  public void onSingStatusChanged(SingStatus oldStatus, SingStatus newStatus) {
    super.onSingStatusChanged(oldStatus, newStatus);

    if (newStatus != SingStatus.UNSTART && newStatus != SingStatus.FINISH) {
      // Entering RECORDING from COUNTDOWN, UNSTART or PAUSE re-applies the switch type unless a
      // guide timer is still running.
      if (oldStatus == SingStatus.COUNTDOWN || oldStatus == SingStatus.UNSTART || oldStatus == SingStatus.PAUSE) {
        if (newStatus == SingStatus.RECORDING) {
          if (guideTimer == null || !guideTimer.isRunning()) {
            // Setting the switch type to its own current value is how it is re-applied here.
            recordContext.setSwitchType(recordContext.getSwitchType());
          }
        }
      }
    } else {
      // Entering UNSTART or FINISH cancels a switch-type refresh still pending from the guide
      // timer.
      mLyricsView.removeCallbacks(tickRunnable);
    }

    // The guide stays up only in COUNTDOWN and RECORDING; every other status hides it.
    if (newStatus != SingStatus.COUNTDOWN && newStatus != SingStatus.RECORDING) {
      hideGuide();
    }
  }

  @Override
  public void recordGuideSlow(int slowProgress) {
    // A guide that is already showing keeps running, so repeated calls do not restart it.
    if (mGuideViewSlow.getVisibility() == View.VISIBLE) {
      return;
    }
    // hideGuide cancels any running timer before a new one replaces it.
    hideGuide();
    placeGuide(computeGuidePoint());
    mGuideViewSlow.setVisibility(View.VISIBLE);
    mGuideViewSlow.cancelAnimation();
    mGuideViewSlow.playAnimation();
    // The status is captured once, and the timer uses this snapshot rather than the live status.
    boolean isRecording = recordContext.mSingStatus == SingStatus.RECORDING;
    if (isRecording) {
      recordContext.setSwitchType(recordContext.getSwitchType());
    }
    guideTimer = new GuideCountDownTimer(5, 1000) {
      @Override
      public void onTick(int millisUntilFinished) {
        // Only a tick whose argument equals 1 acts, and only when the guide started outside
        // recording.
        if (millisUntilFinished == 1) {
          if (!isRecording) {
            if (tickRunnable == null) {
              tickRunnable = this::refreshSwitchType;
            }
            // The refresh runs 750 ms after that tick; the runnable is created once and reused, so
            // removeCallbacks in onSingStatusChanged cancels the same instance.
            mLyricsView.postDelayed(tickRunnable, 600 + 150);
          }
        }
      }


      private void refreshSwitchType() {
        recordContext.setSwitchType(recordContext.getSwitchType());
      }

      @Override
      public void onFinish() {
        mGuideViewSlow.cancelAnimation();
        mGuideViewSlow.setVisibility(View.INVISIBLE);
      }
    };
    guideTimer.start();
  }

  @Override
  public void recordGuideFast(int fastProgress) {
    //不需要
  }

  /**
   * 根据当前歌词行计算引导视图的位置，无法计算时返回 null。
   *
   * @return point
   */
  public final android.graphics.Point computeGuidePoint() {
    if (null != mLyricsView && mLyricsView.getCurrentLine() >= 0) {
      KtvLineView currentView = mLyricsView.getCurrentLineView();
      if (currentView == null) {
        return null;
      }
      if (TextUtils.isEmpty(currentView.getText())) {
        return null;
      }
      if (currentView.getLayout() == null) {
        return null;
      }

      int guideLeftMargin = (int) ((DisplayUtils.getScreenWidth() - 1.0f * currentView.getLayout()
          .getLineWidth(0)) / 2.0f);
      int[] lyricsViewLocation = new int[2];
      mLyricsView.getLocationInWindow(lyricsViewLocation);
      int guideTopMargin = lyricsViewLocation[1] + (mLyricsView.getCurrentLine() == 0 ? firstLineOffset : otherLineOffset);

      if (currentView.getLineCount() > 1) {
        guideTopMargin += DisplayUtils.dpToPx(-5) * (currentView.getLineCount() - 1);
      }
      if (mLyricsView.getCurrentLine() > 0) {
        View perView = this.mLyricsView.getLineView(mLyricsView.getCurrentLine() - 1);
        if (perView instanceof KtvLineView) {
          int lineCount = ((KtvLineView) perView).getLineCount();
          guideTopMargin += DisplayUtils.dpToPx(24) * (lineCount - 1);
        }
      }

      return new android.graphics.Point(guideLeftMargin, guideTopMargin);
    }
    return null;
  }


  /**
   * Cancels the animations and any running timer and makes the guide invisible; it can run when
   * nothing is showing.
   */
  public final void hideGuide() {
    if (mGuideViewSlow.isAnimating()) {
      mGuideViewSlow.cancelAnimation();
    }
    translateAnimation.cancel();
    mGuideViewSlow.setVisibility(View.INVISIBLE);
    if (guideTimer != null && guideTimer.isRunning()) {
      guideTimer.cancel();
    }
  }

  /**
   * Ignores null or negative points, then sets margins 38dp left of and 1dp below the point; the
   * cast requires FrameLayout layout params on the guide view.
   */
  public final void placeGuide(android.graphics.Point point) {
    if (point == null || point.x < 0 || point.y < 0) {
      return;
    }
    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mGuideViewSlow
        .getLayoutParams();
    int[] lyricsViewLocation = new int[2];
    mLyricsView.getLocationInWindow(lyricsViewLocation);
    layoutParams.leftMargin = point.x - DisplayUtils.dpToPx(38);
    layoutParams.topMargin = point.y + DisplayUtils.dpToPx(1);
    // Requests a layout pass so the new margins take effect.
    mGuideViewSlow.requestLayout();
  }
}
