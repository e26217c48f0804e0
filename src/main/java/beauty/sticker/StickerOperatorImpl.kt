/*
 * Coordinates stickers, MVs and beauty settings between UI listeners and the registered
 * BeautyListener controllers. A request through enableSticker records the sticker as pending and
 * checks off the main thread whether it needs a download. It then either starts a forced download
 * or loads the sticker on the controllers at once. Download results arrive as EventBus events and
 * are matched to the pending sticker by materialId. A confirmed selection through
 * setStickerListener or removeStickerListener updates the current selection, stats and the
 * sticker's MV, and listeners are notified through posted runnables. The instance registers with
 * EventBus on construction, so release must be called to unregister it.
 */
package beauty.sticker

import android.util.Log
import android.text.TextUtils
import app.download2.DownloadStatus
import app.download2.MultiDownloadManager
import app.logging2.Logger2
import app.prefs2.AppPreferences
import app.util6.JsonUtils
import app.util7.SafeList
import app.util8.ThreadUtils2
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.tools.modules.base.log.LogManager
import com.caltetix.android.download.event.MultiDownloadEvent
import com.caltetix.android.sticker.manager.StickerService.OnStickerChangeListener
import com.caltetix.android.sticker.model.MVEntity
import com.caltetix.android.sticker.model.StickerEntity
import com.kwai.camera.service.feature.beauty.BeautyID
import com.kwai.module.component.async.rx.RxUtil
import com.kwai.sun.hisense.R
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import stats.StickerStatsReporter

class StickerOperatorImpl : BeautyController {
    /**
     * Listener entries may be null; the `is OnStickerChangeListener` checks in the notify helpers
     * skip null entries.
     */
    private var listeners: SafeList<OnStickerChangeListener?>? = SafeList()
    /**
     * Sticker whose apply is in flight; download events are matched against its materialId. It
     * stays set until clearPendingSticker or preloadSticker drops it, or a later enableSticker
     * replaces it.
     */
    private var pendingSticker: StickerEntity? = null
    /**
     * The hashCode suffix tells instances apart in the log.
     */
    private val tag = "OperatorImpl" + hashCode()
    private var pendingMvEntity: MVEntity? = null
    /**
     * Every controller-facing call loops over this list in registration order, so with no
     * controllers those calls do nothing.
     */
    private var operatorControllers: MutableList<BeautyListener> = mutableListOf()
    /**
     * materialId of the last sticker loaded without a download. clearSticker, preloadSticker, a
     * failed load and a subscription error reset it to an empty string.
     */
    var applyId = ""
    private var currentSelection: StickerSelection = StickerSelection()
    private var needsRefresh = false
    /**
     * Only set by setMvResultListener, and only when the result carries an MV entity.
     */
    private var applyInfo: StickerResult = StickerResult()
    private var applyDisposable: Disposable? = null
    private var prepareDisposable: Disposable? = null
    private var pendingDisposable: Disposable? = null
    private var downloadCount = 0

    init {
        // Required for onMVDownloadEvent to receive events; release undoes it.
        EventBus.getDefault().register(this)
    }

    override fun startSticker() {
        downloadCount = 0
    }

    override fun stopSticker() {
        // Only a selection whose isUserClickAction is false is dropped here, so a selection with
        // that flag true survives a stop.
        if (currentSelection.sticker != null && currentSelection.sticker?.isUserClickAction == false) {
            currentSelection.clear()
        }
    }

    override fun pauseSticker() {
        if (currentSelection.sticker != null) {
            // Saves the selected sticker as JSON under "cache_sticker" so getCurrentSticker and
            // resetAll can read it back. With no selection an empty string is stored, which
            // isStickerReady then reports as false.
            AppPreferences.getInstance()
                .putString("cache_sticker", JsonUtils.getGson().toJson(currentSelection.sticker))
        } else {
            AppPreferences.getInstance().putString("cache_sticker", "")
        }
    }

    override fun resumeSticker() {

    }

    override fun isStickerReady(): Boolean {
        // True as soon as any non-empty value is cached, without parsing it.
        return AppPreferences.getInstance().getString("cache_sticker", "").isNotEmpty()
    }

    override fun getCurrentSticker(): StickerEntity? {
        // Parses whatever pauseSticker last stored; the result depends on JsonUtils when nothing
        // was cached.
        val sticker =
            JsonUtils.fromJson(
                AppPreferences.getInstance().getString("cache_sticker", ""),
                StickerEntity::class.java
            )
        return sticker
    }

