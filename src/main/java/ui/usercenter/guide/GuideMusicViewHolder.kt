/*
 * Binds a guide music item into a RecyclerView row: three layered images, the name, a formatted
 * usage count with a fixed suffix, and the hot lyric split into rows. The lyric container starts
 * empty. Subclasses add their own TextView rows in init and set lineCount to that row count, and
 * bind then fills the first rows and hides the rest.
 */
package ui.usercenter.guide

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import image.loadImage
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils
import com.kwai.hisense.features.usercenter.works.model.GuideMusicInfo
import com.kwai.sun.hisense.R
import kotlin.math.min

open class GuideMusicViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val bgImageView = itemView.findViewById<KwaiImageView>(R.id.iv_bg)
    private val fgImageView = itemView.findViewById<KwaiImageView>(R.id.iv_fg)
    private val midiImageView = itemView.findViewById<KwaiImageView>(R.id.iv_midi)
    val lyricContainer: LinearLayout = itemView.findViewById<LinearLayout>(R.id.ll_lyric)
    private val musicNameText = itemView.findViewById<TextView>(R.id.text_music_name)
    val singText = itemView.findViewById<TextView>(R.id.text_sing)
    private val useCountText = itemView.findViewById<TextView>(R.id.iv_use_count)

    /**
     * Upper bound of the hiding loop in bind; subclasses overwrite it to match the rows they add.
     */
    var lineCount = 10

    open fun bind(musicInfo: GuideMusicInfo, position: Int) {
        bgImageView.loadImage(musicInfo.bgImage)
        fgImageView.loadImage(musicInfo.dynamicImage)
        midiImageView.loadImage(musicInfo.midiImage)

        musicNameText.text = musicInfo.name
        useCountText.text = UiStringUtils.formatWanCount(musicInfo.playCount) + "人使用"

        // Null or empty lyrics give an empty list, so every row is hidden; "a\nb" yields two
        // lines.
        val lines = musicInfo.hotLyric?.takeIf { it.isNotEmpty() }?.split("\n") ?: listOf()

        // Example: five lyric lines with three rows shows three; two lines with three rows shows
        // two and hides index 2.
        val shownCount = min(lines.size, lyricContainer.childCount)
        (0 until shownCount).forEach {
            lyricContainer.getChildAt(it).visibility = View.VISIBLE
            (lyricContainer.getChildAt(it) as TextView).text = lines[it]
        }
        (shownCount until lineCount).forEach {
            lyricContainer.getChildAt(it).visibility = View.GONE
        }
    }
}
