/*
 * Lets the user turn a per-user dark mode flag on or off and shows which choice is active.
 * onCreate sets the layout, then initView styles the status bar and loads the flag from
 * AppPreferences under KEY_KTV_TAB_DARK_MODE plus the current user id. It also wires two rows that
 * each write their value, swap the two check images and show a toast saying a restart is needed.
 * Both rows share darkModeState, so a click on the choice that is already active does nothing.
 */
package com.zalmevik.features.common.setting.ui

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.didi.drouter.annotation.Router
import com.gyf.immersionbar.ImmersionBar
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.ui.ui.view.CustomToolBar
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.sun.hisense.R
import app.bridge6.UserProfileProvider
import app.prefs2.AppPreferences
import app.util6.ClickThrottle
import service.ServiceLocator

/**
 * Registered with the router under scheme hisense, host common and this path.
 */
@Router(host = "common", path = "/setting/dark_mode_setting", scheme = "hisense")
class DarkModeSettingActivity : BaseActivity() {

    private val toolBar by lazy {
        findViewById<CustomToolBar>(R.id.toolbar_dark_mode_setting)
    }

    private val layoutOpenDarkMode by lazy {
        findViewById<RelativeLayout>(R.id.linearlayout_open_dark_mode)
    }

    private val layoutCloseDarkMode by lazy {
        findViewById<RelativeLayout>(R.id.linearlayout_close_dark_mode)
    }

    private  val imageDarkModeOpen by lazy {
        findViewById<ImageView>(R.id.image_dark_mode_select)
    }

    private  val imageDarkModeClose by lazy {
        findViewById<ImageView>(R.id.image_dark_mode_not_select)
    }

    /**
     * The initial value is replaced in initView before either click listener exists. After that it
     * mirrors the stored flag, so a repeated click skips the write.
     */
    private var darkModeState: Boolean? = true

    /**
     * Appended to the preference key so each account keeps its own setting. It is read once when
     * the view is built, so this screen does not see a later account switch.
     */
    private var currentUserId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.us_activity_dark_mode)
        initView()
    }

    private fun initView() {
        // titleBar(toolBar) keeps the toolbar below the transparent status bar, and dark font
        // keeps the status icons readable on a light background.
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(true)
            .titleBar(toolBar)
            .init()
        toolBar.setNavLeftClickListener { finish() }
        // The title reads "Dark mode".
        toolBar.setMidTitle("深色模式")
        currentUserId = ServiceLocator.get(UserProfileProvider::class.java).getCurrentUserId()
        // A missing key defaults to false, so dark mode starts off.
        darkModeState = AppPreferences.getInstance().getBoolean("KEY_KTV_TAB_DARK_MODE" + currentUserId, false)
        if (darkModeState == true){
            imageDarkModeOpen.visibility = View.VISIBLE
            imageDarkModeClose.visibility = View.GONE
        }else{
            imageDarkModeOpen.visibility = View.GONE
            imageDarkModeClose.visibility = View.VISIBLE
        }
        layoutOpenDarkMode.setOnClickListener {
            // Clicks that ClickThrottle reports as too close to the previous one are ignored.
            if (ClickThrottle.isShortInterval()) {
                return@setOnClickListener
            }
            // Dark mode is already on, so the write and the toast are skipped.
            if (darkModeState == true) {
                return@setOnClickListener
            }
            AppPreferences.getInstance().putBoolean("KEY_KTV_TAB_DARK_MODE" + currentUserId, true)
            darkModeState = true
            imageDarkModeOpen.visibility = View.VISIBLE
            imageDarkModeClose.visibility = View.GONE
            // The toast says dark mode was enabled and takes effect after the app restarts.
            // Nothing here applies the theme.
            ToastUtil.showToast("开启成功，重新启动APP生效")
        }
        layoutCloseDarkMode.setOnClickListener {
            if (ClickThrottle.isShortInterval()) {
                return@setOnClickListener
            }
            // Dark mode is already off, so the write and the toast are skipped.
            if (darkModeState == false) {
                return@setOnClickListener
            }
            AppPreferences.getInstance().putBoolean("KEY_KTV_TAB_DARK_MODE" + currentUserId, false)
            darkModeState = false
            imageDarkModeOpen.visibility = View.GONE
            imageDarkModeClose.visibility = View.VISIBLE
            // The toast says dark mode was turned off and takes effect after the app restarts.
            ToastUtil.showToast("关闭成功，重新启动APP生效")
        }
    }
}
