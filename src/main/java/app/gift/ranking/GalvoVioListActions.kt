/*
 * Groups three static entry points, one each for a click, a long click and an exposure of a
 * GalvoVioInfo item; each takes the adapter's item listener together with the item.
 */
package app.gift.ranking

import com.kwai.hisense.live.module.room.gift.rankinglist.model.GalvoVioInfo
import com.kwai.hisense.live.module.room.gift.rankinglist.ui.LiveGalvoVioListAdapter

object GalvoVioListActions {
    @JvmStatic
    fun onItemClick(listener: LiveGalvoVioListAdapter.OnItemListener, item: GalvoVioInfo) {
    }

    @JvmStatic
    fun onItemLongClick(listener: LiveGalvoVioListAdapter.OnItemListener, item: GalvoVioInfo) {
    }

    @JvmStatic
    fun onItemExposed(listener: LiveGalvoVioListAdapter.OnItemListener, item: GalvoVioInfo) {
    }
}
