package duet.match.card

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.kwai.sun.hisense.R
import com.zalmevik.features.ktv.duet.data.model.DuetMusicInfo
import com.zalmevik.features.ktv.duet.module.match.ui.model.DuetMatchCardType
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import duet.ui.holder.DuetMusicOperatorViewHolder

/**
 * The song rows of a match card (MatchCardAdapter), in the song rows of the wanted-songs list: a
 * tap on a row's button hands the song to the listener (a song-list card adds it to the wanted
 * songs, a singer card starts a duet with the singer on it).
 */
class DuetMatchCardAdapter(private val context: Context) : RecyclerView.Adapter<DuetMusicOperatorViewHolder>() {
    private val songs = mutableListOf<DuetMusicInfo>()
    @DuetMatchCardType
    private var type = DuetMatchCardType.TYPE_MATCH_CARD_SONG
    private var listener: ((DuetMusicInfo, Int) -> Unit)? = null

    @SuppressLint("NotifyDataSetChanged")
    fun setData(data: List<DuetMusicInfo>?, @DuetMatchCardType type: Int) {
        songs.clear()
        data?.let { songs.addAll(it) }
        this.type = type
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: (DuetMusicInfo, Int) -> Unit) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DuetMusicOperatorViewHolder {
        return DuetMusicOperatorViewHolder(
            LayoutInflater.from(context).inflate(R.layout.duet_item_match_music_info, parent, false)
        )
    }

    override fun onBindViewHolder(holder: DuetMusicOperatorViewHolder, position: Int) {
        val song = songs[position]
        holder.bind(song)
        holder.operatorsLayout.clickWithTrigger { listener?.invoke(song, holder.adapterPosition) }
        // A singer card's rows always offer the duet: the wanted mark does not hide the button.
        if (type == DuetMatchCardType.TYPE_MATCH_CARD_USER) {
            holder.operatorsLayout.visibility = android.view.View.VISIBLE
            holder.startMatchIcon.visibility = android.view.View.INVISIBLE
        }
    }

    override fun getItemCount(): Int = songs.size
}
