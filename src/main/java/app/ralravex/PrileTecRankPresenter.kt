package app.ralravex

import app.room.api2.ServiceRegistry
import com.kwai.hisense.live.component.room.IxreNixManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.priletec.PrileTecRankViewModel

class PrileTecRankPresenter : PrileTecRankViewModel() {

    override fun fetchRank(cursor: String) {
        // The request runs on the io scheduler and results arrive on the main thread, where
        // LiveData.value may be set.
        disposables.add(
            ServiceRegistry.getRoomService()
                .getPkRankInfo(IxreNixManager.getInstance().getRoomId(), pkId.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    this.cursor = cursor
                    // Cursor and loading are updated only on success. An error sets only
                    // errorLive.
                    loading = false
                    // Index 0 shows our side's ranking and any other index shows the opponent's.
                    if (currentIndex == 0) {
                        rankListLive.value = response.getOurRank()
                    } else {
                        rankListLive.value = response.getTheirRank()
                    }
                }, { throwable ->
                    errorLive.value = throwable
                })
        )
    }
}
