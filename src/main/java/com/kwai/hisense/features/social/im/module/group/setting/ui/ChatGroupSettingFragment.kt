/*
 * Shows and edits the settings of one group chat, using a GroupSettingsViewModel shared with the
 * host activity. Views are bound first, then click and toggle listeners are set, then group-info
 * LiveData is observed. Each observed update refreshes the notice, the quit-button text and the
 * auto-notify row. Listeners read the latest LiveData value on each click, so most actions do
 * nothing until group info has arrived. The auto-notify badge is tracked in BadgeStateStore per
 * group id, and is marked read on toggle, on row click and when the view is destroyed.
 */
package com.kwai.hisense.features.social.im.module.group.setting.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.dorrono.BadgeStateStore
import app.dorrono.ConfigHelper
import app.bridge6.AppFeatureApi
import chatui.ChatFacade
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.sun.hisense.ui.view.ToggleButton
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.hisense.features.social.im.event.ConversationMessageCleanEvent
import com.kwai.hisense.features.social.im.module.group.detail.model.TeamChatGroupInfo
import com.kwai.sun.hisense.R
import groupchat.viewmodel.GroupSettingsViewModel
import service.ServiceLocator
import org.greenrobot.eventbus.EventBus

class ChatGroupSettingFragment : BaseFragment() {

    // 仅在宿主 Activity 可用时获取与其共享的 ViewModel
    private val viewModel: GroupSettingsViewModel? by lazy {
        val hostActivity = activity
        // Because this is lazy, the result is computed once; if the first access happens while the
        // activity is missing or finishing, null is cached and every later viewModel?. call in the
        // fragment becomes a no-op.
        if (!isDetached && context != null && hostActivity != null && !hostActivity.isFinishing && !hostActivity.isDestroyed) {
            ViewModelProvider(hostActivity).get(GroupSettingsViewModel::class.java)
        } else {
            null
        }
    }

    /**
     * These lateinit views are assigned only in bindViews, so touching any of them before
     * onViewCreated throws.
     */
    private lateinit var mTvQuitGroup: TextView
    private lateinit var mClCleanMessage: View
    private lateinit var mClReport: View
    private lateinit var mTbNoDisturbing: ToggleButton
    private lateinit var mTvNoticeContent: TextView
    private lateinit var mTvNoticeTitle: TextView
    private lateinit var mTvNoticeEmpty: TextView
    private lateinit var mClAutoNotify: View
    private lateinit var mTbAutoNotify: ToggleButton
    private lateinit var mVAutoNotifyBadge: View

    companion object {
        /**
         * The arguments bundle is empty; all group data comes from the activity-scoped ViewModel,
         * not from arguments.
         */
        fun createInstance(): ChatGroupSettingFragment {
            val bundle = Bundle()
            val fragment = ChatGroupSettingFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // bindViews must run first, because both setUpListeners and observeGroupInfo dereference
        // the lateinit views.
        bindViews(view)
        setUpListeners()
        observeGroupInfo()

        // 初始化免打扰状态
        val muted = viewModel?.isMuted == true
        // A null ViewModel or a null isMuted both compare unequal to true, so the toggle starts
        // off.
        if (muted) mTbNoDisturbing.toggleOn()
        else mTbNoDisturbing.toggleOff()
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.im_fragment_chat_group_setting, container, false)
    }

    /**
     * Marking the badge read runs before super, while the badge view is still bound.
     */
    override fun onDestroyView() {
        // 退出设置页时标记自动通知红点已读
        markAutoNotifyBadgeRead()
        super.onDestroyView()
    }

    fun bindViews(view: View) {
        mTvQuitGroup = view.findViewById(R.id.tv_exit_group)
        mClCleanMessage = view.findViewById(R.id.cl_clean_message)
        mClReport = view.findViewById(R.id.cl_report)
        mTbNoDisturbing = view.findViewById(R.id.tb_no_disturbing)
        mTvNoticeContent = view.findViewById(R.id.tv_group_notice)
        mTvNoticeTitle = view.findViewById(R.id.tv_notice_title)
        mTvNoticeEmpty = view.findViewById(R.id.tv_notice_empty)
        // 绑定自动通知UI组件
        mClAutoNotify = view.findViewById(R.id.cl_auto_notify)
        mTbAutoNotify = view.findViewById(R.id.tb_auto_notify)
        mVAutoNotifyBadge = view.findViewById(R.id.v_auto_notify_badge)
    }

