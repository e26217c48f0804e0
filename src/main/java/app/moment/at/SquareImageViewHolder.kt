/*
 * Image holder that sets its item height to the layout width once, at creation; its bind adds
 * nothing beyond the base.
 */
package app.moment.at

import android.view.View
import com.zalmevik.framework.common.model.image.ImageBean

class SquareImageViewHolder(itemView: View) : ImageViewHolder(itemView) {

    init {
        itemView.layoutParams.apply {
            height = width
        }
    }

    override fun bind(bean: ImageBean, position: Int) {
        super.bind(bean, position)
    }
}
