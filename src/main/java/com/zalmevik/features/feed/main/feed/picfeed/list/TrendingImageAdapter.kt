/*
 * Shows a list of image URLs as square thumbnails and opens a full image preview when one is
 * tapped. setData replaces the adapter's own URL list and redraws everything. onCreateViewHolder
 * inflates each item and sizes its image once from the current spacing. onBindViewHolder loads the
 * URL and attaches a click listener that hands a copy of the whole list and the tapped index to
 * AppFeatureApi.previewImages. When a PatchProxy check at the top of a method reports that it
 * handled the call, the method returns early and skips the rest of its body.
 */
package com.zalmevik.features.feed.main.feed.picfeed.list

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.bridge6.AppFeatureApi
import com.selnovel.image.KwaiImageView
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R
import display.ScreenUtils
import app.image.ImageLoader
import service.ServiceLocator
import app.ui.util.dpToPxRoundedInt

class TrendingImageAdapter : RecyclerView.Adapter<TrendingImageAdapter.TrendingImageViewHolder>() {

    /**
     * Horizontal inset in pixels, 71 dp by default. It is subtracted twice from the screen's short
     * side when an item is sized.
     */
    private var spacing: Int = 71.dpToPxRoundedInt()

    val data: ArrayList<String> = arrayListOf()

    /**
     * This only affects view holders created afterwards, because spacing is read in
     * onCreateViewHolder and applied there by setItemSize. Holders that already exist keep their
     * size.
     */
    fun setSpacing(spacing: Int) {
        this.spacing = spacing
    }

    /**
     * The items are copied into data rather than the caller's list being kept. Later changes to
     * the caller's list therefore don't show until setData is called again.
     */
    fun setData(data: List<String>) {
        if (PatchProxy.applyVoidOneRefs(data, this, TrendingImageAdapter::class.java, "4")) {
            return
        }
        this.data.clear()
        this.data.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrendingImageViewHolder {
        if (PatchProxy.isSupport(TrendingImageAdapter::class.java)) {
            val proxyResult = PatchProxy.applyTwoRefs(
                parent, viewType, this, TrendingImageAdapter::class.java, "1"
            )
            if (proxyResult != PatchProxyResult::class.java) {
                return proxyResult as TrendingImageViewHolder
            }
        }
        val itemView = LayoutInflater.from(parent.context).inflate(
            R.layout.feed_item_trending_image, null, false
        )
        // The image size is set once per holder, here, and not on each bind.
        return TrendingImageViewHolder(itemView).apply { setItemSize(spacing) }
    }

    override fun getItemCount(): Int {
        val proxyResult: Any? = PatchProxy.apply(
            null, this, TrendingImageAdapter::class.java, "2"
        )
        if (proxyResult != PatchProxyResult::class.java) {
            return (proxyResult as Number).toInt()
        }
        return data.size
    }

    override fun onBindViewHolder(holder: TrendingImageViewHolder, position: Int) {
        if (PatchProxy.isSupport(TrendingImageAdapter::class.java) &&
            PatchProxy.applyVoidTwoRefs(holder, position, this, TrendingImageAdapter::class.java, "3")
        ) {
            return
        }
        val picUrl = data[position]
        holder.bindImage(picUrl, position, spacing)
        // The listener is replaced on every bind, so a tap reports the position from the holder's
        // latest bind.
        holder.itemView.setOnClickListener { onItemClick(holder, position, this, it) }
    }

    /**
     * The preview opens only when the item's context is an Activity; otherwise the tap does
     * nothing. A new ArrayList filled from data is passed, so the preview gets its own list of
     * URLs, together with the tapped position.
     */
    private fun onItemClick(
        holder: TrendingImageViewHolder,
        position: Int,
        adapter: TrendingImageAdapter,
        view: View
    ) {
        if (PatchProxy.isSupport2(TrendingImageAdapter::class.java, "5") &&
            PatchProxy.applyVoidFourRefsWithListener(
                holder, position, adapter, view, null, TrendingImageAdapter::class.java, "5"
            )
        ) {
            return
        }
        (holder.itemView.context as? Activity)?.let { activity ->
            ServiceLocator.get(AppFeatureApi::class.java).previewImages(
                activity,
                ArrayList<String>().apply { addAll(adapter.data) },
                position,
                true
            )
        }
        PatchProxy.onMethodExit(TrendingImageAdapter::class.java, "5")
    }

    /**
     * Finds its image and root views by id on first access and caches them. It loads a URL into
     * the image view on bind.
     */
    class TrendingImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val imageContent: KwaiImageView by lazy { findImageContent(itemView) }
        val rootView: View by lazy { findRootView(itemView) }

        private fun findImageContent(itemView: View): KwaiImageView {
            val proxyResult = PatchProxy.applyOneRefsWithListener(
                itemView, null, TrendingImageViewHolder::class.java, "5"
            )
            if (proxyResult != PatchProxyResult::class.java) {
                return proxyResult as KwaiImageView
            }
            val result = itemView.findViewById<KwaiImageView>(
                R.id.image_content
            )
            PatchProxy.onMethodExit(TrendingImageViewHolder::class.java, "5")
            return result
        }

        private fun findRootView(itemView: View): View {
            val proxyResult = PatchProxy.applyOneRefsWithListener(
                itemView, null, TrendingImageViewHolder::class.java, "6"
            )
            if (proxyResult != PatchProxyResult::class.java) {
                return proxyResult as View
            }
            val result = itemView.findViewById<View>(
                R.id.root_view
            )
            PatchProxy.onMethodExit(TrendingImageViewHolder::class.java, "6")
            return result
        }


        fun bindImage(picUrl: String, position: Int, spacing: Int) {
            if (PatchProxy.isSupport(TrendingImageViewHolder::class.java) &&
                PatchProxy.applyVoidThreeRefs(
                    picUrl, position, spacing, this, TrendingImageViewHolder::class.java, "3"
                )
            ) {
                return
            }
            ImageLoader.load(imageContent, picUrl)
        }

        /**
         * The spacing passed here decides the item's fixed size. It is the adapter's value at the
         * moment the holder is created.
         */
        fun setItemSize(spacing: Int) {
            if (PatchProxy.isSupport(TrendingImageViewHolder::class.java) &&
                PatchProxy.applyVoidOneRefs(
                    spacing, this, TrendingImageViewHolder::class.java, "4"
                )
            ) {
                return
            }
            // Three items fit across the short side once spacing is removed from both edges. For
            // example, a 1080 px short side with 180 px spacing gives (1080 - 360) / 3 = 240 px.
            // The image then becomes 240 px minus 4 dp on each side, which leaves a gap between
            // pictures. The integer division drops any remainder.
            val length = (ScreenUtils.getScreenShortSide() - spacing * 2) / 3
            val params = imageContent.layoutParams
            params.width = length - 4.dpToPxRoundedInt()
            params.height = length - 4.dpToPxRoundedInt()
            // This asks for a new layout pass so the changed width and height take effect.
            imageContent.requestLayout()
        }
    }
}
