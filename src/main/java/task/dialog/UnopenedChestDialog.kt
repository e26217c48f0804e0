/*
 * Shows a popup for an unopened chest and lets the user open it with a network request that leads
 * to a reward dialog. `bind` must run before `show`: it stores the token, name and type that the
 * request and every analytics event use, and it picks the header image. A tap on the open button
 * is dropped while the throttle is active or while a request is in flight. Otherwise the tap is
 * reported and `requestOpen` sets `claiming`, calls the API on the io scheduler and handles the
 * result on the main thread. On success the popup gives way to `ChestRewardDialog`; on error the
 * button becomes usable again.
 */
package task.dialog

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import com.selnovel.image.KwaiImageView
import com.zalmevik.features.common.task.chest.model.ChestEntryResponse
import com.zalmevik.features.common.task.chest.model.ChestRewardResponse
import com.kwai.sun.hisense.R
import app.analytics.KanasReporter
import app.bridge6.FragmentHost
import app.chest2.ChestApiProvider
import app.network3.ErrorManager
import app.util6.ClickThrottle
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import service.ServiceLocator

/**
 * 宝箱奖励弹窗
 */
class UnopenedChestDialog(ctx: Context) : Dialog(ctx, R.style.ChestTaskDialogTranslucent) {
  /**
   * Kept so the reward dialog can still be built after this dialog is dismissed.
   */
  private val context = ctx
  private val lightView: ImageView by lazy { findViewById<ImageView>(R.id.image_chest_background_light) }
  private val topTipsView: ImageView by lazy { findViewById<ImageView>(R.id.image_chest_top_tips) }
  private val chestNameView: TextView by lazy { findViewById<TextView>(R.id.text_chest_name) }
  private val openButtonView: KwaiImageView by lazy { findViewById<KwaiImageView>(R.id.image_chest_open_button) }

  private var lightAnimator: ObjectAnimator? = null
  private var shakeAnimator: ObjectAnimator? = null

  /**
   * Set by `bind`; `requestOpen` sends whatever value is held at tap time.
   */
  private var token: String = ""
  private var boxName: String = ""
  private var boxType: Int = 0
  // Set while an open request is in flight, so repeated taps are ignored
  private var claiming: Boolean = false
    set(value) {
      field = value
    }
    get() {
      return field
    }

  init {
    setContentView(R.layout.task_dialog_receive_chest)
    // Turns once every 8000 ms at constant speed and restarts with no pause until the dismiss
    // listener cancels it.
    lightAnimator = ObjectAnimator.ofFloat(lightView, "rotation", 0F, 360F).apply {
      interpolator = LinearInterpolator()
      propertyName = "rotation"
      duration = 8000
      repeatCount = ObjectAnimator.INFINITE
      repeatMode = ObjectAnimator.RESTART
      start()
    }
    // The nine values give eight equal keyframe intervals: six swing the tips through -13°, 7° and
    // -3°, and the last two hold at 0°, so there is a pause before each repeat. The interpolator
    // stretches and squeezes the whole 1000 ms cycle rather than each interval.
    shakeAnimator = ObjectAnimator.ofFloat(topTipsView, "rotation", 0F, -13F, 0F, 7F, 0F, -3F, 0F, 0F, 0F).apply {
      interpolator = AccelerateDecelerateInterpolator()
      propertyName = "rotation"
      duration = 1000
      repeatCount = ObjectAnimator.INFINITE
      start()
    }
    openButtonView.setOnClickListener {
      if (ClickThrottle.isShortInterval()) return@setOnClickListener
      // This is checked after the throttle, so a tap during a pending request is ignored and no
      // click event is reported.
      if (claiming) return@setOnClickListener
      val bundle = Bundle().apply {
        putString("box_name", boxName)
        putInt("box_type", boxType)
        // "button" here and "other" in the cancel listener tell a tap on the open button apart
        // from a back press or an outside touch.
        putString("click_area", "button")
      }
      KanasReporter.reportOperationTaskWithParams("UNOPENED_TREASURE_BOX_POPUP", bundle)
      requestOpen()
    }
    setCanceledOnTouchOutside(true)
    // Both animators repeat forever, so they are cancelled here on every dismissal, including the
    // one after a successful open.
    setOnDismissListener {
      lightAnimator?.cancel()
      lightAnimator = null
      shakeAnimator?.cancel()
      shakeAnimator = null
    }
    // Android runs this only on user cancellation (back or outside touch), not on the plain
    // `dismiss()` after success.
    setOnCancelListener {
      val bundle = Bundle().apply {
        putString("box_name", boxName)
        putInt("box_type", boxType)
        putString("click_area", "other")
      }
      KanasReporter.reportOperationTaskWithParams("UNOPENED_TREASURE_BOX_POPUP", bundle)
    }
  }

  private fun markClaiming() {
    claiming = true
  }

  private fun clearClaiming() {
    claiming = false
  }

  @SuppressLint("SetTextI18n")
  fun bind(token: String, boxType: Int, boxName: String, boxButton: String): UnopenedChestDialog {
    this.token = token
    this.boxName = boxName
    this.boxType = boxType

    chestNameView.text = "获得$boxName"
    // For example, `LEVEL_KARA` picks `task_icon_chest_open_top100`, and any unlisted type falls
    // back to the same image as `LEVEL_HIGH`.
    val resId = when (boxType) {
      ChestEntryResponse.Box.LEVEL_SMALL -> R.drawable.task_icon_chest_open_top1
      ChestEntryResponse.Box.LEVEL_MIDDLE -> R.drawable.task_icon_chest_open_top2
      ChestEntryResponse.Box.LEVEL_HIGH -> R.drawable.task_icon_chest_open_top3
      ChestEntryResponse.Box.LEVEL_KARA -> R.drawable.task_icon_chest_open_top100
      ChestEntryResponse.Box.LEVEL_LEAN_BACK -> R.drawable.task_icon_chest_open_top101
      else -> R.drawable.task_icon_chest_open_top3
    }
    topTipsView.setImageResource(resId)
    openButtonView.I(boxButton)

    val bundle = Bundle().apply {
      putString("box_name", boxName)
      putInt("box_type", boxType)
    }
    // The show event is sent when the dialog is bound, not when it appears.
    KanasReporter.reportElementShowWithBundle("UNOPENED_TREASURE_BOX_POPUP", bundle)
    return this
  }

  override fun onStart() {
    super.onStart()
    window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
  }

  override fun onWindowFocusChanged(hasFocus: Boolean) {
    if (hasFocus) {
      openButtonView.requestLayout()
    }
  }

  @SuppressLint("CheckResult")
  private fun requestOpen() {
    markClaiming()
    val chestApi = ChestApiProvider.getInstance().api
    // The request body holds only the stored box token.
    chestApi.openBox(HashMap<String, Any>().apply {
      this["boxToken"] = token
    })
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe({ resp -> handleRewardSuccess(resp) }, { e -> handleRewardError(e) })
  }

  private fun handleRewardSuccess(response: ChestRewardResponse) {
    // The flag is cleared before dismissing, so the state is consistent even if this dialog object
    // is shown again.
    clearClaiming()
    dismiss()
    // The `FragmentHost` service is released before the reward dialog is created.
    ServiceLocator.get(FragmentHost::class.java).release()
    val dialog = ChestRewardDialog(context)
    dialog.bind(response, true).show()
  }

  private fun handleRewardError(e: Throwable) {
    clearClaiming()
    // Clearing the flag re-enables the open button for another attempt.
    ErrorManager.handleError(e)
  }
}
