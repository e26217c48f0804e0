/*
 * Shows the waiting screen while a duet match runs and moves the user into the duet room once room
 * info with a token arrives. The view model reads the intent, and its two LiveData streams drive
 * the screen. Room info either joins the room or closes the page, and a match response can open a
 * prompt to add more songs. Leaving by the toolbar or the back button cancels the match.
 */
package com.zalmevik.features.ktv.duet.module.matchstate.ui

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.duet.room.DuetRoomLaunchParams
import app.ktv.IxreNixView
import service.ServiceLocator
import com.didi.drouter.annotation.Router
import com.gyf.immersionbar.ImmersionBar
import com.zalmevik.features.ktv.duet.component.manager.DuetRoomManager
import com.zalmevik.features.ktv.duet.data.model.DuetRoomInfo
import com.zalmevik.features.ktv.duet.data.response.DuetMatchResponse
import com.zalmevik.framework.common.ui.ui.view.CustomToolBar
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.sun.hisense.R
import duet.DuetMatchInterceptor
import duet.match.viewmodel.DuetMatchStateViewModel

@Router(scheme = "hisense", host = "duet", path = "/match_state", interceptor = [DuetMatchInterceptor::class])
class DuetMatchStateActivity : BaseActivity() {
    private val toolBar: CustomToolBar by lazy {
        findViewById<CustomToolBar>(R.id.tool_bar)
    }
    private val ivTitle: ImageView by lazy { findViewById<ImageView>(R.id.iv_title) }

    /**
     * If the first read happens while the activity is finishing or destroyed, the value stays null
     * for good, so every use below goes through a safe call.
     */
    private val mDuetMatchStateViewModel: DuetMatchStateViewModel? by lazy {
        if (isFinishing || isDestroyed) {
            null
        } else {
            ViewModelProvider(this).get(DuetMatchStateViewModel::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view must be set before initView, because the lazy toolbar and title views
        // look themselves up on first use.
        setContentView(R.layout.duet_activity_match_state)
        ServiceLocator.get(IxreNixView::class.java).setRecording(true)
        initView()
        initListener()
        initObserver()
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        mDuetMatchStateViewModel?.readIntentExtras(intent)
    }

    private fun initListener() {
        toolBar.setNavLeftClickListener(View.OnClickListener {
            mDuetMatchStateViewModel?.cancelMatch { }
            finish()
        })
    }

    private fun initObserver() {
        mDuetMatchStateViewModel?.roomInfoLiveData?.observe(this, Observer<DuetRoomInfo?> {
            // A null room, or a missing or empty rtcToken, ends the page without joining.
            if (it?.rtcToken.isNullOrEmpty()) {
                finish()
            } else {
                // Mode 1 when a target user was given, 0 otherwise.
                val roomMode = if (mDuetMatchStateViewModel?.targetUser != null){
                    1
                } else {
                    0
                }
                DuetRoomManager.getInstance()
                    .joinRoom(DuetRoomLaunchParams(this, it?.roomId, it?.rtcToken, roomMode), {
                        finish()
                    }, {
                        // The second callback confirms the duet with the view model before
                        // closing, and the first callback only closes.
                        mDuetMatchStateViewModel?.confirmDuet()
                        finish()
                    })
            }
        })

        mDuetMatchStateViewModel?.matchResponseLiveData?.observe(this, Observer<DuetMatchResponse?> {
            if (it?.notifyAddMusics == true) {
                DuetMatchStateMoreMusicFragment.show(this)
            }
        })
    }

    private fun initView() {
        if (mDuetMatchStateViewModel?.targetUser != null) {
            ivTitle.setImageResource(R.drawable.duet_ic_title_match_user)
        }
        toolBar.setNavRightText("")
        toolBar.setNavRightTextColor(Color.WHITE)
        toolBar.setMidTitle("")

        toolBar.applyDefaultStyle()

        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(false)
                .titleBar(toolBar)
                .init()

        replaceComponentFragment(R.id.fl_content_container, DuetMatchStateContentFragment.newInstance(), "DuetMatchTitleFragment")
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // This runs after super, so the cancel request goes out while the activity is already
        // finishing.
        mDuetMatchStateViewModel?.cancelMatch { }
    }
}
