package com.zalmevik.features.social.drabefen.module.drabefen.detail.ui

import android.app.AlertDialog
import android.app.Dialog
import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.helper.widget.Layer
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.memberlist.InviteViewModel
import service.ServiceLocator
import sellaria.FeatureFlags
import sellaria.DrabeFenNavigator
import app.util6.ClickThrottle
import app.router.link.UserInfoProvider
import com.selnovel.image.KwaiImageView
import com.didi.drouter.annotation.Router
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.zalmevik.framework.common.model.userinfo.TeamInterestTag
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.sun.hisense.R

@Router(scheme = "hisense", host = "social", path = "/super_team_detail")
class DrabeFenDetailActivity : BaseActivity() {
    val mAblTeamInfo by lazy { findViewById<AppBarLayout>(R.id.abl_team_info) }
    val mCtlTeamInfo by lazy { findViewById<ConstraintLayout>(R.id.ctl_team_info) }
    private val mCtlTeamTitle by lazy { findViewById<ConstraintLayout>(R.id.ctl_team_title) }
    private val mCtlTeamInfoTitle by lazy { findViewById<CollapsingToolbarLayout>(R.id.ctl_team_info_title) }
    private val mClAddGroup by lazy { findViewById<ConstraintLayout>(R.id.cl_add_group) }
    private val mClMemberGroup by lazy { findViewById<ConstraintLayout>(R.id.cl_member_group) }
    private val mBottomActionLayout by lazy { findViewById<LinearLayout>(R.id.bottom_action_layout) }
    private val mBottomActionGap by lazy { findViewById<View>(R.id.bottom_action_gap) }

    /**
     * This is a single instance so removeCallbacks can match it by identity and cancel a pending
     * restore.
     */
    val bottomActionRestoreRunnable = Runnable {
        mBottomActionLayout.visibility = View.VISIBLE
        mBottomActionGap.visibility = View.VISIBLE
    }

    val imageHonor by lazy { findViewById<KwaiImageView>(R.id.image_honor) }

    val imageRank by lazy { findViewById<KwaiImageView>(R.id.image_rank) }
    private val textCurrentLv by lazy { findViewById<TextView>(R.id.tv_current_lv) }
    private val textRank by lazy { findViewById<TextView>(R.id.tv_rank) }
    private val viewExpMask by lazy { findViewById<View>(R.id.v_exp_mask) }
    val layerExp by lazy { findViewById<Layer>(R.id.layer_exp) }
    val layoutJoinInfo by lazy { findViewById<View>(R.id.layout_join_info) }

    val mEditInviteWordViewModel: InviteViewModel by viewModels()

    private var mLlMemberGuideTip: LinearLayout? = null
    private var mLlRadarGuideTip: LinearLayout? = null

