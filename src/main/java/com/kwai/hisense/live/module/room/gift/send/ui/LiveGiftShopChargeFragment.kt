package com.kwai.hisense.live.module.room.gift.send.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.recharge.DiamondChargeViewModel
import app.util6.ClickThrottle
import com.kwai.sun.hisense.R
import com.zalmevik.feature.api.ktv.model.DiamondChargeInfoResponse
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment

/**
 * The room's diamond recharge panel: the balance, the recharge options (GiftShopChargeAdapter), the
 * pay channel, and the button that asks DiamondChargeViewModel for a prepaid order and pays it.
 */
class LiveGiftShopChargeFragment : BaseDialogFragment() {

    companion object {
        const val TAG = "LiveGiftShopChargeFragment"

        /**
         * from names the page that opened the panel (sent with the recharge reports); the gift
         * panel passes true for fromGiftPanel, which changes nothing here.
         */
        fun show(manager: FragmentManager, from: String, fromGiftPanel: Boolean = false) {
            if (manager.isStateSaved) return
            LiveGiftShopChargeFragment().apply {
                arguments = Bundle().apply { putString("from", from) }
            }.show(manager, TAG)
        }

        @JvmStatic
        fun showFromSource(manager: FragmentManager, from: String) = show(manager, from)
    }

    private val viewModel: DiamondChargeViewModel by lazy {
        ViewModelProvider(this).get(DiamondChargeViewModel::class.java)
    }

    private lateinit var balanceText: TextView
    private lateinit var alipayText: TextView
    private lateinit var wechatText: TextView
    private lateinit var adapter: GiftShopChargeAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.DialogFullScreenBottom)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewModel.readArguments(arguments ?: Bundle())
        return inflater.inflate(R.layout.ktv_fragment_gift_shop_charge, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        balanceText = view.findViewById(R.id.text_diamond_balance)
        alipayText = view.findViewById(R.id.text_pay_alipay)
        wechatText = view.findViewById(R.id.text_pay_wechat)
        view.findViewById<View>(R.id.view_blank).setOnClickListener { dismiss() }

        adapter = GiftShopChargeAdapter(requireContext(), object : GiftShopChargeAdapter.ItemListener {
            override fun enableCustomPay(): Boolean = viewModel.enableCustomPayDiamondSku

            override fun onItemSelect(info: DiamondChargeInfoResponse.ChargeInfo, needCheckOnly: Boolean) {
                adapter.selectBySkuId(info.skuId)
                if (info.type == DiamondChargeInfoResponse.ChargeInfo.TYPE_CUSTOM) editCustomAmount(info)
            }
        })
        view.findViewById<RecyclerView>(R.id.recycler_charge_list).apply {
            layoutManager = GridLayoutManager(context, 3)
            adapter = this@LiveGiftShopChargeFragment.adapter
        }
        alipayText.setOnClickListener { selectProvider(DiamondChargeViewModel.ALIPAY_PROVIDER) }
        wechatText.setOnClickListener { selectProvider(DiamondChargeViewModel.WECHAT_PROVIDER) }
        selectProvider(viewModel.payProvider)
        view.findViewById<View>(R.id.text_charge_confirm).setOnClickListener { onConfirmClick() }

        viewModel.rechargeInfoLiveData.observe(viewLifecycleOwner) { adapter.setItems(it.first.diamondSkuList, false) }
        viewModel.balanceLiveData.observe(viewLifecycleOwner) { balanceText.text = it.toString() }
        // Rows with a limited-time offer redraw their remaining time on every tick.
        viewModel.countdownLiveData.observe(viewLifecycleOwner) {
            adapter.notifyItemRangeChanged(0, adapter.itemCount, GiftShopChargeAdapter.REMAIN_TIME_CHANGE)
        }
        viewModel.loadRechargeInfo("")
    }

    private fun selectProvider(provider: String) {
        viewModel.payProvider = provider
        alipayText.isSelected = provider == DiamondChargeViewModel.ALIPAY_PROVIDER
        wechatText.isSelected = provider == DiamondChargeViewModel.WECHAT_PROVIDER
    }

    private fun onConfirmClick() {
        if (ClickThrottle.isShortInterval()) return
        val chargeInfo = adapter.getSelectedItem()
        if (chargeInfo == null) {
            ToastUtil.showToast("请选择充值金额")
            return
        }
        viewModel.requestPrepay(this, chargeInfo, viewModel.payProvider)
    }

    /**
     * The custom option's amount is typed on the keypad (whole yuan, ten diamonds a yuan, with the
     * big-pay rebate and the first-pay diamonds it previews); the option then holds it and its row shows it.
     */
    private fun editCustomAmount(info: DiamondChargeInfoResponse.ChargeInfo) {
        val market = viewModel.rechargeInfoLiveData.value?.first
        DiamondChargeEditAmountFragment.show(childFragmentManager, info.priceRmbFen,
            market?.firstPayRebateDiamonds ?: 0L, market?.bigPayRebateRule?.rebates) { yuan, rebate, base ->
            info.priceRmbFen = yuan * 100
            info.diamondAmount = yuan * 10
            info.rebateDiamonds = rebate
            info.firstPayRebateDiamonds = if (yuan > 0) base else 0L
            adapter.notifyItemChanged(adapter.findPosition(info))
        }
    }

    /** The order was not created: the options are loaded again, as their prices may have changed. */
    fun onPrepayFailed() {
        viewModel.loadRechargeInfo("")
    }
}
