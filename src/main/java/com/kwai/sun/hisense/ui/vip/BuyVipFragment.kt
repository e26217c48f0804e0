/*
 * Shows a bottom-anchored dialog for buying a VIP membership. It lists purchasable SKUs in a
 * three-column grid, shows the user's avatar, name and VIP state, and starts payment for the
 * chosen SKU. The static show() packs its options into the arguments bundle, and onCreateView
 * hands that bundle to VipPurchaseViewModel. onViewCreated then builds the views and adapter and
 * subscribes to the view model, and onStart sizes the window and asks for charge info. Loaded info
 * flows back through LiveData into bindChargeInfo, and a purchase result or a load error closes
 * the dialog.
 */
package com.kwai.sun.hisense.ui.vip

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selnovel.image.KwaiImageView
import com.zalmevik.feature.api.ktv.event.PaymentDialogCloseEvent
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.vip.model.VipChargeInfoResponse
import analytics.events.EventLogger
import app.bridge6.FragmentLauncher
import app.bridge6.UserProfileProvider
import app.network3.ErrorManager
import app.system.RomDetector
import app.ui.constants.WebUrls
import app.util6.ClickThrottle
import app.util8.AppContextHolder
import org.greenrobot.eventbus.EventBus
import vip.purchase.VipPurchaseViewModel
import service.ServiceLocator

@SuppressLint("CheckResult")
class BuyVipFragment : BaseDialogFragment() {
    /**
     * Each view below is looked up once, on first access, through requireView(), so none may be
     * touched before onCreateView has returned the layout.
     */
    private val recyclerView: RecyclerView by lazy {
        requireView().findViewById(
            R.id.rv_gift_shop_list
        )
    }
    private val avatarView: KwaiImageView by lazy {
        requireView().findViewById(
            R.id.image_buy_vip_user_avatar
        )
    }
    private val userNameText: TextView by lazy {
        requireView().findViewById(
            R.id.text_buy_vip_user_name
        )
    }
    private val userBadgeView: ImageView by lazy {
        requireView().findViewById(
            R.id.image_buy_vip_user_badge
        )
    }
    private val userStateText: TextView by lazy {
        requireView().findViewById(
            R.id.text_buy_vip_user_state
        )
    }
    private val buyButton: TextView by lazy {
        requireView().findViewById(
            R.id.text_buy_vip_user_right
        )
    }
    private val chargeInfoText: TextView by lazy {
        requireView().findViewById(
            R.id.text_buy_vip_charge_info
        )
    }
    private val chargeButton: TextView by lazy {
        requireView().findViewById(
            R.id.text_gift_shop_charge
        )
    }
    private val protocolText: TextView by lazy {
        requireView().findViewById(
            R.id.text_gift_shop_charge_protocol
        )
    }
    private val protocolIcon: ImageView by lazy {
        requireView().findViewById(
            R.id.image_gift_shop_charge_protocol
        )
    }

    /**
     * Created in setupViews and null until then, which is why every use goes through a safe call.
     */
    private var adapter: BuyVipAdapter? = null

    /**
     * Scoped to this fragment and first touched in handleArguments during onCreateView.
     */
    private val viewModel: VipPurchaseViewModel by lazy {
        ViewModelProvider(this).get(VipPurchaseViewModel::class.java)
    }

