/*
 * Shows a mission screen: a title bar, a feed fragment for one band and a MissionViewPager of task
 * progress. The pager's data comes from the progress LiveData of TaskProgressViewModel. Each
 * emission becomes a list of up to four items in fixed order, and the item named by the intent's
 * headType is moved to the front. The first emission sets up the pager and later ones update it.
 * Favour, gift, barrage and comment events from EventBus that concern mission feeds are reported
 * back through the same view model, tagged with the type constants and the intent's bandId. The
 * activity is registered with EventBus in onCreate and unregistered in onDestroy.
 */
package com.zalmevik.features.feed.main.feed

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.backpress.BackPressHandler
import com.gyf.immersionbar.ImmersionBar
import com.zalmevik.component.component.gift.model.SendBarrageEvent
import com.zalmevik.component.component.gift.model.SendCommentEvent
import com.zalmevik.component.component.gift.model.SendFeedGiftEvent
import com.zalmevik.components.feed.common.event.VideoFavorEvent
import com.zalmevik.components.feed.common.model.FeedInfo
import com.zalmevik.components.feed.common.model.TaskProgressItem
import com.zalmevik.components.feed.common.model.TaskProgressModel
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.feed.HomeListFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import feed.taskprogress.TaskProgressViewModel

class MissisonFlowActivity : BaseActivity(), BackPressHandler {
    companion object {
        const val TITLE = "params_title"
        /**
         * The type values 1 to 4 follow the order in which the observer builds the list. headType
         * names one of them.
         */
        const val TYPE_LIKE = 1
        const val TYPE_COMMENT = 2
        const val TYPE_GIFT = 3
        const val TYPE_SING = 4
    }

    /**
     * The view model is scoped to this activity through ViewModelProvider and is first created
     * when initObserver uses it.
     */
    private val missionFlowViewModel: TaskProgressViewModel by lazy {
        ViewModelProvider(this).get(TaskProgressViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mission_flow)
        ImmersionBar.with(this).transparentStatusBar()
            .statusBarDarkFont(true)
            .titleBar(findViewById(R.id.titleContainer))
            .init()
        // Both setup steps look up views, so they must follow setContentView; EventBus
        // registration comes last.
        initView()
        initObserver()
        EventBus.getDefault().register(this)
    }

    /**
     * Falls back to the activity's default back handling when asked through BackPressHandler.
     */
    override fun invokeDefaultOnBackPressed() {
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // EventBus keeps registered subscribers, so unregistering here stops it from holding and
        // calling a destroyed activity.
        EventBus.getDefault().unregister(this)
    }

    private fun initObserver() {
        val viewPager = findViewById<MissionViewPager>(R.id.pager_banner)
        // headType is read once, so every emission is reordered by the same type.
        val headType = intent.getStringExtra("headType")
        missionFlowViewModel.progress.observe(this) { model: TaskProgressModel ->
            val list: MutableList<TaskProgressItem> = arrayListOf()
            model.likeProgress?.let {
                list.add(it)
            }
            model.commentProgress?.let {
                list.add(it)
            }
            model.sendGiftProgress?.let {
                list.add(it)
            }
            // The sung progress is attached to the sing item before it joins the list; with no
            // sing item the call is skipped.
            model.singDanmuProgress?.setExtraInformation(model.sungDanmuProgress)
            model.singDanmuProgress?.let {
                list.add(it)
            }
            if (!headType.isNullOrEmpty()) {
                // headType is a type value and must parse as an int; an absent item stays unmoved.
                // With all four items, "3" gives gift, like, comment, sing.
                val headItem = when (headType.toInt()) {
                    TYPE_LIKE -> model.likeProgress
                    TYPE_COMMENT -> model.commentProgress
                    TYPE_GIFT -> model.sendGiftProgress
                    TYPE_SING -> model.singDanmuProgress
                    else -> null
                }
                if (headItem != null && list.remove(headItem)) {
                    list.add(0, headItem) // 把传入 type 对应的项移到第一个显示
                }
            }
            // The first emission goes through setViewData, which also sets up the dots; later ones
            // go through updateDataList, which rebinds the visible page.
            if (viewPager.dataList.isNullOrEmpty()) {
                viewPager.setViewData(list)
            } else {
                viewPager.updateDataList(list)
            }

        }
    }

    private fun initView() {
        // A fixed title is used when the intent carries none.
        val title = intent.getStringExtra(TITLE) ?: "作品助力区"
        val backBtn = findViewById<View>(R.id.closeIv)
        val titleTv = findViewById<TextView>(R.id.titleTv)
        titleTv.text = title
        backBtn.clickWithTrigger {
            finish()
        }

        // The feed fragment gets the page type type_mission and the intent's bandId, which may be
        // null.
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.fragmentContainer,
                HomeListFragment.newInstanceWithPageType(
                    "type_mission",
                    Bundle().apply {
                        putString("bandId", intent.getStringExtra("bandId"))
                    })
            ).commit()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: VideoFavorEvent) {
        // Only feeds flagged as mission items count, and a favour on one is reported as a like.
        if (!event.feedInfo.isObverexMission) {
            return
        }
        // In each handler, a missing bandId is sent as an empty string.
        val bandId = intent.getStringExtra("bandId") ?: ""
        missionFlowViewModel.reportTaskAction(
            TYPE_LIKE,
            bandId,
            event.feedInfo.itemId
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: SendFeedGiftEvent) {
        // feedInfo is cast to FeedInfo, and any other type throws here; gifts report TYPE_GIFT.
        if (!(event.feedInfo as FeedInfo).isObverexMission) {
            return
        }
        val bandId = intent.getStringExtra("bandId") ?: ""
        missionFlowViewModel.reportTaskAction(
            TYPE_GIFT,
            bandId,
            (event.feedInfo as FeedInfo).itemId
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: SendBarrageEvent) {
        // Barrage sends count toward the sing task.
        if (!(event.feedInfo as FeedInfo).isObverexMission) {
            return
        }
        val bandId = intent.getStringExtra("bandId") ?: ""
        missionFlowViewModel.reportTaskAction(
            TYPE_SING,
            bandId,
            (event.feedInfo as FeedInfo).itemId
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: SendCommentEvent) {
        // Comments report TYPE_COMMENT after the same mission check.
        if (!(event.feedInfo as FeedInfo).isObverexMission) {
            return
        }
        val bandId = intent.getStringExtra("bandId") ?: ""
        missionFlowViewModel.reportTaskAction(
            TYPE_COMMENT,
            bandId,
            (event.feedInfo as FeedInfo).itemId
        )
    }
}
