/*
 * Shows the room's online-user list as a full-width bottom dialog. onViewCreated wires the views,
 * the level-info click and the LiveData observers, then asks the lazily obtained list view model
 * to prepare data. Pages arrive through the user-list LiveData and are appended to the adapter.
 * More pages are requested from the load-more listener, and whenever scrolling settles or a page
 * arrives near the end. The count label shows the user-id list size or the member count, whichever
 * emitted last.
 */
package com.kwai.hisense.live.module.room.onlinelist.ui

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.PullLoadMoreRecyclerView
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.hisense.live.module.room.usercard.ui.RoomUserCardFragment
import com.kwai.sun.hisense.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import app.util6.ClickThrottle
import app.filter2.RoomEventReporter
import app.font2.FontManager

class OnLineListFragment : BaseDialogFragment() {

    /**
     * These lookups use requireView, so they must not be touched before onCreateView has returned
     * a view.
     */
    private val levelLayout by lazy {
        requireView().findViewById<ConstraintLayout>(R.id.constraint_room_info_level)
    }
    private val levelIcon by lazy {
        requireView().findViewById<ImageView>(R.id.image_room_info_level_indicator)
    }
    private val levelText by lazy {
        requireView().findViewById<TextView>(R.id.text_room_info_level)
    }
    /**
     * These are filled in initViews, and every use goes through a safe call.
     */
    private var recyclerView: RecyclerView? = null
    private var countText: TextView? = null
    private var refreshLayout: SmartRefreshLayout? = null
    private var pullLoadMoreRecyclerView: PullLoadMoreRecyclerView? = null

    private val adapter = OnLineListAdapter()

    private val parentViewModel by lazy(ParentViewModelProvider(this))

    private val roomViewModel by lazy(RoomViewModelProvider(this))
    /**
     * Nullable, because ListViewModelProvider yields null once the fragment or activity is gone;
     * every call site then does nothing. lazy keeps the first result, null included.
     */
    private val viewModel by lazy(ListViewModelProvider(this))
    companion object {
        // Creates a new dialog each time and shows it through the activity's support fragment
        // manager under a fixed tag.
        fun show(activity: FragmentActivity) {
            val bundle = Bundle().apply {

            }
            val fragment = OnLineListFragment()
            fragment.arguments = bundle
            fragment.showDialog(activity.supportFragmentManager, "OnLineListFragment")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The full-screen bottom style is set in onCreate, before the dialog is built from it.
        setStyle(STYLE_NORMAL, R.style.DialogFullScreenBottom)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.ktv_fragment_online_list,container,false)
        return view
    }

    override fun onStart() {
        super.onStart()
        // Window settings go in onStart, once the dialog window exists. They make it full width
        // with content height, a transparent background and bottom gravity, and stop the keyboard
        // from resizing it.
        val window = dialog?.window
        if (dialog != null && window != null) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
            window.setLayout(MATCH_PARENT, WRAP_CONTENT)
            window.setBackgroundDrawableResource(android.R.color.transparent)
            window.setGravity(Gravity.BOTTOM)
        }
    }


    private fun initViews(view: View) {
        pullLoadMoreRecyclerView = view.findViewById(R.id.rv_user_online_list)
        countText = view.findViewById(R.id.tv_count)
        refreshLayout = view.findViewById(R.id.refresh_srl)
        recyclerView = pullLoadMoreRecyclerView?.recyclerView
        recyclerView?.let {
            it.layoutManager = LinearLayoutManager(requireContext())
        }

        recyclerView?.adapter = adapter

        adapter.setOnItemClickListener(object : OnLineListAdapter.OnItemClickListener {
            override fun onItemClick(user: IxreNixUser, position: Int) {
                RoomUserCardFragment.show(requireActivity(), user.userId)
            }
        })

        countText?.typeface = FontManager.getOswaldRegular()

        // Pull-down refresh is turned off on both the refresh layout and the wrapper, so only
        // load-more remains.
        refreshLayout?.setEnableRefresh(false)
        pullLoadMoreRecyclerView?.setPushRefreshEnable(false)
        pullLoadMoreRecyclerView?.setOnPullLoadMoreListener(object :

            PullLoadMoreRecyclerView.PullLoadMoreListener {
            override fun onRefresh () {

            }

            override fun onLoadMore () {
                viewModel?.loadMore()
            }
        })

        // Checking only when the scroll state turns idle keeps loadMore from running on every
        // scroll frame.
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    checkLoadMore()
                }
            }
        })

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views are set up before the observers are registered, since observers write into the
        // adapter and count label. prepareData runs last so its first emissions find everything
        // wired.
        initViews(view)
        bindLevelClick()
        observeLiveData()
        viewModel?.prepareData()
    }

    private fun bindLevelClick() {
        levelLayout.setOnClickListener {
            if (ClickThrottle.isShortInterval()) return@setOnClickListener
            RoomEventReporter.reportRoomLevelButtonClick()
            AlertDialog.Builder(requireContext())
                .setTitle("房间等级说明")
                .setMessage("房间获得的经验值越多等级越高。" + "经验值与房间内不同用户累计上麦时长以及房间内产生的森灵力相关。")
                .setNeutralButton("知道了") { dialog, which ->
                }
                .show()
        }
    }

    private fun observeLiveData() {
        // Each emission is appended rather than replacing the list. The near-end check then runs,
        // so a page too short to fill the screen leads straight to another request.
        viewModel?.getUserListLiveData()?.observe(
            viewLifecycleOwner,
            Observer { list ->
                adapter.addUsers(list)
                checkLoadMore()
            }
        )

        // This and the member-count observer both write countText. A null member count shows 0.
        viewModel?.getUserIdsLiveData()?.observe(viewLifecycleOwner, FunctionObserver { list ->
            countText?.text = "${list.size}"
        })

        viewModel?.getMemberCountLiveData()?.observe(viewLifecycleOwner, Observer { count ->
            countText?.text = "${count ?: 0}"
        })
    }

    // Requests the next page once fewer than 10 items are left after the visible position.
    private fun checkLoadMore() {
        val layoutManager = recyclerView?.layoutManager as? LinearLayoutManager ?: return
        val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
        // For example, with 50 items and last visible position 42, the gap is 8, which is below
        // 10, so loadMore is called. At position 30 the gap is 20 and nothing happens. An empty
        // list reports position -1, giving 0 - (-1) = 1, which also triggers loadMore.
        if (adapter.itemCount - lastVisibleItem < 10) {
            viewModel?.loadMore()
        }
    }


}
