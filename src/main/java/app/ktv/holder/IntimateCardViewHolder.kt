/*
 * Fills one card with a cover, role tags, a level badge, a name and a lock overlay.
 * setSelectedState switches the frame and tag styling separately. Views are looked up once in init
 * and dereferenced with !!, so the item layout must contain every id.
 */
package app.ktv.holder

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.bridge6.AppFeatureApi
import app.process2.ResourcesHelper
import service.ServiceLocator
import app.ui.util.dpToPxRoundedInt
import com.selnovel.image.KwaiImageView
import com.kwai.hisense.live.module.room.playmode.intimate.model.KtvIntimateCardModel
import com.kwai.hisense.live.module.room.playmode.intimate.model.KtvIntimatePkGroupsItem
import com.kwai.sun.hisense.R

class IntimateCardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val cardCover: KwaiImageView?
    private val layoutContent: View?
    private val tagsText: TextView?
    private val levelText: TextView?
    private val nameText: TextView?
    private val lockLayout: View?

    @SuppressLint("SetTextI18n")
    fun bindCard(item: KtvIntimatePkGroupsItem?, model: KtvIntimateCardModel?, position: Int) {
        // With a null model the views keep whatever a recycled holder showed before.
        model ?: return
        // The 132×68 dp size is converted to pixels and passed to formatImageUrl.
        val width = 132.dpToPxRoundedInt()
        val height = 68.dpToPxRoundedInt()
        val imageUrl = ServiceLocator.get(AppFeatureApi::class.java).formatImageUrl(model.imageUrl, width, height)
        cardCover!!.I(imageUrl)
        tagsText!!.text = "${model.leftRole} & ${model.rightRole}"
        levelText!!.text = "LV.${model.level}"
        // Levels other than 1, 2 and 3 fall back to the level-1 background.
        when (model.level) {
            1 -> levelText.setBackgroundResource(R.drawable.ktv_bg_intimate_level_1)
            2 -> levelText.setBackgroundResource(R.drawable.ktv_bg_intimate_level_2)
            3 -> levelText.setBackgroundResource(R.drawable.ktv_bg_intimate_level_3)
            else -> levelText.setBackgroundResource(R.drawable.ktv_bg_intimate_level_1)
        }
        nameText!!.text = model.name
        // A null item or null level counts as user level 2. For example, with model.level 3 the
        // check 2 < 3 shows the lock, and with model.level 2 it stays hidden.
        val userLevel = item?.level ?: 2
        lockLayout!!.setVisibility(if (userLevel < model.level) View.VISIBLE else View.GONE)
    }

    /**
     * Each branch sets the background, tag style and padding, so a recycled holder never keeps the
     * other state. Selection thickens the padding from 1 dp to 2 dp.
     */
    fun setSelectedState(selected: Boolean) {
        if (selected) {
            layoutContent!!.setBackgroundResource(R.drawable.ktv_bg_cea1ff_corner_8dp_stroke_ffe42c_2dp)
            tagsText!!.setBackgroundResource(R.drawable.ktv_bg_bottom_ffe42c_corner_6dp)
            tagsText.setTextColor(ResourcesHelper.getColor(R.color.hs_text_main))
            layoutContent.setPadding(
                    2.dpToPxRoundedInt(),
                    2.dpToPxRoundedInt(),
                    2.dpToPxRoundedInt(),
                    2.dpToPxRoundedInt())
        } else {
            layoutContent!!.setBackgroundResource(R.drawable.ktv_bg_cea1ff_corner_stroke_8dp)
            tagsText!!.setBackgroundResource(R.drawable.ktv_bg_bottom_black40_corner_8dp)
            tagsText.setTextColor(ResourcesHelper.getColor(R.color.white))
            layoutContent.setPadding(
                    1.dpToPxRoundedInt(),
                    1.dpToPxRoundedInt(),
                    1.dpToPxRoundedInt(),
                    1.dpToPxRoundedInt())
        }
    }

    init {
        cardCover = itemView.findViewById(R.id.image_card_cover)
        layoutContent = itemView.findViewById(R.id.layout_content)
        tagsText = itemView.findViewById(R.id.text_card_tags)
        levelText = itemView.findViewById(R.id.text_level)
        nameText = itemView.findViewById(R.id.text_card_name)
        lockLayout = itemView.findViewById(R.id.layout_lock)
    }
}
