/*
 * Draws one dubbing song row: cover, title, formatted play count, up to two gender icons, up to
 * two category tags and a Lottie add-want control. bind stores the item, so listeners set once in
 * init always act on the most recently bound item. bind also compares the item's id and wantKara
 * with the values from the previous bind, then either plays the add animation or jumps to a fixed
 * frame. updateWantKara changes that state without a full rebind and records lastWantKara, so a
 * later bind of the same wanted item does not replay the animation.
 */
package main.dubbing.music

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.image.load
import app.ui.util.dpToPxRoundedInt
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.model.music.MusicInfo
import com.zalmevik.framework.common.model.music.SongCenterMusicInfo
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.kwai.sun.hisense.R

class DubbingMusicViewHolder(
    itemView: View,
    private val onItemClick: (SongCenterMusicInfo) -> Unit,
    private val onAddWantClick: (SongCenterMusicInfo) -> Unit,
    private val onItemLongClick: ((SongCenterMusicInfo) -> Unit)?
) : RecyclerView.ViewHolder(itemView) {
    companion object {
        private const val PROGRESS_NONE = 0
        private const val PROGRESS_START = 0f
        private const val PROGRESS_END = 1f
        private const val WANT_KARA_ON = 1
        private const val MAX_TAGS = 2
        private const val MAX_GENDER_ICONS = 2
        private const val FEMALE_GENDER = 2
        private const val MALE_GENDER = 1
        private const val TAG_MARGIN_START = 4
    }

    /**
     * Null before the first bind or after binding null, and then every listener does nothing.
     */
    private var musicInfo: SongCenterMusicInfo? = null
    private val coverImage: KwaiImageView = itemView.findViewById(R.id.main_image_dubbing_cover)
    private val addWantAnimation: KwaiLottieAnimationView =
        itemView.findViewById(R.id.main_text_dubbing_add_want)
    private val playCountText: TextView = itemView.findViewById(R.id.main_text_dubbing_play_count)
    private val titleText: TextView = itemView.findViewById(R.id.main_text_dubbing_title)
    private val genderIcons: List<ImageView> = listOf(
        itemView.findViewById(R.id.main_image_dubbing_gender_first),
        itemView.findViewById(R.id.main_image_dubbing_gender_second)
    )
    private val tagTexts: List<TextView> = listOf(
        itemView.findViewById(R.id.main_text_dubbing_tag_first),
        itemView.findViewById(R.id.main_text_dubbing_tag_second)
    )
    /**
     * Values from the previous bind or updateWantKara, used only to spot a change from not wanted
     * to wanted on the same id. A recycled holder showing a different id never animates.
     */
    private var lastId: String? = null
    private var lastWantKara: Int = PROGRESS_NONE

    init {
        itemView.clickWithTrigger { musicInfo?.let { onItemClick(it) } }
        itemView.setOnLongClickListener {
            // Returning false leaves the long press unconsumed when no item or no long-click
            // listener is present.
            val info = musicInfo ?: return@setOnLongClickListener false
            val listener = onItemLongClick ?: return@setOnLongClickListener false
            listener(info)
            true
        }
        addWantAnimation.clickWithTrigger { musicInfo?.let { onAddWantClick(it) } }
    }

    fun bind(info: SongCenterMusicInfo?, showAddWant: Boolean) {
        musicInfo = info
        // A null item clears musicInfo but leaves the views showing the previous row's content.
        val music = info ?: return
        coverImage.load(music.coverUrl)
        titleText.text = music.name.orEmpty()
        playCountText.text =
            itemView.context.getString(
                R.string.main_dubbing_play_count,
                UiStringUtils.formatWanCount(music.playCount.toLong())
            )

        // Hidden when the adapter disables the control or the item has no id.
        addWantAnimation.visibility =
            if (showAddWant && !music.id.isNullOrEmpty()) View.VISIBLE else View.GONE
        // Cancels first so an animation still running from a recycled row cannot go on over the
        // new state.
        addWantAnimation.cancelAnimation()
        // Animate only when the same item has just switched from not wanted to wanted
        val shouldAnimateAdd = lastId == music.id &&
            lastWantKara == PROGRESS_NONE &&
            music.wantKara == WANT_KARA_ON
        // Example: the previous bind had id "a" and wantKara 0. Binding "a" with 1 plays from the
        // start, while binding "b" with 1 jumps to the end frame.
        if (shouldAnimateAdd) {
            addWantAnimation.setProgress(PROGRESS_START)
            addWantAnimation.playAnimation()
        } else {
            // Any wantKara value other than WANT_KARA_ON shows the start frame.
            addWantAnimation.setProgress(
                if (music.wantKara == WANT_KARA_ON) PROGRESS_END else PROGRESS_START
            )
        }
        lastId = music.id
        lastWantKara = music.wantKara

        // A missing voiceActing gives no roles, so both gender icons are hidden.
        val genderIconResIds = genderIconResources(music.voiceActing?.roles.orEmpty())
        genderIcons.forEachIndexed { index, icon ->
            val resId = genderIconResIds.getOrNull(index)
            icon.visibility = if (resId != null) View.VISIBLE else View.GONE
            resId?.let { icon.setImageResource(it) }
        }

        val tags = tagLabels(music.voiceActing)
        updateTagMargin(genderIconResIds.isNotEmpty())
        tagTexts.forEachIndexed { index, textView ->
            val tag = tags.getOrNull(index)
            textView.visibility = if (tag.isNullOrEmpty()) View.GONE else View.VISIBLE
            textView.text = tag.orEmpty()
        }
    }

    // At most one icon per gender, in the order the roles first appear
    private fun genderIconResources(roles: List<MusicInfo.VoiceActing.Role>): List<Int> {
        val icons = mutableListOf<Int>()
        var hasMale = false
        var hasFemale = false
        // Example: genders [2, 1, 2] give female then male. Genders other than 1 and 2 add
        // nothing.
        roles.forEach { role ->
            when (role.gender) {
                MALE_GENDER -> if (!hasMale) {
                    hasMale = true
                    icons.add(R.drawable.icon_gender_male_exp_1)
                }
                FEMALE_GENDER -> if (!hasFemale) {
                    hasFemale = true
                    icons.add(R.drawable.icon_gender_female_exp_1)
                }
            }
        }
        return icons.take(MAX_GENDER_ICONS)
    }

    /**
     * Puts level 1 first, then only the first level-2 entry. Empty labels are dropped, so with no
     * level 1 the level-2 label takes the first slot.
     */
    private fun tagLabels(info: MusicInfo.VoiceActing?): List<String> {
        if (info == null) return emptyList()
        return listOf(
            info.categoryLevel1.orEmpty(),
            info.categoryLevel2?.firstOrNull().orEmpty()
        ).filter { it.isNotEmpty() }.take(MAX_TAGS)
    }

    private fun updateTagMargin(hasGender: Boolean) {
        // Does nothing if the first tag's params are not LinearLayout params.
        val firstTag = tagTexts.firstOrNull() ?: return
        val params = firstTag.layoutParams as? LinearLayout.LayoutParams ?: return
        // The first tag gets a TAG_MARGIN_START dp gap only when a gender icon sits before it.
        val margin = if (hasGender) {
            TAG_MARGIN_START.dpToPxRoundedInt()
        } else {
            0
        }
        // Assigning layoutParams asks for a new layout, so it is skipped when the margin is
        // unchanged.
        if (params.marginStart == margin) return
        params.marginStart = margin
        firstTag.layoutParams = params
    }

    fun updateWantKara(wantKara: Int, showAddWant: Boolean) {
        // Writes into the object last passed to bind, and does nothing if none is bound.
        musicInfo?.wantKara = wantKara
        addWantAnimation.cancelAnimation()
        if (wantKara == WANT_KARA_ON) {
            // Animates only when the control is still at progress 0; otherwise it jumps to the end
            // frame. lastId is left unchanged here.
            if (showAddWant && addWantAnimation.progress == PROGRESS_NONE.toFloat()) {
                addWantAnimation.setProgress(PROGRESS_START)
                addWantAnimation.playAnimation()
            } else {
                addWantAnimation.setProgress(PROGRESS_END)
            }
        } else {
            addWantAnimation.setProgress(PROGRESS_START)
        }
        lastWantKara = wantKara
    }
}
