/*
 * Hosts the topic review screen: it styles the toolbar under a transparent status bar, reads the
 * topic id from the launching intent and places the review list fragment into the content
 * container. The activity-scoped TopicAuditViewModel is the shared state between this screen and
 * TopicReviewListFragment, which fetches the same instance through its host activity. topicId is
 * written before the fragment is added, so the fragment's list requests read a value already set.
 * The view model's audit count is mirrored into the toolbar's right-hand text.
 */
package com.zalmevik.features.feed.main.topic.ui

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.feed.audit.TopicAuditViewModel
import com.didi.drouter.annotation.Router
import com.gyf.immersionbar.ImmersionBar
import com.zalmevik.framework.common.ui.ui.view.CustomToolBar
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.sun.hisense.R

@Router(scheme = "hisense", host = "feed", path = "/topic_review")
class TopicReviewActivity : BaseActivity() {

    private val toolBar: CustomToolBar by lazy { findViewById<CustomToolBar>(R.id.tool_bar) }

    /**
     * The provider object is a () -> TopicAuditViewModel, so lazy calls invoke on first access;
     * with a null factory the default ViewModelProvider factory is used.
     */
    private val topicReviewViewModel by lazy(TopicReviewViewModelProvider(null, this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.feed_activity_topic_review)

        ImmersionBar
            .with(this)
            .transparentStatusBar()
            .statusBarDarkFont(true)
            .titleBar(toolBar)
            .init()

        toolBar.setNavLeftClickListener {
            finish()
        }
        toolBar.setMidTitle("审核任务")

        // A missing extra becomes "", so this check catches both an absent and an empty id, and it
        // returns before any observer or fragment is set up.
        topicReviewViewModel.topicId = intent.getStringExtra("topicId") ?: ""
        if (topicReviewViewModel.topicId.isNullOrEmpty()) {
            finish()
            return
        }

        // Bound to the activity lifecycle, so updates arrive only while the activity is started
        // and stop when it is destroyed.
        topicReviewViewModel.auditCountLiveData.observe(this, Observer {
            toolBar.setNavRightText("今日完成：$it")
        })

        replaceComponentFragment(R.id.list_content, TopicReviewListFragment(), "TopicReviewListFragment")
    }

    /**
     * Uses the supplied factory when one is given and the default one otherwise; scoping to the
     * activity keeps one instance across configuration changes.
     */
    private class TopicReviewViewModelProvider(
        private val factory: ViewModelProvider.Factory?,
        private val activity: FragmentActivity
    ) : () -> TopicAuditViewModel {
        override operator fun invoke(): TopicAuditViewModel {
            if (factory == null) {
                return ViewModelProvider(activity).get(TopicAuditViewModel::class.java)
            } else {
                return ViewModelProvider(activity, factory).get(TopicAuditViewModel::class.java)
            }
        }
    }
}
