package com.kwai.hisense.live.module.room.ktv.sing.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.liveroom.ext.LiveRoomOwnerHelper
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.component.room.KtvStartSingManager
import com.kwai.hisense.live.component.room.KtvStartSingOrderManager
import com.kwai.hisense.live.component.room.OnRoomInfoUpdateListener
import com.kwai.hisense.live.data.model.message.SingingMessageModel
import com.kwai.hisense.live.module.room.main.ui.LiveRoomActivity
import com.kwai.hisense.live.module.room.paymusic.model.SingOrderMessageModel
import app.room.order.PayMusicViewModel
import com.kwai.hisense.live.module.room.ktv.sing.viewmodel.SingViewModel
import com.kwai.hisense.live.module.room.ktv.sing.viewmodel.TuneOptionViewModel
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The room's song controller (点歌控制器), without a view of its own: it hands each room info to
 * the shared SingViewModel, which starts and stops the local singer's playback from it, and hands
 * the singing messages, outside the room screen (the feed's room card), to a KtvStartSingManager,
 * which asks the picked singer to start (or give up) when their turn comes, and the sing orders to
 * a KtvStartSingOrderManager, which asks the ordered singer to sing the paid song.
 */
class LiveRoomSingControllerFragment : BaseFragment() {

    private lateinit var singViewModel: SingViewModel
    private var startSingManager: KtvStartSingManager? = null
    private var startSingOrderManager: KtvStartSingOrderManager? = null

    private val roomInfoListener = OnRoomInfoUpdateListener { roomInfo ->
        singViewModel.updateRoomInfo(roomInfo)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val manager = IxreNixManager.getInstance()
        singViewModel = roomViewModel(SingViewModel::class.java)
        startSingManager = KtvStartSingManager(manager.roomId, singViewModel, roomViewModel(TuneOptionViewModel::class.java))
        // The room screen's order entrance and song chooser read the activity's PayMusicViewModel.
        startSingOrderManager = KtvStartSingOrderManager(manager.roomId,
            ViewModelProvider(requireActivity()).get(PayMusicViewModel::class.java))
        manager.getRoomInfo()?.let { singViewModel.updateRoomInfo(it) }
        manager.addRoomInfoListener(roomInfoListener)
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        IxreNixManager.getInstance().removeRoomInfoListener(roomInfoListener)
        startSingManager?.reset()
        startSingManager = null
        startSingOrderManager?.dismissAll()
        startSingOrderManager = null
    }

    /** In the room screen its own prepare alert (LiveCommonScreenFragment) asks the singer to start. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: SingingMessageModel) {
        if (activity !is LiveRoomActivity) startSingManager?.onSingingMessage(event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: SingOrderMessageModel) {
        startSingOrderManager?.onOrderMessage(event)
    }

    /** The room player's instance when it holds one, else one scoped to the live room (or the activity). */
    private fun <T : ViewModel> roomViewModel(modelClass: Class<T>): T {
        IxreNixManager.getInstance().player?.findViewModel(modelClass)?.let { return it }
        val fragment: Fragment = this
        val owner: ViewModelStoreOwner = LiveRoomOwnerHelper.resolveLiveRoomFragment(fragment) ?: requireActivity()
        LiveRoomOwnerHelper.reportOwnerFallback(fragment, owner)
        return ViewModelProvider(owner).get(modelClass)
    }
}
