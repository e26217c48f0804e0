/*
 * Holds the state of the action panel for one selected voice barrage and decides which actions it
 * offers. setBarrage stores the barrage, the one shown before it and the pick state, then builds
 * an operation list chosen by how the current user relates to the barrage. It publishes that list
 * through operationsLiveData only when it differs from the list already held. Building the list
 * for a recent local barrage also records how much of a 120000 ms align window remains, and
 * setBarrage turns that into a CountDownTimer feeding progressLiveData. Clicks come back through
 * onOperationClick, which reports each action through RecordReporter and hands it to the
 * AudioEffectItem listener.
 */
package com.zalmevik.features.feed.main.barrage.module.feed.barrage.viewmodel

import android.os.CountDownTimer
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.BarrageOperation
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.VoiceBarrage
import com.zalmevik.features.feed.main.comment.event.CommentPickUpdateEvent
import com.zalmevik.features.feed.main.common.track.FeedLogHelper
import com.zalmevik.framework.common.tools.barrage.WhaleSharePreference
import org.greenrobot.eventbus.EventBus
import uk.AudioConfigService
import uk.ErrorReporter
import uk.UserService2
import service.ServiceLocator
import vn.RecordReporter

class BarrageOperateViewModel : ViewModel() {
    companion object {
        /**
         * These values match what getBarrageRelation returns, though buildOperations and
         * isCurrentUserBarrage compare against the literals 0 and 1 rather than these names.
         */
        const val RELATION_PRODUCT_AUTHOR = 0

        const val RELATION_BARRAGE_AUTHOR = 1

        const val RELATION_OTHER = 2
    }
    private val progressLiveData = MutableLiveData<Float>() // 0~1之间

    private var currentBarrage: VoiceBarrage? = null
    /**
     * Barrage shown before the current one. updateAlignOperation and shouldShowAlignTip compare
     * comment ids against it to tell whether the panel is still on the same barrage.
     */
    private var previousBarrage: VoiceBarrage? = null
    private val pickStateLiveData = MutableLiveData<Boolean>()
    /**
     * setBarrage stores pickStatus and pickable, and they are only passed into the PICK operation
     * built for the product author.
     */
    private var pickStatus: Int = 0
    private var pickable: Boolean = false
    private var operationsLiveData = MutableLiveData<ArrayList<BarrageOperation>>()
    /**
     * updateAlignOperation writes countingDown and remainingMillis while the list is being built,
     * and setBarrage reads them right after to decide whether to start the countdown.
     */
    private var countingDown = false
    private var remainingMillis: Long = 0
    private var tipLiveData = MutableLiveData<Pair<Boolean, Boolean>>()
    private var listener: AudioEffectItem? = null
    /**
     * Holds the result of shouldShowSeparateGuide. setBarrage refreshes it each time it publishes
     * a new list, and reset clears it.
     */
    private var separateGuideVisible = false

    /**
     * At most one timer runs at a time, because startCountDown and reset cancel the previous one
     * before replacing or dropping it.
     */
    var countDownTimer: CountDownTimer? = null

    enum class Operation {
        PRAISE,
        MUTE,
        COMMENT,
        PICK,
        DELETE,
        ALIGN,
        SEPARATE,
        CONTRIBUTE,
        EFFECT
    }

    fun setListener(listener: AudioEffectItem?) {
        this.listener = listener
    }

    /**
     * Cancels the countdown so it stops posting progress once the ViewModel is gone.
     */
    override fun onCleared() {
        reset()
        super.onCleared()
    }

    /**
     * Relation 0 (current user wrote the product) gets the owner list. Relation 1 (current user
     * wrote the barrage) gets buildOtherOperations. Everyone else gets praise, comment and mute.
     */
    fun buildOperations(barrage: VoiceBarrage?): ArrayList<BarrageOperation> {
        return when (getBarrageRelation(barrage)) {
            0 -> buildOwnerOperations(barrage)
            1 -> buildOtherOperations(barrage)
            else -> buildMutedOperations(barrage)
        }
    }

