/*
 * Reads a diamond balance from the JSON in extraData and broadcasts it twice: as a
 * DiamondChangeEvent on the default EventBus, and as the "hisense_rn_update_accountInfo" event on
 * KrnEventBus. Any exception along the way is swallowed and nothing is posted.
 */
package com.kwai.sun.hisense.util.message.notifier

import app.share.ShareTarget
import app.share.ShareTargetUtil
import android.app.Activity
import com.google.gson.annotations.SerializedName
import com.zalmevik.feature.api.ktv.event.DiamondChangeEvent
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem
import com.kwai.robust.PatchProxy
import krn.event.KrnEventBus
import app.misc.GsonProvider
import org.greenrobot.eventbus.EventBus

class DiamondAction : ShareTarget {
    override fun launchShare(activity: Activity, uid: String, extraData: String) {
        if (PatchProxy.applyVoidThreeRefs(activity,uid,extraData,this,DiamondAction::class.java,"1")) return
        try {
            val change = GsonProvider.getGson().fromJson(extraData, DiamondChange::class.java)
            val diamondBalance = try {
                // A null parse result gives 0. Because DiamondChange defaults the field to 0L,
                // "{}" also posts 0.
                change?.diamondBalance ?: 0L
            } catch (ignore: Exception) {
                0L
            }
            EventBus.getDefault().post(DiamondChangeEvent(diamondBalance))
            // Nested map with the balance as a string. A balance of 1200 is sent as
            // accountInfo.diamondValidBalance = "1200".
            KrnEventBus.sendEvent("hisense_rn_update_accountInfo", HashMap<String, Any>().apply {
                this["accountInfo"] = HashMap<String, String>().apply {
                    this["diamondValidBalance"] = diamondBalance.toString()
                }
            })
        } catch (ignore: Exception) {

        }
    }

    override fun getName(): String {
        return ShareTargetUtil.getTargetLabel(this)
    }

    /**
     * Gson target for extraData.
     */
    class DiamondChange : BaseItem() {
        @SerializedName("diamondBalance")
        var diamondBalance: Long = 0L
    }
}
