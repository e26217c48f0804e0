/*
 * Shows a bottom-sheet dialog that ranks gift senders for one of four players in a two-versus-two
 * PK, chosen by tapping a player's avatar. Three ViewModels work together: the PK-info one
 * supplies the players and the pkId, the rank one loads and publishes the ranking for a position,
 * and the owner one supplies the host's userId. On view creation the fragment seeds the rank
 * ViewModel with the current PK info and loads the ranking for the position passed to newInstance.
 * After that, observers drive the avatars, the selection markers, the loading and empty states and
 * the list. Avatar clicks call loadRank with a fixed position from 0 to 3 and the userId stored in
 * that avatar's tag.
 */
package com.kwai.hisense.live.module.room.priletec.v2.ui

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util6.ClickThrottle
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.gift.send.ui.LiveGiftShopFragment
import com.kwai.hisense.live.module.room.usercard.ui.RoomUserCardFragment
import com.kwai.sun.hisense.R
import display.ScreenUtils
import imageext.loadUrl
import app.ktv.room.IxreNixViewModel
import app.liveroom.ext.LiveRoomOwnerHelper
import app.live.pk.PrileTecRankViewModel
import priletec.PrileTecViewModel
import live.pk.adapter.PrileTecMultiScoreRankAdapter
import app.editor.viewmodel.PresenterViewModel
import util.isNull

/**
 * 查看礼物
 */
class PrileTec2V2GalvoVioFragment : BaseDialogFragment() {

    /**
     * Shared by initRecyclerView, the rankListData observer and the item click listener, so the
     * list rows and row clicks both come from this one instance.
     */
    private val scoreAdapter = PrileTecMultiScoreRankAdapter()

    /**
     * Reuses the rank ViewModel already registered on the room player if there is one, so this
     * dialog sees the same state as the rest of the room. Otherwise it creates one scoped to this
     * fragment, which lasts only as long as the dialog.
     */
    private val pkViewModel by lazy {
        val existingVmAny: PresenterViewModel? = IxreNixManager.getInstance().player?.findViewModel(PrileTecRankViewModel::class.java)
        val existingVm: PrileTecRankViewModel? = existingVmAny as PrileTecRankViewModel?
        existingVm ?: run {
            ViewModelProvider(this).get(PrileTecRankViewModel::class.java)
        }
    }
    private val rankViewModel by lazy {
        val existingVmAny: PresenterViewModel? = IxreNixManager.getInstance().player?.findViewModel(IxreNixViewModel::class.java)
        val existingVm: IxreNixViewModel? = existingVmAny as IxreNixViewModel?
        existingVm ?: run {
            // Falls back to the live-room fragment, or to the activity when no such fragment
            // resolves. It reports which owner was used, so the ViewModel is shared beyond this
            // dialog.
            val owner: ViewModelStoreOwner = (LiveRoomOwnerHelper.resolveLiveRoomFragment(this) ?: requireActivity())
                .also { LiveRoomOwnerHelper.reportOwnerFallback(this, it) }
            ViewModelProvider(owner).get(IxreNixViewModel::class.java)
        }
    }
    private val scoreViewModel by lazy {
        val existingVmAny: PresenterViewModel? = IxreNixManager.getInstance().player?.findViewModel(PrileTecViewModel::class.java)
        val existingVm: PrileTecViewModel? = existingVmAny as PrileTecViewModel?
        existingVm ?: run {
            val owner: ViewModelStoreOwner = (LiveRoomOwnerHelper.resolveLiveRoomFragment(this) ?: requireActivity())
                .also { LiveRoomOwnerHelper.reportOwnerFallback(this, it) }
            ViewModelProvider(owner).get(PrileTecViewModel::class.java)
        }
    }

    /**
     * All view lookups go through requireView, so touching any of these before onCreateView
     * returns a view, or after it is destroyed, throws IllegalStateException.
     */
    private val selfHead: KwaiImageView by lazy<KwaiImageView> { requireView().findViewById(R.id.image_head_self) }
    private val teammateHead: KwaiImageView by lazy<KwaiImageView> { requireView().findViewById(R.id.image_head_teammate) }
    private val opponentHead1: KwaiImageView by lazy<KwaiImageView> { requireView().findViewById(R.id.image_head_opponent_1) }
    private val opponentHead2: KwaiImageView by lazy<KwaiImageView> { requireView().findViewById(R.id.image_head_opponent_2) }

