/*
 * Shows a full-screen bottom dialog where the user picks a relation type and a keepsake to invite
 * another user into a relation. The companion's show puts the invited user and a preferred type
 * into the arguments, and initData hands them to InviteRelationViewModel. onViewCreated builds the
 * views, wires clicks, observes the view model and then asks it to load configs. Each loaded
 * config fills two adapters whose selected positions are shared state: any click re-renders the
 * detail card from both, and the bind button sends both positions to the view model. Every method
 * first returns early when PatchProxy reports the call handled.
 */
package com.kwai.hisense.features.usercenter.relation.ui

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.KanasReporter
import app.audio.buffer.ShareParams
import app.bridge6.AppFeatureApi
import app.ktv.IxreNixView
import app.process2.ResourcesHelper
import app.relation.adapter.GridSpacingItemDecoration
import app.relation.adapter.UserRelationKeepsakeAdapter
import app.relation.adapter.UserRelationTypeAdapter
import service.ServiceLocator
import app.ui.util.dpToPxRoundedInt
import app.userrelation.InviteRelationViewModel
import chatui.ChatFacade
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.tools.barrage.extension.setBottomMargin
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.SafeLinearLayoutManager
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.hisense.features.usercenter.relation.model.UserRelationConfig
import com.kwai.hisense.features.usercenter.relation.model.UserRelationInviteUser
import com.kwai.hisense.live.module.room.playmode.auction.model.UserRelationKeepsakeModel
import com.kwai.hisense.features.usercenter.relation.model.UserRelationType
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R
import display.ScreenUtils

@SuppressLint("NotifyDataSetChanged", "SetTextI18n")
class UserRelationBindFragment : BaseDialogFragment() {

    companion object {

        const val INVITE_USER_KEY = "INVITE_USER"
        const val PREFER_TYPE_KEY = "PREFER_TYPE"

        /**
         * preferType keeps -1 when no type is wanted; that value later makes a successful invite
         * finish the host activity.
         */
        fun show(
            activity: FragmentActivity?,
            bindUser: UserRelationInviteUser,
            preferType: Int = -1
        ) {
            // Unlike the other methods, this one checks isSupport before applying, and when
            // handled nothing is shown.
            if (PatchProxy.isSupport(UserRelationBindFragment.Companion::class.java) && PatchProxy.applyVoidThreeRefs(
                    activity, bindUser, preferType, this,
                    UserRelationBindFragment.Companion::class.java, "1"
                )
            ) {
                return
            }
            if (activity == null) return

            // An IllegalStateException while creating or showing is swallowed, so the dialog just
            // doesn't appear.
            try {
                val dialogFragment = UserRelationBindFragment().apply {
                    arguments = Bundle().apply {
                        putSerializable(INVITE_USER_KEY, bindUser)
                        putInt(PREFER_TYPE_KEY, preferType)
                    }
                }
                dialogFragment.showDialogSafely(activity, "")
            } catch (e: IllegalStateException) {
            }
        }
    }

    /**
     * Every view lookup below goes through requireView(), so these may only be read once the view
     * exists; the first read caches the view.
     */
    private val buyerSlot1 by lazy {
        requireView().findViewById<View>(R.id.layout_root)
    }

    private val buyerSlot2 by lazy {
        requireView().findViewById<KwaiImageView>(R.id.image_background)
    }

    private val buyerSlot3 by lazy {
        requireView().findViewById<KwaiImageView>(R.id.image_avatar)
    }
    private val roomViewModel by lazy {
        requireView().findViewById<TextView>(R.id.text_nickname)
    }

    private val remarkViewModel by lazy {
        requireView().findViewById<TextView>(R.id.text_level_relation)
    }

    private val screenViewModel by lazy {
        requireView().findViewById<TextView>(R.id.text_together_day_count)
    }

    private val auctionViewModel by lazy {
        requireView().findViewById<TextView>(R.id.text_bind_relation_button_tips)
    }
    private val roomManagerListener by lazy {
        requireView().findViewById<View>(R.id.layout_send_invite)
    }

    private val currentBgRes by lazy {
        requireView().findViewById<TextView>(R.id.text_price)
    }

