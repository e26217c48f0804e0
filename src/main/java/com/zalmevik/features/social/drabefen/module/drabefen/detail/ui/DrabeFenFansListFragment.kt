/*
 * Shows a bottom-anchored dialog listing users who can be invited, in either member mode (friends
 * of the member) or captain mode (band fans), chosen by the mode argument that launch stores.
 * onViewCreated runs a fixed order: bind views, attach listeners, register observers, then trigger
 * the load, so the list observer is in place before the load call. One LiveData fills the adapter.
 * A second, activity-scoped one carries user ids that get flagged as invited. Tapping invite, for
 * one row or for all uninvited rows, logs a tracking event and opens EditInviteWordDialog with
 * MiniMemberInfo copies.
 */
package com.zalmevik.features.social.drabefen.module.drabefen.detail.ui

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.memberlist.InviteViewModel
import app.memberlist.MemberListViewModel
import app.obverex.ObveRexTracker
import app.util6.CollectionUtils2
import com.zalmevik.features.social.drabefen.module.drabefen.detail.model.MiniMemberInfo
import com.zalmevik.features.social.drabefen.module.drabefen.detail.ui.list.DrabeFenFansListAdapter
import com.zalmevik.features.social.drabefen.module.drabefen.invite.ui.EditInviteWordDialog
import com.zalmevik.framework.common.model.userinfo.DrabeFenMemberInfo
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.sun.hisense.R
import sellaria.FeatureFlags
import service.ServiceLocator

/**
 * 团长粉丝列表弹窗
 */
class DrabeFenFansListFragment : BaseDialogFragment() {
    lateinit var tvInviteAll: TextView
    lateinit var tvEmpty: TextView
    lateinit var rvListUser: RecyclerView
    val adapter = DrabeFenFansListAdapter()
    /**
     * Lazy lookups call requireView, so they must first be touched after onCreateView; initViews
     * is the first caller, and the found view is cached from then on.
     */
    private val tvTitle by lazy { requireView().findViewById<TextView>(R.id.text_title) }
    private val tvTips by lazy { requireView().findViewById<TextView>(R.id.text_tips) }
    private val fansViewModel: InviteViewModel by lazy {
        ViewModelProvider(this).get(InviteViewModel::class.java)
    }
    /**
     * Scoped to the activity rather than this fragment, so this instance is shared with anything
     * in the same activity that asks for it and outlives this dialog.
     */
    private val inviteViewModel: MemberListViewModel by lazy {
        ViewModelProvider(requireActivity()).get(MemberListViewModel::class.java)
    }
    /**
     * True only when the mode argument equals MEMBER; missing arguments or CAPTAIN give false.
     */
    private val memberMode by lazy { arguments?.getString(KEY_MODE) == MEMBER }
    /**
     * Bundle.getString with a default also returns "" when launch stored a null band name; the
     * elvis operator covers missing arguments.
     */
    private val bandName by lazy {arguments?.getString(KEY_BAND_NAME, "") ?: ""}


