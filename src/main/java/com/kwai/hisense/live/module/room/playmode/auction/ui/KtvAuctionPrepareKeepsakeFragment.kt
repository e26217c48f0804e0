/*
 * Shows a full-screen bottom dialog where the user picks one keepsake before an auction starts,
 * then hands off to the gift shop dialog. The view model is resolved lazily, first from the room
 * player and otherwise from the room fragment or activity. Its applyConfig feeds a three-column
 * grid adapter. The selection lives in the adapter and is copied into the view model through
 * setCurrentType, both for the default pick and for taps. Submitting reads the adapter's selected
 * item, dismisses this dialog and opens KtvAuctionGiftShopFragment.
 */
package com.kwai.hisense.live.module.room.playmode.auction.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.auction.keepsake.AuctionRelationViewModel
import app.liveroom.ext.LiveRoomOwnerHelper
import app.ui.constants.WebUrls
import app.util6.ClickThrottle
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.playmode.auction.model.UserRelationKeepsakeModel
import com.kwai.hisense.live.module.room.playmode.auction.ui.list.KtvRelationGiftAdapter
import com.kwai.sun.hisense.R
import display.ScreenUtils
import kotlin.jvm.JvmStatic
import service.ServiceLocator

/**
 * 竞拍准备阶段信物选择弹窗
 */
@SuppressLint("CheckResult")
class KtvAuctionPrepareKeepsakeFragment : BaseDialogFragment() {

    companion object {
        /**
         * Tag under which show() adds the dialog to the manager.
         */
        const val TAG = "KtvAuctionPrepareKeepsakeFragment"

        /**
         * 显示信物选择弹窗
         */
        @JvmStatic
        fun show(manager: FragmentManager) {
            // Showing after the manager has saved its state would throw IllegalStateException, so
            // the call is dropped instead.
            if (manager.isStateSaved) return
            // A non-null Bundle is always attached, so when the dialog is opened through show(),
            // handleArguments always reaches initArguments.
            val args = Bundle()
            KtvAuctionPrepareKeepsakeFragment().apply {
                arguments = args
            }.show(manager, TAG)
        }
    }
    //region Properties
    
    private val rulesTipsView: TextView by lazy {
        // These lazy lookups call requireView(), so they must not be touched before onCreateView
        // returns; initViews in onViewCreated is their earliest use.
        requireView().findViewById(R.id.text_rules_tips)
    }
    
    private val keepsakeList: RecyclerView by lazy {
        requireView().findViewById(R.id.recycler_keepsake_list)
    }
    
    private val createPackageText: TextView by lazy {
        requireView().findViewById(R.id.text_create_package)
    }
    
    private val progressBar: ProgressBar by lazy {
        requireView().findViewById(R.id.progress_create_package)
    }
    
    /**
     * The adapter owns the selection state, and submitSelectedKeepsake reads it back through
     * getSelectedItem.
     */
    private val keepsakeAdapter = KtvRelationGiftAdapter()
    
    private val viewModel: AuctionRelationViewModel by lazy {
        // Prefers the instance the room player already holds, so this dialog shares the room's
        // config and current type.
        val shared = IxreNixManager.getInstance().player?.findViewModel(AuctionRelationViewModel::class.java)
        shared ?: run {
            // 未能从房间获取时，使用房间页或宿主 Activity 作为 ViewModel 持有者
            val owner: ViewModelStoreOwner = LiveRoomOwnerHelper.resolveLiveRoomFragment(this) ?: requireActivity()
            LiveRoomOwnerHelper.reportOwnerFallback(this, owner)
            ViewModelProvider(owner).get(AuctionRelationViewModel::class.java)
        }
    }
    //endregion
    
