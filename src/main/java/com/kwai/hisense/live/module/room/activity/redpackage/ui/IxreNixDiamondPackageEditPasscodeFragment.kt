/*
 * Shows a bottom dialog where the user edits a passcode and gets it back through a callback. show
 * creates the fragment, puts the starting passcode in its arguments and attaches the callback.
 * onCreateView wires up the input and the confirm view, onViewCreated restores the starting text,
 * and onStart sizes the window and focuses the input. The confirm view is enabled only while the
 * trimmed text is 2 to 10 characters long, and both a confirm click and the keyboard's send action
 * lead to submitPasscode. Most methods first ask PatchProxy and return its result instead of
 * running their body when it handled the call.
 */
package com.kwai.hisense.live.module.room.activity.redpackage.ui

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView

import androidx.fragment.app.FragmentManager

import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R

import kotlin.jvm.JvmStatic

import app.util6.ClickThrottle

/**
 * 编辑口令对话框
 */
class IxreNixDiamondPackageEditPasscodeFragment : BaseDialogFragment() {

    /**
     * Input and confirm views are looked up in onCreateView and stay null before that, so every
     * use goes through a safe call.
     */
    private var passcodeInput: EditText? = null
    private var confirmView: TextView? = null
    /**
     * Receives the result. submitPasscode clears it so that onDismiss, which runs afterwards, does
     * not also send an empty string.
     */
    private var callback: ((String) -> Unit)? = null

    companion object DialogLauncher {
        const val TAG = "EditGiftCountFragment"
        /**
         * Handles the input's keyboard actions. The send action is always consumed by returning
         * true, but it submits only when the confirm view is enabled, so send on a 1-character
         * entry does nothing. Other actions return false and keep their default handling.
         */
        private fun onEditorAction(
            fragment: IxreNixDiamondPackageEditPasscodeFragment,
            v: TextView,
            actionId: Int,
            event: KeyEvent?
        ): Boolean {
            // When PatchProxy supports this method and returns anything other than the
            // PatchProxyResult class marker, that value is the answer and the body is skipped.
            if (PatchProxy.isSupport2(IxreNixDiamondPackageEditPasscodeFragment::class.java, "9")) {
                val r =
                    PatchProxy.applyFourRefsWithListener(
                        fragment,
                        v,
                        actionId,
                        event,
                        null,
                        IxreNixDiamondPackageEditPasscodeFragment::class.java,
                        "9"
                    )
                if (r != PatchProxyResult::class.java) {
                    return r as Boolean
                }
            }
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                if (fragment.confirmView?.isEnabled == true) {
                    fragment.submitPasscode()
                }
                PatchProxy.onMethodExit(IxreNixDiamondPackageEditPasscodeFragment::class.java, "9")
                return true
            }
            PatchProxy.onMethodExit(IxreNixDiamondPackageEditPasscodeFragment::class.java, "9")
            return false
        }

        /**
         * Runs the same submit as the send action. A click that ClickThrottle judges too soon
         * after the previous one is ignored.
         */
        private fun onConfirmClick(
            fragment: IxreNixDiamondPackageEditPasscodeFragment,
            v: View
        ) {
            if (PatchProxy.applyVoidTwoRefsWithListener(
                    fragment,
                    v,
                    null,
                    IxreNixDiamondPackageEditPasscodeFragment::class.java,
                    "10"
                )
            ) {
                return
            }
            if (ClickThrottle.isFastClick()) {
                PatchProxy.onMethodExit(IxreNixDiamondPackageEditPasscodeFragment::class.java, "10")
                return
            }
            fragment.submitPasscode()
            PatchProxy.onMethodExit(IxreNixDiamondPackageEditPasscodeFragment::class.java, "10")
        }

        /**
         * Gives the input focus. It is called from a post in onStart, so it runs after the dialog
         * view is attached.
         */
        private fun focusPasscodeInput(fragment: IxreNixDiamondPackageEditPasscodeFragment) {
            if (PatchProxy.applyVoidOneRefsWithListener(
                    fragment,
                    null,
                    IxreNixDiamondPackageEditPasscodeFragment::class.java,
                    "11"
                )
            ) {
                return
            }
            fragment.passcodeInput?.requestFocus()
            PatchProxy.onMethodExit(IxreNixDiamondPackageEditPasscodeFragment::class.java, "11")
        }

