/*
 * Builds the list of actions offered for a selected voice barrage, choosing the set by whether the
 * signed-in user owns the product, wrote the barrage, or is another viewer. updateBarrage stores
 * the selection, builds the list, and publishes it through operationsLiveData only when it differs
 * from the list already shown. While the list is built, applyAlignState sets withinTimeLimit and
 * remainingMillis, and updateBarrage reads them right after to start a countdown that drives
 * offsetLiveData. Clicks come back through onOperationClicked, which dispatches on the item's
 * status to click reporting and to the listener callbacks.
 */
package com.kwai.barrage.module.feed.barrage.viewmodel

import android.os.CountDownTimer
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.kwai.barrage.BarragePreferences
import com.kwai.barrage.module.feed.barrage.model.BarrageOperation
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.VoiceBarrage
import com.kwai.sun.hisense.ui.comment.event.CommentPickUpdateEvent
import app.pellelio.ClickEventReporter
import com.zalmevik.features.feed.main.common.track.FeedLogHelper
import com.kwai.sun.hisense.util.user.UserInfoManager
import org.greenrobot.eventbus.EventBus

class BarrageOperateViewModel : ViewModel() {

    companion object {
        /**
         * Two minutes in milliseconds, used as the denominator of the countdown progress; canAlign
         * and applyAlignState write the same limit as the literal 120000.
         */
        private const val ALIGN_TIME_LIMIT: Long = 120 * 1000
        const val KEY_HAS_SHOW_SEPARATE_GUIDE = "KEY_HAS_SHOW_SEPARATE_GUIDE"
    }

    var listener: IBarrageOperation? = null

    var currentBarrage: VoiceBarrage? = null
        private set
    /**
     * Its commentId is compared with the shown barrage's commentId: only a barrage matching the
     * anchor gets a live, enabled align item.
     */
    private var anchorBarrage: VoiceBarrage? = null
    private var pickPosition: Int = 0
    private var picked: Boolean = false
    /**
     * Written by applyAlignState while the list is built and read by updateBarrage straight after,
     * so both depend on that call order.
     */
    private var withinTimeLimit: Boolean = false
    private var remainingMillis: Long = 0
    private var countDownTimer: CountDownTimer? = null
    /**
     * Holds the result of shouldShowSeparateGuide, which is computed from the published list, so
     * it is only refreshed after a new list is posted.
     */
    var separateGuideShown = false
        private set

    val offsetLiveData: MutableLiveData<Float> = MutableLiveData()
    val visibleLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val operationsLiveData: MutableLiveData<ArrayList<BarrageOperation>> = MutableLiveData()
    private val statusPairLiveData: MutableLiveData<Pair<Boolean, Boolean>> = MutableLiveData()

    fun updateBarrage(voiceBarrage: VoiceBarrage?, anchor: VoiceBarrage?, position: Int, picked: Boolean) {
        this.currentBarrage = voiceBarrage
        this.anchorBarrage = anchor
        this.pickPosition = position
        this.picked = picked
        // Cleared before building so a true value left from an earlier barrage cannot start a
        // countdown; applyAlignState sets it again if the anchor is still inside its window.
        withinTimeLimit = false

        val data = buildOperations(voiceBarrage)
        // On an unchanged list the method returns without restarting the countdown or recomputing
        // separateGuideShown, although the new barrage, anchor and pick values have already been
        // stored.
        if (isSameOperations(data)) {
            return
        }
        if (withinTimeLimit && remainingMillis > 0) {
            startCountDown(remainingMillis, 500)
        }
        operationsLiveData.value = data
        // Must come after the list is posted, because shouldShowSeparateGuide looks up positions
        // in operationsLiveData.value.
        separateGuideShown = shouldShowSeparateGuide()
    }

    /**
     * Returns the position of the first item of the given kind in the published list, or -1 when
     * there is no list, it is empty, or the kind is absent.
     */
    fun indexOfOperation(operation: Operation): Int {
        operationsLiveData.value?.let { operations ->
            if (operations.size > 0) {
                for ((index, item) in operations.withIndex()) {
                    if (item.operation === operation) {
                        return index
                    }
                }
            }
        }
        return -1
    }

