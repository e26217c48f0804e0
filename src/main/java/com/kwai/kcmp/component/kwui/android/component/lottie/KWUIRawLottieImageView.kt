/*
 * Wraps a Lottie animation view as a UI component: the source string in props.title selects an
 * asset, file, URL or bundle loader, and load, playback and frame callbacks are forwarded as named
 * events through the shadow's event dispatcher. Playback commands issued before a composition
 * exists are queued in props.items and replayed in order once the composition loads.
 * props.isEnabled is a shared "running" flag that play, pause, stop, resume and the animator
 * listener set and clear, and it decides whether CANCEL_EVENT is sent. Each named method first
 * calls PatchProxy and returns early when that call reports the invocation handled.
 */
package com.kwai.kcmp.component.kwui.android.component.lottie

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.text.TextUtils
import app.util5.FileUtils2
import app.util5.PathUtils
import app.view.props.ComponentProps
import app.view.props.ComponentView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieListener
import com.airbnb.lottie.LottieOnCompositionLoadedListener
import com.kwai.kcmp.component.kwui.android.component.base.BaseViewComponent
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import java.text.NumberFormat
import com.kwai.common.codec.e_2

class KWUIRawLottieImageView(
  context: Context,
  shadow: ComponentView
) : BaseViewComponent<LottieAnimationView>(context, shadow) {

  companion object {
    const val TAG = "KCMPLottieImageView"
    /**
     * Event names dispatched through shadow.eventDispatcher; LOADED_EVENT is also sent when a file
     * or bundle path does not exist and when loading fails.
     */
    const val LOADED_EVENT = "onAnimationLoaded"
    const val START_EVENT = "onAnimationStart"
    const val END_EVENT = "onAnimationEnd"
    const val CANCEL_EVENT = "onAnimationCancel"
    const val REPEAT_EVENT = "onAnimationRepeat"
    const val UPDATE_EVENT = "onAnimationUpdate"
  }

  @Retention(AnnotationRetention.RUNTIME)
  annotation class LottieCommand {
    /**
     * Command strings queued in props.items while no composition is loaded, and matched again by
     * applyPendingCommands.
     */
    companion object {
      var PLAY: String = "play"
        private set
      var STOP: String = "stop"
        private set
      var RESUME: String = "resume"
        private set
      var PAUSE: String = "pause"
        private set
    }
  }

  /**
   * Listeners are held in fields, so every bindListeners call hands the same instances to the
   * view.
   */
  private val loadedListener: LottieOnCompositionLoadedListener =
    LottieOnCompositionLoadedListener { composition ->
      onCompositionLoaded(composition)
    }

  private val failureListener: LottieListener<Throwable> =
    LottieListener<Throwable> {
      onLoadFailed(it)
    }

  private val animatorListener: AnimatorListenerAdapter =
    object : AnimatorListenerAdapter() {
      override fun onAnimationCancel(animation: Animator) {
        if (PatchProxy.applyVoidOneRefs(animation, this, javaClass, "3")) {
          return
        }
        super.onAnimationCancel(animation)
        // Cancel is only reported while isEnabled is set, so a cancel arriving after pause or stop
        // has cleared the flag stays silent.
        if ((props as ComponentProps).isEnabled) {
          this@KWUIRawLottieImageView.shadow.eventDispatcher.dispatch(CANCEL_EVENT, null)
        }
      }

      override fun onAnimationEnd(animation: Animator) {
        if (PatchProxy.applyVoidOneRefs(animation, this, javaClass, "2")) {
          return
        }
        super.onAnimationEnd(animation)
        // END_EVENT goes out before the flag is cleared; once it is cleared, a following stop()
        // does nothing and play() sends no CANCEL_EVENT.
        this@KWUIRawLottieImageView.shadow.eventDispatcher.dispatch(END_EVENT, null)
        (props as ComponentProps).isEnabled = false
      }

      override fun onAnimationRepeat(animation: Animator) {
        if (PatchProxy.applyVoidOneRefs(animation, this, javaClass, "4")) {
          return
        }
        super.onAnimationRepeat(animation)
        this@KWUIRawLottieImageView.shadow.eventDispatcher.dispatch(REPEAT_EVENT, null)
      }

      override fun onAnimationStart(animation: Animator) {
        if (PatchProxy.applyVoidOneRefs(animation, this, javaClass, "1")) {
          return
        }
        super.onAnimationStart(animation)
        this@KWUIRawLottieImageView.shadow.eventDispatcher.dispatch(START_EVENT, null)
      }
    }

  private val updateListener: ValueAnimator.AnimatorUpdateListener =
    ValueAnimator.AnimatorUpdateListener {
      onFrameUpdate(it)
    }

  override fun buildView(context: Context): LottieAnimationView {
    // A patched result other than the PatchProxyResult class is used as the view instead of a new
    // LottieAnimationView.
    val result = PatchProxy.applyOneRefs(context, this, KWUIRawLottieImageView::class.java, "1")
    if (result != PatchProxyResult::class.java) {
      return result as LottieAnimationView
    }
    return LottieAnimationView(context)
  }

  fun bindListeners() {
    if (PatchProxy.applyVoid(null, this, KWUIRawLottieImageView::class.java, "8")) {
      return
    }
    view.F(loadedListener)
    view.setFailureListener(failureListener)
    view.D(animatorListener)
    view.E(updateListener)
  }

  // Replays the commands that were queued while no composition was loaded yet.
  fun applyPendingCommands() {
    if (PatchProxy.applyVoid(null, this, KWUIRawLottieImageView::class.java, "9")) {
      return
    }
    // Without a composition the queue stays untouched, so the commands wait for
    // onCompositionLoaded to call this again.
    if (view.composition == null) return
    val props = props as ComponentProps
    // Runs over a copy and clears the list afterwards; commands run in queue order and duplicates
    // each run again, e.g. [play, pause] plays and then pauses.
    ArrayList<String>(props.items).forEach {
      when (it) {
        LottieCommand.PLAY -> play()
        LottieCommand.PAUSE -> pause()
        LottieCommand.STOP -> stop()
        LottieCommand.RESUME -> resume()
      }
    }
    (props as ComponentProps).items.clear()
  }

  fun play() {
    if (PatchProxy.applyVoid(null, this, KWUIRawLottieImageView::class.java, "10")) {
      return
    }
    if (view.composition != null) {
      // At stored progress 0 the view's S() call is used; otherwise X() is used and START_EVENT is
      // dispatched here.
      if ((shadow.props as ComponentProps).progress == 0f) {
        view.S()
      } else {
        view.X()
        shadow.eventDispatcher.dispatch(START_EVENT, null)
      }
      // A run already flagged as active is reported as cancelled before the new run is flagged;
      // progress is then reset to 0, so the next play() takes the first branch.
      if ((props as ComponentProps).isEnabled) {
        shadow.eventDispatcher.dispatch(CANCEL_EVENT, null)
      }
      (shadow.props as ComponentProps).progress = 0f
      (props as ComponentProps).isEnabled = true
    } else {
      (props as ComponentProps).items.add(LottieCommand.PLAY)
    }
  }

  fun pause() {
    if (PatchProxy.applyVoid(null, this, KWUIRawLottieImageView::class.java, "11")) {
      return
    }
    if (view.composition != null) {
      // isEnabled is cleared before view.R(), so if R() leads to onAnimationCancel the listener
      // sends no second CANCEL_EVENT.
      if (view.P()) {
        shadow.eventDispatcher.dispatch(CANCEL_EVENT, null)
      }
      (props as ComponentProps).isEnabled = false
      view.R()
    } else {
      (props as ComponentProps).items.add(LottieCommand.PAUSE)
    }
  }

  fun stop() {
    if (PatchProxy.applyVoid(null, this, KWUIRawLottieImageView::class.java, "12")) {
      return
    }
    if (view.composition != null) {
      // Acts only on a run flagged active: it rewinds to frame 0 and clears the flag, and an ended
      // or paused animation is left as it is.
      if ((props as ComponentProps).isEnabled) {
        view.H()
        view.setFrame(0)
        (props as ComponentProps).isEnabled = false
      }
    } else {
      (props as ComponentProps).items.add(LottieCommand.STOP)
    }
  }

  fun resume() {
    if (PatchProxy.applyVoid(null, this, KWUIRawLottieImageView::class.java, "13")) {
      return
    }
    if (view.composition != null) {
      // Sets the flag but dispatches no event itself.
      view.X()
      (props as ComponentProps).isEnabled = true
    } else {
      (props as ComponentProps).items.add(LottieCommand.RESUME)
    }
  }

  private fun onCompositionLoaded(it: e_2?) {
    if (PatchProxy.applyVoidTwoRefsWithListener(this, it, null, KWUIRawLottieImageView::class.java, "14")) {
      return
    }
    shadow.eventDispatcher.dispatch(LOADED_EVENT, null)
    val progress = (shadow.props as ComponentProps).progress
    // Stored progress above 0 is applied before queued commands replay, so a queued play() then
    // takes its non-zero branch.
    if (progress > 0f) view.progress = progress
    (props as ComponentProps).isEnabled = false

    applyPendingCommands()
    PatchProxy.onMethodExit(KWUIRawLottieImageView::class.java, "14")
  }

  private fun onLoadFailed(it: Throwable?) {
    if (PatchProxy.applyVoidTwoRefsWithListener(this, it, null, KWUIRawLottieImageView::class.java, "15")) {
      return
    }
    // Failure is reported with the same LOADED_EVENT as success and carries no payload.
    shadow.eventDispatcher.dispatch(LOADED_EVENT, null)
    PatchProxy.onMethodExit(KWUIRawLottieImageView::class.java, "15")
  }

  private fun onFrameUpdate(it: ValueAnimator) {
    if (PatchProxy.applyVoidTwoRefsWithListener(this, it, null, KWUIRawLottieImageView::class.java, "16")) {
      return
    }
    // With no UPDATE_EVENT listener the per-frame formatting is skipped entirely.
    if (!shadow.eventDispatcher.hasListener(UPDATE_EVENT)) {
      PatchProxy.onMethodExit(KWUIRawLottieImageView::class.java, "16")
      return
    }
    // Default-locale format with at most two fraction digits, e.g. fraction 0.4567 is sent as
    // "0.46" in an English locale.
    val nf = NumberFormat.getNumberInstance()
    nf.maximumFractionDigits = 2
    shadow.eventDispatcher.dispatch(UPDATE_EVENT, nf.format(it.animatedFraction))
    PatchProxy.onMethodExit(KWUIRawLottieImageView::class.java, "16")
  }

  fun loadAsset(value: String) {
    if (PatchProxy.applyVoidOneRefs(value, this, KWUIRawLottieImageView::class.java, "5")) {
      return
    }
    // The prefix that value actually starts with is the one stripped; a result without a dot gets
    // ".json" appended, so "loading" becomes "loading.json", while a null result is left as it is.
    var _url = PathUtils.stripScheme(value, if (value.startsWith("asset://")) "asset://" else "assets://")
    if (_url?.indexOf(".") == -1) _url += ".json"
    view.setAnimation(_url)
  }

  fun loadFile(value: String) {
    if (PatchProxy.applyVoidOneRefs(value, this, KWUIRawLottieImageView::class.java, "6")) {
      return
    }
    val _url = PathUtils.stripScheme(value, "file://")
    // A missing file still yields LOADED_EVENT, so listeners hear back either way.
    if (FileUtils2.isFileExists(_url)) {
      view.setAnimationFromFile(_url)
    } else {
      shadow.eventDispatcher.dispatch(LOADED_EVENT, null)
    }
  }

  fun loadUrl(value: String) {
    if (PatchProxy.applyVoidOneRefs(value, this, KWUIRawLottieImageView::class.java, "7")) {
      return
    }
    // The full value, scheme included, is handed to the view.
    view.setAnimationFromUrl(value)
  }

  fun loadAnimation() {
    if (PatchProxy.applyVoid(null, this, KWUIRawLottieImageView::class.java, "3")) {
      return
    }
    try {
      bindListeners()
      // A null title gives -1, and then the let below does nothing.
      val intIndex = (props as ComponentProps).title?.indexOf(':') ?: -1
      if (intIndex == -1) {
        (props as ComponentProps).title?.let { loadBundle(it) }
        return
      }

      when (((props as ComponentProps).title?.substring(0, intIndex)) + "://") {
        "asset://", "assets://" -> {
          loadAsset((props as ComponentProps).title ?: "")
        }
        "file://" -> {
          loadFile((props as ComponentProps).title ?: "")
        }
        "http://", "https://" -> {
          loadUrl((props as ComponentProps).title ?: "")
        }
        else -> {
          loadBundle((props as ComponentProps).title ?: "")
        }
      }
    } catch (e: Throwable) {
    }
  }

  override fun onAttach() {
    if (PatchProxy.applyVoid(null, this, KWUIRawLottieImageView::class.java, "2")) {
      return
    }
    super.onAttach()
    val view = view
    val props = props as ComponentProps
    // Loading starts only when a title exists; isCloseable selects endless repetition and calls
    // S(), otherwise the view runs once.
    props.title?.let { loadAnimation() }
    if (props.isCloseable) {
      view.setRepeatCount(ValueAnimator.INFINITE)
      view.S()
    } else {
      view.setRepeatCount(0)
    }
    // Progress is applied after the repeat setup; if view.P() then returns true, START_EVENT is
    // sent and the stored progress is reset to 0.
    view.setProgress(props.progress)
    if (view.P()) {
      shadow.eventDispatcher.dispatch(START_EVENT, null)
      props.progress = 0f
    }

  }

  fun loadBundle(value: String) {
    if (PatchProxy.applyVoidOneRefs(value, this, KWUIRawLottieImageView::class.java, "4")) {
      return
    }
    var _url = PathUtils.stripScheme(value, "bundle://")
    // A non-empty bundle path is prepended directly to the stripped path, with no separator added.
    if (!TextUtils.isEmpty(PathUtils.getBundlePath())) {
      _url = PathUtils.getBundlePath()?.let { it + _url }
    }
    if (FileUtils2.isFileExists(_url)) {
      view.setAnimationFromFile(_url)
    } else {
      shadow.eventDispatcher.dispatch(LOADED_EVENT, null)
    }
  }
}
