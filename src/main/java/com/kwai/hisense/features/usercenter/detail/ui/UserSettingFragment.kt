/*
 * Bottom-sheet dialog of per-user actions on a profile page. It reads and writes the author info
 * held by the parent UserPageFragment's view model. It keeps its own FollowSearchViewModel for
 * special-follow requests, whose success and failure streams drive the result dialogs and the
 * switch rollback. show() must set the followed and bind-friend flags before the fragment is
 * added, because onStart sizes the window from them and initView hides rows from them. Several
 * handlers drop taps that ClickThrottle reports as too close together, and most do nothing while
 * no author info is loaded.
 */
package com.kwai.hisense.features.usercenter.detail.ui

import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.zalmevik.components.feed.common.share.ShareInfo
import com.zalmevik.framework.common.model.userinfo.AuthorInfo
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.sun.hisense.ui.view.ToggleButton
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.hisense.features.usercenter.relation.model.UserRelationInviteUser
import com.kwai.hisense.features.usercenter.relation.ui.UserRelationBindFragment
import com.kwai.hisense.features.usercenter.remark.ui.UserEditRemarkFragment
import com.kwai.sun.hisense.R
import follow.viewmodel.FollowSearchViewModel
import app.listener4.UserProfileViewModel
import app.analytics.KanasReporter
import app.user.UserAssistStore
import app.util6.ClickThrottle
import app.ui.constants.WebUrls
import app.bridge6.AppFeatureApi
import app.bridge6.UserProfileProvider
import app.audio.buffer.ShareParams
import app.feed.report.LogInfoFactory
import chatui.ChatFacade
import display.ScreenUtils
import notification.prompt.NotificationPopup
import tracking.EventTracker
import ui.clickwrap.OperationWrapper
import service.ServiceLocator

class UserSettingFragment : BaseDialogFragment() {
    /**
     * Both flags are set by show() before the dialog is added and kept in the saved state. They
     * decide which rows are visible and how tall the window is.
     */
    private var followed: Boolean = false
    private var showBindFriend: Boolean = false

    /**
     * Each view lookup resolves on first access through requireView(), which throws if the
     * fragment has no view yet; the widget found is then kept.
     */
    private val remarkView: View by lazy { requireView().findViewById(R.id.view_remark) }
    private val nicknameView: TextView by lazy { requireView().findViewById(R.id.dialog_nickname) }
    private val nameView: TextView by lazy { requireView().findViewById(R.id.dialog_name) }
    private val addBackListToggle: ToggleButton by lazy { requireView().findViewById(R.id.tb_add_back_list) }
    private val specialFollowToggle: ToggleButton by lazy { requireView().findViewById(R.id.tb_special_follow) }
    private val specialFollowLayout: FrameLayout by lazy { requireView().findViewById(R.id.fl_special_follow) }
    private val bindFriendLayout: FrameLayout by lazy { requireView().findViewById(R.id.fl_bind_friend) }
    private val unfollowLayout: FrameLayout by lazy { requireView().findViewById(R.id.fl_unfollow) }
    private val reportLayout: FrameLayout by lazy { requireView().findViewById(R.id.fl_report) }
    private val shareLayout: LinearLayout by lazy { requireView().findViewById(R.id.ll_share) }
    private val sendLayout: LinearLayout by lazy { requireView().findViewById(R.id.ll_send) }