    /**
     * A null or empty list on either side counts as different, so after reset empties the list in
     * place the next update is always published; otherwise items are compared pairwise in order
     * with isSameAs.
     */
    private fun isSameOperations(data: ArrayList<BarrageOperation>?): Boolean {
        val current = operationsLiveData.value
        return when {
            current == null || data == null -> false
            current.size == 0 || data.size == 0 -> false
            current.size != data.size -> false
            else -> {
                for (index in 0 until data.size) {
                    val a = current[index]
                    val b = data[index]
                    if (!a.isSameAs(b)) {
                        return false
                    }
                }
                true
            }
        }
    }

    /**
     * Uses the barrage's equality check and is false when nothing is selected.
     */
    fun isCurrentBarrage(dst: VoiceBarrage): Boolean = currentBarrage?.let { it == dst } ?: false

    private fun buildOperations(barrage: VoiceBarrage?): ArrayList<BarrageOperation> {
        // Ownership is checked before authorship, so a product owner who also wrote the barrage
        // gets the owner list, where ALIGN is added only because of the extra author check.
        return when (resolveOwnership(barrage)) {
            0 -> buildOwnerOperations(barrage)
            1 -> buildAuthorOperations(barrage)
            else -> buildViewerOperations(barrage)
        }
    }

    private fun buildAuthorOperations(barrage: VoiceBarrage?): ArrayList<BarrageOperation> {
        val list = ArrayList<BarrageOperation>()
        if (canAlign(barrage)) {
            val alignOp = BarrageOperation(barrage, Operation.ALIGN)
            list.add(applyAlignState(alignOp))
        }
        list.add(BarrageOperation(barrage, Operation.PRAISE))
        // isCommentHidden returns false, so COMMENT is always added here; isSeparateEnabled
        // likewise returns false, so SEPARATE is not added.
        if (!isCommentHidden()) {
            list.add(BarrageOperation(barrage, Operation.COMMENT))
        }
        if (isSeparateEnabled()) {
            list.add(BarrageOperation(barrage, Operation.SEPARATE))
        }
        // DELETE is left out only for separate barrages; a null barrage makes the check differ
        // from true, so DELETE is added.
        if (barrage?.isSeparateBarrage() != true) {
            list.add(BarrageOperation(barrage, Operation.DELETE))
        }
        list.add(BarrageOperation(barrage, Operation.MUTE))
        return list
    }

    /**
     * Viewers get the same three items in a fixed order.
     */
    private fun buildViewerOperations(barrage: VoiceBarrage?): ArrayList<BarrageOperation> {
        val list = ArrayList<BarrageOperation>()
        list.add(BarrageOperation(barrage, Operation.PRAISE))
        list.add(BarrageOperation(barrage, Operation.COMMENT))
        list.add(BarrageOperation(barrage, Operation.MUTE))
        return list
    }

    private fun buildOwnerOperations(barrage: VoiceBarrage?): ArrayList<BarrageOperation> {
        val list = ArrayList<BarrageOperation>()
        val userId = UserInfoManager.getInstance().newUserId

        if (isUserAuthor(userId, barrage) && canAlign(barrage)) {
            list.add(applyAlignState(BarrageOperation(barrage, Operation.ALIGN)))
        }
        list.add(BarrageOperation(barrage, Operation.PRAISE))
        list.add(BarrageOperation(barrage, Operation.COMMENT))

        if (barrage?.isSeparateBarrage() != true) {
            // The pick item carries the picked flag and position passed to updateBarrage.
            list.add(BarrageOperation(barrage, Operation.PICK, picked, pickPosition))
        }
        if (isSeparateEnabled()) {
            list.add(BarrageOperation(barrage, Operation.SEPARATE))
        }

        if (barrage?.isSeparateBarrage() != true) {
            list.add(BarrageOperation(barrage, Operation.DELETE))
        }
        list.add(BarrageOperation(barrage, Operation.MUTE))
        return list
    }