    private val currentStatus by lazy {
        requireView().findViewById<RecyclerView>(R.id.tab_relation_type)
    }

    private val resultDialog by lazy {
        requireView().findViewById<RecyclerView>(R.id.recycler_view_list)
    }

    private val countdownActive by lazy {
        requireView().findViewById<TextView>(R.id.text_relation_rule)
    }

    private val countdownRunnable by lazy {
        requireView().findViewById<TextView>(R.id.text_left_count)
    }

    /**
     * With a null factory, ViewModelInitializer gets the view model from a provider scoped to this
     * fragment, created on first read of inviteViewModel.
     */
    private val inviteViewModelLazy: Lazy<ViewModel> = lazy(ViewModelInitializer(null, this))

    private val inviteViewModel: InviteRelationViewModel
        get() = inviteViewModelLazy.value as InviteRelationViewModel

    /**
     * The adapter attaches itself to its RecyclerView the first time it is read, which happens in
     * applyConfig or bindClicks.
     */
    private val keepsakeAdapter: UserRelationKeepsakeAdapter by lazy { UserRelationKeepsakeAdapter().also {
        it.setOnItemClickListener { adapter, holder, item, position ->
            it.selectedPosition = position
            it.notifyDataSetChanged()
            // A keepsake click re-renders the card with the relation type currently selected in
            // the other list; before any config is loaded the lookup yields null.
            bindRelationDetail(inviteViewModel.getConfigLiveData().value?.relationConfigs?.get(relationTypeAdapter.selectedPosition), item)
        }
        resultDialog.adapter = it
    }}

    /**
     * Built and attached lazily like the keepsake adapter; a type click pairs the new type with
     * the selected keepsake.
     */
    private val relationTypeAdapter: UserRelationTypeAdapter by lazy { UserRelationTypeAdapter().also {
        it.setOnItemClickListener { adapter, holder, item, position ->
            it.selectedPosition = position
            it.notifyDataSetChanged()
            bindRelationDetail(item, inviteViewModel.getConfigLiveData().value?.keepsakes?.get(keepsakeAdapter.selectedPosition))
        }
        currentStatus.adapter = it
    }}

    override fun initData(bundle: Bundle?) {
        if (PatchProxy.applyVoidOneRefs(bundle, this, UserRelationBindFragment::class.java, "17")) {
            return
        }
        super.initData(bundle)
        // Passes the Bundle built in show to the view model, which later answers getInvitedUser
        // and getPreferType.
        inviteViewModel.parseArguments(arguments)
    }

    private fun initView() {
        if (PatchProxy.applyVoid(null, this, UserRelationBindFragment::class.java, "22")) {
            return
        }
        // Root height is the screen's long side minus 153dp, capped at 659dp; -1 makes the width
        // match the parent.
        buyerSlot1.layoutParams  =  FrameLayout.LayoutParams(-1, (ScreenUtils.getScreenLongSide() - 153.dpToPxRoundedInt()).coerceAtMost(659.dpToPxRoundedInt()))
        // The keepsake list is a three-column grid with 12dp gaps, matching the row math in
        // applyConfig.
        resultDialog.layoutManager = UserRelationLayoutManager(context, 3)
        resultDialog.addItemDecoration(GridSpacingItemDecoration(12.dpToPxRoundedInt(), 3))
        currentStatus.layoutManager = SafeLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // The avatar URL is requested at 48dp square through AppFeatureApi.
        buyerSlot3.bindUrl(ServiceLocator.get(AppFeatureApi::class.java).formatImageUrl(inviteViewModel.getInvitedUser()?.avatar,48.dpToPxRoundedInt(),48.dpToPxRoundedInt()))
        roomViewModel.text = inviteViewModel.getInvitedUser()?.name
        remarkViewModel.text = "LV.1"
        screenViewModel.text = "一起 1 天"
        // Only an invited user with a non-empty inRoomId gets the refund notice under the bind
        // button.
        if(inviteViewModel.getInvitedUser()?.inRoomId?.isNotEmpty() == true) {
            auctionViewModel.text = "对方未同意或拒绝，信物金额将退回"
        }
    }

