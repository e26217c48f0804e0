/*
 * Hosts a room screen that places a user fragment and a process fragment into two containers and
 * keeps a screen margin in a shared view model in step with the seated count. Four view models are
 * fetched lazily through initializer objects on first use. The room id from one is pushed into the
 * CybeVio view model, whose info changes, together with singing state from the process view model,
 * drive updateStatusText. A role listener lives from view creation to view destruction and
 * recomputes the same margin from the last known info.
 */
package com.kwai.hisense.live.module.room.playmode.seeksoulmate.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.component.room.OnUserRoleChangedListener
import com.kwai.hisense.live.component.room.RoomModeChecker
import com.kwai.hisense.live.data.constants.IxreNixUserRole
import com.kwai.sun.hisense.R
import evvanix.EvvaNixViewModel
import cybevio.viewmodel.CybeVioViewModel
import app.ui.util.dpToPxRoundedInt
import app.live.krn.IxreNixViewModel

class LiveCybeVioScreenFragment : BaseFragment() {

    /**
     * lazy with a Function0 initializer uses synchronized initialization, so each view model is
     * resolved once, on the first read of its getter below.
     */
    private val roomViewModelLazy: Lazy<ViewModel> = lazy(
        UserRoomViewModelInitializer(
            this,
            null
        )
    )
    private val roomViewModel: IxreNixViewModel
        get() = roomViewModelLazy.value as IxreNixViewModel

    private val cybeVioViewModelLazy: Lazy<ViewModel> = lazy(
        UserCybeVioViewModelInitializer(
            this,
            null
        )
    )
    private val cybeVioViewModel: CybeVioViewModel
        get() = cybeVioViewModelLazy.value as CybeVioViewModel

    private val stateViewModelLazy: Lazy<ViewModel> = lazy(
        UserStateViewModelInitializer(
            this,
            null
        )
    )
    private val stateViewModel: EvvaNixViewModel
        get() = stateViewModelLazy.value as EvvaNixViewModel

    private val processViewModelLazy: Lazy<ViewModel> = lazy(
        UserProcessViewModelInitializer(
            this,
            null
        )
    )
    /**
     * This is app.ktv.room.IxreNixViewModel, a different class from the app.live.krn one behind
     * roomViewModel; each getter casts to its own type and throws ClassCastException if the
     * initializer returned another.
     */
    private val processViewModel: app.ktv.room.IxreNixViewModel
        get() = processViewModelLazy.value as app.ktv.room.IxreNixViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        setupData()
        observeViewModels()
        // The same listener object is passed to removeUserRoleListener in onDestroyView, so
        // registration and removal stay paired for each created view.
        IxreNixManager.getInstance().addUserRoleListener(userRoleListener)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.ktv_fragment_screen_pick_room, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        cybeVioViewModel.clearEffectEvent()
        IxreNixManager.getInstance().removeUserRoleListener(userRoleListener)
    }

    private fun initView() {
        replaceComponentFragment(
            R.id.layout_container_user,
            LiveCybeVioUserFragment(),
            "LiveCybeVioUserFragment"
        )
        replaceComponentFragment(
            R.id.layout_container_process,
            LiveCybeVioProcessFragment(),
            "LiveCybeVioProcessFragment"
        )
    }

    private fun setupData() {
    }

    private fun observeViewModels() {
        // Observers are bound to viewLifecycleOwner, so they stop with the view; a null room id
        // returns from the lambda without notifying the CybeVio view model.
        roomViewModel.getRoomIdLive().observe(viewLifecycleOwner, Observer {
            cybeVioViewModel.onRoomInfoChanged(it ?: return@Observer)
        })
        cybeVioViewModel.cybeVioInfo.observe(viewLifecycleOwner, Observer {
            val singingInCybeVio = RoomModeChecker.isSingingInCybeVio()
            val isCurrentUserSinger = processViewModel.isCurrentUserSinger()
            // A null cybeVioInfo counts as 0 sitters, which matches neither 5 nor 10, so the
            // margin keeps its last value.
            updateStatusText(it?.sitterCnt ?: 0, singingInCybeVio, isCurrentUserSinger)
        })
    }

    // Sets the screen margin for 5- and 10-seat rooms, adding extra space while someone is singing
    private fun updateStatusText(
        count: Int,
        singingInCybeVio: Boolean,
        isCurrentUserSinger: Boolean
    ) {
        when (count) {
            5, 10 -> {
                // Example: count 10 with auto play on gives 347 dp plus 24 dp, 371 dp in pixels;
                // count 5 with nobody singing gives 244 dp; any other count, such as 8, leaves
                // marginLiveData unchanged.
                val extraMargin =
                    if (IxreNixManager.getInstance().isAutoPlay || singingInCybeVio || isCurrentUserSinger) {
                        24.dpToPxRoundedInt()
                    } else 0
                when (count) {
                    5 -> stateViewModel.marginLiveData.value =
                        244.dpToPxRoundedInt() + extraMargin

                    10 -> stateViewModel.marginLiveData.value =
                        347.dpToPxRoundedInt() + extraMargin

                    else -> {}
                }
            }
        }
    }

    private val userRoleListener = object : OnUserRoleChangedListener {
        override fun onUserRoleChanged(userRole: IxreNixUserRole) {
            val cybeVioInfo = cybeVioViewModel.cybeVioInfo.value ?: return
            // A guest is passed as the current singer, so the extra 24 dp always applies; other
            // roles pass false for both flags, leaving only auto play to add it. Without stored
            // info the listener does nothing.
            if (userRole == IxreNixUserRole.GUEST) {
                updateStatusText(
                    cybeVioInfo.sitterCnt,
                    processViewModel.getCurrentSingPosition() == 2,
                    true
                )
            } else {
                updateStatusText(
                    cybeVioInfo.sitterCnt,
                    singingInCybeVio = false,
                    isCurrentUserSinger = false
                )
            }
        }
    }
}
