/*
 * A settings screen with four privacy toggles that mirror fields of a PrivacyConfig loaded from
 * the passport API. onCreate inflates the layout, installs the toggle listeners and then requests
 * the config, which is cached in currentPrivacyConfig and used to set each toggle. A toggle change
 * sends a map with one key to updatePrivacy; on success the cached field is updated and the
 * toggles are redrawn, and on failure the toggle is flipped back. Both requests are bound to the
 * DESTROY event, so their callbacks stop once the activity is destroyed.
 */
package com.zalmevik.features.common.setting.ui

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import app.account2.ApiManager
import app.analytics.KanasReporter
import app.network3.ErrorManager
import com.didi.drouter.annotation.Router
import com.gyf.immersionbar.ImmersionBar
import com.zalmevik.features.common.setting.model.PrivacyConfig
import com.zalmevik.framework.common.ui.ui.view.CustomToolBar
import com.kwai.sun.hisense.ui.view.ToggleButton
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.sun.hisense.R
import com.trello.rxlifecycle3.android.ActivityEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

@SuppressLint("CheckResult")
@Router(scheme = "hisense", host = "common", path = "/setting/pal_privacy_setting")
class PrivacyPalSettingActivity : BaseActivity() {
    /**
     * Stays null until getPrivacyConfig succeeds, and the toggle listeners treat null as "not
     * loaded yet" and reset the toggle instead of sending an update.
     */
    var currentPrivacyConfig: PrivacyConfig? = null

    /**
     * The lazy findViewById lookups resolve on first access, so none of these views may be touched
     * before setContentView runs in onCreate.
     */
    val toolBar: CustomToolBar by lazy {
        findViewById(R.id.tool_bar)
    }

    val constraintPrivacySettingPalPaperDisablePush: ConstraintLayout by lazy {
        findViewById(R.id.constraint_privacy_setting_pal_paper_disable_push)
    }
    val tbPrivacySettingPalPaperDisablePush: ToggleButton by lazy {
        findViewById(R.id.tb_privacy_setting_pal_paper_disable_push)
    }

    val constraintPrivacySettingPalPaperDisableRecoMine: ConstraintLayout by lazy {
        findViewById(R.id.constraint_privacy_setting_pal_paper_disable_reco_mine)
    }
    val tbPrivacySettingPalPaperDisableRecoMine: ToggleButton by lazy {
        findViewById(R.id.tb_privacy_setting_pal_paper_disable_reco_mine)
    }

    /**
     * This toggle is tied to the disablePushMyBottle field, in both setPrivacySetting and
     * updateToggleStatus.
     */
    val constraintPrivacySettingPalPaperDisableRandomMatch: ConstraintLayout by lazy {
        findViewById(R.id.constraint_privacy_setting_pal_paper_disable_random_match)
    }
    val tbPrivacySettingPalPaperDisableRandomMatch: ToggleButton by lazy {
        findViewById(R.id.tb_privacy_setting_pal_paper_disable_random_match)
    }

    /**
     * This toggle is inverted relative to its field: on means enableRecoMyBottleToFans is false.
     */
    val constraintPrivacySettingPalPaperDisableRecoFans: ConstraintLayout by lazy {
        findViewById(R.id.constraint_privacy_setting_pal_paper_disable_reco_fans)
    }
    val tbPrivacySettingPalPaperDisableRecoFans: ToggleButton by lazy {
        findViewById(R.id.tb_privacy_setting_pal_paper_disable_reco_fans)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.setting_activity_pal_privacy)

        // Runs after setContentView because titleBar(toolBar) triggers the lazy lookup of the tool
        // bar view.
        ImmersionBar.with(this).transparentStatusBar()
            .statusBarDarkFont(true)
            .titleBar(toolBar).init()

