/*
 * Loads gift records for one user and gift, one page at a time, and exposes them through LiveData.
 * readArguments must run first to set userId, giftId and giftType. refresh fetches the page after
 * the current cursor, and reloadFromStart clears the cursor before fetching. On success, records
 * receives the page paired with a first-page flag and the cursor moves forward. loadState gets 0
 * after success and 1 after failure, and hasMore reports whether the cursor has reached the end
 * marker.
 */
package com.kwai.hisense.live.module.room.usercard.viewmodel

import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.room.api2.ServiceRegistry
import com.kwai.hisense.live.module.room.usercard.model.KtvGiftRecordDetail
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class GiftRecordViewModel : ViewModel() {
    var userId = ""
        private set
    var giftId = ""
        private set
    /**
     * The default is 1, and type 1 selects the room service in requestRecords. Any other value
     * selects the live service.
     */
    var giftType = 1
        private set
    /**
     * An empty cursor means the next request asks for the first page.
     */
    private var cursor: String = ""
    /**
     * Every request subscription is added to disposables.
     */
    private val disposables = CompositeDisposable()
    val loadState = MutableLiveData<Int>()
    /**
     * The Boolean is true when the page was requested with an empty cursor, meaning it is the
     * first page and should replace, not append.
     */
    val records = MutableLiveData<Pair<KtvGiftRecordDetail, Boolean>>()

    fun readArguments(arguments: Bundle?) {

        if (PatchProxy.applyVoidOneRefs(
                arguments,
                this,
                GiftRecordViewModel::class.java,
                "3"
            )
        ) {
            return
        }

        // With a null Bundle, the current values and defaults stay as they are.
        if (arguments == null) {
            return
        }
        userId = arguments.getString("user_id", "")
        giftId = arguments.getString("gift_id", "")
        giftType = arguments.getInt("gift_type", 1)
    }

    fun refresh() {
        if (PatchProxy.applyVoid(
                null,
                this,
                GiftRecordViewModel::class.java,
                "5"
            )
        ) {
            return
        }
        // This continues from whatever cursor the last successful load left.
        requestRecords()
    }

    fun reloadFromStart() {
        if (PatchProxy.applyVoid(
                null,
                this,
                GiftRecordViewModel::class.java,
                "4"
            )
        ) {
            return
        }
        cursor = ""
        requestRecords()
    }

    private fun onRecordLoaded(detail: KtvGiftRecordDetail?) {
        if (PatchProxy.applyVoidTwoRefsWithListener(
                this,
                detail,
                null,
                GiftRecordViewModel::class.java,
                "8"
            )
        ) {
            return
        }

        if (detail != null) {
            // The first-page flag is computed before the cursor is overwritten below, so it shows
            // the cursor the request was made with. Swapping these two lines would tag pages
            // wrongly.
            records.value = Pair(detail, cursor.isEmpty())
        }
        // A missing nextCursor resets the cursor to "", so the next refresh asks for the first
        // page again. For example, "" gives a page tagged true with nextCursor "20"; refresh sends
        // "20" and the page is tagged false; a nextCursor of "-1" then makes hasMore false.
        cursor = detail?.nextCursor ?: ""
        loadState.value = 0
        PatchProxy.onMethodExit(GiftRecordViewModel::class.java, "8")
    }

    private fun requestRecords() {
        if (PatchProxy.applyVoid(
                null,
                this,
                GiftRecordViewModel::class.java,
                "6"
            )
        ) {
            return
        }
        val observer: Consumer<KtvGiftRecordDetail> =
            Consumer { detail: KtvGiftRecordDetail ->
                onRecordLoaded(
                    detail
                )
            }
        // Both branches send the same userId, giftId and cursor, do the network work on io, and
        // deliver to onRecordLoaded on the main thread. They differ in the service and the error
        // handler.
        if (giftType == 1) {
            disposables.add(
                ServiceRegistry.getRoomService()
                    .getGiftRecords(userId, giftId, cursor)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        observer
                    ) { onFirstPageFailed(it) }
            )
        } else {
            disposables.add(
                ServiceRegistry.getLiveService()
                    .getGiftRecords(userId, giftId, cursor)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        observer
                    ) { onNextPageFailed(it) }
            )
        }
    }

    fun hasMore(): Boolean {

        val result = PatchProxy.apply(
            null,
            this,
            GiftRecordViewModel::class.java,
            "7"
        )
        if (result != PatchProxyResult::class.java) {
            return result as Boolean
        }
        // 游标为 "-1" 表示没有更多数据
        return !TextUtils.equals("-1", cursor)
    }

    /**
     * This handles errors for the room-service request. It only sets loadState to 1 and does not
     * touch the cursor, so a retry asks for the same page again.
     */
    private fun onFirstPageFailed(it: Throwable) {
        val result = PatchProxy.applyTwoRefsWithListener(
            this,
            it,
            null,
            GiftRecordViewModel::class.java,
            "9"
        )
        if (result != PatchProxyResult::class.java) {
            return
        }

        loadState.value = 1
        PatchProxy.onMethodExit(GiftRecordViewModel::class.java, "9")
    }

    /**
     * This handles errors for the live-service request, with the same effect. The cursor is left
     * unchanged.
     */
    private fun onNextPageFailed(it: Throwable) {
        val result = PatchProxy.applyTwoRefsWithListener(
            this,
            it,
            null,
            GiftRecordViewModel::class.java,
            "11"
        )
        if (result != PatchProxyResult::class.java) {
            return
        }

        loadState.value = 1
        PatchProxy.onMethodExit(GiftRecordViewModel::class.java, "11")
    }
}
