/*
 * Keeps a show state for each voice barrage comment id so callers can tell whether it reached the
 * screen. addBarrage or markDownloading register an id in showStates, onVoiceBarragesChanged swaps
 * in the current barrage list, and refreshShowStates later resolves registered ids whose time
 * window covers the play time. Every read and write of barrages and showStates in this class
 * happens inside synchronized(lock).
 */
package com.zalmevik.features.feed.main.barrage.module.feed.barrage.viewmodel

import android.text.TextUtils
import service.ServiceLocator
import app.bridge6.UserProfileProvider
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.BarrageItem
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.BarrageShowState
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.BarrageState
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.VoiceBarrage
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.TextBarrage
import com.kwai.robust.PatchProxy
import java.util.HashMap
import java.util.Vector

class BarrageShowTracker : BarrageController.Observer {
    /**
     * Set from the first barrage added while this is null or empty, and kept after that; clear()
     * does not reset it or isOwnProduct.
     */
    var productId: String? = null
    var isOwnProduct: Boolean = false

    /**
     * Replaced as a whole by onVoiceBarragesChanged; only these barrages are checked by
     * refreshShowStates.
     */
    private var barrages: Vector<VoiceBarrage> = Vector()
    var showStates: HashMap<Long, BarrageShowState> = HashMap()
    /**
     * Shared guard for barrages and showStates, so both collections change together.
     */
    var lock = Any()

    /**
     * Ids not already in showStates are skipped, so a barrage must first be registered through
     * addBarrage or markDownloading. A barrage with start 1000 and end 3000 resolves for
     * currentTime 1000 through 3000 inclusive; at 3001 its state stays as it was.
     */
    fun refreshShowStates(currentTime: Int) {
        // When the PatchProxy call returns true the method returns early and no state is touched.
        if (PatchProxy.isSupport(BarrageShowTracker::class.java) && PatchProxy.applyVoidOneRefs(
                currentTime,
                this,
                BarrageShowTracker::class.java,
                "4"
            )
        ) {
            return
        }
        synchronized(lock) {
            for (barrage in barrages) {
                if (showStates.containsKey(barrage.commentId)) {
                    val isBarrageShow = currentTime >= barrage.getStartTime() && currentTime <= barrage.getEndTime()
                    if (isBarrageShow) {
                        // Inside the window only isValid decides: SUCCESS if true, FAILED
                        // otherwise, and a later refresh can overwrite either.
                        if (barrage.isValid()) {
                            showStates[barrage.commentId] = BarrageShowState.SUCCESS
                        } else {
                            showStates[barrage.commentId] = BarrageShowState.FAILED
                        }
                    }
                }
            }
        }
    }

    fun addBarrage(barrage: VoiceBarrage) {
        if (PatchProxy.applyVoidOneRefs(barrage, this, BarrageShowTracker::class.java, "2")) {
            return
        }
        synchronized(lock) {
            // Adding the same comment id again resets its state to UNKNOWN.
            showStates[barrage.commentId] = BarrageShowState.UNKNOWN
            if (productId.isNullOrEmpty()) {
                productId = barrage.mProductId
                // True only when the current user's id equals the barrage's product user id.
                isOwnProduct =
                    TextUtils.equals(
                        ServiceLocator.getService(UserProfileProvider::class.java).currentUserId,
                        barrage.mProductUserId
                    )
            }
        }
    }

    /**
     * Creates the entry if it is missing, which also makes the id eligible for refreshShowStates.
     */
    fun markDownloading(barrage: VoiceBarrage) {
        if (PatchProxy.applyVoidOneRefs(barrage, this, BarrageShowTracker::class.java, "3")) {
            return
        }
        synchronized(lock) {
            showStates[barrage.commentId] = BarrageShowState.DOWNLOADING
        }
    }

    /**
     * Empties both collections under one lock, so no refresh sees one emptied without the other.
     */
    fun clear() {
        if (PatchProxy.applyVoid(null, this, BarrageShowTracker::class.java, "5")) {
            return
        }
        synchronized(lock) {
            showStates.clear()
            barrages.clear()
        }
    }

    fun release() {
    }

    override fun onBarrageChanged(barrage: VoiceBarrage?) {
        super.onBarrageChanged(barrage)
    }

    override fun onPlayTimeChange(time: Long) {
        super.onPlayTimeChange(time)
    }

    override fun onWindowChanged(state: BarrageItem?) {
        super.onWindowChanged(state)
    }

    override fun onVoiceBarragesChanged(voiceBarrages: List<VoiceBarrage>) {
        if (PatchProxy.applyVoidOneRefs(voiceBarrages, this, BarrageShowTracker::class.java, "1")) {
            return
        }
        synchronized(lock) {
            barrages.clear()
            barrages.addAll(voiceBarrages)
        }
    }

    override fun onTextBarragesChanged(list: MutableList<TextBarrage>?) {
        super.onTextBarragesChanged(list)
    }

    override fun onBarragesReplaced(list: MutableList<VoiceBarrage>?) {
        super.onBarragesReplaced(list)
    }

    override fun onStateChanged(state: BarrageState) {
        super.onStateChanged(state)
    }

    override fun onBarrageUpdated(barrage: VoiceBarrage?) {
        super.onBarrageUpdated(barrage)
    }
}