    override fun onCreate(bundle: Bundle?) {
        if (PatchProxy.applyVoidOneRefs(bundle, this, UserRelationBindFragment::class.java, "19")) {
            return
        }
        super.onCreate(bundle)
        // Style is set before the dialog is created so the full-screen bottom theme applies.
        setStyle(STYLE_NORMAL,R.style.DialogFullScreenBottom)
    }

    override fun onCreateView(inflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View? {
        val result = PatchProxy.applyThreeRefs(inflater, viewGroup, bundle, this, UserRelationBindFragment::class.java, "18")
        // PatchProxyResult's class is the marker for "not handled"; any other result is used as
        // the view.
        if (result != PatchProxyResult::class.java) {
            return result as View?
        }
        return inflater.inflate(R.layout.uc_fragment_user_relation_bind, viewGroup, false)
    }

    override fun onStart() {
        if (PatchProxy.applyVoid(null, this, UserRelationBindFragment::class.java, "20")) {
            return
        }
        super.onStart()
        val window: Window? = dialog?.window
        // Runs in onStart because the dialog window exists only then; -1 and -2 give full width
        // and wrapped height.
        if (dialog != null && window != null) {
            window.setSoftInputMode(48)
            window.setLayout(-1, -2)
            window.setBackgroundDrawableResource(android.R.color.transparent)
            window.setGravity(80)
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        if (PatchProxy.applyVoidTwoRefs(view, bundle, this, UserRelationBindFragment::class.java, "21")) {
            return
        }
        super.onViewCreated(view, bundle)
        // initView must run first since it sets layout managers before adapters attach, and
        // observers are registered before loading is started.
        initView()
        bindClicks()
        observeViewModel()
        inviteViewModel.loadRelationConfigs()
        // Logs the popup impression with the invited user's id.
        KanasReporter.reportElementShowWithBundle("INVITE_BIND_RELATIONSHIP_POPUP", Bundle().apply {
            putString("bind_user_id", inviteViewModel.getInvitedUser()?.userId)
        })
    }

    private fun bindClicks() {
        if (PatchProxy.applyVoid(null, this, UserRelationBindFragment::class.java, "23")) {
            return
        }
        roomManagerListener.clickWithTrigger {
            // Sends the two current selections as list positions, not type ids.
            inviteViewModel.bindRelation(relationTypeAdapter.selectedPosition,keepsakeAdapter.selectedPosition)
        }
        // Does nothing until a config is loaded and has a non-null ruleLink; otherwise opens it in
        // the in-app web view route.
        countdownActive.clickWithTrigger {
            (inviteViewModel.getConfigLiveData().value)?.run {
                ruleLink?.let { link ->
                    ServiceLocator.route("hisense://common/webview").putString("web_view_url", link).start(context)
                }
            }
        }
    }

    private fun observeViewModel() {
        if (PatchProxy.applyVoid(null, this, UserRelationBindFragment::class.java, "24")) {
            return
        }
        with(inviteViewModel) {
            // All observers are tied to the view lifecycle, so they stop when the dialog's view is
            // destroyed.
            getConfigLiveData().observe(viewLifecycleOwner) {
                it?.let {
                    applyConfig(it)
                }
            }
            getErrorCodeLiveData().observe(viewLifecycleOwner) {
                // Only error code 813 is acted on here; other codes are ignored.
                if (it == 813) {
                    ServiceLocator.get(IxreNixView::class.java).startService(requireContext())
                }
            }

            getInviteSuccessLiveData().observe(viewLifecycleOwner) {
                // Skipped entirely when the fragment is no longer attached to an activity.
                activity?.let { activity ->
                    dismiss()
                    // For an invite made outside a room, registers a chat listener toward the
                    // invited user; the host activity is then closed only when no preferred type
                    // was given.
                    if (inviteViewModel.getInvitedUser()?.inRoomId.isNullOrEmpty()) {
                        var shareParams = ShareParams.Builder().targetId(inviteViewModel.getInvitedUser()?.userId ?: "").from("6").visible(false).sceneType("").build()
                        ServiceLocator.get(ChatFacade::class.java).registerListener(activity, shareParams)
                        if(inviteViewModel.getPreferType() == -1) {
                            this@UserRelationBindFragment.activity?.finish()
                        }
                    }
                }
            }
        }
    }

    private fun applyConfig(config: UserRelationConfig) {
        if (PatchProxy.applyVoidOneRefs(config, this, UserRelationBindFragment::class.java, "25")) {
            return
        }
        // Grow the keepsake grid to fit all rows of three items.
        resultDialog.layoutParams = resultDialog.layoutParams.also { params ->
            (params as? ConstraintLayout.LayoutParams)?.apply {
                val rows = ((config.keepsakes.size + 3 - 1) / 3)
                height =   122.dpToPxRoundedInt() * rows + 12.dpToPxRoundedInt() * (rows +  1)
            }
        }
        // Prefer the requested type if it still has quota, then any type with quota, then the first one.
        val selIndex = if(inviteViewModel.getPreferType() >= 0 ) {
            config.relationConfigs.indexOfFirst { it.type == inviteViewModel.getPreferType() && it.quota > 0 }.takeIf { it >= 0 } ?: -1
        } else -1
        val index = if(selIndex < 0) { config.relationConfigs.indexOfFirst { it.quota > 0 }.takeIf { it >= 0 } ?: 0 } else selIndex
        // The card starts on the first keepsake, matching the keepsake adapter's selection.
        bindRelationDetail(config.relationConfigs[index], config.keepsakes[0])
        // The selection is set before setData so the list draws with it highlighted.
        relationTypeAdapter.selectedPosition = index
        keepsakeAdapter.setData(config.keepsakes)
        relationTypeAdapter.setData(config.relationConfigs)
    }

    private fun bindRelationDetail(
        relation: UserRelationType?,
        item: UserRelationKeepsakeModel?,
    ) {
        if (PatchProxy.applyVoidTwoRefs(relation, item, this, UserRelationBindFragment::class.java, "26")) {
            return
        }
        // Without a keepsake nothing is updated, including the quota line.
        val data = item ?: return
        val content = SpannableStringBuilder().apply {
            // The red span starts at the space after the name and three fixed characters and ends
            // after the quota digits; e.g. a 2-letter name and quota 5 color indices 5 to 6, the
            // space and "5".
            val prefixLength = (relation?.name?.length ?: 0) + 3
            append("${relation?.name}位剩余 ${relation?.quota} 席")
            setSpan(ForegroundColorSpan(Color.parseColor("#ff0000")), prefixLength, prefixLength+relation?.quota.toString().length + 1, 0)
        }
        countdownRunnable.text = content
        // Card width is the short screen side minus 40dp; background height keeps the image's
        // aspect, e.g. 1000px width and a 750×500 image give 666px.
        val sideLength: Int = ScreenUtils.getScreenShortSide() - 40.dpToPxRoundedInt()
        buyerSlot2.layoutParams = buyerSlot2.layoutParams.also { params ->
            (params as? ConstraintLayout.LayoutParams)?.apply {
                height = (sideLength * (data.bgImage.height.toFloat() / data.bgImage.width)).toInt()
            }
        }
        // The avatar's bottom margin is half the gap between 31.3% of the card width and 48dp;
        // e.g. 1000px width at density 3 gives (313 − 144) / 2 = 84px.
        buyerSlot3.setBottomMargin( (((sideLength * 0.313) - ScreenUtils.dpToPx(48.0f)) / 2).toInt())
        buyerSlot2.bindUrl(data.bgImage?.url)
        remarkViewModel.text = "LV.1 ${relation?.name}"
        currentBgRes.text = "${data.price}"
        // A payType of 1 shows the diamond icon; any other value shows the coin icon.
        val drawable = if (data.payType == 1) {
            ResourcesHelper.getDrawable(R.drawable.common_icon_text_diamond_tips)
        } else {
            ResourcesHelper.getDrawable(R.drawable.uc_icon_text_coin_tips)
        }
        // Bounds must be set because setCompoundDrawables, unlike the intrinsic-bounds variant,
        // draws with the drawable's own bounds.
        drawable?.setBounds(0, 0, 20.dpToPxRoundedInt(), 20.dpToPxRoundedInt())
        currentBgRes.setCompoundDrawables(null, null, drawable, null)
    }
}
