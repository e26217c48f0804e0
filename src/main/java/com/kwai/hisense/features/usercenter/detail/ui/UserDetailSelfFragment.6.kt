package com.kwai.hisense.features.usercenter.detail.ui

import app.analytics.KanasReporter
import android.os.Bundle
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.bridge6.AppFeatureApi
import com.selnovel.image.KwaiImageView
import com.zalmevik.components.user.common.view.UserMedalListViewMax
import com.zalmevik.framework.common.model.userinfo.AuthorDrabeFenInfo
import com.zalmevik.framework.common.model.userinfo.DrabeFenMemberInfo
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.sun.hisense.R
import kotlin.math.min
import router.Router
import ui.dpToPxRoundedInt

class UserDetailSelfFragment : BaseFragment() {
    companion object Factory {
        fun newInstance(): UserDetailSelfFragment {
            // The arguments are always an empty Bundle.
            val args = Bundle()
            var fragment =
                    UserDetailSelfFragment()
            fragment.arguments =
                    args
            return fragment
        }
    }

    /**
     * Each view is looked up once on first access and then reused, so none may be read before the
     * layout exists.
     */
    val medalList by lazy { findViewById<UserMedalListViewMax>(R.id.other_follow_count) }
    private val backgroundImage2 by lazy { findViewById<View>(R.id.iv_member) }
    private val guildMemberCountView by lazy { findViewById<TextView>(R.id.text_guild_member_count) }
    private val fansCountText by lazy { findViewById<TextView>(R.id.other_fans_count) }
    private val descView by lazy { findViewById<TextView>(R.id.user_signature) }
    private val followerCountLabel by lazy { findViewById<TextView>(R.id.other_follow_text) }
    private val fansCountLabel by lazy { findViewById<TextView>(R.id.other_fans_text) }
    val achievementLayout by lazy { findViewById<View>(R.id.achievement_layout) }
    val llTaskExp by lazy { findViewById<View>(R.id.ll_task_exp) }
    val llDiamond by lazy { findViewById<View>(R.id.ll_diamond) }
    val llGold by lazy { findViewById<View>(R.id.ll_gold) }

    val drabeFenLayout by lazy { findViewById<View>(R.id.layout_super_team) }
    val stubTeamTask by lazy { findViewById<ViewStub>(R.id.stub_super_team_task) }
    val stubTeamGift by lazy { findViewById<ViewStub>(R.id.stub_super_team_gift) }
    val taskLayout by lazy { findViewById<View>(R.id.task_layout) }
    val teamAvatarLayout by lazy { findViewById<View>(R.id.layout_team_avatar) }

    fun bindDrabeFenMemberAvatar(
        index: Int,
        teamMember: List<DrabeFenMemberInfo>,
        avatar: KwaiImageView
    ) {
        // An index past the end of the list hides the slot, so callers can bind a fixed set of
        // avatar views to a shorter list.
        if (teamMember.size > index) {
            val face = teamMember[index]
            avatar.visibility = View.VISIBLE
            avatar.I(face.headUrl)
            // Large heads get 24dp and others 18dp. The size changes only when the params are
            // RelativeLayout params; otherwise they are set back unchanged.
            if (face.showLargeHeadIcon) {
                val headAvatarParams =
                        avatar.layoutParams
                (headAvatarParams as? RelativeLayout.LayoutParams)?.let {
                    it.width = 24.dpToPxRoundedInt()
                    it.height = 24.dpToPxRoundedInt()
                }
                // Assigning the params back makes the view lay out again with the new size.
                avatar.layoutParams = headAvatarParams
            } else {
                val headAvatarParams =
                        avatar.layoutParams
                (headAvatarParams as? RelativeLayout.LayoutParams)?.let {
                    it.width = 18.dpToPxRoundedInt()
                    it.height = 18.dpToPxRoundedInt()
                }
                avatar.layoutParams = headAvatarParams
            }
        } else {
            avatar.visibility = View.GONE
        }
    }

