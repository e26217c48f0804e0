package com.zalmevik.features.social.chirper.module.feed.ui

import android.os.Bundle
import app.bridge6.AppFeatureApi
import com.zalmevik.components.feed.common.share.ShareInfo
import lj.ShareBundleBuilder
import lj.ShareReportData
import service.ServiceLocator
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.didi.drouter.annotation.Router
import com.kwai.modules.base.log.AppLog
import com.kwai.sun.hisense.R
import com.zalmevik.features.social.chirper.data.model.ChirpFeedInfo
import com.zalmevik.features.social.chirper.data.service.ChirperDataClient
import com.zalmevik.features.social.chirper.module.detail.ui.ChirpFeedDetailActivity
import com.zalmevik.features.social.chirper.module.feed.viewmodel.ChirpFeedCardViewModel
import com.zalmevik.features.social.chirper.module.produce.model.CreateChirpResponse
import com.zalmevik.features.social.chirper.module.produce.ui.manager.CheckChirperPublishManager
import com.zalmevik.features.social.chirper.module.profile.ui.ChirperInfoDetailActivity
import com.zalmevik.features.social.chirper.module.topic.ui.TopicChirpActivity
import com.zalmevik.framework.common.ui.ui.view.CustomToolBar
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import event.PublishResultEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The chirp feed that CreateChirpActivity hands a new publish task to ("un_finished_task"): the
 * task's progress row (CheckChirperPublishManager) over the feed; a published chirp goes on top.
 * MessageAdapter's chirper notice opens it by its route.
 */
@Router(scheme = "hisense", host = "chirper", path = "/chirp_feed")
class ChirpFeedActivity : BaseActivity() {
    private val publishManager = CheckChirperPublishManager()
    private val adapter = ChirpFeedAdapter()
    private val cardViewModel by lazy { ViewModelProvider(this).get(ChirpFeedCardViewModel::class.java) }
    private var feedRequest: Disposable? = null

    override fun getPageName() = "AI_FEED"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.chirper_activity_feed)
        lifecycle.addObserver(publishManager)
        EventBus.getDefault().register(this)
        findViewById<CustomToolBar>(R.id.tool_bar).setNavLeftClickListener { finish() }
        val list = findViewById<RecyclerView>(R.id.recycler_view)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        adapter.setOnItemViewClickListener(object : ChirpFeedAdapter.OnItemViewClickListener {
            override fun onClickFavor(feedInfo: ChirpFeedInfo, position: Int) = cardViewModel.favor(feedInfo, position, this@ChirpFeedActivity)
            override fun onClickComment(feedInfo: ChirpFeedInfo, position: Int) = ChirpFeedDetailActivity.startFromFeed(this@ChirpFeedActivity, feedInfo)
            override fun onClickShare(feedInfo: ChirpFeedInfo, position: Int) {
                val shareInfo = ShareInfo()
                shareInfo.itemId = feedInfo.itemId
                shareInfo.userId = feedInfo.authorInfo?.userId ?: ""
                shareInfo.shareType = 5
                ServiceLocator.get(AppFeatureApi::class.java).shareLink(this@ChirpFeedActivity, shareInfo,
                    ShareReportData.generateFeedShareReportData(feedInfo),
                    ShareBundleBuilder.buildVideoShareBundle(feedInfo.itemId, feedInfo.llsid, feedInfo.cid, feedInfo), ArrayList(), null)
            }
            override fun onFollow(feedInfo: ChirpFeedInfo, feedTagView: KwaiLottieAnimationView) = cardViewModel.followAuthor(feedInfo, this@ChirpFeedActivity)
            override fun onClickItem(feedInfo: ChirpFeedInfo, isComment: Boolean) = ChirpFeedDetailActivity.startFromFeed(this@ChirpFeedActivity, feedInfo)
            override fun onClickAvatar(feedInfo: ChirpFeedInfo) = ChirperInfoDetailActivity.startWithId(this@ChirpFeedActivity, feedInfo.authorInfo?.userId)
            override fun onClickTopic(topicName: String, topicId: String) = TopicChirpActivity.start(this@ChirpFeedActivity, topicName, topicId)
        })
        publishManager.setProgressContainer(findViewById<LinearLayout>(R.id.ll_publish_progress))
        (intent.getSerializableExtra("un_finished_task") as? CreateChirpResponse)?.let { publishManager.showProgress(it) }
        feedRequest = ChirperDataClient.dataClient.getChirpFeed("")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ adapter.setData(it.chirpCardList) }, { AppLog.logger.error(it) })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPublishResult(event: PublishResultEvent) {
        val chirp = event.chirpInfo ?: return
        adapter.dataList.add(0, chirp)
        adapter.notifyItemInserted(0)
    }

    override fun onDestroy() {
        super.onDestroy()
        feedRequest?.dispose()
        EventBus.getDefault().unregister(this)
        adapter.unregister()
    }
}
