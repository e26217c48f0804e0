/*
 * Hosts the message-center screen, which is reachable through the DRouter path declared on the
 * class. onCreate inflates the view binding and draws the title bar beneath a transparent status
 * bar with dark icons. It then sets the title and back action and places a single
 * ChirperMessageContainerFragment in frame_message_container.
 */
package com.zalmevik.features.social.chirper.module.message.ui

import android.os.Bundle
import android.view.View
import com.didi.drouter.annotation.Router
import com.gyf.immersionbar.ImmersionBar
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.sun.hisense.R
import app.fragments.FragmentTransactions
import databinding.ChirperMessageCenterBinding

@Router(scheme = "hisense", host = "chirper", path = "/msg_list")
class ChirperMessageCenterActivity : BaseActivity() {

    private lateinit var binding: ChirperMessageCenterBinding

    override fun getPageName(): String {
        return "AI_MESSAGE"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ChirperMessageCenterBinding.inflate(layoutInflater)
        setContentView(binding.root)

        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(true)
            .titleBar(binding.titleBar)
            .init()

        binding.titleBar.setMidTitle("AI分身消息")
        binding.titleBar.setNavLeftClickListener { onBackClick(it) }

        // The fragment is added only on a fresh start, because after recreation the fragment
        // manager restores the tagged fragment itself and adding again would stack a duplicate.
        if (savedInstanceState == null) FragmentTransactions.addFragmentWithTag(
            supportFragmentManager,
            ChirperMessageContainerFragment(),
            R.id.frame_message_container,
            "ChirperMessageCenterListFragment",
            false
        )
    }

    /**
     * The back arrow just finishes the activity, and the clicked view is ignored.
     */
    private fun onBackClick(view: View) {
        finish()
    }
}
