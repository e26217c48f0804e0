/*
 * Pages through the fan popularity board of the current room and lets the user send a popularity
 * ticket. loadPage requests from the stored cursor, and applyPage saves the next cursor and
 * publishes the page paired with a first-page flag. sendTicket posts the room id; on success it
 * publishes the response, shows a toast and reloads the first page when no board is shown yet, and
 * on failure it either shows the limit-consumption dialog or posts an error code. A persisted
 * preference flag records whether a ticket was sent.
 */
package app.live.rank

import androidx.lifecycle.MutableLiveData
import app.bridge6.AppFeatureApi
import app.bridge6.showLimitConsumeDialog
import app.network3.ErrorManager
import app.prefs2.AppPreferences
import app.room.api2.ServiceRegistry
import service.ServiceLocator
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.rank.model.LivePopularityRankInfo
import com.kwai.hisense.live.module.room.rank.model.SendPopularityTicketResponse
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import viewmodel.DisposableViewModel

class PopularityRankViewModel : DisposableViewModel() {
    /**
     * Empty means start from the top; reset on each first-page load and replaced by the cursor of
     * each page received.
     */
    private var nextCursor: String = ""

    /**
     * first is true when the page came from a first-page request; second is the page itself.
     */
    val popularityLiveData = MutableLiveData<Pair<Boolean, LivePopularityRankInfo>>()

    fun loadPage(isFirstPage: Boolean) {
        // PatchProxy is consulted only when isSupport reports a patch for this class.
        if (PatchProxy.isSupport(PopularityRankViewModel::class.java) && PatchProxy.applyVoidOneRefs(isFirstPage, this, PopularityRankViewModel::class.java, "1")
        ) {
            return
        }
        if (isFirstPage) {
            nextCursor = ""
        }
        // Two calls made before a reply both send the same cursor, and whichever response arrives
        // last sets nextCursor.
        addDisposable(ServiceRegistry.roomService.getFansPopularityBoard(IxreNixManager.getInstance().roomId, nextCursor)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer {
                applyPage(isFirstPage, it)
            }, Consumer<Throwable> {
                // Errors go to ErrorManager only; popularityLiveData keeps its previous page.
                reportError(it)
            }))
    }

    fun sendTicket() {
        if (PatchProxy.applyVoid(null, this, PopularityRankViewModel::class.java, "2")
        ) {
            return
        }
        // The request body holds only the current room id.
        val param = HashMap<String, Any>()
        param["roomId"] = IxreNixManager.getInstance().roomId
        subscribeSafely(ServiceRegistry.roomService.sendPopularityTicket(param), Consumer {
            onTicketSent(it)
        }, Consumer<Throwable> { onTicketError(it) })
    }

    val ticketLiveData = MutableLiveData<SendPopularityTicketResponse>()

    val errorCodeLiveData = MutableLiveData<Int>()

    private fun applyPage(isFirstPage: Boolean, it: LivePopularityRankInfo) {
        if (PatchProxy.isSupport2(PopularityRankViewModel::class.java, "5")) {
            val result = PatchProxy.applyThreeRefsWithListener(this, isFirstPage, it, null, PopularityRankViewModel::class.java, "5")
            if (result != PatchProxyResult::class.java) {
                return
            }
        }
        // The cursor is saved before publishing, so an observer that asks for the next page right
        // away uses the new cursor.
        nextCursor = it.nextCursor
        popularityLiveData.value = Pair(isFirstPage, it)
        PatchProxy.onMethodExit(PopularityRankViewModel::class.java, "5")
    }

    private fun reportError(it: Throwable?) {
        val result = PatchProxy.applyOneRefsWithListener(it, null, PopularityRankViewModel::class.java, "7")
        if (result != PatchProxyResult::class.java) {
            return
        }
        ErrorManager.handleError(it)
        PatchProxy.onMethodExit(PopularityRankViewModel::class.java, "7")
    }

    private fun onTicketSent(
        it: SendPopularityTicketResponse) {
        if (PatchProxy.applyVoidTwoRefsWithListener(this, it, null, PopularityRankViewModel::class.java, "9")
        ) {
            return
        }
        ticketLiveData.value = it
        // Fixed toast text, shown on each successful send.
        ToastUtil.showToast("送出人气票（1💎）")
        // Counts users on the last published page, 0 when nothing was loaded; only an empty or
        // missing board triggers a first-page reload, otherwise the shown list is left as it is.
        val currentDesRank =
            popularityLiveData.value?.second?.boardUsers?.size ?: 0
        if (currentDesRank <= 0) {
            loadPage(true)
        }
        PatchProxy.onMethodExit(PopularityRankViewModel::class.java, "9")
    }

    private fun onTicketError(it: Throwable) {
        if (PatchProxy.applyVoidTwoRefsWithListener(this, it, null, PopularityRankViewModel::class.java, "10")
        ) {
            return
        }
        val bridge = ServiceLocator.get(AppFeatureApi::class.java)
        // When showLimitConsumeDialog returns false, -1 is posted as the error code and the error
        // is passed to ErrorManager.
        if (!bridge.showLimitConsumeDialog(it)) {
            // postValue can be called from any thread; the value reaches observers later on the
            // main thread.
            errorCodeLiveData.postValue(-1)
            ErrorManager.handleError(it)
        }
        PatchProxy.onMethodExit(PopularityRankViewModel::class.java, "10")
    }

    fun hasSentTicket(): Boolean {
        val result = PatchProxy.apply(null, this, PopularityRankViewModel::class.java, "3")
        if (result != PatchProxyResult::class.java) {
            return result as Boolean
        }
        // The flag is stored in preferences under a constant key, so it outlives this ViewModel
        // and is shared by every instance; it defaults to false.
        return AppPreferences.get().getBoolean(KEY_SEND_TICKET, false)
    }

    fun markTicketSent() {
        if (PatchProxy.applyVoid(null, this, PopularityRankViewModel::class.java, "4")
        ) {
            return
        }
        // Callers decide when to set this; neither sendTicket nor onTicketSent calls it.
        AppPreferences.get().putBoolean(KEY_SEND_TICKET, true)
    }

    companion object {
        const val KEY_SEND_TICKET = "KEY_SEND_TICKET"
    }

}