    /**
     * Scoped to this dialog fragment, so its special-follow requests and result streams share the
     * sheet's lifetime.
     */
    private val settingViewModel: FollowSearchViewModel by lazy {
        ViewModelProvider(this).get(FollowSearchViewModel::class.java)
    }
    /**
     * Resolved once, on first access. It stays null when there is no parent fragment or the parent
     * is not a UserPageFragment, and most handlers that use it then do nothing.
     */
    private val detailViewModel: UserProfileViewModel? by lazy {
        parentFragment?.let {
            if (it is UserPageFragment) {
                it.viewModel
            } else {
                null
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The flags are restored only on recreation, with the current values as defaults; the keys
        // must match those written in onSaveInstanceState.
        savedInstanceState?.let {
            followed = it.getBoolean("followed", followed)
            showBindFriend = it.getBoolean("show_bind_friend", showBindFriend)
        }
        // setStyle has to run before the dialog is created, so it is called here rather than in
        // onStart.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogFullScreenBottom)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("followed", followed)
        outState.putBoolean("show_bind_friend", showBindFriend)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.uc_fragment_user_setting, container, false)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.also { window ->
            dialog?.run {
                // Height in dp is 436 when followed (more rows visible) or 324 otherwise, plus 56
                // for the bind row. For example, followed with the bind row gives 436 + 56 = 492
                // dp; each part is converted to pixels on its own.
                val windowHeight = if (followed) 436 else 324
                val height: Int =
                    ScreenUtils.dpToPx(windowHeight.toFloat()) + if (showBindFriend) {
                        ScreenUtils.dpToPx(56.0f)
                    } else {
                        0
                    }
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height)
                // With the transparent window background, only the inflated layout is drawn,
                // anchored to the bottom edge.
                window.setBackgroundDrawableResource(android.R.color.transparent)
                window.setGravity(Gravity.BOTTOM)
            }

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        observeViewModel()
        bindListeners()
    }

    private fun initView() {
        // The special follow, remark and unfollow rows need an existing follow; the bind row
        // depends only on showBindFriend.
        specialFollowLayout.visibility = if (followed) View.VISIBLE else View.GONE
        remarkView.visibility = if (followed) View.VISIBLE else View.GONE
        bindFriendLayout.visibility = if (showBindFriend) View.VISIBLE else View.GONE
        unfollowLayout.visibility = if (followed) View.VISIBLE else View.GONE
    }

    private fun observeViewModel() {
        settingViewModel.followSuccessLiveData.observe(viewLifecycleOwner, Observer {
            // Acts only when the emitted pair's second value is true; a null emission or false
            // shows no dialog.
            if (it?.second == true) {
                // The prompt depends on the notification permission and the device brand
                if (NotificationPopup.areNotificationsEnabled()
                    || UserAssistStore.INSTANCE.wasNotificationDialogShownRecently()
                ) {
                    // Notifications are on, or a prompt was shown recently. This branch shows a
                    // dialog that does not ask the user to enable notifications, with text chosen
                    // by device brand.
                    if (Build.BRAND.equals("huawei", true)) {
                        AlertDialog.Builder(requireContext())
                            .setTitle("设置成功")
                            .setMessage("设置特别关注不会通知对方。\n已订阅对方的作品和开播动态，对方发布作品和开播时会立刻通知，如需取消订阅可关闭按钮。")
                            .setNeutralButton("知道了", KnownNonHuaweiClickListener)
                            .show()
                    } else {
                        AlertDialog.Builder(requireContext())
                            .setTitle("设置成功")
                            .setMessage("设置特别关注不会通知对方。\n对方发布作品和开播时会立即通知")
                            .setNeutralButton("知道了", KnownDialogClickListener)
                            .show()
                    }
                } else {
                    // The prompt time is recorded before showing, so that
                    // wasNotificationDialogShownRecently can hold back the next prompt.
                    UserAssistStore.INSTANCE.setNotificationDialogTime(System.currentTimeMillis())
                    if (Build.BRAND.equals("huawei", true)) {
                        AlertDialog.Builder(requireContext())
                            .setTitle("设置成功")
                            .setMessage("设置特别关注不会通知对方。\n已订阅对方的作品和开播动态，开启通知，对方发布作品和开播时会立刻通知，如需取消订阅可关闭按钮。")
                            .setNeutralButton("知道了", KnownHuaweiClickListener)
                            .show()
                    } else {
                        // Only this non-Huawei branch offers a button that opens notification
                        // settings, through GoSettingsClickListener holding this fragment for its
                        // context.
                        AlertDialog.Builder(requireContext())
                            .setTitle("设置成功")
                            .setMessage("设置特别关注不会通知对方。\n开启通知，对方发布作品和开播时会立即通知")
                            .setNeutralButton("去设置", GoSettingsClickListener(this@UserSettingFragment))
                            .setPositiveButton("忽略", IgnoreClickListener)
                            .show()
                    }
                }
            }
        })

        // Sets the switch and the cached author info to the state carried in the pair's second
        // value; a null emission turns both off.
        settingViewModel.followFailureLiveData.observe(viewLifecycleOwner, Observer {
            if (it?.second == true) {
                specialFollowToggle.setToggleOn()
                detailViewModel?.authorInfoLive?.value?.specialFollow = true
            } else {
                specialFollowToggle.setToggleOff()
                detailViewModel?.authorInfoLive?.value?.specialFollow = false
            }
        })

        // Fills in the names and switch states each time the parent's author info changes; null
        // values are ignored.
        detailViewModel?.authorInfoLive?.observe(viewLifecycleOwner, Observer {
            it?.run {
                // The show event is logged only when the sheet was opened for a followed user.
                if (followed) {
                    EventTracker.logSpecialFollowShow(
                        this.id,
                        "author_profile"
                    )
                }
                // The secondary name row appears only when an alias exists, and it shows the real
                // nickname.
                if (TextUtils.isEmpty(this.aliasName)) {
                    nameView.visibility = View.GONE
                } else {
                    nameView.visibility = View.VISIBLE
                    nameView.text = "昵称：${this.realNickname}"
                }
                nicknameView.text = this.nickname

                // Both switches mirror the model and are reset on every emission.
                if (this.specialFollow) {
                    specialFollowToggle.setToggleOn()
                } else {
                    specialFollowToggle.setToggleOff()
                }
                if (this.blacked) {
                    addBackListToggle.setToggleOn()
                } else {
                    addBackListToggle.setToggleOff()
                }
            }
        })
    }

    private fun bindListeners() {
        remarkView.setOnClickListener {
            onRemarkClick(it)
        }
        // Toggle callbacks receive the new state, but both handlers decide from the model instead.
        specialFollowToggle.setOnToggleChanged { onSpecialFollowChanged(it) }
        addBackListToggle.setOnToggleChanged { onAddBackListChanged(it) }
        unfollowLayout.setOnClickListener {
            onUnfollowClick(it)
        }
        bindFriendLayout.setOnClickListener {
            onBindFriendClick(it)
        }
        reportLayout.setOnClickListener {
            onReportClick(it)
        }
        shareLayout.setOnClickListener {
            onShareClick(it)
        }
        sendLayout.setOnClickListener { onSendMessageClick(it) }
    }

    private fun onSpecialFollowChanged(on: Boolean) {
        detailViewModel?.authorInfoLive?.value?.run {
            // Without a follow, only a toast is shown and no request is sent.
            if (!this.hasFollowed()) {
                ToastUtil.showToast("关注后才能设置特别关注")
                return
            }
            // Logs the state from before the change.
            EventTracker.logSpecialFollowButton(this.specialFollow, this.id, "author_profile")
            // Flips the model's current value rather than using on. For example, false sends true
            // and the local copy becomes true at once; a later failure emission sets it back.
            settingViewModel.updateFollow(this.id, !this.specialFollow)
            detailViewModel?.authorInfoLive?.value?.specialFollow = !this.specialFollow
        }
    }

    private fun onAddBackListChanged(on: Boolean) {
        // toggleBlacklist is left to update the model. When its callback runs, the switch is set
        // from the captured info's blacked flag whatever success says, so it follows the model
        // rather than the tap.
        detailViewModel?.run {
            this.authorInfoLive?.value?.also { info ->
                this.toggleBlacklist { success: Boolean ->
                    if (info.blacked) {
                        addBackListToggle.setToggleOn()
                    } else {
                        addBackListToggle.setToggleOff()
                    }
                }
            }
        }
    }

    private fun onRemarkClick(view: View?) {
        // Drops taps that come too soon after the previous one.
        if (ClickThrottle.isShortInterval()) {
            return
        }
        detailViewModel?.authorInfoLive?.value?.run {
            // Remarks are allowed only for followed users.
            if (!this.hasFollowed()) {
                ToastUtil.showToast("关注后才能设置备注名")
                return
            }
            val userId = this.id
            // Opened in childFragmentManager with the current alias prefilled; the callback hands
            // the captured info and the entered text to applyRemark.
            UserEditRemarkFragment.show(
                childFragmentManager, userId, this.aliasName
            ) { text -> applyRemark(this, text) }
        }

    }

    private fun applyRemark(info: AuthorInfo, text: String?) {
        val titleText: String?
        if (text != null && !text.isEmpty()) {
            titleText = text
        } else {
            titleText = detailViewModel?.authorInfoLive?.value?.realNickname
        }
        nicknameView.text = titleText
        // Pushes the same title to the parent page, and stores the raw text, possibly null or
        // empty, as the alias.
        detailViewModel?.pageTitleLive?.value = titleText
        detailViewModel?.authorInfoLive?.value?.aliasName = text
        // Same name-row rule as the author info observer: visible only with a non-empty alias.
        if (TextUtils.isEmpty(text)) {
            nameView.visibility = View.GONE
        } else {
            nameView.visibility = View.VISIBLE
            nameView.text = "昵称：${info.realNickname}"
        }
    }

    private fun onUnfollowClick(view: View) {
        if (ClickThrottle.isShortInterval()) {
            return
        }
        // Delegates to the parent view model with this page's name, then closes the sheet even
        // when the view model is null.
        detailViewModel?.sendProfileClickEvent(requireContext(), pageName)
        dismiss()
    }

    private fun onBindFriendClick(view: View) {
        if (ClickThrottle.isShortInterval()) {
            return
        }
        detailViewModel?.authorInfoLive?.value?.run {
            // The bind sheet opens only when followStatus is 3 and companionType is negative.
            // Dismiss still runs whenever author info is present; nothing happens when it is
            // missing.
            if (this.followStatus == 3 && this.companionType < 0) {
                // Copies the id, avatar and nickname into the invite, which is shown on the host
                // activity.
                val invite = UserRelationInviteUser()
                invite.userId = this.id
                invite.avatar = this.headUrl
                invite.name = this.nickname
                UserRelationBindFragment.show(
                    activity, invite
                )
                // Reported only when the bind sheet was opened.
                KanasReporter.reportOperationTask("BIND_RELATIONSHIP_BUTTON")
            }
            dismiss()
        }
    }

    private fun onReportClick(view: View?) {
        if (ClickThrottle.isShortInterval()) {
            return
        }
        detailViewModel?.authorInfoLive?.value?.run {
            // Opens the report page through the in-app web view route, passing the full URL as
            // web_view_url.
            val url: String = buildReportUrl(this)
            ServiceLocator.build("hisense://common/webview").withString(
                "web_view_url", url
            ).navigate(context)
        }
    }

    private fun buildReportUrl(authorInfo: AuthorInfo): String {
        val userId = authorInfo.id
        // __titlebar=0 is already in the query string, and appendQueryParams then adds userId to
        // this URL.
        var url: String = "${WebUrls.getBaseUrl()}app/report/profileReport/index.html" + "?__titlebar=0"

        val params = HashMap<String, String>()
        params["userId"] = userId
        url = com.velbeno.utility.TextUtils.appendQueryParams(url, params)
        return url
    }

    private fun onShareClick(view: View) {
        showShareDialog()
    }

    private fun showShareDialog() {
        // Without the parent view model there is nothing to share; this early return also keeps
        // the later !! from throwing.
        if (detailViewModel == null) {
            return
        }
        val wrappers = ArrayList<OperationWrapper>()

        // Inflated with the fragment view as parent for layout params but not attached; the share
        // dialog receives it through the wrapper.
        val copyLink = LayoutInflater.from(context)
            .inflate(R.layout.uc_share_item, view as ViewGroup?, false)
        copyLink.findViewById<ImageView>(R.id.share_item_icon).setImageResource(R.drawable.icon_operation_copy_link)
        copyLink.findViewById<TextView>(R.id.share_item_title).text = "复制链接"

        val copyLinkWrapper = OperationWrapper(copyLink) { onCopyLinkClick(it) }
        copyLinkWrapper.enabled = true
        wrappers.add(copyLinkWrapper)

        // Profile share: empty item id, the viewed user's id and share type 0.
        val shareInfo = ShareInfo()
        shareInfo.itemId = ""
        shareInfo.userId = detailViewModel!!.userId
        shareInfo.shareType = 0

        val bundle = Bundle()
        // Log extras are added only when author info is loaded; otherwise an empty bundle is
        // passed.
        detailViewModel?.authorInfoLive?.value?.let {
            bundle.putString("llsid", it.llsid)
            bundle.putString("item_id", it.itemId)
            bundle.putInt("relationship", it.followStatus)
        }

        // The share log is built from the signed-in user's id, not the viewed user's id.
        ServiceLocator.getService(AppFeatureApi::class.java).shareLink(requireActivity(), shareInfo, LogInfoFactory.createShareLog(
            ServiceLocator.getService(
                UserProfileProvider::class.java
            ).currentUserId), bundle, wrappers, null)


    }

    private fun onCopyLinkClick(view: View?) {
        // No action on click
    }

    private fun onSendMessageClick(view: View) {
        if (ClickThrottle.isShortInterval()) {
            return
        }

        // A block in either direction stops here with a toast; being blocked by the other user is
        // checked first.
        detailViewModel!!.authorInfoLive.value?.let {
            if (it.blackedBy) {
                ToastUtil.showToast("您已被对方拉黑")
                return
            }
            if (it.blacked) {
                ToastUtil.showToast("您已将对方拉黑")
                return
            }
            // The chat facade receives the user's IM record before the chat listener is registered
            // for the target id.
            val facade = ServiceLocator.getService(ChatFacade::class.java)
            facade.updateUser(it.toIMUser())
            // Registration needs a host activity, so it is skipped when the fragment is detached,
            // although the user update above has already run.
            if (activity != null) {
                val params = ShareParams.Builder()
                    .targetId(it.id.toString())
                    .from("6")
                    .visible(false)
                    .sceneType("")
                    .build()
                facade.registerListener(requireActivity(), params)
            }
        }
    }

    companion object {
        /**
         * The flags are assigned before show() so they are set when onStart and initView run, and
         * they are then kept in the saved state. The class name serves as the fragment tag.
         */
        fun show(
            fragmentManager: FragmentManager,
            followed: Boolean,
            showBindFriend: Boolean
        ) {
            val fragment = UserSettingFragment()
            fragment.followed = followed
            fragment.showBindFriend = showBindFriend
            fragment.show(
                fragmentManager,
                UserSettingFragment::class.java.name
            )
        }
    }
}
