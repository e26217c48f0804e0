/*
 * Shows a full-width, bottom-anchored dialog where the user picks 1, 2 or 5 extra minutes and
 * confirms. Its views are looked up lazily from the inflated layout, and its two view models are
 * resolved lazily on first use. Each option click writes the minutes to the add-time model and
 * moves the highlight. Confirm passes the room model's current room info to that model's addTime.
 * The dialog closes itself once the model's add-time state becomes 1.
 */
package com.kwai.hisense.live.module.room.action.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.ixrenix.AddTimeViewModel
import app.liveroom.ext.LiveRoomOwnerHelper
import app.live.krn.IxreNixViewModel
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.model.RoomInfo
import com.kwai.sun.hisense.R

open class KtvAddTimeFragment : BaseDialogFragment() {

    /**
     * Each lazy lookup calls requireView(), so reading a view before onCreateView has returned one
     * throws IllegalStateException. After the first read, the view is cached for the rest of the
     * fragment instance.
     */
    private val confirmViewLazy = lazy { findConfirmView() }
    private val oneMinuteViewLazy = lazy { findOneMinuteView() }
    private val twoMinuteViewLazy = lazy { findTwoMinuteView() }
    private val fiveMinuteViewLazy = lazy { findFiveMinuteView() }
    private val tipsViewLazy = lazy { findTipsView() }

    val confirmView: TextView by confirmViewLazy
    val oneMinuteView: TextView by oneMinuteViewLazy
    val twoMinuteView: TextView by twoMinuteViewLazy
    val fiveMinuteView: TextView by fiveMinuteViewLazy
    val tipsView: TextView by tipsViewLazy

    /**
     * With a null factory, both providers fall back to the default ViewModelProvider for the
     * chosen owner.
     */
    private val roomViewModelLazy = lazy(RoomViewModelProvider(this, null))
    private val auctionViewModelLazy = lazy(AuctionViewModelProvider(this, null))

    val roomViewModel: IxreNixViewModel by roomViewModelLazy
    /**
     * Declared open so a subclass can supply its own add-time model in place of the lazily
     * resolved one.
     */
    open val auctionViewModel: AddTimeViewModel by auctionViewModelLazy

    private fun findConfirmView(): TextView = requireView().findViewById(R.id.text_confirm)

    private fun findOneMinuteView(): TextView = requireView().findViewById(R.id.text_add_one_minute)

    private fun findTwoMinuteView(): TextView = requireView().findViewById(R.id.text_add_two_minute)

    private fun findFiveMinuteView(): TextView = requireView().findViewById(R.id.text_add_five_minute)

    private fun findTipsView(): TextView = requireView().findViewById(R.id.text_tips)

    // Prefers the view model held by the current room player, else resolves it from the owner's store.
    private class RoomViewModelProvider(
        private val fragment: Fragment,
        private val factory: ViewModelProvider.Factory?
    ) : Function0<IxreNixViewModel> {
        override fun invoke(): IxreNixViewModel {
            val player = IxreNixManager.getInstance().getPlayer()
            val existingModel = player?.findViewModel(IxreNixViewModel::class.java)
            if (existingModel != null) return existingModel as IxreNixViewModel
            // If no live-room fragment is found, the hosting activity becomes the owner.
            // requireActivity() throws if the fragment is detached at that moment.
            val owner: ViewModelStoreOwner = LiveRoomOwnerHelper.resolveLiveRoomFragment(fragment)
                ?: fragment.requireActivity()
            LiveRoomOwnerHelper.reportOwnerFallback(fragment, owner)
            // The factory branch applies only when one was passed in; here it is always null, so
            // the elvis path runs.
            return factory?.let { ViewModelProvider(owner, it).get(IxreNixViewModel::class.java) }
                ?: ViewModelProvider(owner).get(IxreNixViewModel::class.java)
        }
    }

