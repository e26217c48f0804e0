package app.privilege.router

import androidx.fragment.app.FragmentActivity
import com.zalmevik.component.component.gift.model.BigRShopEntranceInfo
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.gift.premiumshop.ui.PremiumShopTaskDialogFragment
import app.liveroom.UserAssistPrefs
import service.ServiceLocator

object PrivilegeStoreRouter {

    const val IMV_BUNDLE_ID = "IMVPrivilegeStore"
    const val SKU_RECEIVE_COMPONENT = "PrivilegeSkuReceiveDialog"
    const val MAIN_PAGE_COMPONENT = "PrivilegeStoreMainPage"

    fun openEntrance(activity: FragmentActivity, entranceInfo: BigRShopEntranceInfo?) {
        // Nothing is shown for a finishing or destroyed activity, a missing entrance, or an
        // entrance without the shop.
        if (activity.isFinishing || activity.isDestroyed || entranceInfo == null || !entranceInfo.hasBigRShop) {
            return
        }
        val maxFinishedLevel = entranceInfo.maxFinishedLevel
        // A level of -1 selects the task dialog. Any other negative level shows nothing, and a
        // level of 0 or above goes on to the SKU sheet.
        if (maxFinishedLevel == -1) {
            showTaskDialog(activity)
            return
        }
        if (maxFinishedLevel < 0) return
        showSkuReceiveOnce(activity, entranceInfo)
    }

    private fun showTaskDialog(activity: FragmentActivity) {
        if (UserAssistPrefs.isPremiumShopPopupShown()) return
        PremiumShopTaskDialogFragment.show(activity.supportFragmentManager)
    }

    private fun showSkuReceiveOnce(activity: FragmentActivity, entranceInfo: BigRShopEntranceInfo) {
        // For example, level 3 in period P gives "3_P". A higher level or a new period gives a
        // different id, so the sheet can appear again.
        val currentPopupId = "${entranceInfo.maxFinishedLevel}_${entranceInfo.periodTimeKey}"
        if (UserAssistPrefs.getHasShowRShopGiftPopup() == currentPopupId) return

        val currentUri = buildSkuReceiveUri()
        ServiceLocator.build("hisense://app/link")
            .withString("router_request_build_uri", currentUri)
            .navigate(activity)
        // The id is saved after navigating, so the next call with the same level and period
        // returns at the check above.
        UserAssistPrefs.setHasShowRShopGiftPopup(currentPopupId)
    }

    fun openMainPage(activity: FragmentActivity) {
        val currentUri = buildMainPageUri()
        ServiceLocator.build("hisense://app/link")
            .withString("router_request_build_uri", currentUri)
            .navigate(activity)
    }

    private fun buildSkuReceiveUri(): String {
        val roomId = IxreNixManager.getInstance().roomId
        return "imv://kds/bottom_sheet?bundleId=$IMV_BUNDLE_ID&componentName=$SKU_RECEIVE_COMPONENT&roomId=$roomId"
    }

    private fun buildMainPageUri(): String {
        val roomId = IxreNixManager.getInstance().roomId
        return "imv://kds/bottom_sheet?bundleId=$IMV_BUNDLE_ID&componentName=$MAIN_PAGE_COMPONENT&roomId=$roomId"
    }

}
