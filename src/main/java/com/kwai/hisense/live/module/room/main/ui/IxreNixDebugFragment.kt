/*
 * Shows a debug panel for a live room with three text lines: the room's RTC type, whether RTC is
 * joined, and a rolling log of audio QoS samples. The view model is found lazily through
 * ViewModelLoader. The join state comes from a listener registered with IxreNixManager, and QoS
 * samples arrive as NewAryaQosInfo events on EventBus. The listener and the EventBus subscription
 * are both registered in onViewCreated and removed in onDestroyView.
 */
package com.kwai.hisense.live.module.room.main.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.bridge6.FeatureFlags
import app.liveroom.ext.LiveRoomOwnerHelper
import app.live.krn.IxreNixViewModel
import com.zalmevik.framework.common.tools.barrage.extension.mainHandler
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.hisense.live.component.controller.RtcType
import com.kwai.hisense.live.component.controller.impl.arya.qos.NewAryaQosInfo
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.component.room.RtcJoinStateChangedListener
import com.kwai.sun.hisense.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import service.ServiceLocator

class IxreNixDebugFragment : BaseFragment() {

    /**
     * The three view lookups read rootView, so they must not run before onCreateView assigns it.
     * Lazy keeps the first result.
     */
    private val roomTypeView by lazy {
        rootView.findViewById<TextView>(R.id.text_room_type)
    }

    private val rtcStateView by lazy {
        rootView.findViewById<TextView>(R.id.text_rtc_state)
    }

    private val qosInfoView by lazy {
        rootView.findViewById<TextView>(R.id.text_qos_info)
    }

    private lateinit var rootView: View

    private val karaokeViewModel: IxreNixViewModel by lazy(
        ViewModelLoader(this, null)
    )

    /**
     * Looks for the view model in order: first the one held by IxreNixManager's player, then one
     * scoped to the live room fragment found by LiveRoomOwnerHelper, falling back to the hosting
     * activity. requireActivity throws if the fragment is not attached at first access.
     */
    class ViewModelLoader(
        private val fragment: Fragment,
        private val factory: ViewModelProvider.Factory?
    ) : () -> IxreNixViewModel {
        override fun invoke(): IxreNixViewModel {
            val cached = IxreNixManager.instance.player?.findViewModel(IxreNixViewModel::class.java) as IxreNixViewModel?
            if (cached != null) return cached as IxreNixViewModel
            val owner = LiveRoomOwnerHelper.resolveLiveRoomFragment(fragment)
                ?: fragment.requireActivity()

            LiveRoomOwnerHelper.reportOwnerFallback(fragment, owner)

            // A null factory uses the provider's default factory, and this fragment passes null.
            return if (factory == null) {
                ViewModelProvider(owner).get(IxreNixViewModel::class.java)
            }
            else ViewModelProvider(owner, factory).get(IxreNixViewModel::class.java)
        }
    }

    private val rtcStateListener = object : RtcJoinStateChangedListener {
        override fun onRtcJoinStateChanged(isJoined: Boolean) {
            // The label update is posted through mainHandler rather than set inside the callback.
            mainHandler.post {
                val rtcStateStr = if (isJoined) {
                    "rtc：在线"
                }
                else {
                    "rtc：离线"
                }
                rtcStateView.text = rtcStateStr
            }
        }
    }

    private fun registerRtcListener() {
        IxreNixManager.instance.addRtcJoinStateListener(rtcStateListener)
    }

    private fun observeRoomType() {
        karaokeViewModel.roomInfo.observe(viewLifecycleOwner, Observer {
            // A null room info leaves the label unchanged. An ARYA room shows "opensl" or "java"
            // depending on the FeatureFlags isShared flag, and any other type shows a fixed label.
            if (it != null) {
                val isAryaRoom = it.createType == RtcType.ARYA.value
                roomTypeView.text = if (isAryaRoom) {
                    val playType = if (ServiceLocator.getService(FeatureFlags::class.java).isShared) {
                        "opensl"
                    }
                    else {
                        "java"
                    }
                    "【arya】$playType"
                }
                else {
                    "【声网】"
                }
            }
        })
    }

    private fun initView() {
        // Sets a starting label before the listener is registered, and later join callbacks
        // overwrite it.
        rtcStateView.text = if (IxreNixManager.instance.isClosing()) {
            "rtc：在线"
        }
        else {
            "rtc：离线"
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        rootView = inflater.inflate(R.layout.ktv_fragment_room_debug_info, container, false)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        registerRtcListener()
        observeRoomType()
        EventBus.getDefault().register(this)
    }

    override fun onDestroyView() {
        // Undoes both registrations from onViewCreated. EventBus throws if the same subscriber
        // registers twice, so a recreated view needs the unregister.
        super.onDestroyView()
        IxreNixManager.instance.removeRtcJoinStateListener(rtcStateListener)
        EventBus.getDefault().unregister(this)
    }

    /**
     * Recent QoS samples. qosIndex numbers them from 1 and is never reset.
     */
    private val qosInfoList = arrayListOf<NewAryaQosInfo>()
    private var qosIndex = 1
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: NewAryaQosInfo) {
        // The oldest entry is dropped only once the list holds 21, so it stays at 21 entries.
        // After 30 events it shows indices 10 through 30.
        if (qosInfoList.size > 20) {
            qosInfoList.removeFirst()
        }
        event.index = qosIndex
        qosInfoList.add(event.copy())
        qosIndex++

        val ssb = StringBuilder()
        // The whole text is rebuilt on each event, one line per sample: index, receive delay, Opus
        // loss rate, then the render and perceived stall count-and-duration pairs.
        qosInfoList.forEach {
            ssb.append(it.index.toString() + " 延迟:" + it.arxRecvDelay.toString() + "  丢包率:" + it.arxOpusRecvLoss +
                " 卡顿次数及时长：（" + it.arxRendBlockCount + "，" + it.arxRendBlockDur + "）-" + "（" + it.arxPerceptBlockCount +
                "，" + it.arxPerceptBlockDur + "）" + " \n")
        }
        qosInfoView.text = ssb
    }
}
