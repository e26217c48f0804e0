/*
 * Shows a stack of duet match cards that are fed by paged recommendation slides, and reports each
 * card that reaches the top. fetchCardInfo pulls one page using nextCursor. It fills an empty
 * adapter or adds to one that already has cards, and it records when the page arrived and how long
 * it stays fresh. A swipe listener built in onCreateView fetches more when few cards remain or the
 * data is stale. onResume drops all cards and fetches again once the data is stale.
 */
package com.zalmevik.features.ktv.duet.module.match.ui

import app.analytics.KanasReporter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.KwaiItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import duet.api.DuetRoomApi
import duet.match.card.MatchCardAdapter
import com.zalmevik.features.ktv.duet.module.match.ui.model.DuetMatchCardInfo
import com.zalmevik.features.ktv.duet.module.match.ui.slide.DuetMatchCardOnSlideListener
import com.zalmevik.features.ktv.duet.module.match.ui.slide.DuetMatchCardSlideLayoutManager
import com.zalmevik.framework.common.ui.ui.view.GlobalEmptyView
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.sun.hisense.R
import com.trello.rxlifecycle3.android.FragmentEvent
import app.network3.ErrorManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import duet.match.viewmodel.DuetMatchStateViewModel
import app.duet.songlist.DuetSongListViewModel
import duet.matchcard.DuetMatchCardTouchCallback
import com.kwai.module.component.common.utils.ResourceUtils

class DuetMatchMusicCardFragment : BaseFragment() {

    private var recyclerView: RecyclerView? = null
    private var loadingContainer: ViewGroup? = null
    private var emptyView: GlobalEmptyView? = null
    private var adapter: MatchCardAdapter? = null
    private var cardSlideHelper: DuetMatchCardTouchCallback<DuetMatchCardInfo>? = null
    private var itemTouchHelper: KwaiItemTouchHelper? = null
    /**
     * Set at the start of fetchCardInfo and cleared when the request terminates; every caller
     * checks it, so taps, swipes and resumes don't stack requests.
     */
    private var requesting = false

    // 上次请求接口时间
    private var lastFetchTime: Long = 0
    /**
     * How long the last page stays valid, in seconds, taken from the response. While this and
     * lastFetchTime are still 0, the checker reports the data as expired.
     */
    private var expireSeconds: Int = 0
    /**
     * Cursor for the next page. Empty means start from the first page, because a "-1" reply and
     * any failure both reset it to empty.
     */
    private var nextCursor: String = ""

    /**
     * Lazy, so the lookup runs on first access in onCreateView; if it returns null then, that null
     * stays cached.
     */
    private val cardViewModel: DuetSongListViewModel? by lazy {
        createViewModel { DuetSongListViewModel::class.java }
    }
    private val sharedViewModel: DuetMatchStateViewModel? by lazy {
        createViewModel { DuetMatchStateViewModel::class.java }
    }
    /**
     * Reads through requireView, so it throws if no view is attached.
     */
    private val tipsView: TextView
        get() = requireView().findViewById(R.id.tv_duet_match_card_tips)

    // 卡片数据是否已过期
    private var dataExpiredChecker: () -> Boolean = {
        lastFetchTime + expireSeconds * 1000 < System.currentTimeMillis()
    }

    // 页面仍有效时取 Activity 范围的 ViewModel，否则为 null
    private fun <T : ViewModel> createViewModel(modelClass: () -> Class<T>): T? {
        val activity = activity
        // Hands out the Activity-scoped instance only while the fragment is attached and its
        // Activity is neither finishing nor destroyed.
        if (!isDetached && context != null && activity != null && !activity.isFinishing && !activity.isDestroyed) {
            return ViewModelProvider(activity).get(modelClass())
        }
        return null
    }

    private fun fetchCardInfo() {
        if (requesting) {
            return
        }
        // With no cards yet, shows the tips text and the loading block; a stack that already has
        // cards stays visible while more arrive.
        if (adapter?.getCards()?.isEmpty() == true) {
            showEmptyView()
            loadingContainer?.visibility = View.VISIBLE
        }
        requesting = true
        // Binding until DESTROY_VIEW drops the result if the view goes away first. The work runs
        // on the io scheduler and the results arrive on the main thread.
        DuetRoomApi.getService().getRecoSlides(nextCursor)
            .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnTerminate {
                // doOnTerminate runs just before the terminal event reaches the subscriber, so
                // requesting is already false inside both callbacks and the retry button can start
                // a new fetch.
                requesting = false
                dismissProgressDialog()
                updateEmptyState()
            }
            .subscribe(
                {
                    // "-1" marks the last page; mapping it to "" makes the next fetch start over.
                    nextCursor = if (it.nextCursor == "-1") "" else it.nextCursor
                    // Example: a page fetched at time t with expireSeconds 300 makes
                    // dataExpiredChecker true once the clock passes t + 300000 ms.
                    lastFetchTime = System.currentTimeMillis()
                    expireSeconds = it.expireSeconds
                    // Only a freshly filled stack reports its top card here; later top cards are
                    // reported from onSlided.
                    if (adapter?.getCards()?.isEmpty() == true) {
                        adapter?.setData(it.slides)
                        adapter?.getCards()?.firstOrNull()?.also { card ->
                            val bundle = Bundle().apply {
                                putInt("type", DuetMatchCardInfo.Companion().getReportType(card))
                            }
                            KanasReporter.reportElementShowWithBundle("DUEL_CARD", bundle)
                        }
                    } else {
                        // Later pages go through insertCards with 1 instead of replacing the
                        // current stack.
                        adapter?.insertCards(it.slides, 1)
                    }
                },
                {
                    // A failure resets the cursor, so a retry starts from the first page.
                    nextCursor = ""
                    context?.let { context ->
                        AlertDialog.Builder(context)
                            .setTitleRes(R.string.duet_match_card_fetch_card_info_failed)
                            .setCanceledOnTouchOutside(false)
                            .setPositiveButtonRes(R.string.cancel) { _, _ -> }
                            .setNeutralButtonRes(R.string.duet_match_card_fetch_card_info_retry) { _, _ -> fetchCardInfo() }
                            .show()
                    }
                    ErrorManager.handleError(it)
                }
            )
    }

