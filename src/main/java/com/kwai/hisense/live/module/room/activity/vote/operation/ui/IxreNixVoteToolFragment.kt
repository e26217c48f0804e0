/*
 * Shows a full-width bottom dialog where participants, a type (vote or gift PK) and a duration are
 * picked, then hands them to VoteCreateViewModel to start a vote. onCreateView passes the
 * arguments to that view model. onViewCreated fills the user strip from the shared room view
 * model's owner and singers, wires the tabs, slider and buttons, and then observes the results.
 * Views are found lazily through requireView, so they can only be touched once onCreateView has
 * returned a view. The loading bar's visibility also marks a submission in progress, which blocks
 * closing the dialog from the blank area.
 */
package com.kwai.hisense.live.module.room.activity.vote.operation.ui

import app.network3.ErrorManager
import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bridge6.AppFeatureApi
import app.ktv.room.IxreNixViewModel
import app.room.vote.VoteCreateViewModel
import app.liveroom.ext.LiveRoomOwnerHelper
import app.util6.ClickThrottle
import service.ServiceLocator
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.ui.ui.view.seekBar.HisenceSeekBar
import com.zalmevik.framework.dataclick.util.okhttp.NONE
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.sun.hisense.R
import display.ScreenUtils

@SuppressLint("CheckResult")
class IxreNixVoteToolFragment : BaseDialogFragment() {

    /**
     * Each lazy resolves on first access via requireView and is never reset, so reading one before
     * onCreateView returns throws, and the cached view stays tied to the first inflated layout.
     */
    private val recyclerViewLazy = lazy { findRecyclerView() }
    private val createButtonLazy = lazy { findCreateTextView() }
    private val durationValueLazy = lazy { findDurationValueTextView() }
    private val voteTabLazy = lazy { findVoteTextView() }
    private val giftPkTabLazy = lazy { findGiftPkTextView() }
    private val loadingBarLazy = lazy { findLoadingBar() }
    private val durationSeekBarLazy = lazy { findDurationSeekBar() }
    /**
     * Resolved on first use, which is restoreArguments inside onCreateView; the supplier gets no
     * factory, so the default ViewModelProvider factory applies when the room player has no
     * instance.
     */
    private val toolViewModelLazy = lazy(ToolViewModelSupplier(null, this))
    private val sharedViewModelLazy = lazy(SharedViewModelSupplier(this, null))

    private val recyclerView: RecyclerView get() = recyclerViewLazy.value
    private val createButton: TextView get() = createButtonLazy.value
    private val durationValueText: TextView get() = durationValueLazy.value
    private val voteTab: TextView get() = voteTabLazy.value
    private val giftPkTab: TextView get() = giftPkTabLazy.value
    private val loadingBar: ProgressBar get() = loadingBarLazy.value
    private val durationSeekBar: HisenceSeekBar get() = durationSeekBarLazy.value

    private val toolViewModel: VoteCreateViewModel get() = toolViewModelLazy.value
    private val sharedViewModel: IxreNixViewModel get() = sharedViewModelLazy.value

    /**
     * Stays null until setupView runs; updateConfirmButton and onConfirmClick treat null as having
     * no selected users.
     */
    private var adapter: IxreNixVoteToUserAdapter? = null

    /**
     * The candidate list and the default selection are built from the same users: the owner first,
     * then the singers in the order the shared view model holds them.
     */
    private fun setupView() {
        val allUsers = ArrayList<IxreNixUser>()
        val defaultSelectedUsers = ArrayList<IxreNixUser>()

        // Each LiveData value is read once here, so owners or singers that change later are not
        // added to the strip while the dialog is open.
        val owner = sharedViewModel.ownerLiveData.value
        if (owner != null) {
            defaultSelectedUsers.add(owner)
        }

        val singers = sharedViewModel.singerListLiveData.value ?: arrayListOf()
        defaultSelectedUsers.addAll(singers)

        voteTab.clickWithTrigger { view ->
            onVoteTabClick(view)
        }

        giftPkTab.clickWithTrigger { view ->
            onGiftPkTabClick(view)
        }

        allUsers.addAll(defaultSelectedUsers)

        recyclerView.layoutManager = LinearLayoutManager(null, RecyclerView.HORIZONTAL, false)
        adapter = IxreNixVoteToUserAdapter(
            requireContext(),
            true,
            object : IxreNixVoteToUserAdapter.ItemListener {
                override fun onItemSelect(item: IxreNixUser, selected: Boolean) {
                    updateConfirmButton()
                }
            }
        )
        recyclerView.adapter = adapter
        (recyclerView.itemAnimator as? DefaultItemAnimator)?.supportsChangeAnimations = false
        // allUsers is a separate copy of defaultSelectedUsers, so the adapter never receives the
        // same list object.
        adapter?.updateUsers(allUsers, false)
        // Run once after updateUsers so the initial alpha matches whatever the adapter starts with
        // selected.
        updateConfirmButton()

        createButton.setOnClickListener { view ->
            onConfirmClick(view)
        }

        loadingBar.setOnClickListener { view ->
            onCreatingClick(view)
        }

        // The slider only writes the keep time into the view model; nothing else is sent until the
        // confirm click.
        durationSeekBar.setOnProgressChangedListener(object : HisenceSeekBar.OnProgressChangedListener {
            override fun onStartTrackingTouch(seekBar: HisenceSeekBar?, progress: Int, posProgress: Float, fromUser: Boolean) = Unit

            override fun onProgressChanged(hisenceSeekBar: HisenceSeekBar?, progress: Int, posProgress: Float, fromUser: Boolean) {
                // Up to 400 the slider covers 10..60 seconds; beyond that each step adds one second
                val seconds = if (progress > 400) {
                    progress - 400 + 60
                } else {
                    progress / 8 + 10
                }
                durationValueText.text = seconds.toDurationText()
                toolViewModel.setKeepSeconds(seconds)
            }

            override fun onStopTrackingTouch(hisenceSeekBar: HisenceSeekBar?, progress: Int, posProgress: Float, fromUser: Boolean) = Unit

            // Values under 60 show as seconds; anything else shows whole minutes using integer
            // division, so 110 seconds displays as "1分钟" while the view model still receives 110.
            private fun Int.toDurationText(): String {
                return if (this < 60) "${this}秒" else "${this / 60}分钟"
            }
        })
    }

