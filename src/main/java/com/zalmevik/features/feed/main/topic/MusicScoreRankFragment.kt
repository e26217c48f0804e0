/*
 * Shows a score leaderboard in a pull-to-refresh list, with a region filter chosen from a province
 * and city dialog. The arguments go to the view model in initData. The view model publishes
 * region, period, rank list and error through LiveData, observed against the view lifecycle, and
 * the adapter's list is replaced or extended from those results. Item callbacks open the detail
 * screen, start singing or follow an author. A scroll listener reports exposure while the fragment
 * is resumed, and follow results arrive through EventBus between onViewCreated and onDestroyView.
 */
package com.zalmevik.features.feed.main.topic

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalmevik.components.feed.common.model.FeedInfo
import com.zalmevik.components.feed.common.model.FeedItems
import com.kwai.sun.hisense.ui.detail.FeedDetailActivity
import com.zalmevik.features.feed.main.topic.adapter.MusicRankListAdapter
import com.zalmevik.features.feed.main.topic.model.MusicRankListResponse
import com.zalmevik.framework.common.model.sun.hisense.ui.event.FollowEvent
import com.zalmevik.framework.common.model.userinfo.AuthorInfo
import com.zalmevik.framework.common.ui.ui.view.GlobalEmptyView
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.config.city.CityInfo
import com.kwai.sun.hisense.config.city.ProvinceInfo
import com.kwai.sun.hisense.ui.pickerview.OptionPicker
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import app.feed.audit.ScoreRankViewModel
import io.reactivex.disposables.CompositeDisposable
import kotlin.Pair
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.network3.ErrorManager
import app.bridge6.AppFeatureApi
import app.bridge6.showKtvPrepareActivity
import app.task3.EarbackSettings
import app.pellelio.ClickEventReporter
import app.city.CityRegistry
import service.ServiceLocator
import display.ScreenUtils
import androidx.core.widget.ImageViewCompat
import app.bridge6.ContextTask

class MusicScoreRankFragment : BaseFragment() {
    companion object {
        /**
         * Argument keys written by newInstance; the Bundle built from them is handed whole to the
         * view model in initData.
         */
        const val PARAM_TYPE_KEY = "param_type"
        const val MUSIC_ID_KEY = "music_id"
        const val KARABLE_MUSIC_ID_KEY = "karable_music_id"
        const val ADAPTER_ROW_TYPE = 3

        /**
         * @param tabType 榜单类型
         * @param musicId 作品的id
         * @param karableMusicId 伴唱内容的id
         */
        fun newInstance(
            tabType: Int,
            musicId: String,
            karableMusicId: Long
        ): MusicScoreRankFragment {
            return MusicScoreRankFragment().apply {
                arguments = Bundle().apply {
                    putInt(PARAM_TYPE_KEY, tabType)
                    putString(MUSIC_ID_KEY, musicId)
                    putLong(KARABLE_MUSIC_ID_KEY, karableMusicId)
                }
            }
        }
    }

