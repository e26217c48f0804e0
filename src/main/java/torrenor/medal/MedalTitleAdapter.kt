/*
 * Shows medals as a horizontal-style strip of title images, each lit or gray depending on winCount
 * against the medal's target. One position, selectedIndex, shows the big image and the rest show
 * the mini image. Changing selectedIndex redraws only the old and new positions, not the whole
 * list. Left and right views are hidden at the ends of the list.
 */
package torrenor.medal

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.image.ImageLoader
import com.selnovel.image.KwaiImageView
import com.zalmevik.features.social.torrenor.module.main.model.TorreNorTopicList
import com.kwai.sun.hisense.R

class MedalTitleAdapter : RecyclerView.Adapter<MedalTitleAdapter.MedalTitleViewHolder>() {

    private val medals = ArrayList<TorreNorTopicList.Medal>()

    var winCount = 0

    /**
     * A value of -1 means nothing is selected. Moving the selection from 2 to 5 redraws exactly
     * positions 2 and 5. Setting 5 again does nothing.
     */
    var selectedIndex = -1
        set(value) {
            if (field == value) {
                return
            }
            val oldIndex = field
            field = value
            // When there was no previous selection, there is no old row to redraw.
            if (oldIndex != -1) {
                notifyItemChanged(oldIndex)
            }
            if (field != -1) {
                notifyItemChanged(field)
            }
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MedalTitleViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.torrenor_item_medal_title, parent, false)
        return MedalTitleViewHolder(view)
    }

    override fun onBindViewHolder(holder: MedalTitleViewHolder, position: Int) {
        holder.bind(medals[position], position)
    }

    override fun getItemCount(): Int {
        return medals.size
    }

    /**
     * This does not reset selectedIndex. An old index past the new size matches no row, so every
     * row shows its mini image.
     */
    fun setData(medals: List<TorreNorTopicList.Medal>?) {
        this.medals.clear()
        if (medals != null) {
            this.medals.addAll(medals)
        }
        notifyDataSetChanged()
    }

    inner class MedalTitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val miniTitleImage by lazy { itemView.findViewById<KwaiImageView>(R.id.image_mini_title) }
        val bigTitleImage by lazy { itemView.findViewById<KwaiImageView>(R.id.image_big_title) }
        val leftView by lazy { itemView.findViewById<View>(R.id.image_left) }
        val rightView by lazy { itemView.findViewById<View>(R.id.image_right) }

        fun bind(medal: TorreNorTopicList.Medal, position: Int) {
            // Both images get the same icon, so switching which one is visible needs no reload
            // when the selection moves.
            if (winCount >= medal.targetWinCount) {
                ImageLoader.load(miniTitleImage, medal.lightIcon)
                ImageLoader.load(bigTitleImage, medal.lightIcon)
            } else {
                ImageLoader.load(miniTitleImage, medal.grayIcon)
                ImageLoader.load(bigTitleImage, medal.grayIcon)
            }

            if (position == selectedIndex) {
                bigTitleImage.visibility = View.VISIBLE
                // Using INVISIBLE rather than GONE keeps the mini image's space, so the row does
                // not collapse when its big image is shown.
                miniTitleImage.visibility = View.INVISIBLE
            } else {
                bigTitleImage.visibility = View.INVISIBLE
                miniTitleImage.visibility = View.VISIBLE
            }

            if (position == 0) {
                leftView.visibility = View.GONE
            } else {
                leftView.visibility = View.VISIBLE
            }

            // This uses the current itemCount, so a single-item list hides both the left and right
            // views.
            if (position == itemCount - 1) {
                rightView.visibility = View.GONE
            } else {
                rightView.visibility = View.VISIBLE
            }
        }
    }
}