    override fun getStickerId(sticker: StickerEntity?): String? {
        // A null sticker or a null materialId gives null; otherwise the id is turned into a local
        // path by resolveResourcePath.
        sticker ?: return null
        sticker?.materialId?.let {
            return resolveResourcePath(it)
        }
        return null
    }

    override fun resetAll() {
        // Restores the cached sticker only when nothing is selected, so an existing selection is
        // kept.
        if (currentSelection.sticker == null) {
            val sticker =
                JsonUtils.fromJson(
                    AppPreferences.getInstance().getString("cache_sticker", ""),
                    StickerEntity::class.java
                )
            currentSelection.sticker = sticker
        }
    }

    override fun release() {
        // The pending sticker, listeners and the apply and prepare subscriptions are dropped so no
        // later callback reaches this instance.
        EventBus.getDefault().unregister(this)
        pendingSticker = null
        listeners!!.clear()
        disposeApply()
        disposePrepare()
    }

    private fun disposePrepare() {
        RxUtil.dispose(prepareDisposable)
    }


    fun addListener(listener: OnStickerChangeListener?) {
        // The contains check keeps a listener from being added twice and notified twice.
        if (listeners?.contains(listener) == false) {
            listeners?.add(listener)
        }
    }

    fun removeListener(listener: OnStickerChangeListener?) {
        if (listeners?.contains(listener) == true) {
            listeners?.remove(listener)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMVDownloadEvent(multiDownloadEvent: MultiDownloadEvent) {
        Logger2.ImLogger.log(
            tag,
            "multiDownloadEvent->" + multiDownloadEvent.mDownloadState
        )
        // Handled on the main thread (ThreadMode.MAIN). State 1 goes to handleDownloadDone, and
        // states 2 and 3 go to handleDownloadFailure without removal; any other state is only
        // logged.
        when (multiDownloadEvent.mDownloadState) {
            // download succeeded
            1 -> {
                Logger2.ImLogger.log(
                    tag,
                    "STATE_DOWNLOAD_SUCCESS  : applyResourceWhenDownloaded "
                )
                handleDownloadDone(multiDownloadEvent)
            }
            2,
            3 -> {
                handleDownloadFailure(
                    multiDownloadEvent,
                    multiDownloadEvent.mNeedShowFailureToast,
                    false
                )
            }
        }
    }

    private fun handleDownloadFailure(
        multiDownloadEvent: MultiDownloadEvent,
        showToast: Boolean,
        needRemove: Boolean
    ) {
        Logger2.ImLogger.info(tag, "OperatorManager multiDownloadEvent  ")
        // Only events of type 2 whose id equals the pending sticker's materialId notify listeners
        // and clear the pending sticker. The toast below still follows the event's own flag for
        // any type.
        if (multiDownloadEvent.mDownloadType == 2) {
            pendingSticker?.run {
                if (TextUtils.equals(multiDownloadEvent.mDownloadId, this.materialId)) {
                    postStickerChanged(false, this, needRemove)
                    clearPendingSticker(this)
                }
            }
        }
        if (showToast) {
            ToastUtil.showToast(R.string.download_error)
        }
    }

    private fun handleDownloadDone(multiDownloadEvent: MultiDownloadEvent) {
        Logger2.ImLogger.info(
            tag,
            "OperatorManager download done  " + multiDownloadEvent.mDownloadType
        )
        if (multiDownloadEvent.mDownloadType == 2) {
            // Unlike the failure path, the pending sticker is not cleared here; a later
            // setStickerListener or preloadSticker does that.
            pendingSticker?.run {
                if (TextUtils.equals(multiDownloadEvent.mDownloadId, this.materialId)) {
                    val sticker = pendingSticker
                    Logger2.ImLogger.info(
                        this@StickerOperatorImpl.tag,
                        " sticker download received $sticker"
                    )
                    // A false from applyStickerInner, for example when no controller is
                    // registered, is reported to listeners as a failed change with updateUI true.
                    if (sticker != null && !applyStickerInner(sticker)) {
                        postStickerChanged(false, sticker, true)
                    }
                }
            }
        }
    }

    private fun applyStickerInner(sticker: StickerEntity?): Boolean {
        Logger2.ImLogger.info(
            tag,
            "applyStickerInner   " + if (sticker != null) sticker.name + " " + sticker.materialId else ""
        )
        // 绑定到sticker
        var result = false
        // Every controller is asked to load the sticker, but only the last controller's return
        // value is kept. With two controllers returning true and then false, the method returns
        // false; with no controllers it returns false.
        for (controller in operatorControllers) {
            result = controller.loadSticker(sticker, StickerLoadCallback(true))
        }
        return result
    }

    override fun setSticker(sticker: StickerEntity?) {
        currentSelection.sticker = sticker
    }

    fun getSelectedSticker(): StickerEntity? = currentSelection.sticker

    override fun setBeautyListener(c: BeautyListener?) {
        // Removes the given controller from the list, so it stops receiving sticker, MV and beauty
        // calls.
        operatorControllers.remove(c)
    }

    override fun addBeautyListener(c: BeautyListener?) {
        Logger2.ImLogger.info(
            tag,
            "bindOperatorController   " + c?.javaClass?.simpleName
        )
        // A null argument that is not already in the list throws NullPointerException at the `!!`.
        if (!operatorControllers.contains(c)) operatorControllers.add(c!!)
    }


    override fun preloadSticker(sticker: StickerEntity?) {
        Logger2.ImLogger.log(tag, "OperatorManager cancelSticker ")
        // applyId is reset even when the sticker is null, but listeners and controllers are only
        // contacted for a non-null sticker.
        applyId = ""

        sticker?.run {
            ThreadUtils2.post(Runnable {
                listeners?.forEach {
                    if (it is OnStickerChangeListener) {
                        it.onStickerChanged(false, null, true)
                    }
                }
            })
            // The pending sticker is dropped only when its materialId matches, so a later download
            // event for this id is ignored by handleDownloadDone.
            if (pendingSticker?.materialId == this.materialId) {
                pendingSticker = null
            }
            Logger2.ImLogger.log(
                this@StickerOperatorImpl.tag,
                "OperatorManager cancelSticker  sticker  real cancel" + sticker.name
            )
            // Each controller gets onStickerApplied with a StickerLoadCallback built with false,
            // whereas applyStickerInner builds it with true.
            operatorControllers.forEach { controller ->
                controller.onStickerApplied(sticker, StickerLoadCallback(false))
            }
        }
    }

    override fun applySticker(sticker: StickerEntity) {
        prepareDisposable = Observable.just(sticker)
            .map {
                val ret = MultiDownloadManager.canDownload(sticker)
                Logger2.ImLogger.log(
                    tag,
                    " is ret :$ret"
                )
                // needDownload is true only when the sticker is not downloaded and canDownload
                // returns false. For example, isDownloadDone false and canDownload false gives
                // true, while isDownloadDone true gives false whatever canDownload returns.
                !sticker.isDownloadDone() && !ret
            }
            .subscribeOn(RxUtil.asyncScheduler())
            .observeOn(RxUtil.mainThread())
            .subscribe(
                Consumer { needDownload: Boolean ->
                    if (currentSelection.sticker != null) return@Consumer
                    // Reached only when nothing was already selected when the result arrived on
                    // the main thread; an existing selection ends the consumer early and is not
                    // replaced.
                    currentSelection.sticker = sticker
                    if (needDownload) {
                        sticker.downloadStatus = 1
                        MultiDownloadManager.startStickerForceDownload(
                            sticker,
                            true,
                            true,
                            false
                        )
                    }
                },
                Consumer { obj: Throwable -> obj.printStackTrace() }
            )
    }

    override fun enableSticker(sticker: StickerEntity?) {
        if (sticker == null) return
        Logger2.ImLogger.info(tag, "applySticker   " + sticker.name)
        // The pending sticker is recorded before the async check, so the consumer below can tell
        // whether a newer request superseded this one.
        setPendingSticker(sticker)
        // Disposing both earlier subscriptions means a result from a previous request does not
        // arrive after this one.
        disposeApply()
        disposePrepare()
        applyDisposable = Observable.just(sticker)
            .map {
                val ret = MultiDownloadManager.canDownload(sticker)
                Logger2.ImLogger.log(
                    tag,
                    " is ret :$ret"
                )
                // Same rule as in applySticker: true only for a sticker that is not downloaded and
                // for which canDownload is false.
                !sticker.isDownloadDone() && !ret
            }
            .subscribeOn(RxUtil.asyncScheduler())
            .observeOn(RxUtil.mainThread())
            .subscribe(
                Consumer { needDownload: Boolean ->
                    if (pendingSticker != null && !TextUtils.equals(
                            pendingSticker!!.materialId,
                            sticker.materialId
                        )
                    ) {
                        // Another sticker became pending while the check ran on the async
                        // scheduler, so this stale result is dropped.
                        Logger2.ImLogger.log(tag, "apply is current")
                        return@Consumer
                    }
                    if (needDownload) {
                        Logger2.ImLogger.log(
                            tag,
                            "apply  ～～～～～～needDownload: $needDownload"
                        )
                        sticker.downloadStatus = 1
                        Logger2.ImLogger.info(
                            tag,
                            "OperatorManager applySticker  needDownload" + sticker.name
                        )
                        // Listeners hear of the change before the download starts. Loading happens
                        // later in handleDownloadDone, when a matching type-2 success event
                        // arrives.
                        postChangeBegin(true, sticker)
                        MultiDownloadManager.startStickerForceDownload(
                            sticker,
                            true,
                            true,
                            false
                        )
                    } else {
                        Logger2.ImLogger.log(tag, "apply use")
                        postChangeBegin(true, sticker)
                        // A null materialId is stored as an empty string.
                        applyId = sticker.materialId ?: ""
                        needsRefresh = false
                        // When no controller reports success, listeners get a failed change
                        // without a UI update, and applyId is cleared again.
                        if (!applyStickerInner(sticker)) {
                            postStickerChanged(false, sticker, false)
                            applyId = ""
                        }
                    }
                },
                Consumer { e: Throwable ->
                    applyId = ""
                    // Errors from the async check only clear applyId and log; listeners are not
                    // notified.
                    e.printStackTrace()
                    Logger2.ImLogger.log(
                        tag,
                        "apply error " + Log.getStackTraceString(e)
                    )
                }
            )
    }

    override fun resolveResourcePath(id: String): String? {
        // An empty id gives null; otherwise DownloadStatus builds the path for type 2.
        return if (TextUtils.isEmpty(id)) null else DownloadStatus.getLocalPath(id, 2)
    }

    private fun disposeApply() {
        RxUtil.dispose(applyDisposable)
    }

    override fun clearSticker() {
        Logger2.ImLogger.log(tag, "cleanApplyId")
        // Only applyId is reset here; the selection and the pending sticker are untouched.
        applyId = ""
    }

    private fun postStickerChanged(show: Boolean, result: StickerEntity?, updateUI: Boolean) {
        // Listeners run later from a posted runnable, not inline, so a caller does not see their
        // effects when this method returns.
        ThreadUtils2.post(Runnable {
            listeners?.forEach {
                if (it is OnStickerChangeListener) {
                    it.onStickerChanged(show, result, updateUI)
                }
            }
        })
    }

    private fun postChangeBegin(show: Boolean, result: StickerEntity?) {
        ThreadUtils2.post(Runnable {
            listeners?.forEach {
                if (it is OnStickerChangeListener) {
                    it.onStickerChangeBegin(show, result)
                }
            }
        })
    }


    private fun clearPendingSticker(sticker: StickerEntity?) {
        if (sticker != null) {
            Logger2.ImLogger.log(
                tag,
                "clearPendingStickerEntity  " + sticker.name
            )
            pendingSticker?.run {
                // Case-sensitive comparison of materialIds; the pending sticker is cleared only
                // when it is the same material.
                if (materialId.equals(sticker.materialId, false)) {
                    pendingSticker = null
                }
            }
        }
    }

    override fun setStickerListener(selection: StickerSelection?) {
        Logger2.ImLogger.info(tag, "onApplySticker   start")
        val sticker = selection?.sticker
        // A null selection or a selection without a sticker only notifies listeners of a hidden,
        // unchanged state and leaves the current selection as it was.
        if (sticker == null) {
            postStickerChanged(false, sticker, false)
            return
        }
        Logger2.ImLogger.info(tag, "onApplySticker  " + sticker.name)
        clearPendingSticker(sticker)
        // The selection's sticker and resource are copied into currentSelection, not shared, so a
        // later clear of the passed selection does not affect them.
        currentSelection.sticker = sticker
        currentSelection.resource = selection.resource
        StickerStatsReporter.getInstance().report(
            StickerStatsReporter.StickerStatsEvent(
                sticker.cateId,
                sticker.materialId,
                sticker.name
            )
        )
        // Listeners are notified first; then the sticker's MV, if any, is applied to the
        // controllers.
        postStickerChanged(true, sticker, true)
        applyMvFromSticker(sticker)
        Logger2.ImLogger.log(tag, "onApplySticker  end" + sticker.name + "->" + getSelectedSticker())
    }

    override fun removeStickerListener(selection: StickerSelection?) {
        Logger2.ImLogger.info(tag, "onCancelSticker   ")
        if (selection?.sticker == null) {
            postStickerChanged(false, null, false)
            return
        }
        LogManager.getTaggedLogger("sticker")
            .debug("OperatorManager onCancelSticker ->" + selection?.sticker?.name)
        val sticker = selection?.sticker!!
        Logger2.ImLogger.info(
            tag,
            "onCancelSticker   " + sticker.materialId + "  " + sticker.name
        )
        clearPendingSticker(sticker)
        // After the clear, currentSelection.sticker is null, so the applyMvFromSticker call below
        // reaches applyMv with null and returns without calling any controller.
        currentSelection.clear()
        StickerStatsReporter.getInstance().report(null)
        postStickerChanged(false, sticker, true)
        applyMvFromSticker(currentSelection.sticker)
    }


    override fun disableSticker() {
        // Clears the cache, so isStickerReady then returns false; the in-memory selection is kept.
        AppPreferences.getInstance().putString("cache_sticker", "")
    }

    private fun applyMvFromSticker(sticker: StickerEntity?) {
        applyMv(sticker?.mMVEntity)
    }

    override fun applyMv(mMVEntity: MVEntity?) {
        // A null MV entity is ignored without logging or notifying controllers.
        mMVEntity ?: return
        Logger2.ImLogger.info(
            tag,
            "MV_STATUS ==> applyMvInner   " + mMVEntity.mName + " " + mMVEntity.mCateId
        )
        for (controller in operatorControllers) {
            controller.onMvApplied(mMVEntity)
        }
    }

    /**
     * This method and the other setters below forward their values unchanged to every registered
     * controller in registration order.
     */
    override fun setBeautyLevel(id: BeautyID, value: Float) {
        for (controller in operatorControllers) {
            controller.onBeautyLevelChanged(id, value)
        }
    }

    override fun setBeautyCurve(id: BeautyID, points: IntArray, defVal: Float) {
        for (controller in operatorControllers) {
            controller.onBeautyCurveChanged(id, points, defVal)
        }
    }

    override fun setSmooth(smooth: Float) {
        for (controller in operatorControllers) {
            controller.onSmoothChanged(smooth)
        }
    }

    override fun setRuddy(ruddy: Float) {
        Logger2.ImLogger.log(tag, "adjustStickerMakeupIntensity->$ruddy")
        for (controller in operatorControllers) {
            controller.onRuddyChanged(ruddy)
        }
    }

    override fun setWhiten(whiten: Float) {
        for (controller in operatorControllers) {
            controller.onWhitenChanged(whiten)
        }
    }

    override fun setSlim(slim: Float) {
        for (controller in operatorControllers) {
            controller.onSlimChanged(slim)
        }
    }

    private fun setPendingSticker(sticker: StickerEntity?) {
        // A null sticker leaves the current pending sticker in place.
        sticker?.run {
            pendingSticker = this
        }
    }

    override fun setMvResultListener(result: StickerResult?) {
        // The pending MV is matched and cleared first; the result is stored only when it carries
        // an MV entity, so a null result or one without an entity leaves the previous applyInfo.
        clearPendingMvEntity(result)
        if (result != null && result.getMvEntity() != null) {
            applyInfo = result
        }
    }

    private fun clearPendingMvEntity(updateInfo: StickerResult?) {
        Logger2.ImLogger.info(tag, "clearPendingMVEntity   ")

        // pendingMvEntity is cleared only when both entities exist and their materialIds are
        // equal.
        if (pendingMvEntity != null && updateInfo?.getMvEntity() != null) {
            if (TextUtils.equals(updateInfo?.getMvEntity()?.materialId, pendingMvEntity?.materialId)) {
                pendingMvEntity = null
            }
        }
    }

}
