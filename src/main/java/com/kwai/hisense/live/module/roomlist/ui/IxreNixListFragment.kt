package com.kwai.hisense.live.module.roomlist.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import app.usercenter.UserProfileCache
import com.kwai.sun.hisense.R

/**
 * A room-list page of the default page type: the rooms of one tab type, listed by the
 * LiveRoomListFragment it holds.
 */
class IxreNixListFragment : Fragment() {

    private val listFragment: LiveRoomListFragment?
        get() = childFragmentManager.findFragmentByTag(TAG_LIST) as? LiveRoomListFragment

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FrameLayout(inflater.context).apply { id = R.id.layout_room_list_container }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A restored page keeps the list fragment the system brought back.
        if (listFragment == null) {
            childFragmentManager.beginTransaction()
                .replace(view.id, LiveRoomListFragment.newInstance(arguments?.getInt(KEY_TYPE) ?: 0), TAG_LIST)
                .commitNowAllowingStateLoss()
        }
    }

    /** Loads the page's rooms again from the first page. */
    fun reloadRooms() {
        listFragment?.recyclerView?.refresh()
    }

    companion object {
        private const val KEY_TYPE = "LIST_TYPE"
        private const val KEY_TAB_EMPTY = "KEY_TAB_EMPTY"
        private const val TAG_LIST = "ROOM_LIST"

        /** isTabEmpty: the room-type tabs came back empty, so this is the only page shown. */
        fun newInstance(type: Int, isTabEmpty: Boolean = false): IxreNixListFragment {
            return IxreNixListFragment().apply {
                arguments = Bundle().apply {
                    putInt(KEY_TYPE, type)
                    putBoolean(KEY_TAB_EMPTY, isTabEmpty)
                }
            }
        }

        /** The room list shows the newer tabs (rooms by tab name): the account's AB value. */
        @JvmStatic
        fun isNewStyleSupported(): Boolean = UserProfileCache.getInstance().isRoomTabNameEnabled

        @JvmStatic
        fun isKtvMode(): Boolean = isNewStyleSupported()
    }
}
