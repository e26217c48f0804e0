/*
 * Shows a bottom-anchored dialog that loads feedback reasons from FeedbackViewModel, lets the user
 * pick some and submits them. The companion's show adds the fragment; onCreateView binds views,
 * then onViewCreated wires listeners and starts the first load. Each reasons value flows through
 * updateList into the adapter and the empty-view toggle. A submit result closes the dialog, while
 * an error hides the progress bar and reports it.
 */
package com.kwai.hisense.live.module.room.more.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.hisense.live.module.room.more.model.FeedbackModel
import com.kwai.sun.hisense.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import display.ScreenUtils
import app.live.viewmodel2.FeedbackViewModel
import app.bridge6.AppFeatureApi
import app.util6.ClickThrottle
import service.ServiceLocator

@SuppressLint("CheckResult")
class RoomFeedbackListFragment : BaseDialogFragment() {
    private lateinit var textFeedbackSubmit: TextView
    private lateinit var pbRoomFeedbackLoading: ProgressBar
    private lateinit var mRefreshLayout: SmartRefreshLayout
    private lateinit var rvApplyUpMicList: RecyclerView
    private lateinit var mEmptyView: TextView
    private var adapter: FeedbackListAdapter? = null
    /**
     * Resolved on first access of viewModel; the null factory makes ViewModelCreator fall back to
     * the provider's default when the player holds no instance.
     */
    private val viewModelLazy = lazy(ViewModelCreator(null, this))
    private val viewModel: FeedbackViewModel
        get() = viewModelLazy.value as FeedbackViewModel

    companion object {
        const val TAG = "RoomFeedbackListFragment"

        @JvmStatic
        fun show(fm: FragmentManager?) {
            if (fm == null) {
                return
            }
            // No dialog is shown once the manager's state is saved.
            if (fm.isStateSaved) {
                return
            }
            // The dialog takes an empty bundle, so it reads nothing from its arguments.
            val bundle = Bundle()
            val fragment = RoomFeedbackListFragment().apply {
                arguments = bundle
            }
            fragment.show(fm, TAG)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before the dialog is created, or it has no effect on that
        // dialog.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogFullScreenBottom)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val contentView = inflater.inflate(
            R.layout.ktv_fragment_room_feedback_list, container, false
        )
        contentView.let {
            textFeedbackSubmit = it.findViewById(R.id.text_feedback_submit)
            pbRoomFeedbackLoading = it.findViewById(R.id.pb_room_feedback_loading)
            mRefreshLayout = it.findViewById(R.id.refresh_layout)
            rvApplyUpMicList = it.findViewById(R.id.rv_apply_up_mic_list)
            mEmptyView = it.findViewById(R.id.empty_view)
            // Tapping the blank area above the content closes the dialog.
            it.findViewById<View>(R.id.view_blank).setOnClickListener {
                dismiss()
            }
        }

        return contentView
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        // The window exists only once the dialog is built, so full width, content height and
        // bottom gravity are applied here on each start.
        dialog?.let { dialog ->
            window?.let {
                it.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                it.setBackgroundDrawableResource(android.R.color.transparent)
                it.setGravity(Gravity.BOTTOM)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initViews must run first: observers call updateList, which writes to the adapter created
        // there, and a value delivered earlier would be dropped by the null-safe call.
        initViews()
        observeViewModel()
    }

    private fun initViews() {
        // Height is 60% of the screen's long side, e.g. 2400 px gives 1440 px.
        mRefreshLayout.layoutParams.height = (ScreenUtils.getScreenLongSide() * 0.6).toInt()
        mRefreshLayout.setOnRefreshListener(com.scwang.smartrefresh.layout.listener.OnRefreshListener {
            // reset all. refresh
            viewModel.resetReasons()
        })
        mRefreshLayout.setOnLoadMoreListener {
            viewModel.reloadReasons()
        }
        mRefreshLayout.setEnableRefresh(true)
        // Load-more starts off and updateList turns it off again, so only pull-to-refresh triggers
        // a reload here.
        mRefreshLayout.setEnableLoadMore(false)

        rvApplyUpMicList.layoutManager = LinearLayoutManager(context)
        adapter = FeedbackListAdapter(requireContext())
        rvApplyUpMicList.adapter = adapter
        (rvApplyUpMicList.itemAnimator as? DefaultItemAnimator)?.run {
            supportsChangeAnimations = false
        }
        // The first load is started from here rather than from a pull gesture.
        viewModel.resetReasons()

        textFeedbackSubmit.setOnClickListener {
            // Rapid repeat taps are dropped before any selection check.
            if (ClickThrottle.isShortInterval()) {
                return@setOnClickListener
            }
            val selectedItems = adapter?.getSelectedItems()
            // A null adapter counts as no selection and only shows a toast.
            if (selectedItems.isNullOrEmpty()) {
                ToastUtil.showToast("请至少选择一条反馈")
            } else {
                // The progress bar stays until an error hides it or a submit result dismisses the
                // dialog.
                pbRoomFeedbackLoading.visibility = View.VISIBLE
                viewModel.submitFeedback(adapter?.getSelectedItems()!!)
            }
        }
    }

    private fun updateList(dataList: List<FeedbackModel>, description: String) {
        // An empty description finishes a refresh, otherwise a load-more. Either way updateItems gets true only
        // when the description is non-empty.
        description.isEmpty().let {
            if (it) {
                mRefreshLayout.finishRefresh()
            } else {
                mRefreshLayout.finishLoadMore()
            }
            mRefreshLayout.setEnableLoadMore(false)
            adapter?.updateItems(dataList, !it)
        }
        updateEmptyView()
    }

    private fun updateEmptyView() {
        // With a null adapter itemCount is null, not 0, so the list branch is taken.
        if (adapter?.itemCount == 0) {
            mEmptyView.visibility = View.VISIBLE
            rvApplyUpMicList.visibility = View.GONE
        } else {
            mEmptyView.visibility = View.GONE
            rvApplyUpMicList.visibility = View.VISIBLE
        }
    }

    private fun observeViewModel() {
        viewModel.reasons.observe(viewLifecycleOwner) {
            // A null reasons value throws here; the description is read from the view model at
            // delivery, not sent with the list.
            updateList(it!!, viewModel.description)
        }
        viewModel.submitResult.observe(viewLifecycleOwner) {
            // Any submit result closes the dialog, whatever its value.
            dismiss()
        }
        viewModel.error.observe(viewLifecycleOwner) {
            pbRoomFeedbackLoading.visibility = View.GONE
            ServiceLocator.get(AppFeatureApi::class.java).showError(it)
        }
    }
}
