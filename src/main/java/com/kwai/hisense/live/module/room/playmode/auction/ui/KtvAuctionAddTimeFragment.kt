/*
 * Bottom dialog where the user picks 1, 2 or 5 extra minutes for an auction and confirms. The
 * choice is stored in overtimeOption on the AuctionViewModel resolved by
 * AuctionViewModelInitializer, so it lives outside the dialog. The dialog only writes that option,
 * moves the highlight between the three option views, and on confirm calls extendOvertime and
 * closes. Setup order matters: onCreate sets the style, onCreateView inflates the layout, and
 * onViewCreated then resets the option and binds the views, which are looked up lazily from the
 * inflated view.
 */
package com.kwai.hisense.live.module.room.playmode.auction.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R
import app.auction.keepsake.AuctionViewModel
import app.filter2.RoomEventReporter
import app.live.krn.IxreNixViewModel

class KtvAuctionAddTimeFragment : BaseDialogFragment() {
    companion object {
        /**
         * A null activity is ignored. Every call creates a new instance with no arguments.
         */
        fun show(hostActivity: FragmentActivity?) {
            if (PatchProxy.applyVoidOneRefs(hostActivity, this, KtvAuctionAddTimeFragment.Companion::class.java, "1")) {
                return
            }

            if (hostActivity == null) {
                return
            }
            val addTimeFragment = KtvAuctionAddTimeFragment()
            try {
                addTimeFragment.showDialogSafely(hostActivity, "")
            } catch (e: IllegalStateException) {
                // 防抛出异常崩溃防线
            }
        }
    }

    /**
     * Each view is looked up once, on first access, and then cached. requireView() throws if that
     * first access comes before onCreateView has returned a view, which is why the views are first
     * touched from onViewCreated.
     */
    private val confirmButton: TextView by lazy {
        // If PatchProxy returns anything other than the PatchProxyResult class, that value is used
        // and the code below is skipped. The same guard opens every method in this class.
        val applyOneRefs = PatchProxy.applyOneRefsWithListener(this, null, KtvAuctionAddTimeFragment::class.java, "13")
        if (applyOneRefs != PatchProxyResult::class.java) {
            return@lazy applyOneRefs as TextView
        }

        val view = requireView().findViewById<TextView>(R.id.text_confirm)
        PatchProxy.onMethodExit(KtvAuctionAddTimeFragment::class.java, "13")
        view
    }
    private val addOneMinuteView: TextView by lazy {
        val applyOneRefs = PatchProxy.applyOneRefsWithListener(this, null, KtvAuctionAddTimeFragment::class.java, "14")
        if (applyOneRefs != PatchProxyResult::class.java) {
            return@lazy applyOneRefs as TextView
        }

        val view = requireView().findViewById<TextView>(R.id.text_add_one_minute)
        PatchProxy.onMethodExit(KtvAuctionAddTimeFragment::class.java, "14")
        view
    }
    private val addTwoMinuteView: TextView by lazy {
        val applyOneRefs = PatchProxy.applyOneRefsWithListener(this, null, KtvAuctionAddTimeFragment::class.java, "15")
        if (applyOneRefs != PatchProxyResult::class.java) {
            return@lazy applyOneRefs as TextView
        }

        val view = requireView().findViewById<TextView>(R.id.text_add_two_minute)
        PatchProxy.onMethodExit(KtvAuctionAddTimeFragment::class.java, "15")
        view
    }
    private val addFiveMinuteView: TextView by lazy {
        val applyOneRefs = PatchProxy.applyOneRefsWithListener(this, null, KtvAuctionAddTimeFragment::class.java, "16")
        if (applyOneRefs != PatchProxyResult::class.java) {
            return@lazy applyOneRefs as TextView
        }

        val view = requireView().findViewById<TextView>(R.id.text_add_five_minute)
        PatchProxy.onMethodExit(KtvAuctionAddTimeFragment::class.java, "16")
        view
    }
    private val roomViewModel: IxreNixViewModel by lazy(AddTimeViewModelInitializer(this, null))
    /**
     * Resolved on first use. It prefers the room-wide instance, so overtimeOption written here can
     * be seen by any other code holding that same view model.
     */
    private val auctionViewModel: AuctionViewModel by lazy(AuctionViewModelInitializer(this, null))

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val applyThreeRefs = PatchProxy.applyThreeRefs(inflater, container, savedInstanceState, this, KtvAuctionAddTimeFragment::class.java, "7")
        if (applyThreeRefs != PatchProxyResult::class.java) {
            return applyThreeRefs as View?
        }

        return inflater.inflate(R.layout.ktv_fragment_auction_add_time, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.applyVoidOneRefs(savedInstanceState, this, KtvAuctionAddTimeFragment::class.java, "8")) {
            return
        }

