package com.zalmevik.features.social.drabefen.module.campus.detail.ui

import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.campus.CampusJoinViewModel
import app.campus.CampusSchoolViewModel
import com.google.android.material.appbar.AppBarLayout
import com.didi.drouter.annotation.Router
import com.kwai.sun.hisense.R
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.model.userinfo.AuthorCampusInfo
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import service.ServiceLocator

/**
 * 校园主页: the school's head (name, avatar, member count, join/quit), its message board and its feed tabs.
 */
@Router(
    scheme = "hisense",
    path = "/campus_detail",
    host = "social"
)
class CampusDetailActivity : BaseActivity() {

    private val viewModel: CampusSchoolViewModel by lazy(ActivityViewModelLazy(null, this))
    private val joinViewModel: CampusJoinViewModel by lazy(ActivityViewModelFactoryLazy(null, this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.st_activity_campus_detail)
        viewModel.loadFromIntent(intent)
        if (!viewModel.hasSchoolId) {
            finish()
            return
        }
        findViewById<View>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<View>(R.id.tv_member_count).clickWithTrigger {
            ServiceLocator.build("hisense://social/school_member").withParam("extra_id", viewModel.schoolId).start(this)
        }
        findViewById<View>(R.id.tv_join).clickWithTrigger {
            joinViewModel.applyJoin(this, viewModel.campusInfo.value) { joined -> if (joined) viewModel.loadCampusInfo() }
        }
        findViewById<View>(R.id.tv_quit).clickWithTrigger { viewModel.quitSchool2() }
        viewModel.quitLive.observe(this) { if (it == true) finish() }
        viewModel.campusInfo.observe(this, ::showCampus)
        viewModel.loadCampusInfo()
    }

    private fun showCampus(info: AuthorCampusInfo?) {
        info ?: return
        viewModel.schoolName = info.name ?: ""
        findViewById<TextView>(R.id.tv_name).text = info.name
        findViewById<KwaiImageView>(R.id.iv_avatar).bindUrl(info.headUrl)
        findViewById<TextView>(R.id.tv_member_count).text = "${info.memberCount}名校友"
        val member = info.selfInfo?.member == true
        findViewById<View>(R.id.tv_join).visibility = if (member) View.GONE else View.VISIBLE
        findViewById<View>(R.id.tv_quit).visibility = if (member) View.VISIBLE else View.GONE
        // The board and the feed tabs are added once, with the first info (cached or loaded).
        if (supportFragmentManager.findFragmentById(R.id.fl_message_board) == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fl_message_board, CampusMessageBoardFragment.create())
                .add(R.id.fl_feed_page, CampusFeedPageFragment.newInstance(info.activityTabs))
                .commitNowAllowingStateLoss()
            // 1: the page opens scrolled down to the feed.
            if (viewModel.scrollFeed == "1") findViewById<AppBarLayout>(R.id.app_bar).setExpanded(false, false)
        }
    }
}
