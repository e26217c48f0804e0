/*
 * Runs the duet matching screen by binding layout views to two view models and starting or
 * cancelling matching as the user's song count changes. onCreate asks the song list model to load
 * its feed and music list and passes the launch intent to the state model. It then binds views,
 * click handlers and observers in that order, because the handlers and observers use the lateinit
 * views. The songCount observer uses hasStart so that matching starts once when the count turns
 * positive and is cancelled when it drops back to zero. Room info from the state model is handed
 * to DuetRoomManager to join, while onStart and onNewIntent restart matching under conditions and
 * onDestroy cancels it.
 */
package com.zalmevik.features.ktv.duet.module.match.ui

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.lifecycle.ViewModelProvider

import app.duet.room.DuetRoomLaunchParams
import app.duet.songlist.DuetSongListViewModel
import duet.match.viewmodel.DuetMatchStateViewModel

import com.gyf.immersionbar.ImmersionBar
import com.zalmevik.features.ktv.duet.component.manager.DuetRoomManager
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.sun.hisense.R

import app.analytics.KanasReporter

class DuetMatchNewActivity : BaseActivity() {
    /**
     * Resolved on first access; if the activity is already finishing or destroyed at that moment,
     * the value stays null for good, which is why every use goes through a safe call.
     */
    val duetMatchViewModel by lazy {
        if (!isFinishing && !isDestroyed) {
            ViewModelProvider(this).get(DuetSongListViewModel::class.java)
        } else null
    }

    /**
     * Same lazy rule as above: null if first read while finishing or destroyed.
     */
    val duetMatchStateViewModel by lazy {
        if (!isFinishing && !isDestroyed) ViewModelProvider(this).get(
            DuetMatchStateViewModel::class.java
        )
        else null
    }

    lateinit var rootLayout: ViewGroup
    lateinit var titleLayout: ViewGroup
    lateinit var inviteFriendView: View
    lateinit var filterView: View
    lateinit var exitView: ImageView
    lateinit var mineCanSingView: TextView
    lateinit var searchLayout: ViewGroup

    /**
     * Set after a start and cleared when the count returns to zero, so repeated positive counts do
     * not start matching again.
     */
    var hasStart = false
    /**
     * Must run after initView, since every handler here is attached to a view that initView
     * assigns.
     */
    fun initListener() {
        filterView.clickWithTrigger {
            DuetFilterDialog.show3(this, R.style.TranslucentBottomSheet, DuetFilterDialog.FilterParams.Builder()
                .setTitleText("匹配条件")
                .setShowList(listOf("不限", "优先男生", "优先女生"))
                .setSelectedFilter(duetMatchViewModel?.filterModel?.value?.gender ?: 0)
                .setListener(object : onClickFilterItemListener {
                    override fun onClick(selectFilter: Int) {
                        duetMatchViewModel?.let {
                            // Passes both the new choice and the gender held at click time, so
                            // loadGenderFilter receives the old and new values.
                            val gender = it.filterModel?.value?.gender ?: 0
                            it.loadGenderFilter(selectFilter, gender)
                        }
                    }
                })
                .build())

        }
        mineCanSingView.clickWithTrigger {
            KanasReporter.reportOperationTask("WANT_SONG_ORDER_ENTRANCE_BUTTON")
            DuetMatchMusicCollectFragment.show2(this, 1, "我的会唱")
        }
        inviteFriendView.clickWithTrigger {
            DuetInviteUserListFragment.show(this)
        }
        exitView.clickWithTrigger {
            finish()
        }
        searchLayout.clickWithTrigger {
            SearchCanSingFragment.show(supportFragmentManager)
            KanasReporter.reportOperationTask("SEARCH_GO")
        }
        (duetMatchViewModel)?.loadFilter()
    }