    /**
     * Hides loading. With zero items it shows the retry prompt; otherwise it hides the empty view
     * and shows the tips.
     */
    private fun updateEmptyState() {
        loadingContainer?.visibility = View.GONE
        if (adapter?.itemCount == 0) {
            showRetryView()
        } else {
            showEmptyView()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.duet_fragment_match_card, container, false).apply {
            recyclerView = findViewById(R.id.rv_duet_match_card_feed)
            loadingContainer = findViewById(R.id.ll_duet_match_card_loading)
            emptyView = findViewById(R.id.empty_view)
            emptyView?.setOnBtnActionClickListener { fetchCardInfo() }
            adapter = MatchCardAdapter(cardViewModel, sharedViewModel)
            recyclerView?.also {
                it.adapter = adapter
                it.itemAnimator = null
                it.setHasFixedSize(true)
            }
            // Receives the adapter and the list from getCards; the listener below drives refills
            // and exposure reports.
            cardSlideHelper = DuetMatchCardTouchCallback<DuetMatchCardInfo>(adapter, adapter?.getCards(),
                object : DuetMatchCardOnSlideListener<DuetMatchCardInfo> {
                    override fun onRejected(dir: Int) {
                    }
                    override fun onSliding(viewHolder: RecyclerView.ViewHolder?, model: DuetMatchCardInfo, x: Float, dir: Int) {
                    }

                    override fun onSlided(viewHolder: RecyclerView.ViewHolder?, model: DuetMatchCardInfo, dir: Int) {
                        // Refills when two or fewer items remain or the page has expired. For
                        // example, a swipe with 2 items left fetches, but with 3 left it fetches
                        // only if the data is stale; a null adapter counts as 0.
                        if (adapter?.itemCount ?: 0 <= 2 || dataExpiredChecker()) {
                            if (!requesting) {
                                fetchCardInfo()
                            }
                        }
                        // Reports whichever card is now first in the list after the swipe.
                        adapter?.getCards()?.firstOrNull()?.also { card ->
                            val bundle = Bundle().apply {
                                putInt("type", DuetMatchCardInfo.Companion().getReportType(card))
                            }
                            KanasReporter.reportElementShowWithBundle("DUEL_CARD", bundle)
                        }
                    }

                    override fun onClear() {
                        loadingContainer?.visibility = View.VISIBLE
                    }
                })
            itemTouchHelper = KwaiItemTouchHelper(cardSlideHelper)
            // When the shared match state posts false, the view holder at layout position 0 is
            // passed to itemTouchHelper's G.
            sharedViewModel?.matchSuccessLiveData?.observe(viewLifecycleOwner) { showDouble ->
                if (showDouble == false) {
                    recyclerView?.findViewHolderForLayoutPosition(0)?.apply {
                        itemTouchHelper?.G(this)
                    }
                }
            }
            // Built after the touch helper because its constructor takes that helper.
            val layoutManager = DuetMatchCardSlideLayoutManager(recyclerView, itemTouchHelper)
            itemTouchHelper?.h(recyclerView)
            recyclerView?.layoutManager = layoutManager
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fetchCardInfo()
    }

    override fun onResume() {
        super.onResume()
        // On the first resume after onViewCreated, the data reads as expired (both values are
        // still 0) but requesting is true, so this is skipped. Later resumes past the expiry clear
        // the stack and fetch from the current nextCursor.
        if (dataExpiredChecker() && !requesting) {
            adapter?.clearCards()
            fetchCardInfo()
        }
    }

    private fun showRetryView() {
        emptyView?.showTipIconBtn("", ResourceUtils.getString(R.string.duet_match_card_fetch_card_info_click_retry), R.drawable.image_placeholder_moment)
        tipsView.visibility = View.INVISIBLE
        emptyView?.setTvTipTextColor(R.color.white_50)
        emptyView?.visibility = View.VISIBLE
    }

    private fun showEmptyView() {
        emptyView?.visibility = View.GONE
        tipsView.visibility = View.VISIBLE
    }

    companion object {
        fun createInstance(): DuetMatchMusicCardFragment {
            // The arguments bundle carries no entries.
            val bundle = Bundle().apply {
            }
            return DuetMatchMusicCardFragment().apply {
                arguments = bundle
            }
        }
    }
}