    private fun addGuideTipToRoot(
        anchorView: View,
        container: LinearLayout,
        width: Int,
        arrowResId: Int
    ) {
        // This assumes the decor view is a FrameLayout; the cast throws if it is not.
        val rootView = window.decorView as FrameLayout
        val contentView = rootView.findViewById<ViewGroup>(android.R.id.content)

        // Width is in dp and is converted to px. At density 3, 152 dp becomes 456 px, and the
        // arrow and text heights become 60 and 96 px.
        val arrowWidth = (width * resources.displayMetrics.density).toInt()
        val density = resources.displayMetrics.density
        val arrowHeight = (20 * density).toInt()
        val tipHeight = (32 * density).toInt()

        // 1. 尖角图标（放在上方）
        val arrowImageView = ImageView(this).apply {
            scaleType = ImageView.ScaleType.FIT_XY
            layoutParams = LinearLayout.LayoutParams(arrowWidth, arrowHeight)
            setImageResource(arrowResId)
        }
        // The arrow is added before the text so that it sits above the text in the vertical
        // container.
        container.addView(arrowImageView)

        val statusText: String
        // The dp width doubles as a selector: 216 (the radar tip) picks the radar text and any
        // other width picks the invite text, so changing either constant changes the copy.
        if (width == 216) {
            statusText = "雷达更新，猜你喜欢的森友在这里！"
        } else {
            statusText = "戳这里可邀好友入团哦"
        }
        // 2. 状态文案（放在下方）
        val statusTextView = TextView(this).apply {
            layoutParams = LinearLayout.LayoutParams(arrowWidth, tipHeight)
            gravity = Gravity.CENTER
            text = statusText
            setTextColor(Color.parseColor("#03081A"))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            setTypeface(typeface, Typeface.BOLD)
            // 圆角背景
            background =
                ContextCompat.getDrawable(this@DrabeFenDetailActivity, R.drawable.st_bg_radar_guide_tip)
        }
        container.addView(statusTextView)

        val location = IntArray(2)
        anchorView.getLocationOnScreen(location)
        val parentLocation = IntArray(2)
        contentView.getLocationOnScreen(parentLocation)

        // Both values are relative to the content view rather than the screen, because the
        // container is added to the content view.
        val desiredLeft = location[0] - parentLocation[0] + anchorView.width / 2
        // The tip's top sits at the anchor's bottom edge.
        val marginTop = location[1] - parentLocation[1] + anchorView.height

        // 3. 计算左边距并放置容器
        val layoutParams =
            FrameLayout.LayoutParams(arrowWidth, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                topMargin = marginTop
                gravity = Gravity.START or Gravity.TOP
                // The 152 dp member tip is pinned to the right edge of the content view with a 7
                // dp inset and ignores the anchor's x. At density 3 and a 1080 px content width,
                // that gives 1080 - 21 - 456 = 603.
                if (width == 152) {
                    val bodyPadding = (7 * density).toInt()
                    leftMargin = contentView.width - bodyPadding - arrowWidth
                } else {
                    // Every other tip ends at the anchor's centre. For example, an anchor at x=900
                    // with width 60 and content at x=0 gives a centre of 930; a 216 dp tip at
                    // density 3 is 648 px, so it starts at 282.
                    leftMargin = desiredLeft - (arrowWidth)
                }
            }
        contentView.addView(container, layoutParams)
    }

    private fun showMemberGuideTipIfNeeded() {
        // The tip is built in a post so the anchor's size and on-screen position are read after it
        // has been laid out.
        mImageMoreAction.post {
            val anchor = mImageMoreAction
            val tipLayout = LinearLayout(this).apply {
                orientation = LinearLayout.VERTICAL
                elevation = 10f
            }
            mLlMemberGuideTip = tipLayout

            addGuideTipToRoot(
                anchor,
                tipLayout,
                IMAGE_WIDTH_MEMBER_LEVEL_GUIDE,
                R.drawable.st_ic_member_guide_tip_arrow
            )
            // Tapping the tip removes it and clears the field, so a later check sees no tip
            // showing.
            tipLayout.setOnClickListener {
                removeGuideTipFromRoot(tipLayout)
                mLlMemberGuideTip = null
            }
        }
    }

    private fun showRadarGuideTipIfNeeded() {
        mViewRadarSmall.post {
            val anchor = mViewRadarSmall
            val tipLayout = LinearLayout(this).apply {
                orientation = LinearLayout.VERTICAL
                elevation = 10f
            }
            mLlRadarGuideTip = tipLayout

            addGuideTipToRoot(
                anchor,
                tipLayout,
                IMAGE_WIDTH_RADAR_GUIDE,
                R.drawable.st_ic_radar_guide_tip_arrow
            )
            tipLayout.setOnClickListener {
                removeGuideTipFromRoot(tipLayout)
                mLlRadarGuideTip = null
            }
        }
    }

    companion object {
        /**
         * These widths are in dp and also select the tip's text and its horizontal placement in
         * addGuideTipToRoot.
         */
        private const val IMAGE_WIDTH_MEMBER_LEVEL_GUIDE = 152
        private const val IMAGE_WIDTH_RADAR_GUIDE = 216
    }