    /**
     * Only local barrages younger than 120000 ms qualify. Example: created 30 s ago gives flag
     * true; if it is the anchor the result is true, otherwise the stored "barrage_show_tip"
     * preference (default true) decides. A missing createTime counts as 0, so the elapsed time is
     * huge and the result is false.
     */
    private fun canAlign(barrage: VoiceBarrage?): Boolean {
        if (barrage == null) {
            return false
        }
        val isLocal = barrage.isLocal()
        if (!isLocal) {
            return false
        }
        val createTime = System.currentTimeMillis() - (barrage.localVoiceInfo?.createTime ?: 0L)
        val flag = createTime < 120000
        return if (flag) {
            val commentId = barrage.commentId.toString()
            val anchorId = anchorBarrage?.commentId.toString()
            if (!TextUtils.equals(commentId, anchorId)) {
                BarragePreferences.instance.getBoolean("barrage_show_tip", true)
            } else {
                flag
            }
        } else {
            flag
        }
    }

    /**
     * A non-anchor barrage gets a disabled item. For the anchor, created 30000 ms ago:
     * withinTimeLimit is true, remainingMillis is 90000, enabled is true and offset is 0.25. The
     * item is enabled only while elapsed time is under 119500, half a second before the full
     * limit.
     */
    private fun applyAlignState(operation: BarrageOperation): BarrageOperation {
        val barrage = operation.barrage
        if (barrage != null) {
            if (!TextUtils.equals(barrage.commentId.toString(), anchorBarrage?.commentId.toString())) {
                operation.enabled = false
            } else {
                val createTime = System.currentTimeMillis() - (barrage.localVoiceInfo?.createTime ?: 0L)
                withinTimeLimit = createTime < 119500
                remainingMillis = 120000 - createTime
                operation.enabled = withinTimeLimit
                operation.offset = (createTime.toDouble() / 120000).toFloat()
            }
        }
        return operation
    }

    // 0: owner of the product, 1: author of the barrage, 2: any other user
    private fun resolveOwnership(barrage: VoiceBarrage?): Int {
        val userId = UserInfoManager.getInstance().newUserId
        return when {
            // newUserId is compared with the product's user id first, then with the barrage
            // author's id.
            TextUtils.equals(userId, barrage?.mProductUserId) -> 0
            isUserAuthor(userId, barrage) -> 1
            else -> 2
        }
    }

    /**
     * True when the signed-in user owns the product of the selected barrage.
     */
    fun isOwnProduct(): Boolean = resolveOwnership(currentBarrage) == 0

    fun isAuthorOfCurrent(): Boolean {
        val userId = UserInfoManager.getInstance().newUserId
        return isUserAuthor(userId, currentBarrage)
    }

    private fun isUserAuthor(userId: String?, barrage: VoiceBarrage?): Boolean {
        return TextUtils.equals(userId, barrage?.mUser?.id)
    }

    private fun isCommentHidden(): Boolean {
        return false
    }

    private fun isSeparateEnabled(): Boolean {
        return false
    }

    /**
     * Nothing happens when no barrage is selected. Dispatch uses the item's status rather than its
     * operation kind, and any status not listed here is ignored.
     */
    fun onOperationClicked(data: BarrageOperation) {
        currentBarrage ?: return
        when (data.status) {
            BarrageOperation.Status.COMMENT -> onComment(data)
            BarrageOperation.Status.PICK -> pickBarrage(data, true)
            BarrageOperation.Status.UNPICK -> pickBarrage(data, false)
            BarrageOperation.Status.PRAISE -> praiseBarrage(data, true)
            BarrageOperation.Status.UN_PRAISE -> praiseBarrage(data, false)
            BarrageOperation.Status.MUTE -> muteBarrage(data, true)
            BarrageOperation.Status.UN_MUTE -> muteBarrage(data, false)
            BarrageOperation.Status.DELETE -> deleteBarrage(data)
            else -> {}
        }
    }

    private fun onComment(operation: BarrageOperation) {
    }

    private fun deleteBarrage(operation: BarrageOperation) {
        currentBarrage?.let { listener?.deleteBarrage(it) }
    }

    /**
     * Here the flag means mute: true asks the listener to hide the barrage, and false asks it to
     * update state by commentId. Both paths report the click as "mute" or "cancel_mute".
     */
    private fun muteBarrage(operation: BarrageOperation, like: Boolean) {
        val barrage = currentBarrage ?: return
        if (like) {
            listener?.hideBarrage(barrage)
        } else {
            listener?.updateBarrageState(barrage.commentId)
        }
        ClickEventReporter.reportDanmuPanelMute(
            barrage.mProductId,
            barrage.mLlsid,
            if (like) "mute" else "cancel_mute"
        )
    }

