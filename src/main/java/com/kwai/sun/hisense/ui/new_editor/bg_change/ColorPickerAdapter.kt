/*
 * Binds ResColorModel items to color swatches in a RecyclerView, with an optional image item at
 * position 0 when firstItemVisible is set. getItemViewType picks type 0 or 1, onCreateViewHolder
 * builds the matching holder, and onBindViewHolder hands each item to that holder's bind. The
 * setters change shared flags and call notifyDataSetChanged, so every visible row rebinds against
 * the new state. Both holders send clicks to the listener passed to the constructor and then
 * report an edit event.
 */
package com.kwai.sun.hisense.ui.new_editor.bg_change

import base.ModelAdapter
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.util8.AppContextHolder
import com.zalmevik.framework.common.ui.ui.view.recycvleview.OnRecyclerViewChildClickListener
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.new_editor.model.ResColorModel
import uiutil.DensityUtils
import app.misc.DrawableFactory
import app.process2.AppContextHolder as ProcessAppContextHolder
import com.kwai.editor.video_edit.helper.EditEventReporter
import display.ScreenUtils

class ColorPickerAdapter(private val context: Context,
    private val onItemClick: OnRecyclerViewChildClickListener<ResColorModel>) :
        ModelAdapter<ModelAdapter.ColorItem>() {

    private var selectedIndex = 0
    private var firstItemVisible = false//when set, position 0 is an image item instead of a color
    private var selectionEnabled = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ModelAdapter.ColorItem {
        // Type 0 gets a bare ImageView built in code, with no layout params until
        // ImageViewHolder.bind sets them; every other type inflates the color item layout.
        return if (viewType == 0) {
            ImageViewHolder(ImageView(context))
        } else {
            val inflate = LayoutInflater.from(context).inflate(R.layout.edit_color_item_layout, parent, false)
            ColorViewHolder(inflate)
        }
    }

    fun setSelectedIndex(selectedIndex: Int) {
        this.selectedIndex = selectedIndex
        notifyDataSetChanged()
    }

    fun getItemClickListener(): OnRecyclerViewChildClickListener<ResColorModel> {
        return onItemClick
    }

    /**
     * Toggling the image item shifts which position counts as the first swatch, so all rows must
     * rebind to get their corners and padding right.
     */
    fun setFirstItemVisible(firstItemVisible: Boolean) {
        this.firstItemVisible = firstItemVisible
        notifyDataSetChanged()
    }

    fun setSelectionEnabled(selectionEnabled: Boolean) {
        this.selectionEnabled = selectionEnabled
        notifyDataSetChanged()
    }

    /**
     * Type 0 is the image item and only ever appears at position 0; onCreateViewHolder relies on
     * these two values.
     */
    override fun getItemViewType(position: Int): Int {
        return if (firstItemVisible && position == 0) {
            0
        } else {
            1
        }
    }

    /**
     * The holder's class, not the position, decides which bind runs; both cast the item to
     * ResColorModel, so every item must be that type.
     */
    override fun onBindViewHolder(holder: ModelAdapter.ColorItem, position: Int) {
        when (holder) {
            is ColorViewHolder -> {
                holder.bind(getItem(position) as ResColorModel, position)
            }
            is ImageViewHolder -> {

                holder.bind(getItem(position) as ResColorModel, position)
            }
        }
    }

    inner class ColorViewHolder(view: View) : ModelAdapter.ColorItem(view) {
        private var colorView: ImageView? = null
        private var rootLayout: View? = null
        private var colorModel: ResColorModel? = null
        private var position = 0
        fun bind(colorModel: ResColorModel?, position: Int) {
            this.position = position
            this.colorModel = colorModel
            colorModel?.let {
                val defaultRadius = ScreenUtils.dpToPx(4f)
                // Only the two ends of the strip get rounded drawables. Example: with the image
                // item and 10 items, position 1 rounds one side, position 9 rounds the other, and
                // position 0 never reaches here because it is an image holder.
                if (position == 0 || position == 1 || position == itemCount - 1) {
                    val cornerRadius = if (position == 1 && firstItemVisible || !firstItemVisible && position == 0) {
                        floatArrayOf(defaultRadius.toFloat(), defaultRadius.toFloat(), 0f, 0f, 0f, 0f, defaultRadius.toFloat(), defaultRadius.toFloat())
                    } else if (position == itemCount - 1) {
                        floatArrayOf(0f, 0f, defaultRadius.toFloat(), defaultRadius.toFloat(), defaultRadius.toFloat(), defaultRadius.toFloat(), 0f, 0f)
                    } else {
                        // Reached for position 1 without the image item when it is not also the
                        // last item, giving square corners.
                        floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f)
                    }
                    val roundedDrawable = DrawableFactory.createRoundedDrawable(AppContextHolder.getContext(), Color.parseColor(it.colorInt), cornerRadius)
                    // The first swatch also gets a thin stroke; the cast expects
                    // createRoundedDrawable to return a GradientDrawable.
                    if (position == 1 && firstItemVisible || !firstItemVisible && position == 0) {
                        (roundedDrawable as GradientDrawable).setStroke(ScreenUtils.dpToPx(0.5f), Color.parseColor("#93A4BB"))
                    }
                    colorView?.setImageDrawable(roundedDrawable)
                } else {
                    // Middle swatches use a plain ColorDrawable with no rounding.
                    colorView?.setImageDrawable(ColorDrawable(Color.parseColor(it.colorInt)))
                }

                // Padding is reset in the else branch because holders are recycled; only the first
                // swatch after the image item keeps a 10dp left gap.
                if (firstItemVisible && this@ColorViewHolder.position == 1) {
                    rootLayout?.setPadding(ScreenUtils.dpToPx(10f), 0, 0, 0)
                } else {
                    rootLayout?.setPadding(0, 0, 0, 0)
                }
            }
        }

        /**
         * With no model bound the listener is skipped, but the event is still reported on every
         * click.
         */
        fun performClick() {
            colorModel?.let {
                getItemClickListener().onChildClick(this, it)
            }
            EditEventReporter.reportLyricsColorItemClick()
        }

        init {
            rootLayout = view.findViewById(R.id.fl_root)
            colorView = view.findViewById<ImageView>(R.id.item)

            itemView.setOnClickListener { performClick() }
        }
    }

    inner class ImageViewHolder(view: View) : ModelAdapter.ColorItem(view) {
        private var colorModel: ResColorModel? = null
        private var position = 0
        fun bind(colorModel: ResColorModel?, position: Int) {
            this.position = position
            this.colorModel = colorModel
            // Size, padding and background are applied on every bind, fixing the image item at a
            // 30dp square with a 5dp inset.
            val size = DensityUtils.dpToPx(ProcessAppContextHolder.getApplication(), 30f)
            val padding = DensityUtils.dpToPx(ProcessAppContextHolder.getApplication(), 5f)
            itemView.layoutParams = RecyclerView.LayoutParams(size, size)
            itemView.setPadding(padding, padding, padding, padding)
            // Setting the listener here replaces the one from any earlier bind of this recycled
            // holder.
            itemView.setOnClickListener {
                performClick()
            }
            itemView.setBackgroundResource(R.drawable.bg_circle_white5)
            // itemView is the ImageView created in onCreateViewHolder, which is why both casts
            // hold.
            colorModel?.let {
                (itemView as ImageView).scaleType = ImageView.ScaleType.CENTER_INSIDE
                (itemView as ImageView).setImageResource(it.drawableResId)
            }
        }

        fun performClick() {
            colorModel?.let {
                getItemClickListener().onChildClick(this, it)
            }
            EditEventReporter.reportLyricsColorItemClick()
        }
    }
}