    fun setUpListeners() {
        // The edit flag passed to the notice editor is true only for visitorRole 2 or 3; the title
        // below opens the same editor with identical arguments.
        mTvNoticeContent.clickWithTrigger {
            viewModel?.groupInfoLiveData?.value?.let { info ->
                EditChatGroupNoticeActivity.start(
                    requireContext(),
                    viewModel?.groupId ?: "",
                    info.visitorRole == 2 || info.visitorRole == 3,
                    info.introduction ?: ""
                )
            }
        }
        mTvNoticeTitle.clickWithTrigger {
            viewModel?.groupInfoLiveData?.value?.let { info ->
                EditChatGroupNoticeActivity.start(
                    requireContext(),
                    viewModel?.groupId ?: "",
                    info.visitorRole == 2 || info.visitorRole == 3,
                    info.introduction ?: ""
                )
            }
        }
        mClCleanMessage.clickWithTrigger {
            viewModel?.groupInfoLiveData?.value?.let {
                // The dialog opens only when group info is loaded, but the confirm action itself
                // does not use that info.
                AlertDialog.Builder(requireContext())
                    .setMessage("确定清空聊天内容吗？")
                    .setNegativeButton("我再想想") { dialog: DialogInterface, _: Int -> dialog.dismiss() }
                    .setPositiveButton("确定") { dialog: DialogInterface, _: Int ->
                        viewModel?.clearConversationHistory { success ->
                            if (success) {
                                ToastUtil.showToast("已清空")
                                // 通知会话列表刷新
                                EventBus.getDefault().post(ConversationMessageCleanEvent())
                            }
                        }
                        // The dialog is dismissed right after the clear request is issued, without
                        // waiting for its result; the toast and the event are sent only when the
                        // callback reports success.
                        dialog.dismiss()
                    }.create().show()
            }
        }
        // 免打扰：设置失败时恢复开关状态
        mTbNoDisturbing.setOnToggleChanged { on ->
            viewModel?.setConversationMuted(on) { success ->
                if (!success) {
                    // On failure, !on is passed to setToggleOff, which reverses the state the user
                    // just chose.
                    mTbNoDisturbing.setToggleOff(!on)
                }
            }
        }

        // 自动通知：同步到天团设置并标记红点已读
        mTbAutoNotify.setOnToggleChanged { on ->
            viewModel?.groupInfoLiveData?.value?.relatedBindInfo?.bandId?.let { bandId ->
                ServiceLocator.getService(ChatFacade::class.java)?.setMuted(bandId, on)
                // This runs only when a bandId exists; if ChatFacade cannot be resolved, setMuted
                // is skipped, but the badge is still marked read.
                markAutoNotifyBadgeRead()
            }
        }

        // 点击自动通知区域标记红点已读
        mClAutoNotify.setOnClickListener {
            markAutoNotifyBadgeRead()
        }
        mClReport.clickWithTrigger {
            // If viewModel is null, the url parameter is passed as null.
            ServiceLocator.build("hisense://common/webview")
                .withParam("web_view_url", viewModel?.buildReportUrl())
                .start(activity)
        }
        mTvQuitGroup.clickWithTrigger {
            // Without loaded group info the click is ignored.
            val groupInfo = viewModel?.groupInfoLiveData?.value ?: return@clickWithTrigger

            if (groupInfo.visitorRole == 2) {
                // 群主处理
                val hasBand = !groupInfo.relatedBindInfo?.bandId.isNullOrEmpty()
                val schoolId = groupInfo.relatedBindInfo?.schoolId ?: 0L

                // The branches are checked in order, so a band takes precedence: bandId "x" with
                // schoolId 5 gives the band message. A null schoolId becomes 0L and falls through
                // to the plain-group text. This path only warns and has no positive action.
                val warningMessage = when {
                    hasBand -> "本群是天团群，需要到天团主页解散天团，天团解散后本群将自动解散。"
                    schoolId > 0L -> "本群是校友群，当前无法解散。"
                    else -> "本群是普通群，当前无法解散。"
                }

                AlertDialog.Builder(requireContext())
                    .setMessage(warningMessage)
                    .setTitle("警告⚠️")
                    .setNegativeButton("我知道了") { dialog: DialogInterface, _: Int -> dialog.dismiss() }
                    .create().show()
            } else {
                // 非群主退出
                val hasBand = !groupInfo.relatedBindInfo?.bandId.isNullOrEmpty()
                val schoolId = groupInfo.relatedBindInfo?.schoolId ?: 0L

                // The same precedence applies here: band first, then schoolId > 0, then the
                // generic confirm text.
                val confirmMessage = when {
                    hasBand -> "退群后，你将会自动退出天团\n确定要退出吗？"
                    schoolId > 0L -> "退群后，你将会自动退出学校\n确定要退出吗？"
                    else -> "确定要退出并删除当前群聊吗？"
                }

                AlertDialog.Builder(requireContext())
                    .setMessage(confirmMessage)
                    .setTitle("警告⚠️")
                    .setNegativeButton("我再想想") { dialog: DialogInterface, _: Int -> dialog.dismiss() }
                    .setPositiveButton("确定") { dialog: DialogInterface, _: Int ->
                        viewModel?.requestMuteChange { success ->
                            if (success) {
                                // Only on a successful callback is the draft keyed by groupId
                                // (empty string when null) removed and the host activity finished.
                                ServiceLocator.getService(AppFeatureApi::class.java).removeDraft(viewModel?.groupId ?: "")
                                requireActivity().finish()
                            }
                        }
                        dialog.dismiss()
                    }.create().show()
            }
        }
    }

