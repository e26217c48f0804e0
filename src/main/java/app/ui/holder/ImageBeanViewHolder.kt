/*
 * Base holder whose bind is an open no-op, so subclasses override only what they need.
 */
package app.ui.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.kwai.hisense.live.module.room.more.model.ImageBean

/**
 * 描述：图片基类
 */
open class ImageBeanViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    open fun bind(bean: ImageBean) {
    }
}