    /**
     * Fills the SKU grid and header from loaded charge info; from is the source string paired with
     * the data, and only whether it is non-empty reaches the adapter.
     */
    private fun bindChargeInfo(chargeInfo: VipChargeInfoResponse, from: String) {
        adapter?.setChargeInfos(chargeInfo.vipSkuList, from.isNotEmpty())
        // The last paid SKU is preselected only when it is still in the offered list; otherwise
        // the adapter's own selection stays.
        val selectPaidSku = chargeInfo.vipSkuList.find { it.skuId == chargeInfo.lastPaidSku }
        if (null != selectPaidSku) {
            adapter?.selectBySkuId(chargeInfo.lastPaidSku)
        }

        chargeInfo.vipStatus?.let { vipStatus ->
            ServiceLocator.getService(UserProfileProvider::class.java).profile?.authorInfo?.let {
                it.paidVip = vipStatus.paidVip
            }
            // The badge's selected state also serves as the paid flag that startPayment reads to
            // tag the click as a renewal or a new purchase.
            userBadgeView.isSelected = vipStatus.paidVip
            // An empty or null status leaves whatever text the view already shows.
            if (!vipStatus.showStatus.isNullOrEmpty()) {
                userStateText.text = vipStatus.showStatus
            }
            chargeButton.text =
                "立即" + (if (vipStatus.paidVip) "续费" else "开通") + "VIP会员"
        }
        // The button shows only when show_btn is true in the arguments; a missing bundle or key
        // hides it, even though show() defaults the flag to true.
        if (arguments != null && arguments!!.getBoolean(KEY_SHOW_BTN, false)) {
            buyButton.visibility = View.VISIBLE
        } else {
            buyButton.visibility = View.GONE
        }
    }

