package app.pay

import android.content.Context
import androidx.fragment.app.Fragment
import com.velbeno.gateway.pay.api.PayCallback
import com.velbeno.gateway.pay.api.PayManager

/**
 * Pays the room's prepaid recharge orders through the pay SDK and keeps the orders that are still
 * open, by their trade number, until their payment fails or is cancelled.
 */
object PrepayManager {
    private val openOrders = HashSet<String>()

    @JvmStatic
    fun startPay(
        context: Context,
        merchantId: String?,
        outTradeNo: String?,
        ext: String?,
        fragment: Fragment?,
        callback: PayCallback
    ) {
        outTradeNo?.let { openOrders.add(it) }
        PayManager.getInstance().startKspayOrderPrepay(context, merchantId, outTradeNo, callback, ext, fragment)
    }

    @JvmStatic
    fun clearOrder(outTradeNo: String?) {
        openOrders.remove(outTradeNo)
    }
}