    /**
     * The order of the adds is the display order. For a separate barrage, PICK and DELETE are left
     * out, so the list starts PRAISE, COMMENT, ALIGN, followed by any optional entries.
     */
    fun buildOwnerOperations(barrage: VoiceBarrage?): ArrayList<BarrageOperation> {
        return ArrayList<BarrageOperation>().apply {
            add(BarrageOperation(barrage, Operation.PRAISE))
            add(BarrageOperation(barrage, Operation.COMMENT))
            if (barrage?.isSeparateBarrage != true) {
                add(BarrageOperation(barrage, Operation.PICK, pickable, pickStatus))
            }
            // Here ALIGN is always added, with isAligning false and no countdown, unlike the other
            // list where shouldShowAlignTip decides.
            add(BarrageOperation(barrage, Operation.ALIGN).also {
                it.isAligning = false
            })
            if (canSeparate()) {
                add(BarrageOperation(barrage, Operation.SEPARATE))
            }
            if (barrage?.isSeparateBarrage != true) {
                add(BarrageOperation(barrage, Operation.DELETE))
            }
            if (!ServiceLocator.getService(UserService2::class.java).isGuestMode() && !ServiceLocator.getService(ErrorReporter::class.java).isRestricted() &&
                ServiceLocator.getService(UserService2::class.java).currentUserId == barrage?.mUser?.id) {
                add(BarrageOperation(barrage, Operation.EFFECT))
            }
            val user = ServiceLocator.getService(UserService2::class.java).getCurrentUser()
            if (user != null && !user.isNewUser && isOwnerOf(ServiceLocator.getService(UserService2::class.java).currentUserId, barrage)) {
                val info = barrage?.barrageInfo
                // CONTRIBUTE is hidden only when the barrage has info whose submitPoolStatus is
                // exactly 0. A null barrage or null info still gets it.
                val poolStatusZero = barrage != null && info != null && info.submitPoolStatus == 0
                if (!poolStatusZero) {
                    add(BarrageOperation(barrage, Operation.CONTRIBUTE))
                }
            }
        }
    }

    fun isCommentDisabled(): Boolean {
        return false
    }

    fun canSeparate(): Boolean {
        return false
    }

    fun buildOtherOperations(barrage: VoiceBarrage?): ArrayList<BarrageOperation> {
        return ArrayList<BarrageOperation>().apply {
            add(BarrageOperation(barrage, Operation.PRAISE))
            if (!isCommentDisabled()) {
                add(BarrageOperation(barrage, Operation.COMMENT))
            }
            if (canSeparate()) {
                add(BarrageOperation(barrage, Operation.SEPARATE))
            }
            if (barrage?.isSeparateBarrage != true) {
                add(BarrageOperation(barrage, Operation.DELETE))
            }
            // Building ALIGN through updateAlignOperation also sets countingDown and
            // remainingMillis, which setBarrage reads after this call. Non-local barrages fail
            // shouldShowAlignTip, so they never start a countdown.
            if (shouldShowAlignTip(barrage)) {
                add(updateAlignOperation(BarrageOperation(barrage, Operation.ALIGN)))
            }
            val user = ServiceLocator.getService(UserService2::class.java).getCurrentUser()
            if (user != null
                && !user.isNewUser
                && !ServiceLocator.getService(UserService2::class.java).isGuestMode()
                && !ServiceLocator.getService(ErrorReporter::class.java).isRestricted()
                && ServiceLocator.getService(UserService2::class.java).currentUserId == barrage?.mUser?.id) {
                add(BarrageOperation(barrage, Operation.EFFECT))
            }
            // Unlike the owner list, CONTRIBUTE here has no user checks. Only a submitPoolStatus
            // of 0 hides it.
            val info = barrage?.barrageInfo
            val poolStatusZero = barrage != null && info != null && info.submitPoolStatus == 0
            if (!poolStatusZero) {
                add(BarrageOperation(barrage, Operation.CONTRIBUTE))
            }
        }
    }