        // The listeners are installed before the config is requested, so a tap that lands before
        // the response arrives goes through the null branch in each listener.
        initViews()
        getPrivacyConfig()
    }

    override fun getPageName(): String {
        return "SECOND_PRIVATE_SETTING"
    }

    fun initViews() {
        toolBar.setNavLeftClickListener {
            finish()
        }
        toolBar.setMidTitle("扩列小纸条设置")

        // Until the config has loaded, a toggle is put back to its default state
        tbPrivacySettingPalPaperDisablePush.setOnToggleChanged { toggle ->
            if (currentPrivacyConfig == null) {
                tbPrivacySettingPalPaperDisablePush.setToggleOff()
            } else {
                setPrivacySetting(tbPrivacySettingPalPaperDisablePush, toggle)
            }
        }
        tbPrivacySettingPalPaperDisableRecoMine.setOnToggleChanged { toggle ->
            if (currentPrivacyConfig == null) {
                tbPrivacySettingPalPaperDisableRecoMine.setToggleOff()
            } else {
                setPrivacySetting(tbPrivacySettingPalPaperDisableRecoMine, toggle)
            }
        }
        tbPrivacySettingPalPaperDisableRandomMatch.setOnToggleChanged { toggle ->
            if (currentPrivacyConfig == null) {
                tbPrivacySettingPalPaperDisableRandomMatch.setToggleOff()
            } else {
                setPrivacySetting(tbPrivacySettingPalPaperDisableRandomMatch, toggle)
            }
        }
        tbPrivacySettingPalPaperDisableRecoFans.setOnToggleChanged { toggle ->
            if (currentPrivacyConfig == null) {
                // Unlike the other three toggles, this one is reset to on, which is what
                // updateToggleStatus shows when enableRecoMyBottleToFans is false.
                tbPrivacySettingPalPaperDisableRecoFans.setToggleOn()
            } else {
                setPrivacySetting(tbPrivacySettingPalPaperDisableRecoFans, toggle)
            }
        }
    }

    fun reportClickEvent(type: String?, status: Boolean) {
        val params = Bundle()
        params.putString("type", type)
        params.putString("status", if (status) "on" else "off")
        KanasReporter.reportOperationTaskWithParams(
            "SWITCH_BUTTON",
            params
        )
    }

    /**
     * Does nothing while the config is null. It rewrites all four toggles from the cache, so it is
     * called after the first load and after each successful update.
     */
    fun updateToggleStatus() {
        currentPrivacyConfig?.let {
            if (it.disableRecvOtherBottlePush) {
                tbPrivacySettingPalPaperDisablePush.setToggleOn()
            } else {
                tbPrivacySettingPalPaperDisablePush.setToggleOff()
            }
            if (it.disableRecoMyBottle) {
                tbPrivacySettingPalPaperDisableRecoMine.setToggleOn()
            } else {
                tbPrivacySettingPalPaperDisableRecoMine.setToggleOff()
            }
            if (it.disablePushMyBottle) {
                tbPrivacySettingPalPaperDisableRandomMatch.setToggleOn()
            } else {
                tbPrivacySettingPalPaperDisableRandomMatch.setToggleOff()
            }
            // The fans toggle is shown inverted: on means recommending to fans is disabled
            if (it.enableRecoMyBottleToFans) {
                tbPrivacySettingPalPaperDisableRecoFans.setToggleOff()
            } else {
                tbPrivacySettingPalPaperDisableRecoFans.setToggleOn()
            }
        }
    }

    fun getPrivacyConfig() {
        // If loading fails, the error is reported and the screen closes, so the toggles are never
        // left in use without a config.
        ApiManager.getInstance().passportApi.getPrivacyConfig()
            .compose(
                bindUntilEvent(
                    ActivityEvent.DESTROY
                )
            )
            .subscribeOn(
                Schedulers.io()
            )
            .observeOn(
                AndroidSchedulers.mainThread()
            )
            .subscribe({
                currentPrivacyConfig = it
                updateToggleStatus()
            }, {
                ErrorManager.handleError(it)
                finish()
            })
    }


    /**
     * Builds a single-field update from the toggle that changed. For example, turning the fans
     * toggle on (toggle = true) sends enableRecoMyBottleToFans = false, because that toggle is
     * inverted.
     */
    fun setPrivacySetting(tb: ToggleButton, toggle: Boolean) {
        val map = mutableMapOf<String, Any>()
        when (tb) {
            tbPrivacySettingPalPaperDisablePush -> {
                map["disableRecvOtherBottlePush"] = toggle
            }
            tbPrivacySettingPalPaperDisableRecoMine -> {
                map["disableRecoMyBottle"] = toggle
            }
            tbPrivacySettingPalPaperDisableRandomMatch -> {
                map["disablePushMyBottle"] = toggle
            }
            tbPrivacySettingPalPaperDisableRecoFans -> {
                map["enableRecoMyBottleToFans"] = !toggle
            }
        }
        ApiManager.getInstance().passportApi.updatePrivacy(map)
            .compose(
                bindUntilEvent(
                    ActivityEvent.DESTROY
                )
            )
            .subscribeOn(
                Schedulers.io()
            )
            .observeOn(
                AndroidSchedulers.mainThread()
            )
            .subscribe({
                // The cache is only changed after the server accepts the update, using the same
                // value that was sent, including the inversion for the fans toggle.
                when (tb) {
                    tbPrivacySettingPalPaperDisablePush -> {
                        currentPrivacyConfig?.disableRecvOtherBottlePush = toggle
                    }
                    tbPrivacySettingPalPaperDisableRecoMine -> {
                        currentPrivacyConfig?.disableRecoMyBottle = toggle
                    }
                    tbPrivacySettingPalPaperDisableRandomMatch -> {
                        currentPrivacyConfig?.disablePushMyBottle = toggle
                    }
                    tbPrivacySettingPalPaperDisableRecoFans -> {
                        currentPrivacyConfig?.enableRecoMyBottleToFans = !toggle
                    }
                }
                // Redraws all four toggles from the cache, so the screen matches what the server
                // stored.
                updateToggleStatus()
            }, {
                // Revert the toggle when the update fails
                if (toggle) {
                    tb.setToggleOff()
                } else {
                    tb.setToggleOn()
                }
                // The error is reported after the toggle has been put back to its state before the
                // change.
                ErrorManager.handleError(it)
            })
    }
}
