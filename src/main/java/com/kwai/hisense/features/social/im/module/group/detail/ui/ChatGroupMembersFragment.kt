/*
 * Shows a horizontal strip of group members under a title with the member count, fed by the
 * activity-scoped GroupSettingsViewModel. Each group info update rewrites the title and the
 * adapter's users. Tapping the root view opens a full member list page.
 */
package com.kwai.hisense.features.social.im.module.group.detail.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.imgroup.ChatGroupUserAdapter
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.sun.hisense.R
import groupchat.viewmodel.GroupSettingsViewModel
import service.ServiceLocator

class ChatGroupMembersFragment : BaseFragment() {

  private lateinit var titleView: TextView
  private lateinit var memberList: RecyclerView
  private val memberAdapter = ChatGroupUserAdapter()
  /**
   * Resolved on first access with no factory; Kotlin's lazy keeps the first result, even null, so
   * a null from an early call is never retried.
   */
  private val viewModelLazy = lazy(ChatGroupMembersViewModelLazy(this, null))

  private fun getViewModel(): GroupSettingsViewModel? {
    return viewModelLazy.value
  }

  companion object {
    fun newInstance(): ChatGroupMembersFragment {
      return ChatGroupMembersFragment().apply {
        arguments = Bundle()
      }
    }
  }

  @SuppressLint("SetTextI18n")
  private fun observeGroupInfo() {
    // Tied to viewLifecycleOwner, so updates stop when the view is destroyed; with no view model,
    // nothing is observed.
    getViewModel()?.groupInfoLiveData?.observe(viewLifecycleOwner, Observer {
      it?.let { groupInfo ->
        titleView.text = "群成员（${groupInfo.memberCnt}/${groupInfo.maxMemberCnt}）"
        memberAdapter.setUsers(groupInfo.topMembers)
      }
    })
  }

  private fun initViews(view: View) {
    titleView = view.findViewById(R.id.tv_team_user_count)
    memberList = view.findViewById(R.id.recycler_view_member_list)
    memberList.apply {
      layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
      adapter = memberAdapter
    }
    // Opens the member list of the bound band, else of the bound school, else of the group itself
    view.clickWithTrigger {
      // Both ids are read from the latest group info at tap time; a missing schoolId becomes 0 so
      // the positive check below fails.
      val bandId = getViewModel()?.groupInfoLiveData?.value?.relatedBindInfo?.bandId
      val schoolId = getViewModel()?.groupInfoLiveData?.value?.relatedBindInfo?.schoolId ?: 0L
      when {
        // Band comes first: a non-empty bandId wins even when schoolId is also positive.
        !bandId.isNullOrEmpty() -> {
          ServiceLocator.route("hisense://social/team_member")
            .putExtra("extra_id", bandId)
            .start(context)
        }
        schoolId > 0 -> {
          ServiceLocator.route("hisense://social/school_member")
            .putExtra("extra_id", schoolId.toString())
            .putExtra("extra_group_id", getViewModel()?.groupId)
            .start(context)
        }
        else -> {
          // Reached when neither binding applies, e.g. bandId "" and schoolId 0.
          ServiceLocator.route("hisense://social/group_member")
            .putExtra("extra_group_id", getViewModel()?.groupId)
            .putExtra("extra_group_type", getViewModel()?.groupType)
            .start(context)
        }
      }
    }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    return inflater.inflate(R.layout.im_fragment_chat_group_members, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Must precede observeGroupInfo, since the observer writes to the lateinit titleView and to
    // the adapter set here.
    initViews(view)
    observeGroupInfo()
  }
}
