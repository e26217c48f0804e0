/*
 * Shows a bottom dialog where the user types a top-up amount on an on-screen digit pad, sees how
 * many diamonds it buys, and hands the amount back through a callback. The static show copies the
 * initial amount, base diamonds, rule list and callback into fields. onViewCreated disables send,
 * wires the listeners and may prefill the input. Each digit or delete press edits the EditText,
 * whose TextWatcher recomputes rebateCount and the diamond total and toggles the send button.
 * Submitting reads the text, calls the callback with amount, rebateCount and baseDiamonds, then
 * dismisses, and most methods first let PatchProxy take over the call.
 */
package com.kwai.hisense.live.module.room.gift.send.ui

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

import com.zalmevik.feature.api.ktv.model.DiamondChargeInfoResponse
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R

import app.util6.AppContextHolder
import app.util6.ClickThrottle

class DiamondChargeEditAmountFragment : BaseDialogFragment() {

    companion object {
        const val TAG = "DiamondChargeEditAmountFragment"

        /**
         * Builds a new dialog each call and hands the inputs over through fields, while arguments
         * is set to an empty Bundle. resultCallback later receives the entered amount, the
         * computed rebate and baseGiftDiamond in that order.
         */
        @JvmStatic
        fun show(
            manager: FragmentManager?,
            amountFen: Long,
            baseGiftDiamond: Long,
            ruleList: List<DiamondChargeInfoResponse.RuleInfo>?,
            resultCallback: (Long, Long, Long) -> Unit
        ) {
            // When PatchProxy reports that it handled the call, nothing else in this method runs.
            if (PatchProxy.isSupport(DiamondChargeEditAmountFragment.Companion::class.java) && PatchProxy.applyVoid(
                    arrayOf<Any?>(manager, amountFen, baseGiftDiamond, ruleList, resultCallback),
                    this,
                    DiamondChargeEditAmountFragment.Companion::class.java,
                    "1"
                )
            ) {
                return
            }
            // Nothing is shown without a manager, or once its state is saved.
            if (manager == null || manager.isStateSaved) {
                return
            }
            val dialog = DiamondChargeEditAmountFragment()
            dialog.amountFen = amountFen
            dialog.baseDiamonds = baseGiftDiamond
            dialog.ruleList = ruleList
            dialog.resultCallback = resultCallback
            dialog.arguments = Bundle()
            dialog.showDialog(manager, TAG)
        }
    }

    /**
     * Initial amount. onViewCreated shows amountFen / 100 in the input only when it is above zero.
     */
    private var amountFen: Long = 0L
    /**
     * Added to the displayed total only while the entered amount is positive, and passed unchanged
     * to resultCallback.
     */
    private var baseDiamonds: Long = 0L
    /**
     * Rebate tiers. When the list is null or no entry matches, the rebate is 0.
     */
    private var ruleList: List<DiamondChargeInfoResponse.RuleInfo>? = null
    /**
     * Recomputed on every text change and read by submitAmount, so the submitted rebate matches
     * the last text the watcher saw.
     */
    private var rebateCount: Long = 0L
    /**
     * submitAmount sets this to null after calling it, so a later submit on the same instance
     * finds nothing to call.
     */
    private var resultCallback: ((Long, Long, Long) -> Unit)? = null

    /**
     * Each view is found through requireView on first use and cached afterwards. requireView
     * throws if the layout from onCreateView is not there yet or is already gone, so none of these
     * may be read outside that window.
     */
    private val editInput: Lazy<EditText> = lazy {
        requireView().findViewById(R.id.et_input)
    }

    private val chargeTitleView: Lazy<TextView> = lazy {
        requireView().findViewById(R.id.text_charge_title)
    }

    private val diamondCountView: Lazy<TextView> = lazy {
        requireView().findViewById(R.id.text_diamond_count)
    }

    private val diamondTitleView: Lazy<TextView> = lazy {
        requireView().findViewById(R.id.text_diamond_title)
    }

    private val diamondRealCountView: Lazy<TextView> = lazy {
        requireView().findViewById(R.id.text_diamond_real_count)
    }

    private val num1View: Lazy<TextView> = lazy {
        requireView().findViewById(R.id.text_num_1)
    }

    private val num2View: Lazy<TextView> = lazy {
        requireView().findViewById(R.id.text_num_2)
    }

    private val num3View: Lazy<TextView> = lazy {
        requireView().findViewById(R.id.text_num_3)
    }

    private val deleteView: Lazy<View> = lazy {
        requireView().findViewById(R.id.text_num_delete)
    }

    private val num4View: Lazy<TextView> = lazy {
        requireView().findViewById(R.id.text_num_4)
    }

    private val num5View: Lazy<TextView> = lazy {
        requireView().findViewById(R.id.text_num_5)
    }

