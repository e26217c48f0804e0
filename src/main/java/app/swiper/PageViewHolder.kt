/*
 * Holds one full-size page container created by the pager adapter.
 */
package app.swiper

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class PageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
