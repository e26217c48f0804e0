/*
 * Shows a room task entry that is either a mini button or a detail panel, switched by the
 * task-visible LiveData in RoomTaskViewModel. The room info and clear-screen state in
 * IxreNixViewModel decide whether the whole fragment view is shown at all. Opening the detail
 * panel starts a 5 s timer on a main-thread Handler that posts hideTaskRunnable, and onResume
 * posts that runnable at once. The view fields are looked up lazily through requireView, so they
 * only work after onCreateView has returned. onViewCreated therefore sets up the list, then the
 * clicks, then the observers.
 */
package com.kwai.hisense.live.module.room.task.ui

import app.analytics.KanasReporter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.model.TaskProcess
import com.kwai.sun.hisense.R
import app.ui.constants.WebUrls
import app.live.krn.IxreNixViewModel
import service.ServiceLocator
import app.liveroom.ext.LiveRoomOwnerHelper
import app.room.task.RoomTaskViewModel
import ktv.taskdetail.TaskDetailAdapter
import com.kwai.sun.hisense.util.util.ListUtils

/**
 * 房间任务快捷入口
 */
class RoomTaskFragment : BaseFragment() {

    /**
     * The player's ViewModel comes first. If there is no player or it has no instance, the
     * ViewModel is scoped to the live room fragment or else the activity, and that fallback is
     * reported. Because the lookup is lazy it happens on first use, and requireActivity throws if
     * the fragment is not attached then.
     */
    private val taskViewModel: IxreNixViewModel by lazy {
        IxreNixManager.getInstance().getPlayer()?.findViewModel(IxreNixViewModel::class.java)
            ?: run {
                val owner: ViewModelStoreOwner =
                    LiveRoomOwnerHelper.resolveLiveRoomFragment(this) ?: requireActivity()
                LiveRoomOwnerHelper.reportOwnerFallback(this, owner)
                ViewModelProvider(owner).get(IxreNixViewModel::class.java)
            }
    }
    /**
     * Resolved the same way as taskViewModel, so both fall back to the same owner when the player
     * is missing.
     */
    private val roomTaskViewModel: RoomTaskViewModel by lazy {
        IxreNixManager.getInstance().getPlayer()?.findViewModel(RoomTaskViewModel::class.java)
            ?: run {
                val owner: ViewModelStoreOwner =
                    LiveRoomOwnerHelper.resolveLiveRoomFragment(this) ?: requireActivity()
                LiveRoomOwnerHelper.reportOwnerFallback(this, owner)
                ViewModelProvider(owner).get(RoomTaskViewModel::class.java)
            }
    }

    /**
     * Each lazy view is cached after first access, so it keeps pointing at the first inflated
     * view. requireView throws if it is read before the view exists.
     */
    private val miniLayout by lazy { requireView().findViewById<View>(R.id.ll_content_mini) }
    private val detailLayout by lazy { requireView().findViewById<View>(R.id.ll_content_detail) }
    private val detailTitleLayout by lazy { requireView().findViewById<View>(R.id.ll_content_detail_title) }
    private val moreTaskView by lazy { requireView().findViewById<View>(R.id.v_more_task) }
    private val timeText by lazy { requireView().findViewById<TextView>(R.id.tv_time) }
    private val processText by lazy { requireView().findViewById<TextView>(R.id.tv_process) }
    private val rewardText by lazy { requireView().findViewById<TextView>(R.id.tv_reward) }
    private val taskList by lazy { requireView().findViewById<RecyclerView>(R.id.list_task) }
    private val finishView by lazy { requireView().findViewById<ImageView>(R.id.iv_finish) }
    /**
     * Built on the main looper, so hideTaskRunnable runs on the UI thread and can change views.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Both the 5 s auto-hide and onResume post this one Runnable instance, so removeCallbacks
     * clears either pending post.
     */
    private val hideTaskRunnable = Runnable {
        requestHideTask()
    }


    private fun requestHideTask() {
        roomTaskViewModel.hideTask()
    }

    private fun bindClickListeners() {
        miniLayout.clickWithTrigger { onQuickButtonClick(it) }
        detailTitleLayout.clickWithTrigger { onFinishButtonClick(it) }
        moreTaskView.clickWithTrigger { onMoreTaskClick(it) }
    }

    /**
     * Fetches the latest task data each time the mini button toggles the panel. The report sends
     * an empty bundle.
     */
    private fun onQuickButtonClick(view: View) {
        roomTaskViewModel.toggleTaskVisible()
        // 重新请求任务最新数据
        roomTaskViewModel.fetchRoomTask()

        // Kanas
        val bundle = Bundle()
        KanasReporter.reportOperationTaskWithParams(
            "OP_CENTER_QUICK_BUTTON",
            bundle
        )
    }

    private fun onFinishButtonClick(view: View) {
        roomTaskViewModel.toggleTaskVisible()
    }

    /**
     * Adds the current roomId and a from marker as query parameters after ROOM_OPERATION_DATA_URL.
     */
    private fun onMoreTaskClick(view: View) {
        // 任务说明
        ServiceLocator.route("hisense://common/webview")
            .param(
                "web_view_url",
                WebUrls.ROOM_OPERATION_DATA_URL + "&roomId=${IxreNixManager.getInstance().roomId}&from=roomMoreTask"
            )
            .start(requireContext())

        // Kanas
        val bundle = Bundle()
        // Title and id are null when no task is loaded yet. putString accepts null values.
        bundle.putString("task_name", roomTaskViewModel.getRoomTask()?.value?.title)
        bundle.putString("task_id", roomTaskViewModel.getRoomTask()?.value?.taskId)
        KanasReporter.reportOperationTaskWithParams(
            "OP_CENTER_TASK_POPUP_MORE_BUTTON",
            bundle
        )
    }

