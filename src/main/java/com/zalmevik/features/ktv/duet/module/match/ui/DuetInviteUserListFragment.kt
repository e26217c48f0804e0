/*
 * Shows a bottom dialog that lists users the current user can invite to a duet, and turns a tap on
 * one of them into a match request. Once the view exists, onViewCreated sets up the list, its
 * click handlers and the observers, then asks the fragment-scoped invite view model to fetch the
 * users. The user list LiveData fills the adapter, the empty hint and the title count. The match
 * result LiveData either configures a room through ViewHost, when a bubble is present, or opens
 * the match-state page for the returned target user.
 */
package com.zalmevik.features.ktv.duet.module.match.ui

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalmevik.features.ktv.duet.data.model.DuetUserInfo
import com.zalmevik.features.ktv.duet.module.match.ui.list.DuetInviteUserAdapter
import com.zalmevik.framework.common.model.userinfo.User
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.sun.hisense.R
import display.ScreenUtils
import app.duet.songlist.DuetInviteUserViewModel
import app.ktv.ViewHost
import duet.match.viewmodel.DuetMatchStateViewModel
import service.ServiceLocator

class DuetInviteUserListFragment : BaseDialogFragment() {

    /**
     * These lookups are lazy and call requireView, so they must not be touched before onCreateView
     * has returned a view; that is why every use is reached from onViewCreated.
     */
    private val userListView: RecyclerView by lazy { requireView().findViewById(R.id.list_users) }
    private val titleView: TextView by lazy { requireView().findViewById(R.id.tv_title) }
    private val backButton: ImageView by lazy { requireView().findViewById(R.id.iv_back) }
    private val emptyTextView: TextView by lazy { requireView().findViewById(R.id.tv_empty_text) }

    private val adapter = DuetInviteUserAdapter()

    // Shared with the host activity; null once the fragment or its activity is no longer usable
    private val activityViewModel: DuetMatchStateViewModel? by lazy {
        val host = this.activity
        val factory = null
        if (isDetached || context == null || host == null || host.isFinishing || host.isDestroyed) {
            null
        } else {
            if (factory == null) {
                ViewModelProvider(host).get(DuetMatchStateViewModel::class.java)
            } else {
                ViewModelProvider(host, factory).get(DuetMatchStateViewModel::class.java)
            }
        }
    }
    /**
     * Scoped to this fragment, so its user list and match result last only as long as this dialog
     * and are separate from the activity-scoped state view model.
     */
    private val matchViewModel: DuetInviteUserViewModel by lazy {
        val factory = null
        if (factory == null) {
            ViewModelProvider(this).get(DuetInviteUserViewModel::class.java)
        } else {
            ViewModelProvider(this, factory).get(DuetInviteUserViewModel::class.java)
        }
    }

    companion object {
        /**
         * Creates a new instance with an empty arguments bundle and shows it, tagged with the
         * class name.
         */
        fun show(activity: FragmentActivity) {
            val targetFragment = DuetInviteUserListFragment().apply {
                arguments = Bundle()
            }
            targetFragment.showIn(activity)
        }
    }

    fun showIn(activity: FragmentActivity) {
        showDialogSafely(activity, DuetInviteUserListFragment::class.java.name)
    }

    private fun setupListeners() {
        adapter.setOnItemClickListener(object : DuetInviteUserAdapter.OnItemClickListener {
            override fun onInviteClick(userInfo: DuetUserInfo, position: Int) {
                // The cancel callback is empty and the request is sent straight after, without
                // waiting for the cancel to finish; when the activity view model is null, only the
                // request runs.
                this@DuetInviteUserListFragment.activityViewModel?.cancelMatch {
                }
                matchViewModel.requestMatch(userInfo)
            }

            override fun onItemClick(userInfo: DuetUserInfo, position: Int) {
                // Opens the tapped user's profile page, passing their id.
                ServiceLocator.instance.build("hisense://user/user_center")
                    .withString("userId", userInfo.userId)
                    .navigate(requireContext())
            }
        })

        backButton.clickWithTrigger {
            dismiss()
        }
    }

    private fun observeData() {
        // Bound to the view lifecycle, so updates stop when the view is destroyed even if the
        // dialog instance lives on.
        matchViewModel.userList.observe(viewLifecycleOwner) { response ->
            if (response?.users.isNullOrEmpty()) {
                // A null response, or a null or empty user list, shows the empty hint.
                emptyTextView.visibility = View.VISIBLE
            } else {
                emptyTextView.visibility = View.GONE
            }
            adapter.setData(response?.users)
            // With a null response, the count in this template is rendered as the text null.
            titleView.text = "在线好友（${response?.totalUserCnt}）"
        }

        matchViewModel.matchResult.observe(viewLifecycleOwner) {
            // Null results are ignored.
            if (it == null) {
                return@observe
            }
            // The bubble takes precedence: when a result has both a bubble and a target user, only
            // the room is configured.
            if (it.bubbleInfo != null) {
                ServiceLocator.instance.getService(ViewHost::class.java).configure(
                    requireContext(),
                    it.bubbleInfo!!.roomId,
                    it.bubbleInfo!!.rtcToken,
                    1
                )
            } else if (it.targetUser != null) {
                // Copies the target's fields into the common User model, which is passed to the
                // match-state route under target_user.
                val user = User().apply {
                    this.userId = it.targetUser!!.userId
                    this.name = it.targetUser!!.nickName
                    this.realNickname = it.targetUser!!.realNickname
                    this.avatar = it.targetUser!!.headUrl
                    this.gender = it.targetUser!!.gender
                    this.followStatus = it.targetUser!!.followStatus
                    this.onlineStatus = it.targetUser!!.onlineStatus
                }
                ServiceLocator.instance.build("hisense://duet/match_state")
                    .withObject("target_user", user)
                    .navigate(requireContext())
            }
        }
    }

    private fun initView() {
        userListView.layoutManager = LinearLayoutManager(requireContext())
        userListView.adapter = adapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies the full-screen bottom dialog style before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.DialogFullScreenBottom)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.duet_fragment_invite_user_list, container, false)
    }

    override fun onStart() {
        super.onStart()
        // For example, a 2400px long side and a 100px status bar give 2300 × 0.6 = 1380px, which
        // is smaller than 487dp = 1461px at density 3, so the height is 1380px.
        val window = dialog?.window
        // Without a dialog window there is nothing to size, so layout is skipped.
        if (dialog == null || window == null) {
            return
        }

        // Height is derived from 60% of the screen below the status bar, bounded by 487dp
        window.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            minOf(
                ((ScreenUtils.getScreenLongSide() - ScreenUtils.getStatusBarHeight()) * 0.6f).toInt(),
                ScreenUtils.dpToPx(487.toFloat())
            ),
        )
        // Removes the default window background, and the bottom gravity anchors the sheet to the
        // lower edge of the screen.
        window.setBackgroundDrawableResource(android.R.color.transparent)
        window.setGravity(Gravity.BOTTOM)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        setupListeners()
        observeData()
        // The observers are registered before the fetch is started.
        matchViewModel.fetchUserList()
    }
}
