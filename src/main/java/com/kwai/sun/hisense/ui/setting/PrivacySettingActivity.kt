/*
 * Privacy settings screen with four toggles: online status, location, contacts and Kwai friends.
 * Each toggle is bound to one flag of a PrivacyConfig fetched from the server. onCreate inflates
 * the layout, wires the toggle handlers and starts the config load, and once the config arrives
 * refreshSwitches copies its flags onto the toggles. A user change is logged and then passed to
 * saveSwitch, which sends a one-field update. On success saveSwitch writes the flag back into the
 * shared privacyConfig and redraws the toggles; on failure RevertSwitchConsumer flips the toggle
 * back.
 */
package com.kwai.sun.hisense.ui.setting

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.gyf.immersionbar.ImmersionBar
import analytics.events.EventLogger
import com.kwai.module.component.common.utils.ToastUtil
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.base.activity.BaseActivity
import com.kwai.sun.hisense.ui.login.LoginActivity
import com.kwai.sun.hisense.ui.mine.model.PrivacyConfig
import com.kwai.sun.hisense.ui.view.CustomToolBar
import com.kwai.sun.hisense.ui.view.ToggleButton
import com.kwai.sun.hisense.util.LocationHelper
import com.kwai.sun.hisense.util.okhttp.ApiError
import com.kwai.sun.hisense.util.okhttp.ErrorHandler
import com.kwai.sun.hisense.util.okhttp.NONE
import com.kwai.sun.hisense.util.okhttp.RetrofitOkHi
import com.tbruyelle.rxpermissions2.RxPermissions
import com.trello.rxlifecycle3.android.ActivityEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

@SuppressLint("CheckResult")
class PrivacySettingActivity : BaseActivity() {
    /**
     * Null until loadPrivacyConfig succeeds. Every toggle handler checks it and forces its toggle
     * off while it is still null, so nothing is saved before the server state is known.
     */
    private var privacyConfig: PrivacyConfig? = null

    /**
     * Views are looked up lazily on first use, so none of these may be touched before
     * setContentView in onCreate.
     */
    private val toolBar: CustomToolBar by lazy { findViewById(R.id.tool_bar) }

    private val tvPrivacySettingOnlineStatusTitle: TextView by lazy {
        findViewById(R.id.tv_privacy_setting_online_status_title)
    }
    private val tbPrivacySettingOnlineStatusSwitch: ToggleButton by lazy {
        findViewById(R.id.tb_privacy_setting_online_status_switch)
    }

    private val tvPrivacySettingLocationStatusTitle: TextView by lazy {
        findViewById(R.id.tv_privacy_setting_location_status_title)
    }
    private val tbPrivacySettingLocationStatusSwitch: ToggleButton by lazy {
        findViewById(R.id.tb_privacy_setting_location_status_switch)
    }

    private val tvPrivacySettingPhoneStatusTitle: TextView by lazy {
        findViewById(R.id.tv_privacy_setting_phone_status_title)
    }
    private val tbPrivacySettingPhoneStatusSwitch: ToggleButton by lazy {
        findViewById(R.id.tb_privacy_setting_phone_status_switch)
    }

    private val tvPrivacySettingKwaiStatusTitle: TextView by lazy {
        findViewById(R.id.tv_privacy_setting_kwai_status_title)
    }

    private val tbPrivacySettingKwaiStatusSwitch: ToggleButton by lazy {
        findViewById(R.id.tb_privacy_setting_kwai_status_switch)
    }

override fun getPageName(): String {
        return "PRIVATE_SETTING";
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_privacy_setting)