    private val selfSelect: View by lazy<View> { requireView().findViewById(R.id.view_select_self) }
    private val teammateSelect: View by lazy<View> { requireView().findViewById(R.id.view_select_teammate) }
    private val opponentSelect1: View by lazy<View> { requireView().findViewById(R.id.view_select_opponent_1) }
    private val opponentSelect2: View by lazy<View> { requireView().findViewById(R.id.view_select_opponent_2) }

    private val scoreInfoView: RecyclerView by lazy<RecyclerView> { requireView().findViewById(R.id.recycle_score_info) }
    private val emptyText: TextView by lazy<TextView> { requireView().findViewById(R.id.text_empty) }
    private val sendGiftView: View by lazy<View> { requireView().findViewById(R.id.text_send_gift) }
    private val emptyView: View by lazy<View> { requireView().findViewById(R.id.view_empty) }
    private val loadingView: View by lazy<View> { requireView().findViewById(R.id.loading_view) }

    /**
     * Index order matches the positions passed to loadRank: 0 self, 1 teammate, 2 and 3 opponents.
     */
    private val selectViews: Array<View> by lazy {
        arrayOf(selfSelect, teammateSelect, opponentSelect1, opponentSelect2)
    }

    /**
     * Set by newInstance before h1 is called, and read in onViewCreated to pick the first ranking
     * to load.
     */
    private var selectedIndex = 0

