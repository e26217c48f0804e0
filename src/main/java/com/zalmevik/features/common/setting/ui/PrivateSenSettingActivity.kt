/*
 * Shows a settings screen with two switches for privacy options, loading the current PrivacyConfig
 * from the passport API when it opens and setting both switches from it. A switch change goes
 * through a companion handler, which switches it off and stops while no config has loaded, and
 * otherwise calls setPrivacySetting to send the update. On success the cached config is updated
 * and both switches are redrawn from it; on failure the changed switch is flipped back. Both
 * requests are bound to the activity's destroy event and deliver results on the main thread.
 */
package com.zalmevik.features.common.setting.ui

import android.annotation.SuppressLint
import android.os.Bundle
import com.didi.drouter.annotation.Router
import com.gyf.immersionbar.ImmersionBar
import com.zalmevik.features.common.setting.model.PrivacyConfig
import com.zalmevik.framework.common.ui.ui.view.CustomToolBar
import com.kwai.sun.hisense.ui.view.ToggleButton
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.sun.hisense.R
import com.trello.rxlifecycle3.android.ActivityEvent
import app.account2.ApiManager
import app.analytics.KanasReporter
import app.network3.ErrorManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The Disposables returned by subscribe are not kept; each request's lifetime is handled by
 * bindUntilEvent instead.
 */
@SuppressLint("CheckResult")
@Router(scheme = "hisense", host = "common", path = "/setting/privacy_sen_setting")
class PrivateSenSettingActivity : BaseActivity() {
    /**
     * These lazy view lookups must not be read before setContentView runs in onCreate.
     */
    val toolBar: CustomToolBar by lazy { findViewById<CustomToolBar>(R.id.tool_bar) }

    val tbPrivacySettingSenMessage: ToggleButton by lazy { findViewById<ToggleButton>(R.id.tb_privacy_setting_sen_message) }

    val tbPrivacySettingSenDrop: ToggleButton by lazy { findViewById<ToggleButton>(R.id.tb_privacy_setting_sen_drop) }

    /**
     * Stays null until getPrivacyConfig succeeds; while null, the toggle handlers turn the switch
     * off and send nothing.
     */
    @JvmField
    var currentPrivacyConfig: PrivacyConfig? = null

    override fun getPageName(): String = "PAGE_SETTING_QIYU"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting_sen_privacy)
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(true)
            .titleBar(toolBar)
            .init()
        // Listeners are wired before the config request starts, so a toggle made before the
        // response arrives hits the null-config guard.
        initViews()
        getPrivacyConfig()
    }

    fun initViews() {
        toolBar.setNavLeftClickListener {
            finish()
        }
        toolBar.setMidTitle("森林奇遇设置")
        tbPrivacySettingSenMessage.setOnToggleChanged { isOn ->
            handleSenMessageToggle(this, isOn)
        }
        tbPrivacySettingSenDrop.setOnToggleChanged { isOn ->
            handleSenDropToggle(this, isOn)
        }
    }


    fun reportClickEvent(type: String, isOn: Boolean) {
        KanasReporter.reportOperationTaskWithParams(
            "SWITCH_BUTTON",
            Bundle().apply {
                putString("type", type)
                putString("status", if (isOn) "on" else "off")
            }
        )
    }

    fun setPrivacySetting(toggle: ToggleButton, isOn: Boolean) {
        val params = mutableMapOf<String, Any>()
        // Stays "0" and params stays empty if the toggle matches neither switch.
        var type = "0"
        when (toggle) {
            tbPrivacySettingSenMessage -> {
                // A switch that is on means the option is enabled, so the stored flag is its
                // inverse: isOn true sends false.
                params["disableSenFriendMatch"] = !isOn
                type = "1"
            }
            tbPrivacySettingSenDrop -> {
                params["disableSenFriendCard"] = !isOn
                type = "2"
            }
        }
        // The close event is reported before the request runs, whatever its outcome.
        if (!isOn) {
            KanasReporter.reportOperationTaskWithParams(
                "SET_QIYU_CLOSE", Bundle().apply {
                    putString("type", type)
                }
            )
        }
        ApiManager.getInstance().passportApi.updatePrivacy(params)
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The `when` compares toggle against each switch with equals, which ToggleButton
                // inherits from Any as identity unless it overrides it.
                when (toggle) {
                    tbPrivacySettingSenMessage -> {
                        currentPrivacyConfig?.disableSenChat = !isOn
                    }
                    tbPrivacySettingSenDrop -> {
                        currentPrivacyConfig?.disableSenDrop = !isOn
                    }
                }
                // Redraws both switches from the cached config so they match what the server
                // accepted.
                updateToggleStatus()
            }) { t: Throwable ->
                // Revert the toggle to its previous state when the request fails
                if (isOn) {
                    toggle.turnOff()
                } else {
                    toggle.turnOn()
                }
                ErrorManager.handleError(t)
            }
    }

    fun getPrivacyConfig() {
        ApiManager.getInstance().passportApi.getPrivacyConfig()
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result: PrivacyConfig? ->
                currentPrivacyConfig = result
                updateToggleStatus()
            }) { t: Throwable ->
                ErrorManager.handleError(t)
                // The screen closes when loading fails, because without a config every toggle
                // would be rejected.
                finish()
            }
    }

    fun updateToggleStatus() {
        // Does nothing while the config is null, leaving the switches as they are.
        currentPrivacyConfig?.let {
            if (!it.disableSenChat) {
                tbPrivacySettingSenMessage.turnOn()
            } else {
                tbPrivacySettingSenMessage.turnOff()
            }
            if (!it.disableSenDrop) {
                tbPrivacySettingSenDrop.turnOn()
            } else {
                tbPrivacySettingSenDrop.turnOff()
            }
        }
    }

    companion object {
        @JvmStatic
        fun handleSenMessageToggle(activity: PrivateSenSettingActivity, isOn: Boolean) {
            // Rejects the change before any config has loaded and forces the switch back off.
            if (activity.currentPrivacyConfig == null) {
                activity.tbPrivacySettingSenMessage.turnOff()
                return
            }
            activity.setPrivacySetting(activity.tbPrivacySettingSenMessage, isOn)
        }

        @JvmStatic
        fun handleSenDropToggle(activity: PrivateSenSettingActivity, isOn: Boolean) {
            if (activity.currentPrivacyConfig == null) {
                activity.tbPrivacySettingSenDrop.turnOff()
                return
            }
            activity.setPrivacySetting(activity.tbPrivacySettingSenDrop, isOn)
        }
    }
}