    /**
     * readArguments is skipped when there is no bundle, but prepareData runs in either case; show
     * always attaches a bundle, even though it is empty.
     */
    private fun restoreArguments(arguments: Bundle?) {
        if (arguments != null) {
            toolViewModel.readArguments(arguments)
        }
        toolViewModel.prepareData()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Style 0 is DialogFragment.STYLE_NORMAL; only the theme changes here.
        setStyle(0, R.style.DialogFullScreenBottom)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.ktv_fragment_room_vote_tool, container, false)
        restoreArguments(arguments)
        view.findViewById<View>(R.id.view_blank).setOnClickListener { viewButton ->
            onBlankClick(viewButton)
        }
        return view
    }

    override fun onStart() {
        super.onStart()
        // The window exists only once the dialog has been created, which is why both values are
        // checked before sizing it.
        val window = dialog?.window
        if (dialog != null && window != null) {
            // -1 is MATCH_PARENT, so the sheet is full width with a fixed height of 335 dp, sits
            // at the bottom, and the transparent background lets the layout draw its own corners.
            window.setLayout(-1, ScreenUtils.dpToPx(335f))
            window.setBackgroundDrawableResource(android.R.color.transparent)
            window.setGravity(Gravity.BOTTOM)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupView runs before the observers are attached, so the adapter and click handlers
        // already exist when LiveData delivers its current values.
        setupView()
        observeViewModel()
    }

    private fun observeViewModel() {
        // All observers are bound to viewLifecycleOwner, so they stop when the view is destroyed,
        // even while the fragment instance lives on.
        toolViewModel.submitResultLiveData.observe(viewLifecycleOwner, ::onCreateSuccess)
        toolViewModel.errorLiveData.observe(viewLifecycleOwner, ::onCreateError)
        toolViewModel.voteTypeLiveData.observe(viewLifecycleOwner, ::onTypeChanged)
    }

    /**
     * The loading bar is shown before the request starts and is hidden again only by
     * onCreateSuccess or onCreateError.
     */
    private fun submitParticipants(users: List<IxreNixUser>) {
        loadingBar.visibility = View.VISIBLE
        toolViewModel.startVote(users)
    }

    /**
     * With no selection the button is only dimmed to 0.4 and not disabled; onConfirmClick still
     * handles a tap by showing a toast.
     */
    private fun updateConfirmButton() {
        val hasSelectedUsers = !adapter?.checkedUsers.isNullOrEmpty()
        createButton.alpha = if (hasSelectedUsers) 1f else 0.4f
    }

    /**
     * Type 0 highlights the vote tab and type 1 the gift PK tab; any other value leaves both tabs
     * as they are.
     */
    private fun updateTypeTabs(type: Int) {
        when (type) {
            0 -> {
                voteTab.setBackgroundResource(R.drawable.bg_8965ff_corner_8dp)
                voteTab.setTextColor(Color.parseColor("#ffffff"))
                giftPkTab.setBackgroundResource(R.drawable.bg_f4f4fc_corner_8dp)
                giftPkTab.setTextColor(Color.parseColor("#8965ff"))
            }
            1 -> {
                giftPkTab.setBackgroundResource(R.drawable.bg_8965ff_corner_8dp)
                giftPkTab.setTextColor(Color.parseColor("#ffffff"))
                voteTab.setBackgroundResource(R.drawable.bg_f4f4fc_corner_8dp)
                voteTab.setTextColor(Color.parseColor("#8965ff"))
            }
        }
    }

    companion object {
        const val TAG = "IxreNixVoteToolFragment"

        // Prefers the view model registered with the current room, otherwise creates it on the fragment
        private class ToolViewModelSupplier(
            private val factory: ViewModelProvider.Factory?,
            private val ownerFragment: Fragment
        ) : Function0<VoteCreateViewModel> {
            override fun invoke(): VoteCreateViewModel {
                val sharedViewModel = IxreNixManager.getInstance().getPlayer()?.findViewModel(VoteCreateViewModel::class.java) as VoteCreateViewModel?
                if (sharedViewModel != null) {
                    return sharedViewModel
                }
                return if (factory == null) {
                    ViewModelProvider(ownerFragment).get(VoteCreateViewModel::class.java)
                } else {
                    ViewModelProvider(ownerFragment, factory).get(VoteCreateViewModel::class.java)
                }
            }
        }

        // Prefers the view model registered with the current room, otherwise creates it on the live room owner or the activity
        private class SharedViewModelSupplier(
            private val ownerFragment: Fragment,
            private val factory: ViewModelProvider.Factory?
        ) : Function0<IxreNixViewModel> {
            override fun invoke(): IxreNixViewModel {
                // A room-scoped instance from the current player takes precedence, so this dialog
                // shares state with the rest of the room when one is registered.
                val sharedViewModel = IxreNixManager.getInstance().getPlayer()?.findViewModel(IxreNixViewModel::class.java) as IxreNixViewModel?
                if (sharedViewModel != null) {
                    return sharedViewModel
                }
                val owner = LiveRoomOwnerHelper.resolveLiveRoomFragment(ownerFragment)
                    ?: ownerFragment.requireActivity()
                // Reached whenever the player has no instance, with whichever owner was chosen,
                // whether the live room fragment or the activity.
                LiveRoomOwnerHelper.reportOwnerFallback(ownerFragment, owner)
                return if (factory == null) {
                    ViewModelProvider(owner).get(IxreNixViewModel::class.java)
                } else {
                    ViewModelProvider(owner, factory).get(IxreNixViewModel::class.java)
                }
            }
        }

        @JvmStatic
        fun show(fragmentManager: FragmentManager) {
            // DialogFragment.show commits a transaction, which throws after state has been saved,
            // so the call is skipped in that case.
            if (fragmentManager.isStateSaved) return
            val bundle = Bundle()
            val fragment = IxreNixVoteToolFragment()
            fragment.arguments = bundle
            fragment.show(fragmentManager, TAG)
        }
    }

    /**
     * dismissAllowingStateLoss lets a result that arrives after the host saved its state close the
     * dialog without throwing.
     */
    private fun onCreateSuccess(submitResult: NONE) {
        ToastUtil.showToast("创建成功")
        loadingBar.visibility = View.GONE
        dismissAllowingStateLoss()
    }

    /**
     * Hiding the bar re-enables closing from the blank area, so the user can retry or leave after
     * a failure.
     */
    private fun onCreateError(throwable: Throwable) {
        loadingBar.visibility = View.GONE
        ErrorManager.handleError(throwable)
    }

    private fun onTypeChanged(type: Int) {
        updateTypeTabs(type)
    }

    /**
     * The tab clicks only change the type in the view model; the tab colours update through the
     * voteTypeLiveData observer and onTypeChanged.
     */
    private fun onVoteTabClick(view: TextView) {
        toolViewModel.setVoteType(0)
    }

    private fun onGiftPkTabClick(view: TextView) {
        toolViewModel.setVoteType(1)
    }

    private fun onConfirmClick(view: View) {
        // Repeated taps within the throttle window are ignored, which keeps a double tap from
        // starting two votes.
        if (ClickThrottle.isShortInterval()) {
            return
        }

        try {
            // The selection is read at tap time, so it reflects every toggle made in the adapter
            // since setupView.
            val users = adapter?.checkedUsers
            if (users.isNullOrEmpty()) {
                ToastUtil.showToast("请选择参与人员")
                return
            }
            submitParticipants(users)
        } catch (throwable: Exception) {
            throwable.printStackTrace()
        }
    }

    /**
     * Taps on the visible loading bar only report that creation is in progress; they are throttled
     * in the same way as the confirm button.
     */
    private fun onCreatingClick(view: View) {
        if (ClickThrottle.isShortInterval()) {
            return
        }
        ToastUtil.showToast("正在创建中～")
    }

    private fun onBlankClick(view: View) {
        // isShown is true only when the bar and all its ancestors are visible, so the dialog
        // cannot be closed here while a submission is in progress.
        if (loadingBar.isShown) {
            return
        }
        dismiss()
    }

    /**
     * These lookups run only through the lazy fields above, and each one requires the fragment's
     * view to exist.
     */
    private fun findLoadingBar() = requireView().findViewById<ProgressBar>(R.id.progress_room_vote_tool_create_loading)

    private fun findDurationSeekBar() = requireView().findViewById<HisenceSeekBar>(R.id.progress_room_vote_tool_duration)

    private fun findRecyclerView() = requireView().findViewById<RecyclerView>(R.id.rv_room_vote_tool)

    private fun findGiftPkTextView() = requireView().findViewById<TextView>(R.id.tv_type_gift_pk)

    private fun findVoteTextView() = requireView().findViewById<TextView>(R.id.tv_type_vote)

    private fun findCreateTextView() = requireView().findViewById<TextView>(R.id.tv_room_vote_tool_create)

    private fun findDurationValueTextView() = requireView().findViewById<TextView>(R.id.tv_room_vote_tool_duration_value)
}
