/*
 * Drives the action buttons on a user profile page: a message or invite entry and a follow or bind
 * entry. It reads author info and a like count from the parent UserPageFragment's view model.
 * Changes from three LiveData sources, and from a matching FollowEvent on the EventBus, all go
 * through updateButtons, which sets visibility, icons and labels and then tries the follow
 * exposure report. Click handlers branch on whether the page is the viewer's own and on the follow
 * status. The resumed and reported flags together limit the exposure report to once per resume.
 */
package com.kwai.hisense.features.usercenter.detail.ui

import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zalmevik.framework.common.model.sun.hisense.ui.event.FollowEvent
import com.zalmevik.framework.common.model.userinfo.AuthorInfo
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.hisense.features.usercenter.relation.model.UserRelationInviteUser
import com.kwai.hisense.features.usercenter.relation.ui.UserRelationBindFragment
import com.kwai.hisense.features.usercenter.relation.ui.UserRelationInviteActivity
import com.kwai.sun.hisense.R
import app.analytics.KanasReporter
import app.util6.ClickThrottle
import app.ui.util.dpToPxRoundedInt
import app.process2.ResourcesHelper
import app.bridge6.AppFeatureApi
import app.listener4.UserProfileViewModel
import service.ServiceLocator
import app.bridge6.ContextTask
import app.account.AccountHolder
import app.audio.buffer.ShareParams
import tracking.EventTracker
import chatui.ChatFacade
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class UserOperatorFragment : BaseFragment() {
    companion object {
        /**
         * Builds the fragment with an empty argument bundle; nothing is read from it.
         */
        fun create(): UserOperatorFragment {
            val bundle = Bundle()
            val fragment = UserOperatorFragment()
            fragment.setArguments(bundle)
            return fragment
        }
    }

    private lateinit var mRootContainer: ConstraintLayout
    /**
     * Lazy lookup through requireView, so it must first be read while the view exists or
     * requireView throws.
     */
    private val imIcon: ImageView by lazy { requireView().findViewById(R.id.iv_im) }
    private lateinit var mTvSendMessage: TextView
    private lateinit var mClSendMessage: View
    private lateinit var mClFollow: View
    private val followIcon: ImageView by lazy { requireView().findViewById(R.id.iv_follow) }
    private lateinit var mTvFollow: TextView
    /**
     * Set by onResume and cleared after a report, so later button updates cannot report again
     * until the next resume.
     */
    private var resumed = false
    private var reported = false
    /**
     * Null when the parent is not a UserPageFragment; every handler and observer then does
     * nothing.
     */
    private val viewModel: UserProfileViewModel? by lazy {
        (parentFragment as? UserPageFragment)?.viewModel
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_user_operator,
            container,
            false
        )
    }

    /**
     * bindViews must run before the listeners and observers, because both reach the lateinit views
     * it assigns.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.bindViews(view)
        this.bindClickListeners()
        this.observeLiveData()
        // Registration is paired with the unregister in onDestroyView, so FollowEvents only reach
        // the fragment while its views exist.
        org.greenrobot.eventbus.EventBus.getDefault().register(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this)
    }

    private fun bindViews(rootView: View) {
        this.mClSendMessage = rootView.findViewById(R.id.cl_im_entry)
        this.mTvSendMessage = rootView.findViewById(R.id.tv_im_entry)
        this.mClFollow = rootView.findViewById(R.id.cl_follow)
        this.mTvFollow = rootView.findViewById(R.id.follow_status_tv)
        this.mRootContainer = rootView.findViewById(R.id.root_container)
        // layoutTransition is null unless the layout enables layout-change animation, hence the
        // safe call.
        mRootContainer.layoutTransition?.setDuration(140)
    }

    private fun bindClickListeners() {
        mClSendMessage.clickWithTrigger {
            // On the viewer's own page this entry acts as the invite button set up in
            // updateButtons, not as a chat entry.
            if (viewModel?.isSelfPage() == true) {
                UserRelationInviteActivity.start(context)
                val bundle = Bundle()
                bundle.putString("style", "button")
                KanasReporter.reportOperationTaskWithParams("BIND_RELATIONSHIP_ITEM", bundle)
            } else {
                openChat()
            }
        }

        mClFollow.clickWithTrigger {
            if (ClickThrottle.isShortInterval()) {
                return@clickWithTrigger
            }
            val currentActivity = activity ?: return@clickWithTrigger
            val authorInfo = viewModel?.authorInfoLive?.value ?: return@clickWithTrigger
            // Status 3 with a negative companionType is the same case in which updateButtons
            // labels this button as the bind button, so a click opens the bind dialog instead of
            // the follow flow.
            if (authorInfo.followStatus == 3 && authorInfo.companionType < 0) {
                val userInfo = UserRelationInviteUser().apply {
                    userId = authorInfo.id
                    avatar = authorInfo.headUrl
                    name = authorInfo.nickname
                }
                UserRelationBindFragment.show(currentActivity, userInfo)
                KanasReporter.reportOperationTask("BIND_RELATIONSHIP_BUTTON")
            } else {
                // When runIfNeeded returns false the handler stops here, so neither the profile
                // click event nor hideLivePrompt runs; openChatAfterLogin is handed over as the
                // callback.
                if (!ServiceLocator.get(ContextTask::class.java).runIfNeeded(context, {
                        openChatAfterLogin()
                    })
                ) {
                    return@clickWithTrigger
                }
                viewModel?.sendProfileClickEvent(requireContext(), (parentFragment as? UserPageFragment)?.getPageName() ?: "")
            }
            (parentFragment as? UserPageFragment)?.hideLivePrompt()
        }
    }

    private fun observeLiveData() {
        viewModel?.authorInfoLive?.observe(viewLifecycleOwner) {
            // A missing like count falls back to 1, which on the own page hides the fragment,
            // because updateButtons needs exactly 2 there.
            updateButtons(it, viewModel?.likeCountLive?.value ?: 1)
        }
        // The emitted self info is ignored; a change only triggers a recompute from the current
        // author info and like count.
        viewModel?.selfAuthorInfoLive?.observe(viewLifecycleOwner) {
            updateButtons(viewModel?.authorInfoLive?.value, viewModel?.likeCountLive?.value ?: 1)
        }
        viewModel?.likeCountLive?.observe(viewLifecycleOwner) {
            updateButtons(viewModel?.authorInfoLive?.value, it)
        }
    }

    /**
     * Checks run in order (blocked by the other user, blocked by the viewer, AI user in teenager
     * mode), and the first match shows a toast and stops before the chat service is touched.
     */
    private fun openChat() {
        val authorInfo = viewModel?.authorInfoLive?.value ?: return
        if (authorInfo.blackedBy) {
            ToastUtil.showToast("您已被对方拉黑")
            return
        }
        if (authorInfo.blacked) {
            ToastUtil.showToast("您已将对方拉黑")
            return
        }
        if (authorInfo.isNoTeenRobotUser() && ServiceLocator.get(AppFeatureApi::class.java).isTeenagerMode()) {
            ToastUtil.showToast("青少年模式下，不支持和AI角色聊天")
            return
        }
        val chat = ServiceLocator.get(ChatFacade::class.java)
        chat.updateUser(authorInfo.toIMUser())
        // Guards the requireActivity call below, which would throw once the fragment is detached.
        if (activity != null) {
            val param = ShareParams.Builder()
                .targetId(authorInfo.id.toString())
                .from("6")
                .visible(false)
                .sceneType("6")
                .build()
            chat.registerListener(requireActivity(), param)
        }
    }

    private fun openChatAfterLogin() {
        viewModel?.sendProfileClickEvent(requireContext(), (parentFragment as? UserPageFragment)?.getPageName() ?: "")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Suppress("unused")
    fun onMessageEvent(event: FollowEvent?) {
        // Changes the object held by authorInfoLive in place without posting a new value, so
        // LiveData observers are not notified and the buttons are refreshed directly here.
        val authorInfo = viewModel?.authorInfoLive?.value ?: return
        event?.let {
            if (TextUtils.equals(it.mTargetUserId, authorInfo.id)) {
                // Leaving status 3 resets companionType to -1. For example, going from 3 back to 0
                // and later to 3 again shows the bind button rather than hiding the follow entry.
                if (it.followStatus != 3) {
                    authorInfo.companionType = -1
                }
                authorInfo.followStatus = it.followStatus
                updateButtons(
                    authorInfo,
                    viewModel?.likeCountLive?.value ?: 1
                )
            }
        }
    }

    private fun updateButtons(authorInfo: AuthorInfo?, likeCount: Int?) {
        authorInfo ?: return
        likeCount ?: return
        val isSelfPage = viewModel?.isSelfPage() ?: false
        // On the own page the whole fragment stays hidden unless likeCount is exactly 2 and
        // companionCnt is positive; likeCount 2 with companionCnt 0 gives GONE.
        if (isSelfPage && (likeCount != 2 || authorInfo.companionCnt <= 0)) {
            this.view?.visibility = View.GONE
        } else {
            this.view?.visibility = View.VISIBLE
            if (isSelfPage) {
                // Exposure is reported only when the entry was not already showing the invite
                // label, so repeated updates do not report it again.
                if (mClSendMessage.visibility != View.VISIBLE || mTvSendMessage.text.toString() != "邀请好友绑关系") {
                    val bundle = Bundle()
                    bundle.putString("style", "button")
                    KanasReporter.reportElementShowWithBundle("BIND_RELATIONSHIP_ITEM", bundle)
                }
                this.mClSendMessage.visibility = View.VISIBLE
                if (context is UserCenterActivity && viewModel?.isSelfPage() == false) {
                    val params = mClSendMessage.layoutParams
                    if (params is ConstraintLayout.LayoutParams) {
                        params.width = 166.dpToPxRoundedInt()
                    }
                    mClSendMessage.layoutParams = params
                    mTvSendMessage.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                }
                imIcon.setImageResource(R.drawable.uc_icon_bind_relation)
                mTvSendMessage.text = "邀请好友绑关系"
                mClFollow.visibility = View.GONE
            } else {
                // Statuses 0 and 4 show the same follow styling and differ only in the label;
                // status 1 hides the follow entry. Any status other than 0, 1, 3 and 4 leaves both
                // entries as they were.
                if (authorInfo.followStatus == 0 || authorInfo.followStatus == 4) {
                    mClSendMessage.visibility = View.VISIBLE
                    mClFollow.visibility = View.VISIBLE
                    followIcon.setImageResource(R.drawable.ic_follow_new_user_center_add)
                    mTvFollow.setTextColor(ResourcesHelper.getColor(R.color.white))
                    mTvFollow.text = if (authorInfo.followStatus == 0) "关注" else "回关"
                    mClFollow.setBackgroundResource(R.drawable.bg_corner_fill_00ff00)
                } else if (authorInfo.followStatus == 1) {
                    mClSendMessage.visibility = View.VISIBLE
                    mClFollow.visibility = View.GONE
                } else if (authorInfo.followStatus == 3) {
                    mClSendMessage.visibility = View.VISIBLE
                    if (authorInfo.companionType < 0) {
                        // The bind exposure is reported only when the button was hidden or had
                        // another label, so a repeated update with the same state does not report
                        // twice.
                        if (mClFollow.visibility == View.VISIBLE) {
                            if (mTvFollow.text.toString() != "绑关系") {
                                KanasReporter.reportElementShow("BIND_RELATIONSHIP_BUTTON")
                            }
                        } else {
                            KanasReporter.reportElementShow("BIND_RELATIONSHIP_BUTTON")
                        }
                        mClFollow.visibility = View.VISIBLE
                        mClFollow.setBackgroundResource(R.drawable.bg_corner_fill_8965ff)
                        followIcon.setImageResource(R.drawable.uc_icon_bind_relation)
                        mTvFollow.text = "绑关系"
                    } else {
                        mClFollow.visibility = View.GONE
                    }
                }
            }
        }
        // Runs even when the fragment was just hidden; reportFollowExposure applies its own
        // checks.
        reportFollowExposure()
    }

    override fun onResume() {
        super.onResume()
        resumed = true
        // Clearing reported allows one new exposure report for this resume.
        reported = false
        reportFollowExposure()
    }

    // Reports the follow button exposure at most once per resume, never on the own profile.
    private fun reportFollowExposure() {
        // If author info is not loaded yet at resume, the report waits until the first
        // updateButtons call that has data.
        val authorInfo = viewModel?.authorInfoLive?.value
        if (authorInfo == null || authorInfo.id == AccountHolder.getUserId() || !resumed || reported) {
            return
        }
        reported = true
        // Clearing resumed as well as setting reported means only another onResume can enable the
        // next report.
        resumed = false
        EventTracker.logFollowButtonWithRelation(
            authorInfo.id,
            authorInfo.hasFollowed(),
            (parentFragment as? UserPageFragment)?.getPageName() ?: "",
            authorInfo.followStatus,
            ""
        )
    }
}
