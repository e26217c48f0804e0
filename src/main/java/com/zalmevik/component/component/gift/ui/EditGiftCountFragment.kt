/*
 * Bottom-sheet dialog that collects a gift count from the keyboard and reports it through a
 * one-shot callback. `show` builds the fragment and stores the callback. A text watcher clamps the
 * input to 1..10000 and toggles the send button. Either the send button or the keyboard's send
 * action calls `submitCount`, which passes the parsed count and then clears the callback. Any
 * other dismissal reports 0 from `onDismiss`.
 */
package com.zalmevik.component.component.gift.ui

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import app.util6.ClickThrottle
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.sun.hisense.R

class EditGiftCountFragment : BaseDialogFragment() {
    companion object {
        const val TAG = "EditGiftCountFragment"

        @JvmStatic
        fun show(supportFragmentManager: FragmentManager?, x: Int, callback: (Int) -> Unit) {
            // Returns without showing anything when there is no manager or its state is already
            // saved, so the callback is never invoked in that case.
            if (supportFragmentManager == null || supportFragmentManager.isStateSaved()) return
            val editGiftCountFragment = EditGiftCountFragment()
            editGiftCountFragment.setCallback(callback)
            editGiftCountFragment.arguments = Bundle()
            editGiftCountFragment.show(supportFragmentManager, TAG)
        }
    }

    /**
     * Receives the submitted count, or 0 when the dialog closes without a submit; `submitCount`
     * nulls it so only one value is delivered.
     */
    private var callback: ((Int) -> Unit)? = null

    fun setCallback(callback: ((Int) -> Unit)?) {
        this.callback = callback
    }

    private var editText: EditText? = null
    private var sendView: TextView? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        object : Dialog(requireContext(), theme) {
            // Hides the keyboard before the window goes away, whatever path triggers the
            // dismissal.
            override fun dismiss() {
                editText?.let { UiStringUtils.hideKeyboard(it) }
                super.dismiss()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Theme_Dialog_Translucent)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.gift_dialog_edit_count, container, false)
        editText = rootView.findViewById(R.id.et_input)
        sendView = rootView.findViewById(R.id.tv_send)
        // The send action only submits while the send button is enabled, so empty input is
        // ignored; returning true consumes the action.
        editText?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                if (sendView?.isEnabled == true) submitCount()
                true
            } else false
        }
        editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            @SuppressLint("SetTextI18n")
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Reads the whole field rather than `s`, since the clamping `setText` calls below
                // re-enter this watcher.
                val text = editText?.text.toString().trim()
                sendView?.isEnabled = !TextUtils.isEmpty(text)
                sendView?.visibility = if (TextUtils.isEmpty(text)) View.INVISIBLE else View.VISIBLE
                // Keep the entered count within 1..10000
                try {
                    if (text.isNotEmpty()) {
                        // Example: typing "12000" rewrites the field to "10000" with the cursor
                        // after its 5 characters; that rewrite re-enters the watcher, and since
                        // 10000 is in range no further change happens. Typing "0" becomes "1".
                        if (text.toInt() > 10000) {
                            editText?.setText("10000")
                            editText?.setSelection(5)
                        } else if (text.toInt() < 1) {
                            editText?.setText("1")
                            editText?.setSelection(1)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun afterTextChanged(s: Editable) {
            }
        })
        sendView?.setOnClickListener {
            // Returns early when `ClickThrottle.isShortInterval()` reports true, dropping the tap.
            if (ClickThrottle.isShortInterval()) return@setOnClickListener
            submitCount()
        }
        return rootView
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Fires only if `submitCount` has not already cleared the callback.
        callback?.invoke(0)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
            setBackgroundDrawableResource(android.R.color.transparent)
            setGravity(Gravity.BOTTOM)
            // Keeps the keyboard open; the focus request is posted so it runs after the view is
            // attached.
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        }
        editText?.post {
            editText?.requestFocus()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts disabled because the field is empty until the watcher enables the button.
        disableSend()
    }

    private fun disableSend() {
        sendView?.isEnabled = false
    }

    private fun submitCount() {
        var count = 1
        try {
            // An empty or unparsable field falls back to 1.
            count = editText?.text?.toString()?.toInt() ?: 1
        } catch (e: Exception) {
            e.printStackTrace()
        }
        callback?.invoke(count)
        // Cleared before `dismiss` so that `onDismiss` does not send a second value of 0.
        callback = null
        dismiss()
    }
}
