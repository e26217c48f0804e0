/*
 * Shows the detail page of one chat group: a header with avatar, name and band or campus info,
 * plus hosted member and setting fragments. The group id and type come from the launching intent
 * and are read into a GroupSettingsViewModel in initData, and onCreate closes the page when no
 * group id is present. Each onResume asks the view model for group info, and the LiveData observer
 * redraws the header whenever a value arrives. A QuitChatGroupEvent for the same group id, posted
 * on EventBus, closes the page.
 */
package com.kwai.hisense.features.social.im.module.group.detail.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.selnovel.image.KwaiImageView
import com.didi.drouter.annotation.Router
import com.gyf.immersionbar.ImmersionBar
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.ui.ui.view.CustomToolBar
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.hisense.features.social.im.event.QuitChatGroupEvent
import com.kwai.hisense.features.social.im.module.group.setting.ui.ChatGroupSettingFragment
import com.kwai.sun.hisense.R
import groupchat.viewmodel.GroupSettingsViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import sellaria.DrabeFenNavigator
import app.ui.util.dpToPxRoundedInt
import app.ui.util.setGradientBackgroundRadius
import service.ServiceLocator

@Router(
    scheme = "hisense",
    host = "social",
    path = "/im/chat_group_detail",
)
class TeamChatGroupActivity : BaseActivity() {

    /**
     * The views are looked up lazily on first access, so none of them may be touched before
     * setContentView runs in onCreate.
     */
    val toolbar by lazy { findViewById<CustomToolBar>(R.id.tool_bar) }
    val mViewError by lazy { findViewById<View>(R.id.v_error) }
    val mViewTeamHead by lazy { findViewById<View>(R.id.iv_team_head_mask) }
    val mIvTeamInfo by lazy { findViewById<KwaiImageView>(R.id.iv_team_head) }
    val mTvTeamName by lazy { findViewById<TextView>(R.id.tv_team_name) }
    val mTvTeamNumber by lazy { findViewById<TextView>(R.id.tv_team_number) }
    val mLayoutTeam by lazy { findViewById<View>(R.id.layout_my_team) }
    val mTvTeamLevel by lazy { findViewById<TextView>(R.id.text_my_team_level) }
    val mTvTeamBg by lazy { findViewById<View>(R.id.view_my_team_background) }
    val mIvTeamLevel by lazy { findViewById<KwaiImageView>(R.id.image_my_team_level) }
    val imageOfficialTag by lazy { findViewById<ImageView>(R.id.view_conversation_tag) }
    val imageArrow by lazy { findViewById<ImageView>(R.id.image_arrow) }

    /**
     * Once the activity is finishing or destroyed, this yields null and keeps that value, so every
     * later use goes through a null-safe call.
     */
    val mTeamChatGroupViewModel: GroupSettingsViewModel? by lazy {
        if (isFinishing || isDestroyed) {
            return@lazy null
        }
        val factory = null
        if (factory == null) {
            ViewModelProvider(this).get(GroupSettingsViewModel::class.java)
        } else {
            ViewModelProvider(this, factory).get(GroupSettingsViewModel::class.java)
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)

        // The group id check in onCreate depends on this call having stored the intent extras
        // before it.
        mTeamChatGroupViewModel?.readIntentExtras(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.im_activity_team_chat_group)

        initView()

        initObserver()

        // A null view model or a missing group id closes the page before it registers with
        // EventBus, so onDestroy finds nothing to unregister.
        if (mTeamChatGroupViewModel?.groupId.isNullOrEmpty()) {
            finish()
            return
        }

        // The guard avoids a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveCloseEvent(event: QuitChatGroupEvent) {
        val targetId = event.targetId
        // Quit events for other groups are ignored, and TextUtils.equals also counts two nulls as
        // equal.
        if (TextUtils.equals(targetId, mTeamChatGroupViewModel?.groupId)) {
            finish()
        }
    }

    override fun onResume() {
        super.onResume()

        // Fetching here rather than in onCreate refreshes the data every time the page comes back
        // to the foreground, and the observer then redraws the header.
        mTeamChatGroupViewModel?.requestGroupInfo()
    }