    /**
     * Compared against each emitted pkInfo; an empty value here never matches a real pkId, so T0
     * runs.
     */
    private var pkId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        e1(DialogFragment.STYLE_NORMAL, R.style.DialogFullScreenBottom)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.ktv_live_multi_pk_score_rank, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Sizes the window in onStart, after the dialog exists: full width, 552dp tall, pinned to
        // the bottom over a transparent background.
        V0()?.window?.apply {
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ScreenUtils.dpToPx(552f)
            )
            setBackgroundDrawableResource(android.R.color.transparent)
            setGravity(Gravity.BOTTOM)
        }
    }

    /**
     * The observers must be registered before loadRank is called below, so the first loading state
     * and ranking are not missed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
        observeViewModels()
        bindClickListeners()
        // result is null only when no pkInfo is cached yet, and then T0 runs. When otherPlayer is
        // null or has fewer than 3 entries, the inner return leaves onViewCreated before that
        // check.
        val result = scoreViewModel.pkInfo.value?.let { pkInfo ->
            pkViewModel.setPkInfo(pkInfo)
            // pos is clamped to 0 when out of range, but the userId is chosen by the raw
            // selectedIndex, so an out-of-range index gives an empty userId and nothing loads.
            val pos = if (selectedIndex in 0..3) selectedIndex else 0
            //从头像选中情况，找到对应用户的userId
            pkInfo.otherPlayer?.takeIf {
                it.isNotEmpty() && it.size >= 3
            }?.let {
                // otherPlayer holds teammate, then opponent 1, then opponent 2, so position n
                // above 0 reads entry n-1; for example, selectedIndex 2 takes it[1]'s userId and
                // calls loadRank(2, userId).
                val userId = when (selectedIndex) {
                    0 -> rankViewModel.ownerLiveData.value?.userId
                    1 -> it[0]?.playerInfo?.userId
                    2 -> it[1]?.playerInfo?.userId
                    3 -> it[2]?.playerInfo?.userId
                    else -> null
                } ?: ""
                if (userId.isNotEmpty()) {
                    pkViewModel.loadRank(pos, userId)
                }
            } ?: return
        }
        if (isNull(result)) {
            T0()
        }
    }

    private fun initRecyclerView() {
        scoreInfoView.layoutManager = LinearLayoutManager(requireContext())
        scoreInfoView.adapter = scoreAdapter
    }

    private fun observeViewModels() {
        // pk-信息获取
        scoreViewModel.pkInfo.observe(viewLifecycleOwner, Observer {
            it ?: return@Observer
            // Updates for a different PK than the one this dialog was opened for are not drawn; T0
            // runs instead.
            if (pkId != it.pkId) {
                T0()
                return@Observer
            }
            selfHead.loadUrl(IxreNixManager.getInstance().getRoomInfo()?.owner?.avatar)
            // The tag carries the userId that the avatar's click listener passes to loadRank; a
            // null tag fails the as? String cast, so the click does nothing.
            selfHead.tag = rankViewModel.ownerLiveData.value?.userId

            // Entries past index 2 are ignored; missing entries leave those avatars untouched.
            it.otherPlayer?.forEachIndexed { index, info ->
                when (index) {
                    0 -> {
                        teammateHead.loadUrl(info?.playerInfo?.avatar)
                        teammateHead.tag = info?.playerInfo?.userId ?: ""
                    }
                    1 -> {
                        opponentHead1.loadUrl(info?.playerInfo?.avatar)
                        opponentHead1.tag = info?.playerInfo?.userId ?: ""
                    }
                    2 -> {
                        opponentHead2.loadUrl(info?.playerInfo?.avatar)
                        opponentHead2.tag = info?.playerInfo?.userId ?: ""
                    }

                }
            }
        })

        // 选中
        pkViewModel.selectedPosition.observe(viewLifecycleOwner, Observer {
            // An out-of-range position leaves the markers as they are but still updates the gift
            // button and empty text below.
            val isLegalIndex = it in selectViews.indices
            if (it != null && isLegalIndex) {
                selectViews.forEach { view ->
                    view.visibility = View.INVISIBLE
                }
                selectViews[it].visibility = View.VISIBLE
            }
            it?.let {
                // Position 0 is our own side: the send-gift button shows only when auto-play is
                // off. Every other position, and a null position, hides it and uses the other
                // side's empty message.
                if (it == 0) {
                    if (IxreNixManager.getInstance().isAutoPlay()) {
                        sendGiftView.visibility = View.GONE
                    } else {
                        sendGiftView.visibility = View.VISIBLE
                    }
                    emptyText.setText("我方还没有人送礼哦")
                } else {
                    sendGiftView.visibility = View.GONE
                    emptyText.setText("对方还没有人送礼哦")
                }
            } ?: kotlin.run {
                sendGiftView.visibility = View.GONE
                emptyText.setText("对方还没有人送礼哦")
            }
        })
        // 加载状态
        pkViewModel.loadState.observe(viewLifecycleOwner, Observer {
            // A state of 0 means a load is in progress: it shows the spinner and hides the empty
            // view. Any other value just hides the spinner and leaves the empty view to the
            // rankListData observer.
            if (it == 0) {
                emptyView.visibility = View.GONE
                loadingView.visibility = View.VISIBLE
            } else {
                loadingView.visibility = View.INVISIBLE
            }
        })
        // 排行榜
        pkViewModel.rankListData.observe(viewLifecycleOwner, Observer {
            // On a null or empty list only the empty view is shown; the adapter is not updated, so
            // it keeps its previous rows underneath.
            if (it.isNullOrEmpty()) {
                emptyView.visibility = View.VISIBLE
            } else {
                emptyView.visibility = View.GONE
                scoreAdapter.updateData(it, false)
            }
        })

    }


    private fun bindClickListeners() {
        sendGiftView.setOnClickListener {
            // Each click handler bails out when ClickThrottle reports a short interval, which
            // drops rapid repeat taps.
            if(ClickThrottle.isShortInterval()) return@setOnClickListener
            LiveGiftShopFragment.showGiftPanel(
                requireActivity().supportFragmentManager,
                IxreNixManager.getInstance().getRoomInfo()?.owner
            )
        }

        scoreAdapter.setOnItemClickListener { data, position ->
            if(ClickThrottle.isShortInterval()) return@setOnItemClickListener
            data?.let { user ->
                RoomUserCardFragment.showUserCard(requireActivity(), user.userId)
            }

        }

        // Each avatar maps to a fixed position, so the selection marker and the ranking always
        // match the avatar that was tapped.
        selfHead.setOnClickListener {
            if(ClickThrottle.isShortInterval()) return@setOnClickListener
            (it.tag as? String)?.let {
                pkViewModel.loadRank(0, it)
            }
        }
        teammateHead.setOnClickListener {
            if(ClickThrottle.isShortInterval()) return@setOnClickListener
            (it.tag as? String)?.let {
                pkViewModel.loadRank(1, it)
            }
        }
        opponentHead1.setOnClickListener {
            if(ClickThrottle.isShortInterval()) return@setOnClickListener
            (it.tag as? String)?.let {
                pkViewModel.loadRank(2, it)
            }
        }
        opponentHead2.setOnClickListener {
            if(ClickThrottle.isShortInterval()) return@setOnClickListener
            (it.tag as? String)?.let {
                pkViewModel.loadRank(3, it)
            }
        }
    }

    companion object {
        fun newInstance(
            fragmentManager: FragmentManager?,
            position: Int,
            pkId: String
        ): PrileTec2V2GalvoVioFragment? {
            // A null manager yields null and no fragment is created.
            fragmentManager ?: return null
            val fragment =
                PrileTec2V2GalvoVioFragment()
            // Both fields are plain properties set on the new instance before h1; they are not
            // written to arguments.
            fragment.selectedIndex = position
            fragment.pkId = pkId
            fragment.h1(fragmentManager, PrileTec2V2GalvoVioFragment::class.java.name)
            return fragment
        }
    }

}
