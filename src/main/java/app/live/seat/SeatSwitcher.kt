/*
 * Sends a request to change the current room's singer seat count and tells the user how it went.
 * changeSeatCount builds the request from the room id held by IxreNixManager. It runs the request
 * on the io scheduler and delivers the result on the main thread, where success shows a toast and
 * failure goes to ErrorManager. The subscription is registered with the view model's disposables,
 * so its lifetime is tied to the view model.
 */
package app.live.seat

import app.room.api2.ServiceRegistry
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.dataclick.util.okhttp.NONE
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import app.network3.ErrorManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import viewmodel.DisposableViewModel

/**
 * 座位切换器
 * 负责变更房间座位数
 */
class SeatSwitcher : DisposableViewModel() {

    /**
     * 切换座位数
     */
    fun changeSeatCount(seatCount: Int) {
        // If PatchProxy takes the call, the body is skipped and no request is sent.
        if (PatchProxy.isSupport(SeatSwitcher::class.java) && PatchProxy.applyVoidOneRefs(seatCount, this, SeatSwitcher::class.java, "1")) {
            return
        }
        // Only a count equal to SEAT_COUNT_SMALL maps to SEAT_COUNT_SMALL_TARGET; any other value
        // maps to SEAT_COUNT_LARGE_TARGET, so 4 sends 4 while 5 or 7 both send 7.
        val params = mapOf<String, Any>(
            "roomId" to IxreNixManager.getInstance().roomId,
            "seatCnt" to if (seatCount == SEAT_COUNT_SMALL) SEAT_COUNT_SMALL_TARGET else SEAT_COUNT_LARGE_TARGET
        )
        addDisposable(
            ServiceRegistry.roomService.setKaraokeSingerSeatCount(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ showSwitchSuccess(it) }, { onSwitchError(it) })
        )
    }

    private fun showSwitchSuccess(none: NONE) {
        val result = PatchProxy.applyOneRefsWithListener(none, null, SeatSwitcher::class.java, "2")
        if (result != PatchProxyResult::class.java) {
            return
        }
        ToastUtil.showToast("切换成功")
        PatchProxy.onMethodExit(SeatSwitcher::class.java, "2")
    }

    private fun onSwitchError(throwable: Throwable) {
        val result = PatchProxy.applyOneRefsWithListener(throwable, null, SeatSwitcher::class.java, "4")
        if (result != PatchProxyResult::class.java) {
            return
        }
        ErrorManager.handleError(throwable)
        PatchProxy.onMethodExit(SeatSwitcher::class.java, "4")
    }

    companion object {
        const val SEAT_COUNT_SMALL = 4
        const val SEAT_COUNT_LARGE = 7

        const val SEAT_COUNT_SMALL_TARGET = 4
        const val SEAT_COUNT_LARGE_TARGET = 7
    }
}
