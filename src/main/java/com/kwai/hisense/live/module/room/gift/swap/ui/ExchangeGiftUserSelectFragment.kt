/*
 * Displays the chosen gift swap recipient as an avatar and nickname, and lets the user open
 * ZalvaDexUserListFragment to pick one. Tapping the entry row opens that list. The pick comes back
 * through EventBus as a ZalvaDexUserSelectedEvent, is stored in selectedUser and is redrawn by
 * refreshSelectedUser. The fragment stays registered from onViewCreated to onDestroyView, so
 * events are handled only while its views exist.
 */
package com.kwai.hisense.live.module.room.gift.swap.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.bridge6.AppFeatureApi
import service.ServiceLocator
import app.ui.util.dpToPxRoundedInt
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.hisense.live.module.room.gift.swap.event.ZalvaDexUserSelectedEvent
import com.kwai.sun.hisense.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Shows the chosen gift swap recipient. The choice arrives as a ZalvaDexUserSelectedEvent from
 * ZalvaDexUserListFragment.
 */
class ExchangeGiftUserSelectFragment : BaseFragment() {

    private lateinit var imageUserHead: KwaiImageView
    private lateinit var textUserNick: TextView
    private lateinit var layoutUserEntry: LinearLayout
    /**
     * Null until an event arrives. It lives on the fragment rather than the view, so a recreated
     * view redraws the last pick in onViewCreated.
     */
    private var selectedUser: IxreNixUser? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.ktv_fragment_exchange_gift_user_select, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        imageUserHead = view.findViewById(R.id.image_user_head)
        textUserNick = view.findViewById(R.id.text_user_nick)
        layoutUserEntry = view.findViewById(R.id.layout_user_entry)
        layoutUserEntry.clickWithTrigger {
            val activity = activity
            // The list opens only when the host is a FragmentActivity; otherwise the tap does
            // nothing.
            if (activity is FragmentActivity) {
                ZalvaDexUserListFragment.show(activity, forPanelSelect = true)
            }
        }
        // The isRegistered check stops a repeated onViewCreated from registering twice, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        refreshSelectedUser()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Delivered on the main thread, so the views can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserSelected(event: ZalvaDexUserSelectedEvent) {
        selectedUser = event.selectedUser
        refreshSelectedUser()
    }

    private fun refreshSelectedUser() {
        // Skips drawing when isContextValid is false, but keeps selectedUser for the next refresh.
        if (!isContextValid()) {
            return
        }
        val user = selectedUser
        // A null user and a userId of "-1" both show the empty placeholder icon and the unselected
        // text.
        if (user == null || user.userId == "-1") {
            imageUserHead.bindResId(R.drawable.ktv_ic_gift_swap_empty_user, 28.dpToPxRoundedInt(), 28.dpToPxRoundedInt())
            textUserNick.text = getString(R.string.ktv_exchange_gift_user_unselected)
        } else {
            // The avatar URL is requested at 28 dp square, the same size as the placeholder, so
            // the head image does not change size between the two states.
            val avatar = ServiceLocator
                .get(AppFeatureApi::class.java)
                .formatImageUrl(user.avatar, 28.dpToPxRoundedInt(), 28.dpToPxRoundedInt())
            imageUserHead.bindUrl(avatar)
            textUserNick.text = user.nickName
        }
    }
}
