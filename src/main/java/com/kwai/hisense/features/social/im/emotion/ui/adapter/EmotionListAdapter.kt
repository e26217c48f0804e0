/*
 * Shows emotion items in a RecyclerView as three row kinds picked by each item's itemType: a text
 * label (type 1), an add tile (type 2) and an emotion tile for any other value. ListAdapter holds
 * the list, setData replaces it, and DIFF_CALLBACK decides which rows move or redraw. A shared
 * manageMode flag switches emotion tiles between click-to-open and click-to-check, and toggling it
 * repaints only the check icons through a payload. User actions go to the nullable ItemListener
 * through null-safe calls.
 */
package com.kwai.hisense.features.social.im.emotion.ui.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.selnovel.image.KwaiImageView
import com.zalmevik.component.component.emoji.model.EmotionPackage
import com.kwai.sun.hisense.R
import display.ScreenUtils

/**
 * 表情列表 适配器
 */
class EmotionListAdapter(
    private var itemListener: ItemListener?
) : ListAdapter<EmotionPackage.EmotionInfo, RecyclerView.ViewHolder>(
    DIFF_CALLBACK
) {

    /**
     * Read by every EmotionViewHolder at click and bind time through isManageMode, so change it
     * only through setManageMode, which refreshes the visible rows.
     */
    private var manageMode = false

    override fun getItemViewType(position: Int): Int {
        return currentList[position].itemType
    }

    fun setManageMode(manageMode: Boolean) {
        this.manageMode = manageMode
        // Sends PAYLOAD_MANAGE_CHANGE over the whole list, e.g. positions 0 to 9 for ten items, so
        // bound rows take the short payload path instead of a full rebind.
        notifyItemRangeChanged(0, currentList.size, PAYLOAD_MANAGE_CHANGE)
    }

    fun getItems(): MutableList<EmotionPackage.EmotionInfo> {
        return currentList
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder, position: Int,
        payloads: MutableList<Any?>
    ) {
        // An empty payload list means a full bind, which the base class routes to the two-argument
        // overload. Only the first payload is checked, and only emotion tiles react. Any other
        // payload leaves the row unchanged.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else if (payloads[0] == PAYLOAD_MANAGE_CHANGE && holder is EmotionViewHolder) {
            holder.updateCheckVisibility()
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            // 文字
            1 -> {
                // Label rows are built in code, not inflated, with 12dp left padding, 8dp top and
                // bottom padding, and no right padding.
                val tabTextView = TextView(parent.context).also {
                    it.includeFontPadding = false
                    it.setTextColor(Color.parseColor("#878B99"))
                    it.textSize = 10f
                    it.setPadding(
                        ScreenUtils.dpToPx(12f),
                        ScreenUtils.dpToPx(8f),
                        0,
                        ScreenUtils.dpToPx(8f)
                    )
                }
                TextViewHolder(tabTextView)
            }
            // 添加
            2 -> {

                // The add tile reuses the emotion item layout, and its holder swaps in the add
                // icon.
                val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.im_item_chat_emotion, parent, false)
                AddViewHolder(itemView)
            }
            else -> {
                val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.im_item_chat_emotion, parent, false)
                EmotionViewHolder(itemView)
            }
        }
    }

    /**
     * 表情列表添加view holder
     */
    inner class AddViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val previewImage by lazy { findPreviewImage(view) }
        private fun findPreviewImage(view: View) =
            view.findViewById<KwaiImageView>(R.id.image_emotion_preview)

        fun bindPlaceholder() {
        }

        init {
            view.setOnClickListener {
                getItemListener()?.clickAdd()
            }
            previewImage.bindResId(R.drawable.im_icon_emotion_list_add_more, 0, 0)
        }
    }

    /**
     * 表情列表 view holder
     */
    inner class EmotionViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val maskView by lazy { findMaskView(view) }
        private val previewImage by lazy { findPreviewImage(view) }
        private val nameView by lazy { findNameView(view) }
        private val checkView by lazy { findCheckView(view) }
        /**
         * Set on each bind so the listeners, attached once in init, act on the item this recycled
         * view now shows. It stays null until the first bind.
         */
        private var currentItem: EmotionPackage.EmotionInfo? = null
        fun bind(model: EmotionPackage.EmotionInfo) {
            currentItem = model
            val previewPath = model.getEmotionPreviewPath()
            previewImage.bindUrl(previewPath)
            nameView.text = model.emotionName
            updateCheckVisibility()
            updateCheckIcon(model)
        }

        private fun findMaskView(view: View) = view.findViewById<View>(R.id.view_mask)
        private fun findPreviewImage(view: View) =
            view.findViewById<KwaiImageView>(R.id.image_emotion_preview)

        private fun findNameView(view: View) =
            view.findViewById<TextView>(R.id.text_emotion_preview_name)

        private fun findCheckView(view: View) = view.findViewById<ImageView>(R.id.media_item_check)

        /**
         * The mode is read when the click happens, so a tile needs no rebind for the click to
         * change meaning after setManageMode.
         */
        init {
            view.setOnClickListener {
                if (isManageMode()) {
                    toggleChecked()
                } else {
                    notifyItemClick()
                }
            }
            view.setOnLongClickListener {
                currentItem?.let { item ->
                    getItemListener()?.onItemLongClick(
                        item,
                        previewImage,
                        maskView
                    )
                }
                // Returning true consumes the long press, so no click follows it.
                true
            }
        }

        fun toggleChecked() {
            // Flips isChecked on the model itself, so the state survives recycling and is read
            // back by bind. The icon is redrawn before the listener hears of the change.
            currentItem?.let { item ->
                item.isChecked = !item.isChecked
                updateCheckIcon(item)
                getItemListener()?.onItemCheck(item)
            }
        }

        /**
         * Passes currentItem as it is, so the listener gets null if the holder was never bound.
         */
        fun notifyItemClick() {
            getItemListener()?.onItemClick(currentItem)
        }

        fun notifyItemLongClick() {
            currentItem?.let { item ->
                getItemListener()?.onItemLongClick(
                    item,
                    previewImage,
                    maskView
                )
            }
        }

        private fun updateCheckIcon(item: EmotionPackage.EmotionInfo) {
            if (item.isChecked) {
                checkView.setImageResource(R.drawable.album_icon_item_selected)
            } else {
                checkView.setImageResource(R.drawable.album_icon_item_unselected)
            }
        }

        /**
         * Outside manage mode the check icon is GONE and takes no space. Inside it, the icon
         * follows the bound item's isChecked.
         */
        fun updateCheckVisibility() {
            checkView.visibility = if (isManageMode()) View.VISIBLE else View.GONE
            currentItem?.let { item ->
                updateCheckIcon(item)
            }
        }
    }

    /**
     * 文字列表 view holder
     */
    class TextViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView) {
        fun bindName(model: EmotionPackage.EmotionInfo) {
            textView.text = model.emotionName
        }
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TextViewHolder) {
            holder.bindName(currentList[position])
        }

        if (holder is AddViewHolder) {
            holder.bindPlaceholder()
        }

        if (holder is EmotionViewHolder) {
            holder.bind(currentList[position])
        }
    }

    /**
     * Passing null clears the list. Otherwise the new list is diffed against the current one
     * through DIFF_CALLBACK.
     */
    fun setData(list: List<EmotionPackage.EmotionInfo>?) {
        submitList(list)
    }

    fun getItemListener(): ItemListener? {
        return itemListener
    }

    fun isManageMode(): Boolean {
        return manageMode
    }

    interface ItemListener {

        fun onItemClick(item: EmotionPackage.EmotionInfo?)

        fun onItemCheck(item: EmotionPackage.EmotionInfo?)

        fun onItemLongClick(item: EmotionPackage.EmotionInfo, previewImage: View, maskView: View)

        fun clickAdd()
    }

    companion object {

        const val PAYLOAD_MANAGE_CHANGE = "MANAGE_CHANGE"

        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<EmotionPackage.EmotionInfo>() {
            override fun areItemsTheSame(
                oldItem: EmotionPackage.EmotionInfo,
                newItem: EmotionPackage.EmotionInfo
            ): Boolean {
                // Two items count as the same row only when both type and emotionId match, so a
                // label and an emotion that share an id stay separate rows.
                return oldItem.itemType == newItem.itemType && oldItem.emotionId == newItem.emotionId
            }

            override fun areContentsTheSame(
                oldItem: EmotionPackage.EmotionInfo,
                newItem: EmotionPackage.EmotionInfo
            ): Boolean {
                // Contents are judged by emotionId alone, so a new item that keeps its id but
                // changes its name or isChecked is not redrawn by the diff.
                return oldItem.emotionId == newItem.emotionId
            }
        }
    }
}
