/*
 * Loads the gift leaderboard for the current room's battle, using the room id and the battle id,
 * and publishes one side's list into inherited live data that the rank type selects. The request
 * runs on the IO scheduler and delivers on the main thread. Its subscription is added to the
 * inherited disposable container, so clearing that container stops a pending result.
 */
package app.ralravex

import app.room.api2.ServiceRegistry
import com.kwai.hisense.live.component.room.IxreNixManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.priletec.PrileTecRankViewModel

class PrileTecRankPresenter : PrileTecRankViewModel() {

    override fun fetchRank(cursor: String) {
        getDisposables().add(
            ServiceRegistry.getRoomService()
                .getBattleGiftBoard(IxreNixManager.getInstance().getRoomId(), getPkId().toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    setCursor(cursor)
                    setLoading(false)
                    // Rank type 0 (the first tab) shows our side's ranking and any other type the opponent's.
                    if (getRankType() == 0) {
                        getRankListLive().value = response.ourRank
                    } else {
                        getRankListLive().value = response.theirRank
                    }
                }, { throwable ->
                    getErrorLive().value = throwable
                })
        )
    }
}