    private fun moreAction() {
        // 取消关注成功后关闭该弹窗
        var dialog: Dialog? = null
        val moreActionAdapter = MoreActionAdapter().apply {
            mList = listOf(
                MoreActionBean(
                    R.drawable.more_share,
                    ResUtils.getString(R.string.st_share),
                    "000",
                    {
                        // Taps inside the throttle interval are dropped, so a double tap does not
                        // open two dialogs.
                        if (!ClickThrottle.isShortInterval()) {
                            showShareDialog()
                        }
                    },
                    R.string.st_share
                ),
                MoreActionBean(
                    R.drawable.more_dissolve,
                    ResUtils.getString(R.string.st_dissolve),
                    "111",
                    {
                        if (!ClickThrottle.isShortInterval()) {
                            showDissolveDialog()
                        }
                    },
                    R.string.st_dissolve
                ),
                MoreActionBean(
                    R.drawable.more_leave,
                    ResUtils.getString(R.string.st_leave),
                    "222",
                    {
                        if (!ClickThrottle.isShortInterval()) {
                            showLeaveDialog()
                        }
                    },
                    R.string.st_leave
                ),
                MoreActionBean(
                    R.drawable.more_follow_team,
                    ResUtils.getString(R.string.st_team_follow),
                    "444",
                    {
                        if (!ClickThrottle.isShortInterval()) {
                            mDrabeFenDetailViewModel.unfollowTeam { isUnfollowed ->
                                if (isUnfollowed) {
                                    // The dialog is dismissed and the toast shown only when the
                                    // unfollow succeeded; on failure the sheet stays open.
                                    dialog?.dismiss()
                                    ToastUtil.showToast("已取消关注")
                                }
                            }
                        }
                    },
                    R.string.st_team_follow
                )
            )
        }
        dialog = MoreActionDialog(this, moreActionAdapter).apply { show() }
    }

    fun showDissolveDialog() {
        AlertDialog.Builder(this)
            .setNegativeButton(android.R.string.cancel) { dialog, _ ->
                dialog.dismiss()
            }
            .setPositiveButton(android.R.string.ok) { dialog, _ ->
                mDrabeFenDetailViewModel.dissolveTeam()
                dialog.dismiss()
            }
            .show()
    }

    fun showLeaveDialog() {
        AlertDialog.Builder(this)
            .setNegativeButton(android.R.string.cancel) { dialog, _ ->
                dialog.dismiss()
            }
            .setPositiveButton(android.R.string.ok) { dialog, _ ->
                mDrabeFenDetailViewModel.leaveTeam()
                dialog.dismiss()
            }
            .show()
    }

    private fun canAutoToggleBottomAction(): Boolean {
        // Auto-toggle needs the flag, a visible bottom bar, and at least one of the follow or
        // apply buttons showing; otherwise there is nothing to hide.
        if (!FeatureFlags.isBottomActionAutoToggleEnabled()) {
            return false
        }
        if (mBottomActionLayout.visibility != View.VISIBLE) {
            return false
        }
        return mTextFollowTeam.visibility == View.VISIBLE || mTextApplyJoin.visibility == View.VISIBLE
    }

    private fun cancelBottomActionRestore() {
        // This only cancels a restore that was posted through mBottomActionLayout.
        mBottomActionLayout.removeCallbacks(bottomActionRestoreRunnable)
    }

    private fun showTeamSquareDialog() {
        AlertDialog.Builder(this)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                ServiceLocator.build("hisense://common/webview")
                    .putExtra(
                        "web_view_url",
                        DrabeFenNavigator.buildDetailUrl("badget") + "&hasGroup=" + !TextUtils.isEmpty(
                            UserInfoProvider.getUserName()
                        )
                    )
                    .putExtra("web_view_title", "天团广场")
                    .start(this)
            }
            .show()
    }

    private fun dealWithTagList(
        tagsData: List<String>?,
        picsData: List<TeamInterestTag>,
        isMyTeam: Boolean
    ) {
        // A null tag list is treated as empty.
        val tags: List<String> = tagsData ?: ArrayList()
        // -1 as an ARGB int is opaque white.
        mTagList.setTagTextColor(-1)
        mTagList.setTagBackgroundRes(R.drawable.shape_ffffff_stroke_corner10)
        mTagList.setImageAddRes(R.drawable.ic_team_tag_add)
        mTagList.setMaxCount(6)
        mTagList.setTagData(tags, picsData, isMyTeam)
        mTagList.setOnTagClickListener { view, position, flowLayout ->
            when (position) {
                // Only position 5 reacts to taps; other positions do nothing.
                5 -> {
                    // Edit tag
                    val stId = drabeFenDetailInfo.value?.id ?: 0L
                    TeamTagEditActivity.start(this@DrabeFenDetailActivity, stId)
                }
            }
        }
    }
}
