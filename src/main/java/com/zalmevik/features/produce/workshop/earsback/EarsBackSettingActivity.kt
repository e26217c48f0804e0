/*
 * Settings screen, opened through the router at host workshop and path /setting_earsback, holding
 * one toggle backed by a WhaleSharePreference boolean. onCreate sets the layout, makes the status
 * bar transparent with dark icons, and wires the back button to finish. It then shows the stored
 * value on the toggle and saves every later change straight back, with no separate save step.
 */
package com.zalmevik.features.produce.workshop.earsback

import android.os.Bundle
import com.didi.drouter.annotation.Router
import com.gyf.immersionbar.ImmersionBar
import com.zalmevik.framework.common.tools.barrage.WhaleSharePreference
import com.zalmevik.framework.common.ui.ui.view.CustomToolBar
import com.kwai.sun.hisense.ui.view.ToggleButton
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.sun.hisense.R

@Router(host = "workshop", path = "/setting_earsback", scheme = "hisense")
class EarsBackSettingActivity : BaseActivity() {

    /**
     * These views are looked up lazily on first use, so they must not be touched before
     * setContentView.
     */
    private val toolBar by lazy { findViewById<CustomToolBar>(R.id.tool_bar) }
    private val tbOpenVentorSwitch by lazy {
        findViewById<ToggleButton>(R.id.tb_setting_open_ventor_support)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ws_activity_ears_back_setting)

        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .titleBar(toolBar)
                .init()

        toolBar.setNavLeftClickListener {
            finish()
        }
        toolBar.setMidTitle("声音设置")

        // When nothing is stored yet, the default is true, so the toggle starts on.
        val ventorSupport = WhaleSharePreference.getInstance()
                .getBoolean(KEY_WORK_SHOP_VENTOR_SUPPORT, true)
        if (!ventorSupport) {
            tbOpenVentorSwitch.toggleOff()
        } else {
            tbOpenVentorSwitch.toggleOn()
        }
        tbOpenVentorSwitch.setOnToggleChanged {
            WhaleSharePreference.getInstance()
                    .putBoolean(KEY_WORK_SHOP_VENTOR_SUPPORT, it)
        }
    }

    companion object {
        private const val KEY_WORK_SHOP_VENTOR_SUPPORT = "KEY_WORK_SHOP_VENTOR_SUPPORT"
    }

}