        super.onCreate(savedInstanceState)
        // DialogFragment builds its dialog after onCreate, so setStyle must run here or earlier to
        // take effect.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogFullScreenBottom)
    }

    override fun onStart() {
        if (PatchProxy.applyVoid(null, this, KtvAuctionAddTimeFragment::class.java, "9")) {
            return
        }

        super.onStart()
        // The window exists only after super.onStart has shown the dialog. Full width and content
        // height with bottom gravity make the dialog a bottom sheet. The transparent background
        // leaves only the layout's own drawing visible. ADJUST_NOTHING stops a soft keyboard from
        // resizing the sheet.
        val window: Window? = dialog?.window
        if (dialog != null && window != null) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
            window.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
            window.setBackgroundDrawableResource(android.R.color.transparent)
            window.setGravity(Gravity.BOTTOM)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (PatchProxy.applyVoidTwoRefs(view, savedInstanceState, this, KtvAuctionAddTimeFragment::class.java, "10")) {
            return
        }

        super.onViewCreated(view, savedInstanceState)
        initView()
        bindClickListeners()
        initData()
        RoomEventReporter.reportRoomSettingPopupDismiss()
    }

    private fun initView() {
        if (PatchProxy.applyVoid(null, this, KtvAuctionAddTimeFragment::class.java, "11")) {
            return
        }

        // The view model can outlive this dialog and still hold an earlier choice, so each new
        // view starts again from option 1.
        auctionViewModel.overtimeOption = 1
    }

    private fun bindClickListeners() {
        if (PatchProxy.applyVoid(null, this, KtvAuctionAddTimeFragment::class.java, "12")) {
            return
        }

        confirmButton.setOnClickListener {
            onConfirmClick(this, it)
        }
        addOneMinuteView.clickWithTrigger {
            onOneMinuteClick(this, it)
        }
        addTwoMinuteView.clickWithTrigger {
            onTwoMinuteClick(this, it)
        }
        addFiveMinuteView.clickWithTrigger {
            onFiveMinuteClick(this, it)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initData() { }

    /**
     * dismissAllowingStateLoss lets the dialog close even when the fragment state has already been
     * saved, where a plain dismiss would throw.
     */
    private fun onConfirmClick(fragment: KtvAuctionAddTimeFragment, view: View) {
        if (PatchProxy.applyVoidTwoRefsWithListener(fragment, view, null, KtvAuctionAddTimeFragment::class.java, "17")) {
            return
        }

        fragment.auctionViewModel.extendOvertime()
        fragment.dismissAllowingStateLoss()
        PatchProxy.onMethodExit(KtvAuctionAddTimeFragment::class.java, "17")
    }

    /**
     * Each option handler sets the value and gives exactly one view the selected background while
     * the other two get the plain one. For example, tapping two then one minute leaves
     * overtimeOption at 1 with only the one-minute view highlighted.
     */
    private fun onOneMinuteClick(fragment: KtvAuctionAddTimeFragment, view: TextView) {
        val applyTwoRefs = PatchProxy.applyTwoRefsWithListener(fragment, view, null, KtvAuctionAddTimeFragment::class.java, "18")
        if (applyTwoRefs != PatchProxyResult::class.java) {
            return
        }

        fragment.auctionViewModel.overtimeOption = 1
        fragment.addOneMinuteView.setBackgroundResource(R.drawable.ktv_bg_add_time_select)
        fragment.addTwoMinuteView.setBackgroundResource(R.drawable.ktv_bg_white8_radius_8)
        fragment.addFiveMinuteView.setBackgroundResource(R.drawable.ktv_bg_white8_radius_8)
        PatchProxy.onMethodExit(KtvAuctionAddTimeFragment::class.java, "18")
    }

    private fun onTwoMinuteClick(fragment: KtvAuctionAddTimeFragment, view: TextView) {
        val applyTwoRefs = PatchProxy.applyTwoRefsWithListener(fragment, view, null, KtvAuctionAddTimeFragment::class.java, "19")
        if (applyTwoRefs != PatchProxyResult::class.java) {
            return
        }

        fragment.auctionViewModel.overtimeOption = 2
        fragment.addOneMinuteView.setBackgroundResource(R.drawable.ktv_bg_white8_radius_8)
        fragment.addTwoMinuteView.setBackgroundResource(R.drawable.ktv_bg_add_time_select)
        fragment.addFiveMinuteView.setBackgroundResource(R.drawable.ktv_bg_white8_radius_8)
        PatchProxy.onMethodExit(KtvAuctionAddTimeFragment::class.java, "19")
    }

    private fun onFiveMinuteClick(fragment: KtvAuctionAddTimeFragment, view: TextView) {
        val applyTwoRefs = PatchProxy.applyTwoRefsWithListener(fragment, view, null, KtvAuctionAddTimeFragment::class.java, "20")
        if (applyTwoRefs != PatchProxyResult::class.java) {
            return
        }

        // The stored value is the minute count itself (1, 2 or 5), not an index 0 to 2.
        fragment.auctionViewModel.overtimeOption = 5
        fragment.addOneMinuteView.setBackgroundResource(R.drawable.ktv_bg_white8_radius_8)
        fragment.addTwoMinuteView.setBackgroundResource(R.drawable.ktv_bg_white8_radius_8)
        fragment.addFiveMinuteView.setBackgroundResource(R.drawable.ktv_bg_add_time_select)
        PatchProxy.onMethodExit(KtvAuctionAddTimeFragment::class.java, "20")
    }
}