    fun buildMutedOperations(barrage: VoiceBarrage?): ArrayList<BarrageOperation> {
        return ArrayList<BarrageOperation>().apply {
            add(BarrageOperation(barrage, Operation.PRAISE))
            add(BarrageOperation(barrage, Operation.COMMENT))
            add(BarrageOperation(barrage, Operation.MUTE))
        }
    }

    fun postPickState(picking: Boolean) {
        pickStateLiveData.value = picking
    }

    fun getPickStateLiveData(): MutableLiveData<Boolean> {
        return pickStateLiveData
    }

    fun getProgressLiveData(): MutableLiveData<Float> {
        return progressLiveData
    }

    fun getOperationsLiveData(): MutableLiveData<ArrayList<BarrageOperation>> {
        return operationsLiveData
    }

    fun getCurrentBarrage(): VoiceBarrage? {
        return currentBarrage
    }

    /**
     * A missing or empty list on either side counts as different, so once reset empties the held
     * list, the next setBarrage always publishes. Otherwise the lists match only when their sizes
     * are equal and isSameAs holds at every index.
     */
    fun isSameOperations(operations: ArrayList<BarrageOperation>?): Boolean {
        val curOperations = operationsLiveData.value
        if (curOperations == null || operations == null || curOperations.isEmpty() || operations.isEmpty()) {
            return false
        }
        if (curOperations.size != operations.size) {
            return false
        }
        var i = 0
        val size = operations.size
        while (i < size) {
            if (!curOperations[i].isSameAs(operations[i])) {
                return false
            }
            i++
        }
        return true
    }

    /**
     * Returns the first position of the operation in the published list. It returns -1 when there
     * is no list, the list is empty, or the operation is absent.
     */
    fun indexOfOperation(operation: Operation): Int {
        val operations = operationsLiveData.value ?: return -1
        if (operations.isEmpty()) {
            return -1
        }
        for ((index, item) in operations.withIndex()) {
            if (item.operation === operation) {
                return index
            }
        }
        return -1
    }

    /**
     * If the barrage's comment id differs from the previous barrage's, ALIGN is disabled and the
     * countdown fields are left untouched. Otherwise the age since createTime (0 without local
     * voice info) sets the state. At 30000 ms: remaining 90000 ms, offset 0.25, enabled. At 119600
     * ms: countingDown false, disabled.
     */
    fun updateAlignOperation(operation: BarrageOperation): BarrageOperation {
        val barrage = operation.barrage ?: return operation
        // With no previous barrage the right side is the text "null", because the comparison is by
        // string form.
        if (!TextUtils.equals(barrage.commentId.toString(), previousBarrage?.commentId.toString())) {
            operation.isEnabled = false
            return operation
        }
        val delta = System.currentTimeMillis() - (barrage.localVoiceInfo?.createTime ?: 0L)
        // The 119500 ms cut-off stops enabling half a second before the 120000 ms window ends,
        // which is one 500 ms tick early.
        countingDown = delta < 119500
        remainingMillis = 120000L - delta
        operation.isEnabled = countingDown
        operation.offset = (delta / 120000.0).toFloat()
        return operation
    }

    /**
     * Only local barrages younger than 120000 ms can show ALIGN. For the same barrage as before it
     * shows within that window. For a different barrage, the stored barrage_show_tip flag decides,
     * and it defaults to true if never written.
     */
    fun shouldShowAlignTip(barrage: VoiceBarrage?): Boolean {
        if (barrage == null) {
            return false
        }
        if (!barrage.isLocal) {
            return false
        }
        var showTip = System.currentTimeMillis() - (barrage.localVoiceInfo?.createTime ?: 0L) < 120000
        if (showTip && !TextUtils.equals(barrage.commentId.toString(), previousBarrage?.commentId.toString())) {
            showTip = WhaleSharePreference.COMPANION.getInstanceLazy().getBoolean("barrage_show_tip", true)
        }
        return showTip
    }

