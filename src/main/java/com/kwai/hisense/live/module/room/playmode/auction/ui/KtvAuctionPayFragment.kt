/*
 * Shows a bottom-anchored dialog where the user picks a keepsake and pays to join an auction
 * identified by paiId. show() stores paiId and the room user through setPayArgs. onViewCreated
 * then asks KeepsakeViewModel for the keepsake list, and its observer fills a three-column grid
 * and preselects the first entry. Tapping pay sends joinKeepsake, and a joinResult of 1 opens the
 * gift shop and closes this dialog. An AuctionViewModel observer closes the dialog when the
 * current auction no longer matches paiId, and onDestroyView resets joinResult to 0.
 */
package com.kwai.hisense.live.module.room.playmode.auction.ui

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.playmode.auction.model.UserRelationKeepsakeModel
import com.kwai.hisense.live.module.room.playmode.auction.ui.list.KtvRelationGiftAdapter
import com.kwai.sun.hisense.R
import app.auction.keepsake.AuctionViewModel
import app.auction.keepsake.KeepsakeViewModel
import app.liveroom.ext.LiveRoomOwnerHelper
import display.ScreenUtils

class KtvAuctionPayFragment : BaseDialogFragment() {
    /**
     * Both this field and paiId are written only by setPayArgs, which must run before the dialog
     * is shown. paiId starts as an empty string, so a dialog shown without setPayArgs closes
     * itself in onViewCreated.
     */
    private var roomUser: IxreNixUser? = null

    /**
     * These lazy lookups go through requireView(), so they must not be touched before onCreateView
     * has returned a view.
     */
    private val giftListView by lazy { requireView().findViewById<RecyclerView>(R.id.list_auction_gift) }
    private val diamondCountView by lazy { requireView().findViewById<TextView>(R.id.tv_diamond_count) }
    private val payView by lazy { requireView().findViewById<View>(R.id.ll_pay) }
    private val giftAdapter = KtvRelationGiftAdapter()
    private var paiId: String? = ""

    // 优先从房间播放器中查找，找不到时按当前 Fragment 创建
    private val payViewModel: KeepsakeViewModel by lazy {
        IxreNixManager.instance.player?.findViewModel(KeepsakeViewModel::class.java)
            ?: ViewModelProvider(this).get(KeepsakeViewModel::class.java)
    }
    // 优先从房间播放器中查找，找不到时按直播间 Owner（没有则用 Activity）创建
    private val auctionViewModel: AuctionViewModel by lazy {
        IxreNixManager.instance.player?.findViewModel(AuctionViewModel::class.java)
            ?: run {
                val owner: ViewModelStoreOwner = LiveRoomOwnerHelper.resolveLiveRoomFragment(this) ?: requireActivity()
                LiveRoomOwnerHelper.reportOwnerFallback(this, owner)
                ViewModelProvider(owner).get(AuctionViewModel::class.java)
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.DialogFullScreenBottom)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.ktv_fragment_auction_pay, container, false)

    override fun onStart() {
        super.onStart()
        dialog?.window?.run {
            if (dialog != null) {
                // The window takes the full width and a fixed height of 490 dp converted to
                // pixels, and sits at the bottom over a transparent background.
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dpToPx(490f))
                setBackgroundDrawableResource(android.R.color.transparent)
                setGravity(Gravity.BOTTOM)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        setupListeners()
        observeViewModels()

        // Without a paiId there is nothing to load or pay for, so dismissAllowingStateLoss runs instead of loading the
        // keepsake list.
        if (paiId.isNullOrEmpty()) {
            dismissAllowingStateLoss()
        } else {
            payViewModel.loadRelationList(paiId!!)
        }
    }

    fun initView() {
        // The grid has three columns, so the adapter index the click listener receives runs across
        // rows, three items per row.
        giftListView.layoutManager = GridLayoutManager(requireContext(), 3)
        giftListView.adapter = giftAdapter
    }

    private fun setupListeners() {
        giftAdapter.setOnItemClickListener(object : KtvRelationGiftAdapter.OnItemClickListener {
            override fun onClickItem(
                info: UserRelationKeepsakeModel,
                index: Int
            ) {
                // Selecting an item updates both the adapter's highlight and the diamond count, so
                // the pay button charges for what the label shows.
                giftAdapter.setSelectedPosition(index)
                diamondCountView.text = info.price.toString()
            }
        })

        payView.clickWithTrigger {
            // This repeats the empty paiId guard from onViewCreated, because a click can still
            // arrive before the dismiss takes effect.
            if (paiId.isNullOrEmpty()) return@clickWithTrigger
            val selectedItem = giftAdapter.getSelectedItem()
            // With no selected item, a toast asks the user to choose a keepsake and joinKeepsake
            // is not called.
            if (selectedItem == null) {
                ToastUtil.showToast("请选择信物")
                return@clickWithTrigger
            }
            payViewModel.joinKeepsake(paiId!!, selectedItem.id, roomUser)
        }
    }

    private fun observeViewModels() {
        payViewModel.keepsakeList.observe(viewLifecycleOwner) { list ->
            giftAdapter.setData(list)
            // A non-empty list has its first item preselected, so pay works without a tap. An
            // empty or null list leaves the diamond label unchanged.
            if (!list.isNullOrEmpty()) {
                giftAdapter.setSelectedPosition(0)
                diamondCountView.text = list[0].price.toString()
            }
        }

        auctionViewModel.auctionInfo.observe(viewLifecycleOwner) {
            // Any auction info whose paiId differs from the one this dialog was opened with,
            // including a null value, triggers dismissAllowingStateLoss.
            if (it?.paiId != paiId) {
                this@KtvAuctionPayFragment.dismissAllowingStateLoss()
            }
        }

        payViewModel.joinResult.observe(viewLifecycleOwner){
            // Only a result of 1 opens the gift shop for the same paiId and user and then calls
            // dismissAllowingStateLoss. Other values leave the dialog open.
            if(it==1){
                // The gift shop gets the same paiId and roomUser that this dialog was opened with.
                KtvAuctionGiftShopFragment.show(requireFragmentManager(), false, paiId, roomUser)
                this@KtvAuctionPayFragment.dismissAllowingStateLoss()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // payViewModel may be shared through the room player, and LiveData delivers its last value
        // to each new observer. Posting 0 here stops a leftover 1 from making the next dialog jump
        // straight to the gift shop and close.
        payViewModel.joinResult.postValue(0)
    }

    /**
     * Both values live only in fields, not in the arguments Bundle. A fragment the system
     * recreates starts with paiId empty and takes the dismissAllowingStateLoss path in onViewCreated.
     */
    fun setPayArgs(roomUser: IxreNixUser?,paiId: String?){
        this.roomUser = roomUser
        this.paiId = paiId
    }

    companion object {
        fun show(fragmentManager: FragmentManager , paiId: String?,roomUser: IxreNixUser?) {
            // The tag is the class's simple name, so every instance is added to the
            // FragmentManager under the same tag.
            KtvAuctionPayFragment().apply {
                setPayArgs(roomUser,paiId)
            }.show(fragmentManager, KtvAuctionPayFragment::class.java.simpleName)
        }
    }
}
