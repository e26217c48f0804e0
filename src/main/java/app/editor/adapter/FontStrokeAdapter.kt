/*
 * Shows font stroke choices as image thumbnails and forwards each tap to onItemClickListener with
 * the tapped FontStrokeModel. Unlike the alignment and animation adapters, it keeps no selected
 * index. Rows therefore get no highlight, and a tap does not refresh the list. Each holder is
 * bound to the model at its position. Models flagged isNone are drawn as a small fixed drawable.
 * All other models get a larger image view with stroke placeholder and failure images, and their
 * showImgUrl is passed to the view.
 */
package app.editor.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import base.ModelAdapter
import com.facebook.drawee.drawable.ScalingUtils
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.ui.ui.view.recycvleview.OnRecyclerViewChildClickListener
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.new_editor.model.FontStrokeModel
import display.ScreenUtils

class FontStrokeAdapter(
    private val context: Context,
    val onItemClickListener: OnRecyclerViewChildClickListener<FontStrokeModel>
) : ModelAdapter<ModelAdapter.ColorItem>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ColorItem {
        // Robust hotfix hook: a loaded patch may supply the result instead
        if (PatchProxy.isSupport(FontStrokeAdapter::class.java)) {
            val protectedResult = PatchProxy.applyTwoRefs(
                parent,
                viewType,
                this,
                FontStrokeAdapter::class.java,
                "1"
            )
            // The PatchProxyResult class is the sentinel for no patch result. Anything else is the
            // patched holder and is returned as is.
            if (protectedResult != PatchProxyResult::class.java) {
                return protectedResult as ColorItem
            }
        }
        return FontStrokeHolder(
            LayoutInflater.from(context).inflate(
                R.layout.edit_font_stroke_ite, parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: ColorItem, position: Int) {
        // If a patch handles binding, it returns true and the holder is not bound here.
        if (PatchProxy.isSupport(
                FontStrokeAdapter::class.java
            ) && PatchProxy.applyVoidTwoRefs(
                holder,
                position,
                this,
                FontStrokeAdapter::class.java,
                "2"
            )
        ) {
            return
        }
        (holder as FontStrokeHolder).bind(getItem(position) as FontStrokeModel, position)
    }

    inner class FontStrokeHolder : ColorItem, View.OnClickListener {
        var container: View? = null
        var imageView: KwaiImageView? = null
        /**
         * Both fields are filled in bind. The model is what a tap reports, so a tap before the
         * first bind reports null.
         */
        private var model: FontStrokeModel? = null
        private var position: Int? = null

        constructor(itemView: View) : super(itemView) {
            container = itemView.findViewById(R.id.item_container)
            imageView = itemView.findViewById(R.id.item_img)
            itemView.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            if (PatchProxy.applyVoidOneRefs(
                    v,
                    this,
                    FontStrokeHolder::class.java,
                    "2"
                )
            ) {
                return
            }
            // This only reports the model. Any display of the choice is left to the listener.
            onItemClickListener.onChildClick(this, model)
        }

        fun bind(model: FontStrokeModel?, position: Int) {
            if (PatchProxy.isSupport(
                    FontStrokeHolder::class.java
                ) && PatchProxy.applyVoidTwoRefs(
                    model,
                    position,
                    this,
                    FontStrokeHolder::class.java,
                    "1"
                )
            ) {
                return
            }
            // A null model leaves the holder as it was last bound.
            if (model != null) {
                this.model = model
                this.position = position
                imageView?.let {
                    if (model.isNone) {
                        // Width and height are changed in place on the existing layout params.
                        // Both branches write them because holders are recycled, so a view moving
                        // from a 30 dp thumbnail to the none entry shrinks back to 20 dp.
                        val dpToPx = ScreenUtils.dpToPx(20.0f)
                        it.layoutParams.width = dpToPx
                        it.layoutParams.height = dpToPx
                        it.hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_INSIDE)
                        it.bindResId(R.drawable.edit_pop_style_null_s, dpToPx, dpToPx)
                        // Because let is inline, this returns from bind itself, so the thumbnail
                        // setup below never runs for the none entry.
                        return
                    }
                    val dpToPx2 = ScreenUtils.dpToPx(30.0f)
                    it.layoutParams.width = dpToPx2
                    it.layoutParams.height = dpToPx2
                    it.hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                    // The image hierarchy shows the stroke icon while no image is shown and when
                    // loading fails.
                    it.hierarchy.setPlaceholderImage(R.drawable.icon_typeface_strokeblack)
                    it.hierarchy.setFailureImage(R.drawable.icon_typeface_strokeblack)
                    it.K(model.showImgUrl, dpToPx2, dpToPx2)
                }
            }
        }
    }
}
