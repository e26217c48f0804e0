/*
 * Fills a music list row from a MusicInfo: cover, name and singer, plus badges. The AI-song label
 * appears only when sound beautify is supported. The tune badge depends on canTune and, while
 * MidiTuneChecker reports tuning enabled, also on canTuneStrict. A difficulty icon is attached to
 * the right of the title only when hardLevel is non-zero and the displayMusicHardLevel config is
 * on.
 */
package music.adapter

import app.calsavo.CalsaVoName
import app.calsavo.MidiTuneChecker
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.bridge6.UserProfileProvider
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.model.music.MusicInfo
import com.kwai.sun.hisense.R
import service.ServiceLocator
import app.process2.ResourcesHelper

class MusicInfoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val cover: KwaiImageView = itemView.findViewById(R.id.iv_cover)!!
    private val title: TextView = itemView.findViewById(R.id.tv_title)!!
    private val author: TextView = itemView.findViewById(R.id.tv_author)!!
    private val operators: LinearLayout = itemView.findViewById(R.id.ll_operators)!!
    private val supportAiSong: TextView = itemView.findViewById(R.id.image_support_ai_song)!!
    private val supportTune: ImageView = itemView.findViewById(R.id.image_support_tune)!!

    fun bind(info: MusicInfo) {
        cover.bindUrl(info.coverUrl)
        title.text = info.name
        author.text = info.singer
        supportAiSong.text = CalsaVoName.INSTANCE.chName
        // Both visibilities are set on every bind, so a recycled row never keeps a badge from its
        // previous item.
        if (info.supportSoundBeautify) {
            supportAiSong.visibility = View.VISIBLE
            if (!info.canTune()) {
                supportTune.visibility = View.GONE
            } else {
                // The tune badge needs canTune, and also canTuneStrict while
                // MidiTuneChecker.isTuneEnabled() is on. Both branches repeat this and differ only
                // in the AI label.
                if ((MidiTuneChecker.isTuneEnabled() && info.canTuneStrict())
                    || !MidiTuneChecker.isTuneEnabled()
                ) {
                    supportTune.visibility = View.VISIBLE
                } else {
                    supportTune.visibility = View.GONE
                }
            }
        } else {
            supportAiSong.visibility = View.GONE
            if (!info.canTune()) {
                supportTune.visibility = View.GONE
            } else {
                if ((MidiTuneChecker.isTuneEnabled() && info.canTuneStrict())
                    || !MidiTuneChecker.isTuneEnabled()
                ) {
                    supportTune.visibility = View.VISIBLE
                } else {
                    supportTune.visibility = View.GONE
                }
            }
        }
        // hardLevel 1 picks the easy icon, and any other non-zero value picks the hard icon. The
        // config lookup defaults to false.
        if (info.hardLevel != 0 && ServiceLocator.get(UserProfileProvider::class.java).getConfig(
                "displayMusicHardLevel",
                false
            )
        ) {
            ResourcesHelper.setCompoundDrawableRight(
                title, if (info.hardLevel == 1) {
                R.drawable.icon_level_easy
            } else {
                R.drawable.icon_level_hard
            }
            )
        } else {
            // Passing 0 is done on every other path, so a reused row loses an icon set for an
            // earlier item.
            ResourcesHelper.setCompoundDrawableRight(title, 0)
        }
    }


}
