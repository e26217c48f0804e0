/*
 * Reacts to the outcome of a VIP purchase payment with a toast for success, failure and cancel,
 * while an unknown outcome does nothing. On success it broadcasts a payment event flagged as a VIP
 * purchase and has the view model close the page through the weak reference. On failure it logs
 * the result's code and provider with the page's source.
 */
package com.kwai.sun.hisense.ui.vip.viewmodel

import analytics.AnalyticsLogger
import com.zalmevik.feature.api.ktv.event.PaymentSuccessEvent
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.sun.hisense.ui.vip.BuyVipFragment
import com.velbeno.gateway.pay.api.PayCallback
import com.velbeno.gateway.pay.params.PayResult
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.EventBus

class BuyVipPayCallback(private val model: BuyVipViewModel, private val reference: WeakReference<BuyVipFragment>) :
    PayCallback {
    override fun onPaySuccess(payResult: PayResult) {
        ToastUtil.showToast("支付成功")
        val ev = PaymentSuccessEvent(System.currentTimeMillis())
        ev.isBuyVip = true
        // BuyVipViewModel subscribes to this event, so posting it also makes that model reload the
        // charge list.
        EventBus.getDefault().post(ev)
        model.closeFragment(reference)
    }

    override fun onPayFailure(payResult: PayResult) {
        ToastUtil.showToast("支付失败")
        AnalyticsLogger.logPayFailure(model.from, payResult.mCode, payResult.mProvider)
    }

    override fun onPayCancel(payResult: PayResult) {
        ToastUtil.showToast("支付取消")
    }

    override fun onPayUnknown(payResult: PayResult) {
    }
}
