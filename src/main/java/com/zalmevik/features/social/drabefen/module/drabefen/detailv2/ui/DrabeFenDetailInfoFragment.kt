/*
 * Shows a team's announcement, level progress and group-chat entrance, using two LiveData streams
 * from a ViewModel shared with the host activity. onViewCreated applies a font, wires click
 * handlers and then observes the notice and team-info streams. Each emission restyles the cards
 * from server-supplied hex colors and shows or hides parts of them. Clicks go back out: the
 * announcement arrow writes a flag to the ViewModel, the edit icon opens the base-info activity
 * for captains, the level card opens an H5 task page and the chat card hands the group id to the
 * chat service. Every view is resolved on each access through requireView, so all of this must run
 * while the fragment's view exists.
 */
package com.zalmevik.features.social.drabefen.module.drabefen.detailv2.ui

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ScaleDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.selnovel.image.KwaiImageView
import com.zalmevik.features.social.drabefen.module.drabefen.baseinfo.ui.TeamBaseInfoActivity
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import java.net.URLEncoder
import java.util.Locale
import app.analytics.KanasReporter
import app.audio.buffer.ShareParams
import app.font2.FontManager
import app.image.ImageLoader
import app.obverex.ObveRexTracker
import app.ui.constants.WebUrls
import app.ui.util.dpToPxRoundedInt
import app.ui.util.setGradientBackground
import app.ui.util.setSolidBackground
import app.util6.ClickThrottle
import chatui.ChatFacade
import app.ui.util.dpToPxRoundedFloat
import com.zalmevik.features.social.drabefen.module.drabefen.detail.viewmodel.DrabeFenDetailViewModel
import calrozo.DrabeFenNoticeUiState
import service.ServiceLocator

/**
 * 超级战队详情信息 Fragment
 */
class DrabeFenDetailInfoFragment : BaseFragment() {

    /**
     * Views are looked up with requireView() on each access. They must not be touched before onCreateView
     * returns a view, or requireView throws.
     */
    private val announcementCard: View get() = requireView().findViewById(com.kwai.sun.hisense.R.id.card_announcement)
    private val levelCard: View get() = requireView().findViewById(com.kwai.sun.hisense.R.id.card_level_info)
    private val teamChatCard: View get() = requireView().findViewById(com.kwai.sun.hisense.R.id.card_team_chat)

    private val levelIcon: KwaiImageView get() = requireView().findViewById(com.kwai.sun.hisense.R.id.iv_level_icon)
    private val ivAnnouncementIcon: ImageView get() = requireView().findViewById(com.kwai.sun.hisense.R.id.iv_announcement_icon)
    private val ivAnnouncementExpand: ImageView get() = requireView().findViewById(com.kwai.sun.hisense.R.id.iv_announcement_expand)

    private val ivMember1: KwaiImageView get() = requireView().findViewById(com.kwai.sun.hisense.R.id.iv_member_1)
    private val ivMember2: KwaiImageView get() = requireView().findViewById(com.kwai.sun.hisense.R.id.iv_member_2)
    private val ivMember3: KwaiImageView get() = requireView().findViewById(com.kwai.sun.hisense.R.id.iv_member_3)

    private val levelProgress: ProgressBar get() = requireView().findViewById(com.kwai.sun.hisense.R.id.progress_level)
    private val tvLevel: TextView get() = requireView().findViewById(com.kwai.sun.hisense.R.id.tv_level)
    private val tvScore: TextView get() = requireView().findViewById(com.kwai.sun.hisense.R.id.tv_score)
    private val tvScoreFull: TextView get() = requireView().findViewById(com.kwai.sun.hisense.R.id.tv_score_full)
    private val tvUpgradeTip: TextView get() = requireView().findViewById(com.kwai.sun.hisense.R.id.tv_upgrade_tip)
    private val tvViewBenefits: TextView get() = requireView().findViewById(com.kwai.sun.hisense.R.id.tv_view_benefits)

