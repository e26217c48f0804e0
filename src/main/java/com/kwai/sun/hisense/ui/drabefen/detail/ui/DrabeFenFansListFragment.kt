/*
 * Shows a bottom-anchored dialog that lists fans and lets the user open a fan's profile or invite
 * one fan or all of them. On view creation the views are bound, the listeners and observers are
 * attached, and then the fragment-scoped InviteWordViewModel is asked for the list. Its fansList
 * fills the adapter and sets the empty text. The activity-scoped InviteWordSharedViewModel
 * publishes invited user ids, and the observer flags those items in place. After each update the
 * invite-all button is shown only while some item is still uninvited.
 */
package com.kwai.sun.hisense.ui.drabefen.detail.ui

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalmevik.framework.common.model.userinfo.DrabeFenMemberInfo
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.mine.ui.EditInviteWordDialog
import com.kwai.sun.hisense.ui.drabefen.detail.model.MiniMemberInfo
import jg.CollectionUtil
import qf.click
import s70.InviteWordSharedViewModel
import s70.InviteWordViewModel
import service.ServiceLocator
import z90.StatTracker

class DrabeFenFansListFragment : BaseDialogFragment() {

    companion object {
        fun show(activity: FragmentActivity) {
            val bundle = Bundle()
            val fragment = DrabeFenFansListFragment()
            fragment.arguments = bundle
            fragment.k0(activity.supportFragmentManager, "OnLineListFragment")
            StatTracker.trackFansListShow()
        }
    }

    private lateinit var tvInviteAll: TextView
    lateinit var ivClose: ImageView
    private lateinit var tvEmpty: TextView
    private lateinit var rvListUser: RecyclerView
    /**
     * Created with the fragment instance, not the view, so the same adapter is reattached whenever
     * the view is recreated.
     */
    private val adapter = DrabeFenFansListAdapter()

    /**
     * Must run before setupListeners and observeViewModels, because both read the lateinit views
     * assigned here.
     */
    fun initView(view: View) {
        tvInviteAll = view.findViewById(R.id.tv_invite_all)
        rvListUser = view.findViewById(R.id.list_fans)
        ivClose = view.findViewById(R.id.iv_close)
        tvEmpty = view.findViewById(R.id.tv_fans_empty)
        val layoutManager = LinearLayoutManager(requireContext())
        layoutManager.orientation = RecyclerView.VERTICAL
        rvListUser.layoutManager = layoutManager
        rvListUser.adapter = adapter
        ivClose.alpha = 0.4f
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Full-screen bottom dialog style; onStart then sets the window size.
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
     * Runs on every start. The window spans the full width, wraps its content height and sits at
     * the bottom, and its transparent background leaves the layout's own background visible.
     */
    override fun onStart() {
        super.onStart()
        val dialog = dialog
        val window = dialog?.window
        if (this.dialog != null && window != null) {
            // The soft keyboard does not resize or pan this window.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            window.setBackgroundDrawableResource(android.R.color.transparent)
            window.setGravity(Gravity.BOTTOM)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        setupListeners()
        observeViewModels()
        // The request is sent only after the observers are attached, so its result reaches the
        // adapter.
        fragmentViewModel.getFenreVikList()
    }

    /**
     * The button is visible while at least one item has invited == false. An empty list or an
     * all-invited list makes any() false, giving INVISIBLE, which keeps the button's space in the
     * layout.
     */
    private fun updateInviteAllVisibility() {
        val hasUninvitedItem = adapter.getItems().any {
            !it.invited
        }
        tvInviteAll?.visibility = if (hasUninvitedItem) View.VISIBLE else View.INVISIBLE
    }

    private val fragmentViewModel by lazy {
        return@lazy ViewModelProvider(this).get(InviteWordViewModel::class.java)
    }
    /**
     * Scoped to the activity, so its invites data is shared with other fragments of the same
     * activity.
     */
    private val viewModel by lazy {
        return@lazy ViewModelProvider(requireActivity()).get(InviteWordSharedViewModel::class.java)
    }

    private fun setupListeners() {
        adapter.setOnItemClickListener(object : DrabeFenFansListAdapter.OnItemClickListener {
            override fun OnItemClick(entity: DrabeFenMemberInfo, position: Int) {
                ServiceLocator.build("hisense://user/user_center").withParam("userId", entity.userId).navigate(requireContext())
            }

            override fun OnItemInviteClick(entity: DrabeFenMemberInfo, position: Int) {
                // Items already invited ignore the invite tap, and no stat is sent.
                if (entity.invited) {
                    return
                }
                StatTracker.trackInviteOneClick()
                // The dialog receives a single-element list built from the tapped member.
                EditInviteWordDialog.showInviteWordDialogForMembers(parentFragmentManager, arrayListOf(MiniMemberInfo(entity)))
            }
        })
        ivClose.click {
            Z()
        }
        tvInviteAll.click {
            // Collects every uninvited item. With items A(invited), B, C the list is [B, C].
            var list = mutableListOf<MiniMemberInfo>()
            adapter.getItems().forEach {
                if (!it.invited) {
                    list.add(MiniMemberInfo(it))
                }
            }
            // The stat is tracked only when something is left to invite, but the dialog is opened
            // either way.
            if (list.isNotEmpty()) {
                StatTracker.trackInviteAllClick()
            }
            EditInviteWordDialog.showInviteWordDialogForMembers(parentFragmentManager, list)
        }
    }

    private fun observeViewModels() {
        fragmentViewModel.fansList.observe(viewLifecycleOwner, Observer {
            // The empty text shows whenever CollectionUtil.isEmpty reports the received list as
            // empty.
            if (CollectionUtil.isEmpty(it)) {
                tvEmpty.visibility = View.VISIBLE
            } else {
                tvEmpty.visibility = View.GONE
            }
            adapter.setData(it)
            updateInviteAllVisibility()
        })
        // The emitted ids only ever set invited to true. A null emission marks nothing, and items
        // missing from it keep their current flag.
        viewModel.invites.observe(viewLifecycleOwner, Observer {
            adapter.getItems().forEach { item ->
                if (it?.contains(item.userId) == true) {
                    item.invited = true
                }
            }
            updateInviteAllVisibility()
            // Items are changed in place without position changes, so the whole list is redrawn.
            adapter.notifyDataSetChanged()
        })
    }
}
