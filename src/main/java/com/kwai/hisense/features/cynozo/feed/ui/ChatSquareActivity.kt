/*
 * Screen registered with DRouter under the hisense scheme, the cynozo host and the /squarefragment
 * path. On creation it inflates its layout, gives the toolbar a transparent status bar with dark
 * status-bar text, sets the title and a back action that finishes the activity, and places a
 * CynoZoFeedFragment in the container to supply the page content.
 */
package com.kwai.hisense.features.cynozo.feed.ui

import android.os.Bundle
import android.view.View
import com.didi.drouter.annotation.Router
import com.gyf.immersionbar.ImmersionBar
import com.zalmevik.framework.common.ui.ui.view.CustomToolBar
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.robust.PatchProxy
import com.kwai.sun.hisense.R

@Router(scheme = "hisense", host = "cynozo", path = "/squarefragment")
class ChatSquareActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.applyVoidOneRefs(savedInstanceState,this,ChatSquareActivity::class.java,"1")){
            return
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.pal_chat_square_impl)
        val toolBar = findViewById<CustomToolBar>(R.id.tool_bar)
        // titleBar(toolBar) lets ImmersionBar offset the toolbar by the status-bar height, so the
        // transparent bar does not overlap it.
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(true)
            .titleBar(toolBar)
            .init()
        toolBar.setMidTitle("扩列")
        toolBar.setNavLeftClickListener { view: View ->
            if (PatchProxy.applyVoidTwoRefsWithListener(this,view,null,ChatSquareActivity::class.java,"2")){
                return@setNavLeftClickListener
            }
            finish()
            PatchProxy.onMethodExit(ChatSquareActivity::class.java, "2")
        }
        // This must run after setContentView, because R.id.container has to exist in the inflated
        // layout.
        addComponentFragmentIfNull(R.id.container, CynoZoFeedFragment(), "CynoZoFeedFragment")

    }

}