    /**
     * Each view is looked up in the current view on every access. requireView() throws if an
     * access comes before onCreateView has returned a view.
     */
    private val operateLayout: ConstraintLayout
        get() = requireView().findViewById(R.id.constraint_rank_operate)
    private val regionText: TextView
        get() = requireView().findViewById(R.id.text_rank_region)
    private val regionArrow: ImageView
        get() = requireView().findViewById(R.id.image_rank_region_arrow)
    private val periodText: TextView
        get() = requireView().findViewById(R.id.text_rank_period)
    private val refreshLayout: SmartRefreshLayout
        get() = requireView().findViewById(R.id.refresh_srl)
    private val recyclerView: RecyclerView
        get() = requireView().findViewById(R.id.recycler_rv)
    private val emptyView: GlobalEmptyView
        get() = requireView().findViewById(R.id.empty_view)
    /**
     * Created on first access through ViewModelInitializer with no factory, so the default
     * ViewModelProvider scoped to this fragment supplies it; initData is the first access in this
     * class.
     */
    private val viewModel: ScoreRankViewModel by lazy(ViewModelInitializer<ScoreRankViewModel>(null, this))
    private val disposables = CompositeDisposable()
    /**
     * Exposure callback for list rows; it gets its RecyclerView only in setupRecyclerView, and
     * onResume and onPause switch it on and off.
     */
    private val scrollListener = AutoLogLinearLayoutOnScrollListener(object :
        AutoLogLinearLayoutOnScrollListener.ExposeCallback<MusicRankListResponse.RankInfo> {
        override fun getExposeKey(info: MusicRankListResponse.RankInfo): String {
            // Every entry with a null itemId shares the one key "my_rank".
            return info.itemId ?: "my_rank"
        }

        override fun onExpose(info: MusicRankListResponse.RankInfo, position: Int) {
            // Self-tip rows report only their operation button: buttonType 1 is reported as share,
            // 2 as kick, and any other value reports nothing. Other rows report the card and, when
            // userInfo is present, the follow button and avatar.
            if (info.isSelfTip) {
                when (info.buttonType) {
                    1 -> ClickEventReporter.reportPersonWorksOperationAlt("分享", rankType)
                    2 -> ClickEventReporter.reportPersonWorksOperationAlt("踢榜", rankType)
                }
            } else {
                ClickEventReporter.reportItemCard(rankType, info.toFeed())
                info.userInfo?.let {
                    ClickEventReporter.reportFollowButton(
                        info.toFeed(),
                        it.userId,
                        it.followStatus == 1 || it.followStatus == 3
                    )
                    ClickEventReporter.reportUserHeadAlt(info.toFeed(), it.userId)
                }
            }
        }
    })

    private var adapter: MusicRankListAdapter? = null
    /**
     * Fixed to "score"; used as the adapter's rank type and in every exposure report.
     */
    private val rankType: String
        get() = "score"

    override fun initData(savedInstanceState: Bundle?) {
        // Passes the arguments from newInstance and the host activity's intent, which is null when
        // no activity is attached.
        viewModel.initFromArguments(arguments, activity?.intent)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The base result is discarded; the view inflated here is the one the accessors above read
        // through requireView().
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_music_rank_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered here and unregistered in onDestroyView, so onFollowSucceed only runs while a
        // view exists; EventBus throws if the same subscriber registers twice, so this pairing
        // must stay symmetric.
        EventBus.getDefault().register(this)
        setupRecyclerView()
        // The observers use viewLifecycleOwner, so they are removed with the view and added again
        // when the view is recreated.
        observeViewModel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear() rather than dispose() keeps the CompositeDisposable usable when the view is
        // created again, since the field outlives the view.
        disposables.clear()
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // Loads the first page on each resume until the view model reports firstPageLoaded; after
        // that, reloads come from pull-to-refresh or the region picker.
        if (!viewModel.firstPageLoaded) {
            viewModel.refreshRegion()
        }

        // Exposure reports are switched on only while the fragment is resumed; onPause switches
        // them off again.
        scrollListener.setVisibleToUser(true)
    }

    override fun onPause() {
        super.onPause()
        scrollListener.setVisibleToUser(false)
    }

