/*
 * Shows a bottom-anchored dialog for choosing between a 7-seat and a 4-seat karaoke layout. The
 * current count is read once from KtvSeatViewModel when the view is created, then kept in sync
 * through that model's seatCount LiveData, while taps send the new count to SeatSwitcher. Both
 * view models are looked up on the room player first, with a provider fallback. The seatCount
 * field mirrors the shown choice, and dismissing the dialog opens RoomSettingFragment.
 */
package com.kwai.hisense.live.module.room.playmode.songhall.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.live.seat.KtvSeatViewModel
import app.live.seat.SeatSwitcher
import app.liveroom.ext.LiveRoomOwnerHelper
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.more.ui.RoomSettingFragment
import com.kwai.sun.hisense.R

class KaraokeSeatCountPickerFragment : BaseDialogFragment() {

    /**
     * Every dismissal, whatever its cause, shows RoomSettingFragment for the current activity.
     */
    override fun onDismiss(di: DialogInterface) {
        super.onDismiss(di)
        RoomSettingFragment.show(this.activity)
    }

    /**
     * The views are found lazily through requireView, so the first access must come after
     * onCreateView has returned a view; initView in onViewCreated is that first access.
     */
    private val layoutSeat7 by lazy {
        requireView().findViewById<FrameLayout>(R.id.ktv_layout_select_seat_7)
    }
    private val layoutSeat4 by lazy {
        requireView().findViewById<FrameLayout>(R.id.ktv_layout_select_seat_4)
    }

    /**
     * Pair 1 (animation and static image) belongs to the 7-seat option and pair 2 to the 4-seat
     * option, as updateSeatViews shows.
     */
    private val selectAnim1 by lazy {
        requireView().findViewById<KwaiLottieAnimationView>(R.id.ktv_image_select_anim_1)
    }

    private val unselectImage1 by lazy {
        requireView().findViewById<ImageView>(R.id.ktv_image_un_select_1)
    }

    private val selectAnim2 by lazy {
        requireView().findViewById<KwaiLottieAnimationView>(R.id.ktv_image_select_anim_2)
    }

    private val unselectImage2 by lazy {
        requireView().findViewById<ImageView>(R.id.ktv_image_un_select_2)
    }


    /**
     * Without this name the JVM getter would be getStateViewModel and clash with the method below;
     * the lazy keeps whatever that method returns on first use, even null.
     */
    @get:JvmName("lazyStateViewModel")
    private val stateViewModel by lazy {
        getStateViewModel()
    }

    /**
     * -1 matches neither 4 nor 7, so before initView runs, neither tap handler returns early.
     */
    private var seatCount = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.DialogFullScreenBottom)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.ktv_fragment_karaoke_seat_count_picker,
            container,
            false
        )
    }

    override fun onStart() {
        super.onStart()
        // The dialog window exists by onStart, so it is sized here: full width, content height,
        // transparent, anchored to the bottom.
        dialog?.also { dialog ->
            dialog.window?.also { window ->
                window.setLayout(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                window.setBackgroundDrawableResource(android.R.color.transparent)
                window.setGravity(Gravity.BOTTOM)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView sets seatCount before the click handlers and observer are attached, so taps
        // compare against the loaded value.
        initView()
        bindSeatClicks()
        observeSeatCount()
    }

    companion object {

        const val TAG = "KaraokeSeatCountPickerFragment"

        @JvmStatic
        fun show(activity: FragmentActivity?) {
            if (activity == null) {
                return
            }
            // An IllegalStateException from showing is swallowed, so show then does nothing.
            try {
                KaraokeSeatCountPickerFragment().showDialogSafely(
                    activity,
                    TAG
                )
            } catch (e: IllegalStateException) {

            }
        }
    }

    private fun getStateViewModel(): SeatSwitcher? {
        val activity = activity
        // Returns null once the fragment is detached or the activity is finishing or destroyed;
        // callers use safe calls, so a tap then changes only the local views.
        return if (isDetached || context == null || activity == null || activity.isFinishing || activity.isDestroyed) {
            null
        } else {
            (IxreNixManager.getInstance().player?.findViewModel(SeatSwitcher::class.java)
                ?: ViewModelProvider(this).get(SeatSwitcher::class.java))
        }
    }

    @get:JvmName("lazyDataViewModel")
    private val dataViewModel by lazy {
        getDataViewModel()
    }

    private fun getDataViewModel(): KtvSeatViewModel? {
        val activity = activity
        if (isDetached || context == null || activity == null || activity.isFinishing || activity.isDestroyed
        ) {
            return null
        } else {
            // If the player has none, the model comes from the live room fragment, or else the
            // activity, and the fallback owner is reported.
            return (IxreNixManager.getInstance().player?.findViewModel(KtvSeatViewModel::class.java)
                ?: run {
                    // Falls back to the activity when no owner fragment is found
                    val owner: ViewModelStoreOwner = LiveRoomOwnerHelper.resolveLiveRoomFragment(this) ?: activity
                    LiveRoomOwnerHelper.reportOwnerFallback(this, owner)
                    ViewModelProvider(owner).get(
                        KtvSeatViewModel::class.java
                    )
                })
        }
    }

    /**
     * Each tap ignores the already-selected option, updates seatCount and animates the views at
     * once, then asks for the change; the observer later applies the model's value without
     * animation.
     */
    fun bindSeatClicks() {
        layoutSeat7.clickWithTrigger {
            if (seatCount == 7) {
                return@clickWithTrigger
            }
            seatCount = 7
            updateSeatViews(7)
            stateViewModel?.changeSeatCount(7)
        }
        layoutSeat4.clickWithTrigger {
            if (seatCount == 4) {
                return@clickWithTrigger
            }
            seatCount = 4
            updateSeatViews(4)
            stateViewModel?.changeSeatCount(4)
        }
    }

    private fun initView() {
        // With no model or no value yet, 7 seats are assumed.
        seatCount = dataViewModel?.seatCount?.value ?: 7
        updateSeatViews(seatCount, false)
    }

    private fun observeSeatCount() {
        dataViewModel?.seatCount?.observe(viewLifecycleOwner, Observer {
            // A null value falls back to 7, the same default as initView.
            val seatCountNow = it ?: 7
            seatCount = seatCountNow
            updateSeatViews(seatCountNow, false)
        })
    }

    /**
     * Any count other than 4, such as 5 or -1, shows the 7-seat option. With playAnimation false,
     * progress 1f jumps to the last frame so restored states do not replay the animation.
     */
    private fun updateSeatViews(seatCount: Int, playAnimation: Boolean = true) {
        if (seatCount == 4) {
            unselectImage2.visibility = View.GONE
            selectAnim2.visibility = View.VISIBLE
            if (playAnimation) {
                selectAnim2.playAnimation()
            } else {
                selectAnim2.progress = 1f
            }
            selectAnim1.visibility = View.GONE
            unselectImage1.visibility = View.VISIBLE
        } else {
            unselectImage1.visibility = View.GONE
            selectAnim1.visibility = View.VISIBLE
            if (playAnimation) {
                selectAnim1.playAnimation()
            } else {
                selectAnim1.progress = 1f
            }
            selectAnim2.visibility = View.GONE
            unselectImage2.visibility = View.VISIBLE
        }
    }
}