    /**
     * INVISIBLE rather than GONE keeps the button's space in the layout. Example: three members
     * with one not yet invited shows the button; all three invited hides it.
     */
    private fun updateInviteAllVisibility() {
        tvInviteAll.visibility = if (adapter.getMemberList().any { !it.invited }) View.VISIBLE else View.INVISIBLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.DialogFullScreenBottom)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_super_team_fans_list, container, false)
    }

    /**
     * The dialog window is only available once the dialog exists, so the full-width,
     * content-height, bottom-gravity layout and the transparent background are applied here rather
     * than in onCreate.
     */
    override fun onStart() {
        super.onStart()
        val dialog = this.dialog
        val window: Window? = dialog?.window
        if (dialog != null && window != null) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            window.setBackgroundDrawableResource(android.R.color.transparent)
            window.setGravity(Gravity.BOTTOM)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
        bindListeners()
        observeData()
        // Member mode loads the member's friends; any other mode loads band fans.
        if (isMemberMode()) {
            fansViewModel.loadMemberFriends()
        } else {
            fansViewModel.loadBandFans()
        }
    }

    private fun observeData() {
        fansViewModel.memberListLiveData.observe(viewLifecycleOwner) {
            // An empty emission shows the empty label, but the adapter is still given the list so
            // old rows are cleared.
            val isEmpty = CollectionUtils2.isListEmpty(it)
            if (isEmpty) {
                tvEmpty.visibility = View.VISIBLE
            } else {
                tvEmpty.visibility = View.GONE
            }
            adapter.setData(it)
            updateInviteAllVisibility()
        }
        // Members are flagged in place on the adapter's own objects, so only rows whose userId is
        // in the emitted collection change; a null emission flags none. The whole list is then
        // redrawn.
        inviteViewModel.userIdsLiveData.observe(viewLifecycleOwner) { success ->
            adapter.getMemberList().forEach { memberInfo ->
                if (success?.contains(memberInfo.userId) == true) {
                    memberInfo.invited = true
                }
            }
            updateInviteAllVisibility()
            adapter.notifyDataSetChanged()
        }
    }
    private fun bindListeners() {
        adapter.setOnItemClickListener(object : DrabeFenFansListAdapter.OnItemClickListener {
            override fun OnItemClick(memberInfo: DrabeFenMemberInfo, position: Int) {
                ServiceLocator.build("hisense://user/user_center").withString("userId", memberInfo.userId)
                    .navigate(requireContext())
            }

            override fun OnItemInviteClick(memberInfo: DrabeFenMemberInfo, position: Int) {
                // Rows already invited ignore the tap, so no second dialog opens for them.
                if (memberInfo.invited) {
                    return
                }
                val source = arguments?.getString("source") ?: ""
                val type = arguments?.getString("user_obverex_type") ?: ""
                ObveRexTracker.logFansPopupInviteClick(source, type)
                EditInviteWordDialog.showMemberInviteDialog(
                    parentFragmentManager,
                    source,
                    type,
                    arrayListOf(MiniMemberInfo(memberInfo)),
                    bandName,
                    isMemberMode()
                )
            }

        })
        tvInviteAll.clickWithTrigger {
            // Only uninvited members are sent. The click event is logged only when some remain,
            // but the dialog opens even with an empty list.
            val memberList = adapter.getMemberList().filter { !it.invited }.map { MiniMemberInfo(it) }
            if (memberList.isNotEmpty()) {
                val source = arguments?.getString("source") ?: ""
                val type = arguments?.getString("user_obverex_type") ?: ""
                ObveRexTracker.logFansPopupOneClick(source, type)
            }
            EditInviteWordDialog.showMemberInviteDialog(parentFragmentManager,
                arguments?.getString("source") ?: "",
                arguments?.getString("user_obverex_type") ?: "",
                ArrayList(memberList),
                bandName,
                isMemberMode()
            )
        }
    }

    private fun initViews(view: View) {
        tvInviteAll = view.findViewById(R.id.tv_invite_all)
        rvListUser = view.findViewById(R.id.list_fans)
        tvEmpty = view.findViewById(R.id.tv_fans_empty)
        rvListUser.layoutManager = LinearLayoutManager(requireContext()).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        rvListUser.adapter = adapter
        // Per-row invite buttons appear only in member mode.
        adapter.setShowInvite(isMemberMode())
        if (isMemberMode()) {
            tvTitle.text = "邀请好友入团"
            tvTips.text = "邀请以下未入团好友加入，团里热闹才好玩！"
            // Starts hidden in member mode until the list observer recomputes it from loaded data.
            tvInviteAll.visibility = View.INVISIBLE
            tvEmpty.text = "暂无可邀请的好友"
        }else if (FeatureFlags.isMemberFriendsEnabled()) {
            tvTitle.text = "邀请成员好友入团"
            tvTips.text = "这些森友是团员的好友，且均未入团"
        }
    }

    companion object {
        private const val KEY_MODE = "key_mode"
        const val CAPTAIN = "captain"
        const val MEMBER = "member"

        private const val KEY_BAND_NAME = "key_band_name"
        /**
         * Packs mode, band name and the two tracking values into arguments, shows the dialog, then
         * logs the popup-show event. Mode defaults to CAPTAIN.
         */
        fun launch(
            activity: FragmentActivity,
            source: String,
            type: String,
            mode: String = CAPTAIN,
            bandName: String? = null
        ) {
            val args = Bundle().apply {
                putString(KEY_MODE, mode)
                putString(KEY_BAND_NAME, bandName)
                putString("source", source)
                putString("user_obverex_type", type)
            }

            DrabeFenFansListFragment().apply {
                arguments = args
                show(activity.supportFragmentManager, "OnLineListFragment")
            }

            ObveRexTracker.logInvitePopupShow(source, type)
        }
    }

    private fun isMemberMode(): Boolean {
        return memberMode
    }

    /**
     * Builds a fresh bundle holding only the source and type tracking values, each null when
     * absent from the arguments.
     */
    override fun getPageParam(): Bundle? {
        return Bundle().apply {
            putString("source", arguments?.getString("source"))
            putString("user_obverex_type", arguments?.getString("user_obverex_type"))
        }
    }
}
