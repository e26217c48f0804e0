/*
 * Backs a gift exhibition screen with two independent cursor-paged feeds, a room overview and
 * per-gift records, both loaded through the room service. readIntent sets the userId that loadRoom
 * needs, and loadRoom does nothing while userId is null or empty. Each success moves its own
 * cursor forward and posts the model to its LiveData. Errors are passed to
 * ErrorManager.handleError. All subscriptions are held in one CompositeDisposable, which onCleared
 * empties.
 */
package com.kwai.hisense.live.module.room.usercard.viewmodel

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.room.api2.ServiceRegistry
import com.kwai.hisense.live.module.room.usercard.model.GiftRoomDetailModel
import com.kwai.hisense.live.module.room.usercard.model.GiftRoomModel
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import app.network3.ErrorManager

class GiftRoomViewModel : ViewModel() {
    var userId: String? = null
        private set
    val roomData = MutableLiveData<GiftRoomModel>()
    val roomDetailData = MutableLiveData<GiftRoomDetailModel>()
    /**
     * roomCursor starts as "" for the first page and is then set from each response. It may become
     * null if a response has no nextCursor.
     */
    var roomCursor: String? = ""
        private set
    /**
     * detailCursor is a single cursor shared by every giftId passed to loadGiftRoomDetail. Nothing
     * in this class resets it.
     */
    var detailCursor: String? = ""
        private set
    private val disposables = CompositeDisposable()

    fun loadRoom() {
        if (PatchProxy.applyVoid(
                null,
                this,
                GiftRoomViewModel::class.java,
                "1"
            )
        ) {
            return
        }
        if (userId.isNullOrEmpty()) {
            return
        }
        // The !! is backed by the isNullOrEmpty check above. Calling loadRoom again requests the
        // page after the last stored roomCursor.
        disposables.add(ServiceRegistry.getRoomService()
            .getGiftExhibitionOverview(userId!!, roomCursor)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { model ->
                    onRoomLoaded(
                        model
                    )
                }
            ) { onRoomError(it) })
    }

    private fun onRoomLoaded(model: GiftRoomModel) {
        val result = PatchProxy.applyTwoRefsWithListener(
            this,
            model,
            null,
            GiftRoomViewModel::class.java,
            "4"
        )
        if (result != PatchProxyResult::class.java) {
            return
        }

        // The cursor is stored before the model is posted, so an observer that calls loadRoom at
        // once gets the next page.
        roomCursor = model.nextCursor
        roomData.value = model
        PatchProxy.onMethodExit(GiftRoomViewModel::class.java, "4")
    }

    private fun onRoomError(it: Throwable) {
        val result = PatchProxy.applyOneRefsWithListener(
            it,
            null,
            GiftRoomViewModel::class.java,
            "6"
        )
        if (result != PatchProxyResult::class.java) {
            return
        }

        ErrorManager.handleError(it)
        PatchProxy.onMethodExit(GiftRoomViewModel::class.java, "6")
    }

    fun readIntent(intent: Intent?) {
        if (PatchProxy.applyVoidOneRefs(
                intent,
                this,
                GiftRoomViewModel::class.java,
                "2"
            )
        ) {
            return
        }
        // A missing intent or extra gives "", which makes loadRoom return early.
        userId = intent?.getStringExtra("user_id") ?: ""
    }

    fun loadGiftRoomDetail(
        giftId: String,
        userId: String
    ) {
        if (PatchProxy.applyVoidTwoRefs(
                giftId,
                userId,
                this,
                GiftRoomViewModel::class.java,
                "3"
            )
        ) {
            return
        }

        disposables.add(ServiceRegistry.getRoomService()
            .getGiftExhibitionRecords(giftId, userId.toLong(), detailCursor)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { model: GiftRoomDetailModel ->
                    onRoomDetailLoaded(
                        model
                    )
                }
            ) { onDetailError(it) })
    }

    private fun onRoomDetailLoaded(model: GiftRoomDetailModel) {
        val result = PatchProxy.applyTwoRefsWithListener(
            this,
            model,
            null,
            GiftRoomViewModel::class.java,
            "8"
        )
        if (result != PatchProxyResult::class.java) {
            return
        }

        // The cursor is set before roomDetailData is posted, the same order as in onRoomLoaded.
        detailCursor = model.nextCursor
        roomDetailData.value = model
        PatchProxy.onMethodExit(GiftRoomViewModel::class.java, "8")
    }

    private fun onDetailError(it: Throwable) {
        val result = PatchProxy.applyOneRefsWithListener(
            it,
            null,
            GiftRoomViewModel::class.java,
            "10"
        )
        if (result != PatchProxyResult::class.java) {
            return
        }

        ErrorManager.handleError(it)
        PatchProxy.onMethodExit(GiftRoomViewModel::class.java, "10")
    }

    override fun onCleared() {
        // Clearing disposes any request still running, so no callback writes to LiveData after the
        // ViewModel is cleared.
        disposables.clear()
        super.onCleared()
    }
}
