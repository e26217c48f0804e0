/*
 * Hosts the emotion list fragment in management mode and drives it from the toolbar. onCreate sets
 * the layout and status bar, then initViews wires the toolbar and attaches the fragment while
 * keeping a reference to it. The fragment's package count comes in through changeTitle, which sets
 * hasEmotion. The right button and the back press read hasEmotion and the fragment's
 * hasCheckedItems to switch manage mode on or off, and they keep the button label in step.
 */
package com.kwai.hisense.features.social.im.emotion.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.core.content.ContextCompat

import com.gyf.immersionbar.ImmersionBar
import com.zalmevik.framework.common.ui.ui.view.CustomToolBar
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.sun.hisense.R

import app.util6.ClickThrottle

class CustomEmotionManagementActivity : BaseActivity() {
    val toolBar by lazy {
        findViewById<CustomToolBar>(R.id.tool_bar)
    }

    @JvmField
    var hasEmotion: Boolean = false

    @JvmField
    var customEmotionListFragment: CustomEmotionListFragment? = null

    override fun getPageName(): String {
        return "EMOJ_MANAGE"
    }

    /**
     * Example: a count of 3 puts (3) in the title and sets hasEmotion, while a count of 0 clears
     * it, so the right button stops entering manage mode.
     */
    fun changeTitle(emotionPackageCount: Int) {
        hasEmotion = emotionPackageCount > 0
        toolBar.setMidTitle("收藏的表情($emotionPackageCount)")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_aggregate_im_list)

        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(true)
            .titleBar(toolBar)
            .init()

        initViews()
    }

    override fun onBackPressed() {
        // While the fragment reports checked items, back leaves manage mode and restores the
        // default label instead of closing the page.
        if (customEmotionListFragment != null && customEmotionListFragment?.hasCheckedItems() == true) {
            toolBar.setNavRightText("整理")
            customEmotionListFragment?.onManageModeChanged(false)
            return
        }
        super.onBackPressed()
    }

    fun initViews() {
        toolBar.setNavLeftClickListener {
            onBackPressed()
        }

        toolBar.setMidTitle("收藏的表情")
        toolBar.setNavRightText("整理")
        toolBar.setNavRightTextColor(ContextCompat.getColor(this, R.color.hs_main_theme))
        toolBar.setNavRightClickListener {
            if (ClickThrottle.isShortInterval()) {
                return@setNavRightClickListener
            }

            // Without emotions there is nothing to enter manage mode for
            if (!hasEmotion && customEmotionListFragment?.hasCheckedItems() == false) {
                return@setNavRightClickListener
            }

            // When hasCheckedItems is false, the button enters manage mode with the done label.
            // Any other case, including a null fragment, sets the default label and leaves manage
            // mode.
            if (customEmotionListFragment?.hasCheckedItems() == false) {
                toolBar.setNavRightText("完成")
                customEmotionListFragment?.onManageModeChanged(true)
            } else {
                toolBar.setNavRightText("整理")
                customEmotionListFragment?.onManageModeChanged(false)
            }
        }

        // The reference is stored so the toolbar listeners and onBackPressed can reach the
        // fragment.
        customEmotionListFragment = CustomEmotionListFragment.newInstance(management = true)
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.frame_im_list_container, customEmotionListFragment!!)
            .commit()
    }

    companion object {
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, CustomEmotionManagementActivity::class.java))
        }
    }
}
