/*
 * Shows a full-width translucent dialog for turning gold into diamonds that the back key and
 * outside taps cannot close, and reports which button was pressed through an Int callback. Callers
 * construct it with the callback, chain updateAmountAndTips to fill in the amount and tips, and
 * then show it.
 */
package com.kwai.hisense.live.module.room.gift.send.ui

import android.app.Dialog
import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.kwai.sun.hisense.R

/**
 * 金币转钻石对话框
 */
class GoldTransDiamondDialog(
    ctx: Context,
    callback: (gold: Int) -> Unit
) : Dialog(ctx, R.style.Theme_Dialog_Translucent) {

    private val textGoldTransDiamondAmount: TextView by lazy {
        findViewById<TextView>(R.id.text_gold_trans_diamond_amount)
    }

    private val textGoldTransDiamondTips: TextView by lazy {
        findViewById<TextView>(R.id.text_gold_trans_diamond_tips)
    }

    private val tvGoldTransDiamondOk: TextView by lazy {
        findViewById<TextView>(R.id.tv_gold_trans_diamond_ok)
    }

    private val tvGoldTransDiamondCharge: TextView by lazy {
        findViewById<TextView>(R.id.tv_gold_trans_diamond_charge)
    }

    private val tvGoldTransDiamondClose: ImageView by lazy {
        findViewById<ImageView>(R.id.tv_gold_trans_diamond_close)
    }

    companion object {}

    /**
     * The layout must be set before the listeners are attached, because each lazy view property
     * runs findViewById on first access and would find nothing without the content view.
     */
    init {
        setContentView(R.layout.ktv_dialog_gold_trans_diamond)
        // 确认按钮回调 0，充值按钮回调 1，关闭按钮只关闭对话框
        tvGoldTransDiamondOk.setOnClickListener {
            callback.invoke(0)
            dismiss()
        }
        tvGoldTransDiamondCharge.setOnClickListener {
            callback.invoke(1)
            dismiss()
        }
        tvGoldTransDiamondClose.setOnClickListener {
            dismiss()
        }
        setCancelable(false)
    }

    /**
     * The amount is always overwritten, but an empty tips string leaves the earlier or layout text
     * in place; returning this allows chaining, e.g. updateAmountAndTips(100, "").show().
     */
    fun updateAmountAndTips(amount: Int, tips: String): GoldTransDiamondDialog {
        textGoldTransDiamondAmount.text = amount.toString()
        if (tips.isNotEmpty()) {
            textGoldTransDiamondTips.text = tips
        }
        return this
    }

    override fun onStart() {
        super.onStart()
        // The size is set in onStart, once the window exists, so the dialog fills the width and
        // wraps its height.
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            tvGoldTransDiamondOk.requestLayout()
        }
    }

}
