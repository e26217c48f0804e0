/*
 * Shows suggestion strings in a RecyclerView, tinting the first occurrence of the current query in
 * each row and passing a clicked row's holder and text to the listener. updateSuggestions replaces
 * the list and query together and redraws all rows; setHighlightEnabled only affects holders
 * inflated after it is called.
 */
package ui.suggestion

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalmevik.framework.common.ui.ui.view.recycvleview.OnRecyclerViewChildClickListener
import com.kwai.sun.hisense.R

open class SuggestionAdapter(
  private val context: Context,
  private val onItemClick: OnRecyclerViewChildClickListener<String>
) : RecyclerView.Adapter<SuggestionAdapter.BaseHolder<*>>() {

  private var suggestions: MutableList<String> = ArrayList()
  private var query: String? = null
  /**
   * True when updateSuggestions fell back to showing the query as the sole row because the
   * incoming list was empty.
   */
  private var queryItemAdded = false
  private var highlightEnabled = false

  fun getContext(): Context {
    return context
  }

  fun getSuggestions(): MutableList<String> {
    return suggestions
  }

  fun getQuery(): String? {
    return query
  }

  fun getOnItemClick(): OnRecyclerViewChildClickListener<String> {
    return onItemClick
  }

  override fun getItemCount(): Int {
    return suggestions.size
  }

  /**
   * The cast holds because onCreateViewHolder only returns SuggestionHolder.
   */
  override fun onBindViewHolder(holder: BaseHolder<*>, position: Int) {
    (holder as SuggestionHolder).bind(suggestions[position])
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHolder<*> {
    val v: View = LayoutInflater.from(context).inflate(R.layout.item_suggestion, parent, false)
    // The base colour is set only at inflation, so toggling highlightEnabled later does not
    // restyle existing holders.
    if (highlightEnabled) {
      val text = v.findViewById<TextView>(R.id.tv_content)!!
      text.setTextColor(Color.parseColor("#93A4BB"))
    }
    return SuggestionHolder(v)
  }

  /** 联想词文字颜色开关 */
  fun setHighlightEnabled(enabled: Boolean) {
    this@SuggestionAdapter.highlightEnabled = enabled
  }

  @SuppressLint("NotifyDataSetChanged")
  fun updateSuggestions(list: List<String>?, query: String?) {
    // The list is cleared in place, so the instance returned by getSuggestions sees the new
    // contents.
    this.suggestions!!.clear()
    if (list != null) {
      this.suggestions!!.addAll(list)
    }
    this.query = query
    // Example: a null or empty list with query "abc" gives the single row "abc" and queryItemAdded
    // true; a non-empty list or an empty query leaves queryItemAdded false.
    if (this.suggestions!!.isEmpty() && !TextUtils.isEmpty(query)) {
      this.suggestions!!.add(query!!)
      this.queryItemAdded = true
    } else {
      this.queryItemAdded = false
    }
    notifyDataSetChanged()
  }

  fun setQuery(query: String?) {
    this.query = query
  }

  fun getQueryItemAdded(): Boolean {
    return this.queryItemAdded
  }

  fun setQueryItemAdded(isAdded: Boolean) {
    this.queryItemAdded = isAdded
  }

  abstract class BaseHolder<T : kotlin.Any?>(itemView: View) :
    RecyclerView.ViewHolder(itemView)

  inner class SuggestionHolder(itemView: View) : BaseHolder<String>(itemView) {
    var suggestion: String? = null
    var contentView: TextView? = null

    init {
      this.contentView = itemView.findViewById<TextView>(R.id.tv_content)
      itemView.setOnClickListener { notifyItemClicked() }
    }

    fun bind(content: String) {
      this.suggestion = content
      if (content != null) {
        val spannableString = SpannableString(content)
        if (!TextUtils.isEmpty(query)) {
          // indexOf is case-sensitive and finds only the first match; for content "tea tea" and
          // query "tea", characters 0 to 3 are tinted.
          val start: Int = content.indexOf(query!!)
          if (start >= 0) {
            val colorSpan = ForegroundColorSpan(Color.parseColor("#8965FF"))
            spannableString.setSpan(
              colorSpan,
              start,
              start + query!!.length,
              Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
          }
        }
        contentView?.text = spannableString
      }
    }

    fun notifyItemClicked() {
      // Nothing is reported before bind has stored a suggestion.
      suggestion?.let { onItemClick.onChildClick(this, it) }
    }
  }
}
