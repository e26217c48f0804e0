/*
 * Shows a bottom-anchored dialog where the user types a diamond amount, enables sending only while
 * the number lies inside a min–max range, and reports the chosen number through a callback. The
 * companion show builds the fragment, sets the callback directly and passes amount, min and max as
 * arguments; onViewCreated then loads them into the range and the input field. Text edits clamp
 * values above the maximum. submit hands the parsed number to the callback, clears it and
 * dismisses, while a dismissal with the callback still set reports 0.
 */
package com.kwai.hisense.live.module.room.activity.redpackage.ui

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
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R
import app.util6.ClickThrottle

class IxreNixDiamondPackageEditAmountFragment : BaseDialogFragment() {
    private var editText: EditText? = null
    private var sendView: TextView? = null
    /**
     * Result sink kept only in a field, not in the arguments, so a fragment recreated by the
     * system starts with no callback.
     */
    private var callback: ((giftCount: Int) -> Unit)? = null
    /**
     * Defaults that stay in force when the arguments give zero or a negative min or max.
     */
    private var minAmount = 100
    private var maxAmount = 100000

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Hides the soft keyboard on every dismissal path before the dialog closes, so it does not
        // stay on screen.
        return object : Dialog(requireContext(), theme) {
            override fun dismiss() {
                editText?.let { UiStringUtils.hideKeyboard(it) }
                super.dismiss()
            }
        }
    }

    companion object {
        const val TAG = "EditGiftCountFragment"

        @JvmStatic
        fun show(
            fragmentManager: FragmentManager?,
            amount: Int,
            min: Int,
            max: Int,
            callback: ((giftCount: Int) -> Unit)
        ) {
            // Skips showing when there is no manager or its state is already saved, because
            // committing the show transaction then would throw.
            if (fragmentManager == null || fragmentManager.isStateSaved) {
                return
            }
            val fragment = IxreNixDiamondPackageEditAmountFragment()
            fragment.setCallback(callback)

            val bundle = Bundle()
            bundle.putInt("amount", amount)
            bundle.putInt("min", min)
            bundle.putInt("max", max)
            fragment.arguments = bundle
            fragment.show(fragmentManager, TAG)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The translucent theme set here is the one onCreateDialog later reads through theme.
        setStyle(STYLE_NORMAL, R.style.Theme_Dialog_Translucent)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.ktv_fragment_room_diamond_package_edit_amount, container, false)
        editText = view.findViewById(R.id.et_input)
        sendView = view.findViewById(R.id.tv_send)

        editText?.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                // The keyboard's send key submits only while the button is enabled, meaning the
                // text is an in-range number, yet it consumes the action either way.
                if (sendView?.isEnabled == true) {
                    submit()
                }
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
        editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            @SuppressLint("SetTextI18n")
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val content = editText?.text.toString().trim()
                // Text too long for an Int makes toInt throw, so send is disabled.
                try {
                    if (content.isEmpty()) {
                        sendView?.isEnabled = false
                        return
                    }
                    sendView?.apply {
                        // With the range 100..100000, "50" disables send and "500" enables it.
                        isEnabled = content.toInt() in minAmount..maxAmount
                    }
                    // Typing 150000 replaces the text with "100000", moves the cursor to the end
                    // and enables send; setText re-enters this listener, which then sees an
                    // in-range value.
                    if (content.toInt() > maxAmount) {
                        editText?.setText(maxAmount.toString())
                        editText?.setSelection(maxAmount.toString().length)
                        sendView?.isEnabled = true
                    }
                } catch (e: Exception) {
                    sendView?.isEnabled = false
                    e.printStackTrace()
                }
            }

            override fun afterTextChanged(s: Editable) {

            }
        })
        sendView?.setOnClickListener {
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            submit()
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyArguments()
    }

    fun applyArguments() {
        sendView?.isEnabled = false
        // Missing arguments read as 0, which keeps the default range and leaves the field empty.
        val amount = arguments?.getInt("amount", 0)?: 0
        val min = arguments?.getInt("min", 0)?: 0
        val max = arguments?.getInt("max", 0)?: 0
        if (min > 0) {
            minAmount = min
        }
        if (max > 0) {
            maxAmount = max
        }
        if (amount > 0) {
            editText?.setText(amount.toString())
            editText?.setSelection(amount.toString().length)
        }
        // The hint shows the active range.
        editText?.hint = "自定义范围${minAmount}～${maxAmount}钻石"
    }

    /**
     * 发送数据，关闭窗口
     */
    fun submit() {
        // Stays 1 when the text cannot be parsed as an Int.
        var giftCount = 1
        try {
            giftCount = editText?.text?.toString()?.toInt()?: 1
        } catch (e: Exception) {
            e.printStackTrace()
        }
        callback?.invoke(giftCount)
        // Clearing before dismissing keeps onDismiss from also reporting 0 after a real submit.
        callback = null
        dismissAllowingStateLoss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs for a back press, an outside tap or any other close without submit, reporting 0 to
        // the caller.
        callback?.invoke(0)
    }

    fun setCallback(callback: ((giftCount: Int) -> Unit)?) {
        this.callback = callback
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        window?.apply {
            // Full width, content height, pinned to the bottom over a transparent background, with
            // the keyboard forced visible.
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawableResource(android.R.color.transparent)
            setGravity(Gravity.BOTTOM)
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        }
        // Posting delays the focus request until the view is attached, so the field receives focus
        // for typing.
        editText?.post {
            editText?.requestFocus()
        }
    }

}