    /**
     * The like or cancel-like click is reported before the listener is asked to change the like
     * state.
     */
    private fun praiseBarrage(operation: BarrageOperation, like: Boolean) {
        val barrage = currentBarrage ?: return
        ClickEventReporter.reportDanmuLikeButton(
            barrage.mProductId,
            barrage.barrageId(),
            barrage.mLlsid,
            barrage.mUser!!.id,
            FeedLogHelper.getWhaleCommentRole(barrage),
            if (like) "like" else "cancel_like",
            FeedLogHelper.getVoiceBarrageSource(barrage),
            "danmu_panel"
        )
        if (like) {
            listener?.likeBarrage(barrage)
        } else {
            listener?.unlikeBarrage(barrage)
        }
    }

    /**
     * Both callbacks post a CommentPickUpdateEvent carrying the resulting picked state. A
     * successful unpick posts false, and a failed unpick posts true because the comment stays
     * picked.
     */
    private fun pickBarrage(operation: BarrageOperation, pick: Boolean) {
        val barrage = currentBarrage ?: return
        ClickEventReporter.reportDanmuPanelPick(
            barrage.mProductId,
            barrage.mLlsid,
            barrage.mUser!!.id,
            FeedLogHelper.getWhaleCommentRole(barrage),
            if (pick) "pick" else "cancel_pick"
        )
        if (pick) {
            listener?.pickBarrage(barrage, false) { success ->
                EventBus.getDefault().post(CommentPickUpdateEvent(barrage.getApiCommentId(), success))
            }
        } else {
            listener?.unpickBarrage(barrage) { success ->
                EventBus.getDefault().post(CommentPickUpdateEvent(barrage.getApiCommentId(), success.not()))
            }
        }
    }

    fun isShakeBarrage(): Boolean = currentBarrage?.fromType == VoiceBarrage.FromType.SHAKE_BARRAGE

    /**
     * Any running timer is cancelled first, so at most one countdown runs, and shake barrages get
     * none. Starting from 90000 ms remaining, the first tick gives (120000 - 90000) / 120000 =
     * 0.25, matching the offset set by applyAlignState. Later ticks rise towards 1, which onFinish
     * sets.
     */
    private fun startCountDown(millis: Long, interval: Long) {
        countDownTimer?.cancel()
        if (isShakeBarrage()) {
            return
        }
        countDownTimer = object : CountDownTimer(millis, interval) {
            override fun onTick(millisUntilFinished: Long) {
                offsetLiveData.value = ((ALIGN_TIME_LIMIT - millisUntilFinished).toDouble() / ALIGN_TIME_LIMIT).toFloat()
            }

            override fun onFinish() {
                offsetLiveData.value = 1f
            }
        }
        countDownTimer?.start()
    }

    /**
     * The timer is cancelled so its callbacks stop writing to the LiveData once the ViewModel is
     * cleared.
     */
    override fun onCleared() {
        reset()
        super.onCleared()
    }

    /**
     * The published list is emptied in place without posting a new value, so observers are not
     * notified. Only timing and guide state are cleared; the selected and anchor barrages stay as
     * they are.
     */
    fun reset() {
        countDownTimer?.cancel()
        withinTimeLimit = false
        remainingMillis = 0
        operationsLiveData.value?.clear()
        separateGuideShown = false
    }

    /**
     * The guide needs the feature enabled, the stored "shown" flag unset, and SEPARATE among the
     * first four published items.
     */
    fun shouldShowSeparateGuide(): Boolean {
        return isSeparateEnabled() &&
                !BarragePreferences.instance.getBoolean(KEY_HAS_SHOW_SEPARATE_GUIDE, false) &&
                indexOfOperation(Operation.SEPARATE) < 4
    }

    /** True while the current (anchor) barrage is still inside its align window. */
    fun isAligning(): Boolean = withinTimeLimit

    fun setVisible(visible: Boolean) {
        visibleLiveData.value = visible
    }

    /**
     * Kinds of panel actions; their order in a list comes from the builders, not from this
     * declaration.
     */
    enum class Operation {
        PRAISE, MUTE, COMMENT, PICK, DELETE, ALIGN, SEPARATE
    }
}
