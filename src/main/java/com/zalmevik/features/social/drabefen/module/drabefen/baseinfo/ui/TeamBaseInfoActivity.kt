/*
 * Creates a new team or edits an existing one on one screen, switching titles, button text, toggle
 * defaults and submitted fields on whether the shared view model reports the team as missing.
 * initData asks the view model to load team info from the launching intent, and the team LiveData
 * then fills the form, while text watchers push name and introduction edits back into the view
 * model. A picked image goes either to the group sub-info fragment being edited or to an avatar
 * upload whose URL and task id confirm() later sends. confirm() validates, builds a parameter map
 * and calls createOrUpdateTeam, whose success or error LiveData closes the screen or reports the
 * error. Tag edits come back from the web tag page as an EventBus event.
 */
package com.zalmevik.features.social.drabefen.module.drabefen.baseinfo.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import app.analytics.KanasReporter
import app.router.link.UserInfoProvider
import java.util.HashMap
import app.ui.constants.WebUrls
import app.font2.FontManager
import sellaria.DrabeFenNavigator
import app.network3.ErrorManager
import service.ServiceLocator
import app.obverex.ObveRexTracker
import app.transfer.FileUploadManager
import app.util6.ClickThrottle
import com.selnovel.image.KwaiImageView
import com.didi.drouter.annotation.Router
import com.gyf.immersionbar.ImmersionBar
import com.zalmevik.component.album.base.BaseImageActivity
import com.zalmevik.features.social.drabefen.module.drabefen.detail.component.tagview.TagView
import com.kwai.hisense.framework.model.event.TagListUpdateEvent
import com.zalmevik.framework.common.model.userinfo.TeamInfo
import com.zalmevik.framework.common.model.userinfo.TeamInterestTag
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.sun.hisense.util.KeyboardUtil
import com.zalmevik.framework.common.tools.hisense.util.SoftInputKeyBoardUtil
import com.zalmevik.framework.common.ui.ui.view.CustomToolBar
import com.kwai.sun.hisense.ui.view.ToggleButton
import com.kwai.sun.hisense.R
import com.kwai.video.ksuploaderkit.KSUploaderKitCommon
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import drabefen.TeamDetailViewModel
import java.io.File
import java.net.URLEncoder
import java.util.Locale

@Router(scheme = "hisense", host = "social", path = "/create_team")
class TeamBaseInfoActivity : BaseImageActivity() {
    private val toolBar by lazy { findViewById<CustomToolBar>(R.id.tool_bar) }
    private val svRegisterUserInfo by lazy { findViewById<ScrollView>(R.id.sv_register_user_info) }
    private val imageTeamAvatar by lazy { findViewById<KwaiImageView>(R.id.image_team_avatar) }
    private val editTextTeamName by lazy { findViewById<EditText>(R.id.edit_text_team_name) }
    private val textTeamNameNumber by lazy { findViewById<TextView>(R.id.text_team_name_number) }
    private val textTeamNameNumberTips by lazy { findViewById<TextView>(R.id.text_team_name_number_tips) }
    private val editTextTeamNotice by lazy { findViewById<EditText>(R.id.edit_text_team_notice) }
    private val textTeamNoticeNumber by lazy { findViewById<TextView>(R.id.text_team_notice_number) }
    private val textTeamNoticeNumberTips by lazy { findViewById<TextView>(R.id.text_team_notice_number_tips) }
    private val tvTeamInfoSubmit by lazy { findViewById<TextView>(R.id.tv_team_info_submit) }
    private val clTeamMemberInfo by lazy { findViewById<View>(R.id.constraint_team_member_info) }
    private val viewSettingCanPass by lazy { findViewById<View>(R.id.view_setting_can_pass) }
    private val constraintTeamSubInfo by lazy { findViewById<ConstraintLayout>(R.id.constraint_team_sub_info) }
    private val imageTeamSubInfoTips by lazy { findViewById<ImageView>(R.id.image_team_sub_info_tips) }
    private val imageTeamMemberInfoTips by lazy { findViewById<ImageView>(R.id.image_team_member_info_tips) }
    private val textTeamSubInfoName by lazy { findViewById<TextView>(R.id.text_team_sub_info_name) }
    private val textTeamMemberInfoName by lazy { findViewById<TextView>(R.id.text_team_member_info_name) }
    private val viewInviteUser by lazy { findViewById<View>(R.id.view_setting_can_invite) }
    private val tbInviteUser by lazy { findViewById<ToggleButton>(R.id.tb_setting_can_invite) }
    private val toggleButtonCanPass by lazy { findViewById<ToggleButton>(R.id.tb_setting_can_pass) }
    private val tagList by lazy { findViewById<TagView>(R.id.fl_user_tag_list) }

