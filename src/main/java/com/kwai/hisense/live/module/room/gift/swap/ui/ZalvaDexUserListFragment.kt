/*
 * Shows a bottom dialog listing online users in a four-column grid, fed by an OnlineUserViewModel
 * obtained lazily through ViewModelInitializer. onViewCreated wires the views, starts observing
 * the user list and then asks the view model to prepare data. Each emitted batch is appended to
 * the adapter and may trigger the next page. Tapping a user either posts a
 * ZalvaDexUserSelectedEvent, when the dialog was opened for panel selection, or opens the gift
 * shop's exchange panel; the dialog is dismissed in both cases.
 */
package com.kwai.hisense.live.module.room.gift.swap.ui

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.PullLoadMoreRecyclerView
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.hisense.live.module.room.gift.send.ui.LiveGiftShopFragment
import com.kwai.hisense.live.module.room.gift.swap.event.ZalvaDexUserSelectedEvent
import com.kwai.sun.hisense.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import app.analytics.KanasReporter
import org.greenrobot.eventbus.EventBus

class ZalvaDexUserListFragment : BaseDialogFragment() {
    private var recyclerView: RecyclerView? = null
    private var refreshLayout: SmartRefreshLayout? = null
    private var pullLoadMoreRecyclerView: PullLoadMoreRecyclerView? = null

    private var adapter: ZalvaDexUserListAdapter = ZalvaDexUserListAdapter()

    /**
     * Evaluated on first access in onViewCreated and may yield null, so every use below goes
     * through ?. and the list simply stays empty.
     */
    private val viewModel by lazy(ViewModelInitializer(this, null))

    companion object {
        private const val FOR_PANEL_SELECT_KEY = "for_panel_select"

        // forPanelSelect travels in the arguments, so it is kept across fragment recreation and
        // later decides the click behaviour in initViews; every call also reports an exposure
        // event.
        fun show(activity: FragmentActivity, forPanelSelect: Boolean) {
            val bundle = Bundle()

            bundle.putBoolean(FOR_PANEL_SELECT_KEY, forPanelSelect)

            val fragment = ZalvaDexUserListFragment()
            fragment.arguments = bundle

            fragment.show(activity.supportFragmentManager, "ZalvaDexUserListFragment")
            KanasReporter.reportElementShowWithBundle("EXCHANGE_GIFT_USER_POPUP", Bundle())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Style 0 keeps the normal dialog style and only replaces the theme.
        setStyle(0, R.style.DialogFullScreenBottom)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.ktv_fragment_gift_swap_list, container, false)
    }

    override fun onStart() {
        super.onStart()

        val window = dialog?.window

        // Window attributes are applied in onStart because the dialog window exists by then; the
        // sheet spans the full width, wraps its content height and sits at the bottom over a
        // transparent background.
        if (dialog != null && window != null) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)

            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            window.setBackgroundDrawableResource(android.R.color.transparent)

            window.setGravity(Gravity.BOTTOM)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews(view)

        observeUserList()

        viewModel?.prepareData()
    }

    private fun initViews(view: View) {
        pullLoadMoreRecyclerView = view.findViewById(R.id.rv_user_online_list)
        refreshLayout = view.findViewById(R.id.refresh_srl)
        // The grid is the inner RecyclerView owned by PullLoadMoreRecyclerView, so the layout
        // manager and adapter are set on that view.
        recyclerView = pullLoadMoreRecyclerView?.recyclerView
        recyclerView?.layoutManager = GridLayoutManager(requireContext(), 4)
        recyclerView?.adapter = adapter

        adapter.setOnItemClickListener(object : ZalvaDexUserListAdapter.OnItemClickListener {
            override fun onItemClick(user: IxreNixUser, position: Int) {
                // A missing bundle or key counts as false and takes the gift-panel path. A user
                // whose userId is "-1" is posted as null here and, below, opens the panel without
                // singerUser.
                if (arguments?.getBoolean(FOR_PANEL_SELECT_KEY, false) == true) {
                    // 选中用户用于面板的展示
                    EventBus.getDefault().post(ZalvaDexUserSelectedEvent(if (user.userId == "-1") null else user))

                    dismiss()
                    return
                }

                // Without an attached activity no panel opens, but the dialog is still dismissed.
                val fragmentManager = activity?.supportFragmentManager

                fragmentManager?.let {
                    if (user.userId == "-1") {
                        LiveGiftShopFragment.showGiftPanel(it, null, exchangePanel = true)
                    } else {
                        LiveGiftShopFragment.showGiftPanel(it, null, exchangePanel = true, singerUser = user)
                    }
                }

                dismiss()
            }
        })

        // Refresh is disabled, which leaves onRefresh empty; new pages come only from onLoadMore
        // and loadMoreIfNeeded.
        refreshLayout?.setEnableRefresh(false)
        pullLoadMoreRecyclerView?.setPushRefreshEnable(false)
        pullLoadMoreRecyclerView?.setOnPullLoadMoreListener(object : PullLoadMoreRecyclerView.PullLoadMoreListener {
            override fun onRefresh() {
            }

            override fun onLoadMore() {
                viewModel?.loadMore()
            }
        })

        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                // Checking only when scrolling stops avoids a request on every scroll frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    loadMoreIfNeeded()
                }
            }
        })
    }

    // Requests the next page once fewer than 10 items remain after the last visible one.
    private fun loadMoreIfNeeded() {
        // Returns early if the grid is not set up yet.
        val layoutManager = recyclerView?.layoutManager as? GridLayoutManager ?: return

        val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
        val totalItemCount = adapter.itemCount

        // Example: with 40 items and position 32 last visible, 40 - 32 = 8 < 10, so a page is
        // requested; with 25 visible the gap is 15 and nothing happens. An empty grid reports -1,
        // giving 0 - (-1) = 1, which also requests.
        if (totalItemCount - lastVisibleItem < 10) {
            viewModel?.loadMore()
        }
    }

    private fun observeUserList() {
        // Bound to the view lifecycle, so observation stops when the view is destroyed. Each
        // emission is appended, not replaced, and the threshold is rechecked so a first batch that
        // does not fill the grid pulls the next page without any scrolling.
        viewModel?.onlineUsers?.observe(viewLifecycleOwner) {
            adapter.addUsers(it)
            loadMoreIfNeeded()
        }
    }
}
