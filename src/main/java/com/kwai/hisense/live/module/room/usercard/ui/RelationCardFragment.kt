/*
 * Shows a profile's intimate cards as a vertical list, with an empty hint when there are none.
 * After the layout is inflated, onViewCreated sets a click listener on the
 * RelationCardListAdapter, sets each card's selfInfo to the profile's user detail, and hands the
 * list to the adapter. An exposure-logging scroll listener is created with the fragment, told
 * about visibility in onResume and onPause, and started with loadFirstTime. Clicks are throttled
 * and reported, and they open an IntimateCardDialog only for unhidden cards that include the
 * current user.
 */
package com.kwai.hisense.live.module.room.usercard.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.account.AccountHolder
import app.analytics.KanasReporter
import app.util6.ClickThrottle
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.hisense.live.data.model.IntimateCard
import com.kwai.hisense.live.data.model.IxreNixUserDetail
import com.kwai.hisense.live.module.room.playmode.intimate.ui.IntimateCardDialog
import com.kwai.sun.hisense.R

class RelationCardFragment(private val userDetail: IxreNixUserDetail) : BaseFragment() {
    /**
     * Resolved through requireView on first access, so it is only valid once the view exists;
     * after that the same view is cached for this fragment instance.
     */
    private val recyclerViewLazy = lazy {
        requireView().findViewById<RecyclerView>(R.id.rv_relation_list)
    }
    val recyclerView: RecyclerView by recyclerViewLazy

    private val emptyHintLazy = lazy { requireView().findViewById<TextView>(R.id.text_empty_hint) }
    val emptyHintView: TextView by emptyHintLazy

    private var adapter = RelationCardListAdapter()

    private val autoLogScrollListener =
        AutoLogLinearLayoutOnScrollListener<IntimateCard>(AutoLogItemCallback())

    /**
     * Nothing runs on exposure. The key is the card id, so a card with id 42 yields "42", and
     * every card without card info or an id shares the same fallback key.
     */
    class AutoLogItemCallback : AutoLogLinearLayoutOnScrollListener.ExposeCallback<IntimateCard> {
        override fun onExpose(item: IntimateCard, position: Int) {}

        override fun getExposeKey(item: IntimateCard): String {
            return item.cardInfo?.id?.toString() ?: "PLACEHOLDER"
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.ktv_fragment_room_user_info_relation_card,
            container,
            false
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter is a field that outlives the view, so it is detached here and the destroyed
        // RecyclerView no longer references it.
        recyclerView.adapter = null
    }

    override fun onPause() {
        super.onPause()
        // Exposure logging is switched off while the fragment is paused and switched back on in
        // onResume.
        autoLogScrollListener.setVisibleToUser(false)
    }

    override fun onResume() {
        super.onResume()
        autoLogScrollListener.setVisibleToUser(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter.setItemClickListener(object : RelationCardListAdapter.ItemClickListener {
            override fun onItemClick(roomGift: IntimateCard, position: Int) {
                // Rapid repeat taps are dropped before anything is reported.
                if (ClickThrottle.isShortInterval()) return
                // "party" when the current user is one side of the relation, else "other"
                KanasReporter.reportOperationTaskWithParams("RELATIONSHIP_CARD",
                    Bundle().apply {
                        putString(
                            "user_type",
                            if (AccountHolder.getUserId() != roomGift.selfInfo.userId
                                && AccountHolder.getUserId() != roomGift.mateInfo.id
                            ) "other" else "party"
                        )
                        putString("click_from", "room_personal_popup")
                        putString("hide_status", roomGift.hideStatus.toString())
                    })
                // Any hideStatus other than 0 is still reported but never opens the dialog.
                if (roomGift.hideStatus != 0) return
                // Only a participant, either the card's self user or its mate, gets the dialog.
                // For other viewers the tap is only reported.
                if (AccountHolder.getUserId() == roomGift.selfInfo.userId
                    || AccountHolder.getUserId() == roomGift.mateInfo.id
                ) {
                    IntimateCardDialog(requireContext()).bindCard(roomGift).show()
                }
            }
        })

        recyclerView.layoutManager = LinearLayoutManager(null, LinearLayoutManager.VERTICAL, false)
        recyclerView.adapter = adapter
        // Every card is shown from the side of the user whose profile this is
        adapter.setData(userDetail.intimateCards.map { it.apply { selfInfo = userDetail } })
        // The hint follows the source list, so it shows exactly when the adapter was given no
        // cards.
        emptyHintView.isVisible = userDetail.intimateCards.isEmpty()

        // Called last, once the adapter already holds the cards.
        autoLogScrollListener.loadFirstTime()
    }
}
