package com.kwai.hisense.live.module.room.more.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.live.viewmodel2.RoomSceneViewModel2
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.more.ui.list.LiveTypeListAdapter
import com.kwai.sun.hisense.R
import com.zalmevik.framework.common.model.ktv.RoomType
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment

/**
 * 房间类型列表：the room settings' list of live types. Tapping another type selects it and asks
 * the server to switch the room to it; when that fails the view model posts the previous position
 * back and the selection returns there.
 */
class RoomLiveTypeListFragment : BaseDialogFragment() {

    private val roomTypeViewModel by lazy {
        IxreNixManager.getInstance().getPlayer()?.findViewModel(RoomSceneViewModel2::class.java)
            ?: ViewModelProvider(requireActivity()).get(RoomSceneViewModel2::class.java)
    }

    private val adapter = LiveTypeListAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.ktv_fragment_room_live_type_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = adapter
        @Suppress("UNCHECKED_CAST")
        adapter.setData(arguments?.getSerializable(KEY_ROOM_TYPES) as? ArrayList<RoomType>)
        adapter.setOnItemClickListener(object : LiveTypeListAdapter.OnItemClickListener {
            override fun onItemClick(type: RoomType, position: Int, currentPosition: Int) {
                // -1: the tapped type is already the current one.
                if (currentPosition < 0) {
                    return
                }
                adapter.selectItem(position)
                roomTypeViewModel.updateLiveType(type.type, currentPosition)
            }
        })
        roomTypeViewModel.getLiveTypeLiveData().observe(viewLifecycleOwner) { previousPosition ->
            adapter.selectItem(previousPosition)
        }
    }

    companion object {
        private const val TAG = "RoomLiveTypeListFragment"
        private const val KEY_ROOM_TYPES = "room_types"

        fun show(manager: FragmentManager, roomTypes: ArrayList<RoomType>) {
            if (manager.isStateSaved) {
                return
            }
            RoomLiveTypeListFragment().apply {
                arguments = Bundle().apply { putSerializable(KEY_ROOM_TYPES, roomTypes) }
            }.show(manager, TAG)
        }
    }
}