    /**
     * 标记自动通知红点已读
     */
    fun markAutoNotifyBadgeRead() {
        // If there is no groupId, nothing happens, so the badge stays in whatever state it is in.
        viewModel?.groupId?.let { groupId ->
            BadgeStateStore.markSettingBadgeShown(groupId)
            mVAutoNotifyBadge.setVisibility(View.GONE)
        }
    }

    /**
     * 观察群组信息数据变化，更新UI显示
     */
    fun observeGroupInfo() {
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so the
        // lateinit views are not touched after onDestroyView.
        viewModel?.groupInfoLiveData?.observe(viewLifecycleOwner) { groupInfo: TeamChatGroupInfo? ->
            groupInfo ?: return@observe

            // 更新公告显示
            if (groupInfo.introduction.isNullOrEmpty()) {
                // 没有公告时只显示提示文案
                mTvNoticeEmpty.visibility = View.VISIBLE
                mTvNoticeContent.visibility = View.GONE
            } else {
                // 有公告时显示内容
                mTvNoticeEmpty.visibility = View.GONE
                mTvNoticeContent.visibility = View.VISIBLE
                // Null or empty introductions leave the previous text in mTvNoticeContent, but
                // that view is hidden.
                mTvNoticeContent.text = groupInfo.introduction
            }

            // 更新底部按钮文案
            when (groupInfo.visitorRole) {
                // Role 2 is the same value the quit handler treats as owner, so this label matches
                // the warning-only path.
                2 -> {
                    mTvQuitGroup.text = "退出并解散本群"
                }
                else -> {
                    mTvQuitGroup.text = "删除并退出"
                }
            }
            // 群主+全局开关：控制自动通知显示/红点
            if (groupInfo.visitorRole == 2 && ConfigHelper.isEnabled()) {
                val groupId = viewModel?.groupId ?: ""
                mClAutoNotify.visibility = View.VISIBLE
                // 服务端未返回状态（-1）时使用本地记录
                val serverState = groupInfo.relatedBindInfo?.autoRoomNotifyEnabled ?: -1
                // A missing relatedBindInfo or field becomes -1. Traced: server 0 turns the toggle
                // on, server 1 turns it off, and -1 falls back to BadgeStateStore.isAutoNotify for
                // this groupId.
                val toggled = if (serverState != -1) {
                    serverState == 0
                } else {
                    BadgeStateStore.isAutoNotify(groupId)
                }
                if (toggled) mTbAutoNotify.toggleOn() else mTbAutoNotify.toggleOff()
                // The badge shows until markSettingBadgeShown has recorded this groupId, which
                // markAutoNotifyBadgeRead does.
                if (!BadgeStateStore.isSettingBadgeShown(groupId)) {
                    mVAutoNotifyBadge.visibility = View.VISIBLE
                } else {
                    mVAutoNotifyBadge.visibility = View.GONE
                }
            } else {
                mClAutoNotify.visibility = View.GONE
            }
        }
    }
}