    /**
     * No factory is passed, so this resolves the activity-scoped instance, the same one any
     * fragment gets through ViewModelInitializer's fragment constructor.
     */
    private val teamBaseInfoViewModel: TeamDetailViewModel by lazy(ViewModelInitializer(null, this))

    /**
     * Stays 0 until an avatar upload reports its task; confirm treats an empty userHeadUrl
     * together with 0 as "no avatar".
     */
    var taskId: Long = 0 // 头像上传task
    private val avatarUploader = FileUploadManager()

    /**
     * preUserHeadUrl is only seeded from the view model's avatar; userHeadUrl is replaced by the
     * uploaded URL and is what a failed upload falls back to.
     */
    var preUserHeadUrl = "" // 上一次的头像地址
    var userHeadUrl = "" // 本次头像地址

    /**
     * 1 means the recruit group is being edited and 2 the member group; onSelectImage reads it to
     * decide which fragment receives a picked image.
     */
    private var mCurrentEditType = 1

    private val softInputKeyBoardUtil = SoftInputKeyBoardUtil()

    override fun getPageName(): String {
        return "CREATE_OBVEREX"
    }

    override fun getPageParam(): Bundle {
        return Bundle().apply {
            // Reported as "create" or "update" depending on whether a team is loaded.
            putString("status", if (teamBaseInfoViewModel.isTeamMissing()) "create" else "update")
        }
    }

    override fun initData(bundle: Bundle?) {
        teamBaseInfoViewModel.loadTeamInfo(intent)
    }

    private fun initObservers() {
        // 团队信息观察
        teamBaseInfoViewModel.getTeamLiveData().observe(this, Observer { teamInfo ->
            dealWithTagList(teamInfo?.tags, teamInfo?.interestTag)
            teamInfo?.let { info ->
                if (!TextUtils.isEmpty(info.name)) {
                    editTextTeamName.setText(info.name)
                }
                if (!TextUtils.isEmpty(info.introduction)) {
                    editTextTeamNotice.setText(info.introduction)
                }
                // Switch values and group rows are only applied when editing; in create mode
                // initViews has already turned both toggles on.
                if (!teamBaseInfoViewModel.isTeamMissing()) {
                    viewInviteUser.visibility = View.VISIBLE
                    if (info.enableApply) {
                        tbInviteUser.toggleOn()
                    } else {
                        tbInviteUser.toggleOff()
                    }
                    if (info.autoPass) {
                        toggleButtonCanPass.toggleOn()
                    } else {
                        toggleButtonCanPass.toggleOff()
                    }
                    // Non-captains do not see the auto-pass setting.
                    if (!info.captain) {
                        viewSettingCanPass.visibility = View.GONE
                    }
                    // 1: 微信群 2: QQ群
                    when (info.recruitGroupType) {
                        1 -> {
                            imageTeamSubInfoTips.setImageResource(R.drawable.icon_share_wechat_70)
                            textTeamSubInfoName.text = info.recruitGroupName
                        }
                        2 -> {
                            imageTeamSubInfoTips.setImageResource(R.drawable.icon_share_qq_70)
                            textTeamSubInfoName.text = info.recruitGroupName
                        }
                        else -> {
                            imageTeamSubInfoTips.setImageResource(R.drawable.st_icon_team_sub_info_group_tips)
                            textTeamSubInfoName.text = "设置招募群"
                        }
                    }
                    when (info.memberGroupType) {
                        1 -> {
                            imageTeamMemberInfoTips.setImageResource(R.drawable.icon_share_wechat_70)
                            textTeamMemberInfoName.text = info.memberGroupName
                        }
                        2 -> {
                            imageTeamMemberInfoTips.setImageResource(R.drawable.icon_share_qq_70)
                            textTeamMemberInfoName.text = info.memberGroupName
                        }
                        else -> {
                            imageTeamMemberInfoTips.setImageResource(R.drawable.st_icon_team_sub_info_group_tips)
                            textTeamMemberInfoName.text = "设置团员群"
                        }
                    }
                }
            }
        })
        // 天团创建 修改信息观察
        teamBaseInfoViewModel.getAuthorInfoLiveData().observe(this, Observer { drabeFenInfo ->
            dismissProgressDialog()
            // The branch follows isTeamMissing at the moment the result arrives; on create the
            // returned info is stored on the author info and the new team's detail page is opened
            // before this screen finishes.
            if (teamBaseInfoViewModel.isTeamMissing()) {
                ToastUtil.showToast("创建成功")
                val info = UserInfoProvider.getAuthorInfo()
                info?.drabeFenInfo = drabeFenInfo
                val bandId = drabeFenInfo.bandId
                DrabeFenNavigator.openDetail(this, bandId)
            } else {
                ToastUtil.showToast("修改成功")
            }
            finish()
        })
        // On error the screen stays open so the user can submit again.
        teamBaseInfoViewModel.getErrorLiveData().observe(this, Observer { error ->
            dismissProgressDialog()
            ErrorManager.handleError(error)
        })
    }

