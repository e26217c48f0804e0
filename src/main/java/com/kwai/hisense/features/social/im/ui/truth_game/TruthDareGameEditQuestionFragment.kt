/*
 * Shows a bottom-docked input dialog where the user types a question, then passes the text back
 * through a one-shot callback. show() creates the fragment, stores the callback and puts the
 * starting text in the arguments. initInput then fills the EditText after onCreateView has
 * attached the listeners. A text watcher enables the send button only for trimmed text of 1 to 50
 * characters. Both the send button and the keyboard's send action go through submitText, which
 * calls the callback once, clears it and dismisses. Any other dismissal, such as cancelling,
 * reaches onDismiss while the callback is still set and delivers an empty string. Each method
 * first asks PatchProxy, and when it returns anything other than the PatchProxyResult class, that
 * value or early return replaces the method's own logic.
 */
package com.kwai.hisense.features.social.im.ui.truth_game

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
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R
import app.util6.ClickThrottle

class TruthDareGameEditQuestionFragment : BaseDialogFragment() {
    private var editText: EditText? = null

    private var sendView: TextView? = null

    private var callback: ((text: String) -> Unit)? = null

    fun setCallback(callback: ((text: String) -> Unit)?) {
        this.callback = callback
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val result = PatchProxy.applyOneRefs(savedInstanceState, this, TruthDareGameEditQuestionFragment::class.java, "2")
        if (result != PatchProxyResult::class.java) {
            return result as Dialog
        }
        // A custom Dialog subclass hides the soft keyboard from the EditText before every dismiss
        // path closes the window.
        return object : Dialog(requireContext(), theme) {
            override fun dismiss() {
                if (PatchProxy.applyVoid(null, this, javaClass, "1")) {
                    return
                }
                editText?.let {
                    UiStringUtils.hideKeyboard(it)
                }
                super.dismiss()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.applyVoidOneRefs(savedInstanceState, this, TruthDareGameEditQuestionFragment::class.java, "1")) {
            return
        }

        super.onCreate(savedInstanceState)
        // setStyle must run here, before onCreateDialog reads theme, for the translucent style to
        // reach the dialog.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Theme_Dialog_Translucent)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val result = PatchProxy.applyThreeRefs(
            inflater, container, savedInstanceState, this,
            TruthDareGameEditQuestionFragment::class.java, "3"
        )
        if (result != PatchProxyResult::class.java) {
            return result as View?
        }
        val rootView = inflater.inflate(R.layout.im_fragment_truth_dare_game_edit_question, container, false)

        editText = rootView.findViewById(R.id.et_input)
        sendView = rootView.findViewById(R.id.tv_send)

        editText?.setOnEditorActionListener { view, actionId, event ->
            if (PatchProxy.isSupport2(TruthDareGameEditQuestionFragment::class.java, "9")) {
                val patched = PatchProxy.applyFourRefsWithListener(
                    this, view, actionId, event, null,
                    TruthDareGameEditQuestionFragment::class.java, "9"
                )
                if (patched != PatchProxyResult::class.java) {
                    return@setOnEditorActionListener patched as Boolean
                }
            }
            // The keyboard's send key only submits while the send button is enabled, so it follows
            // the same 1 to 50 character rule as a tap. It returns true to consume the action;
            // other actions return false and keep default handling.
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                sendView?.let {
                    if (it.isEnabled) {
                        submitText()
                    }
                }

                PatchProxy.onMethodExit(TruthDareGameEditQuestionFragment::class.java, "9")
                return@setOnEditorActionListener true
            }

            PatchProxy.onMethodExit(TruthDareGameEditQuestionFragment::class.java, "9")
            return@setOnEditorActionListener false
        }

        editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                if (PatchProxy.isSupport(javaClass) &&
                    PatchProxy.applyVoidFourRefs(s, start, count, after, this, javaClass, "1")
                ) {
                    return
                }
            }

            @SuppressLint("SetTextI18n")
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (PatchProxy.isSupport(javaClass) &&
                    PatchProxy.applyVoidFourRefs(s, start, before, count, this, javaClass, "2")
                ) {
                    return
                }
                // Length is measured after trim: "  hi  " counts as 2 and enables sending, while
                // blank input or 51 characters disables it. The text submitted is still untrimmed.
                val text = editText?.text.toString().trim()
                sendView?.isEnabled = text.length in 1..50
            }

            override fun afterTextChanged(s: Editable) {
                if (PatchProxy.applyVoidOneRefs(s, this, javaClass, "3")) {
                    return
                }
            }
        })

        sendView?.setOnClickListener {
            if (PatchProxy.applyVoidTwoRefsWithListener(this, it, null, TruthDareGameEditQuestionFragment::class.java, "10")) {
                return@setOnClickListener
            }
            // Taps that ClickThrottle reports as too close together are dropped, so one burst
            // cannot submit twice.
            if (ClickThrottle.isShortInterval()) {
                PatchProxy.onMethodExit(TruthDareGameEditQuestionFragment::class.java, "10")
                return@setOnClickListener
            }
            submitText()
            PatchProxy.onMethodExit(TruthDareGameEditQuestionFragment::class.java, "10")
        }

        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (PatchProxy.applyVoidTwoRefs(view, savedInstanceState, this, TruthDareGameEditQuestionFragment::class.java, "4")) {
            return
        }
        super.onViewCreated(view, savedInstanceState)
        initInput()
    }

    /**
     * Disables sending first, then setText with the passed text fires onTextChanged, which
     * re-enables the button when that text meets the length rule. This works because the watcher
     * was attached earlier, in onCreateView.
     */
    fun initInput() {
        if (PatchProxy.applyVoid(null, this, TruthDareGameEditQuestionFragment::class.java, "5")) {
            return
        }
        sendView?.isEnabled = false
        val text = arguments?.getString("passcode") ?: ""
        if (text.isNotEmpty()) {
            editText?.setText(text)
            editText?.setSelection(text.length)
        }
    }

    override fun onStart() {
        if (PatchProxy.applyVoid(null, this, TruthDareGameEditQuestionFragment::class.java, "6")) {
            return
        }
        super.onStart()
        // Full width, docked to the bottom, transparent background, with the keyboard forced
        // visible while the dialog shows.
        dialog?.window?.apply {
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawableResource(android.R.color.transparent)
            setGravity(Gravity.BOTTOM)
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        }

        // Focus is requested in a posted task so it runs after the dialog window is attached and
        // shown.
        editText?.post {
            if (PatchProxy.applyVoidOneRefsWithListener(this, null, TruthDareGameEditQuestionFragment::class.java, "11")) {
                return@post
            }
            editText?.requestFocus()
            PatchProxy.onMethodExit(TruthDareGameEditQuestionFragment::class.java, "11")
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        if (PatchProxy.applyVoidOneRefs(dialog, this, TruthDareGameEditQuestionFragment::class.java, "8")) {
            return
        }
        super.onDismiss(dialog)
        // After submitText the callback is already null, so this empty-string call only happens
        // when the dialog closes without a submit.
        callback?.invoke("")
    }

    fun submitText() {
        if (PatchProxy.applyVoid(null, this, TruthDareGameEditQuestionFragment::class.java, "7")) {
            return
        }
        var text = ""
        try {
            text = editText?.text?.toString() ?: ""
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        // The callback is cleared after its call so the dismiss that follows does not report an
        // empty string as well.
        callback?.invoke(text)
        callback = null
        dismiss()
    }

    companion object {
        const val TAG = "EditGiftCountFragment"

        @JvmStatic
        fun show(manager: FragmentManager?, passcode: String, callback: (text: String) -> Unit) {
            if (PatchProxy.applyVoidThreeRefs(manager, passcode, callback, this, Companion::class.java, "1")) {
                return
            }
            // Returns silently when there is no manager or its state is already saved, because
            // committing the dialog transaction after state save would throw.
            if (manager == null || manager.isStateSaved) return
            val dialogFragment = TruthDareGameEditQuestionFragment()
            dialogFragment.setCallback(callback)
            val bundle = Bundle()
            // The starting text travels in the arguments under "passcode", the key initInput reads
            // back.
            bundle.putString("passcode", passcode)
            dialogFragment.arguments = bundle
            dialogFragment.show(manager, TAG)
        }
    }
}
