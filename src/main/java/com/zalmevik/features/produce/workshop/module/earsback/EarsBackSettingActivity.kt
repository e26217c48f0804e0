/*
 * Shows a sound settings screen with two earback mixing switches, one for the phone vendor path
 * and one for the emulator path. onCreate inflates the layout and styles the status bar around the
 * toolbar. It then reveals each switch row when its capability check passes, sets each switch from
 * its stored state, and only then attaches listeners. The vendor switch is stored in
 * AppPreferences, while the emulator switch reads and writes AudioFeatureSwitch. Both setters are
 * static, so they work without this screen open.
 */
package com.zalmevik.features.produce.workshop.module.earsback

import android.os.Bundle
import android.view.View
import com.didi.drouter.annotation.Router
import com.gyf.immersionbar.ImmersionBar
import com.zalmevik.framework.common.ui.ui.view.CustomToolBar
import com.kwai.sun.hisense.ui.view.ToggleButton
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R
import com.kwai.video.stannis.Stannis
import app.util6.AudioFeatureSwitch
import app.task3.EarbackSettings
import app.bridge6.FeatureFlags
import service.ServiceLocator
import app.logging2.Logger2
import app.prefs2.AppPreferences
import app.system.RomDetector

@Router(scheme = "hisense", host = "workshop", path = "/setting_earsback")
class EarsBackSettingActivity : BaseActivity() {

    /**
     * Each lazy view first asks PatchProxy, and any result other than the PatchProxyResult class
     * is used as the view. Otherwise the view is found by id and cached, so it must not be read
     * before setContentView.
     */
    val toolBar: CustomToolBar by lazy {
        val patched = PatchProxy.applyOneRefsWithListener(
            this@EarsBackSettingActivity,
            null,
            EarsBackSettingActivity::class.java,
            "5"
        )
        if (patched != PatchProxyResult::class.java) {
            patched as CustomToolBar
        } else {
            val bar = findViewById<CustomToolBar>(R.id.tool_bar)
            PatchProxy.onMethodExit(EarsBackSettingActivity::class.java, "5")
            bar
        }
    }

    val tbOpenVentorSwitch: ToggleButton by lazy {
        val patched = PatchProxy.applyOneRefsWithListener(
            this@EarsBackSettingActivity,
            null,
            EarsBackSettingActivity::class.java,
            "6"
        )
        if (patched != PatchProxyResult::class.java) {
            patched as ToggleButton
        } else {
            val button = findViewById<ToggleButton>(R.id.tb_setting_open_ventor_support)
            PatchProxy.onMethodExit(EarsBackSettingActivity::class.java, "6")
            button
        }
    }

    val tbEmulatorSwitch: ToggleButton by lazy {
        val patched = PatchProxy.applyOneRefsWithListener(
            this@EarsBackSettingActivity,
            null,
            EarsBackSettingActivity::class.java,
            "7"
        )
        if (patched != PatchProxyResult::class.java) {
            patched as ToggleButton
        } else {
            val button = findViewById<ToggleButton>(R.id.tb_setting_emulator_support)
            PatchProxy.onMethodExit(EarsBackSettingActivity::class.java, "7")
            button
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.applyVoidOneRefs(savedInstanceState, this, EarsBackSettingActivity::class.java, "4")) {
            return
        }

        super.onCreate(savedInstanceState)
        // The layout must be set before toolBar is first read on the next line, since the lazy
        // lookup runs only once.
        setContentView(R.layout.ws_activity_ears_back_setting)
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).titleBar(toolBar).init()
        toolBar.setNavLeftClickListener {
            if (PatchProxy.applyVoidTwoRefsWithListener(this, it, null, EarsBackSettingActivity::class.java, "8")) {
                return@setNavLeftClickListener
            }

            // The left navigation button closes the screen unless PatchProxy reports the click as
            // handled.
            finish()
            PatchProxy.onMethodExit(EarsBackSettingActivity::class.java, "8")
        }
        toolBar.setMidTitle("声音设置")

