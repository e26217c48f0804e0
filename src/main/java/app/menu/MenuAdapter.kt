package app.menu

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Positions index menuList directly. The adapter keeps a reference to the given list, not a copy.
 */
internal class MenuAdapter(private val menuList: List<MenuItem>) : RecyclerView.Adapter<MenuViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            MenuViewHolder(parent)

    override fun getItemCount() = menuList.size

    override fun onBindViewHolder(holder: MenuViewHolder, position: Int) {
        holder.bind(menuList[position])
    }
}
