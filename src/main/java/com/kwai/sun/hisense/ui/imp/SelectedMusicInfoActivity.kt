package com.kwai.sun.hisense.ui.imp

import android.os.Bundle
import com.didi.drouter.annotation.Router
import com.gyf.immersionbar.ImmersionBar
import com.zalmevik.framework.common.ui.ui.view.CustomToolBar
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.sun.hisense.R

@Router(scheme = "hisense", host = "music", path = "/selected")
class SelectedMusicInfoActivity : BaseActivity() {
    private val toolBar by lazy { findViewById<CustomToolBar>(R.id.tool_bar) }
    private fun initView() {
        // The toolbar is passed as the title bar so the transparent status bar does not cover it,
        // and dark status-bar icons are kept readable.
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).titleBar(toolBar).init()
        toolBar.setMidTitle("已点伴奏")
        toolBar.setNavLeftClickListener {
            finish()
        }
        replaceComponentFragment(R.id.layout_container, SelectedMusicPagerFragment.newInstance(), SelectedMusicPagerFragment::class.java.name)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_selected_music_info)
        initView()
    }

    override fun getPageName(): String {
        return "ORDERED_SONG"
    }
}
