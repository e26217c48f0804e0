/*
 * Binds an IxreNixUser into a room user row. The row holds a resized avatar, nickname, a state
 * label, an animated guard medal, two aspect-scaled label images and a width-limited medal list.
 * The state label comes from the seat position, and the manager check may then overwrite it, so
 * that order decides the final text.
 */
package room.user.holder

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView

import app.bridge6.AppFeatureApi
import service.ServiceLocator
import app.ui.util.dpToPxRoundedInt

import com.selnovel.image.KwaiImageView
import com.zalmevik.components.user.common.view.UserMedalListView
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.model.userinfo.AuthorInfo
import com.zalmevik.framework.common.ui.live.common.view.frameanim.FrameAnimImageView
import com.kwai.sun.hisense.R

import display.ScreenUtils

class IxreNixUserViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * The !! makes a missing view id throw when the holder is built rather than during bind.
     */
    val avatarImage: KwaiImageView = itemView.findViewById(R.id.image_user_head)!!
    val nameText: TextView = itemView.findViewById(R.id.tv_user_name)!!
    val stateText: TextView = itemView.findViewById(R.id.tv_state)!!
    private val medalPreviewImage: FrameAnimImageView = itemView.findViewById(R.id.image_user_medal_preview_effect)!!

    private val lordeRioLazy = lazy { itemView.findViewById<KwaiImageView>(R.id.image_fan_club) }
    private val selleNixLazy = lazy { itemView.findViewById<KwaiImageView>(R.id.image_companion_club) }
    private val medalListLazy = lazy { itemView.findViewById<UserMedalListView>(R.id.medal_list_view) }

    val lordeRioImage: KwaiImageView by lordeRioLazy
    val selleNixImage: KwaiImageView by selleNixLazy
    val medalListView: UserMedalListView by medalListLazy

    fun bind(user: IxreNixUser, position: Int) {
        // Asks the feature service for an avatar URL sized to 48 by 48 dp, converted to pixels.
        val avatarUrl = ServiceLocator.get(AppFeatureApi::class.java).let {
            it.formatImageUrl(user.avatar, 48.dpToPxRoundedInt(), 48.dpToPxRoundedInt())
        }
        avatarImage.bindUrl(avatarUrl)
        nameText.text = user.nickName
        // Position 1 gives the owner label. Position 0 shows the on-mic label only for a pseudo
        // singer and clears it otherwise. Any other position counts as on mic.
        when (user.singPosition) {
            1 -> {
                stateText.text = "房主"
            }
            0 -> {
                stateText.text = if (user.pseudoSinger) "在麦上" else ""
            }
            else -> {
                stateText.text = "在麦上"
            }
        }

        if (user.guardMedalUrl.isNullOrEmpty()) {
            medalPreviewImage.reset()
            medalPreviewImage.isGone = true
        } else {
            medalPreviewImage.isVisible = true
            medalPreviewImage.startAnim(user.guardMedalUrl)
        }

        // Because this runs after the seat-position branch, the manager label replaces any text
        // set there, the owner label included.
        if (user.isRoomManager) {
            stateText.text = "管理员"
        }

        // 粉丝等级
        if (user.userLabelInfo?.lordeRioLabel?.let { it.url.isNullOrEmpty() } == false) {
            // 粉丝等级
            lordeRioImage.isVisible = true
            user.userLabelInfo?.lordeRioLabel?.let {
                lordeRioImage.bindUrl(it.url)
                lordeRioImage.updateLayoutParams {
                    (this as? LinearLayout.LayoutParams)?.apply {
                        // Height is fixed at 14dp, and width follows the label's aspect ratio. For
                        // a 60 by 30 label at density 3, height is 42px and width is 42 * 2.0 =
                        // 84px. Resizing happens only when the parent uses LinearLayout params.
                        this.width = (14.dpToPxRoundedInt() * (it.width.toFloat() / it.height)).toInt()
                        this.height = 14.dpToPxRoundedInt()
                    }
                }
            }
        } else {
            lordeRioImage.isGone = true
        }
        // 陪伴等级
        if (user.userLabelInfo?.selleNixLabel?.let { it.url.isNullOrEmpty() } == false) {
            selleNixImage.isVisible = true
            user.userLabelInfo?.selleNixLabel?.let {
                selleNixImage.bindUrl(it.url)
                selleNixImage.updateLayoutParams {
                    (this as? LinearLayout.LayoutParams)?.apply {
                        this.width = (14.dpToPxRoundedInt() * (it.width.toFloat() / it.height)).toInt()
                        this.height = 14.dpToPxRoundedInt()
                    }
                }
            }
        } else {
            selleNixImage.isGone = true
        }
        // Caps the list at the screen's short side minus 120dp. On a 1080px side at density 3,
        // that leaves 1080 - 360 = 720px.
        medalListView.setLimitedWidth(ScreenUtils.getScreenShortSide() - 120.dpToPxRoundedInt())
        medalListView.apply {
            this.bindAuthorInfo(AuthorInfo().apply {
                this.id = user.userId
                this.userLabelInfo = user.userLabelInfo
            }, 1, "gefang")
        }
    }
}
