/*
 * Shows the message and follow entries on a user page and keeps them in step with the author info
 * held by the parent UserPageFragment's view model. onViewCreated binds views, wires click
 * handlers, observes the author LiveData and registers for EventBus, in that order, and
 * onDestroyView unregisters. Follow changes arrive either as LiveData emissions or as
 * FollowEvents, and both end in updateFollowButton. A follow-button exposure is logged at most
 * once per resume, gated by two flags that onResume sets and reportFollowShow consumes.
 */
package com.kwai.sun.hisense.ui.mine.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import app.util6.ClickThrottle
import com.zalmevik.framework.common.model.sun.hisense.ui.event.FollowEvent
import com.zalmevik.framework.common.model.userinfo.AuthorInfo
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.mine.UserPageFragment
import app.bridge6.AppFeatureApi
import com.kwai.hisense.features.social.im.util.UserInfoCache
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import login.LoginManager
import tracking.EventTracker
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.process2.ResourcesHelper
import service.ServiceLocator

class UserOperatorFragment : BaseFragment() {
    companion object {
        /**
         * Builds the fragment with an empty arguments bundle.
         */
        fun create(): UserOperatorFragment {
            val bundle = Bundle()
            val fragment = UserOperatorFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Lazy caches the first result, so if this is first read before the parent is a
     * UserPageFragment it stays null and every safe call on it below becomes a no-op.
     */
    private val mUserPageViewModel by lazy { (parentFragment as? UserPageFragment)?.viewModel }

    // The follow exposure is reported once per resume, as soon as the author info is available
    private var followCheckDone: Boolean = false
    /**
     * Set only by onResume; reportFollowShow logs only while this is true and followCheckDone is
     * false, then flips both.
     */
    private var awaitingFollowCheck: Boolean = false
    private lateinit var mTvFollow: TextView
    private lateinit var mClFollow: View
    private lateinit var mRootContainer: ConstraintLayout
    private lateinit var mClSendMessage: View

    /**
     * Must run before initListener or updateFollowButton, which read these lateinit views and
     * would throw if they were unset.
     */
    fun initView(view: View) {
        mClSendMessage = view.findViewById(R.id.cl_im_entry)
        view.findViewById<TextView>(R.id.tv_im_entry)

        mClFollow = view.findViewById(R.id.cl_follow)
        mTvFollow = view.findViewById(R.id.follow_status_tv)
        mRootContainer = view.findViewById(R.id.root_container)
        // Applies only when the container has a LayoutTransition, shortening the animation of the
        // visibility changes below to 140 ms.
        mRootContainer.layoutTransition?.setDuration(140L)
    }

    /**
     * Does nothing until author info has loaded; a block in either direction shows a toast and
     * stops before any chat is opened.
     */
    fun sendPrivateMessage() {
        val authorInfo = mUserPageViewModel?.authorInfoLive?.value
        if (authorInfo == null) {
            return
        }
        if (authorInfo.blackedBy) {
            ToastUtil.showToast("您已被对方拉黑")
            return
        }
        if (authorInfo.blacked) {
            ToastUtil.showToast("您已将对方拉黑")
            return
        }
        UserInfoCache.getInstance().putUser(authorInfo.toIMUser())

        // activity?.let keeps requireActivity from throwing when the fragment is detached.
        activity?.let { ServiceLocator.get(AppFeatureApi::class.java).openChat(requireActivity(), authorInfo.id.toString(), "private_message_button") }
    }

    fun initListener() {
        mClSendMessage.clickWithTrigger {
            sendPrivateMessage()
        }

        mClFollow.clickWithTrigger {
            // ClickThrottle drops rapid repeats on top of whatever clickWithTrigger already
            // filters.
            if (ClickThrottle.isFastClick()) return@clickWithTrigger
            val authorInfo = mUserPageViewModel?.authorInfoLive?.value ?: return@clickWithTrigger
            // A false result from login stops the handler; the lambda handed to login carries the
            // same sendProfileClickEvent call as the logged-in path below.
            if (!LoginManager.getInstance().login(context) {
                    mUserPageViewModel?.sendProfileClickEvent(requireContext(), (parentFragment as? UserPageFragment)?.pageName
                            ?: "")
                }) {
                return@clickWithTrigger
            }
            mUserPageViewModel?.sendProfileClickEvent(requireContext(), (parentFragment as? UserPageFragment)?.pageName
                    ?: "")
        }
    }

    fun observeAuthorInfo() {
        // Bound to viewLifecycleOwner, so emissions stop with the view and never touch destroyed
        // views.
        mUserPageViewModel?.authorInfoLive?.observe(viewLifecycleOwner, Observer {
            updateFollowButton(it)
        })
    }

    /**
     * Example: onResume with no author info yet returns early; the first LiveData emission then
     * reaches here through updateFollowButton and logs once, and later emissions are ignored until
     * the next resume.
     */
    fun reportFollowShow() {
        val authorInfo = mUserPageViewModel?.authorInfoLive?.value ?: return
        if (awaitingFollowCheck && !followCheckDone) {
            followCheckDone = true
            awaitingFollowCheck = false

            EventTracker.logFollowButtonWithRelation(
                    authorInfo.id,
                    authorInfo.hasFollowed(),
                    (parentFragment as? UserPageFragment)?.pageName ?: "",
                    authorInfo.followStatus,
                    ""
            )
        }
    }

    /**
     * followStatus 0 or 4 shows the follow entry with two different labels; 1 and 3 hide it; any
     * other value leaves visibility as it was, and the exposure check runs in every non-null case.
     */
    fun updateFollowButton(author: AuthorInfo?) {
        if (author == null) return

        when {
            author.followStatus == 0 ||
                    author.followStatus == 4 -> {
                mTvFollow.setTextColor(ResourcesHelper.getColor(R.color.white))

                mTvFollow.text =
                        if (author.followStatus == 0)
                            "关注" else "回关"
                mClSendMessage.visibility = View.VISIBLE
                mClFollow.visibility = View.VISIBLE
            }
            author.followStatus == 1 -> {
                mClSendMessage.visibility = View.VISIBLE
                mClFollow.visibility = View.GONE
            }
            author.followStatus == 3 -> {
                mClSendMessage.visibility = View.VISIBLE
                mClFollow.visibility = View.GONE
            }
        }

        reportFollowShow()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_user_operator, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Pairs with the register in onViewCreated so events stop once the views are gone.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread because it changes views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(quickActionEvent: FollowEvent?) {
        val authorInfo = mUserPageViewModel?.authorInfoLive?.value ?: return

        if (quickActionEvent != null && TextUtils.equals(quickActionEvent.mTargetUserId, authorInfo.id)) {
            // Mutates the object held by the LiveData in place, which notifies no observers, so
            // the button is refreshed directly.
            authorInfo.followStatus = quickActionEvent.followStatus
            updateFollowButton(authorInfo)
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-arms the exposure log; the call below fires it at once if author info is already
        // present.
        awaitingFollowCheck = true
        followCheckDone = false

        reportFollowShow()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView(view)
        initListener()
        observeAuthorInfo()
        EventBus.getDefault().register(this)
    }
}
