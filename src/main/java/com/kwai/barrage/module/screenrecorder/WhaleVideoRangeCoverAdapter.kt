package com.kwai.barrage.module.screenrecorder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.kwai.barrage.module.screenrecorder.videorangeseekbar.viewholder.bean.WhaleVideoRangeCoverItem
import com.kwai.hisense.R
import com.kwai.modules.middleware.adapter.BaseRecyclerAdapter
import com.kwai.sun.hisense.util.download.ImageLoader
import com.zalmevik.framework.common.model.modules.middleware.model.IModel

/**
 * The frame covers under the range bar: each item shows its loaded frame, else its image url,
 * else stays an empty slot.
 */
class WhaleVideoRangeCoverAdapter : BaseRecyclerAdapter<IModel, WhaleVideoRangeCoverAdapter.CoverHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CoverHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.whale_video_range_cover_item, parent, false)
        return CoverHolder(view)
    }

    override fun onBindViewHolder(holder: CoverHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val item = getData(position) as? WhaleVideoRangeCoverItem
        val image = holder.image
        val bitmap = item?.bitmap
        val url = item?.imageUrl
        when {
            bitmap != null && !bitmap.isRecycled -> image.setImageBitmap(bitmap)
            !url.isNullOrEmpty() -> ImageLoader.loadGlideImage(image.context, image, url)
            else -> image.setImageDrawable(null)
        }
    }

    class CoverHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view as ImageView
    }
}
