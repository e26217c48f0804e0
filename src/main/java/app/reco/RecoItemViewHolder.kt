package app.reco

import android.view.View
import com.kwai.hisense.live.module.room.reco.ui.ZalriLinViewHolder

/**
 * Adds no behaviour of its own; it only exposes ZalriLinViewHolder under app.reco.
 */
class RecoItemViewHolder(itemView: View) : ZalriLinViewHolder(itemView)
