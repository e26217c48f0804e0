/*
 * Base RecyclerView adapter for a list of sound effects with at most one selected row. The list
 * and the selected index live in the adapter. Each EffectViewHolder reads them when bound. On a
 * tap it updates the index, redraws every row, informs the ItemListener and saves the effect id to
 * AudioPreferences. Subclasses supply onCreateViewHolder and must return EffectViewHolder
 * instances, because binding casts to that type.
 */
package com.kwai.sun.hisense.ui.editor_common.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalmevik.framework.common.model.editor.video_edit.model.SoundEffect
import com.kwai.module.component.common.utils.ResourceUtils
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.util.util.AudioPreferences

abstract class BaseMusicEffectAdapter(val context: Context?, val itemListener: ItemListener?) :
  RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  interface ItemListener {
    fun onItemSelect(effect: SoundEffect?)
  }

  private val effects: MutableList<SoundEffect> = ArrayList()
  private var selectedPosition: Int = -1 // -1代表无选中项

  /**
   * A null list leaves the adapter empty; the selected index is left as it was.
   */
  fun setEffects(effects: List<SoundEffect>?) {
    this.effects.clear()
    if (effects != null) {
      this.effects.addAll(effects)
    }
    notifyDataSetChanged()
  }

  /**
   * Selects the row whose id matches. For example, with ids [3, 7, 9], selectById(7) sets the
   * index to 1. An unknown id, or the row already selected, changes nothing.
   */
  fun selectById(effectId: Int) {
    for (i in effects.indices) {
      if (effectId == effects[i].id && i != selectedPosition) {
        selectedPosition = i
        notifyDataSetChanged()
      }
    }
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val viewHolder = holder as EffectViewHolder
    viewHolder.bind(effects[position], position)
  }

  override fun getItemCount(): Int {
    return effects.size
  }

  inner class EffectViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val rowView: View? = view.findViewById(R.id.rl_item)
    val backgroundView: ImageView? = view.findViewById(R.id.bg_view)
    private val nameView: TextView? = view.findViewById(R.id.name)
    private val selectedMark: View? = view.findViewById(R.id.iv_mv_template_selected)

    /**
     * Position and effect are captured on bind, so a later tap knows which row it belongs to.
     */
    private var position = 0
    private var effect: SoundEffect? = null

    init {
      rowView?.setOnClickListener { select() }
    }

    fun bind(effect: SoundEffect?, position: Int) {
      if (effect == null) {
        return
      }

      this.effect = effect
      this.position = position

      // Clears any color filter on the reused background view before the new icon is set.
      backgroundView?.setColorFilter(Color.TRANSPARENT)
      backgroundView?.setImageResource(effect.iconResId)
      nameView?.text = effect.displayName
      selectedMark?.isSelected = position == selectedPosition

      // The selected row gets white bold text with a shadow; the other rows get the white_80
      // color, normal weight and no shadow.
      if (position == selectedPosition) {
        nameView?.setTextColor(ResourceUtils.getColor(R.color.white))
        nameView?.typeface = Typeface.DEFAULT_BOLD
        nameView?.setShadowLayer(4f, 0f, 0f, ResourceUtils.getColor(R.color.color_5B3108_80))
      } else {
        nameView?.setTextColor(ResourceUtils.getColor(R.color.white_80))
        nameView?.typeface = Typeface.DEFAULT
        nameView?.setShadowLayer(0f, 0f, 0f, 0)
      }
    }

    private fun select() {
      if (selectedPosition == position) {
        return
      }
      selectedPosition = position
      this@BaseMusicEffectAdapter.notifyDataSetChanged()
      itemListener?.onItemSelect(effect)
      AudioPreferences.setSoundEffect(effect!!.id)
    }
  }
}