    fun isCurrentBarrage(barrage: VoiceBarrage): Boolean {
        val curBarrage = currentBarrage ?: return false
        return curBarrage == barrage
    }

    fun isCurrentUserBarrage(): Boolean {
        // True when the current user wrote the product (relation 0), not the barrage itself.
        // isCurrentBarrageOwnedByUser is the method that checks the barrage author.
        return getBarrageRelation(currentBarrage) == 0
    }

    // 0：当前用户是作品作者，1：当前用户是弹幕作者，2：其他
    fun getBarrageRelation(barrage: VoiceBarrage?): Int {
        // Product authorship is checked first, so a user who wrote both the product and the
        // barrage gets 0. TextUtils.equals treats two nulls as equal, so a null user id matches a
        // null product user id.
        val userId = ServiceLocator.getService(UserService2::class.java).currentUserId
        return when {
            TextUtils.equals(userId, barrage?.mProductUserId) -> 0
            isOwnerOf(userId, barrage) -> 1
            else -> 2
        }
    }

    fun isCurrentBarrageOwnedByUser(): Boolean {
        return isOwnerOf(ServiceLocator.getService(UserService2::class.java).currentUserId, currentBarrage)
    }

    fun isOwnerOf(userId: String?, barrage: VoiceBarrage?): Boolean {
        return TextUtils.equals(userId, barrage?.mUser?.id)
    }

    /**
     * countingDown is cleared before building so that only this build's updateAlignOperation can
     * turn it on. If the new list matches the held one, the method returns before starting a timer
     * or posting, and any running countdown keeps going.
     */
    fun setBarrage(
        barrage: VoiceBarrage?,
        previousBarrage: VoiceBarrage?,
        pickStatus: Int,
        pickable: Boolean
    ) {
        currentBarrage = barrage
        this.previousBarrage = previousBarrage
        this.pickStatus = pickStatus
        this.pickable = pickable
        countingDown = false
        val operations = buildOperations(barrage)
        if (isSameOperations(operations)) {
            return
        }
        // The timer ticks every 500 ms over the remaining part of the 120000 ms window, and it
        // starts before the new list is posted.
        if (countingDown && remainingMillis > 0) {
            startCountDown(remainingMillis, 500)
        }
        operationsLiveData.value = operations
        // This runs after the new list is posted because shouldShowSeparateGuide reads the
        // SEPARATE position from operationsLiveData.
        separateGuideVisible = shouldShowSeparateGuide()
    }

    /**
     * The previous timer is cancelled even for shake barrages, which then get no timer and no
     * progress updates.
     */
    fun startCountDown(millisInFuture: Long, countDownInterval: Long) {
        countDownTimer?.cancel()
        if (isShakeBarrage()) {
            return
        }
        countDownTimer = object : CountDownTimer(millisInFuture, countDownInterval) {
            override fun onFinish() {
                progressLiveData.value = 1.0f
            }

            override fun onTick(millisUntilFinished: Long) {
                // Progress is measured against the full 120000 ms window, not millisInFuture. A
                // timer started with 90000 ms left therefore begins near 0.25, matching the offset
                // updateAlignOperation set.
                progressLiveData.value = (
                    (120000L - millisUntilFinished) /
                        120000.0
                    ).toFloat()
            }
        }
        countDownTimer?.start()
    }

    fun isShakeBarrage(): Boolean {
        return currentBarrage?.fromType == VoiceBarrage.FromType.SHAKE_BARRAGE
    }

    fun reset() {
        countDownTimer?.cancel()
        countingDown = false
        remainingMillis = 0
        // Clearing the held list in place sets no new value, so observers are not notified. It
        // does make isSameOperations return false on the next call.
        operationsLiveData.value?.clear()
        separateGuideVisible = false
    }

    fun onCommentClick(op: BarrageOperation) {
    }

