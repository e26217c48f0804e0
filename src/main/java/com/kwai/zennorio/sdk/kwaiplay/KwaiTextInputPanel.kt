/*
 * Shows a full-screen transparent popup with an EditText and a forced soft keyboard, and passes
 * typed text and deletions to an InputHandler. The static show builds a panel and calls
 * showAtParent, which stores the handler and sets a shared showing flag; cleanup clears it on
 * dismiss. A global layout listener feeds the content view's bottom edge into a BehaviorSubject.
 * The observer records the first nonzero bottom, and a later return to that value is taken as the
 * keyboard going down, which dismisses the panel.
 */
package com.kwai.zennorio.sdk.kwaiplay

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.InputType
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.PopupWindow
import cloudlog.CloudPlayLog
import cloudplay.CloudPlayThreads
import cloudplay.InputHandler
import com.kwai.sun.hisense.R
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.disposables.CompositeDisposable

class KwaiTextInputPanel(context: Context) : PopupWindow(context) {

    private val bottomSubject: BehaviorSubject<Int> = BehaviorSubject.create()
    private val disposables = CompositeDisposable()
    private var handler: InputHandler? = null
    private lateinit var textInputView: EditText
    private var keyboardBottom: Int = 0
    /**
     * Kept as a field so cleanup can remove the very instance initViews added.
     */
    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        notifyBottom()
    }

    companion object {

        /**
         * Lives in the companion, so one flag covers all panels: any showAtParent sets it and any
         * cleanup clears it.
         */
        private var panelShowing: Boolean = false

        @JvmStatic
        fun show(context: Context, parent: View, handler: InputHandler) {
            KwaiTextInputPanel(context).showAtParent(parent, handler)
        }

        @JvmStatic
        val isShowing: Boolean
            get() {
                return panelShowing
            }
    }

    init {
        val contentView = LayoutInflater.from(context).inflate(R.layout.kwai_play_sdk_text_input_panel, null, false)
        setContentView(contentView)
        // Cleanup runs on every dismiss, whether it comes from an outside click or from the
        // keyboard-down observer.
        setOnDismissListener {
            cleanup()
        }

        CloudPlayLog.log("KwaiZennoRioIOKit", "textinputpanel keyboard show")
        configureWindow()
        initViews()
        observeKeyboardBottom()
    }

    fun cleanup() {
        CloudPlayLog.log("KwaiZennoRioIOKit", "textinputpanel dismiss")
        panelShowing = false
        // Disposing stops the bottom observer, so a late layout pass cannot call dismiss again.
        disposables.dispose()
        contentView.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)

    }

    fun showAtParent(parent: View, handler: InputHandler) {
        this.handler = handler
        panelShowing = true
        // With NO_GRAVITY and zero offsets the window sits at the parent window's top-left, and
        // MATCH_PARENT sizes make it fill that window.
        showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0)
    }

    fun configureWindow() {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        height = ViewGroup.LayoutParams.MATCH_PARENT
        isFocusable = true
        isOutsideTouchable = true
        // ADJUST_RESIZE shrinks the content view while the keyboard is up, which is what moves
        // contentView.bottom for the observer.
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        inputMethodMode = INPUT_METHOD_NEEDED
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    fun scheduleHideKeyboard() {
        CloudPlayThreads.post {
            hideKeyboard()
        }
    }

    fun submitText() {
        val text = textInputView.text.toString()
        // If showAtParent has not run yet, handler is null and the text is dropped.
        handler?.onComplete(text)
        scheduleHideKeyboard()
    }

    fun notifyDelete() {
        handler?.onDelete()
    }

    fun initViews() {
        contentView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        contentView.setOnClickListener { view ->
            onOutsideClick(view)
        }
        textInputView = contentView.findViewById(R.id.text_input_view)
        textInputView.setBackgroundColor(Color.WHITE)
        textInputView.inputType = InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
        textInputView.setOnFocusChangeListener { view, hasFocus ->
            onFocusChanged(view, hasFocus)
        }

        textInputView.setOnKeyListener { view, keyCode, event ->
            onKey(view, keyCode, event)
        }

        // Focus is taken so the forced keyboard types into this field.
        textInputView.requestFocus()
        textInputView.setOnClickListener { view ->
            onTextClick(view)

        }
    }

    fun observeKeyboardBottom() {
        // distinctUntilChanged drops repeated layouts with the same bottom, so a match needs some
        // other value in between.
        disposables.add(bottomSubject.distinctUntilChanged()
            .subscribe { bottom ->
                if (keyboardBottom == 0) {
                    keyboardBottom = bottom
                } else if (bottom == keyboardBottom) {
                    CloudPlayLog.log("KwaiZennoRioIOKit", "textinputpanel observed keyboard down")
                    dismiss()
                }
            })
    }

    private fun notifyBottom() {
        bottomSubject.onNext(contentView.bottom)
    }

    private fun hideKeyboard() {
        textInputView.clearFocus()
        val imm = contentView.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.let {
            // Hiding the keyboard lets the view grow back to its recorded bottom, and the observer
            // then dismisses the panel.
            it.hideSoftInputFromWindow(textInputView.windowToken, 0)
            CloudPlayLog.log("KwaiZennoRioIOKit", " textinputpanel keyboard hide success v2")
        }

    }

    private fun onOutsideClick(view: View) {
        CloudPlayLog.log("KwaiZennoRioIOKit", "textinputpanel global click")
        dismiss()

    }

    private fun onFocusChanged(view: View, hasFocus: Boolean) {
        if (!hasFocus) {
            CloudPlayLog.log("KwaiZennoRioIOKit", "textinputpanel focus changed")
            scheduleHideKeyboard()
        }
    }

    private fun onKey(view: View, keyCode: Int, event: KeyEvent): Boolean {
        CloudPlayLog.log("KwaiZennoRioIOKit", "textinputpanel key coming " + event + "keycode" + keyCode)
        // Enter acts on key-up, while delete acts on key-down.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
            submitText()
        } else if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN) {
            val text = textInputView.text
            // A delete on an empty field has nothing left to erase locally, so it is reported to
            // the handler as onDelete.
            if (text.isEmpty()) {
                notifyDelete()
            }
        }
        // Returning false lets the EditText still apply its own handling of the key.
        return false
    }

    private fun onTextClick(view: View) {
        CloudPlayLog.log("KwaiZennoRioIOKit", "textinputpanel onclick")
    }

}