    fun bindDrabeFenTask(
        view: View,
        drabeFenTask: AuthorDrabeFenInfo
    ) {
        val imageTeamMember = view.findViewById<ImageView>(R.id.image_super_team_member)
        val im = view.findViewById<TextView>(R.id.text_super_team_member_count)
        val imageIcon = view.findViewById<View>(R.id.layout_image_team_task_icon)
        val imageIcon1 = view.findViewById<KwaiImageView>(R.id.image_team_task_icon1)
        val imageIcon2 = view.findViewById<KwaiImageView>(R.id.image_team_task_icon2)
        val imageIcon3 = view.findViewById<KwaiImageView>(R.id.image_team_task_icon3)
        val textDescription = view.findViewById<TextView>(R.id.text_task_description)
        val ll_gold = view.findViewById<View>(R.id.ll_gold)

        val tv_task_exp = view.findViewById<TextView>(R.id.text_task_exp)
        val ll_diamond = view.findViewById<View>(R.id.ll_diamond)
        val ll_task_exp = view.findViewById<View>(R.id.ll_task_exp)


        val tv_gold_task_count = view.findViewById<TextView>(R.id.tv_gold_task_count)
        val tv_append = view.findViewById<View>(R.id.tv_append)
        val tv_diamond_task_count = view.findViewById<TextView>(R.id.tv_diamond_task_count)
        val tv_append_gold = view.findViewById<TextView>(R.id.tv_append_gold)

        var gifs = drabeFenTask.extInfo?.toGetGifts
        // extInfo must be non-null from here on, because these !! reads throw otherwise, while the
        // first read above tolerates null.
        val toget_coins = drabeFenTask.extInfo!!.toGetCoins ?: 0
        val toget_diamnds = drabeFenTask.extInfo!!.toGetDiamonds ?: 0
        val gifts_cnt = drabeFenTask.extInfo!!.toGetGifts?.size ?: 0
        val task_exp = drabeFenTask.extInfo!!.totalTaskExp ?: 0
        // Exp still to earn, counting a missing value as 0. For example, a total of 100 with 30
        // finished gives 70. A result of 0 or less hides the exp item below.
        val task_exp_left = task_exp - (drabeFenTask.extInfo!!.finishedExp ?: 0)
        // 仅金币和钻石
        if (toget_diamnds > 0 && toget_coins > 0) {
            ll_diamond.visibility = View.VISIBLE
            tv_diamond_task_count.text = "${UiStringUtils.formatWanCount(toget_diamnds.toLong())}"
            tv_append_gold.visibility = View.VISIBLE

            ll_gold.visibility = View.VISIBLE
            tv_gold_task_count.text = "${UiStringUtils.formatWanCount(toget_coins.toLong())}"
            tv_append.visibility = View.GONE
            // Both currencies are shown, so the gift list is cleared and no icon is bound from it.
            gifs = ArrayList()

        } else if (toget_diamnds > 0 && toget_coins <= 0 && gifts_cnt > 0) {
            ll_diamond.visibility = View.VISIBLE
            tv_diamond_task_count.text = "${UiStringUtils.formatWanCount(toget_diamnds.toLong())}"
            tv_append_gold.visibility = View.VISIBLE

            ll_gold.visibility = View.GONE
            drabeFenTask.extInfo?.toGetGifts?.let {
                // Keeps at most the first gift, and an empty list stays empty.
                val len = min(1, it.size)
                gifs = it.subList(0, len)
            }
        } else if (toget_diamnds > 0 && toget_coins <= 0 && gifts_cnt <= 0) {
            ll_diamond.visibility = View.VISIBLE
            tv_diamond_task_count.text = "${UiStringUtils.formatWanCount(toget_diamnds.toLong())}"
            tv_append_gold.visibility = View.GONE

            ll_gold.visibility = View.GONE
        } else if (toget_diamnds <= 0 && toget_coins > 0 && gifts_cnt > 0) {
            ll_diamond.visibility = View.GONE

            ll_gold.visibility = View.VISIBLE
            tv_gold_task_count.text = "${UiStringUtils.formatWanCount(toget_coins.toLong())}"
            tv_append.visibility = View.VISIBLE

            drabeFenTask.extInfo?.toGetGifts?.let {
                val len = min(1, it.size)
                // Same rule as the diamond case: at most the first gift is kept.
                gifs = it.subList(0, len)
            }
        } else if (toget_diamnds <= 0 && toget_coins > 0 && gifts_cnt <= 0) {
            ll_diamond.visibility = View.GONE

            ll_gold.visibility = View.VISIBLE
            tv_gold_task_count.text = "${UiStringUtils.formatWanCount(toget_coins.toLong())}"
            tv_append.visibility = View.GONE
        } else {
            ll_gold.visibility = View.GONE
            ll_diamond.visibility = View.GONE
        }

        // The member image and member count are never shown on this task card.
        imageTeamMember.visibility = View.GONE
        im.visibility = View.GONE
        // 只有一种奖励且还有经验可领时，最多展示一个礼物图标
        var showCount = if (task_exp_left > 0 &&
                (((toget_diamnds <= 0 && toget_coins > 0) || (toget_diamnds > 0 && toget_coins <= 0)))) {
            min(1, gifs?.size ?: 0)
        } else {
            gifs?.size ?: 0
        }
        // When diamonds and coins are both shown, gift icons are never shown, whatever the exp.
        if (toget_diamnds > 0 && toget_coins > 0) {
            showCount = 0
        }
        // 会送礼数目
        when (showCount) {
            1 -> {
                imageIcon.visibility = View.VISIBLE
                imageIcon1.visibility = View.VISIBLE
                imageIcon2.visibility = View.GONE
                imageIcon3.visibility = View.GONE
                imageIcon1.I(gifs!![0])
            }

            2 -> {
                imageIcon.visibility = View.VISIBLE
                imageIcon1.visibility = View.VISIBLE
                imageIcon2.visibility = View.VISIBLE
                imageIcon3.visibility = View.GONE
                imageIcon1.I(gifs!![0])
                imageIcon2.I(gifs[1])
            }

            3 -> {
                imageIcon.visibility = View.VISIBLE
                imageIcon1.visibility = View.VISIBLE
                imageIcon2.visibility = View.VISIBLE
                imageIcon3.visibility = View.VISIBLE
                imageIcon1.I(gifs!![0])
                imageIcon2.I(gifs[1])
                imageIcon3.I(gifs[2])
            }

            else -> imageIcon.visibility = View.GONE
        }
        // This runs after the branches above so that an exp item re-shows the joiner after
        // whichever currency is visible, even where a branch hid it.
        if (task_exp_left > 0) {
            if (toget_diamnds > 0) {
                tv_append_gold.visibility = View.VISIBLE
            } else if (toget_coins > 0) {
                tv_append.visibility = View.VISIBLE
            }
            ll_task_exp.visibility = View.VISIBLE
            tv_task_exp.visibility = View.VISIBLE
            tv_task_exp.text = task_exp_left.toString()
        } else {
            ll_task_exp.visibility = View.GONE
        }
        textDescription.visibility = View.VISIBLE
        textDescription.text = "去领取"

    }

