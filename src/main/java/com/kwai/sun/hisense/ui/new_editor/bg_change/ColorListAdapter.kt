/*
 * Shows a list of ResColorModel entries as a colour picker. When firstItemCircle is on, position 0
 * is a round CircleItemHolder showing a drawable resource, and every other position is a
 * ColorItemHolder swatch filled with its parsed colorInt. Both holders send clicks to the
 * constructor's listener and report the same click event. Binding reads selectedIndex,
 * firstItemCircle and selectionEnabled, so each setter calls notifyDataSetChanged to rebind every
 * row.
 */
package com.kwai.sun.hisense.ui.new_editor.bg_change

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.kwai.editor.video_edit.helper.EditEventReporter
import com.kwai.module.component.common.utils.GlobalData
import com.kwai.modules.middleware.adapter.PlacementRecyclerAdapter
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.new_editor.model.ResColorModel
import com.kwai.sun.hisense.ui.view.recycvleview.OnRecyclerViewChildClickListener
import com.kwai.sun.hisense.util.util.DrawableUtils
import com.kwai.sun.hisense.util.util.ScreenUtils
import net.lucode.hackware.magicindicator.buildins.b

class ColorListAdapter(
    private val context: Context,
    private val onItemClick: OnRecyclerViewChildClickListener<ResColorModel>
) : PlacementRecyclerAdapter<PlacementRecyclerAdapter.SubscribableViewHolder>() {
    private var selectedIndex = 0
    private var firstItemCircle = false
    private var selectionEnabled = false

    override fun onCreateItemViewHolder(
        viewGroup: ViewGroup,
        i: Int
    ): PlacementRecyclerAdapter.SubscribableViewHolder {
        // View type 0 gets a bare ImageView, because CircleItemHolder later casts itemView to
        // ImageView.
        return if (i == 0) CircleItemHolder(ImageView(context)) else ColorItemHolder(
            LayoutInflater.from(
                context
            ).inflate(R.layout.edit_color_item_layout, viewGroup, false)
        )
    }

    override fun onBindItemViewHolder(subscribableViewHolder: PlacementRecyclerAdapter.SubscribableViewHolder, i: Int) {
        if (subscribableViewHolder is ColorItemHolder) {
            subscribableViewHolder.bind((getData(i) as ResColorModel), i)
        } else if (subscribableViewHolder is CircleItemHolder) {
            subscribableViewHolder.bind((getData(i) as ResColorModel), i)
        }
    }

    override fun getItemViewType(i: Int): Int {
        // Only position 0 can be the circle, and only while firstItemCircle is set.
        return if (firstItemCircle && i == 0) 0 else 1
    }

    fun setSelectionEnabled(z: Boolean) {
        selectionEnabled = z
        notifyDataSetChanged()
    }

    fun setFirstItemCircle(z: Boolean) {
        firstItemCircle = z
        notifyDataSetChanged()
    }

    fun setSelectedIndex(selectedIndex: Int) {
        // The index is not range-checked; one outside the data matches no row, so nothing shows as
        // selected.
        this.selectedIndex = selectedIndex
        Log.d(
            "devuser_bg",
            "setSelectIndex color->$selectedIndex"
        )
        notifyDataSetChanged()
    }

    fun getOnItemClickListener(): OnRecyclerViewChildClickListener<ResColorModel> {
        return onItemClick
    }

    inner class ColorItemHolder(view: View) : PlacementRecyclerAdapter.SubscribableViewHolder(
        view
    ) {
        private var colorModel: ResColorModel? = null
        private var position = 0
        private val imageView: ImageView?
        private val rootView: View?

        init {
            rootView = itemView.findViewById(R.id.fl_root)
            imageView = itemView.findViewById(R.id.item)
            // The listener is set once per holder and reads colorModel at click time, so a
            // recycled holder reports the model from its latest bind.
            itemView.setOnClickListener { v: View? -> reportClick() }
        }

        private fun reportClick() {
            val colorModel = this.colorModel
            // With no bound model the callback is skipped, but the event is still reported.
            if (colorModel != null) {
                getOnItemClickListener().onChildClick(this, colorModel)
            }
            EditEventReporter.reportLyricsColorItemClick()
        }

        fun bind(colorModel: ResColorModel?, i: Int) {
            position = i
            this.colorModel = colorModel
            // This is reset on every bind so recycled views drop an old selection.
            itemView.isSelected = selectionEnabled && i == selectedIndex
            if (colorModel != null) {
                Log.d(
                    "devuser_bg_color", "bind->" + position + "," + colorModel.colorInt
                )
                val radius = ScreenUtils.dpToPx(4f)
                // The outer items of the strip get rounded corners
                if (i == 0 || i == 1 || i == itemCount - 1) {
                    var radii = FloatArray(8)
                    if (i == 1 && firstItemCircle || !firstItemCircle && i == 0) {
                        radii = floatArrayOf(
                            radius.toFloat(),
                            radius.toFloat(), 0f, 0f, 0f, 0f, radius.toFloat(), radius.toFloat()
                        )
                    } else if (i == itemCount - 1) {
                        radii = floatArrayOf(
                            0f,
                            0f, radius.toFloat(), radius.toFloat(), radius.toFloat(), radius.toFloat(), 0f, 0f
                        )
                    }
                    val shaperDrawable = DrawableUtils.createRoundedDrawable(
                        GlobalData.app(),
                        Color.parseColor(colorModel.colorInt),
                        radii
                    )
                    // The outline marks only the first swatch, and the cast needs
                    // createRoundedDrawable to return a GradientDrawable or it throws
                    // ClassCastException.
                    if (i == 1 && firstItemCircle || !firstItemCircle && i == 0) {
                        val shape = shaperDrawable as GradientDrawable
                        shape.setStroke(
                            ScreenUtils.dpToPx(0.5f),
                            Color.parseColor("#93A4BB")
                        )
                    }
                    imageView?.setImageDrawable(shaperDrawable)
                } else {
                    imageView?.setImageDrawable(ColorDrawable(Color.parseColor(colorModel.colorInt)))
                }
                // Padding is reset in the else branch because holders are recycled; the 10dp left
                // gap sets the first swatch apart from the circle.
                if (firstItemCircle && position == 1) {
                    rootView?.setPadding(ScreenUtils.dpToPx(10f), 0, 0, 0)
                } else {
                    rootView?.setPadding(0, 0, 0, 0)
                }
            }
        }
    }

    inner class CircleItemHolder(view: View) : PlacementRecyclerAdapter.SubscribableViewHolder(view) {
        private var colorModel: ResColorModel? = null
        private var position = 0
        private fun reportCircleClick() {
            val colorModel = this.colorModel
            if (colorModel != null) {
                getOnItemClickListener().onChildClick(this, colorModel)
            }
            EditEventReporter.reportLyricsColorItemClick()
        }

        fun bind(colorModel: ResColorModel?, i: Int) {
            position = i
            this.colorModel = colorModel
            // Both dimensions use the same width value, so the item is square under its round
            // background, and the click listener is set again on every bind.
            val width = b.a(GlobalData.getApplication(), 30)
            val padding = b.a(GlobalData.getApplication(), 5)
            itemView.layoutParams = RecyclerView.LayoutParams(width, width)
            itemView.setPadding(padding, padding, padding, padding)
            itemView.setOnClickListener { v: View? -> reportCircleClick() }
            itemView.setBackgroundResource(R.drawable.bg_circle_white5)
            if (colorModel != null) {
                (itemView as ImageView).scaleType = ImageView.ScaleType.CENTER_INSIDE
                (itemView as ImageView).setImageResource(colorModel.drawableResId)
            }
        }
    }
}
