/*
 * Runs the lip-sync countdown step in one of two ways. When FeatureFlags.isVip() is true, it plays
 * the slow guide animation, placed near the lyric's current line. Otherwise it shows and starts
 * the CountDownTipView. getGuidePoint computes the anchor point and updateGuidePosition turns it
 * into margins before showCountDown makes the view visible. stopCountDown checks the same flag, so
 * it hides and cancels whichever view countDown started.
 */
package com.kwai.sun.hisense.ui.record.media

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.Point
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import display.ScreenUtils
import app.bridge6.FeatureFlags
import service.ServiceLocator
import sizes.SizeUtils

class CountDownLipSyncStatus(fragment: LipSyncFragment, context: LipSyncRecordContext):SimpleLipSyncStatus(fragment, context) {

  //获取新手引导的位置
  fun getGuidePoint(): Point? {
    // Any result PatchProxy returns other than the PatchProxyResult class marker is used as the
    // answer, and the layout math below is skipped.
    val result = PatchProxy.apply(null, this, CountDownLipSyncStatus::class.java, "5")
    if (result != PatchProxyResult::class.java) {
      return result as Point?
    }

    val lyricView = fragment.getLyricView()
    // Returns null when no lyric view, no current line, or no laid-out text exists;
    // updateGuidePosition then leaves the guide where it was.
    if (lyricView == null) {
      return null
    }
    if (lyricView.getCurrentLine() < 0) {
      return null
    }
    val currentLineTV = lyricView.getCurrentLineView()
    if (TextUtils.isEmpty(currentLineTV.getText()) || currentLineTV.getLayout() == null) {
      return null
    }
    val lineWidth = currentLineTV.getLayout().getLineWidth(0)

    var width = ScreenUtils.getScreenShortSide()
    // Centres the first text line horizontally. For example, a 1080 px short side and a 600 px
    // line give x = 240. A line wider than the screen gives a negative x, which
    // updateGuidePosition rejects.
    val x = ((width - lineWidth * 1f)/2).toInt()
    val location = IntArray(2)
    lyricView.getLocationInWindow(location)
    var y = SizeUtils.dpToPxRoundedInt(120)
    // Each line past the first adds dpToPx(-5f), so three lines move y up by 10 dp from the 120 dp
    // base.
    if (currentLineTV.getLineCount() > 1) {
      //多行的话，要上移
      y += (currentLineTV.getLineCount() - 1) * ScreenUtils.dpToPx(-5f)
    }

    return Point(x,y)
  }

  fun showCountDown(){
    if (PatchProxy.applyVoid(null, this, CountDownLipSyncStatus::class.java, "3")) {
      return
    }
    // Returning while the guide is visible prevents a second end listener from being added while
    // an animation is still running.
    if (fragment.getGuideViewSlow().getVisibility() == View.VISIBLE) {
      return
    }
    // The listener hides the guide when the animation ends and then removes every animator
    // listener on the view. This keeps each showCountDown call down to the one listener it adds.
    fragment.getGuideViewSlow().addAnimatorListener(object : AnimatorListenerAdapter() {
      override fun onAnimationEnd(animation: Animator) {
        if (PatchProxy.applyVoidOneRefs(animation, this, this::class.java, "1")) {
          return
        }
        fragment.getGuideViewSlow().setVisibility(View.INVISIBLE)
        fragment.getGuideViewSlow().removeAllAnimatorListeners()
      }
    })

    val guidePoint = getGuidePoint()
    updateGuidePosition(guidePoint)

    fragment.getGuideViewSlow().setVisibility(View.VISIBLE)
    fragment.getGuideViewSlow().playAnimation()
  }

  fun updateGuidePosition(guideRelativePos: Point?) {
    if (PatchProxy.applyVoidOneRefs(guideRelativePos, this, CountDownLipSyncStatus::class.java, "4")) {
      return
    }
    // Rejects null or negative coordinates, so a line too wide to centre keeps the previous
    // margins.
    if (guideRelativePos == null || guideRelativePos.x < 0 || guideRelativePos.y < 0) {
      return
    }
    val layoutParams = fragment.getGuideViewSlow().getLayoutParams()
    val params = if (layoutParams is FrameLayout.LayoutParams) layoutParams else null
    if (params == null) {
      return
    }

    val location = IntArray(2)
    fragment.getLyricView().getLocationInWindow(location)

    // Shifts the guide 38 dp left of the computed x and 1 dp below y. The margins only take effect
    // through the requestLayout call below.
    params.leftMargin = guideRelativePos.x - ScreenUtils.dpToPx(38f)
    params.topMargin = guideRelativePos.y + ScreenUtils.dpToPx(1f)

    fragment.getGuideViewSlow().requestLayout()
  }

  override fun countDown() {
    if (PatchProxy.applyVoid(null, this, CountDownLipSyncStatus::class.java, "1")) {
      return
    }
    // The same flag is read again in stopCountDown, so both methods must agree on which view is
    // active.
    if (ServiceLocator.instance.getService(FeatureFlags::class.java).isVip()) {
      showCountDown()
    } else {
      fragment.getCountDownTip().visibility = View.VISIBLE
      fragment.getCountDownTip().start()
    }
  }

  override fun stopCountDown() {
    if (PatchProxy.applyVoid(null, this, CountDownLipSyncStatus::class.java, "2")) {
      return
    }
    if (!ServiceLocator.instance.getService(FeatureFlags::class.java).isVip()){
      fragment.getCountDownTip().visibility = View.GONE
      fragment.getCountDownTip().cancel()
    } else {
      fragment.getGuideViewSlow().setVisibility(View.GONE)
      fragment.getGuideViewSlow().cancelAnimation()
    }
  }
}