        // 手机厂商耳返合成
        val highEarbackFeature = ServiceLocator.get(FeatureFlags::class.java).isHighEarbackEnabled()
        // The row is only ever made visible here, never hidden, so with the flag off its
        // visibility is whatever the layout declares.
        if (highEarbackFeature) {
            (tbOpenVentorSwitch.parent as? View)?.visibility = View.VISIBLE
        }
        // The default is true, so the vendor switch starts on until the user turns it off.
        val ventorSupportOpen = AppPreferences.getInstance().getBoolean(KEY_WORK_SHOP_VENTOR_SUPPORT, true)
        if (!ventorSupportOpen) {
            tbOpenVentorSwitch.setToggleOff()
        } else {
            tbOpenVentorSwitch.setToggleOn()
        }
        Logger2.ImLogger.e("TAG", "ears_back setting show : $ventorSupportOpen")
        // Listeners are attached after the initial state is set, so those setToggleOn and
        // setToggleOff calls cannot reach the setters and rewrite stored values.
        tbOpenVentorSwitch.setOnToggleChanged { setVentorSupport(it) }

        // 模拟器耳返合成
        if ((AudioFeatureSwitch.isSupported || AudioFeatureSwitch.isAvailable) && !AudioFeatureSwitch.isBlocked) {
            (tbEmulatorSwitch.parent as? View)?.visibility = View.VISIBLE
        }
        // The emulator row is shown when isSupported or isAvailable holds and isBlocked does not.
        // For example, available true and blocked false shows it, while blocked true leaves the
        // layout's visibility.
        if (AudioFeatureSwitch.isEmulatorOn) {
            tbEmulatorSwitch.setToggleOn()
        } else {
            tbEmulatorSwitch.setToggleOff()
        }
        tbEmulatorSwitch.setOnToggleChanged { setEmulatorSupport(it) }
    }

    companion object {
        /**
         * This key is shared by the read in onCreate and the write in setVentorSupport.
         */
        const val KEY_WORK_SHOP_VENTOR_SUPPORT = "KEY_WORK_SHOP_VENTOR_SUPPORT"
        /**
         * 开启或关闭 模拟器耳返合成
         *
         */
        @JvmStatic
        fun setEmulatorSupport(emulatorSupport: Boolean) {
            // If both isSupport2 and applyVoidOneRefsWithListener succeed, the setter returns
            // without touching AudioFeatureSwitch.
            if (PatchProxy.isSupport2(EarsBackSettingActivity::class.java, "10") && PatchProxy.applyVoidOneRefsWithListener(emulatorSupport, null, EarsBackSettingActivity::class.java, "10")) {
                return
            }

            AudioFeatureSwitch.setEmulatorSupport(emulatorSupport)
            PatchProxy.onMethodExit(EarsBackSettingActivity::class.java, "10")
        }
        /**
         * 开启或关闭 厂商耳返合成
         *
         */
        @JvmStatic
        fun setVentorSupport(ventorSupport: Boolean) {
            if (PatchProxy.isSupport2(EarsBackSettingActivity::class.java, "9") && PatchProxy.applyVoidOneRefsWithListener(ventorSupport, null, EarsBackSettingActivity::class.java, "9")) {
                return
            }

            Logger2.ImLogger.e("TAG", "ears_back setting change : $ventorSupport")
            AppPreferences.getInstance().putBoolean(KEY_WORK_SHOP_VENTOR_SUPPORT, ventorSupport)
            // Only turning the setting off on an EMUI ROM also calls setHeadphoneMonitorInfo with
            // false and the Stannis version. Turning it on changes only the preference.
            if (!ventorSupport && RomDetector.isEmui()) {
                EarbackSettings.setHeadphoneMonitorInfo(false, Stannis.getInstance().stannisVersion)
            }
            PatchProxy.onMethodExit(EarsBackSettingActivity::class.java, "9")
        }
    }
}
