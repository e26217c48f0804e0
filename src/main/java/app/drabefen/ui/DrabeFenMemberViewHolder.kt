/*
 * Binds one team member's data into a RecyclerView row by setting the avatar, name, role and MVP
 * badges, honour tag, activity status, follow button and points summary from a DrabeFenMemberInfo.
 * The views are looked up once in the constructor and reused across binds. The holder is recycled,
 * so each branch in bind sets visibility explicitly and no state from an earlier member carries
 * over. The activity label depends on the isMaster argument, and the follow button also needs
 * FeatureFlags.isFollowFeatureEnabled.
 */
package app.drabefen.ui

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import image.loadImage
import sellaria.FeatureFlags
import com.kwai.module.component.common.utils.ResourceUtils
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.model.userinfo.DrabeFenMemberInfo
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.kwai.sun.hisense.R

// 组装item View
class DrabeFenMemberViewHolder(
    itemView: View,
) : RecyclerView.ViewHolder(itemView) {
    /**
     * Public, like inRoomAnim and followActionView, so code outside the class can reach it; the
     * private views are only touched by bind.
     */
    val avatarView: KwaiImageView = itemView.findViewById(R.id.iv_avatar)//图像
    val inRoomAnim: KwaiLottieAnimationView = itemView.findViewById(R.id.anim_user_in_room) //直播房间动画
    private val teamJobIcon: ImageView = itemView.findViewById(R.id.iv_team_job)//队长标识
    private val mvpIcon: ImageView = itemView.findViewById(R.id.is_mvp)//MVP标识

    private val nameView: TextView = itemView.findViewById(R.id.tv_name)//用户名
    private val activeView: TextView = itemView.findViewById(R.id.tv_active)//状态
    private val teamHonorView: KwaiImageView = itemView.findViewById(R.id.iv_team_honor)//团队标签
    private val detailInfoView: TextView = itemView.findViewById(R.id.tv_detail_info)//贡献值
    private val labelInRoomView: TextView = itemView.findViewById(R.id.tv_label_in_room)//直播房间
    val followActionView: TextView = itemView.findViewById(R.id.tv_follow_action)

    /**
     * Call this on every bind. Each view's visibility is set on every path, so a recycled row
     * never shows leftovers from the member it showed before.
     */
    fun bind(drabeFenMemberInfo: DrabeFenMemberInfo, isMaster: Boolean) {
        avatarView.loadImage(drabeFenMemberInfo.headUrl)//加载头像
        // A null roomInfo hides the in-room animation and label. INVISIBLE rather than GONE keeps
        // their layout space, so the row does not shift. The animation is cancelled so a recycled
        // holder does not keep playing it.
        if (drabeFenMemberInfo.roomInfo == null) {
            inRoomAnim.cancelAnimation()//停止动画
            inRoomAnim.visibility = View.INVISIBLE //设置不可见
            labelInRoomView.visibility = View.INVISIBLE
        } else {
            inRoomAnim.visibility = View.VISIBLE
            inRoomAnim.playAnimation()//开始动画
            labelInRoomView.visibility = View.VISIBLE
        }
        nameView.text = drabeFenMemberInfo.nickName
        // Captain is checked first, so a member flagged as both captain and vice captain shows
        // only the captain icon. If neither flag is set, the icon is removed with GONE.
        if (drabeFenMemberInfo.captain) {
            teamJobIcon.visibility = View.VISIBLE
            teamJobIcon.setImageResource(R.drawable.st_ic_super_team_job_captain)
        } else if (drabeFenMemberInfo.viceCaptain) {
            teamJobIcon.visibility = View.VISIBLE
            teamJobIcon.setImageResource(R.drawable.st_ic_super_team_job_vice_captain)
        } else {
            teamJobIcon.visibility = View.GONE
        }
        // Only the exact value 1 shows the MVP icon; any other number, such as 0 or 2, hides it.
        mvpIcon.visibility = if (drabeFenMemberInfo.mvp == 1) View.VISIBLE else View.GONE
        // 团队标签
        val memberTagIcon = drabeFenMemberInfo.memberTagIcon
        // A null or empty tag URL hides the tag but keeps its space in the layout.
        if (memberTagIcon.isNullOrEmpty()) {
            teamHonorView.visibility = View.INVISIBLE
        } else {
            teamHonorView.visibility = View.VISIBLE
            teamHonorView.loadImage(drabeFenMemberInfo.memberTagIcon)
        }
        if (isMaster) {
            val info = drabeFenMemberInfo.onlineInfo
            // The label appears only for a master and only with non-empty text. Color and
            // background are set in both inner branches because a recycled view may still carry
            // the other style.
            if (info.isNullOrEmpty()) {
                activeView.visibility = View.GONE
            } else {
                activeView.visibility = View.VISIBLE
                activeView.text = drabeFenMemberInfo.onlineInfo//获取状态
                // Any status text containing 未活跃 gets the muted hint color and background. Every
                // other non-empty status gets the red-toned color and background.
                if (drabeFenMemberInfo.onlineInfo.contains("未活跃")) {
                    activeView.setTextColor(ResourceUtils.getColor(R.color.hs_text_hint))//获取颜色资源
                    activeView.setBackgroundResource(R.drawable.st_bg_radius_100_1a4e89d9)//设置背景
                } else {
                    activeView.setTextColor(ResourceUtils.getColor(R.color.st_color_FF2B11))//设置颜色资源
                    activeView.setBackgroundResource(R.drawable.st_bg_radius_100_ff2b11)//设置背景
                }
            }
        } else {
            activeView.visibility = View.GONE
        }
        //关注按钮状态
        if (FeatureFlags.isFollowFeatureEnabled) {
            // Codes 0 and 4 get the themed text on the cornered background. Codes 1 and 3 get
            // hint-colored text on a transparent background. Any other code, for example 2, hides
            // the button.
            when (drabeFenMemberInfo.followStatus) {
                //关注
                0 -> {
                    followActionView.visibility = View.VISIBLE
                    followActionView.text = "关注"
                    followActionView.setBackgroundResource(R.drawable.bg_corner_f4f4fc)
                    followActionView.setTextColor(ResourceUtils.getColor(R.color.hs_main_theme))//设置颜色资源
                }
                //已关注
                1 -> {
                    followActionView.visibility = View.VISIBLE
                    followActionView.text = "已关注"
                    followActionView.setBackgroundColor(Color.TRANSPARENT)
                    followActionView.setTextColor(ResourceUtils.getColor(R.color.hs_text_hint))//设置颜色资源
                }
                //互相关注
                3 -> {
                    followActionView.visibility = View.VISIBLE
                    followActionView.text = "互相关注"
                    followActionView.setBackgroundColor(Color.TRANSPARENT)
                    followActionView.setTextColor(ResourceUtils.getColor(R.color.hs_text_hint))
                }
                4 -> {
                    followActionView.visibility = View.VISIBLE
                    followActionView.text = "回关"
                    followActionView.setBackgroundResource(R.drawable.bg_corner_f4f4fc)
                    followActionView.setTextColor(ResourceUtils.getColor(R.color.hs_main_theme))
                }
                else -> {
                    followActionView.visibility = View.GONE
                }
            }
        } else {
            followActionView.visibility = View.GONE
        }
        // Weekly points, total points and weekly gift value, each passed through formatWanCount and
        // joined with ·.
        detailInfoView.text =
//>>>>>>>>>>>>>>>>>>>>>>>>>贡献值<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<
            "周积分${UiStringUtils.formatWanCount(drabeFenMemberInfo.weekPoints.toLong())}·总积分${
                UiStringUtils.formatWanCount(
                    drabeFenMemberInfo.totalPoints.toLong()
                )
            }·周能力值${UiStringUtils.formatWanCount(drabeFenMemberInfo.weekGiftVal.toLong())}"
    }

}
