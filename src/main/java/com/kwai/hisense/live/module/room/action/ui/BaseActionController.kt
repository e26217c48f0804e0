package com.kwai.hisense.live.module.room.action.ui

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import app.live.krn.IxreNixViewModel
import com.kwai.hisense.live.data.model.RoomInfo
import com.kwai.hisense.live.module.room.guest.applylist.ui.ApplyUpMicListFragment
import com.kwai.sun.hisense.R

/**
 * The bottom bar's mic-queue entry: shown for the bottom modes that keep a queue (setMicQueueVisible)
 * while the room has its mic queue on, it shows how many users wait in the queue and opens the apply
 * list. It moves with the bar when the screen is cleared.
 */
class BaseActionController(private val rootView: View, private val roomViewModel: IxreNixViewModel) {
    private val micQueueText: TextView? = rootView.findViewById(R.id.text_live_room_mic_queue)
    private var micQueueWanted = false

    fun bindLifecycle(owner: LifecycleOwner) {
        micQueueText?.setOnClickListener {
            val host = FragmentManager.findFragment<Fragment>(rootView)
            ApplyUpMicListFragment.show(host.childFragmentManager)
        }
        roomViewModel.roomInfo.observe(owner) { update(it) }
    }

    fun setMicQueueVisible(visible: Boolean) {
        micQueueWanted = visible
        update(roomViewModel.roomInfo.value)
    }

    fun setBottomActionTranslationY(translationY: Float) {
        micQueueText?.translationY = translationY
    }

    fun release() {
        micQueueText?.setOnClickListener(null)
    }

    private fun update(roomInfo: RoomInfo?) {
        val text = micQueueText ?: return
        val shown = micQueueWanted && roomInfo?.enableMicQueue == true
        text.visibility = if (shown) View.VISIBLE else View.GONE
        if (shown) {
            text.text = text.context.getString(R.string.ktv_room_mic_queue_count, roomInfo?.applyUsers?.size ?: 0)
        }
    }
}