    fun initView() {
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(true)
            .statusBarView(R.id.view_status_bar)
            .init()

        toolbar.setNavLeftClickListener {
            finish()
        }
        toolbar.setMidTitle("群信息")

        replaceComponentFragment(
            R.id.container_member,
            ChatGroupMembersFragment.newInstance(),
            "ChatGroupMembersFragment"
        )
        replaceComponentFragment(
            R.id.container_setting,
            ChatGroupSettingFragment.createInstance(),
            "ChatGroupSettingFragment"
        )

        // A band id takes precedence over a school id. For example, with bandId "" and schoolId 12
        // the campus route opens with extra_id "12", and when neither id is set the click does
        // nothing.
        mViewTeamHead.clickWithTrigger {
            val bindId = mTeamChatGroupViewModel?.groupInfoLiveData?.value?.relatedBindInfo?.bandId
            val schoolId = mTeamChatGroupViewModel?.groupInfoLiveData?.value?.relatedBindInfo?.schoolId
                ?: 0L

            if (!bindId.isNullOrEmpty()) {
                ServiceLocator.route(DrabeFenNavigator.getDetailSchemeUrl())
                    .param("extra_id", bindId)
                    .start(this)
            } else if (schoolId > 0) {
                ServiceLocator.route("hisense://social/campus_detail").param("extra_is_scroll_feed", "0")
                    .param("extra_id", schoolId.toString()).start(this)
            }

        }

        // Only these two group types show the official tag and hide the arrow. The type is read
        // once, while the view is being set up.
        val groupType = mTeamChatGroupViewModel?.groupType
        if (groupType == "mengxin" || groupType == "kuaishou") {
            imageOfficialTag.visibility = View.VISIBLE
            imageArrow.visibility = View.GONE
        }
    }

    @SuppressLint("SetTextI18n")
    fun initObserver() {
        // A null value shows the error view and leaves the earlier header content in place.
        mTeamChatGroupViewModel?.groupInfoLiveData?.observe(this) { groupInfo ->
            if (groupInfo == null) {
                mViewError.visibility = View.VISIBLE
                return@observe
            } else {
                mViewError.visibility = View.GONE
            }

            mIvTeamInfo.bindUrl(groupInfo.groupHeadUrl)
            mTvTeamName.text = groupInfo.name

            val relateBindId = groupInfo.relatedBindInfo?.bandId

            // A non-empty band id switches the page to band mode, with its own title, a visible
            // group show id and the level badge.
            if (relateBindId != null && relateBindId.isNotEmpty()) {
                toolbar.setMidTitle("天团群信息")

                mTvTeamNumber.visibility = View.VISIBLE
                mTvTeamNumber.text = "天团ID：${groupInfo.groupShowId}"

                mLayoutTeam.visibility = View.VISIBLE
                groupInfo.relatedBindInfo?.apply {
                    mIvTeamLevel.bindUrl(this.levelInfo?.levelIcon)
                    // Color.parseColor throws on a malformed string, including "#null" when
                    // levelInfo is missing. If the text color fails after the background succeeds,
                    // the background keeps its new color.
                    try {
                        mTvTeamBg.setGradientBackgroundRadius(
                            30.dpToPxRoundedInt(),
                            Color.parseColor("#${this.levelInfo?.levelBackColor}"),
                            Color.parseColor("#${this.levelInfo?.levelBackColor}")
                        )
                        mTvTeamLevel.setTextColor(Color.parseColor("#${this.levelInfo?.levelColor}"))
                    } catch (e: Exception) {
                        // Malformed or missing colors keep the default styling
                    }
                    mTvTeamLevel.text = "Lv.${this.levelInfo?.level}"
                }
            } else {
                // The campus title applies only when there is no band id and the school id is
                // positive, so a missing school id counts as 0.
                val isCampusGroup = (groupInfo.relatedBindInfo?.schoolId ?: 0L) > 0
                if (isCampusGroup) {
                    toolbar.setMidTitle("校友群信息")
                }
            }
        }
    }

    /**
     * The page parameters reuse the same keys that launch writes into the intent.
     */
    override fun getPageParam(): Bundle {
        return Bundle().apply {
            putString("group_id", mTeamChatGroupViewModel?.groupId)
            putString("group_type", mTeamChatGroupViewModel?.groupType)
        }
    }

    override fun getPageName(): String {
        return "GROUP_DETAIL"
    }

    companion object {
        /**
         * @param targetId   群ID
         * @param groupType  群类型
         * @param isMute     是否禁言
         */
        fun launch(
            context: Context,
            targetId: String,
            groupType: String?,
            isMute: Boolean
        ) {
            val intent = Intent(context, TeamChatGroupActivity::class.java)
            intent.putExtra("group_id", targetId)
            // A null type is stored as an empty string, so the official-tag check sees "" and not
            // null.
            intent.putExtra("group_type", groupType ?: "")
            intent.putExtra("is_mute", isMute)
            context.startActivity(intent)
        }
    }
}