    private val num6View: Lazy<TextView> = lazy {
        requireView().findViewById(R.id.text_num_6)
    }

    private val sendView: Lazy<TextView> = lazy {
        requireView().findViewById(R.id.tv_send)
    }

    private val num7View: Lazy<TextView> = lazy {
        requireView().findViewById(R.id.text_num_7)
    }

    private val num8View: Lazy<TextView> = lazy {
        requireView().findViewById(R.id.text_num_8)
    }

    private val num9View: Lazy<TextView> = lazy {
        requireView().findViewById(R.id.text_num_9)
    }

    private val num0View: Lazy<TextView> = lazy {
        requireView().findViewById(R.id.text_num_0)
    }

    /**
     * Each getter first asks PatchProxy and returns its result when it is anything other than the
     * PatchProxyResult class sentinel. Otherwise it returns the lazily found view.
     */
    fun getEditInput(): EditText {
        val proxyResult = PatchProxy.apply(null, this, DiamondChargeEditAmountFragment::class.java, "1")
        if (proxyResult != PatchProxyResult::class.java) {
            return proxyResult as EditText
        }
        return editInput.value
    }

    fun getBaseDiamonds(): Long {
        return baseDiamonds
    }

    fun getRebateCount(): Long {
        return rebateCount
    }

    fun getRuleList(): List<DiamondChargeInfoResponse.RuleInfo>? {
        return ruleList
    }

    fun getDiamondCountView(): TextView {
        val proxyResult = PatchProxy.apply(null, this, DiamondChargeEditAmountFragment::class.java, "3")
        if (proxyResult != PatchProxyResult::class.java) {
            return proxyResult as TextView
        }
        return diamondCountView.value
    }

    fun getNum1View(): TextView {
        val proxyResult = PatchProxy.apply(null, this, DiamondChargeEditAmountFragment::class.java, "6")
        if (proxyResult != PatchProxyResult::class.java) {
            return proxyResult as TextView
        }
        return num1View.value
    }

    fun getNum2View(): TextView {
        val proxyResult = PatchProxy.apply(null, this, DiamondChargeEditAmountFragment::class.java, "7")
        if (proxyResult != PatchProxyResult::class.java) {
            return proxyResult as TextView
        }
        return num2View.value
    }

    fun getNum3View(): TextView {
        val proxyResult = PatchProxy.apply(null, this, DiamondChargeEditAmountFragment::class.java, "8")
        if (proxyResult != PatchProxyResult::class.java) {
            return proxyResult as TextView
        }
        return num3View.value
    }

    fun getDeleteView(): View {
        val proxyResult = PatchProxy.apply(null, this, DiamondChargeEditAmountFragment::class.java, "9")
        if (proxyResult != PatchProxyResult::class.java) {
            return proxyResult as View
        }
        return deleteView.value
    }

    fun getNum4View(): TextView {
        val proxyResult = PatchProxy.apply(null, this, DiamondChargeEditAmountFragment::class.java, "10")
        if (proxyResult != PatchProxyResult::class.java) {
            return proxyResult as TextView
        }
        return num4View.value
    }

    fun getNum5View(): TextView {
        val proxyResult = PatchProxy.apply(null, this, DiamondChargeEditAmountFragment::class.java, "11")
        if (proxyResult != PatchProxyResult::class.java) {
            return proxyResult as TextView
        }
        return num5View.value
    }

    fun getNum6View(): TextView {
        val proxyResult = PatchProxy.apply(null, this, DiamondChargeEditAmountFragment::class.java, "12")
        if (proxyResult != PatchProxyResult::class.java) {
            return proxyResult as TextView
        }
        return num6View.value
    }

    fun getSendView(): TextView {
        val proxyResult = PatchProxy.apply(null, this, DiamondChargeEditAmountFragment::class.java, "13")
        if (proxyResult != PatchProxyResult::class.java) {
            return proxyResult as TextView
        }
        return sendView.value
    }

    fun getNum7View(): TextView {
        val proxyResult = PatchProxy.apply(null, this, DiamondChargeEditAmountFragment::class.java, "14")
        if (proxyResult != PatchProxyResult::class.java) {
            return proxyResult as TextView
        }
        return num7View.value
    }

    fun getNum8View(): TextView {
        val proxyResult = PatchProxy.apply(null, this, DiamondChargeEditAmountFragment::class.java, "15")
        if (proxyResult != PatchProxyResult::class.java) {
            return proxyResult as TextView
        }
        return num8View.value
    }

    fun getNum9View(): TextView {
        val proxyResult = PatchProxy.apply(null, this, DiamondChargeEditAmountFragment::class.java, "16")
        if (proxyResult != PatchProxyResult::class.java) {
            return proxyResult as TextView
        }
        return num9View.value
    }