    /**
     * Routes by the operation's status rather than its Operation kind. Statuses not listed are
     * ignored, and nothing runs without a current barrage.
     */
    fun onOperationClick(op: BarrageOperation) {
        if (currentBarrage == null) {
            return
        }
        when (op.status) {
            BarrageOperation.Status.PRAISE -> onPraiseToggle(op, true)
            BarrageOperation.Status.UN_PRAISE -> onPraiseToggle(op, false)
            BarrageOperation.Status.COMMENT ->                 onCommentClick(op)
            BarrageOperation.Status.MUTE -> onMuteToggle(op, true)
            BarrageOperation.Status.UN_MUTE -> onMuteToggle(op, false)
            BarrageOperation.Status.PICK -> pickBarrage(op, true)
            BarrageOperation.Status.UNPICK -> pickBarrage(op, false)
            BarrageOperation.Status.DELETE -> deleteCurrent(op)
            else -> {}
        }
    }

    fun isSeparateGuideVisible(): Boolean {
        return separateGuideVisible
    }

    /**
     * A missing SEPARATE entry gives -1, which also passes the position check.
     */
    fun shouldShowSeparateGuide(): Boolean {
        return canSeparate()
                && !WhaleSharePreference.COMPANION.getInstanceLazy().getBoolean("KEY_HAS_SHOW_SEPARATE_GUIDE", false)
                && indexOfOperation(Operation.SEPARATE) < 4
    }

    /**
     * Muting hands the listener the whole barrage, while unmuting passes only its commentId. The
     * report is sent in both cases, even when no listener is set.
     */
    fun onMuteToggle(op: BarrageOperation?, mute: Boolean) {
        val barrage = currentBarrage ?: return
        if (mute) {
            listener?.onMute(barrage)
        } else {
            listener?.onUnmute(barrage.commentId)
        }
        RecordReporter.reportMute(barrage.mProductId, barrage.mLlsid, if (mute) "mute" else "cancel_mute")
    }

    /**
     * The report is sent before the listener is called. It needs barrage.mUser to be set, since
     * mUser is read with !!.
     */
    fun onPraiseToggle(op: BarrageOperation?, like: Boolean) {
        val barrage = currentBarrage ?: return
        RecordReporter.reportPraise(
            barrage.mProductId,
            barrage.barrageId(),
            barrage.mLlsid,
            barrage.mUser!!.id,
            FeedLogHelper.getBarrageType(barrage),
            if (like) "like" else "cancel_like",
            FeedLogHelper.getBarrageSource(barrage),
            "danmu_panel"
        )
        if (like) {
            listener?.onPraise(barrage)
        } else {
            listener?.onUnpraise(barrage)
        }
    }

    fun pickBarrage(op: BarrageOperation?, pick: Boolean) {
        val barrage = currentBarrage ?: return
        RecordReporter.reportPick(
            barrage.mProductId,
            barrage.mLlsid,
            barrage.mUser!!.id,
            FeedLogHelper.getBarrageType(barrage),
            if (pick) "pick" else "cancel_pick"
        )
        if (pick) {
            // The second argument is true only for a non-local barrage while AudioConfigService is
            // enabled. When the listener calls back, a CommentPickUpdateEvent with the api comment
            // id and the reported state is posted on the default EventBus.
            listener?.onPick(barrage, !barrage.isLocal && ServiceLocator.getService(AudioConfigService::class.java).isEnabled()) { isPicked: Boolean ->
                EventBus.getDefault().post(
                    CommentPickUpdateEvent(
                        barrage.apiCommentId,
                        isPicked
                    )
                )
            }
        } else {
            // For unpick, the event carries the negation of the callback's flag.
            listener?.onUnpick(barrage) { isPicked: Boolean ->
                EventBus.getDefault().post(
                    CommentPickUpdateEvent(
                        barrage.apiCommentId,
                        !isPicked
                    )
                )
            }
        }
    }

    /**
     * Deletion is left wholly to the listener, and the held barrage and list are not changed here.
     */
    fun deleteCurrent(op: BarrageOperation?) {
        val barrage = currentBarrage ?: return
        listener?.onDelete(barrage)
    }
}
