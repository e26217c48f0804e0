/*
 * Lists topic strings as "# topic" chips and highlights the selected one. The adapter is itself
 * the Function0<String> handed to every holder, so bind reads the selection when it runs instead
 * of storing it per row. A click only reports the topic to topicListener, while setSelectedTopic
 * and clearSelection redraw just the affected rows.
 */
package com.zalmevik.features.social.chirper.module.produce.ui

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.ContextCompat
import com.kwai.sun.hisense.R
import nj.ItemTopicBinding

class ChirpTopicAdapter: ListAdapter<String, ChirpTopicAdapter.TopicViewHolder>(DIFF_CALLBACK),
	Function0<String> {

	private var selectedTopic: String = ""
	/**
	 * Row last highlighted by setSelectedTopic, or -1 before any.
	 */
	private var selectedPosition: Int = -1
	var topicListener: TopicListener? = null


	override fun onBindViewHolder(holder: TopicViewHolder, position: Int) {
		holder.bind(currentList[position])
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopicViewHolder {
		val viewHolder = TopicViewHolder.FACTORY.create(parent, this)
		viewHolder.itemView.setOnClickListener {
			onTopicClick(viewHolder, it)
		}
		return viewHolder
	}

	private fun onTopicClick(holder: TopicViewHolder, v: View) {
		if (topicListener != null) {
			val position = holder.adapterPosition
			topicListener?.selectTopic(currentList[position])
		}
	}

	class TopicViewHolder(
		private val binding: ItemTopicBinding,
		private val selectedProvider: Function0<String>
	): RecyclerView.ViewHolder(binding.root) {

		fun bind(topic: String) {
			val span = SpannableStringBuilder("# $topic")
			// The selection is read at bind time, so a rebind after a selection change shows the
			// new state.
			if (TextUtils.equals(selectedProvider.invoke(), topic)) {
				binding.tvTopic.setBackgroundResource(R.drawable.bg_semi_purple)
				binding.tvTopic.setTextColor(Color.WHITE)
				binding.tvTopic.text = span
			} else {
				// Tint only the leading "#" with the theme color.
				span.setSpan(
					ForegroundColorSpan(
						ContextCompat.getColor(binding.root.context, R.color.hs_main_theme)
					),0,1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
				)
				binding.tvTopic.setBackgroundResource(R.drawable.bg_semi_f4f4fc)
				binding.tvTopic.setTextColor(
					ContextCompat.getColor(binding.root.context, R.color.hs_text_main)
				)
				binding.tvTopic.text = span
			}
		}

		class Factory {
			fun create(parent: ViewGroup, selectedProvider: Function0<String>): TopicViewHolder {
				val binding = ItemTopicBinding.inflate(
					LayoutInflater.from(parent.context), parent, false)
				return TopicViewHolder(binding, selectedProvider)
			}
		}

		companion object {
			val FACTORY = Factory()
		}
	}

	interface TopicListener {
		fun selectTopic(topic: String)
	}

	fun getSelectedTopic(): String {
		return selectedTopic
	}

	fun setSelectedTopic(topic: String){
		this.selectedTopic = topic
		// Redraws the old row first so it loses its highlight, skipping -1 or an index past a
		// shrunk list.
		if (selectedPosition >=0 && selectedPosition < currentList.size) {
			notifyItemChanged(selectedPosition)
		}
		// indexOf finds the first equal string. With [a, b] and topic "b", row 1 is redrawn and
		// becomes selectedPosition; for an absent topic, selectedPosition keeps its old value.
		val index = currentList.indexOf(topic)
		if (index >= 0) {
			notifyItemChanged(index)
			selectedPosition = index
		}
	}

	fun clearSelection(){
		selectedTopic = ""
		// selectedPosition is not reset, so it still names the old row.
		if (selectedPosition >=0 && selectedPosition < currentList.size) {
			notifyItemChanged(selectedPosition)
		}
	}

	override fun invoke(): String {
		return selectedTopic
	}

	companion object {
		val DIFF_CALLBACK: DiffUtil.ItemCallback<String> = object :
			DiffUtil.ItemCallback<String>() {
			override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
				return TextUtils.equals(oldItem, newItem)
			}

			override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
				// Contents always count as unchanged, so a submitted list never rebinds a kept
				// row; highlights change only through notifyItemChanged.
				return true
			}

			override fun getChangePayload(oldItem: String, newItem: String): Any? {
				return null
			}

		}
	}
}