    private val tvTeamChatTitle: TextView get() = requireView().findViewById(com.kwai.sun.hisense.R.id.tv_team_chat_title)
    private val tvTeamChatSubtitle: TextView get() = requireView().findViewById(com.kwai.sun.hisense.R.id.tv_team_chat_subtitle)
    private val llMemberAvatars: LinearLayout get() = requireView().findViewById(com.kwai.sun.hisense.R.id.ll_member_avatars)
    private val tvAnnouncementTitle: TextView get() = requireView().findViewById(com.kwai.sun.hisense.R.id.tv_announcement_title)
    private val tvAnnouncementUpdateTag: TextView get() = requireView().findViewById(com.kwai.sun.hisense.R.id.tv_announcement_update_tag)
    private val tvAnnouncementContent: TextView get() = requireView().findViewById(com.kwai.sun.hisense.R.id.tv_announcement_content)
    private val ivEditNotice: ImageView get() = requireView().findViewById(com.kwai.sun.hisense.R.id.image_edit_notice)

    // 与宿主 Activity 共享的 ViewModel
    private val viewModel: DrabeFenDetailViewModel by lazy {
        // The provider is built lazily on first access, which must come after the fragment is
        // attached or requireActivity throws. Because it is scoped to the activity, every fragment
        // of that activity gets the same instance and the same LiveData values.
        ViewModelProvider(requireActivity()).get(DrabeFenDetailViewModel::class.java)
    }

    // 打开战队基础信息页，仅队长和副队长可访问
    private fun openTeamBaseInfo() {
        // With no team info loaded yet, the tap is ignored. It is also ignored, with no feedback,
        // for a member who is neither captain nor vice-captain.
        val teamInfoData = viewModel.teamInfoLiveData.value ?: return
        if (teamInfoData.selfInfo.captain || teamInfoData.selfInfo.viceCaptain) {
            TeamBaseInfoActivity.start(
                requireActivity(),
                teamInfoData.convertToTeamInfo(),
            )
        }
    }

    private fun initView() {
        // Only the level label gets this typeface here; the score labels keep whatever the layout
        // gives them.
        tvLevel.typeface = FontManager.getOswaldRegular()
    }

    private fun bindClickListeners() {
        // This listener lasts only until the team-info observer sees a member with group info.
        // That observer replaces it with GroupEntranceClickListener, which does the same steps.
        teamChatCard.setOnClickListener { v -> onEntranceClick(v) }
        // The edit icon leads to the same captain-only base-info page, and its visibility follows
        // the notice state's canEdit.
        ivEditNotice.setOnClickListener { v -> onUpgradeClick(v) }
        // Uses the framework's clickWithTrigger wrapper instead of the ClickThrottle check used by
        // the other handlers.
        ivAnnouncementExpand.clickWithTrigger { v -> onAnnouncementExpandClick(v) }
    }

    /**
     * 进入群组
     */
    private fun onEntranceClick(v: View) {
        // A second tap within ClickThrottle's short interval returns before any reporting or chat
        // call.
        if (ClickThrottle.isShortInterval()) {
            return
        }
        val selfTeamInfo = viewModel.teamInfoLiveData.value
        // A null team info or a null group id does nothing: no event is reported and no chat call
        // is made.
        selfTeamInfo?.imGroupId?.let { groupId ->
            val bundle = Bundle()
            bundle.putString("group_id", groupId)
            // The event is reported before the chat call, so it is sent even if the later call
            // throws.
            KanasReporter.reportOperationTaskWithParams("TUAN_GROUP_ENTRANCE_BUTTON", bundle)

            // Only the target id varies. Group type, scene code 4 and from "0" are constants.
            val shareParams = ShareParams.Builder()
                .targetId(groupId)
                .groupType("obverex")
                .sceneCode(4)
                .from("0")
                .build()
            ServiceLocator.get(ChatFacade::class.java).registerListener(requireActivity(), shareParams)
        }
    }

    /**
     * 编辑公告按钮点击事件
     */
    private fun onUpgradeClick(v: View) {
        openTeamBaseInfo()
    }

    /**
     * 公告展开按钮点击事件
     */
    private fun onAnnouncementExpandClick(v: ImageView) {
        val currentState = viewModel.notice.value ?: return
        // This handler touches no view. It writes the inverse of the current expanded flag into
        // the ViewModel, and the content, maxLines and arrow change only when notice emits a new
        // state. With no state yet, the tap is ignored.
        viewModel.noticeLoading = !currentState.expanded
    }

