package app.menu

import android.view.View

/**
 * clickListener receives the row's itemView when that row is clicked.
 */
internal data class MenuItem(val title: String, val clickListener: (View) -> Unit)
