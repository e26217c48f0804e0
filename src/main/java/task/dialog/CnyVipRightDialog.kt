/*
 * Shows a translucent, full-width dialog with a description, an action button and a close icon.
 * The action button dismisses the dialog and then runs the `operate` callback given at
 * construction. Only the close icon and touches outside the dialog close it without running the
 * callback. `setStyle` returns the same dialog so it can be chained before `show()`.
 */
package task.dialog

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.kwai.sun.hisense.R

class CnyVipRightDialog(ctx: Context, operate: () -> Unit) : Dialog(ctx, R.style.ChestTaskDialogTranslucent) {
  /**
   * Each view is looked up on first access, so it must not be read before `setContentView` in
   * `init` has run.
   */
  private val descTipsView: TextView by lazy { findViewById<TextView>(R.id.text_desc_tips) }
  private val operationView: TextView by lazy { findViewById<TextView>(R.id.text_operation) }
  private val closeView: ImageView by lazy { findViewById<ImageView>(R.id.image_close) }

  private var rotationAnimator: ObjectAnimator? = null
  private var shakeAnimator: ObjectAnimator? = null

  init {
    setContentView(R.layout.task_dialog_cny_vip_right)
    operationView.setOnClickListener {
      // The dialog is dismissed before `operate` runs, so the callback never sees it still on
      // screen.
      dismiss()
      operate.invoke()
    }
    setCanceledOnTouchOutside(true)
    closeView.setOnClickListener {
      dismiss()
    }
  }

  @SuppressLint("SetTextI18n")
  fun setStyle(entry: Int): CnyVipRightDialog {
    // Any `entry` other than 2 keeps the texts from the layout.
    if (entry == 2) {
      descTipsView.text = "K歌美音不限次使用"
      operationView.text = "去唱歌"
    }
    return this
  }

  override fun onStart() {
    super.onStart()
    // The width is applied on every start; the height still follows the content.
    window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
  }

  override fun onWindowFocusChanged(hasFocus: Boolean) {
    if (hasFocus) {
      closeView.requestLayout()
    }
  }
}
