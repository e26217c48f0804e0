/*
 * Binds a fan user row. It shows the avatar, nickname and formatted total experience. A fan-level
 * badge is grey or lit depending on alightStatus and gets the title, level and rank styling. The
 * head and name views are exposed to callers.
 */
package fenrevik.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils
import com.kwai.hisense.live.module.room.fenrevik.fansrole.model.FansUserInfo
import com.kwai.hisense.live.module.room.fenrevik.fansrole.ui.FansLevelIconView
import com.kwai.sun.hisense.R

class UserInfoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val userHead = itemView.findViewById<KwaiImageView>(R.id.iv_user_head)!!
    private val userName = itemView.findViewById<TextView>(R.id.tv_user_name)!!
    private val taskDetail = itemView.findViewById<TextView>(R.id.tv_task_detail)!!
    private val fansIconView = itemView.findViewById<FansLevelIconView>(R.id.view_fans_icon)!!

    fun bind(userInfo: FansUserInfo) {
        userHead.bindUrl(userInfo.avatar)
        userName.text = userInfo.nickName
        // A null totalExp counts as 0 and is widened to Long for formatWanCount.
        taskDetail.text = UiStringUtils.formatWanCount((userInfo.totalExp ?: 0).toLong())
        // Only alightStatus 1 gives the light style; null or any other value gives grey.
        if (userInfo.alightStatus == null || userInfo.alightStatus != 1) {
            fansIconView.applyGreyStyle()
        } else {
            fansIconView.applyLightStyle()
        }
        fansIconView.setName(userInfo.title.toString())
        fansIconView.setLevel(userInfo.level.toString())
        // The first argument repeats the lit check, so the level styling follows the same rule as
        // the grey/light choice above.
        fansIconView.applyLevelStyle(
            userInfo.alightStatus == 1,
            userInfo.medalRank,
            userInfo.level
        )
    }

    /**
     * Exposed to callers together with getNameView.
     */
    fun getHeadView() = userHead

    fun getNameView() = userName
}