    private fun observeViewModels() {
        // The root view is shown only when showTaskWindow is true and clear-screen is not true.
        // When shouldShowRoomTask passes, the show is recorded, then the task is fetched and the
        // panel toggled.
        taskViewModel.roomInfo.observe(viewLifecycleOwner) { info ->
            val view = view
            if (info?.showTaskWindow == true && taskViewModel.clearScreen.value != true) {
                view?.visibility = VISIBLE
                if (taskViewModel.shouldShowRoomTask()) {
                    taskViewModel.recordRoomTaskShown()
                    // 展示房间任务
                    roomTaskViewModel.fetchRoomTask()
                    roomTaskViewModel.toggleTaskVisible()
                }
            } else {
                view?.visibility = GONE
            }
        }

        // A null clear-screen value is ignored. INVISIBLE keeps the layout space while the screen
        // is cleared, and GONE is used when the room disables the task window.
        taskViewModel.clearScreen.observe(viewLifecycleOwner) {
            it?.let {
                val room = taskViewModel.roomInfo.value
                val view = view
                if (room?.showTaskWindow == true) {
                    view?.visibility = if (it) INVISIBLE else VISIBLE
                } else {
                    view?.visibility = GONE
                }
            }
        }

        // The detail and mini layouts are never both visible. Each time the panel opens, any
        // pending hide is removed and posted again, so the 5 s countdown restarts from that
        // moment.
        roomTaskViewModel.getTaskVisible().observe(viewLifecycleOwner) {
            detailLayout.visibility = if (it == true) VISIBLE else GONE
            miniLayout.visibility = if (it != true) VISIBLE else GONE
            if (it != true) {
                finishView.visibility = GONE
            } else {
                handler.removeCallbacks(hideTaskRunnable)
                // 展示后5s隐藏
                handler.postDelayed(hideTaskRunnable, 5000L)
                // kanas
                val bundle = Bundle()
                bundle.putString(
                    "task_name",
                    roomTaskViewModel.getRoomTask()?.value?.title
                )
                bundle.putString(
                    "task_id",
                    roomTaskViewModel.getRoomTask()?.value?.taskId
                )
                KanasReporter.reportElementShowWithBundle(
                    "OP_CENTER_TASK_POPUP",
                    bundle
                )
            }
        }
        // The loop keeps the last tab whose current flag is true. For example, with tabs [a,
        // b(current), c] the index is 1 and the text reads 阶段2. With no current tab, index stays
        // -1 and tab is null.
        roomTaskViewModel.getRoomTask().observe(viewLifecycleOwner) {
            timeText.text = it?.title ?: ""
            var index = -1
            var currentProcess: TaskProcess? = null
            it?.taskProcessTab?.forEachIndexed { i, process ->
                if (process.current == true) {
                    index = i
                    currentProcess = process
                }
            }
            val tab = currentProcess

            // 完成
            finishView.visibility = if (it?.completed == true) VISIBLE else GONE
            if (tab?.awardContent.isNullOrEmpty()) {
                rewardText.visibility = GONE
            } else {
                rewardText.visibility = VISIBLE
                rewardText.text = tab?.awardContent ?: ""
            }

            // With no current tab the detail panel is hidden, even if the task-visible LiveData
            // says it is open.
            if (tab == null) {
                detailLayout.visibility = GONE
            } else {
                val tabSize = it?.taskProcessTab?.size ?: 0
                if (tabSize > 1) {
                    // 可以有多个步骤才需要显示当前阶段
                    processText.text = "当前：阶段${index + 1}"
                    processText.visibility = VISIBLE
                } else {
                    processText.visibility = GONE
                }

                if (ListUtils.isEmpty(tab.taskProcessList)) {
                    taskList.visibility = GONE
                } else {
                    taskList.visibility = VISIBLE
                    // A new adapter is created and set on every task update, rather than reusing
                    // the old one.
                    val adapter = TaskDetailAdapter()
                    adapter.setData(tab.taskProcessList)
                    taskList.adapter = adapter
                }
            }
        }
    }

    /**
     * The root view starts GONE until the roomInfo observer decides otherwise. The layout manager
     * is set here before any adapter is attached.
     */
    private fun initTaskList(view: View) {
        view.visibility = GONE
        taskList.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.ktv_fragment_room_task, container, false)
    }

    /**
     * Removes the pending hide so it cannot fire after the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacks(hideTaskRunnable)
    }

    /**
     * Replaces any pending delayed hide with an immediate one, so returning to the page collapses
     * the panel on the next main-loop pass.
     */
    override fun onResume() {
        super.onResume()
        handler.removeCallbacks(hideTaskRunnable)
        handler.post(hideTaskRunnable)
    }

    /**
     * initTaskList runs before the observers so the RecyclerView has its layout manager before the
     * task observer sets an adapter. The observers are bound to viewLifecycleOwner.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initTaskList(view)
        bindClickListeners()
        observeViewModels()
    }
}
