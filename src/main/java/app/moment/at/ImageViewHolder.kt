/*
 * Base RecyclerView holder for image items; its bind does nothing, so subclasses override it to
 * show an ImageBean.
 */
package app.moment.at

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zalmevik.framework.common.model.image.ImageBean

open class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    open fun bind(bean: ImageBean, position: Int) {

    }
}