        // Must run after setContentView because it reaches toolBar, whose lazy lookup needs the
        // inflated layout.
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).titleBar(toolBar).init()

        bindListeners()

        // The toggles stay unusable until this load fills privacyConfig.
        loadPrivacyConfig()
    }

    private fun bindListeners() {
        // 关闭页面
        toolBar.setNavLeftClickListener {
            finish()
        }

        toolBar.setMidTitle("隐私设置")

        // 在线状态
        tbPrivacySettingOnlineStatusSwitch.setOnToggleChanged { on ->
            if (privacyConfig == null) {
                // The config is not loaded yet, so the user's flip is undone and ignored.
                tbPrivacySettingOnlineStatusSwitch.setToggleOff()
                return@setOnToggleChanged
            }

            // A toggle that is on means its flag is true; for example, turning online status on
            // sets hiddenOnline = true.
            trackSwitch("online", on)
            saveSwitch(tbPrivacySettingOnlineStatusSwitch, on)
        }

        // 曝光位置
        tbPrivacySettingLocationStatusSwitch.setOnToggleChanged { on ->
            if (privacyConfig == null) {
                tbPrivacySettingLocationStatusSwitch.setToggleOff()
                return@setOnToggleChanged
            }

            trackSwitch("location", on)

            // Saving location is gated on coarse location permission. The request is disposed at
            // DESTROY, and errors from it go to NoOpConsumer and are dropped, leaving the toggle
            // as the user set it.
            val rxPermissions = RxPermissions(this)
            rxPermissions.request(Manifest.permission.ACCESS_COARSE_LOCATION)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe({
                    hasLocationPermisson ->
                        if (hasLocationPermisson) {
                            // With permission granted, the location is refreshed before the flag
                            // is saved.
                            LocationHelper.getInstance().refresh()
                            saveSwitch(tbPrivacySettingLocationStatusSwitch, on)
                        } else {
                            // Without permission the toggle is forced off and nothing is sent to
                            // the server.
                            ToastUtil.showToast("授予位置权限才能设置哦")
                            tbPrivacySettingLocationStatusSwitch.setToggleOff()
                        }
                }, NoOpConsumer.instance)
        }

        // 展示通讯录
        tbPrivacySettingPhoneStatusSwitch.setOnToggleChanged { on ->
            if (privacyConfig == null) {
                tbPrivacySettingPhoneStatusSwitch.setToggleOff()
                return@setOnToggleChanged
            }

            trackSwitch("not_reco_adress_friend", on)

            // A progress dialog blocks the screen while the server is asked about the account;
            // doOnTerminate closes it on both success and error.
            showProgressDialog(false)
            RetrofitOkHi.getInstance().rxService.requestAction("imv.api")
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnTerminate {
                        dismissProgressDialog()
                    }
                    .subscribe({
                        // The server check passed, so the contacts flag can now be saved.
                        saveSwitch(tbPrivacySettingPhoneStatusSwitch, on)
                    }, { error ->
                        if (error is ApiError) {
                            // For code 100110035 the toggle is forced off and LoginActivity opens
                            // with verify_type set to bind. Any other API error code only shows
                            // the message and leaves the toggle where the user put it.
                            when (error.errorCode) {
                                // 未绑定手机号
                                100110035 -> {
                                    ToastUtil.showToast("绑定手机号才能设置哦")
                                    tbPrivacySettingPhoneStatusSwitch.setToggleOff()

                                    val intent =
                                            Intent(this@PrivacySettingActivity, LoginActivity::class.java)
                                    intent.putExtra("verify_type", "bind")
                                    this@PrivacySettingActivity.startActivity(intent)
                                }
                                else -> {
                                    ErrorHandler.showError(error)
                                }
                            }
                        } else {
                            ErrorHandler.showError(error)
                            // For failures that are not API errors, the toggles are redrawn from
                            // privacyConfig, which still holds the last saved values.
                            refreshSwitches()
                        }
                    })
        }

        // 展示快手好友
        tbPrivacySettingKwaiStatusSwitch.setOnToggleChanged { on ->
            if (privacyConfig == null) {
                tbPrivacySettingKwaiStatusSwitch.setToggleOff()
                return@setOnToggleChanged
            }

            // Saved directly, with no permission or account check, like the online status toggle.
            trackSwitch("not_reco_kuaishou_friend", on)
            saveSwitch(tbPrivacySettingKwaiStatusSwitch, on)
        }
    }

    /**
     * Logs one SWITCH_BUTTON event per user flip, with the toggle's type key and its new state as
     * "on" or "off".
     */
    private fun trackSwitch(type: String, on: Boolean) {
        val params = Bundle()
        params.putString("type", type)
        params.putString("status", if (on) "on" else "off")
        EventLogger.logEvent("SWITCH_BUTTON", params)
    }

    /**
     * Fetches the config on the IO scheduler and applies it on the main thread. A failed load
     * shows the error and closes the screen, since the toggles cannot work without the config.
     */
    private fun loadPrivacyConfig() {
        RetrofitOkHi.getInstance().rxService.privacyConfig
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ config ->
                    privacyConfig = config
                    refreshSwitches()
                }, {
                    error ->
                        ErrorHandler.showError(error)
                        finish()
                })
    }

    /**
     * 刷新开关状态
     */
    private fun refreshSwitches() {
        // Does nothing while the config is null; otherwise each toggle is set on exactly when its
        // flag is true.
        privacyConfig?.let {
            if (it.hiddenOnline) {
                tbPrivacySettingOnlineStatusSwitch.setToggleOn()
            } else {
                tbPrivacySettingOnlineStatusSwitch.setToggleOff()
            }

            if (it.hiddenPos) {
                tbPrivacySettingLocationStatusSwitch.setToggleOn()
            } else {
                tbPrivacySettingLocationStatusSwitch.setToggleOff()
            }

            if (it.disableContactReco) {
                tbPrivacySettingPhoneStatusSwitch.setToggleOn()
            } else {
                tbPrivacySettingPhoneStatusSwitch.setToggleOff()
            }

            if (it.disableKsReco) {
                tbPrivacySettingKwaiStatusSwitch.setToggleOn()
            } else {
                tbPrivacySettingKwaiStatusSwitch.setToggleOff()
            }
        }
    }

    /**
     * 把开关状态通知到服务器
     */
    private fun saveSwitch(switch: ToggleButton, on: Boolean) {
        // Holds one entry, keyed by the server field of the toggle passed in; for example, the
        // Kwai toggle turned on sends disableKsReco = true.
        val params = LinkedHashMap<String, Any>()

        when (switch) {
            tbPrivacySettingOnlineStatusSwitch -> {
                params["hiddenOnline"] = on
            }

            tbPrivacySettingLocationStatusSwitch -> {
                params["hiddenPos"] = on
            }

            tbPrivacySettingPhoneStatusSwitch -> {
                params["disableContactReco"] = on
            }

            tbPrivacySettingKwaiStatusSwitch -> {
                params["disableKsReco"] = on
            }

            else -> {}
        }

        // Sent on the IO scheduler. A failure goes to RevertSwitchConsumer, which sets this toggle
        // to the opposite of the requested state and shows the error.
        RetrofitOkHi.getInstance().rxService.updatePrivacyConfig(params)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ _: NONE ->
                    when (switch) {
                        tbPrivacySettingOnlineStatusSwitch -> {
                            // The local config changes only after the server accepts the update,
                            // so it mirrors the saved state.
                            privacyConfig?.hiddenOnline = on
                        }

                        tbPrivacySettingLocationStatusSwitch -> {
                            // hiddenPos stays true only if location permission is still granted
                            // when the reply arrives; if permission was revoked, the refresh below
                            // turns the toggle off.
                            privacyConfig?.hiddenPos = on &&
                                    ContextCompat.checkSelfPermission(this,
                                            Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                        }

                        tbPrivacySettingPhoneStatusSwitch -> {
                            privacyConfig?.disableContactReco = on
                        }

                        tbPrivacySettingKwaiStatusSwitch -> {
                            privacyConfig?.disableKsReco = on
                        }
                    }
                    // Redraws all four toggles from the updated config.
                    refreshSwitches()
                }, RevertSwitchConsumer(on, switch))
    }
}
