/*
 * Shows a list of image URLs in square cells sized to fit three across the screen, and opens an
 * image preview of every URL, starting at the tapped one. Cell size is fixed when a holder is
 * created from the current spacing, so setSpacing only affects holders created after the call.
 */
package com.zalmevik.features.feed.main.feed.picfeed.list

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.selnovel.image.KwaiImageView
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.util.util.DisplayUtils
import app.image.ImageLoader
import service.ServiceLocator
import app.bridge6.AppFeatureApi
import app.util8.DimenUtils

class TrendingImageListAdapter : RecyclerView.Adapter<TrendingImageListAdapter.ViewHolder>() {

    /**
     * Horizontal margin in pixels, read by updateLayoutSize; 71dp by default.
     */
    private var spacing = DimenUtils.dpToPx(71f)

    private val imageUrls = ArrayList<String>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflated with no parent, so the layout params declared on the layout's root are not
        // applied.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.feed_item_trending_image, null, false)
        val viewHolder = ViewHolder(view)
        viewHolder.updateLayoutSize(spacing)
        return viewHolder
    }

    override fun getItemCount() = imageUrls.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val imageUrl = imageUrls[position]
        holder.apply {
            loadImage(imageUrl, position, spacing)
            holder.itemView.setOnClickListener {
                // Taps do nothing when the view's context is not an Activity.
                val activity = if (holder.itemView.context is Activity) holder.itemView.context as Activity else null
                activity?.let { act ->
                    ServiceLocator.get(AppFeatureApi::class.java)
                        .previewImages(act, ArrayList<String>().apply {
                            addAll(this@TrendingImageListAdapter.imageUrls)
                        }, position, true)
                }
            }
        }
    }

    fun setSpacing(newSpacing: Int) {
        this.spacing = newSpacing
    }

    fun setData(list: List<String>) {
        imageUrls.clear()
        imageUrls.addAll(list)
        notifyDataSetChanged()
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val imageContentLazy by lazy { itemView.findViewById<KwaiImageView>(R.id.image_content) }
        private val rootContentViewLazy by lazy { itemView.findViewById<View>(R.id.root_view) }

        fun loadImage(imageUrl: String, position: Int, width: Int) {
            ImageLoader.load(getImageContent(), imageUrl)
        }

        fun getImageContent(): KwaiImageView {
            return imageContentLazy
        }

        // Three images per row, with the spacing on both sides of the row
        fun updateLayoutSize(spacing: Int) {
            // With a 1080px screen and a spacing of 142px, (1080 - 284) / 3 gives 265px per cell;
            // at that density 4dp is 8px, so the image becomes 257px square.
            val size = (DisplayUtils.getScreenWidth() - spacing * 2) / 3
            val layoutParam = getImageContent().layoutParams
            layoutParam.width = size - DimenUtils.dpToPx(4f)
            layoutParam.height = size - DimenUtils.dpToPx(4f)
            getImageContent().requestLayout()
        }
    }
}