        /**
         * Entry point for callers. JvmStatic lets Java call it as a static method of the class.
         */
        @JvmStatic
        fun show(manager: FragmentManager?, passcode: String, callback: (String) -> Unit) {
            if (PatchProxy.applyVoidThreeRefs(manager, passcode, callback, this, DialogLauncher::class.java, "1")) {
                return
            }
            // When manager is null or its state is saved, nothing is shown and the callback is never
            // invoked.
            if (manager != null && !manager.isStateSaved) {
                val fragment = IxreNixDiamondPackageEditPasscodeFragment()
                fragment.setCallback(callback)
                val args = Bundle()
                // The starting passcode travels in the arguments Bundle and is read back by
                // restorePasscode, while the callback is held only in a field.
                args.putString("passcode", passcode)
                fragment.arguments = args
                fragment.show(manager, TAG)
            }
        }
    }

    /**
     * 输入完口令之后的回调，若是取消或关闭弹窗，回调传递空字符串
     */
    fun setCallback(callback: ((String) -> Unit)?) {
        this.callback = callback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.applyVoidOneRefs(savedInstanceState, this, IxreNixDiamondPackageEditPasscodeFragment::class.java, "1")) {
            return
        }
        super.onCreate(savedInstanceState)
        // Applies the translucent dialog theme, which onCreateDialog passes on through theme.
        setStyle(STYLE_NORMAL, R.style.Theme_Dialog_Translucent)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val r =
            PatchProxy.applyOneRefs(savedInstanceState, this, IxreNixDiamondPackageEditPasscodeFragment::class.java, "2")
        if (r != PatchProxyResult::class.java) {
            return r as Dialog
        }
        // This Dialog's dismiss hides the soft keyboard from the input first, so the keyboard that
        // onStart forces visible does not stay up after the dialog is gone.
        return object : Dialog(requireContext(), theme) {
            override fun dismiss() {
                if (PatchProxy.applyVoid(null, this, javaClass, "1")) {
                    return
                }
                passcodeInput?.let { UiStringUtils.hideKeyboard(it) }
                super.dismiss()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val r =
            PatchProxy.applyThreeRefs(
                inflater,
                container,
                savedInstanceState,
                this,
                IxreNixDiamondPackageEditPasscodeFragment::class.java,
                "3"
            )
        if (r != PatchProxyResult::class.java) {
            return r as View
        }
        val view: View = inflater.inflate(
            R.layout.ktv_fragment_room_diamond_package_edit_passcode,
            container,
            false
        )
        passcodeInput = view.findViewById(R.id.et_input)
        confirmView = view.findViewById(R.id.tv_send)

        passcodeInput?.setOnEditorActionListener { v, actionId, event ->
            onEditorAction(this, v, actionId, event)
        }
        passcodeInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                if (PatchProxy.isSupport(javaClass)
                    && PatchProxy.applyVoidFourRefs(s, start, count, after, this, javaClass, "1")
                ) {
                    return
                }
            }

            @SuppressLint("SetTextI18n")
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (PatchProxy.isSupport(javaClass)
                    && PatchProxy.applyVoidFourRefs(s, start, before, count, this, javaClass, "2")
                ) {
                    return
                }
                // The check reads the trimmed text from the input rather than s. For example, " a
                // " trims to 1 character and disables confirm, "abcd" enables it, and 11
                // characters disable it again.
                val input = passcodeInput?.text.toString().trim()
                val length = input.length
                confirmView?.isEnabled =
                    length >= 2 && length < 11
            }

            override fun afterTextChanged(s: Editable) {
                if (PatchProxy.applyVoidOneRefs(s, this, javaClass, "3")) {
                    return
                }
            }
        })
        confirmView?.setOnClickListener { v -> onConfirmClick(this, v) }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (PatchProxy.applyVoidTwoRefs(view, savedInstanceState, this, IxreNixDiamondPackageEditPasscodeFragment::class.java, "4")) {
            return
        }
        super.onViewCreated(view, savedInstanceState)
        restorePasscode()
    }

    /**
     * Resets confirm to disabled, then puts the argument passcode into the input. setText fires
     * the text watcher, which re-enables confirm when the restored text has 2 to 10 trimmed
     * characters, so the disable must come first. An empty or missing passcode leaves the input as
     * it is and confirm disabled.
     */
    fun restorePasscode() {
        if (PatchProxy.applyVoid(null, this, IxreNixDiamondPackageEditPasscodeFragment::class.java, "5")) {
            return
        }
        confirmView?.isEnabled = false
        val passcode = arguments?.getString("passcode") ?: ""
        if (passcode.isNotEmpty()) {
            passcodeInput?.setText(passcode)
            // Places the cursor after the restored text, for example at 4 for "abcd".
            passcodeInput?.setSelection(passcode.length)
        }
    }

    override fun onStart() {
        if (PatchProxy.applyVoid(null, this, IxreNixDiamondPackageEditPasscodeFragment::class.java, "6")) {
            return
        }
        super.onStart()
        // Makes the window full width, anchored to the bottom of the screen and transparent behind
        // the layout, and asks for the soft keyboard to be shown.
        dialog?.window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawableResource(android.R.color.transparent)
            setGravity(Gravity.BOTTOM)
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        }
        // Focus is requested on a later pass of the input's message queue, after the window
        // settings above have been applied.
        passcodeInput?.post {
            focusPasscodeInput(this)
        }
    }

    /**
     * Sends the input text to the callback as typed, without the trim used by the length check,
     * then clears the callback and dismisses. dismissAllowingStateLoss lets the dialog close even
     * after the state has been saved.
     */
    fun submitPasscode() {
        if (PatchProxy.applyVoid(null, this, IxreNixDiamondPackageEditPasscodeFragment::class.java, "7")) {
            return
        }
        // If reading the text throws, the stack trace is printed and an empty string is sent
        // instead.
        val passcode = try {
            passcodeInput?.text?.toString() ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        callback?.invoke(passcode)
        // 清空回调，关闭弹窗时不再回调空字符串
        callback = null
        dismissAllowingStateLoss()
    }

    /**
     * Runs for every close, including a submit. It reports an empty string only when
     * submitPasscode has not already cleared the callback.
     */
    override fun onDismiss(dialog: DialogInterface) {
        if (PatchProxy.applyVoidOneRefs(dialog, this, IxreNixDiamondPackageEditPasscodeFragment::class.java, "8")) {
            return
        }
        super.onDismiss(dialog)
        // 关闭弹窗时回调空字符串
        callback?.invoke("")
    }
}
