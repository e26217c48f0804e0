/*
 * Implements MusicPanel by forwarding the lead-dialog calls to LeadDialogManager and by holding
 * one music popup until an activity can show it. bindPopup stores the popup and sets
 * AppContextHolder.processName from its product. launch later shows the popup through
 * MusicPopupLauncher and drops it. close asks BonusManager for a bonus only for new users.
 */
package app.bonus.api

import android.annotation.SuppressLint
import android.app.Activity
import app.share.ShareTarget
import app.util6.AppContextHolder
import app.bridge6.UserProfileProvider
import app.editor.api.MusicPanel
import com.didi.drouter.annotation.Service
import com.zalmevik.framework.common.model.produce.KsMusicPopup
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import io.reactivex.schedulers.Schedulers
import reward.bonus.ShowCntBonusHandler
import service.ServiceLocator

@Service(cache = 2, function = [MusicPanel::class])
class MusicLeadServiceImpl : MusicPanel {
    /**
     * Returns a new ShowCntBonusHandler on every call.
     */
    override fun getPanel(): ShareTarget = ShowCntBonusHandler()

    override fun show(
        activity: Activity, perTask:
        Int, requiredCnt: Int
    ) {
        LeadDialogManager.saveAndShow(activity, perTask, requiredCnt)
    }

    override fun hide() {
        LeadDialogManager.clearSaved()
    }

    override fun attach(activity: Activity) {
        LeadDialogManager.showSavedIfAny(activity)
    }

    override fun setInteractive(suppress: Boolean) {
        LeadDialogManager.suppressed = suppress
    }

    @SuppressLint("CheckResult")
    override fun close() {
        if (ServiceLocator.get(UserProfileProvider::class.java).isNewUser()) {
            // Runs on the io scheduler with empty callbacks, so the result and any error are
            // ignored.
            BonusManager.getInstance().api.tryGetOne()
                .subscribeOn(Schedulers.io())
                .subscribe({}, {})
        }
    }

    private var pendingPopup: KsMusicPopup? = null

    override fun launch(activity: Activity) {
        // The popup stays pending while its ksMusicId is null or empty. Once it is passed to
        // MusicPopupLauncher it is cleared, even if that launcher skips the dialog on first
        // launch.
        pendingPopup?.let { data ->
            data.ksMusicId?.let {
                if (it.isNotEmpty()) {
                    MusicPopupLauncher.showIfNeeded(activity, data)
                    pendingPopup = null
                }
            }
        }
    }

    override fun bindPopup(type: KsMusicPopup?) {
        if (AppContextHolder.isDebuggable() && type != null) {
            ToastUtil.showToast("DEBUG:检测到引导歌曲")
        }
        // A null argument also drops any pending popup, but leaves AppContextHolder.processName unchanged.
        pendingPopup = type
        // 如果是两个产品，则根据实际的来进行配置映射
        if (pendingPopup != null) {
            // A listed product takes its productAppMap value; any other product falls back to the
            // same value as the first listed one.
            if (supportedProducts.contains(pendingPopup!!.product)) {
                AppContextHolder.processName = productAppMap[pendingPopup!!.product]
            } else {
                AppContextHolder.processName = "kwai_app"
            }
        }
    }

    private val supportedProducts = arrayOf("kuaishou", "kuaishou_nebula")

    /**
     * Must stay declared after supportedProducts, because its initializer indexes that array
     * during construction.
     */
    private val productAppMap = hashMapOf(
        supportedProducts[0] to "kwai_app",
        supportedProducts[1] to "nebula_app"
    )
}