    //isSelf 为 true 时跳转天团详情页，否则跳转天团广场
    fun openDrabeFen(isSelf: Boolean, drabeFenBoard: AuthorDrabeFenInfo?) {
        if (isSelf) {
            // Without a board, the self path neither navigates nor reports.
            if (drabeFenBoard == null) return
            Router.build(Router.getService(AppFeatureApi::class.java).getDrabeFenRoute())
                    .putExtra("extra_id", drabeFenBoard.bandId).putExtra("extra_from", "me_card").navigate(context)
            val cTrackParams = Bundle()

            //点击天团卡片埋点
            cTrackParams.putString(
                "user_obverex_type", if (drabeFenBoard.selfInfo?.captain == true)
                    "obverex_oneself"
                else
                    "other_obverex"
            )
            // "card" marks a tap on the card itself, while the other path reports "right" under
            // the same event name.
            cTrackParams.putString("click_area", "card")
            KanasReporter.reportOperationTaskWithParams("MY_OBVEREX_CARD", cTrackParams)

        } else {
            // A null board skips both the square page and the report.
            drabeFenBoard?.let {
                Router.build("hisense://common/webview")
                        .putExtra("web_view_url", Router.getService(AppFeatureApi::class.java).getDrabeFenSquareUrl("me_card"))
                        .putExtra("web_view_title", "天团广场")
                        .navigate(context)

                //点击天团卡片埋点
                val cTrackParams1 = Bundle()
                cTrackParams1.putString(
                    "user_obverex_type", if (it.selfInfo?.captain == true)
                        "obverex_oneself"
                    else
                        "other_obverex"
                )
                cTrackParams1.putString("click_area", "right")
                KanasReporter.reportOperationTaskWithParams("MY_OBVEREX_CARD", cTrackParams1)
            }
        }
    }

}
