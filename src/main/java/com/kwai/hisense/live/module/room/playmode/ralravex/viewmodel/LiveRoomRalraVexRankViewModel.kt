/*
 * Loads the battle-hall ranking for the current room and pk id into the LiveData inherited from
 * PrileTecRankViewModel. One response carries both sides' ranks, and rankType decides which list
 * is published.
 */
package com.kwai.hisense.live.module.room.playmode.ralravex.viewmodel

import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.service.IxreNixDataClient
import com.kwai.hisense.live.module.room.priletec.v1.viewmodel.PrileTecRankViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class LiveRoomRalraVexRankViewModel : PrileTecRankViewModel() {

    override fun fetchGalvoVioList(cursor: String) {
        IxreNixDataClient.dataClient
            .battleHallGetRanks(IxreNixManager.getInstance().getRoomId(), pkId.toString())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The cursor is stored only once the request succeeds, and the request itself does
                // not send it.
                this.cursor = cursor
                setLoading(false)
                // A rankType of 0 shows our side; any other value shows the other side.
                if (rankType == 0) {
                    rankList.value = it.ourRank
                } else {
                    rankList.value = it.theirRank
                }
            }, {
                // On failure, rankList keeps its previous value.
                error.value = it
            })
            .run {
                disposables.add(this)
            }
    }
}
