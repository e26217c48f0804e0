/*
 * Runs the screen for creating a team or editing its profile: avatar, name, introduction, tags,
 * the join toggle and, when editing, the recruit and member group entries. TeamInfoViewModel holds
 * the loaded TeamInfo and the tag list, decides create versus edit mode, and runs the submit. Its
 * LiveData feeds applyTeamInfo, handleSaveResult and handleSaveError. Picked images go either to
 * the open sub-info fragment or to the avatar upload, whose URL and task id submitForm later
 * checks and sends. Tag changes arrive through EventBus and update both the view and the view
 * model's tag list.
 */
package com.kwai.sun.hisense.ui.drabefen.baseinfo.ui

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

import androidx.collection.ArrayMap
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider

import com.selnovel.image.KwaiImageView
import com.didi.drouter.annotation.Router
import com.gyf.immersionbar.ImmersionBar
import com.kwai.hisense.framework.model.event.TagListUpdateEvent
import com.zalmevik.framework.common.model.userinfo.AuthorDrabeFenInfo
import com.zalmevik.framework.common.model.userinfo.TeamInfo
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.tools.hisense.util.SoftInputKeyBoardUtil
import com.zalmevik.framework.common.ui.ui.view.CustomToolBar
import com.kwai.sun.hisense.ui.view.ToggleButton
import com.zalmevik.component.album.base.BaseImageActivity
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.drabefen.detail.component.tagview.TagView
import com.kwai.sun.hisense.ui.drabefen.detail.ui.DrabeFenDetailActivity
import com.kwai.video.ksuploaderkit.KSUploaderKitCommon

import app.network3.ErrorManager

import font.TypefaceUtils

import router.Router2

import stat.StatTracker

import upload.MediaUploader

import user.UserInfoHolder

import util.FastClickUtil
import util.KeyboardUtil

import viewmodel.TeamInfoViewModel

import web.H5Urls

import java.io.File
import java.net.URLEncoder
import java.util.Locale

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Router(scheme = "hisense", host = "social", path = "/create_team")
class TeamBaseInfoActivity : BaseImageActivity() {

    /**
     * Decides where a picked image goes. If the fragment tagged "TeamSubInfoFragment" exists and
     * subInfoType is 1, it uploads the image as a QR code and the avatar stays untouched.
     * Otherwise, if the "TeamSubInfoFragmentMember" fragment exists and subInfoType is 2, that
     * fragment takes it. Only when neither matches is the image used as the avatar.
     */
    override fun onImagePicked(imagePath: String) {
        super.onImagePicked(imagePath)
        // 子信息页打开时，选中的图片交给对应子信息页处理
        var isInfo = false
        supportFragmentManager.findFragmentByTag("TeamSubInfoFragment")?.let {
            val subInfoFragment = it as? TeamSubInfoFragment
            if (subInfoFragment != null && subInfoType == 1) {
                subInfoFragment.uploadQrcode(imagePath)
                isInfo = true
            }
        }
        if (!isInfo) {
            supportFragmentManager.findFragmentByTag("TeamSubInfoFragmentMember")?.let {
                val subInfoFragment = it as? TeamSubInfoFragment
                if (subInfoFragment != null && subInfoType == 2) {
                    subInfoFragment.uploadQrcode(imagePath)
                    isInfo = true
                }
            }
        }
        if (!isInfo) {
            // Shows the local file at once as a preview. The upload below runs separately and only
            // then sets the values that submitForm relies on.
            imageTeamAvatar.bindFile(File(imagePath), 0, 0)
            uploader.upload(imagePath, KSUploaderKitCommon.MediaType.File, object : MediaUploader.UploadCallback {
                override fun onSuccess(uuid: String, taskid: Long, url: String) {
                    // submitForm checks these two fields to decide whether an avatar exists and
                    // what headTaskId to send.
                    imageUrl = url
                    headTaskId = taskid
                }

                override fun onFail(type: Int, errorMsg: String) {
                    ToastUtil.showToast("上传失败，请稍后再试")
                    // Puts the avatar view back to the last server avatar, which is empty in
                    // create mode. imageUrl and headTaskId keep whatever they held before.
                    imageTeamAvatar.bindUrl(normalHeadUrl)
                }
            })
        }
    }