    @SuppressLint("SetTextI18n", "ClickableViewAccessibility")
    private fun initViews() {
        // Title, button text and toggle defaults are fixed here from the loaded state, so they do
        // not change if team data arrives later.
        toolBar.setMidTitle(if (teamBaseInfoViewModel.isTeamMissing()) "创建天团" else "修改资料")
        tvTeamInfoSubmit.text = if (teamBaseInfoViewModel.isTeamMissing()) "立即创建" else "保存"
        if (teamBaseInfoViewModel.isTeamMissing()) {
            tbInviteUser.toggleOn()
            toggleButtonCanPass.toggleOn()
        }
        toolBar.setNavLeftClickListener { finish() }
        // Any touch on the scroll view drops the name field's focus and hides the keyboard;
        // returning false lets the scroll view still handle the touch.
        svRegisterUserInfo.setOnTouchListener { v, _ ->
            editTextTeamName.clearFocus()
            KeyboardUtil.hideKeyboard(v)
            false
        }

        imageTeamAvatar.setOnClickListener {
            // Taps arriving within the short throttle interval are ignored.
            if (ClickThrottle.isShortInterval()) {
                return@setOnClickListener
            }
            showImageDialog()
        }

        // Binding an empty list here installs the tag click listener before any team data arrives.
        dealWithTagList(arrayListOf(), null)

        val hsMainTheme = ContextCompat.getColor(this, R.color.hs_main_theme)
        val hsTextHint = ContextCompat.getColor(this, R.color.hs_text_hint)
        editTextTeamName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            // Every change writes the whole text to the view model and shows the length followed
            // by "/", e.g. "5/"; the counter takes the theme colour when there is text and the
            // hint colour when empty.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                teamBaseInfoViewModel.setTeamName(s.toString())
                textTeamNameNumber.text = "${s.length}/"
                if (s.isNotEmpty()) {
                    textTeamNameNumber.setTextColor(hsMainTheme)
                } else {
                    textTeamNameNumber.setTextColor(hsTextHint)
                }
                canContinue()
            }