    private fun setupViews() {
        avatarView.bindUrl(ServiceLocator.getService(UserProfileProvider::class.java).avatar)
        userNameText.text =
            ServiceLocator.getService(UserProfileProvider::class.java).profile?.authorInfo?.nickname
        // Closes this dialog before opening the VIP center web page, and ignores taps that
        // ClickThrottle reports as too close together.
        buyButton.setOnClickListener {
            if (ClickThrottle.isShortInterval()) return@setOnClickListener
            dismissAllowingStateLoss()
            ServiceLocator.route("hisense://common/webview")
                .putString("web_view_url", WebUrls.VIP_CENTER_URL)
                .putString("web_view_title", "").navigate(requireContext())
        }

        recyclerView.layoutManager =
            GridLayoutManager(null, 3, RecyclerView.VERTICAL, false)
        // Tapping a grid item selects it by SKU id and writes the item's valid days into the
        // summary line; throttled taps are dropped.
        adapter = BuyVipAdapter(requireContext(), object : BuyVipAdapter.ItemListener {
            @SuppressLint("SetTextI18n")
            override fun onItemSelect(item: VipChargeInfoResponse.ChargeInfo, paidVip: Boolean) {
                if (ClickThrottle.isShortInterval()) {
                    return
                }
                adapter?.selectBySkuId(item.skuId)
                chargeInfoText.text = "购买" + item.showValidDays + "会员"
            }
        })
        recyclerView.adapter = adapter
        (recyclerView.itemAnimator as? DefaultItemAnimator)?.supportsChangeAnimations = false

        val text = "开通前请阅读《VIP会员服务协议》"
        val builder = SpannableStringBuilder(text)
        val foregroundColorSpan =
            ForegroundColorSpan(
                ContextCompat.getColor(
                    AppContextHolder.getAppContext(),
                    R.color.hs_main_theme
                )
            )
        val noUnderlineSpan = AgreementSpan()

        // Characters 6 to 16 of the 17-character text are the bracketed agreement title, so the
        // range 6 to 17 colours and links exactly 《VIP会员服务协议》.
        builder.setSpan(
            foregroundColorSpan,
            6,
            17,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        builder.setSpan(noUnderlineSpan, 6, 17, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        protocolText.text = builder
        // Without LinkMovementMethod the ClickableSpan would not receive taps.
        protocolText.movementMethod = LinkMovementMethod.getInstance()

        chargeButton.setOnClickListener {
            if (ClickThrottle.isShortInterval()) {
                return@setOnClickListener
            }
            // The selected SKU is read at tap time and captured for the dialog callback, so a
            // selection changed while the dialog is open is not used.
            try {
                val chargeInfo = adapter?.getSelectedItem()
                // With the agreement icon unselected, a confirmation dialog must be accepted
                // first, and its message links the same agreement at characters 7 to 17 of the
                // 18-character text. Accepting also selects the icon, so later taps pay directly.
                if (!protocolIcon.isSelected) {
                    val content =
                        SpannableStringBuilder("我已阅读并同意《VIP会员服务协议》")
                    content.setSpan(
                        foregroundColorSpan, 7, 18, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    content.setSpan(noUnderlineSpan, 7, 18, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    AlertDialog.Builder(requireContext()).setTitle("确认开通会员？").setMessage(content)
                        .setPositiveButton("同意并支付") { dialog, which ->
                            protocolIcon.isSelected = true
                            // 开始购买
                            startPayment(chargeInfo)
                        }.setNegativeButton("取消") { _, _ ->
                        }.show()
                } else {
                    startPayment(chargeInfo)
                }
            } catch (e: Exception) {
                // Exceptions thrown while handling this tap are only printed; the dialog's button
                // callback runs later, outside this try.
                e.printStackTrace()
            }
        }
        // Toggles the agreement checkbox state that the charge button reads through isSelected.
        protocolIcon.setOnClickListener {
            protocolIcon.isSelected = !protocolIcon.isSelected
        }
    }

    /**
     * 开始支付流程
     */
    private fun startPayment(chargeInfo: VipChargeInfoResponse.ChargeInfo?) {
        // A null selection shows a toast and starts nothing.
        if (chargeInfo == null) {
            ToastUtil.showToast("请选择购买时间")
        } else {
            // 上报购买点击事件
            EventLogger.logBuyVipButton(chargeInfo.skuId.toString(),
                if (userBadgeView.isSelected) "recharge" else "new_open",
                arguments?.getString(KEY_SHOW_SOURCE)
            )

            launchPayment(chargeInfo)
        }
    }

    private fun launchPayment(chargeInfo: VipChargeInfoResponse.ChargeInfo) {
        // Delegates the purchase of the chosen SKU to the view model, passing this fragment as
        // well.
        viewModel.purchase(this, chargeInfo)
    }

    /**
     * Observers are bound to viewLifecycleOwner and registered after setupViews, so the adapter
     * already exists when a stored value is delivered on subscription.
     */
    private fun observeViewModel() {
        // 监听vip基础数据加载结果
        viewModel.getVipInfoLiveData().observe(viewLifecycleOwner) { (vipInfo, source) ->
            bindChargeInfo(vipInfo, source)
        }
        viewModel.getLoadErrorLiveData().observe(viewLifecycleOwner) {
            dismissOnError(it)
        }

        // 监听支付操作结果
        viewModel.getPurchaseLiveData().observe(viewLifecycleOwner) {
            // Any purchase result, success included, calls dismissAllowingStateLoss().
            dismissAllowingStateLoss()
        }
        // Pay errors go to ErrorManager and leave the dialog open, unlike load errors.
        viewModel.getPayErrorLiveData().observe(viewLifecycleOwner) { ErrorManager.handleError(it) }
    }

    /** Closes the dialog; the purchase view model calls it when paying ends or fails. */
    fun closePage() {
        dismissAllowingStateLoss()
    }

    private fun dismissOnError(it: Throwable) {
        // Load failures are not shown to the user. They only call dismissAllowingStateLoss().
        dismissAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here because the dialog is created after onCreate.
        setStyle(STYLE_NORMAL, R.style.DialogFullScreenBottom)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(
            R.layout.fragment_buy_vip_charge, container, false
        )

        // Runs before the views are built, so the view model already holds the arguments when
        // onStart requests charge info.
        handleArguments(arguments)

        // 点击空白区域关闭弹窗
        view.findViewById<View>(R.id.view_blank).setOnClickListener {
            dismissAllowingStateLoss()
        }

        // 处理权益类型
        arguments?.let { args ->
            val vipRightType = args.getInt(KEY_VIP_RIGHT_TYPE)
            // A missing type key yields 0; the right section is made visible and filled only when
            // VipRightUtil returns a right for the type.
            VipRightUtil.getVipRight(vipRightType)?.let { vipRight ->
                view.findViewById<View>(R.id.constraint_buy_vip_right).visibility =
                    View.VISIBLE
                view.findViewById<ImageView>(R.id.image_buy_vip_right_icon)
                    .setImageResource(vipRight.icon)
                view.findViewById<TextView>(R.id.text_buy_vip_right_name).text =
                    vipRight.name
                view.findViewById<TextView>(R.id.text_buy_vip_right_desc).text =
                    vipRight.desc
            }
        }

        return view
    }

    /**
     * 用传入参数初始化ViewModel
     */
    private fun handleArguments(arguments: Bundle?) {
        // Without arguments the view model is not initialized here. The flag passed is the
        // negation of FragmentLauncher.canLaunch for this context.
        arguments?.let { arg ->
            val anotherProcess =
                !ServiceLocator.getService(FragmentLauncher::class.java).canLaunch(context)
            viewModel.initFromArguments(arg, anotherProcess)
        }
    }

    override fun onDestroyView() {
        // Posts a close event every time the view is destroyed, whatever the reason.
        super.onDestroyView()
        // 关闭VIP购买弹窗事件
        EventBus.getDefault().post(PaymentDialogCloseEvent())
    }


    override fun onStart() {
        super.onStart()

        // On every start the window is stretched to full width at the bottom with a transparent
        // background; height fills the screen on MIUI and wraps content elsewhere.
        val dialog = this.dialog
        val window =
            if (dialog != null) dialog.window else null
        if (dialog != null && window != null) {
            val width = ViewGroup.LayoutParams.MATCH_PARENT
            val height = if (RomDetector.isMiui()) {
                ViewGroup.LayoutParams.MATCH_PARENT
            } else {
                ViewGroup.LayoutParams.WRAP_CONTENT
            }
            window.setLayout(width, height)
            window.setBackgroundDrawableResource(android.R.color.transparent)
            window.setGravity(Gravity.BOTTOM)

            // With hook_dim set, dimming is removed and then restored 100 ms later on the main
            // thread through the recycler view's handler.
            if (null != arguments && arguments!!.getBoolean(KEY_HOOK_DIM, false)) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                recyclerView.postDelayed({
                    window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                }, 100)
            }
        }
        // Charge info is requested on every start, not only once, always with an empty source
        // string.
        viewModel.loadVipInfo("")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        observeViewModel()
    }

    companion object {

        const val TAG = "BuyVipFragment"

        const val KEY_FROM = "from"
        const val KEY_VIP_RIGHT_TYPE = "vip_right_type"
        const val KEY_SHOW_BTN = "show_btn" // show when only query success
        const val KEY_HOOK_DIM = "hook_dim"

        const val KEY_SHOW_SOURCE = "show_source"

        @JvmStatic
        fun show(
            fragmentManager: FragmentManager,
            from: String,
            vipRightType: Int,
            showBtn: Boolean = true,
            hookDim: Boolean = false,
            showSource: String? = null
        ) {
            // Returns before logging when the state is saved, so a popup is counted only when the dialog
            // is actually shown.
            if (fragmentManager.isStateSaved) {
                return
            }
            EventLogger.logBuyVipPopup(showSource)
            // The bundle built below goes whole to the view model; show_btn, hook_dim, show_source
            // and vip_right_type are also read directly by this fragment.
            val args = Bundle()
            args.putString(KEY_FROM, from)
            args.putInt(KEY_VIP_RIGHT_TYPE, vipRightType)
            args.putBoolean(KEY_SHOW_BTN, showBtn)
            args.putBoolean(KEY_HOOK_DIM, hookDim)
            args.putString(KEY_SHOW_SOURCE, showSource)
            val buyVipFragment = BuyVipFragment()
            buyVipFragment.arguments = args
            // The tag here is a literal with the same value as TAG.
            buyVipFragment.show(fragmentManager, "BuyVipFragment")
        }
    }
}
