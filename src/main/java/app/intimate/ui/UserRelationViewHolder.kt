/*
 * Binds one relation entry of a user card to a list row. Rows with itemType 3 show only an
 * empty-state background chosen by relation type and a blank label. Every other row shows the
 * user's avatar, nickname and a "Lv level typeName" label over a background. That background is
 * either a static image or a frame animation, depending on bgImage.type. The avatar border, name
 * and label colors come as strings from bgImage, and a string that fails to parse leaves that part
 * styled as it was.
 */
package app.intimate.ui

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.bridge6.AppFeatureApi
import app.image.ImageLoader
import service.ServiceLocator
import app.ui.util.dpToPxRoundedInt
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.ui.live.common.view.frameanim.FrameAnimImageView
import com.kwai.hisense.features.usercenter.relation.model.UserRelationModel
import com.kwai.sun.hisense.R
import display.ScreenUtils

class UserRelationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val cardBackground = itemView.findViewById<KwaiImageView>(R.id.image_card_background)
    private val cardBackgroundFrame = itemView.findViewById<FrameAnimImageView>(R.id.image_card_background_frame)

    private val avatar = itemView.findViewById<KwaiImageView>(R.id.image_avatar)
    private val zaizai = itemView.findViewById<KwaiImageView>(R.id.image_zaizai)
    private val zaizaiPet = itemView.findViewById<KwaiImageView>(R.id.image_zaizai_pet)
    private val userName = itemView.findViewById<TextView>(R.id.text_user_name)
    private val relationInfo = itemView.findViewById<TextView>(R.id.text_relation_info)

    @SuppressLint("SetTextI18n")
    fun bind(model: UserRelationModel, position: Int) {
        // The companion images are shown only when zaizai data exists. Hiding them otherwise stops
        // a reused row from showing an earlier entry's images.
        if (model.zaizai != null) {
            zaizai.visibility = View.VISIBLE
            zaizaiPet.visibility = View.VISIBLE
            ImageLoader.load(zaizai, model.zaizai.zaizaiImg)
            ImageLoader.load(zaizaiPet, model.zaizai.petImage)
        } else {
            zaizai.visibility = View.GONE
            zaizaiPet.visibility = View.GONE
        }

        // Each branch sets the visibility of every view it uses, because the same holder is reused
        // for rows of both kinds. reset stops any frame animation left over from an earlier bind.
        if (model.itemType == 3) {
            cardBackground.visibility = View.VISIBLE
            cardBackgroundFrame.visibility = View.GONE
            cardBackground.bindResId(iconForType(model.type), 0, 0)
            cardBackgroundFrame.reset()

            avatar.visibility = View.GONE
            userName.visibility = View.GONE
            relationInfo.visibility = View.VISIBLE
            relationInfo.text = ""
            relationInfo.background = null
        } else {
            avatar.visibility = View.VISIBLE
            userName.visibility = View.VISIBLE
            relationInfo.visibility = View.VISIBLE

            val bg = model.bgImage
            // bgImage.type 0 means the URL is a static image. Any other value treats the URL as a
            // frame animation and hides the static view.
            if (bg.type == 0) {
                cardBackground.visibility = View.VISIBLE
                cardBackgroundFrame.visibility = View.GONE
                cardBackground.bindUrl(bg.url)
                cardBackgroundFrame.reset()
            } else {
                cardBackground.visibility = View.GONE
                cardBackgroundFrame.visibility = View.VISIBLE
                cardBackgroundFrame.startAnim(bg.url)
            }
            val headerUrl = ServiceLocator
                .getService(AppFeatureApi::class.java)
                .formatImageUrl(model.userInfo?.headUrl, 40.dpToPxRoundedInt(), 40.dpToPxRoundedInt())
            avatar.bindUrl(headerUrl)
            // Only the border color in the avatar's rounding params is changed, and the params are
            // written back so the hierarchy applies them. If the color fails to parse, the border
            // keeps its current color.
            try {
                if (!bg.headFrameColor.isNullOrEmpty()) {
                    val headFrameHierarchy = avatar.hierarchy.roundingParams
                    headFrameHierarchy?.setBorderColor(Color.parseColor(bg.headFrameColor))
                    avatar.hierarchy.roundingParams = headFrameHierarchy
                }
            } catch (e: Exception) {
                // ignore
            }

            // When no name color is given, keepsakeId "1" gets white text and every other value
            // gets the main text color.
            if (bg.nameColor.isNullOrEmpty()) {
                if (model.keepsakeId== "1") {
                    userName.setTextColor(Color.WHITE)
                } else {
                    userName.setTextColor(ContextCompat.getColor(itemView.context, R.color.hs_text_main))
                }
            } else {
                try {
                    userName.setTextColor(Color.parseColor(bg.nameColor))
                } catch (e: Exception) {
                    // ignore
                }
            }

            userName.text = model.userInfo?.nickname
            relationInfo.text = "Lv${model.level} ${model.typeName}"
            // Both gradient stops use titleBackColor, so the label gets a solid fill with a 7dp
            // corner radius. If the color fails to parse, the label keeps its previous background.
            try {
                val drawable = GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    intArrayOf(Color.parseColor(bg.titleBackColor), Color.parseColor(bg.titleBackColor))
                )
                drawable.cornerRadius = ScreenUtils.dpToPx(7F).toFloat()
                relationInfo.background = drawable
            } catch (e: Exception) {
                // ignore
            }
            // The listener is set again on every bind and captures this model, so a tap opens the
            // user of the row's current entry.
            avatar.clickWithTrigger {
                ServiceLocator.route("hisense://user/user_center")
                    .withString("userId", model.userInfo.id)
                    .navigate(itemView.context)
            }
        }
    }

    /**
     * Maps relation types 0 to 3 to their empty-state backgrounds, and any other type uses the
     * type-2 drawable.
     */
    private fun iconForType(type: Int): Int {
        return when (type) {
            0 -> R.drawable.ktv_icon_user_card_relation_bestie_empty
            1 -> R.drawable.ktv_icon_user_card_relation_brouther_empty
            2 -> R.drawable.ktv_icon_user_card_relation_family_empty
            3 -> R.drawable.ktv_icon_user_card_relation_cp_empty
            else -> R.drawable.ktv_icon_user_card_relation_family_empty
        }
    }
}
