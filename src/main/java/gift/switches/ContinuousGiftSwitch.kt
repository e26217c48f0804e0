/*
 * Decides whether continuous gift sending applies: the feature switch must be on, the login status
 * and the atsFlag must each equal 1, and the SKU must be neither a random-box nor an AI-compose
 * gift.
 */
package gift.switches

import app.switchconfig.SwitchConfigManagerImpl
import com.zalmevik.framework.common.model.gift.NewGiftMarketInfoResponse

object ContinuousGiftSwitch {
    const val SEND_GIFT_CONTINUOUS_KEY = "IMVKTVSendGiftContinuous"

    @JvmStatic
    fun isContinuousGiftSupported(
        loginStatus: Int,
        atsFlag: Int,
        sku: NewGiftMarketInfoResponse.SkuInfo,
    ): Boolean {
        // A missing config reads as false, which keeps the feature off.
        val isSwitchOpen = SwitchConfigManagerImpl.getInstance().getBoolean(SEND_GIFT_CONTINUOUS_KEY, false)
        if (!isSwitchOpen) {
            return false;
        }
        // 未登陆状态 （即 游客状态）
        if (loginStatus != 1) {
            return false
        }

        // 未认证的用户
        if (atsFlag != 1) {
            return false
        }

        // 盲盒不支持
        if (sku.isRandBoxGift) {
            return false
        }

        if (sku.isAiComposeGift) {
            return false
        }

        return true

    }
}
