/*
 * Shows a settings screen whose toggle switches mirror stored barrage preferences and write
 * changes back. onCreate inflates the layout, sets up a transparent status bar and then calls
 * initViews. initViews reads BarragePrefs and BarrageSuperExposure to set each switch before
 * attaching its listener. The remember and preview switches write straight to BarragePrefs through
 * the top-level functions. The super exposure switch goes through
 * BarrageSuperExposure.toggleSwitch, whose callback can put the switch back.
 */
package com.kwai.sun.hisense.ui.setting

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import barrage.BarragePrefs
import app.solmelix.BarrageSuperExposure
import app.bridge6.UserProfileProvider
import com.gyf.immersionbar.ImmersionBar
import com.zalmevik.framework.common.ui.ui.view.CustomToolBar
import com.kwai.sun.hisense.ui.view.ToggleButton
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.sun.hisense.R
import service.ServiceLocator

@SuppressLint("CheckResult")
class BarrageSettingActivity : BaseActivity() {
    /**
     * Views are looked up lazily on first access, so none may be touched before setContentView
     * runs in onCreate.
     */
    val toolBar: CustomToolBar by lazy { findViewById(R.id.tool_bar) }
    val tbSettingRememberBarrageSwitch: ToggleButton by lazy {
        findViewById(R.id.tb_setting_remember_barrage_switch)
    }
    val tbSettingRememberSuperExposure: ToggleButton by lazy {
        findViewById(R.id.tb_setting_remember_super_exposure)
    }
    val tbSettingRPreviewBarrageSwitch: ToggleButton by lazy {
        findViewById(R.id.tb_setting_preview_barrage_switch)
    }
    val rvBarrageSwitch: View by lazy {
        findViewById(R.id.rv_preview_barrage_switch)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_barrage_setting)

        //沉浸式状态栏
        ImmersionBar.with(this).apply {
            transparentStatusBar()
            statusBarDarkFont(true)
            // Lets ImmersionBar offset the toolbar for the status bar height, since the status bar
            // is transparent above it.
            titleBar(toolBar)
        }.init()

        // Must follow setContentView because the lazy views resolve against the inflated layout.
        initViews()

    }

    override fun getPageName(): String = "PRIVATE_PERMISSION_INFO"

    @SuppressLint("NotifyDataSetChanged")
    fun initViews() {

        toolBar.setNavLeftClickListener { finish() }
        toolBar.setMidTitle("弹幕设置")

        // The preview row is shown only when the user profile reports covers, but its switch is
        // still set and wired either way.
        if (ServiceLocator.getService(UserProfileProvider::class.java).hasCovers()) {
            rvBarrageSwitch.visibility = View.VISIBLE
        } else {
            rvBarrageSwitch.visibility = View.GONE
        }

        if (BarragePrefs.INSTANCE.shouldRemember()) {
            tbSettingRememberBarrageSwitch.setToggleOn()
        } else {
            tbSettingRememberBarrageSwitch.setToggleOff()
        }

        // The stored flag is inverted for display: a stored "preview off" shows the toggle off,
        // anything else shows it on.
        if (BarragePrefs.INSTANCE.isBarragePreviewOff()) {
            tbSettingRPreviewBarrageSwitch.setToggleOff()
        } else {
            tbSettingRPreviewBarrageSwitch.setToggleOn()
        }
        // Listeners are attached only after the initial state is set, so the setup calls above
        // cannot reach them.
        tbSettingRPreviewBarrageSwitch.setOnToggleChanged(::onPreviewBarrageToggled)
        tbSettingRememberBarrageSwitch.setOnToggleChanged(::onRememberBarrageToggled)

        // The super exposure switch reflects the stored super exposure choice.
        if (BarrageSuperExposure.isSuperExposureEnabled()) {
            tbSettingRememberSuperExposure.setToggleOn()
        } else {
            tbSettingRememberSuperExposure.setToggleOff()
        }
        tbSettingRememberSuperExposure.setOnToggleChanged(::onSuperExposureToggled)
    }

    /**
     * The callback's Boolean reports whether the change was applied. On false the switch returns
     * to its prior state, so turning it on and getting false sets it off again.
     */
    private fun onSuperExposureToggled(toggle: Boolean) {
        BarrageSuperExposure.toggleSwitch(toggle) {
            // Put the switch back when the change was not applied
            if (!it) {
                if (toggle) {
                    tbSettingRememberSuperExposure.setToggleOff()
                } else {
                    tbSettingRememberSuperExposure.setToggleOn()
                }
            }
        }
    }
}

/**
 * Saves the remember choice as given. JvmSynthetic hides this internal function from Java callers.
 */
@JvmSynthetic
internal fun onRememberBarrageToggled(toggle: Boolean) = BarragePrefs.INSTANCE.setShouldRemember(toggle)


/**
 * Saves the toggle state through setPreviewState, while initViews reads it back through
 * isBarragePreviewOff.
 */
@JvmSynthetic

internal fun onPreviewBarrageToggled(toggle: Boolean) = BarragePrefs.INSTANCE.setPreviewState(toggle)
