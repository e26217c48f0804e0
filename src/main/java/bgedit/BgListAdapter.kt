/*
 * Shows the background choices in a RecyclerView: position 0 is a none item, position 1 a picture
 * slot showing an image from a local file, and later positions are frame templates loaded by URL.
 * One shared selectedIndex, -1 when nothing is selected, decides which row shows its selection
 * view. It is changed by selectTemplate(), updatePicSrc() and row clicks, which redraw the old and
 * new rows with notifyItemChanged. Clicks are reported to the supplied listener with the row's
 * template before the selection changes.
 */
package bgedit

import android.content.Context
import android.graphics.Outline
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.selnovel.image.KwaiImageView
import com.zalmevik.features.feed.main.feed.model.FrameTemplate
import com.zalmevik.framework.common.ui.ui.view.recycvleview.OnRecyclerViewChildClickListener
import com.kwai.sun.hisense.R
import com.velbeno.utility.TextUtils
import display.ScreenUtils
import java.io.File

class BgListAdapter(var context: Context, val onChildClickListener: OnRecyclerViewChildClickListener<FrameTemplate>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * View type codes; picViewType also serves as the position of the picture slot, since
     * getItemViewType maps position 1 to it.
     */
    private var itemViewType: Int = 0
    private val picViewType: Int = 1
    private val noneViewType: Int = 2
    /**
     * Adapter position of the selected row, or -1; the checks below only refresh positions above
     * 0, so row 0 is never redrawn by a selection change.
     */
    private var selectedIndex = -1
    private var templates: MutableList<FrameTemplate> = ArrayList()

    fun selectTemplate(template: FrameTemplate?) {
        // A null template only clears selectedIndex. Otherwise it matches by path, so with
        // duplicate paths the last match wins, and a non-empty path matching no template selects
        // the picture slot at row 1. For example, moving from row 4 to row 2 redraws both rows.
        var originIndex = selectedIndex
        selectedIndex = -1

        if (template == null) {
            return
        }

        templates?.forEachIndexed { index, frameTemplate ->
            if (frameTemplate.path == template.path) {
                selectedIndex = index
            }
        }

        if (selectedIndex == -1 && !TextUtils.isEmpty(template.path)) {
            selectedIndex = picViewType
        }
        val t1 = "changeSelectedImg->$originIndex,$selectedIndex"
        if (selectedIndex != originIndex) {
            if (selectedIndex > 0) {
                notifyItemChanged(selectedIndex)
            }
            if (originIndex > 0) {
                notifyItemChanged(originIndex)
            }
        }
    }

    fun getTemplate(position: Int): FrameTemplate? {
        // Gives null for out-of-range positions, including -1.
        if (position in 0..(itemCount - 1)) {
            return templates[position]
        }
        return null
    }

    override fun getItemCount(): Int {
        return templates.size
    }

    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> {
                noneViewType
            }
            1 -> {
                picViewType
            }
            else -> {
                itemViewType
            }
        }
    }

    fun updatePicSrc(path: String) {
        // Stores the new image path on the picture slot, selects it and redraws it and the
        // previous selection; nothing happens until setData has supplied at least two templates.
        val template = getTemplate(picViewType)
        if (template != null) {
            template.src = path
            val originIndex = selectedIndex
            selectedIndex = picViewType
            notifyItemChanged(picViewType)
            notifyItemChanged(originIndex)
            val t1 = "updatePicItemBg->$selectedIndex"
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each holder keeps the template and position it is bound to for its click handler.
        if (holder is BgItemHolder) {
            holder.bind(templates[position], position)
        } else if (holder is PicItemHolder) {
            holder.bind(templates[position], position)
        }else if (holder is NoneItemHolder){
            holder.bind(templates[position], position)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // View type 0 builds a template row, 2 the none row, and any other value the picture slot.
        return if (viewType == itemViewType) {
            val view: View = LayoutInflater.from(context).inflate(R.layout.edit_bg_list_item, parent, false)
            BgItemHolder(
                view
            )
        } else if (viewType == noneViewType) {
            val view: View = LayoutInflater.from(context).inflate(R.layout.edit_bg_list_none_item, parent, false)
            NoneItemHolder(view)
        } else {
            val view: View = LayoutInflater.from(context).inflate(R.layout.edit_bg_pic_selected_item, parent, false)
            PicItemHolder(
                view
            )
        }
    }

    inner class NoneItemHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {
        var iconView: ImageView? = null
        var template: FrameTemplate? = null
        private var position = 0

        init {
            iconView = view.findViewById(R.id.bg_icon_view)
            iconView?.setOnClickListener(this)
        }

        /**
         * The none row has no selection view of its own, so selecting it only redraws the previous
         * row when that row is above 0.
         */
        override fun onClick(v: View?) {
            onChildClickListener.onChildClick(this, template)
            if (selectedIndex != position) {
                val origin = selectedIndex
                selectedIndex = position
                if (origin > 0) {
                    notifyItemChanged(origin)
                }
            }
        }

        /**
         * A null template leaves the holder's earlier template and position in place.
         */
        fun bind(template: FrameTemplate?, position: Int) {
            if (template != null) {
                this.template = template
                this.position = position
            }
        }
    }

    inner class PicItemHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {
        var picView: KwaiImageView? = null
        var pickIconView: ImageView? = null
        var selectView: View? = null

        init {
            picView = view.findViewById(R.id.bg_pic)
            if (picView != null) {
                picView!!.outlineProvider = PicOutlineProvider()
            }
            picView?.clipToOutline = true
            pickIconView = view.findViewById(R.id.pick_icon)
            selectView = view.findViewById(R.id.view_select)
            picView?.setOnClickListener(this)
        }

        var template: FrameTemplate? = null
        private var position = 0
        /**
         * Clicking the picture slot only reports to the listener and leaves selectedIndex as it
         * is; this row becomes selected through updatePicSrc() or selectTemplate().
         */
        override fun onClick(v: View?) {
            onChildClickListener.onChildClick(this, template)
        }

        fun bind(template: FrameTemplate?, position: Int) {
            if (template != null) {
                this.template = template
                this.position = position
                pickIconView?.setImageResource(R.drawable.edit_canvas_style_img)
                var imgUrl: String? = ""
                // The image loads only from an existing local file; otherwise an empty URL is
                // bound and the placeholder shows.
                if (!TextUtils.isEmpty(template.src) && File(template.src).exists()) {
                    imgUrl = Uri.fromFile(File(template.src)).toString()
                }
                picView?.hierarchy?.setPlaceholderImage(R.drawable.bg_default_img)
                picView?.bindUrl(imgUrl)
                if (this.position == selectedIndex) {
                    selectView?.visibility = View.VISIBLE
                } else {
                    selectView?.visibility = View.GONE
                }
            }
        }

        inner class PicOutlineProvider : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // Rounds the corners to 2 dp; clipToOutline in the holder makes the image follow
                // this shape.
                outline.setRoundRect(0, 0, view.width, view.height, ScreenUtils.dpToPx(2f).toFloat())
            }
        }
    }

    inner class BgItemHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {
        var iconView: KwaiImageView? = null
        var selectView: View? = null

        init {
            iconView = view.findViewById(R.id.bg_icon_view)
            if (iconView != null) {
                iconView!!.outlineProvider = BgItemOutlineProvider()
            }
            iconView?.clipToOutline = true
            selectView = view.findViewById(R.id.view_select)
            iconView?.setOnClickListener(this)
        }

        private var template: FrameTemplate? = null
        private var position = 0
        override fun onClick(v: View?) {
            onChildClickListener.onChildClick(this, template)
            // The clicked row shows its selection view at once instead of waiting for a rebind,
            // while the previous row is redrawn through notifyItemChanged.
            if (selectedIndex != position) {
                var origin = selectedIndex
                selectedIndex = position
                if (origin > 0) {
                    notifyItemChanged(origin)
                }
                if (position > picViewType) {
                    selectView?.visibility = View.VISIBLE
                }
            }
        }

        inner class BgItemOutlineProvider : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, ScreenUtils.dpToPx(2f).toFloat())
            }
        }

        fun bind(template: FrameTemplate?, position: Int) {
            if (template != null) {
                this.template = template
                this.position = position
                iconView?.hierarchy?.setPlaceholderImage(R.color.white_5)
                // Template rows load template.src directly as a URL, with a faint white
                // placeholder while it loads.
                iconView?.bindUrl(template.src)
                if (this.position == selectedIndex) {
                    selectView?.visibility = View.VISIBLE
                } else {
                    selectView?.visibility = View.GONE
                }
            }
        }
    }

    fun setData(templates: List<FrameTemplate>?) {
        // Replaces the list contents; a null list leaves it empty.
        this.templates!!.clear()
        if (templates != null) {
            this.templates!!.addAll(templates)
        }
    }
}
