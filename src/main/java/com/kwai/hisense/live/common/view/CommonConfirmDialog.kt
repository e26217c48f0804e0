/*
 * Shows a centered dialog with an optional title, an optional message, a confirm button and an
 * optional cancel button, all from one layout. The constructor sets up the window and then sets
 * the layout, so the views, which are looked up lazily, are ready for the setters. A button click
 * runs the caller's listener first and then dismisses the dialog, unless that button's dismiss
 * flag is off. The flags are read at click time, so they may be set before or after the button.
 * The nested Builder stores the same settings and applies them to a new dialog in build().
 */
package com.kwai.hisense.live.common.view

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.TextView
import com.kwai.sun.hisense.R
import com.kwai.module.component.common.dialog.BaseDialog

/**
 * 通用双按钮弹框
 */
class CommonConfirmDialog(context: Context) : BaseDialog(context) {
    /**
     * Looked up on first access, which comes after init has set the layout; the !! throws if the
     * layout lacks this id.
     */
    val titleView: TextView by lazy { findViewById<TextView>(R.id.text_title)!! }
    val contentView: TextView by lazy { findViewById<TextView>(R.id.text_content)!! }
    val confirmView: TextView by lazy { findViewById<TextView>(R.id.text_confirm)!! }
    val cancelView: TextView by lazy { findViewById<TextView>(R.id.text_cancel)!! }
    /**
     * Read inside the click handlers, not when a handler is installed.
     */
    private var dismissOnConfirm = true
    private var dismissOnCancel = true

    /**
     * Window features must be requested before setContentView, so configureWindow has to run first
     * or the feature request would throw.
     */
    init {
        configureWindow()
        setContentView(R.layout.ktv_dialog_common_confirm)
    }

    /**
     * Null or empty text hides the message view instead of leaving a blank gap.
     */
    fun setContent(content: CharSequence?) {
        if (TextUtils.isEmpty(content)) {
            contentView.visibility = View.GONE
        } else {
            contentView.text = content
            contentView.visibility = View.VISIBLE
        }
    }

    fun setDismissOnCancel(dismissOnCancel: Boolean) {
        this.dismissOnCancel = dismissOnCancel
    }

    /**
     * Null or empty text hides the button and installs no handler. Otherwise a click calls the
     * listener, if there is one, then dismisses when dismissOnCancel is true.
     */
    fun setCancelButton(text: CharSequence?, listener: View.OnClickListener?) {
        if (TextUtils.isEmpty(text)) {
            cancelView.visibility = View.GONE
        } else {
            cancelView.text = text
            cancelView.visibility = View.VISIBLE
            cancelView.setOnClickListener {
                listener?.onClick(it)
                if (dismissOnCancel) {
                    dismiss()
                }
            }
        }

    }

    fun setDismissOnConfirm(dismissOnConfirm: Boolean) {
        this.dismissOnConfirm = dismissOnConfirm
    }

    /**
     * Unlike cancel, the confirm button is never hidden; null text leaves it shown with an empty
     * label.
     */
    fun setConfirmButton(text: CharSequence?, listener: View.OnClickListener?) {
        confirmView.text = text
        confirmView.setOnClickListener {
            listener?.onClick(it)
            if (dismissOnConfirm) {
                dismiss()
            }
        }
    }

    override fun setTitle(title: CharSequence?) {
        if (TextUtils.isEmpty(title)) {
            titleView.visibility = View.GONE
        } else {
            titleView.text = title
            titleView.visibility = View.VISIBLE
        }
    }

    /**
     * Returns early, changing nothing, when the dialog has no window; otherwise centers it, drops
     * the title bar and makes the window background transparent.
     */
    fun configureWindow() {
        val window = window ?: return
        val lp = window.attributes
        lp.gravity = Gravity.CENTER
        window.attributes = lp
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.requestFeature(Window.FEATURE_NO_TITLE)
        window.setBackgroundDrawable(ColorDrawable(0))
    }

    /**
     * Changes only the label. Visibility and the click handler stay as setCancelButton left them,
     * so a hidden button stays hidden.
     */
    fun setCancelText(content: CharSequence?) {
        cancelView.text = content
    }

    /**
     * Every setting has a default: null texts and listeners, all flags true. So build() works with
     * no setters called, and in that case the title, message and cancel button are hidden.
     */
    class Builder(private val context: Context) {
        private var title: CharSequence? = null
        private var content: CharSequence? = null
        private var confirmText: CharSequence? = null
        private var confirmListener: View.OnClickListener? = null
        private var cancelText: CharSequence? = null
        private var cancelListener: View.OnClickListener? = null
        private var cancelable = true
        private var dismissOnConfirm = true
        private var dismissOnCancel = true
        fun setTitle2(title: CharSequence): Builder {
            this.title = title
            return this
        }


        fun setContent(content: CharSequence): Builder {
            this.content = content
            return this
        }


        fun setConfirmButton(text: CharSequence, listener: View.OnClickListener): Builder {
            confirmText = text
            confirmListener = listener
            return this
        }


        fun setCancelButton(text: CharSequence, listener: View.OnClickListener): Builder {
            cancelText = text
            cancelListener = listener
            return this
        }

        fun setCancelable(cancelable: Boolean): Builder {
            this.cancelable = cancelable
            return this
        }

        /**
         * Each call creates a new dialog. cancelable controls both back-key cancelling and
         * dismissing by a tap outside the dialog.
         */
        fun build(): CommonConfirmDialog {
            val dialog = CommonConfirmDialog(context=context)
            dialog.setTitle(title)
            dialog.setContent(content)
            dialog.setConfirmButton(confirmText, confirmListener)
            dialog.setCancelButton(cancelText, cancelListener)
            dialog.setCancelable(cancelable)
            dialog.setCanceledOnTouchOutside(cancelable)
            dialog.setDismissOnConfirm(dismissOnConfirm)
            dialog.setDismissOnCancel(dismissOnCancel)
            return dialog
        }

        fun setDismissOnCancel(dismissOnCancel: Boolean): Builder {
            this.dismissOnCancel = dismissOnCancel
            return this
        }

        fun setDismissOnConfirm(dismissOnConfirm: Boolean): Builder {
            this.dismissOnConfirm = dismissOnConfirm
            return this
        }
    }
}
