/*
 * Shows room gift props in rows of three and loads further pages from GiftRoomViewModel. When
 * viewModel.roomCursor equals "-1", both setData and appendData pad the list with blank GiftProps
 * so its size becomes a multiple of three. Binding the last item calls loadRoom on the view model
 * unless the cursor is "-1", and later pages come back through appendData. Each GiftViewHolder
 * uses its position modulo three to choose the bottom decoration, and uses the position to choose
 * the top margin. The sku type picks either a frame animation or a static icon.
 */
package com.kwai.hisense.live.module.room.usercard.ui

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.util.dpToPxRoundedInt
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.tools.barrage.extension.setLayoutHeight
import com.zalmevik.framework.common.tools.barrage.extension.setMarginEnd
import com.zalmevik.framework.common.tools.barrage.extension.setMarginStart
import com.zalmevik.framework.common.ui.live.common.view.frameanim.FrameAnimImageView
import com.kwai.hisense.live.module.room.usercard.model.GiftProps
import com.kwai.hisense.live.module.room.usercard.viewmodel.GiftRoomViewModel
import com.kwai.sun.hisense.R

class UserGiftRoomAdapter(val viewModel: GiftRoomViewModel?) :
    RecyclerView.Adapter<UserGiftRoomAdapter.GiftViewHolder>() {
    /**
     * Receives the entry and its position when a cell is clicked.
     */
    interface OnItemClickListener {
        fun onItemClick(giftProps: GiftProps, position: Int)
    }

    private val giftList = arrayListOf<GiftProps>()

    var onItemClickListener: OnItemClickListener? = null

    fun appendData(list: List<GiftProps>?) {
        if (list == null) {
            return
        }
        // Remembered so that only the appended range, padding included, is reported to
        // RecyclerView.
        val oldCount = giftList.size
        giftList.addAll(list)
        var surplus = 0
        if (viewModel?.roomCursor == "-1") {
            // For example, 7 entries gives 3 - 1 = 2 blank cells and a total of 9; with 9 entries
            // the result is 3, which falls outside 1..2, so nothing is added.
            surplus = 3 - giftList.size % 3
            if (surplus in 1..2) {
                for (i in 1..surplus) {
                    giftList.add(GiftProps())
                }
            }
        }
        // An empty list with no padding changes nothing, so no insert is reported.
        if (giftList.size > oldCount) {
            notifyItemRangeInserted(oldCount, giftList.size - oldCount)
        }
    }

    override fun onBindViewHolder(holder: GiftViewHolder, position: Int) {
        holder.bind(giftList[position], position)
        holder.itemView.clickWithTrigger {
            // Uses the bind-time position, the same index later passed to the listener.
            onItemClickListener?.onItemClick(giftList[position], position)
        }
        // Binding the final cell acts as the trigger to fetch the next page; a cursor of "-1"
        // stops further requests.
        if (position == giftList.size - 1) {
            if (viewModel?.roomCursor != "-1") {
                viewModel?.loadRoom()
            }
        }
    }

    override fun getItemCount(): Int {
        return giftList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GiftViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.ktv_item_gift_room, parent, false)
        val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
        // This 27dp is a default; bind sets the real top margin per position.
        layoutParams.topMargin = 27.dpToPxRoundedInt()
        return GiftViewHolder(view, true)
    }

    fun setData(list: List<GiftProps>?) {
        giftList.clear()
        if (list != null) {
            giftList.addAll(list)
        }
        if (viewModel?.roomCursor == "-1") {
            val surplus = 3 - giftList.size % 3
            if (surplus in 1..2) {
                for (i in 1..surplus) {
                    giftList.add(GiftProps())
                }
            }
        }
        notifyDataSetChanged()
    }

    /**
     * showBottomIcon switches between the grid look (bottom decoration, row-based top margin) and
     * a compact look (overlapping start margin). This adapter always passes true.
     */
    class GiftViewHolder(itemView: View, val showBottomIcon: Boolean) :
        BaseGiftViewHolder<GiftProps>(itemView) {
        private val giftNameView = itemView.findViewById<TextView>(R.id.gift_name)
        private val avatarView = itemView.findViewById<KwaiImageView>(R.id.avatar)
        private val giftView = itemView.findViewById<KwaiImageView>(R.id.gift_view)
        private val animView = itemView.findViewById<FrameAnimImageView>(R.id.anim_view)
        private val bottomImageView =
            itemView.findViewById<KwaiImageView>(R.id.bottom_image)

        private val contentView = itemView.findViewById<ViewGroup>(R.id.content)

        private val bottomIv = itemView.findViewById<ImageView>(R.id.bottom_iv)
        override fun bind(props: GiftProps, position: Int) {
            super.bind(props, position)
            // INVISIBLE rather than GONE keeps a cell with neither icon nor name at full size, so
            // the grid keeps its shape.
            if (props.skuIcon == null && props.skuName == null) {
                contentView.visibility = View.INVISIBLE
            } else {
                contentView.visibility = View.VISIBLE
            }
            if (showBottomIcon) {
                bottomIv.visibility = View.VISIBLE
                // Positions 0 to 2 form the first row and get the smaller 11dp top margin; every
                // later row gets 27dp.
                if (position <= 3 - 1) {
                    val layoutParams = itemView.layoutParams as ViewGroup.MarginLayoutParams
                    layoutParams.topMargin = 11.dpToPxRoundedInt()
                } else {
                    val layoutParams = itemView.layoutParams as ViewGroup.MarginLayoutParams
                    layoutParams.topMargin = 27.dpToPxRoundedInt()
                }
            } else {
                bottomIv.visibility = View.GONE
                val layoutParams = itemView.layoutParams as ViewGroup.MarginLayoutParams
                if (position == 0) {
                    layoutParams.marginStart = 0.dpToPxRoundedInt()
                } else {
                    // A negative start margin makes each cell after the first overlap the one
                    // before it by 8dp.
                    layoutParams.marginStart = -8.dpToPxRoundedInt()
                }
            }
            giftNameView.text = props.skuName
            avatarView.I(props.topSender?.headUrl)
            giftView.I(props.skuIcon)
            bottomImageView.I(props.bottomImage)

            // The animation is used only when an effect URL exists and skuType is 5 or 12;
            // anything else falls back to the static icon.
            if (!TextUtils.isEmpty(props.effectUrl) && (props.skuType == 5 || props.skuType == 12)
            ) {
                if (props.skuType == 12) {
                    // Integer math with a 240:444 ratio; at 3x density 86dp is 258px, so 258 * 240
                    // / 444 gives 139px.
                    animView.setLayoutHeight(86.dpToPxRoundedInt() * 240 / 444)
                } else {
                    animView.setLayoutHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                }
                giftView.visibility = View.GONE
                animView.visibility = View.VISIBLE
                animView.startAnim(props.effectUrl)
            } else {
                if (props.skuType == 15) {
                    // Sizes are set on every bind because holders are reused, so a cell that
                    // showed an 86dp icon must shrink back for types 13 and 15.
                    giftView.layoutParams.width = 68.dpToPxRoundedInt()
                    giftView.layoutParams.height = 68.dpToPxRoundedInt()
                } else if (props.skuType == 13) {
                    giftView.layoutParams.width = 68.dpToPxRoundedInt()
                    giftView.layoutParams.height = 68.dpToPxRoundedInt()
                } else {
                    giftView.layoutParams.width = 86.dpToPxRoundedInt()
                    giftView.layoutParams.height = 86.dpToPxRoundedInt()
                }
                giftView.visibility = View.VISIBLE
                animView.visibility = View.GONE
                // Clears the animation a reused holder may still carry from an earlier animated
                // item.
                animView.reset()
            }

            // Column index within the row; for example, position 4 gives 1, which selects the
            // middle image with no side margins.
            when (position % 3) {
                0 -> {
                    bottomIv.setImageResource(R.drawable.ic_gift_room_bottom_left)
                    bottomIv.setMarginStart(8.dpToPxRoundedInt())
                    bottomIv.setMarginEnd(0.dpToPxRoundedInt())
                }
                1 -> {
                    bottomIv.setMarginStart(0.dpToPxRoundedInt())
                    bottomIv.setMarginEnd(0.dpToPxRoundedInt())
                    bottomIv.setImageResource(R.drawable.ic_gift_room_bottom_middel)
                }
                else -> {
                    bottomIv.setMarginStart(0.dpToPxRoundedInt())
                    bottomIv.setMarginEnd(8.dpToPxRoundedInt())
                    bottomIv.setImageResource(R.drawable.ic_gift_room_bottom_right)
                }
            }
        }
    }
}
