/*
 * Shows an editable RecyclerView list of GiftThanksSentence rows. Each row's EditText writes its
 * text straight into the bound model through a TextWatcher, then calls contentChangedListener. The
 * watcher is registered only while the row view is attached to the window. Rows are appended empty
 * by addEmptySentence and removed through each row's remove button, which the first row hides.
 */
package com.kwai.hisense.live.module.room.comment.send.ui

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.kwai.hisense.live.module.room.comment.send.model.GiftThanksSentence
import com.kwai.sun.hisense.R

class GiftThanksSentenceAdapter : RecyclerView.Adapter<GiftThanksSentenceAdapter.GiftThanksViewHolder>() {
    /**
     * Rows hold references to these same objects, so edits typed in a row change the entries here
     * directly.
     */
    val items = ArrayList<GiftThanksSentence>()
    /**
     * Invoked after every text change in any attached row, once the new text has been stored.
     */
    var contentChangedListener: (() -> Unit)? = null

    /**
     * Listening only while attached keeps detached or recycled rows from writing into items or
     * firing contentChangedListener.
     */
    override fun onViewAttachedToWindow(holder: GiftThanksViewHolder) {
        holder.attachTextWatcher()
    }

    override fun onViewDetachedFromWindow(holder: GiftThanksViewHolder) {
        holder.detachTextWatcher()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: GiftThanksViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GiftThanksViewHolder {
        return GiftThanksViewHolder.create(parent, this)
    }

    /**
     * Replaces all items with the elements of the given list.
     */
    fun setData(it: List<GiftThanksSentence>) {
        items.clear()
        items.addAll(it)
        notifyItemRangeInserted(0, it.size)
    }

    /**
     * Appends a sentence with empty text as the new last row; with three items, it lands at
     * position 3.
     */
    fun addEmptySentence() {
        items.add(GiftThanksSentence(""))
        notifyItemInserted(items.size - 1)
    }

    fun removeItem(position: Int) {
        // Ignores out-of-range positions, such as the NO_POSITION (-1) that adapterPosition
        // returns for a row already being removed.
        if (position in items.indices) {
            items.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    class GiftThanksViewHolder(containerView: View, adapter: GiftThanksSentenceAdapter) : RecyclerView.ViewHolder(containerView) {
        /**
         * One watcher per holder, reused across binds, so detach removes the same instance that
         * attach added.
         */
        private val textWatcher = SentenceTextWatcher(adapter)
        private val contentEdit: EditText = itemView.findViewById(R.id.tv_content)
        private val removeButton: ImageView = itemView.findViewById(R.id.image_gift_thanks_remove)
        /**
         * Model the watcher writes into; until the first bind, typed text is stored nowhere.
         */
        private var sentence: GiftThanksSentence? = null

        init {
            removeButton.setOnClickListener {
                adapter.handleRemoveClick(adapterPosition)
            }
        }

        inner class SentenceTextWatcher(private val adapter: GiftThanksSentenceAdapter) : TextWatcher {

            override fun afterTextChanged(editable: Editable?) {
                val text = editable?.toString() ?: ""
                // Mutates the shared model, so items reflects the typed text with no separate save
                // step.
                sentence?.text = text
                adapter.contentChangedListener?.invoke()
            }

            override fun beforeTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) {
            }

            override fun onTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) {
            }

        }

        fun bind(model: GiftThanksSentence) {
            sentence = model
            contentEdit.setText(model.text)
            // Puts the cursor at the end of the text but no further than 30; a 45-character text
            // gets the cursor at 30.
            contentEdit.setSelection(model.text.length.coerceAtMost(30))

            // Only rows at positions other than 0 show a remove button.
            removeButton.visibility = if (adapterPosition != 0) View.VISIBLE else View.GONE
        }

        fun attachTextWatcher() {
            contentEdit.addTextChangedListener(textWatcher)
        }

        fun detachTextWatcher() {
            contentEdit.removeTextChangedListener(textWatcher)
        }

        companion object {
            fun create(parent: ViewGroup, adapter: GiftThanksSentenceAdapter): GiftThanksViewHolder {
                val itemView = LayoutInflater.from(parent.context)
                        .inflate(R.layout.ktv_item_gift_thanks_sentence, parent, false)
                return GiftThanksViewHolder(itemView, adapter)
            }
        }

    }

    /**
     * Called from a row's remove click with that row's current adapterPosition.
     */
    private fun handleRemoveClick(position: Int) {
        removeItem(position)
    }
}