    fun initObserver() {
        duetMatchViewModel?.songCount?.observe(this) {
            mineCanSingView.text = "我的会唱$it/${duetMatchViewModel?.maxCount}"
            // Matching starts when the count becomes positive
            if ((it ?: 0) > 0 && !hasStart) {
                // Clears the cancelled state before startMatch(true), and sets resetLiveData to
                // true so onStart can later tell that a match was running. For counts 0, 2, 3, 0
                // in turn: 2 starts matching, 3 does nothing, 0 cancels and clears hasStart.
                duetMatchStateViewModel?.apply {
                    resetCancelled()
                    startMatch(true)
                    resetLiveData?.value = true
                }
                hasStart = true
            }
            // A null count takes neither branch, so matching is left as it is.
            if (it == 0) {
                duetMatchStateViewModel?.cancelMatch {}
                duetMatchStateViewModel?.resetLiveData?.value = false
                hasStart = false
            }
        }
        duetMatchStateViewModel?.roomInfoLiveData?.observe(this) {
            if (it != null) {
                // Without an RTC token the room cannot be joined
                if (it.rtcToken.isNullOrEmpty()) {
                    finish()
                    return@observe
                }

                // The last launch argument is 1 when the state model holds a target user and 0
                // otherwise; closePlayer only stops matching, while openPlayer confirms the duet
                // first.
                DuetRoomManager.instance.joinRoom(
                    DuetRoomLaunchParams(
                        this,
                        it.roomId,
                        it.rtcToken,
                        if (duetMatchStateViewModel?.targetUser != null) 1 else 0
                    ),
                    closePlayer = {
                        duetMatchStateViewModel?.stopMatching()
                    },
                    openPlayer = {
                        duetMatchStateViewModel?.confirmDuet()
                        duetMatchStateViewModel?.stopMatching()
                    }
                )
            }
        }
        // Finishes the screen only when the state value equals 3; other values are ignored here.
        duetMatchStateViewModel?.stateLiveData?.observe(this) {
            if (it == 3) {
                finish()
            }
        }
    }

    fun initView() {
        rootLayout = findViewById(R.id.root_layout)
        inviteFriendView = findViewById(R.id.invite_layout)
        filterView = findViewById(R.id.filter_layout)
        exitView = findViewById(R.id.iv_title)
        mineCanSingView = findViewById(R.id.can_sing_tv)
        titleLayout = findViewById(R.id.match_title_area)
        searchLayout = findViewById(R.id.search_layout)
        // mutate gives this view its own drawable state, so the white tint does not reach other
        // users of the same drawable.
        exitView.drawable.mutate()
            .apply {
                DrawableCompat.setTint(this, Color.WHITE)
            }.let {
                exitView.setImageDrawable(it)
            }

        rootLayout.background = ContextCompat.getDrawable(this, R.drawable.duet_bg_room_new)
        // Places the title fragment and the music card fragment into their containers under fixed
        // tags.
        replaceComponentFragment(
            R.id.fl_content_container,
            DuetMatchTitleNewFragment.newInstance(),
            "DuetMatchTitleNewFragment"
        )
        replaceComponentFragment(
            R.id.fl_match_slide_container,
            DuetMatchMusicCardFragment.createInstance(),
            "DuetMatchMusicPagerFragment"
        )


    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.duet_activity_match_new)
        // The loads start before any views exist; their results still reach the views, because
        // LiveData hands its latest value to observers that initObserver registers later.
        duetMatchViewModel?.loadFeed()
        duetMatchViewModel?.loadMusicList()
        duetMatchStateViewModel?.readIntentExtras(intent)
        initView()
        initListener()
        initObserver()
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(false).titleBar(titleLayout).init()
    }

    override fun getPageName(): String = "CALL_RESPONSE_PREPARE"

    override fun onDestroy() {
        super.onDestroy()
        duetMatchStateViewModel?.cancelMatch {}
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A missing extra counts as false, so matching restarts only for an explicit auto-match
        // intent while the song count is positive.
        if (intent?.getBooleanExtra("is_auto_match", false) == true) {
            if ((duetMatchViewModel?.songCount?.value ?: 0) > 0) {
                duetMatchStateViewModel?.resetMatch()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Restarts matching only when songs exist and resetLiveData was last set to true, which
        // the songCount observer does when it starts a match.
        if ((duetMatchViewModel?.songCount?.value ?: 0) > 0 && (duetMatchStateViewModel?.resetLiveData?.value == true)) {
            duetMatchStateViewModel?.resetMatch()
        }
    }
}
