/*
 * Exposes three room calls to the bridge under the "room" namespace, each set by its Bridge
 * annotation to run on the main thread. The first looks up a box skin by SKU id and hands it back
 * through the callback, wrapped in a KrnObjectResult. The other two open recharge UI on whatever
 * activity is on top, and do nothing if that activity is not a BaseActivity. Neither of these two
 * UI calls answers the caller.
 */
package com.kwai.hisense.live.common.bridge

import android.content.Context
import androidx.annotation.Keep
import bridge2.BridgeModule
import bridge2.LoadCallback
import com.zalmevik.component.krn.module.network.KrnObjectResult
import com.zalmevik.framework.common.tools.hisense.manager.HisenseActivityManager
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.bridge.annotation.Bridge
import com.kwai.bridge.annotation.Param
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.gift.send.ui.GiftDialogHelper
import com.kwai.hisense.live.module.room.gift.send.ui.LiveGiftShopChargeFragment

@Keep
class RoomKrnBridge : BridgeModule {


    //获取魔盒皮肤信息
    @Bridge(value = "getMagicBoxSkinInfo", forceMainThread = true)
    fun getMagicBoxSkinInfo(
        context: Context,
        @Param("boxSkuId") boxSkuId:String,
        callback: LoadCallback<Any>
    ) {
        // An empty id answers with a result that carries no skin data.
        if(boxSkuId.isEmpty()){
            callback.onSuccess(KrnObjectResult())
            return
        }
        // Whatever the lookup returns is set as data unchanged and always reported through
        // onSuccess; no failure path is used.
        val skinInfo = IxreNixManager.getInstance().getLuckBoxSkin(boxSkuId)

        val result = KrnObjectResult()
        result.data = skinInfo
        callback.onSuccess(result)
    }

    @Bridge(value = "showRechargeDialog", forceMainThread = true)
    fun showRechargeDialog(
        context: Context,
        @Param("from") from: String,
    ) {
        // The fragment manager comes from the top activity rather than from the passed context;
        // the safe cast with the elvis returns when there is no top activity or it has another
        // type.
        val baseActivity = HisenseActivityManager.getTopActivity() as? BaseActivity? ?: return
        LiveGiftShopChargeFragment.show(baseActivity.supportFragmentManager, from, true)
    }

    @Bridge(value = "showRechargePage", forceMainThread = true)
    fun showRechargePage(
        context: Context,
        @Param("from") from: String,
    ) {
        val baseActivity = HisenseActivityManager.getTopActivity() as? BaseActivity? ?: return
        // Both the caller's context and the top activity's fragment manager are passed, so the two
        // can come from different sources.
        GiftDialogHelper.showDiamondNotEnoughDialog(
            context,
            baseActivity.supportFragmentManager,
            from
        )
    }

    override val nameSpace: String
        get() = "room"
}
