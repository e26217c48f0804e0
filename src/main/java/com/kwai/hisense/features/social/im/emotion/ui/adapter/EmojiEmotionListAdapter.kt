/*
 * Feeds emoji keyboard items to a RecyclerView through ListAdapter, where each EmojiItem's mType
 * picks its row: type 1 becomes a plain gray section title, and any other type becomes an emoji
 * cell. setData submits a new list; DiffUtil matches items by mEmojiId and rebinds one only when
 * its type or id changes. Each emoji holder keeps the item it last bound and forwards taps and
 * long presses to the optional ItemListener given to the constructor; a long press also passes the
 * holder's image view. Most methods first ask PatchProxy, and a returned result replaces the
 * method's own body.
 */
package com.kwai.hisense.features.social.im.emotion.ui.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.selnovel.image.KwaiImageView
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R
import com.kwai.barrage.extension.dpToPx
import app.ui.util.dpToPxRoundedInt
import emoji.EmojiItem
import emotion.EmotionRegistry

internal class EmojiEmotionListAdapter(
    itemListener: ItemListener?
) : ListAdapter<EmojiItem, RecyclerView.ViewHolder>(
    diffCallback
) {
    companion object {
        /**
         * The diff rules are shared by all adapter instances, and item identity is mEmojiId alone.
         */
        val diffCallback: DiffUtil.ItemCallback<EmojiItem> = object : DiffUtil.ItemCallback<EmojiItem>() {
            override fun areItemsTheSame(
                oldItem: EmojiItem,
                newItem: EmojiItem
            ): Boolean {
                val applyTwoRefs = PatchProxy.applyTwoRefs(
                    oldItem,
                    newItem,
                    this,
                    javaClass,
                    "2")
                // Any value other than the PatchProxyResult class object is a substituted result,
                // and it is returned instead of the comparison.
                if (applyTwoRefs != PatchProxyResult::class.java) return applyTwoRefs as Boolean
                return oldItem.mEmojiId == newItem.mEmojiId
            }

            override fun areContentsTheSame(
                oldItem: EmojiItem,
                newItem: EmojiItem
            ): Boolean {
                val applyTwoRefs = PatchProxy.applyTwoRefs(
                    oldItem,
                    newItem,
                    this,
                    javaClass,
                    "1")
                if (applyTwoRefs != PatchProxyResult::class.java) return applyTwoRefs as Boolean
                // Only type and id count as content, so an item whose name or resId changes under
                // the same id and type is not rebound.
                return oldItem.mType == newItem.mType && oldItem.mEmojiId == newItem.mEmojiId
            }
        }
    }

    private var listener: ItemListener? = null

    interface ItemListener {
        fun onItemClick(item: EmojiItem?)
        fun onItemLongClick(item: EmojiItem, view: View)
    }

    init {
        // The listener may be null, in which case click and long-click callbacks do nothing.
        listener = itemListener
    }

    override fun getItemViewType(
        position: Int
    ): Int {
        // isSupport gates the proxy lookup; when it is false, the normal body runs directly.
        if (PatchProxy.isSupport(EmojiEmotionListAdapter::class.java)) {
            val proxyResult = PatchProxy.applyOneRefs(
                position,
                this,
                EmojiEmotionListAdapter::class.java,
                "3")
            if (proxyResult != PatchProxyResult::class.java) {
                return (proxyResult as Number).toInt()
            }
        }
        // mType doubles as the view type, so its values must match the branch in
        // onCreateViewHolder, where only 1 is treated specially.
        return currentList[position].mType
    }

    fun getCurrentItems(): List<EmojiItem> {
        val proxyResult = PatchProxy.apply(null, this, EmojiEmotionListAdapter::class.java, "2")
        if (proxyResult != PatchProxyResult::class.java) {
            return proxyResult as List<EmojiItem>
        }
        // This is the list after the last applied diff. Right after setData it may still be the
        // previous list, because submitList computes the diff asynchronously before committing.
        return currentList
    }

    fun getItemListener(): ItemListener? {
        return listener
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        if (PatchProxy.isSupport(EmojiEmotionListAdapter::class.java)
            && PatchProxy.applyVoidTwoRefs(holder,
                position,
                this,
                EmojiEmotionListAdapter::class.java,
                "5")) {
            return
        }
        // There are two separate checks rather than an else, and a holder matches at most one of
        // them.
        if (holder is TextViewHolder) {
            holder.bind(currentList[position])
        }
        if (holder is EmojiViewHolder) {
            holder.bind(currentList[position])
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {

        if (PatchProxy.isSupport(EmojiEmotionListAdapter::class.java)) {
            val proxyResult = PatchProxy.applyTwoRefs(
                parent,
                viewType,
                this,
                EmojiEmotionListAdapter::class.java,
                "4")
            if (proxyResult != PatchProxyResult::class.java) {
                return proxyResult as RecyclerView.ViewHolder
            }
        }

        // view type 1 is a section title row
        if (viewType == 1) {
            // Title rows are built in code: 10 sp gray text with 12 dp of start padding and 8 dp
            // above and below, with font padding turned off.
            return TextViewHolder(
                TextView(
                    parent.context
                ).apply {
                    includeFontPadding = false
                    setTextColor(Color.parseColor("#878B99"))
                    setTextSize(10f)
                    setPadding(12f.dpToPx(), 8f.dpToPx(), 0, 8f.dpToPx())
                }
            )
        }

        // Every view type other than 1 gets the emoji cell layout, including any unexpected value.
        return EmojiViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.im_item_chat_emotion_emoji,
                parent,
                false
            )
        )
    }

    fun setData(emotionList: List<EmojiItem>?) {
        if (PatchProxy.applyVoidOneRefs(emotionList, this, EmojiEmotionListAdapter::class.java, "1")) return
        // Passing null clears the list, as ListAdapter.submitList does.
        submitList(emotionList)
    }

    class TextViewHolder(val textView: TextView) : RecyclerView.ViewHolder(
        textView
    ) {
        fun bind(item: EmojiItem) {
            if (PatchProxy.applyVoidOneRefs(item, this, TextViewHolder::class.java, "1")) return
            textView.text = item.mName
        }
    }

    inner class EmojiViewHolder(view: View) : RecyclerView.ViewHolder(
        view
    ) {
        /**
         * The image lookup runs once, on first use, and the result is reused for later binds and
         * long presses.
         */
        private val imageView: Lazy<KwaiImageView> = lazy { findImage(view) }
        /**
         * Set by bind. It stays null until the first bind, so a click before then reports null to
         * onItemClick.
         */
        private var item: EmojiItem? = null

        fun getImageView(): KwaiImageView {
            val proxyResult = PatchProxy.apply(
                null,
                this,
                EmojiViewHolder::class.java,
                "1")
            if (proxyResult != PatchProxyResult::class.java) {
                return proxyResult as KwaiImageView
            }
            return imageView.value
        }

        init {
            view.setOnClickListener {
                if (PatchProxy.applyVoidTwoRefsWithListener(this,
                        it,
                        null,
                        EmojiViewHolder::class.java,
                        "6")) {
                    return@setOnClickListener
                }
                notifyClick()
                PatchProxy.onMethodExit(EmojiViewHolder::class.java, "6")
            }
            view.setOnLongClickListener {
                val proxyResult = PatchProxy.applyThreeRefsWithListener(this,
                    this@EmojiEmotionListAdapter,
                    it,
                    null,
                    EmojiViewHolder::class.java,
                    "7")
                if (proxyResult != PatchProxyResult::class.java) {
                    return@setOnLongClickListener proxyResult as Boolean
                }
                // Skipped when no item has been bound yet.
                item?.let { currentItem ->
                    getItemListener()?.onItemLongClick(currentItem, getImageView())
                }
                PatchProxy.onMethodExit(EmojiViewHolder::class.java, "7")
                // Returning true consumes the long press, so the click listener does not also fire
                // for it.
                true
            }
        }

        private fun findImage(rootView: View): KwaiImageView {
            val proxyResult = PatchProxy.applyOneRefsWithListener(
                rootView,
                null,
                EmojiViewHolder::class.java,
                "5")
            if (proxyResult != PatchProxyResult::class.java) return proxyResult as KwaiImageView
            val image = rootView.findViewById<KwaiImageView>(
                R.id.image_emotion_preview
            )
            PatchProxy.onMethodExit(EmojiViewHolder::class.java, "5")
            return image
        }

        fun bind(item: EmojiItem) {
            if (PatchProxy.applyVoidOneRefs(item, this, EmojiViewHolder::class.java, "3")) return
            this.item = item
            // Alpha is reset on every bind, so a recycled holder always starts fully opaque.
            itemView.alpha = 1.0f
            val imageLp = getImageView().layoutParams
            val emotion = EmotionRegistry
            val emojiId = item.mEmojiId
            // Tip emoji ids get a 30 dp square image and all others get 24 dp; for example, a
            // regular id sets both width and height to 24.dpToPxRoundedInt().
            val emojiIconSize = if (emotion.isTipEmojiId(emojiId)) {
                30
            } else {
                24
            }
            imageLp.width = emojiIconSize.dpToPxRoundedInt()
            imageLp.height = emojiIconSize.dpToPxRoundedInt()
            // Reassigning the mutated params makes the view apply the new size.
            getImageView().layoutParams = imageLp
            getImageView().bindResId(item.mResId, 0, 0)
        }

        fun notifyClick() {
            if (PatchProxy.applyVoid(null, this, EmojiViewHolder::class.java, "2")) return
            // item may still be null here, and it is passed to the listener as is.
            getItemListener()?.onItemClick(item)
        }

        fun notifyLongClick() {
            if (PatchProxy.applyVoid(null, this, EmojiViewHolder::class.java, "4")) return

            // Does nothing before the first bind.
            val currentItem = item ?: return
            getItemListener()?.onItemLongClick(currentItem, getImageView())
        }
    }
}