            override fun afterTextChanged(s: Editable) {
            }
        })

        editTextTeamNotice.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            @SuppressLint("SetTextI18n")
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                teamBaseInfoViewModel.setTeamIntroduction(s.toString())
                textTeamNoticeNumber.text = "${s.length}/"

                if (s.isNotEmpty()) {
                    textTeamNoticeNumber.setTextColor(hsMainTheme)
                } else {
                    textTeamNoticeNumber.setTextColor(hsTextHint)
                }

                canContinue()
            }

            override fun afterTextChanged(s: Editable) {
            }
        })
        textTeamNameNumber.typeface = FontManager.getOswaldRegular()
        textTeamNameNumberTips.typeface = FontManager.getOswaldRegular()
        textTeamNoticeNumber.typeface = FontManager.getOswaldRegular()
        textTeamNoticeNumberTips.typeface = FontManager.getOswaldRegular()

        // Both toggles go through the companion setters, which apply the click throttle and, for
        // auto-pass, report analytics.
        tbInviteUser.setOnToggleChanged { on -> setInviteUserToggle(this, on) }
        toggleButtonCanPass.setOnToggleChanged { on -> setCanPassToggle(this, on) }

        tvTeamInfoSubmit.setOnClickListener { confirm() }

        // An existing avatar seeds both URL fields, so an edit without a new image still passes
        // confirm's avatar check.
        val avatarUrl = teamBaseInfoViewModel.getTeamAvatar()

        if (!TextUtils.isEmpty(avatarUrl)) {
            preUserHeadUrl = avatarUrl
            userHeadUrl = preUserHeadUrl
            imageTeamAvatar.bindUrl(userHeadUrl)
        }

        canContinue()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The lazy view fields look up views on first access, so the layout must be set before
        // initViews touches them.
        setContentView(R.layout.activity_team_base_info)
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(true)
            .titleBar(toolBar)
            .init()
        // Text watchers are installed before the observers, so text filled in from team data also
        // flows back into the view model.
        initViews()
        initObservers()
        // Hiding the keyboard also clears focus from the name field.
        softInputKeyBoardUtil.addListener(window, object : SoftInputKeyBoardUtil.KeyBoardShowListener {
            override fun onShow(keyBoardHeight: Int) {}
            override fun onHide() {
                editTextTeamName.clearFocus()
            }
        })

        // Guarded so a second registration of the same subscriber is not attempted.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // 取消头像上传
        avatarUploader.cancel()
        softInputKeyBoardUtil.removeLayoutListener()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * The submit button is always enabled; the empty-name check is left to confirm.
     */
    private fun canContinue() {
        if (editTextTeamName.text == null || editTextTeamName.text.length == 0) {
            // 名称为空时也保持可点击，提交时再校验
        }

        tvTeamInfoSubmit.isEnabled = true
    }

    private fun confirm() {
        if (teamBaseInfoViewModel.isTeamMissing()) {
            // 创建天团
            ObveRexTracker.logNowCreateClick()
        }

        // Both fields are trimmed, so a name of only spaces counts as empty.
        val name = editTextTeamName.text.toString().trim()
        val introduction = editTextTeamNotice.text.toString().trim()

        // Checks run in order: pending upload, missing avatar, empty name; the first failure shows
        // a toast and nothing is sent.
        if (avatarUploader.uploading) {
            ToastUtil.showToast(R.string.please_wait_pic_uploading)
            return
        }

        // The avatar is missing only when there is no URL and no upload task id.
        if (TextUtils.isEmpty(userHeadUrl) && taskId == 0L) {
            ToastUtil.showToast("请上传天团头像")
            return
        }

        if (TextUtils.isEmpty(name)) {
            ToastUtil.showToast("请填写天团名称")
            return
        }

        val params = HashMap<String, Any>()
        if (!TextUtils.isEmpty(userHeadUrl)) {
            // Sent whenever a URL exists; e.g. editing a team with its old avatar and no new
            // upload sends headTaskId 0.
            params["headTaskId"] = taskId
        }
        if (!TextUtils.isEmpty(name)) {
            params["name"] = name
        }
        params["introduction"] = introduction
        params["enableApply"] = tbInviteUser.isToggleOn()
        params["autoPass"] = toggleButtonCanPass.isToggleOn()
        val bean = teamBaseInfoViewModel.getTeamLiveData().value
        val isMissing = teamBaseInfoViewModel.isTeamMissing()

        // In edit mode the group settings are copied from the current team value so the update
        // carries them unchanged; null member group name and QQ number are sent as "".
        if (!isMissing && bean != null) {
            params["bandId"] = bean.id
            params["recruitGroupName"] = bean.recruitGroupName
            params["recruitGroupType"] = bean.recruitGroupType
            params["recruitQqNum"] = bean.recruitQqNum
            params["qrcodeTaskId"] = bean.qrcodeTaskId
            params["memberGroupName"] = bean.memberGroupName ?: ""
            params["memberGroupType"] = bean.memberGroupType
            params["memberQqNum"] = bean.memberQqNum ?: ""
            params["memberQrcodeTaskId"] = bean.memberQrcodeTaskId
            params["enableGroupNotify"] = bean.enableGroupNotify
            // Only the first interest tag is sent.
            bean.interestTag?.let {
                if (!it.isEmpty()) {
                    params["interestTag"] = bean.interestTag!![0].tag
                }
            }
        } else if (teamBaseInfoViewModel.isTeamMissing() && teamBaseInfoViewModel.getInterestTags()
                .isNotEmpty()
        ) {
            // In create mode the interest tag comes from the view model's own list instead of the
            // team value.
            params["interestTag"] = teamBaseInfoViewModel.getInterestTags()[0].tag
        }
        // The tag list is the one onEventMainThread refills from the tag page.
        params["tags"] = teamBaseInfoViewModel.getTags()
        createTeamInfo(params)
    }

    /**
     * The fragment is registered under the tag that onSelectImage looks up;
     * commitAllowingStateLoss lets the commit go through even after state has been saved.
     */
    private fun constructSubInfoFragment() {
        mCurrentEditType = 1 // 招募群
        val teamSubInfoFragment = TeamSubInfoFragment.create(1)
        supportFragmentManager
            .beginTransaction()
            .setCustomAnimations(R.anim.st_slide_right_in, 0)
            .replace(
                R.id.frame_team_sub_info_container,
                teamSubInfoFragment,
                "TeamSubInfoFragment"
            )
            .commitAllowingStateLoss()
    }

    /**
     * Same as the recruit group, but type 2 under the tag "TeamSubInfoFragmentMember".
     */
    private fun constructMemberInfoFragment() {
        mCurrentEditType = 2 // 团员群
        val teamSubInfoFragment = TeamSubInfoFragment.create(2)
        supportFragmentManager
            .beginTransaction()
            .setCustomAnimations(R.anim.st_slide_right_in, 0)
            .replace(
                R.id.frame_team_sub_info_container,
                teamSubInfoFragment,
                "TeamSubInfoFragmentMember"
            )
            .commitAllowingStateLoss()
    }

    /**
     * An empty map just closes the screen; from confirm the map always holds at least introduction
     * and the two toggles.
     */
    private fun createTeamInfo(params: Map<String, Any>) {
        if (params.isEmpty()) {
            finish()
            return
        }
        showProgressDialog(false)
        // The avatar URL is handed to the view model before the request so it travels with the
        // create or update.
        teamBaseInfoViewModel.setTeamAvatar(userHeadUrl)
        teamBaseInfoViewModel.createOrUpdateTeam(teamBaseInfoViewModel.isTeamMissing(), params)
    }

    override fun onSelectImage(path: String) {
        super.onSelectImage(path)
        // 招募群
        val subInfoFragment = supportFragmentManager.findFragmentByTag(
            "TeamSubInfoFragment"
        ) as? TeamSubInfoFragment
        // An image goes to a group fragment only when that fragment exists and its edit type is
        // current; otherwise it becomes the new avatar.
        if (subInfoFragment != null && mCurrentEditType == 1) {
            subInfoFragment.uploadQrcode(path)
            return
        }

        // 团友群
        val memberInfo = supportFragmentManager.findFragmentByTag(
            "TeamSubInfoFragmentMember"
        ) as? TeamSubInfoFragment
        if (memberInfo != null && mCurrentEditType == 2) {
            memberInfo.uploadQrcode(path)
            return
        }

        // The local file is shown at once as a preview; on failure the view goes back to the last
        // known URL.
        imageTeamAvatar.bindFile(File(path), 0, 0)
        avatarUploader.bizId = "teamimage"
        avatarUploader.uploadFile(path, KSUploaderKitCommon.MediaType.File, object : FileUploadManager.UploadCallback {
            // Stores the URL and task id that confirm sends; while the upload runs, confirm
            // refuses to submit.
            override fun onTaskPrepared(path: String, taskId: Long, url: String) {
                userHeadUrl = url
                this@TeamBaseInfoActivity.taskId = taskId
            }

            override fun onFail(errCode: Int, msg: String) {
                ToastUtil.showToast("上传失败，请稍后再试")
                imageTeamAvatar.bindUrl(userHeadUrl)
            }
        })
    }

    private fun dealWithTagList(tags: List<String>?, interests: List<TeamInterestTag>?) {
        // Null tags become an empty list, and the click listener below is rebuilt on each call,
        // capturing this list.
        var tempTags = tags
        if (tempTags == null) {
            tempTags = ArrayList()
        }
        tagList.bindTagsWithInterests(tempTags, interests, true)
        tagList.setOnTagClickListener { view, position, parent ->
            if (ClickThrottle.isMediumInterval()) {
                return@setOnTagClickListener true
            }

            // Tags are joined with "|", e.g. ["a", "b", "c"] becomes "a|b|c".
            val stringBuilder = StringBuilder()
            tempTags.forEachIndexed { i, s ->
                stringBuilder.append(s)
                if (i != tempTags.size - 1) {
                    stringBuilder.append("|")
                }
            }

            val builder = StringBuilder()

            // Interest tags come from the view model list when creating and from the loaded team
            // value when editing.
            if (teamBaseInfoViewModel.isTeamMissing()) {
                teamBaseInfoViewModel.getInterestTags().forEachIndexed { i, s ->
                    builder.append(s.tag)
                    if (i != teamBaseInfoViewModel.getInterestTags().size - 1) {
                        builder.append("|")
                    }
                }
            } else {
                teamBaseInfoViewModel.getTeamLiveData().value?.interestTag?.forEachIndexed { i, tag ->
                    builder.append(tag.tag)
                    if (i != teamBaseInfoViewModel.getTeamLiveData().value?.interestTag?.size!! - 1) {
                        builder.append("|")
                    }
                }
            }

            // Both joined lists are URL-encoded into the tag page address; the editable flag is
            // true unless the team value says false, including when there is no team value.
            ServiceLocator
                .route("hisense://common/webview")
                .withParam(
                    "web_view_url",
                    String.format(
                        Locale.CHINA,
                        WebUrls.SUPER_TEAM_TAG_LIST,
                        URLEncoder.encode(stringBuilder.toString(), "UTF-8"),
                        URLEncoder.encode(builder.toString(), "UTF-8"),
                        teamBaseInfoViewModel.getTeamLiveData().value?.interestTagEditable != false
                    )
                )
                .withParam("web_view_title", "天团标签")
                .start(this)
            // Returning true marks the tag click as consumed.
            true
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: TagListUpdateEvent) {
        // The new tags are written to the team value and the view model lists are cleared and
        // refilled; a null list in the event leaves the matching view model list empty.
        teamBaseInfoViewModel.getTeamLiveData().value?.tags = event.tags
        dealWithTagList(event.tags, event.interestTag)
        teamBaseInfoViewModel.getTags().clear()
        teamBaseInfoViewModel.getTeamLiveData().value?.interestTag = event.interestTag
        teamBaseInfoViewModel.getInterestTags().clear()
        teamBaseInfoViewModel.getInterestTags().apply {
            event.interestTag?.let { addAll(it) }
        }
        event.tags?.let {
            teamBaseInfoViewModel.getTags().apply {
                addAll(it)
            }
        }
    }

    companion object {
        /**
         * The team is passed under the "teamInfo" extra; a null team launches the screen with no
         * team data in that extra.
         */
        fun start(context: Context, teamInfo: TeamInfo?) {
            val intent = Intent(context, TeamBaseInfoActivity::class.java)
            intent.putExtra("teamInfo", teamInfo)
            context.startActivity(intent)
        }

        // 是否可以邀请加入
        fun setInviteUserToggle(activity: TeamBaseInfoActivity, value: Boolean) {
            // Within the short interval the call returns early and nothing is applied.
            if (ClickThrottle.isShortInterval()) {
                return
            }
            if (value) {
                activity.tbInviteUser.toggleOn()
            } else {
                activity.tbInviteUser.toggleOff()
            }
        }

        // 是否需要面审
        fun setCanPassToggle(activity: TeamBaseInfoActivity, value: Boolean) {
            if (ClickThrottle.isShortInterval()) {
                return
            }
            if (value) {
                activity.toggleButtonCanPass.toggleOn()
            } else {
                activity.toggleButtonCanPass.toggleOff()
            }
            val bundle = Bundle()
            // The flag is inverted: turning auto-pass on reports "FALSE", turning it off reports
            // "TRUE".
            bundle.putString("is_mianshen", if (value) "FALSE" else "TRUE")
            KanasReporter.reportOperationTaskWithParams("MIANSHEN", bundle)
        }
    }
}