    private fun observeData() {
        // Bound to viewLifecycleOwner, so the observer is active only while the view exists and is
        // removed when the view is destroyed. When it becomes active, it receives the latest state
        // at once.
        viewModel.notice.observe(
            viewLifecycleOwner,
            Observer { state ->
                state ?: return@Observer

                tvAnnouncementContent.text = state.content

                // Only toggleable notices collapse: collapsed shows one line and expanded is
                // unlimited. A non-toggleable notice always shows in full. Either way the text is
                // hidden when it is null or blank.
                if (state.canToggle) {
                    tvAnnouncementContent.maxLines =
                        if (state.expanded) Int.MAX_VALUE else 1
                    tvAnnouncementContent.isVisible = !state.content.isNullOrBlank()
                } else {
                    tvAnnouncementContent.maxLines = Int.MAX_VALUE
                    tvAnnouncementContent.isVisible = !state.content.isNullOrBlank()
                }

                tvAnnouncementUpdateTag.isVisible = state.showUpdateTag
                // Example: updateTagColor "FF5500" becomes "#FF5500", giving text color 0xFFFF5500
                // and background 0x1EFF5500, since 0.12 × 255 = 30.6 truncates to 30 (0x1E). A
                // malformed color throws from parseColor, and the catch leaves the tag's previous
                // colors in place.
                if (state.showUpdateTag && !state.updateTagColor.isNullOrEmpty()) {
                    try {
                        val tagColor =
                            android.graphics.Color.parseColor(normalizeHexColor(state.updateTagColor))
                        tvAnnouncementUpdateTag.setTextColor(tagColor)
                        // 设置 tag 背景色（tagColor 的 12% 不透明度）
                        tvAnnouncementUpdateTag.setSolidBackground(
                            4.dpToPxRoundedInt(),
                            toColorWithAlpha(normalizeHexColor(state.updateTagColor), 0.12f)
                        )
                    } catch (e: Exception) {
                        // 解析失败，使用默认颜色
                    }
                }

                // 在文本布局完成后检测是否需要显示展开按钮
                if (state.canToggle) {
                    // Line count and ellipsis are known only after layout, so the check is posted
                    // to the TextView's queue. The runnable uses the state captured here, not any
                    // later emission.
                    tvAnnouncementContent.post(LevelTextTruncationRunnable(this@DrabeFenDetailInfoFragment, state))
                } else {
                    // Non-toggleable notices never show the arrow, whatever their length.
                    ivAnnouncementExpand.isVisible = false
                }

                // The edit icon is hidden whenever canEdit is false, so non-editors never reach
                // onUpgradeClick through it.
                ivEditNotice.isVisible = state.canEdit
            }
        )

        // Each emission restyles all three cards. A null team info takes both else branches and
        // hides the level, announcement and chat cards.
        viewModel.teamInfoLiveData.observe(
            viewLifecycleOwner,
            Observer { teamInfoCenter ->
                // 处理 teamLevelLayout
                val teamLevelInfo = teamInfoCenter?.levelInfo
                if (teamLevelInfo != null) {
                    // 解析颜色
                    val levelColor = normalizeHexColor(teamLevelInfo.levelColor)
                    // Both colors are kept as normalized strings because toColorWithAlpha and
                    // parseColor each take the "#" form.
                    val levelBgColor = normalizeHexColor(teamLevelInfo.levelBackColor)

                    // 生成20%不透明度的边框颜色
                    val borderColor18 = toColorWithAlpha(levelColor, 0.2f)

                    // 设置 announcementLayout 背景、圆角和边框
                    announcementCard.setGradientBackground(
                        radius = 12.dpToPxRoundedInt(),
                        startColor = android.graphics.Color.parseColor(levelBgColor),
                        endColor = 0,
                        strokeWidth = 0.5.dpToPxRoundedInt(),
                        strokeColor = borderColor18,
                        angle = 270
                    )

                    // 设置 ivAnnouncementIcon 的色值
                    DrawableCompat.setTint(
                        ivAnnouncementIcon.drawable,
                        android.graphics.Color.parseColor(levelColor)
                    )

                    // 设置 progress_level 的最大值
                    try {
                        val targetProgress = teamLevelInfo.requiredPoints
                        // Max is set before progress because ProgressBar clamps progress to the
                        // current max.
                        levelProgress.max = targetProgress.toInt()
                    } catch (e: Exception) {

                    }

                    // 两层背景：第 1 层透明，第 2 层使用进度色
                    val bgShape = GradientDrawable(
                        GradientDrawable.Orientation.LEFT_RIGHT,
                        intArrayOf(
                            android.graphics.Color.TRANSPARENT,
                            android.graphics.Color.TRANSPARENT
                        )
                    ).apply {
                        cornerRadius = 6f.dpToPxRoundedFloat()
                    }

                    // Both gradient stops are the level color, so the bar is a solid fill.
                    val progressShape = GradientDrawable(
                        GradientDrawable.Orientation.LEFT_RIGHT,
                        intArrayOf(
                            android.graphics.Color.parseColor(levelColor),
                            android.graphics.Color.parseColor(levelColor)
                        )
                    ).apply {
                        cornerRadius = 20f.dpToPxRoundedFloat()
                    }

                    // ScaleDrawable draws a width in proportion to its level (0–10000), anchored
                    // at the start edge; scaleHeight -1 keeps the full height. ProgressBar sets
                    // that level from progress/max, so 320 of 500 gives level 6400.
                    val scaledProgress =
                        ScaleDrawable(progressShape, Gravity.START, 1f, -1f)

                    val layerDrawable =
                        LayerDrawable(arrayOf(bgShape, scaledProgress)).apply {
                            // These ids let ProgressBar find the layers: it drives the level of
                            // the android.R.id.progress layer and leaves the background layer
                            // alone.
                            setId(0, android.R.id.background)
                            setId(1, android.R.id.progress)
                        }

                    // A new drawable is built on every emission and replaces the previous one.
                    levelProgress.progressDrawable = layerDrawable

                    // Progress is written only once at least 1% of the requirement is reached.
                    // With requiredPoints 500 the threshold is 5, so 3 points leaves the bar at
                    // its previous value.
                    if (teamLevelInfo.accumulatedPoints >= teamLevelInfo.requiredPoints * 0.01) {
                        try {
                            levelProgress.progress = teamLevelInfo.accumulatedPoints.toInt()
                        } catch (e: Exception) {

                        }
                    }

                    // 设置等级标题
                    tvLevel.text = "Lv.${teamLevelInfo.level}"
                    // 设置等级标题颜色
                    tvLevel.setTextColor(android.graphics.Color.parseColor(normalizeHexColor(teamLevelInfo.levelTextColor)))

                    tvScore.setTextColor(android.graphics.Color.parseColor(normalizeHexColor(teamLevelInfo.levelTextColor)))

                    val leftPoints = teamLevelInfo.requiredPoints - teamLevelInfo.accumulatedPoints
                    // leftPoints = required − accumulated. For example, 500 and 320 give
                    // "还差180积分可升级", while 500 with 500 or more gives "已满级". The labels then read
                    // "积分 320" and "/500".
                    tvUpgradeTip.text = if (leftPoints <= 0) "已满级" else "还差${leftPoints}积分可升级"
                    tvScore.text = "积分 ${teamLevelInfo.accumulatedPoints}"
                    tvScoreFull.text = "/${teamLevelInfo.requiredPoints}"

                    // 加载等级图标
                    levelIcon.bindUrl(teamLevelInfo.levelIcon)

                    // 设置 levelCard 背景色、圆角和边框，边框使用20%不透明度
                    val levelBgColor100 = android.graphics.Color.parseColor(levelBgColor)
                    // Both stops use the same color, so the level card is a solid fill with the
                    // 20% border.
                    levelCard.setGradientBackground(
                        radius = 12.dpToPxRoundedInt(),
                        startColor = levelBgColor100,
                        endColor = levelBgColor100,
                        strokeWidth = 0.5.dpToPxRoundedInt(),
                        strokeColor = borderColor18,
                        angle = 0
                    )

                    // 处理 levelLayout 的点击事件
                    // 点击跳转到h5的积分任务界面
                    levelCard.setOnClickListener(
                        AnnouncementExpandClickListener(this@DrabeFenDetailInfoFragment)
                    )

                } else {
                    // Hiding is one-way in this observer: a later emission with level info
                    // restyles these cards but does not set them visible again.
                    levelCard.isGone = true
                    announcementCard.isGone = true
                }

                // 处理 groupLayout
                val isMember = teamInfoCenter?.selfInfo?.member == true
                val imGroupInfo = teamInfoCenter?.imGroupInfo
                // Both conditions are needed. A null imGroupInfo hides the card even for members.
                if (isMember && imGroupInfo != null) {

                    // 设置 teamChatCard 背景色（66F4F4FC）
                    teamChatCard.setGradientBackground(
                        radius = 12.dpToPxRoundedInt(),
                        startColor = android.graphics.Color.parseColor("#66F4F4FC"),
                        endColor = android.graphics.Color.parseColor("#66F4F4FC"),
                        strokeWidth = 0.5.dpToPxRoundedInt(),
                        strokeColor = android.graphics.Color.parseColor("#EEEEEE"),
                        angle = 270
                    )

                    // 设置头像
                    val showUserIcons = imGroupInfo?.showUserIcons ?: emptyList()
                    // A null icon list arrives here as empty, which hides all three avatar views.
                    renderMemberAvatars(showUserIcons)

                    // Replaces the listener set in bindClickListeners with one that does the same
                    // report-and-open steps.
                    teamChatCard.setOnClickListener(
                        GroupEntranceClickListener(this@DrabeFenDetailInfoFragment)
                    )
                } else {
                    teamChatCard.isGone = true
                }

            }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(com.kwai.sun.hisense.R.layout.st_fragment_detail_info, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // observeData runs last. Its observers may fire at once with current values and replace
        // the chat card listener set by bindClickListeners.
        initView()
        bindClickListeners()
        observeData()
    }

    // 替换颜色的 alpha 通道
    fun toColorWithAlpha(color: String, alpha: Float): Int {
        // parseColor throws IllegalArgumentException on strings it cannot read. The result keeps
        // the RGB bits and replaces the top byte with alphaInt, so any alpha in an eight-digit
        // input is discarded.
        val parsedColor = android.graphics.Color.parseColor(color)
        // alpha 范围 0.0f - 1.0f，转换为 0 - 255
        val alphaInt = (alpha * 255).toInt()
        // 替换颜色的 alpha 通道
        return parsedColor and 0x00FFFFFF or (alphaInt shl 24)
    }

    /**
     * Adds a leading # only when it is missing: "FF5500" becomes "#FF5500", and "#FF5500" is
     * unchanged. No digits are checked here, so bad input surfaces later in parseColor.
     */
    fun normalizeHexColor(source: String): String {
        return if (!source.startsWith("#")) {
            "#$source"
        } else {
            source
        }
    }

    /**
     * 等级卡片点击监听器，打开积分任务页
     */
    private class AnnouncementExpandClickListener(
        private val fragment: DrabeFenDetailInfoFragment
    ) : View.OnClickListener {
        /**
         * A tap within ClickThrottle's short interval is dropped; otherwise the fragment's score
         * task page opens.
         */
        override fun onClick(v: View) {
            if (ClickThrottle.isShortInterval()) {
                return
            }

            fragment.openScoreTaskPage()
        }
    }

    /**
     * Holds the fragment and the notice state as they were at posting time. run decides whether
     * the expand arrow shows and which way it points.
     */
    private class LevelTextTruncationRunnable(
        private val fragment: DrabeFenDetailInfoFragment,
        private val state: DrabeFenNoticeUiState
    ) : Runnable {
        override fun run() {
            // This runs after a post so the TextView has laid out. If the view is gone by then or
            // there is still no layout, the arrow is left as it was.
            if (fragment.view == null) return
            val layout = fragment.tvAnnouncementContent.layout ?: return
            val lineCount = layout.lineCount
            // Counted as truncated if the last line is ellipsized or there are several lines.
            // Collapsed to one overflowing line, ellipsisCount > 0 shows the down arrow; expanded
            // over three lines, lineCount 3 shows the up arrow; one short line hides the arrow.
            val isTruncated = layout.getEllipsisCount(lineCount - 1) > 0 || lineCount > 1
            if (isTruncated) {
                fragment.ivAnnouncementExpand.isVisible = true
                fragment.ivAnnouncementExpand.setImageResource(
                    if (state.expanded) com.kwai.sun.hisense.R.drawable.st_ic_arrow_up else com.kwai.sun.hisense.R.drawable.st_ic_arrow_down
                )
            } else {
                fragment.ivAnnouncementExpand.isVisible = false
            }
        }
    }

    /**
     * bandId is URL-encoded as UTF-8 and substituted into WebUrls.GROUP_TASK_URL by String.format,
     * so that template must take exactly one string argument.
     */
    private fun openScoreTaskPage() {
        // 打开 H5 页面
        ServiceLocator.route("hisense://common/webview")
            .putString(
                "web_view_url",
                String.format(Locale.CHINA, WebUrls.GROUP_TASK_URL, URLEncoder.encode(viewModel.bandId, "UTF-8"))
            )
            .putString("web_view_title", "积分任务")
            .start(requireActivity())

        // 上报埋点
        val teamInfoData = viewModel.teamInfoLiveData.value
        // Reported only when both values are known: totalTaskExp 100 with finishedExp 40 logs "0",
        // and 100 with 100 logs "1". The page opens either way.
        if (teamInfoData?.extInfo?.totalTaskExp != null && teamInfoData.extInfo?.finishedExp != null) {
            val status = if (teamInfoData.extInfo!!.totalTaskExp!! > teamInfoData.extInfo!!.finishedExp!!) "0" else "1"
            ObveRexTracker.logScoreTaskClick(status)
        }
    }

    /**
     * Shows at most three avatars: a list of five loads the first three and ignores the rest, and
     * visibility follows the list size up to three.
     */
    private fun renderMemberAvatars(avatars: List<String>) {
        when (avatars.size) {
            0 -> {
                // 人数为 0，全部 gone
                ivMember1.visibility = View.GONE
                ivMember2.visibility = View.GONE
                ivMember3.visibility = View.GONE
            }

            1 -> {
                // 人数为 1，第一张可见，后两张 gone
                ivMember1.visibility = View.VISIBLE
                ivMember2.visibility = View.GONE
                ivMember3.visibility = View.GONE

                ImageLoader.load(ivMember1, avatars[0])
            }

            2 -> {
                // 人数为 2，前两张可见，第三张 gone
                ivMember1.visibility = View.VISIBLE
                ivMember2.visibility = View.VISIBLE
                ivMember3.visibility = View.GONE

                ImageLoader.load(ivMember1, avatars[0])
                ImageLoader.load(ivMember2, avatars[1])
            }

            else -> {
                // 人数 > 2，全部可见
                ivMember1.visibility = View.VISIBLE
                ivMember2.visibility = View.VISIBLE
                ivMember3.visibility = View.VISIBLE

                ImageLoader.load(ivMember1, avatars[0])
                ImageLoader.load(ivMember2, avatars[1])
                ImageLoader.load(ivMember3, avatars[2])
            }
        }
    }

    /**
     * 群组入口卡片点击监听器
     */
    private class GroupEntranceClickListener(
        private val fragment: DrabeFenDetailInfoFragment
    ) : View.OnClickListener {
        /**
         * Mirrors onEntranceClick step for step, so any change to the report or the chat
         * parameters has to be made in both places.
         */
        override fun onClick(v: View) {
            if (ClickThrottle.isShortInterval()) {
                return
            }

            // 进入群组
            fragment.viewModel.teamInfoLiveData.value?.imGroupId?.let { groupId ->
                val bundle = Bundle()
                bundle.putString("group_id", groupId)
                KanasReporter.reportOperationTaskWithParams("TUAN_GROUP_ENTRANCE_BUTTON", bundle)

                val shareParams = ShareParams.Builder()
                    .targetId(groupId)
                    .groupType("obverex")
                    .sceneCode(4)
                    .from("0")
                    .build()
                ServiceLocator.get(ChatFacade::class.java)
                    .registerListener(fragment.requireActivity(), shareParams)
            }
        }
    }
}
