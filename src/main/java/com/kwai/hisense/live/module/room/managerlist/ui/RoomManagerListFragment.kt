/*
 * Shows a full-width bottom dialog that lists the room's managers and lets the user remove one.
 * The view model is resolved lazily, and its roomManagerList LiveData drives the adapter, the
 * count label and the empty view. onViewCreated finds the views first, then subscribes, then asks
 * the view model to load, so the reply is drawn on views that are already set up. Removal goes
 * through a confirmation dialog and the view model, and only a successful callback updates the
 * adapter and labels here.
 */
package com.kwai.hisense.live.module.room.managerlist.ui

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.PullLoadMoreRecyclerView
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.sun.hisense.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import app.font2.FontManager
import app.filter2.RoomEventReporter
import com.kwai.hisense.live.module.room.managerlist.viewmodel.RoomManagerListViewModel as RoomManagerViewModel

class RoomManagerListFragment : BaseDialogFragment() {
    companion object {
        /**
         * Opens the dialog on the activity's fragment manager with an empty argument bundle,
         * tagged with the class name.
         */
        fun show(activity: FragmentActivity) {
            val bundle = Bundle()
            val fragment = RoomManagerListFragment()
            fragment.arguments = bundle
            fragment.show(activity.supportFragmentManager, "RoomManagerListFragment")
        }
    }
    private var recyclerView: RecyclerView? = null
    private var countView: TextView? = null
    private var emptyView: TextView? = null
    private var refreshLayout: SmartRefreshLayout? = null
    private var pullLoadMoreRecyclerView: PullLoadMoreRecyclerView? = null
    private var adapter = RoomManagerListAdapter()
    // Reuses the view model held by the current room if there is one, else creates one for this fragment
    private val viewModelLazy = lazy {
        val activity = activity
        // Runs once, on first access of viewModel. If the fragment is detached or its activity is
        // finishing or gone at that moment, null is cached, and every viewModel call below does
        // nothing.
        if (isDetached || context == null || activity == null || activity.isFinishing || activity.isDestroyed) null
        else {
            val roomViewModel = IxreNixManager.getInstance().player?.findViewModel(
                RoomManagerViewModel::class.java)
            if (roomViewModel != null) roomViewModel as RoomManagerViewModel
            else {
                val viewModelFactory: ViewModelProvider.Factory? = null
                if (viewModelFactory == null)
                    // Falls back to a view model scoped to this dialog fragment, so it lasts only
                    // as long as the fragment.
                    ViewModelProvider(this).get(
                        RoomManagerViewModel::class.java)
                else ViewModelProvider(this, viewModelFactory).get(
                    RoomManagerViewModel::class.java)
            }
        }
    }
    private val viewModel: RoomManagerViewModel? by viewModelLazy

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.DialogFullScreenBottom)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.ktv_fragment_room_manager, container, false)
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        // With no dialog window there is nothing to style, so the layout defaults stay.
        if (dialog == null || window == null) {
            return
        }
        // The window spans the screen width, wraps its content height, sits at the bottom and
        // keeps its size when the keyboard opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        window.setBackgroundDrawableResource(android.R.color.transparent)
        window.setGravity(Gravity.BOTTOM)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
        observeData()
        // Requested after the observer is registered, so the reply is shown through observeData.
        viewModel?.getRoomManagers()
    }

    private fun observeData() {
        viewModel?.roomManagerList?.observe(viewLifecycleOwner) {
            // Shows current over maximum; e.g. 3 users with maxAdminCnt 5 gives 3/5.
            countView?.text =
                "${it.users.size}/${it.maxAdminCnt}"
            // Replaces the rows shown by the previous emission with this emission's users.
            if (adapter.items.isNotEmpty()) {
                adapter.items.clear()
                adapter.notifyDataSetChanged()
            }
            // Because items were just emptied, addItems announces the new rows starting at
            // position 0.
            adapter.addItems(it.users)
            emptyView?.visibility = if (adapter.itemCount == 0) View.VISIBLE else View.GONE
        }
    }

    private fun initViews(view: View) {
        pullLoadMoreRecyclerView = view.findViewById(R.id.rv_user_online_list)
        countView = view.findViewById(R.id.tv_count)
        emptyView = view.findViewById(R.id.empty_view)
        refreshLayout = view.findViewById(R.id.refresh_srl)
        recyclerView = pullLoadMoreRecyclerView?.recyclerView
        recyclerView?.layoutManager = LinearLayoutManager(requireContext())
        recyclerView?.adapter = adapter
        adapter.onItemClickListener = object : RoomManagerListAdapter.OnItemClickListener {
            override fun onItemRemoveBtnClick(user: IxreNixUser, position: Int) {
                // Logged before the confirmation, so the tap is reported even if the user cancels.
                RoomEventReporter.reportLiftRoomManagerClick()
                AlertDialog.Builder(requireContext())
                    .setMessage("确认解除TA的管理员身份？")
                    .setPositiveButton("取消") { _, _ -> }
                    .setNeutralButton("确认") { _, _ ->
                        viewModel?.removeRoomManager(user.userId) { removed ->
                            if (removed) {
                                // Updates the list here instead of reloading. The count uses the
                                // adapter's new size with the last known maximum, e.g. 3/5 becomes
                                // 2/5.
                                adapter.removeUser(user)
                                countView?.text =
                                    "${adapter.itemCount}/${viewModel?.roomManagerList?.value?.maxAdminCnt}"
                                emptyView?.visibility =
                                    if (adapter.itemCount == 0) View.VISIBLE else View.GONE
                            }
                        }
                    }.create().show()
            }
        }
        countView?.typeface = FontManager.getOswaldRegular()
        // Pull-to-refresh and push loading are turned off, so the list changes only through the
        // observer and the removal path above.
        refreshLayout?.setEnableRefresh(false)
        pullLoadMoreRecyclerView?.setPushRefreshEnable(false)
    }

    override fun getPageName(): String {
        return "ROOM_MANAGER"
    }
}
