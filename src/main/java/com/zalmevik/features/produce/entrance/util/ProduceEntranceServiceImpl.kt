/*
 * Exposes this class as ProduceEntranceService through the @Service annotation. Most guide calls
 * forward directly to MusicGuideFacade. A music popup is kept in a field between setMusicPopup and
 * showPendingMusicPopup, so it only shows if it was set first. setMusicPopup also sets
 * DebugConfig.sourceApp from the popup's product. tryGetOneShowCntBonus requests a bonus on the IO
 * scheduler for logged-in users and ignores both the result and any error.
 */
package com.zalmevik.features.produce.entrance.util

import android.annotation.SuppressLint
import android.app.Activity
import com.didi.drouter.annotation.Service
import com.zalmevik.framework.common.model.produce.KsMusicPopup
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import io.reactivex.schedulers.Schedulers
import entrance.ProduceEntranceService
import service.ServiceLocator
import config.EntranceConfig
import configimpl.DefaultEntranceConfig
import debug.DebugConfig
import guide.ApiClientHolder
import guide.MusicGuideFacade
import guide.MusicGuideManager
import app.bridge6.UserProfileProvider

@Service(cache = 2, function = [ProduceEntranceService::class])
class ProduceEntranceServiceImpl : ProduceEntranceService {
    @JvmField
    var pendingMusicPopup: KsMusicPopup? = null
    @JvmField
    val supportedProducts = arrayOf("kuaishou", "kuaishou_nebula")
    @JvmField
    val productAppIds = hashMapOf<String, String>().apply {
        put(supportedProducts[0], "kwai_app")
        put(supportedProducts[1], "nebula_app")
    }

    override fun getEntranceConfig(): EntranceConfig {
        return DefaultEntranceConfig()
    }

    override fun startGuide(activity: Activity, type: Int, source: Int) {
        MusicGuideFacade.startGuide(activity, type, source)
    }

    override fun setGuideEnabled(value: Boolean) {
        MusicGuideFacade.setGuideEnabled(value)
    }

    override fun onActivityEnter(activity: Activity) {
        MusicGuideFacade.onActivityEnter(activity)
    }

    override fun dismissGuide() {
        MusicGuideFacade.dismissGuide()
    }

    @SuppressLint("CheckResult")
    override fun tryGetOneShowCntBonus() {
        if (ServiceLocator.getService(UserProfileProvider::class.java).isLoggedIn()) {
            val obs = ApiClientHolder.get().api.getOneShowCntBonus()
            // Both callbacks are empty, so success and failure are dropped; the subscription is
            // not kept, hence the suppressed CheckResult lint.
            obs.subscribeOn(Schedulers.io()).subscribe({ }, { })
        }
    }

    override fun showPendingMusicPopup(activity: Activity) {
        pendingMusicPopup?.let {
            // A popup with a null or empty music id is not shown and stays pending.
            if (!it.ksMusicId.isNullOrEmpty()) {
                MusicGuideManager.showMusicPopup(activity, it)
                // Cleared only after showing, so each popup is shown at most once.
                pendingMusicPopup = null
            }
        }
    }

    override fun setMusicPopup(musicPopup: KsMusicPopup?) {
        if (DebugConfig.isDebug() && musicPopup != null) {
            // debug模式会弹出提示
            ToastUtil.showToast("DEBUG:检测到引导歌曲")
        }
        // A null argument clears any pending popup and leaves sourceApp unchanged.
        pendingMusicPopup = musicPopup
        musicPopup?.let {
            val product = it.product
            // Example: product "kuaishou_nebula" gives "nebula_app"; a null or unlisted product
            // falls back to "kwai_app".
            if (product != null && supportedProducts.contains(product)) {
                DebugConfig.sourceApp = productAppIds[product]
            } else {
                DebugConfig.sourceApp = "kwai_app"
            }
        }
    }
}