    val toolBar: CustomToolBar by lazy { findViewById<CustomToolBar>(R.id.tool_bar) }
    val svRegisterUserInfo: ScrollView by lazy { findViewById<ScrollView>(R.id.sv_register_user_info) }
    val imageTeamAvatar: KwaiImageView by lazy { findViewById<KwaiImageView>(R.id.image_team_avatar) }
    val editTextTeamName: EditText by lazy { findViewById<EditText>(R.id.edit_text_team_name) }
    val textTeamNameNumber: TextView by lazy { findViewById<TextView>(R.id.text_team_name_number) }
    val textTeamNameNumberTips: TextView by lazy { findViewById<TextView>(R.id.text_team_name_number_tips) }

    val editTextTeamNotice: EditText by lazy { findViewById<EditText>(R.id.edit_text_team_notice) }
    val textTeamNoticeNumber: TextView by lazy { findViewById<TextView>(R.id.text_team_notice_number) }
    val textTeamNoticeNumberTips: TextView by lazy { findViewById<TextView>(R.id.text_team_notice_number_tips) }

    val tvTeamInfoSubmit: TextView by lazy { findViewById<TextView>(R.id.tv_team_info_submit) }

    val clTeamMemberInfo: View by lazy { findViewById<View>(R.id.constraint_team_member_info) }
    val constraintTeamSubInfo: ConstraintLayout by lazy { findViewById<ConstraintLayout>(R.id.constraint_team_sub_info) }
    val imageTeamSubInfoTips: ImageView by lazy { findViewById<ImageView>(R.id.image_team_sub_info_tips) }
    val imageTeamMemberInfoTips: ImageView by lazy { findViewById<ImageView>(R.id.image_team_member_info_tips) }
    val textTeamSubInfoName: TextView by lazy { findViewById<TextView>(R.id.text_team_sub_info_name) }
    val textTeamMemberInfoName: TextView by lazy { findViewById<TextView>(R.id.text_team_member_info_name) }

    val viewInviteUser: View by lazy { findViewById<View>(R.id.view_setting_can_invite) }
    val tbInviteUser: ToggleButton by lazy { findViewById<ToggleButton>(R.id.tb_setting_can_invite) }

    val tagList: TagView by lazy { findViewById<TagView>(R.id.fl_user_tag_list) }

    /**
     * Owns the avatar upload. It is released in onDestroy.
     */
    val uploader = MediaUploader()
    /**
     * Stays 0 until an avatar upload succeeds.
     */
    var headTaskId = 0L
    var imageUrl = ""
    /**
     * Server avatar from the loaded team. setupViews copies it into imageUrl, so in edit mode
     * submitForm's avatar check passes without a new upload.
     */
    var normalHeadUrl = ""
    /**
     * Chooses which sub-info fragment onImagePicked checks: 1 for "TeamSubInfoFragment", 2 for
     * "TeamSubInfoFragmentMember". openSubInfoFragment sets it to 1.
     */
    var subInfoType = 1

    val keyBoardUtil = SoftInputKeyBoardUtil()

    val viewModel: TeamInfoViewModel by lazy {
        ViewModelProvider(this).get(TeamInfoViewModel::class.java)
    }

    override fun getPageName(): String {
        return "CREATE_OBVEREX"
    }

    override fun getPageParam(): Bundle {
        val bundle = Bundle()
        // Tells statistics whether the page is creating or updating a team.
        bundle.putString("status", if (viewModel.isCreateMode()) "create" else "update")
        return bundle
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The view model takes its team data and mode from this intent. The start method in the
        // companion object puts TeamInfo under "teamInfo".
        viewModel.initFromIntent(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_team_base_info)
        // titleBar pads the toolbar below the transparent status bar.
        ImmersionBar.with(this).transparentStatusBar()
            .statusBarDarkFont(true).titleBar(toolBar).init()
        // setupViews runs before bindViewModel, so the text watchers already exist when
        // applyTeamInfo later calls setText. That setText therefore also reaches updateName and
        // updateIntroduction.
        setupViews()
        bindViewModel()
        keyBoardUtil.attach(
            window,
            object : SoftInputKeyBoardUtil.KeyBoardShowListener {
                override fun onShow(keyBoardHeight: Int) {}
                override fun onHide() {
                    // Hiding the keyboard drops the name field's cursor.
                    editTextTeamName.clearFocus()
                }
            }
        )
        // EventBus throws if the same subscriber is registered twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    fun bindViewModel() {
        viewModel.teamInfoLiveData().observe(this) { applyTeamInfo(it) }
        viewModel.saveSuccessLiveData().observe(this) { handleSaveResult(it) }
        viewModel.saveErrorLiveData().observe(this) { handleSaveError(it) }
    }

