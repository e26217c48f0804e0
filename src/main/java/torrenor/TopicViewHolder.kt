/*
 * Fills one topic row with its name, description, win ratio and challenge count (each with a fixed
 * suffix), plus a success badge. A null topic returns early and leaves whatever a recycled holder
 * showed before.
 */
package torrenor

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalmevik.features.social.torrenor.module.main.model.TorreNorTopicList
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils
import com.kwai.sun.hisense.R

class TopicViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val titleText = itemView.findViewById<TextView>(R.id.text_title)
    private val descriptionText = itemView.findViewById<TextView>(R.id.text_description)
    private val successRateText = itemView.findViewById<TextView>(R.id.text_success_rate)
    private val challengeCountText = itemView.findViewById<TextView>(R.id.text_challenge_count)
    private val successImage = itemView.findViewById<ImageView>(R.id.image_success)

    @SuppressLint("SetTextI18n")
    fun bind(topic: TorreNorTopicList.TorreNorTopic?, position: Int) {
        if (topic == null) {
            return
        }
        titleText.text = topic.name
        descriptionText.text = topic.description
        successRateText.text = "${topic.winRatio}胜率"
        // The count is converted to Long and formatted by UiStringUtils.formatWanCount before the
        // suffix is appended.
        challengeCountText.text = UiStringUtils.formatWanCount(topic.challengeCount.toLong()) + "人挑战"
        // The badge is shown only for status 1; any other status hides it and frees its space.
        successImage.visibility = if (topic.status == 1) View.VISIBLE else View.GONE
    }

}