    // Prefers the view model held by the current room player, else resolves it from the owner's store.
    private class AuctionViewModelProvider(
        private val fragment: Fragment,
        private val factory: ViewModelProvider.Factory?
    ) : Function0<AddTimeViewModel> {
        override fun invoke(): AddTimeViewModel {
            val player = IxreNixManager.getInstance().getPlayer()
            val existingModel = player?.findViewModel(AddTimeViewModel::class.java)
            if (existingModel != null) return existingModel as AddTimeViewModel
            val owner: ViewModelStoreOwner = LiveRoomOwnerHelper.resolveLiveRoomFragment(fragment)
                ?: fragment.requireActivity()
            LiveRoomOwnerHelper.reportOwnerFallback(fragment, owner)
            return factory?.let { ViewModelProvider(owner, it).get(AddTimeViewModel::class.java) }
                ?: ViewModelProvider(owner).get(AddTimeViewModel::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applying the style in onCreate lets it take effect on the dialog that is built
        // afterwards.
        setStyle(STYLE_NORMAL, R.style.DialogFullScreenBottom)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.ktv_fragment_auction_add_time, container, false)
    }

    override fun onStart() {
        super.onStart()

        val window = dialog?.window
        // The window exists only when the fragment is shown as a dialog, so layout tweaks are
        // skipped when dialog or window is null.
        if (dialog != null && window != null) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            window.setBackgroundDrawableResource(android.R.color.transparent)
            window.setGravity(Gravity.BOTTOM)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The default of 1 minute is set before the listeners are bound. Confirming without
        // tapping any option therefore requests one minute.
        initView()
        bindClickListeners()
        observeResult()
    }

    fun initView() {
        auctionViewModel.addMinutes = 1
    }

    fun bindClickListeners() {
        confirmView.setOnClickListener { onConfirmClick(it) }
        oneMinuteView.clickWithTrigger { onOneMinuteClick(it) }
        twoMinuteView.clickWithTrigger { onTwoMinuteClick(it) }
        fiveMinuteView.clickWithTrigger { onFiveMinuteClick(it) }
    }

    @SuppressLint("SetTextI18n")
    fun observeResult() {
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed. Only
        // the value 1 dismisses the dialog; every other value is ignored.
        auctionViewModel.addTimeState.observe(viewLifecycleOwner, {
            if (it == 1) {
                dismiss()
            }
        })
    }

    /**
     * Each option handler sets addMinutes and applies the selected background to its own view
     * only, resetting the other two. Example: tapping five sets addMinutes to 5 and highlights
     * only the five-minute view.
     */
    private fun onOneMinuteClick(v: TextView) {
        auctionViewModel.addMinutes = 1

        oneMinuteView.setBackgroundResource(R.drawable.ktv_bg_add_time_select)
        twoMinuteView.setBackgroundResource(R.drawable.ktv_bg_white8_radius_8)
        fiveMinuteView.setBackgroundResource(R.drawable.ktv_bg_white8_radius_8)
    }

    private fun onTwoMinuteClick(v: TextView) {
        auctionViewModel.addMinutes = 2

        oneMinuteView.setBackgroundResource(R.drawable.ktv_bg_white8_radius_8)
        twoMinuteView.setBackgroundResource(R.drawable.ktv_bg_add_time_select)
        fiveMinuteView.setBackgroundResource(R.drawable.ktv_bg_white8_radius_8)
    }

    private fun onFiveMinuteClick(v: TextView) {
        auctionViewModel.addMinutes = 5

        oneMinuteView.setBackgroundResource(R.drawable.ktv_bg_white8_radius_8)
        twoMinuteView.setBackgroundResource(R.drawable.ktv_bg_white8_radius_8)
        fiveMinuteView.setBackgroundResource(R.drawable.ktv_bg_add_time_select)
    }

    /**
     * The room info value can be null and is passed on as a nullable RoomInfo. addMinutes carries
     * whatever was set last, 1 by default.
     */
    private fun onConfirmClick(v: View) {
        auctionViewModel.addTime(roomViewModel.roomInfo.value as RoomInfo?)
    }

    companion object {
        /**
         * A null activity shows nothing. An IllegalStateException thrown while showing is
         * swallowed, so the dialog simply does not appear.
         */
        fun show(activity: FragmentActivity?) {
            if (activity == null) {
                return
            }

            val fragment: BaseDialogFragment = KtvAddTimeFragment()
            try {
                fragment.showDialogSafely(activity, "KtvAddTimeFragment")
            } catch (ignore: IllegalStateException) {
            }
        }
    }
}