    @SuppressLint("SetTextI18n", "ClickableViewAccessibility")
    fun setupViews() {
        // isCreateMode decides the title, the button label, the initial toggle state and whether
        // the sub-info entry is shown.
        toolBar.setMidTitle(if (viewModel.isCreateMode()) "创建天团" else "修改资料")
        tvTeamInfoSubmit.text = if (viewModel.isCreateMode()) "立即创建" else "保存"

        if (viewModel.isCreateMode()) {
            tbInviteUser.setToggleOn()
        }

        toolBar.setNavLeftClickListener { finish() }
        svRegisterUserInfo.setOnTouchListener { view, _ ->
            editTextTeamName.clearFocus()
            KeyboardUtil.hideKeyboard(view)
            // Returning false leaves the touch unconsumed, so the ScrollView still scrolls.
            false
        }
        imageTeamAvatar.setOnClickListener {
            if (FastClickUtil.isFastClick()) return@setOnClickListener
            showImageChooser()
        }

        // Binds an empty tag list so the tag view and its click listener exist before any TeamInfo
        // arrives.
        refreshTagList(ArrayList())

        val colorTheme = ContextCompat.getColor(this, R.color.hs_main_theme)
        val colorGrey = ContextCompat.getColor(this, R.color.hs_text_hint)
        editTextTeamName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                viewModel.updateName(s.toString())
                // Shows the current length next to the limit text. For example, "abc" shows "3/",
                // in theme colour, while an empty field shows "0/" in grey.
                textTeamNameNumber.text = "${s.length}/"
                if (s.isNotEmpty()) {
                    textTeamNameNumber.setTextColor(colorTheme)
                } else {
                    textTeamNameNumber.setTextColor(colorGrey)
                }
                refreshSubmitButton()
            }

