/*
 * Holds a row view with no bound data or behaviour.
 */
package app.drabefen.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class EmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

}
