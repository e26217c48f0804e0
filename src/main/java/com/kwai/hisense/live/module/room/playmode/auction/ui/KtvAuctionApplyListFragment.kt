/*
 * Shows a bottom sheet dialog listing auction seller applications: either the current user's own
 * or all of them, chosen by a boolean that show() puts in the fragment arguments. initData hands
 * those arguments to AuctionApplyViewModel. onViewCreated then sets up the views, subscribes to
 * the view model's sellers, applied and isMyApplyList LiveData, and asks it to load applications.
 * Each seller list reaches updateList, which switches between the empty hint and the RecyclerView
 * adapter. Row clicks come back through ItemClickListener, which either asks the view model to
 * toggle an application or opens the seller's user card.
 */
package com.kwai.hisense.live.module.room.playmode.auction.ui

import app.analytics.KanasReporter
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.auction.keepsake.AuctionApplyViewModel
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.SafeLinearLayoutManager
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.playmode.auction.model.AuctionSellerInfoModel
import com.kwai.hisense.live.module.room.usercard.ui.RoomUserCardFragment
import com.kwai.sun.hisense.R
import app.ui.util.EmptyEvent
import app.ui.util.Event2
import app.ui.util.dpToPxRoundedInt

class KtvAuctionApplyListFragment : BaseDialogFragment() {
    companion object {
        /**
         * Key for the boolean argument set in show(); the whole arguments bundle is later passed
         * to viewModel.restoreFromBundle.
         */
        const val MY_APPLY_LIST_KEY = "KEY_IS_MY_APPLY_LIST"

        /**
         * Attaching the adapter here means the recycler view only gets an adapter on the first
         * read of the lazy adapter property, which happens in updateList with a non-empty list.
         */
        private fun createAdapter(fragment: KtvAuctionApplyListFragment): AuctionApplyListAdapter {
            val adapter = AuctionApplyListAdapter(
                ItemClickListener(
                    fragment
                )
            )

            fragment.recyclerView.adapter = adapter

            return adapter
        }

        private fun showApplyList(
            fragment: KtvAuctionApplyListFragment,
            list: ArrayList<AuctionSellerInfoModel>?
        ) {
            fragment.updateList(list)
        }

        private fun titleViewOf(fragment: KtvAuctionApplyListFragment) = fragment.titleView

        private fun viewModelOf(fragment: KtvAuctionApplyListFragment) = fragment.viewModel

        private fun onBackClick(fragment: KtvAuctionApplyListFragment, view: View) {
            fragment.dismissAllowingStateLoss()
        }

        /**
         * Each find helper calls requireView(), so the lazy view properties built on them may only
         * be read once onCreateView has returned a view; earlier reads throw
         * IllegalStateException.
         */
        private fun findTitleView(fragment: KtvAuctionApplyListFragment): TextView {
            return fragment.requireView().findViewById(R.id.text_title)
        }

        private fun findBackView(fragment: KtvAuctionApplyListFragment): ImageView {
            return fragment.requireView().findViewById(R.id.image_back)
        }

        private fun findRecyclerView(fragment: KtvAuctionApplyListFragment): RecyclerView {
            return fragment.requireView().findViewById(R.id.recycler_list)
        }

        private fun findEmptyHintView(fragment: KtvAuctionApplyListFragment): TextView {
            return fragment.requireView().findViewById(R.id.text_empty_hint)
        }

        /**
         * A null activity shows nothing. An IllegalStateException thrown while setting arguments
         * or showing is caught and dropped, so the caller sees neither a dialog nor an error.
         */
        fun show(activity: FragmentActivity?, isMyApplyList: Boolean) {
            if (activity == null) return
            val dialog = KtvAuctionApplyListFragment()

            try {
                val arg = Bundle()
                arg.putBoolean(MY_APPLY_LIST_KEY, isMyApplyList)
                dialog.arguments = arg
                dialog.showDialogSafely(activity, "")
            } catch (e: IllegalStateException) {
            }
        }
    }

    /**
     * Resolved once and then cached. Every read comes from onViewCreated or the observers it
     * registers, so the view already exists.
     */
    private val backView by lazy {
        findBackView(
            this
        )
    }
    private val titleView by lazy {
        findTitleView(
            this
        )
    }
    private val recyclerView by lazy {
        findRecyclerView(
            this
        )
    }
    private val emptyHintView by lazy {
        findEmptyHintView(
            this
        )
    }
    /**
     * ViewModelSupplier is the lazy initializer, given a null factory. It runs on the first read,
     * from initData or onViewCreated.
     */
    private val viewModel by lazy(
        ViewModelSupplier(
            null,
            this
        )
    )

    private class ViewModelSupplier(
        private val factory: ViewModelProvider.Factory?,
        private val fragment: Fragment
    ) : Function0<AuctionApplyViewModel> {
        // Prefers the AuctionApplyViewModel held by the room player, so the dialog reuses that
        // instance. Only when the player is null or findViewModel returns null does it create one
        // scoped to this fragment, with the default factory when factory is null.
        override fun invoke(): AuctionApplyViewModel {
            val viewModel =
                IxreNixManager.getInstance()
                    .player
                    ?.findViewModel(AuctionApplyViewModel::class.java)

            if (viewModel != null) return viewModel

            return if (factory == null) {
                ViewModelProvider(fragment).get(AuctionApplyViewModel::class.java)
            } else {
                ViewModelProvider(
                    fragment,
                    factory
                ).get(AuctionApplyViewModel::class.java)
            }
        }
    }

