/*
 * Shows a bottom-pinned, full-width dialog that collects one line of text and passes it to a
 * callback. The companion's show() creates the fragment, stores the prefill text in its arguments
 * and sets the listener on the instance; the listener is kept only in a field, not in the
 * arguments. onCreate picks the translucent style, onViewCreated prefills the field and wires the
 * send paths, and onStart sizes the window and raises the keyboard. Both send paths end in
 * deliverResult, which calls the listener and then dismisses; the dismiss override hides the
 * keyboard.
 */
package com.zalmevik.component.krn.module.input

import android.annotation.SuppressLint
import android.app.Dialog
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
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.sun.hisense.R
import app.ui.util.dpToPxRoundedInt
import app.util6.ClickThrottle

/**
 * Bottom input dialog that hands the entered text to a listener.
 */
internal class KrnInputDialogFragment : BaseDialogFragment() {

    /**
     * requireView() throws until onCreateView has returned, so these lazy views may only be
     * touched from onViewCreated onward; each caches the first view it finds.
     */
    private val editText by lazy { requireView().findViewById<EditText>(R.id.edit_input) }
    private val sendView by lazy { requireView().findViewById<TextView>(R.id.text_send) }

    private var inputListener: ((String) -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The theme passed here is the style set in onCreate. Every dismiss() on this dialog,
        // including the one in deliverResult, hides the keyboard before closing.
        val dialog = object : Dialog(requireContext(), theme) {
            override fun dismiss() {
                UiStringUtils.hideKeyboard(editText)
                super.dismiss()
            }
        }
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // To force change dialog's theme, we need to set the style here
        // Otherwise, the dialog will use the default fragment dialog theme
        val theme = R.style.Theme_Dialog_Translucent
        // This has to run before onCreateDialog, which reads the theme when it builds the dialog.
        setStyle(STYLE_NORMAL, theme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.krn_dialog_input, container, false).also {
            applyArguments(arguments)
        }
    }

    private fun applyArguments(arguments: Bundle?) = Unit

    override fun onStart() {
        super.onStart()

        // Full-width window, 64dp high, pinned to the bottom with the keyboard shown.
        dialog?.apply {
            window?.let {
                it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, 64.dpToPxRoundedInt)
                it.setBackgroundDrawableResource(android.R.color.transparent)
                it.setGravity(Gravity.BOTTOM)
                it.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
            }
        }

        // post defers focus and the keyboard request until the queued layout work has run and the
        // view is attached.
        editText.post {
            editText.requestFocus()
            UiStringUtils.showKeyboard(editText)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    @SuppressLint("SetTextI18n")
    private fun setupViews() {
        // Places the cursor at the end, so "abc" leaves the selection at 3. If the arguments or
        // the key are missing, the field starts empty.
        arguments?.getString(KEY_TEXT)?.let { text ->
            editText.setText(text)
            editText.setSelection(text.length)
        }
        // Returning true consumes the send action even for empty text, so the send key does
        // nothing then. Whitespace-only text such as " " is not empty and is submitted.
        editText.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                if (!TextUtils.isEmpty(editText.text.toString())) {
                    submitInput()
                }

                return@OnEditorActionListener true
            }

            false
        })

        // This watcher is added after the prefill, so prefilled text does not update the send
        // button; its first visibility comes from the layout.
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                sendView.isVisible = !TextUtils.isEmpty(editText.text.toString())
            }

            override fun afterTextChanged(s: Editable) {}
        })

        sendView.setOnClickListener {
            // Taps that come too close after an earlier one are dropped.
            if (ClickThrottle.isShortInterval()) {
                return@setOnClickListener
            }

            if (sendView.isEnabled) {
                submitInput()
            }
        }
    }

    private fun submitInput() {
        deliverResult(editText.text?.toString())
    }

    private fun deliverResult(text: String?) {
        // A null text becomes "". The dialog is dismissed even when no listener is set.
        val result = text ?: ""
        inputListener?.invoke(result)

        dismiss()
    }

    fun setInputListener(listener: ((String) -> Unit)?) {
        inputListener = listener
    }

    companion object Launcher {
        const val TAG = "KrnInputDialogFragment"
        const val KEY_TEXT = "text"

        @JvmStatic
        fun show(
            manager: FragmentManager?,
            existingText: String?,
            inputListener: ((String) -> Unit),
        ) {
            // A null manager or a manager whose state is saved means nothing is shown and the listener is
            // never called.
            if (manager?.isStateSaved == false) {
                val fragment = KrnInputDialogFragment()
                // Set arguments
                fragment.arguments = Bundle().apply {
                    // A null existingText is stored as null, which the field treats as no prefill.
                    putString(KEY_TEXT, existingText)
                }

                fragment.setInputListener(inputListener)
                fragment.show(manager, TAG)
            }
        }
    }
}
