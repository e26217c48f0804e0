/*
 * Shows each medal as one row: the lit icon when winCount reaches the medal's target, otherwise
 * the gray icon, with the medal's name underneath. setData replaces the whole list and redraws
 * every row. Changing winCount does not redraw anything by itself, so rows pick up the new value
 * only when they are next bound, for example after setData.
 */
package torrenor.medal

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.image.ImageLoader
import com.selnovel.image.KwaiImageView
import com.zalmevik.features.social.torrenor.module.main.model.TorreNorTopicList
import com.kwai.sun.hisense.R

class MedalAdapter : RecyclerView.Adapter<MedalAdapter.MedalViewHolder>() {

    /**
     * The adapter keeps its own copy of the list. setData copies elements in, so the caller's list
     * object is not kept.
     */
    private val medals = ArrayList<TorreNorTopicList.Medal>()

    /**
     * This is a read-only view of the backing list, so it shows the current contents after any
     * later setData.
     */
    val medalList: List<TorreNorTopicList.Medal>
        get() = medals

    var winCount = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MedalViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.torrenor_item_medal, parent, false)
        return MedalViewHolder(view)
    }

    override fun onBindViewHolder(holder: MedalViewHolder, position: Int) {
        holder.bind(medals[position], position)
    }

    override fun getItemCount(): Int {
        return medals.size
    }

    /**
     * Passing null empties the list and still notifies the view.
     */
    fun setData(medals: List<TorreNorTopicList.Medal>?) {
        this.medals.clear()
        if (medals != null) {
            this.medals.addAll(medals)
        }
        notifyDataSetChanged()
    }

    inner class MedalViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val bgImage by lazy { itemView.findViewById<KwaiImageView>(R.id.image_bg) }
        val nameText by lazy { itemView.findViewById<TextView>(R.id.text_name) }

        fun bind(medal: TorreNorTopicList.Medal, position: Int) {
            // The check is inclusive. With winCount 3, a target of 3 shows the lit icon and a
            // target of 4 shows the gray one.
            if (winCount >= medal.targetWinCount) {
                ImageLoader.load(bgImage, medal.lightIcon)
            } else {
                ImageLoader.load(bgImage, medal.grayIcon)
            }
            nameText.text = medal.name
        }
    }
}