    private val adapter by lazy {
        createAdapter(
            this
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.ktv_fragment_auction_apply_list,
            container,
            false
        )
    }

    /**
     * Passes the arguments, including the flag from show(), to the view model, which exposes it as
     * isMyApplyList.
     */
    override fun initData(bundle: Bundle?) {
        super.initData(bundle)
        viewModel.restoreFromBundle(arguments)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // setStyle must run before the dialog is created, so it belongs in onCreate.
        super.onCreate(savedInstanceState)

        /**
         *  @getTheme 如果非0则表示用指定主题
         */
        setStyle(
            STYLE_NORMAL,
            R.style.DialogFullScreenBottom
        )
    }

    /**
     * Sizing happens here because the dialog window exists by onStart. The window is full width
     * and 488 dp tall (976 px at density 2.0), pinned to the bottom, with a transparent
     * background, and the keyboard does not resize it.
     */
    override fun onStart() {
        super.onStart()
        val window = dialog?.window

        if (dialog != null && window != null) {

            window.setSoftInputMode(
                WindowManager
                    .LayoutParams.SOFT_INPUT_ADJUST_NOTHING
            )
            window.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                488.dpToPxRoundedInt()
            )
            window.setBackgroundDrawableResource(
                android.R.color.transparent
            )
            window.setGravity(Gravity.BOTTOM)
        }
    }

    /**
     * The layout manager and observers are set before loading, so a list from loadApplications
     * lands in a configured recycler view. The popup report reads the flag now, and a null value
     * counts as the general list.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        bindBackButton()
        observeViewModel()
        viewModel.loadApplications()
        if (viewModel.isMyApplyList.value == true) {
            KanasReporter.reportElementShow(
                "MY_APPLY_AUCTION_POPUP"
            )
        } else {
            KanasReporter.reportElementShow(
                "APPLY_AUCTION_POPUP"
            )
        }
    }

    private fun initView() {
        val layoutManager = SafeLinearLayoutManager(context)
            .apply {
                orientation = RecyclerView.VERTICAL
            }

        recyclerView.layoutManager = layoutManager
    }

    private fun bindBackButton() {
        // The back button is hidden, yet its listener still dismisses the dialog with state loss
        // allowed.
        backView.visibility = View.GONE

        backView.setOnClickListener { view ->
            onBackClick(
                this,
                view
            )
        }
    }

    @SuppressLint("SetTextI18n")
    private fun observeViewModel() {
        // A null list is passed on unchanged and shows the empty hint.
        viewModel.sellers.observe(viewLifecycleOwner, Observer { list ->
            showApplyList(
                this,
                list as ArrayList<AuctionSellerInfoModel>?
            )
        })

        // A true value closes the dialog; false or null leaves it open.
        viewModel.applied.observe(viewLifecycleOwner, Observer<Boolean> { loading ->
            if (true == loading) {
                dismissAllowingStateLoss()
                Event2(Unit)
            } else {
                EmptyEvent
            }
        })

        // A null flag gets the general-list title.
        viewModel.isMyApplyList.observe(viewLifecycleOwner, Observer<Boolean>() { isMyApplyList ->
            if (isMyApplyList == true) {
                titleViewOf(this).text = "我的上拍申请"
            } else {
                titleViewOf(this).text = "上拍申请"
            }
        })
    }

    /**
     * An empty or null list hides the recycler view without touching the adapter, so earlier rows
     * stay in it unseen. With three sellers, the hint hides and the adapter receives all three.
     */
    private fun updateList(list: ArrayList<AuctionSellerInfoModel>?) {
        if (list.isNullOrEmpty()) {
            emptyHintView.visibility = View.VISIBLE
            recyclerView.visibility = View.GONE
        } else {
            emptyHintView.visibility = View.GONE
            recyclerView.visibility = View.VISIBLE
            adapter.setData(list)
        }
    }

    private class ItemClickListener(private val fragment: KtvAuctionApplyListFragment) :
        AuctionApplyListAdapter.OnItemClickListener {
        /**
         * The flag is read on every call, so the label follows its current value; null gives the
         * general-list label.
         */
        override fun getButtonName(): String {
            return if (viewModelOf(
                    fragment
                ).isMyApplyList.value == true
            ) {
                "取消"
            } else {
                "上拍"
            }
        }

        /**
         * The fragment does not change the list itself; it only reacts through the observers
         * registered in observeViewModel.
         */
        override fun onButtonClick(auctionInfo: AuctionSellerInfoModel) {
            viewModelOf(fragment)
                .toggleApply(auctionInfo)
        }

        /**
         * Opens the card for the seller's user id in the host activity; requireActivity throws if
         * the fragment is detached.
         */
        override fun onAvatarClick(sellerInfo: AuctionSellerInfoModel) {
            RoomUserCardFragment.show(
                fragment.requireActivity(),
                sellerInfo.user.userId
            )
        }
    }
}