    //region Lifecycle
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is built, which is why it is called in onCreate.
        setStyle(STYLE_NORMAL, R.style.DialogFullScreenBottom)
    }
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(
            R.layout.ktv_fragment_room_auction_prepare_keepsake,
            container,
            false
        )
        
        // 处理传入参数
        handleArguments(arguments)
        
        // 点击空白区域关闭
        view.findViewById<View>(R.id.view_blank).setOnClickListener {
            // Tapping the blank area closes the dialog unless the progress bar is visible.
            onBlankAreaClick(this, it)
        }
        
        return view
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        initViews()
        // Observing starts after initViews, so the adapter is already attached when the first
        // config arrives.
        observeKeepsakeData()
    }
    
    override val layoutHeight: Int get() {
        // The dialog height is 448 dp, passed through ScreenUtils.dpToPx.
        return ScreenUtils.dpToPx(448f)
    }
    
    //endregion
    
    //region View Initialization
    
    @SuppressLint("SetTextI18n")
    private fun initViews() {
        (keepsakeList.itemAnimator as? DefaultItemAnimator)?.supportsChangeAnimations = false
        // 初始化列表
        keepsakeList.layoutManager = GridLayoutManager(requireContext(), 3)
        // The GridLayoutManager above places three items per row.
        keepsakeList.adapter = keepsakeAdapter
        
        // 设置列表点击事件
        keepsakeAdapter.setOnItemClickListener(object : KtvRelationGiftAdapter.OnItemClickListener {
            override fun onClickItem(keepsake: UserRelationKeepsakeModel, position: Int) {
                // The adapter and the view model are updated together, so the highlighted tile and
                // the view model's current type stay in step.
                keepsakeAdapter.setSelectedPosition(position)
                viewModel.setCurrentType(keepsake.id)
            }
        })
        
        // 规则说明点击事件
        rulesTipsView.setOnClickListener { onRulesClick(this, it) }
        
        // 创建包裹按钮点击事件
        createPackageText.setOnClickListener { onSubmitClick(this, it) }
        progressBar.setOnClickListener {
            // Tapping the progress bar only shows a throttled toast and starts no second
            // submission.
            onCreatingClick(it)
        }
    }
    
    private fun observeKeepsakeData() {
        // 获取信物配置
        viewModel.applyConfig.observe(viewLifecycleOwner) { config ->
            config?.let {
                // Each emission replaces the list and resets the selection to index 0. An empty
                // list leaves the adapter's previous selection unchanged, and a null config is
                // ignored.
                keepsakeAdapter.setData(it.keepsakeList)
                
                // 默认选中第一个信物
                it.keepsakeList.firstOrNull()?.let { set ->
                    keepsakeAdapter.setSelectedPosition(0)
                    viewModel.setCurrentType(set.id)
                }
            }
        }
    }
    
    //endregion
    
    //region Data Loading
    
    /**
     * 处理传入参数，初始化 ViewModel
     */
    private fun handleArguments(args: Bundle?) {

        // This is the first access to viewModel, so its lazy lookup runs during onCreateView. A
        // null Bundle skips initArguments.
        args?.let {
            viewModel.initArguments(it)
        }
    }
    
    //endregion
    
    //region Event Handlers
    private fun onSubmitClick(context: KtvAuctionPrepareKeepsakeFragment, view: View?) {
        // Throttled taps return early. An exception from submitting is caught and printed, and the
        // dialog stays open if it is thrown before dismissal.
        if(ClickThrottle.isShortInterval()) return
        try {
            context.submitSelectedKeepsake()
        }catch (e : Exception){
            e.printStackTrace()
        }
    }

    private fun onRulesClick(fragment: KtvAuctionPrepareKeepsakeFragment, view: View) {
        if(ClickThrottle.isShortInterval()) return
        // Opens the rules page at the red packet rule URL through the webview route.
        ServiceLocator.build("hisense://common/webview")
            .withString("web_view_url", WebUrls.RED_PACKET_RULE_URL)
            .withString("web_view_title",  "")
            .navigate(fragment.context)
    }

    /**
     * 提交选中的信物（开始创建）
     */
    private fun submitSelectedKeepsake() {
        val selectedKeepsake = keepsakeAdapter.getSelectedItem()
        if (selectedKeepsake == null) {
            // With no selection, the dialog stays open and only a toast is shown.
            ToastUtil.showToast("请选择信物")
            return
        }
        
        // Dismissing with state loss allowed avoids a crash if state is already saved. The next
        // dialog goes on the activity's fragment manager because this fragment is leaving.
        dismissAllowingStateLoss()
        
        activity?.supportFragmentManager?.let {
            // If the activity is null, this dialog still closes but the shop does not open.
            KtvAuctionGiftShopFragment.show(it, true, null)
        }
    }

    private fun onBlankAreaClick(fragment: KtvAuctionPrepareKeepsakeFragment, view: View?) {
        // isShown is true only when the bar and all its ancestors are visible; in that case the
        // tap is ignored and the dialog stays open.
        if(fragment.progressBar.isShown) return
        fragment.dismiss()
    }

    private fun onCreatingClick(view: View?) {
        if(ClickThrottle.isShortInterval()) return
        ToastUtil.showToast("正在创建中～")
    }

    //endregion
}
