/*
 * Shows alignment options as icons and keeps one selected index, tinting the selected icon with a
 * highlight color. The adapter inflates an AlignmentHolder for each row and binds it to the
 * AlignmentModel at that position. During bind the holder reads the adapter's selectedPosition to
 * choose the tint. The selection changes in two ways: a tap in a holder, which also reports the
 * model to onItemClickListener, or selectByAlignment, which looks up a model by direction and
 * type. Both then refresh the whole list so that the old highlight is cleared.
 */
package app.editor.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import base.ModelAdapter
import com.zalmevik.framework.common.ui.ui.view.recycvleview.OnRecyclerViewChildClickListener
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.new_editor.model.AlignmentModel
import app.process2.ResourcesHelper

class AlignmentAdapter(
    private val context: Context,
    val onItemClickListener: OnRecyclerViewChildClickListener<AlignmentModel>
) : ModelAdapter<ModelAdapter.ColorItem>() {
    /**
     * Index into dataList of the highlighted row. It starts at 0, so the first row is highlighted
     * until another choice is made.
     */
    private var selectedPosition = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ColorItem {
        // Robust hotfix hook: a loaded patch may supply the result instead
        if (PatchProxy.isSupport(AlignmentAdapter::class.java)
        ) {
            val protectedResult = PatchProxy.applyTwoRefs(
                parent,
                viewType,
                this,
                AlignmentAdapter::class.java,
                "1"
            )
            // Any result other than the PatchProxyResult class sentinel is the patch's holder and
            // is returned. The sentinel means no patch handled the call, so normal inflation
            // follows.
            if (protectedResult != PatchProxyResult::class.java) {
                return protectedResult as ColorItem
            }
        }
        return AlignmentHolder(
            LayoutInflater.from(context).inflate(
                R.layout.edit_alignment_item_layout, parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: ColorItem, position: Int) {
        // A patch that handles the call returns true, and the normal binding below is skipped. The
        // other methods below use the same guard.
        if (PatchProxy.isSupport(
                AlignmentAdapter::class.java
            ) && PatchProxy.applyVoidTwoRefs(
                holder,
                position,
                this,
                AlignmentAdapter::class.java,
                "2"
            )
        ) {
            return
        }
        (holder as AlignmentHolder).bind(getItem(position) as AlignmentModel, position)
    }

    fun selectByAlignment(textDirect: String, alignmentType: Int) {
        if (PatchProxy.isSupport(AlignmentAdapter::class.java) && PatchProxy.applyVoidTwoRefs(
                textDirect, alignmentType,
                this, AlignmentAdapter::class.java, "3"
            )
        ) {
            return
        }
        // Only the exact text Horizontal selects the horizontal group. Any other string maps to
        // the vertical group.
        val direction =
            if (TextUtils.equals(textDirect, "Horizontal")) {
                AlignmentModel.FONT_HORIZONTAL_ALIGN
            } else {
                AlignmentModel.FONT_VERTICAL_ALIGN
            }
        // The first model that matches both direction and type wins. For example, if index 2 is
        // the vertical model with the given type, selectedPosition becomes 2 and the list redraws.
        // With no match, the selection stays as it was and no refresh happens.
        dataList.forEachIndexed { index, iModel ->
            if (iModel is AlignmentModel) {
                if (iModel.direction == direction && iModel.alignmentType == alignmentType) {
                    selectedPosition = index
                    notifyDataSetChanged()
                    return
                }
            }
        }
    }

    inner class AlignmentHolder : ColorItem, View.OnClickListener {
        private var imageView: ImageView? = null
        private var position: Int? = null
        private var model: AlignmentModel? = null

        constructor(itemView: View) : super(itemView) {
            imageView = itemView.findViewById(R.id.align_item)
            itemView.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            if (PatchProxy.applyVoidOneRefs(
                    v,
                    this,
                    AlignmentHolder::class.java,
                    "1"
                )
            ) {
                return
            }
            selectedPosition = position!!
            onItemClickListener.onChildClick(this, model)
            // Rebinding every row clears the tint on the previously selected row and applies it to
            // this one.
            notifyDataSetChanged()
        }

        fun bind(model: AlignmentModel?, position: Int) {
            if (PatchProxy.isSupport(AlignmentHolder::class.java) && PatchProxy.applyVoidTwoRefs(
                    model,
                    position,
                    this,
                    AlignmentHolder::class.java,
                    "2"
                )
            ) {
                return
            }
            // A null model leaves the holder's previous image, model and position untouched.
            if (model != null) {
                this.model = model
                this.position = position
                imageView?.visibility = View.VISIBLE
                imageView?.setImageResource(model.imgResId)
                // Both branches set a filter because holders are recycled. Without that, a row
                // that was once highlighted would keep the tint after moving to another position.
                if (selectedPosition != this.position) {
                    imageView?.setColorFilter(0)
                } else {
                    imageView?.setColorFilter(ResourcesHelper.getColor(R.color.color_59FFA4))
                }
            }
        }
    }
}
