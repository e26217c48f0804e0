/*
 * Shows a bottom-anchored dialog with one text field and a send button, and passes the entered
 * text to a caller-supplied callback. The companion show() stores the callback and the prefilled
 * passcode argument, then shows the fragment. The send button is enabled only while the trimmed
 * text is 1 to 12 characters long, and both the button and the keyboard send action lead to
 * submitText(). submitText() delivers the text and dismisses the dialog, while any other dismissal
 * reports an empty string through onDismiss.
 */
package com.zalmevik.features.social.chirper.module.produce.ui

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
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

import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.sun.hisense.R

import kotlin.jvm.JvmStatic

import app.util6.ClickThrottle
import com.zalmevik.framework.common.ui.ui.im.kpswitch.util.KeyboardUtil

class CreateChirpEditTopicFragment : BaseDialogFragment() {
    private var input: EditText? = null
    private var sendView: TextView? = null
    /**
     * Set before show(); because it is a plain field, it is not restored if the fragment is
     * recreated, while the passcode argument is.
     */
    private var resultCallback: ((String) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle stores the theme that onCreateDialog reads back through `theme`.
        setStyle(STYLE_NORMAL, R.style.Theme_Dialog_Translucent)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.chirper_fragment_create_chirp_edit_topic, container, false)
        input = rootView.findViewById(R.id.et_input)
        sendView = rootView.findViewById(R.id.tv_send)
        // The send action is consumed even while the button is disabled, so the keyboard never
        // handles it itself; text that is out of range is simply not submitted.
        input?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                if (sendView?.isEnabled == true) {
                    submitText()
                }
                true
            } else {
                false
            }
        }

        input?.addTextChangedListener(object : TextWatcher {
            @SuppressLint("SetTextI18n")
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Example: "  ab " trims to "ab", length 2, which enables send; a 13-character
                // entry or spaces alone (length 0) disable it. submitText still sends the
                // untrimmed text.
                val text = input?.text.toString().trim()
                sendView?.isEnabled = text.length in 1..12
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable) {
            }
        })
        // Throttling drops rapid repeat taps so the callback is not invoked twice for one entry.
        sendView?.setOnClickListener {
            if (ClickThrottle.isFastClick()) {
                return@setOnClickListener
            }
            submitText()
        }
        return rootView
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : Dialog(requireContext(), theme) {
            /**
             * Hides the keyboard before the window goes away on every dismissal path.
             */
            override fun dismiss() {
                input?.let { KeyboardUtil.hideKeyboard(it) }
                super.dismiss()
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Reached on back press or outside tap, which reports "" as "no topic".
        resultCallback?.invoke("")
    }

    override fun onStart() {
        super.onStart()
        // Full width, pinned to the bottom on a transparent background, with the keyboard forced
        // visible.
        dialog?.window?.run {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawableResource(android.R.color.transparent)
            setGravity(Gravity.BOTTOM)
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        }
        // Posting defers the focus request until the view is attached and laid out.
        input?.post {
            input?.requestFocus()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        populatePasscode()
    }

    private fun populatePasscode() {
        // Send is disabled first; setText then fires the watcher added in onCreateView, so a
        // prefilled "travel" (6 chars) re-enables it, while an empty passcode leaves it off.
        sendView?.isEnabled = false
        val passcode = arguments?.getString(EXTRA_PASSCODE).orEmpty()
        if (passcode.isNotEmpty()) {
            input?.setText(passcode)
            // Places the cursor after the prefilled text.
            input?.setSelection(passcode.length)
        }
    }

    private fun submitText() {
        // If reading the text fails, an empty string is delivered instead.
        val text = try {
            input?.text?.toString().orEmpty()
        } catch (throwable: Exception) {
            throwable.printStackTrace()
            ""
        }
        deliverResult(text)
    }

    @SuppressLint("CheckResult")
    private fun deliverResult(text: String) {
        resultCallback?.invoke(text)
        // The callback is cleared before dismissAllowingStateLoss() so that a later onDismiss cannot report "" after the
        // real result.
        resultCallback = null
        dismissAllowingStateLoss()
    }

    fun setResultCallback(callback: ((String) -> Unit)?) {
        resultCallback = callback
    }

    companion object {
        @JvmStatic
        fun show(
            manager: FragmentManager?,
            passcode: String,
            callback: (String) -> Unit,
        ) {
            // With a null manager or already-saved state, nothing is shown and the callback is
            // never invoked; showing after state is saved would make the fragment commit throw
            // IllegalStateException.
            val currentFragmentManager = manager ?: return
            if (currentFragmentManager.isStateSaved) {
                return
            }
            CreateChirpEditTopicFragment().also { fragment ->
                fragment.setResultCallback(callback)
                fragment.arguments = Bundle().apply {
                    putString(EXTRA_PASSCODE, passcode)
                }
                fragment.show(currentFragmentManager, TAG)
            }
        }

        private const val TAG = "CreateChirpEditTopicFragment"
        private const val EXTRA_PASSCODE = "passcode"
    }
}