    fun getNum0View(): TextView {
        val proxyResult = PatchProxy.apply(null, this, DiamondChargeEditAmountFragment::class.java, "17")
        if (proxyResult != PatchProxyResult::class.java) {
            return proxyResult as TextView
        }
        return num0View.value
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.applyVoidOneRefs(
                savedInstanceState,
                this,
                DiamondChargeEditAmountFragment::class.java,
                "18"
            )
        ) {
            return
        }
        super.onCreate(savedInstanceState)
        // The bottom full-screen style is applied here in onCreate, which runs before the dialog
        // is built in onCreateDialog.
        setDialogStyle(0, R.style.DialogFullScreenBottom)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val proxyResult = PatchProxy.applyOneRefs(savedInstanceState, this, DiamondChargeEditAmountFragment::class.java, "19")
        if (proxyResult != PatchProxyResult::class.java) {
            return proxyResult as Dialog
        }
        // This dialog subclass hides the keyboard for the input on every dismiss, including the
        // one triggered by submitAmount.
        return object : Dialog(requireContext(), theme) {
            override fun dismiss() {
                if (PatchProxy.applyVoid(null, this, javaClass, "1")) {
                    return
                }
                UiStringUtils.hideKeyboard(getEditInput())
                super.dismiss()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (PatchProxy.applyVoidTwoRefs(view, savedInstanceState, this, DiamondChargeEditAmountFragment::class.java, "21")) {
            return
        }
        super.onViewCreated(view, savedInstanceState)
        // Order matters here. Send is disabled first and the watcher is attached next, so the
        // prefill below passes through onTextChanged, which enables send and fills in the diamond
        // count.
        resetInputState()
        setupListeners()

        if (amountFen > 0) {
            // Integer division keeps whole units: amountFen 5000 shows "50" and 150 shows "1".
            getEditInput().setText((amountFen / 100).toString())
        }
    }

    private fun resetInputState() {
        if (PatchProxy.applyVoid(null, this, DiamondChargeEditAmountFragment::class.java, "22")) {
            return
        }
        // Send stays disabled and half transparent until the watcher sees non-empty text.
        getSendView().isEnabled = false
        getSendView().alpha = 0.5f
        getEditInput().hint = "输入充值金额"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val proxyResult = PatchProxy.applyThreeRefs(inflater, container, savedInstanceState, this, DiamondChargeEditAmountFragment::class.java, "20")
        if (proxyResult != PatchProxyResult::class.java) {
            return proxyResult as View?
        }
        return inflater.inflate(R.layout.ktv_fragment_diamond_charge_edit_amount, container, false)
    }

    private fun setupListeners() {
        if (PatchProxy.applyVoid(null, this, DiamondChargeEditAmountFragment::class.java, "23")) {
            return
        }
        // The input is not focusable, so text arrives only from the digit pad wired below. onStart
        // also keeps the soft keyboard hidden.
        getEditInput().isFocusable = false

        // The send action is consumed even when send is disabled, so the editor never applies its
        // default handling to it. Other actions return false and are left to the default.
        getEditInput().setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                if (getSendView().isEnabled) {
                    submitAmount()
                }
                true
            } else {
                false
            }
        }

