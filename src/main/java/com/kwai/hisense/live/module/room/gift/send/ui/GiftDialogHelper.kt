/*
 * Builds the two non-cancelable gift shop alert dialogs, one for diamonds and one for coins, and
 * reports analytics each time one is shown and each time a button is pressed. Each show method
 * wires its two buttons to the matching click handlers. Those handlers report the choice under the
 * "diamond" or "coin" category. The positive handlers then open the charge fragment or an app
 * feature schema.
 */
package com.kwai.hisense.live.module.room.gift.send.ui

import android.content.Context
import android.content.DialogInterface
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.bridge6.AppFeatureApi
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import service.ServiceLocator
import app.filter2.EventReporter

object GiftDialogHelper {

    fun onDiamondIKnowClick(di: DialogInterface, i: Int) {
        EventReporter.reportCoinNotEnoughPopup("diamond", "i_know")
    }

    fun onDiamondRechargeClick(fragmentManager: FragmentManager, from: String, di: DialogInterface, i: Int) {
        EventReporter.reportCoinNotEnoughPopup("diamond", "earn_money")
        LiveGiftShopChargeFragment.show(fragmentManager, from, true)
    }

    fun showDiamondNotEnoughDialog(context: Context, fragmentManager: FragmentManager, from: String) {
        AlertDialog.Builder(context)
            .setMessage("钻石不足，是否立即充值？")
            .setCancelable(false)
            .setNegativeButton("知道了") { di, i -> onDiamondIKnowClick(di, i) }
            .setPositiveButton("充值") { di, i -> onDiamondRechargeClick(fragmentManager, from, di, i) }
            .show()
        // The lite popup report runs once per showing, right after show() returns, not once per
        // click.
        EventReporter.reportCoinNotEnoughPopupLite("diamond")
    }

    fun onCoinIKnowClick(di: DialogInterface, i: Int) {
        EventReporter.reportCoinNotEnoughPopup("coin", "i_know")
    }

    fun onCoinEarnClick(context: Context, di: DialogInterface, i: Int) {
        EventReporter.reportCoinNotEnoughPopup("coin", "earn_money")
        EventReporter.reportEarnCoinButton("coin_not_enough")
        // The cast requires the dialog's context to be a FragmentActivity; any other context
        // throws ClassCastException here.
        ServiceLocator.getService(AppFeatureApi::class.java).openSchema(context as FragmentActivity, "COIN_NOT_ENOUGH_POPUP")
    }

    fun showCoinNotEnoughDialog(context: Context) {
        AlertDialog.Builder(context)
            .setMessage("金币不足，快去\n任务中心挣金币")
            .setCancelable(false)
            .setNegativeButton("知道了") { di, i -> onCoinIKnowClick(di, i) }
            .setPositiveButton("挣金币") { di, i -> onCoinEarnClick(context, di, i) }
            .show()

        // Showing the coin dialog reports both the earn button and the popup exposure, while the
        // diamond dialog reports only the popup.
        EventReporter.reportEarnCoinButtonLite("coin_not_enough")
        EventReporter.reportCoinNotEnoughPopupLite("coin")
    }
}
