/*
 * Binds audio-effect items to grid cells, each showing an icon and a title, and forwards taps as
 * the effect bound to the tapped cell. setData replaces the whole list and triggers a full
 * refresh. Each view holder captures the click listener when it is created. For that reason,
 * setOnItemClickListener must be called before the RecyclerView creates its holders, or those
 * holders keep the old listener (or null).
 */
package com.kwai.hisense.live.module.room.ktv.sing.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selnovel.image.KwaiImageView
import com.kwai.hisense.live.data.model.IxreNixAudioEffect
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R

class AudioEffectListAdapter : RecyclerView.Adapter<AudioEffectListAdapter.EffectViewHolder>() {

  /**
   * The adapter keeps its own list; setData copies entries in, so later changes to the caller's
   * list do not reach it.
   */
  val effects = ArrayList<IxreNixAudioEffect>()

  var itemClickListener: OnItemClickListener? = null

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EffectViewHolder {
    if (PatchProxy.isSupport(AudioEffectListAdapter::class.java)) {
      val viewHolder = PatchProxy.applyTwoRefs(
          parent,
          viewType,
          this,
          AudioEffectListAdapter::class.java,
          "1"
      )

      if (viewHolder != PatchProxyResult::class.java) {
        return viewHolder as EffectViewHolder
      }
    }
    // The listener passed here is the one held right now. A later call to setOnItemClickListener
    // does not reach holders that already exist.
    return EffectViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.ktv_item_audio_effect, parent,
            false), itemClickListener
    )
  }

  fun setOnItemClickListener(listener: OnItemClickListener?) {
    this.itemClickListener = listener
  }

  override fun onBindViewHolder(holder: EffectViewHolder, position: Int) {
    if (PatchProxy.isSupport(AudioEffectListAdapter::class.java) &&
        PatchProxy.applyVoidTwoRefs(
            holder,
            position,
            this,
            AudioEffectListAdapter::class.java,
            "2"
        )) {
      return
    }
    // The position is assumed to be within `effects`, which holds because getItemCount reports its
    // size.
    holder.bind(effects[position])
  }

  override fun getItemCount(): Int {
    val result = PatchProxy.apply(null, this, AudioEffectListAdapter::class.java, "3")
    if (result != PatchProxyResult::class.java) {
      return (result as Number).toInt()
    }
    return effects.size
  }

  fun setData(list: List<IxreNixAudioEffect>?) {
    if (PatchProxy.applyVoidOneRefs(list, this, AudioEffectListAdapter::class.java, "4")) {
      return
    }
    effects.clear()
    // A null list empties the grid.
    list?.let { effects.addAll(it) }
    // A full refresh is used because the whole list is replaced at once.
    notifyDataSetChanged()
  }

  class EffectViewHolder(
      itemView: View,
      listener: OnItemClickListener?
  ) : RecyclerView.ViewHolder(itemView) {
    private val titleView: TextView = itemView.findViewById(R.id.tv_title)
    private val iconView: KwaiImageView = itemView.findViewById(R.id.iv_icon)

    /**
     * This is updated on every bind, so after recycling, a click reports the item most recently
     * bound to this holder, not the first one.
     */
    private var audioEffect: IxreNixAudioEffect? = null

    init {
      itemView.setOnClickListener {
        if (PatchProxy.applyVoidThreeRefsWithListener(
                listener,
                this,
                it,
                null,
                EffectViewHolder::class.java,
                "2"
            )) {
          return@setOnClickListener
        }
        // Before the first bind, audioEffect is still null, and the listener receives null.
        listener?.onItemClick(audioEffect)
        PatchProxy.onMethodExit(EffectViewHolder::class.java, "2")
      }
    }

    fun bind(audioEffect: IxreNixAudioEffect) {
      if (PatchProxy.applyVoidOneRefs(audioEffect, this, EffectViewHolder::class.java, "1")) {
        return
      }
      this.audioEffect = audioEffect
      iconView.bindUrl(audioEffect.icon)
      titleView.text = audioEffect.name
    }
  }

  interface OnItemClickListener {
    fun onItemClick(effect: IxreNixAudioEffect?)
  }
}