        getEditInput().addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                if (PatchProxy.isSupport(javaClass) && PatchProxy.applyVoidFourRefs(
                        s,
                        start,
                        count,
                        after,
                        this,
                        javaClass,
                        "1"
                    )
                ) {
                    return
                }
            }

            @SuppressLint("SetTextI18n")
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (PatchProxy.isSupport(javaClass) && PatchProxy.applyVoidFourRefs(
                        s,
                        start,
                        before,
                        count,
                        this,
                        javaClass,
                        "2"
                    )
                ) {
                    return
                }
                // Reads the whole trimmed text rather than the changed slice s, so the result
                // always reflects the full current amount.
                val amountText = getEditInput().text.toString().trim()
                // Any exception while updating the views is printed and swallowed, so typing
                // carries on.
                try {
                    getSendView().isEnabled = amountText.isNotEmpty()
                    getSendView().alpha = if (getSendView().isEnabled) 1f else 0.5f
                    onAmountTextChanged(amountText)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            @SuppressLint("SetTextI18n")
            private fun onAmountTextChanged(amountText: String) {
                if (PatchProxy.applyVoidOneRefs(amountText, this, javaClass, "3")) {
                    return
                }
                // Empty or unparsable text counts as 0. That gives a total of 0 with no base
                // diamonds added.
                val tempYuan = (amountText.toLongOrNull() ?: 0L)
                // Ten diamonds per yuan
                val tempFen = tempYuan * 10
                // Last rule whose minimum (in fen) the entered amount reaches
                val rule = getRuleList()?.findLast { tempFen * 10 >= it.minRmbFen }
                // Example: text "50" gives tempFen 500, and a rule with rebatePercent 10 gives 10
                // * 500 / 100 = 50. Integer division drops fractions, so "7" with 3 percent gives
                // 3 * 70 / 100 = 2.
                rebateCount = if (rule != null) rule.rebatePercent * tempFen / 100 else 0
                // With "50" typed, a rebate of 50 and baseDiamonds 20, this shows 50 + 500 + 20 =
                // 570.
                getDiamondCountView().text = "${getRebateCount() + tempFen + (if (tempFen > 0) getBaseDiamonds() else 0L)}钻石"
                // Debug builds append the raw count and the rebate to the label.
                if (AppContextHolder.isDebuggable()) {
                    getDiamondCountView().append(" 测试包：$tempFen + 返${getRebateCount()}")
                }
            }

            override fun afterTextChanged(s: Editable) {
                if (PatchProxy.applyVoidOneRefs(
                        s,
                        this,
                        javaClass,
                        "4"
                    )
                ) {
                    return
                }
            }
        })

        // Taps that ClickThrottle reports as too close to the previous one are dropped before
        // submitAmount runs.
        getSendView().setOnClickListener {
            if (ClickThrottle.isShortInterval()) {
                return@setOnClickListener
            }
            submitAmount()
        }

        getNum1View().setOnClickListener {
            inputDigit(1)
        }
        getNum2View().setOnClickListener {
            inputDigit(2)
        }
        getNum3View().setOnClickListener {
            inputDigit(3)
        }
        getNum4View().setOnClickListener {
            inputDigit(4)
        }
        getNum5View().setOnClickListener {
            inputDigit(5)
        }
        getNum6View().setOnClickListener {
            inputDigit(6)
        }
        getNum7View().setOnClickListener {
            inputDigit(7)
        }
        getNum8View().setOnClickListener {
            inputDigit(8)
        }
        getNum9View().setOnClickListener {
            inputDigit(9)
        }
        getNum0View().setOnClickListener {
            inputDigit(0)
        }
        // -1 is the delete code handled by inputDigit.
        getDeleteView().setOnClickListener {
            inputDigit(-1)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun inputDigit(digit: Int) {
        if (PatchProxy.isSupport(DiamondChargeEditAmountFragment::class.java) && PatchProxy.applyVoidOneRefs(
                digit,
                this,
                DiamondChargeEditAmountFragment::class.java,
                "24"
            )
        ) {
            return
        }
        // Blocks a leading zero: pressing 0 on empty text does nothing, while 0 after other digits
        // is appended.
        if (getEditInput().text.isNullOrEmpty() && digit == 0) {
            return
        }
        // Delete removes the last character. On empty text it does nothing.
        if (digit == -1) {
            val length = getEditInput().text?.length ?: 0
            if (length > 0) {
                getEditInput().text?.delete(length - 1, length)
            }
            return
        }
        getEditInput().append("$digit")
        // Each append is followed by a clamp. For example, "50000" plus 1 gives 500001, which is
        // reset to "500000". Text is therefore at most six digits before any append, so the parsed
        // value always fits in an Int.
        val inputValue = (getEditInput().text?.toString()?.toIntOrNull() ?: 0)
        if (inputValue > 500_000) {
            getEditInput().setText("500000")
        }
    }

    override fun onStart() {
        if (PatchProxy.applyVoid(
                null,
                this,
                DiamondChargeEditAmountFragment::class.java,
                "25"
            )
        ) {
            return
        }
        super.onStart()
        // Makes the window full width with wrapped height, pinned to the bottom on a transparent
        // background, and keeps the soft keyboard hidden.
        dialog?.window?.run {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawableResource(android.R.color.transparent)
            this.setGravity(Gravity.BOTTOM)
            this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        }
    }

    private fun submitAmount() {
        if (PatchProxy.applyVoid(
                null,
                this,
                DiamondChargeEditAmountFragment::class.java,
                "26"
            )
        ) {
            return
        }
        // Falls back to 1 when the text does not parse as a Long, for example when it is empty.
        var tempAmountFen = 1L
        try {
            // The typed digits are passed to the callback as they are.
            tempAmountFen = getEditInput().text.toString().toLong()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        resultCallback?.invoke(tempAmountFen, rebateCount, baseDiamonds)
        // Cleared before dismiss, so a second submit through the send action or a tap finds null
        // and skips the call.
        resultCallback = null
        dismiss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        if (PatchProxy.applyVoidOneRefs(
                dialog,
                this,
                DiamondChargeEditAmountFragment::class.java,
                "27"
            )
        ) {
            return
        }
        super.onDismiss(dialog)
    }
}