    private fun setupRecyclerView() {
        operateLayout.visibility = View.VISIBLE
        operateLayout.setOnClickListener { showRegionPicker(it) }
        emptyView.apply {
            setIvTipTopMargin(ScreenUtils.dpToPx(104f))
        }
        adapter = MusicRankListAdapter(ADAPTER_ROW_TYPE, rankType).apply {
            setListener(object : MusicRankListAdapter.OnItemListener {
                override fun onFollow(info: MusicRankListResponse.RankInfo) {
                    // showAuthorCard runs directly only when runIfNeeded returns true. Otherwise,
                    // running it is left to the lambda handed to runIfNeeded.
                    if (ServiceLocator.get(ContextTask::class.java)
                            .runIfNeeded(context) { showAuthorCard(info) }
                    ) {
                        showAuthorCard(info)
                    }
                }

                override fun onToDetail(info: MusicRankListResponse.RankInfo, addComment: Boolean) {
                    val feedInfo = FeedInfo()
                    feedInfo.itemId = info.itemId
                    feedInfo.llsid = info.llsid
                    feedInfo.cid = info.cid
                    // Opens a one-item list at index 0 on the detail screen, which has no
                    // auto-open mode for the comment box, so addComment is not passed on.
                    FeedDetailActivity.launch(
                        requireContext(),
                        FeedItems(listOf(feedInfo)),
                        0, 0,
                        "music_rank"
                    )
                }

                override fun onSing(info: MusicRankListResponse.RankInfo) {
                    // Only a nonzero karableId starts the flow; a value of 0 makes the tap do
                    // nothing.
                    if (info.karableId != 0L) {
                        // The same taskId goes to the report and to the prepare activity.
                        val taskId = EarbackSettings.generateTaskId()
                        ClickEventReporter.reportSingMusic(
                            info.karableId.toString(),
                            "song_portfolio", info.llsid, info.itemId, info.cid,
                            taskId
                        )
                        ServiceLocator.get(AppFeatureApi::class.java).showKtvPrepareActivity(
                            requireContext(), info.karableId.toString(), 0L, 0L,
                            info.itemId,
                            null, null, taskId
                        )
                    }

                }
            })
        }
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        // With change animations off, a row update such as a follow status change rebinds in place
        // instead of cross-fading between the old and new holders.
        val itemAnimator = recyclerView.itemAnimator
        if (itemAnimator is DefaultItemAnimator) {
            itemAnimator.setSupportsChangeAnimations(false)
        }
        recyclerView.setHasFixedSize(true)
        // The listener is given the RecyclerView before it is attached as a scroll listener.
        scrollListener.setRecyclerView(recyclerView)
        recyclerView.addOnScrollListener(scrollListener)

        // Pull-to-refresh reloads the first page for the current region; the result or error comes
        // back through the LiveData observers, and those end the refresh.
        refreshLayout.setOnRefreshListener(OnRefreshListener {
            viewModel.refreshRegion()
        })
        // Load-more asks for the next page; onRankDataLoaded turns this on or off from
        // viewModel.hasMore.
        refreshLayout.setOnLoadMoreListener {
            viewModel.loadMore()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun observeViewModel() {
        viewModel.regionLiveData.observe(
            viewLifecycleOwner,
            FunctionObserver<Triple<String, String, String>?> {
                // A null region leaves the bar as it is; otherwise the bar is marked selected and
                // shows the second element of the triple.
                if (it != null) {
                    operateLayout.isSelected = true
                    regionText.text = it.second
                }
            }
        )
        viewModel.boardPeriodLiveData.observe(
            viewLifecycleOwner,
            FunctionObserver(::bindPeriodText)
        )
        viewModel.rankListLiveData.observe(
            viewLifecycleOwner,
            FunctionObserver(::onRankDataLoaded)
        )
        viewModel.errorLiveData.observe(viewLifecycleOwner, FunctionObserver(::onRankLoadError))
    }

    private fun bindPeriodText(period: String) {
        periodText.text = period
    }

    /**
     * result.first chooses between replacing and appending. For example, (true, [a, b]) makes the
     * list a, b, and a later (false, [c]) makes it a, b, c. A null list counts as empty.
     */
    private fun onRankDataLoaded(result: Pair<Boolean, List<MusicRankListResponse.RankInfo>?>) {
        // Load-more follows hasMore as read when each result arrives.
        refreshLayout.setEnableLoadMore(viewModel.hasMore)
        if (result.first) {
            adapter?.setData(result.second.orEmpty())
        } else {
            adapter?.addData(result.second.orEmpty())
        }
        finishLoading()
    }

    private fun onRankLoadError(throwable: Throwable?) {
        // An error still stops the spinners and checks the empty view again, so a failed first
        // load shows the empty state.
        ErrorManager.handleError(throwable)
        finishLoading()
    }

    private fun finishLoading() {
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
        // A null adapter counts as 0 items, so it also shows the empty view.
        if ((adapter?.itemCount ?: 0) <= 0) {
            showEmptyView()
        } else {
            hideEmptyView()
        }
    }

    private fun showEmptyView() {
        emptyView.showTipDescIcon(
            "还没有榜单哦",
            "快去歌唱吧",
            R.drawable.image_placeholder_empty
        )
        emptyView.visibility = View.VISIBLE
    }

    private fun hideEmptyView() {
        emptyView.visibility = View.GONE
    }

    private fun showAuthorCard(info: MusicRankListResponse.RankInfo) {
        // Entries without userInfo cannot be followed, so the tap is ignored.
        if (info.userInfo == null) {
            return
        }
        val authorInfo = AuthorInfo()
        authorInfo.id = info.userInfo.userId
        authorInfo.llsid = info.llsid
        authorInfo.cid = info.cid
        authorInfo.followStatus = info.userInfo.followStatus
        // Passes disposables, which onDestroyView clears, together with the entry's llsid, cid and
        // current follow status.
        ServiceLocator.get(AppFeatureApi::class.java).followAuthor(
            disposables,
            authorInfo, null, context, "", "item_card"
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowSucceed(event: FollowEvent) {
        // Updates the follow status for the user id in the adapter; nothing happens if the adapter
        // has not been created yet.
        adapter?.updateFollowStatus(event.mTargetUserId, event.followStatus)
    }

    private fun showRegionPicker(view: View) {
        //视图上下显示 图片更换
        regionArrow.animate().rotation(180f)
            .setDuration(280L)
            .start()
        val picker = OptionPicker.Builder(requireContext(), 2) { _, _, data ->
            if(data != null && data.size == 2 && data[0] is ProvinceInfo && data[1] is CityInfo) {
                val province = data[0] as ProvinceInfo
                val city = data[1] as CityInfo
                // A full name of "--" counts as no choice, so picking a "--" city still leads to
                // the global reset below.
                val cityName = if(city.fullNameText == "--") "" else city.fullNameText
                val provinceName = if(province.fullNameText == "--") "" else province.fullNameText
                // When both names are present, the bar shows the city name with the theme tint.
                // Otherwise it falls back to the global label with the plain tint, and the view
                // model's region is cleared before the reload.
                if (!provinceName.isNullOrEmpty() && !cityName.isNullOrEmpty()) {
                    operateLayout.isSelected = true
                    regionText.text = cityName
                    ImageViewCompat.setImageTintList(
                        regionArrow,
                        ColorStateList.valueOf(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.hs_main_theme
                            )
                        )
                    )
                } else {
                    operateLayout.isSelected = false
                    regionText.text = "全球"
                    ImageViewCompat.setImageTintList(
                        regionArrow,
                        ColorStateList.valueOf(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.hs_text_main
                            )
                        )
                    )
                    viewModel.clearRegion()
                }
                // Runs in both branches, so the list reloads with empty names after a reset and
                // with the chosen names and city code otherwise.
                viewModel.refreshRegion(provinceName, cityName, city.mCode)
            }
        }.build()
        //修改文字相关
        picker.getTopBar().getTitleView().text = "请选择城市"
        picker.setData(CityRegistry.instance.provinces)
        var provinceCode = ""
        var cityCode = ""
        // The first two characters of the stored city code preselect the province: "110100"
        // preselects province "11" and city "110100", while a code of two or fewer characters
        // preselects nothing.
        if (viewModel.cityCode.length > 2) {
            provinceCode = viewModel.cityCode.substring(0, 2)
            cityCode = viewModel.cityCode
        }
        picker.setSelected(provinceCode, cityCode)
        //消失监听
        picker.getDialog().setOnDismissListener {  //还原图片
            regionArrow.animate().rotation(0f)
                .setDuration(280L)
                .start()
        }
        picker.show()
    }
}
