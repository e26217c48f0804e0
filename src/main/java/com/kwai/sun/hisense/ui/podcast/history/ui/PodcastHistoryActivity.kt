/*
 * Screen that hosts a PodcastListFragment created with argument 1 below a custom toolbar whose
 * left navigation button closes the activity.
 */
package com.kwai.sun.hisense.ui.podcast.history.ui

import android.os.Bundle
import com.gyf.immersionbar.ImmersionBar
import com.kwai.sun.hisense.R
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.sun.hisense.ui.podcast.home.ui.PodcastListFragment
import com.kwai.sun.hisense.ui.view.CustomToolBar

class PodcastHistoryActivity : BaseActivity() {

    private var toolBar: CustomToolBar? = null

    override fun getPageName(): String {
        return "LISTEN_AUDIO_HISTORY_RECO"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_podcast_history)
        toolBar = findViewById(R.id.tool_bar)
        // The toolbar is looked up before this call because titleBar uses it to keep the toolbar
        // clear of the transparent status bar.
        ImmersionBar.with(this).transparentStatusBar().titleBar(toolBar).statusBarDarkFont(true).init()
        toolBar?.apply {
            setMidTitle("历史日推")
            setNavLeftClickListener {
                finish()
            }
        }
        // The fragment is added only after setContentView, since fragment_container is defined in
        // that layout.
        replaceComponentFragment(R.id.fragment_container, PodcastListFragment.newInstance(1), "PodcastListFragment")
    }

}