            override fun afterTextChanged(s: Editable) {}
        })
        editTextTeamNotice.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                viewModel.updateIntroduction(s.toString())
                textTeamNoticeNumber.text = "${s.length}/"
                if (s.isNotEmpty()) {
                    textTeamNoticeNumber.setTextColor(colorTheme)
                } else {
                    textTeamNoticeNumber.setTextColor(colorGrey)
                }
                refreshSubmitButton()
            }

            override fun afterTextChanged(s: Editable) {}
        })

        textTeamNameNumber.typeface = TypefaceUtils.getTypeface()
        textTeamNameNumberTips.typeface = TypefaceUtils.getTypeface()
        textTeamNoticeNumber.typeface = TypefaceUtils.getTypeface()
        textTeamNoticeNumberTips.typeface = TypefaceUtils.getTypeface()
        tbInviteUser.setOnToggleChanged { on ->
            if (FastClickUtil.isFastClick()) return@setOnToggleChanged
            if (on) {
                tbInviteUser.setToggleOn()
            } else {
                tbInviteUser.setToggleOff()
            }
        }

        // The recruit and member group entry appears only when editing an existing team.
        if (!viewModel.isCreateMode()) {
            constraintTeamSubInfo.visibility = View.VISIBLE
        }
        constraintTeamSubInfo.setOnClickListener {
            if (FastClickUtil.isFastClick()) return@setOnClickListener
            openSubInfoFragment()
        }

        tvTeamInfoSubmit.setOnClickListener {
            submitForm()
        }

        val url = viewModel.avatarUrl()
        // In edit mode the existing avatar becomes both the fallback for a failed upload and the
        // URL that counts as "avatar present".
        if (!TextUtils.isEmpty(url)) {
            normalHeadUrl = url
            imageUrl = normalHeadUrl
            imageTeamAvatar.bindUrl(imageUrl)
        }
        refreshSubmitButton()
    }

    fun refreshSubmitButton() {
        if (editTextTeamName.text != null && editTextTeamName.text.isNotEmpty()
        ) {
            tvTeamInfoSubmit.setEnabled(true)
        } else {
            tvTeamInfoSubmit.setEnabled(true)
        }
    }

    /**
     * The click listener captures tagListData from this call, so every refresh re-binds it. A null
     * list is treated as empty.
     */
    fun refreshTagList(tagList: List<String>?) {
        val tagListData = tagList ?: ArrayList()
        this.tagList.setTagList(tagListData, true)
        this.tagList.setOnTagClickListener { _, _, _ ->
            if (FastClickUtil.isFastClickSlow()) return@setOnTagClickListener
            // Joins the tags with "|". For example, ["a","b","c"] becomes "a|b|c", which is
            // URL-encoded and put into the tag-list page format string.
            val url = StringBuilder()
            tagListData.forEachIndexed { index, s ->
                url.append(s)
                if (index != tagListData.size - 1) {
                    url.append("|")
                }
            }
            Router2.build("hisense://common/webview")
                .param(
                    "web_view_url",
                    String.format(
                        Locale.CHINA,
                        H5Urls.SUPER_TEAM_TAG_LIST,
                        URLEncoder.encode(url.toString(), "UTF-8")
                    )
                ).param("web_view_title", "天团标签").start(this)
        }
    }

    fun openSubInfoFragment() {
        // Sets this before adding the fragment, so that an image picked while the fragment is open
        // goes to its QR upload.
        subInfoType = 1
        val tag = "TeamSubInfoFragment"
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.st_slide_right_in, 0)
            .add(
                R.id.frame_team_sub_info_container,
                TeamSubInfoFragment.newInstance(1),
                tag
            )
            .commit()
    }

    fun submitForm() {
        if (viewModel.isCreateMode()) {
            StatTracker.trackCreateTeam()
        }
        val teamName = editTextTeamName.text.toString().trim()
        val teamIntroduction = editTextTeamNotice.text.toString().trim()
        // An avatar counts as present if there is a URL or a successful upload task. Picking
        // nothing in create mode leaves "" and 0, so the submit stops here.
        if (TextUtils.isEmpty(imageUrl) && headTaskId == 0L) {
            ToastUtil.showToast("请上传天团头像")
            return
        }
        // The name is trimmed first, so a name of only spaces is rejected.
        if (TextUtils.isEmpty(teamName)) {
            ToastUtil.showToast("请填写天团名称")
            return
        }

        val mapInfo = ArrayMap<String, Any?>()
        if (!TextUtils.isEmpty(imageUrl)) {
            // headTaskId is sent whenever a URL exists. In edit mode with no new upload, that
            // means the value 0.
            mapInfo["headTaskId"] = headTaskId
        }
        if (!TextUtils.isEmpty(teamName)) {
            mapInfo["name"] = teamName
        }
        // introduction, enableApply and tags are always added. The map is therefore never empty
        // when it leaves here.
        mapInfo["introduction"] = teamIntroduction
        mapInfo["enableApply"] = tbInviteUser.isToggleOn()
        val oldInfo = viewModel.teamInfoLiveData().value
        if (!viewModel.isCreateMode() && oldInfo != null) {
            // 编辑态回填原有信息
            mapInfo["bandId"] = oldInfo.id
            mapInfo["recruitGroupName"] = oldInfo.recruitGroupName
            mapInfo["recruitGroupType"] = oldInfo.recruitGroupType
            mapInfo["recruitQqNum"] = oldInfo.recruitQqNum
            mapInfo["qrcodeTaskId"] = oldInfo.qrcodeTaskId
            mapInfo["memberGroupName"] = oldInfo.memberGroupName ?: ""
            mapInfo["memberGroupType"] = oldInfo.memberGroupType
            mapInfo["memberQqNum"] = oldInfo.memberQqNum ?: ""
            mapInfo["memberQrcodeTaskId"] = oldInfo.memberQrcodeTaskId
            mapInfo["enableGroupNotify"] = oldInfo.enableGroupNotify
        }
        // Tags come from the view model's list, which onEventMainThread keeps in step with tag
        // edits.
        mapInfo["tags"] = viewModel.tags()
        submitTeamInfo(mapInfo)
    }

    fun submitTeamInfo(mapInfo: Map<String, Any?>) {
        // An empty map closes the page without a request.
        if (mapInfo.isEmpty()) {
            finish()
            return
        }
        // The progress dialog stays up until handleSaveResult or handleSaveError dismisses it.
        showProgressDialog(false)
        viewModel.updateAvatar(imageUrl)
        viewModel.submit(viewModel.isCreateMode(), mapInfo)
    }

    private fun handleSaveResult(drabeFenInfo: AuthorDrabeFenInfo) {
        dismissProgressDialog()
        if (viewModel.isCreateMode()) {
            ToastUtil.showToast("创建成功")
            val authorInfo = UserInfoHolder.currentAuthorInfo()
            // After a create, the new team info is attached to the current author if one is held,
            // before the detail page opens with its bandId.
            authorInfo?.drabeFenInfo = drabeFenInfo
            DrabeFenDetailActivity.launch(
                this,
                drabeFenInfo.bandId
            )
        } else {
            ToastUtil.showToast("修改成功")
        }
        // Closes the page after either a create or an edit succeeds.
        finish()
    }

    private fun handleSaveError(throwable: Throwable) {
        dismissProgressDialog()
        // Only the dialog is dismissed here, so the page stays open with its entered values for
        // another attempt.
        ErrorManager.handleError(throwable)
    }

    /**
     * 把 TeamInfo 展示到页面：标签 / 名称 / 简介；编辑态下还有加入设置和
     * 子信息（招募群 / 成员群）。
     */
    private fun applyTeamInfo(teamInfo: TeamInfo?) {
        // Runs even for a null TeamInfo, resetting the tag view to empty.
        refreshTagList(teamInfo?.tags)
        teamInfo?.let {
            if (!TextUtils.isEmpty(it.name)) {
                // Empty values are skipped, so text typed before the data arrived is not cleared.
                editTextTeamName.setText(it.name)
            }
            if (!TextUtils.isEmpty(it.introduction)) {
                editTextTeamNotice.setText(it.introduction)
            }
            if (!viewModel.isCreateMode()) {
                viewInviteUser.visibility = View.VISIBLE
                if (it.enableApply) {
                    tbInviteUser.setToggleOn()
                } else {
                    tbInviteUser.setToggleOff()
                }
                // Group type 1 shows the WeChat icon and 2 shows the QQ icon, each with the group
                // name. Any other type shows the placeholder icon and a prompt to set up the
                // group.
                if (it.recruitGroupType == 1) {
                    imageTeamSubInfoTips.setImageResource(R.drawable.st_icon_share_wechat_70)
                    textTeamSubInfoName.text = it.recruitGroupName
                } else if (it.recruitGroupType == 2) {
                    imageTeamSubInfoTips.setImageResource(R.drawable.st_icon_share_qq_70)
                    textTeamSubInfoName.text = it.recruitGroupName
                } else {
                    imageTeamSubInfoTips.setImageResource(R.drawable.st_icon_team_sub_info_group_tips)
                    textTeamSubInfoName.text = "设置招募群"
                }

                if (it.memberGroupType == 1) {
                    imageTeamMemberInfoTips.setImageResource(R.drawable.st_icon_share_wechat_70)
                    textTeamMemberInfoName.text = it.memberGroupName
                } else if (it.memberGroupType == 2) {
                    imageTeamMemberInfoTips.setImageResource(R.drawable.st_icon_share_qq_70)
                    textTeamMemberInfoName.text = it.memberGroupName
                } else {
                    imageTeamMemberInfoTips.setImageResource(R.drawable.st_icon_team_sub_info_group_tips)
                    textTeamMemberInfoName.text = "设置团员群"
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the uploader and the keyboard listener, and removes the EventBus subscription
        // added in onCreate.
        uploader.release()
        keyBoardUtil.detach()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: TagListUpdateEvent) {
        // Setting tags on the current LiveData value does not notify observers, so applyTeamInfo
        // does not run again. The tag view is refreshed directly instead.
        viewModel.teamInfoLiveData().value?.tags = event.tags
        refreshTagList(event.tags)
        // The view model's list is emptied and refilled rather than replaced, so submitForm reads
        // the new tags. A null event list leaves it empty.
        viewModel.tags().clear()
        event.tags?.let { viewModel.tags().addAll(it) }
    }

    companion object {
        fun start(context: Context, teamInfo: TeamInfo?) {
            val intent = Intent(context, TeamBaseInfoActivity::class.java)
            // The view model reads this extra in initData through initFromIntent.
            intent.putExtra("teamInfo", teamInfo)
            context.startActivity(intent)
        }
    }
}
