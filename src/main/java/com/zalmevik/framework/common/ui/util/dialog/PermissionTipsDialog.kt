/*
 * Shows a permission tips dialog that cannot be cancelled, stretches to full width, and looks up
 * its title, message and two buttons from its layout the first time each is used. The init block
 * sets the content view, so every lazy lookup below runs against a layout that is already
 * inflated. Each public view getter reads its lazy holder, which calls one of the companion
 * finders. Callers chain setTitleText, setMessage and the two listener setters, each of which
 * returns the dialog, and then show it. A button click passes the dialog and an item code to its
 * listener, then dismisses the dialog.
 */
package com.zalmevik.framework.common.ui.util.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.WindowManager
import android.widget.TextView
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R

class PermissionTipsDialog constructor(ctx: Context) :
    Dialog(ctx, R.style.Theme_Dialog_Translucent) {

  /**
   * This runs before any view getter can be reached, so findViewById in the finders always sees
   * the inflated layout. Because the dialog is not cancelable, back presses and outside taps do
   * not close it, and it ends only through dismiss, which the button handlers call.
   */
  init {
    setContentView(R.layout.dialog_permission_tips)
    setCancelable(false)
  }

  /**
   * Each holder resolves its view on first access and keeps returning that same TextView
   * afterwards.
   */
  private val titleViewLazy: Lazy<TextView> = lazy { findTitleView(this) }
  private val messageViewLazy: Lazy<TextView> = lazy { findMessageView(this) }
  private val okViewLazy: Lazy<TextView> = lazy { findOkView(this) }
  private val complaintViewLazy: Lazy<TextView> = lazy { findComplaintView(this) }

  val messageView: TextView
    get() {
      // PatchProxy is asked first. Any result other than the PatchProxyResult class itself is
      // returned as the view, and the lazy lookup is skipped. The other members follow the same
      // pattern with their own keys.
      val result = PatchProxy.apply(null, this, PermissionTipsDialog::class.java, "2")
      if (result != PatchProxyResult::class.java) {
        return result as TextView
      }
      return messageViewLazy.value
    }

  val titleView: TextView
    get() {
      val result = PatchProxy.apply(null, this, PermissionTipsDialog::class.java, "1")
      if (result != PatchProxyResult::class.java) {
        return result as TextView
      }
      return titleViewLazy.value
    }

  val complaintView: TextView
    get() {
      val result = PatchProxy.apply(null, this, PermissionTipsDialog::class.java, "4")
      if (result != PatchProxyResult::class.java) {
        return result as TextView
      }
      return complaintViewLazy.value
    }

  val okView: TextView
    get() {
      val result = PatchProxy.apply(null, this, PermissionTipsDialog::class.java, "3")
      if (result != PatchProxyResult::class.java) {
        return result as TextView
      }
      return okViewLazy.value
    }

  /**
   * Sets the body text and returns this dialog so the calls can be chained before show.
   */
  fun setMessage(msg: CharSequence): PermissionTipsDialog {
    val result = PatchProxy.applyOneRefs(msg, this, PermissionTipsDialog::class.java, "6")
    if (result != PatchProxyResult::class.java) {
      return result as PermissionTipsDialog
    }
    messageView.text = msg
    return this
  }

  fun setComplaintListener(listener: DialogInterface.OnClickListener): PermissionTipsDialog {
    val result = PatchProxy.applyOneRefs(listener, this, PermissionTipsDialog::class.java, "7")
    if (result != PatchProxyResult::class.java) {
      return result as PermissionTipsDialog
    }
    // The click listener is stored on the view, so calling this again replaces the earlier one.
    // When PatchProxy handles the click, the listener is not called and the dialog stays open.
    complaintView.setOnClickListener { v ->
      if (PatchProxy.applyVoidThreeRefsWithListener(
              listener,
              this,
              v,
              null,
              PermissionTipsDialog::class.java,
              "15"
          )
      ) {
        return@setOnClickListener
      }
      // The complaint button reports 1 as the clicked item
      listener.onClick(this, 1)
      // Dismiss runs after the listener returns, so the listener is called while the dialog is
      // still up.
      dismiss()
      PatchProxy.onMethodExit(PermissionTipsDialog::class.java, "15")
    }
    return this
  }

  fun setOkListener(listener: DialogInterface.OnClickListener): PermissionTipsDialog {
    val result = PatchProxy.applyOneRefs(listener, this, PermissionTipsDialog::class.java, "8")
    if (result != PatchProxyResult::class.java) {
      return result as PermissionTipsDialog
    }
    // Same flow as the complaint button, with its own item code; a second call replaces the
    // earlier listener.
    okView.setOnClickListener { v ->
      if (PatchProxy.applyVoidThreeRefsWithListener(
              listener,
              this,
              v,
              null,
              PermissionTipsDialog::class.java,
              "16"
          )
      ) {
        return@setOnClickListener
      }
      // The ok button reports 0 as the clicked item
      listener.onClick(this, 0)
      dismiss()
      PatchProxy.onMethodExit(PermissionTipsDialog::class.java, "16")
    }
    return this
  }

  override fun onStart() {
    if (PatchProxy.applyVoid(null, this, PermissionTipsDialog::class.java, "9")) {
      return
    }
    super.onStart()
    // This is applied after super.onStart, when the window exists. It makes the dialog take the
    // full available width while its height still fits the content.
    window?.let { w ->
      w.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
    }
  }

  override fun onWindowFocusChanged(hasFocus: Boolean) {
    if (PatchProxy.isSupport(
            PermissionTipsDialog::class.java
        ) && PatchProxy.applyVoidOneRefs(
            hasFocus,
            this,
            PermissionTipsDialog::class.java,
            "10"
        )
    ) {
      return
    }
    // Only gaining focus triggers a new layout pass of the title. Losing focus does nothing here,
    // and super is not called.
    if (hasFocus) {
      titleView.requestLayout()
    }
  }

  /**
   * Sets the title text and returns this dialog for chaining.
   */
  fun setTitleText(title: String): PermissionTipsDialog {
    val result = PatchProxy.applyOneRefs(title, this, PermissionTipsDialog::class.java, "5")
    if (result != PatchProxyResult::class.java) {
      return result as PermissionTipsDialog
    }
    titleView.text = title
    return this
  }

  /**
   * Finders used by the lazy holders; each one receives the dialog to search as a parameter.
   */
  companion object {

    private fun findTitleView(dialog: PermissionTipsDialog): TextView {
      val result = PatchProxy.applyOneRefsWithListener(
          dialog,
          null,
          PermissionTipsDialog::class.java,
          "11"
      )
      if (result != PatchProxyResult::class.java) {
        return result as TextView
      }
      // The non-null assertion throws if the layout has no view with this id, so the layout file
      // and these ids must stay in step.
      val view: TextView = dialog.findViewById<TextView>(R.id.text_request_permission_title)!!
      PatchProxy.onMethodExit(PermissionTipsDialog::class.java, "11")
      return view
    }

    private fun findMessageView(dialog: PermissionTipsDialog): TextView {
      val result = PatchProxy.applyOneRefsWithListener(
          dialog,
          null,
          PermissionTipsDialog::class.java,
          "12"
      )
      if (result != PatchProxyResult::class.java) {
        return result as TextView
      }
      val view: TextView = dialog.findViewById<TextView>(R.id.text_request_permission_message)!!
      PatchProxy.onMethodExit(PermissionTipsDialog::class.java, "12")
      return view
    }

    private fun findOkView(dialog: PermissionTipsDialog): TextView {
      val result = PatchProxy.applyOneRefsWithListener(
          dialog,
          null,
          PermissionTipsDialog::class.java,
          "13"
      )
      if (result != PatchProxyResult::class.java) {
        return result as TextView
      }
      val view: TextView = dialog.findViewById<TextView>(R.id.tv_request_permission_ok)!!
      PatchProxy.onMethodExit(PermissionTipsDialog::class.java, "13")
      return view
    }

    private fun findComplaintView(dialog: PermissionTipsDialog): TextView {
      val result = PatchProxy.applyOneRefsWithListener(
          dialog,
          null,
          PermissionTipsDialog::class.java,
          "14"
      )
      if (result != PatchProxyResult::class.java) {
        return result as TextView
      }
      val view: TextView = dialog.findViewById<TextView>(R.id.tv_request_permission_complaint)!!
      PatchProxy.onMethodExit(PermissionTipsDialog::class.java, "14")
      return view
    }
  }
}
