/*
 * Binds AlvoTraCardInfo items into card rows and, for each card, picks two image sources from
 * per-card-type strings stored on the adapter. The setters only store values, and the values are
 * read at bind time, so a setter affects only rows bound after it runs.
 */
package alvotra

import android.view.LayoutInflater
import android.view.ViewGroup
import com.zalmevik.framework.common.ui.middleware.adapter.BaseRecyclerAdapter
import com.kwai.hisense.live.module.room.gift.codex.model.AlvoTraCardInfo
import com.kwai.sun.hisense.R

class AlvoTraCardAdapter : BaseRecyclerAdapter<AlvoTraCardInfo, AlvoTraCardViewHolder>() {
    /**
     * Keyed by cardType 1 to 3. The Title fields are passed to the holder as frame animation
     * sources and the Subtitle fields as card type image URLs. All of them start empty.
     */
    private var cardType3Title:String? = ""
    private var cardType2Title:String? = ""
    private var cardType1Title:String? = ""
    private var cardType3Subtitle:String? = ""
    private var cardType2Subtitle:String? = ""
    private var cardType1Subtitle:String? = ""
    /**
     * Used as the card type image for any cardType other than 1, 2 or 3.
     */
    private var defaultSubtitle:String? = ""

    fun setCardType1Subtitle(cardType1Subtitle:String?) {
        this.cardType1Subtitle = cardType1Subtitle
    }

    fun setCardType3Title(cardType3Title:String?) {
        this.cardType3Title = cardType3Title
    }

    fun setCardType2Title(cardType2Title:String?) {
        this.cardType2Title = cardType2Title
    }

    fun setCardType1Title(cardType1Title:String?) {
        this.cardType1Title = cardType1Title
    }

    fun setCardType3Subtitle(cardType3Subtitle:String?) {
        this.cardType3Subtitle = cardType3Subtitle
    }

    fun setCardType2Subtitle(cardType2Subtitle:String?) {
        this.cardType2Subtitle = cardType2Subtitle
    }

    fun setDefaultSubtitle(defaultSubtitle:String?) {
        this.defaultSubtitle = defaultSubtitle
    }

	override fun onCreateViewHolder(parent:ViewGroup, viewType:Int):AlvoTraCardViewHolder {
        val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.ktv_item_gift_codex_card, parent, false)
        return AlvoTraCardViewHolder(itemView)
    }

    override fun onBindViewHolder(holder:AlvoTraCardViewHolder, position:Int) {
        super.onBindViewHolder(holder, position)
        val item = dataList[position]
        // The frame source has no fallback: cardType 0 or 4 gets an empty string, which makes the
        // holder reset its frame view instead of starting an animation.
        val frameUrl = when (dataList[position].cardType) {
            1 -> cardType1Title
            2 -> cardType2Title
            3 -> cardType3Title
            else -> ""
        }
        // Unlike the frame source, unknown types fall back to defaultSubtitle; for example,
        // cardType 0 loads defaultSubtitle as the card type image.
        val cardTypeImageUrl = when (dataList[position].cardType) {
            1 -> cardType1Subtitle
            2 -> cardType2Subtitle
            3 -> cardType3Subtitle
            else -> defaultSubtitle
        }
        holder.bind(item, frameUrl, cardTypeImageUrl)
    }
}
