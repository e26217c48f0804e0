/*
 * Adapts a sticker feature, an effect feature and a beauty feature to the EffectController
 * interface. The constructor registers the instance on EventHub's bus and starts loading the
 * default MV, so release is needed to unregister and to dispose a pending MV load. Sticker
 * requests are routed by type: body and KD stickers share one load path and one cancel path, and
 * other types are ignored. MV loads are RxJava subscriptions held in loadDisposable, so applying a
 * new MV cancels a previous load that is still pending.
 */
package com.caltetix.android.sticker

import android.text.TextUtils
import beautyfeature.BeautyFeature
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.caltetix.android.sticker.data.PersonalMaterialManager
import com.caltetix.android.sticker.model.MVEntity
import com.caltetix.android.sticker.model.StickerEntity
import com.kwai.camera.model.nano.ResourceResult
import com.kwai.camera.service.feature.beauty.BeautyID
import com.kwai.common.io.a_2
import com.kwai.module.component.async.rx.RxUtil
import effectcontrol.EffectController
import effectcontrol.EventHub
import effectcontrol.SegmentInfo
import effectcontrol.StickerCallback
import beauty.sticker.StickerResult
import effect.EffectFeature
import effectresource.EffectContextHolder
import effectresource.EffectResourceManager
import io.reactivex.disposables.Disposable
import app.logging2.Logger2
import materialreport.StickerReporter
import app.audioeffect.AudioEffectItem
import beauty.sticker.StickerLoadCallback

class CEffectController(
    private val mStickerFeature: AudioEffectItem,
    private val mEffectFeature: EffectFeature,
    private val mBeautyFeature: BeautyFeature
) : EffectController {

    /**
     * Subscription of the current MV resource load; replaced on each applyMV and disposed on
     * release.
     */
    private var loadDisposable: Disposable? = null

    /**
     * Internal so DallaNiaCallback can log under the same tag.
     */
    internal val tag: String = "CEffectController"

    init {
        EventHub.bus().register(this)
        // Runs inside the constructor, so a default MV load is already in flight when the instance
        // is returned.
        applyMV(MVEntity.createDefault())
    }

    override fun setStickerAlpha(alpha: Float) {
        mStickerFeature?.setStickerAlpha(alpha)
    }

    override fun setStickerScale(scale: Float) {
        mStickerFeature?.setStickerScale(scale)
    }

    override fun setStickerRotation(rotation: Float) {
        mStickerFeature?.setStickerRotation(rotation)
    }

    override fun applyBeautyModes(id: BeautyID, modes: IntArray, value: Float) {
        // Beauty calls go straight to the beauty feature with the caller's id, modes and value
        // unchanged.
        mBeautyFeature?.applyBeautyModes(id, modes, value)
    }

    override fun setStickerOpacity(opacity: Float) {
        mStickerFeature?.setStickerOpacity(opacity)
    }

    override fun setBeautyValue(id: BeautyID, value: Float) {
        mBeautyFeature?.setBeautyValue(id, value)
    }

    /**
     * A null entity is ignored and the callback is never invoked.
     */
    override fun cancelSticker(stickerEntity: StickerEntity?, callback: StickerCallback?) {
        stickerEntity?.let {
            Logger2.logger.info(tag, "cancelSticker  stickerEntity:${it.getName()}-${it.getMaterialId()}")
            unloadStickerEffect(it, callback)
        }
    }

    override fun applySticker(
        stickerEntity: StickerEntity?,
        callback: StickerCallback?
    ): Boolean {
        // A null entity skips the load entirely, so the callback is never invoked.
        stickerEntity?.let {
            Logger2.logger.info(tag, "applySticker  stickerEntity:${it.getName()}-${it.getMaterialId()}")
            loadStickerEffect(it, callback)
        }
        // Returns true in every case, even for a null entity or an unsupported type; the real
        // outcome arrives only through the callback.
        return true
    }

    override fun applyMV(mvEntity: MVEntity?) {
        mvEntity?.let {
            Logger2.logger.info(tag, "applyMV  mvEntity:${it.getMName()}-${it.getMaterialId()}")
            // A new SegmentInfo wraps each entity. It receives success from DallaNiaCallback or
            // failure from the error branch below.
            applyMVInner(it, SegmentInfo(it))
        }
    }

    private fun applyMVInner(mvEntity: MVEntity, loadMVCallback: SegmentInfo?) {
        if (mvEntity == null) {
            return
        }
        // The MV config is looked up on every call and passed with the entity to loadMVResource.
        val config = EffectResourceManager.getMVConfig()
        // 取消应用
        RxUtil.dispose(loadDisposable)
        // Success here only starts the effect load; DallaNiaCallback reports the outcome. Resource
        // errors go to loadMVCallback.onLoadFail after the path check.
        loadDisposable = EffectResourceManager.loadMVResource(mvEntity, config).subscribe({ effectResource ->
            mEffectFeature.loadEffect(effectResource, DallaNiaCallback(this@CEffectController, loadMVCallback))
        }, { error ->
            val finalPath = EffectResourceManager.getMVPath(mvEntity)
            // The empty-path check keeps a blank path from reaching the a_2 calls; loadMVCallback
            // hears the failure either way.
            if (!TextUtils.isEmpty(finalPath) && a_2.o(finalPath)) {
                a_2.k(finalPath)
            }
            //特效应用失败
            loadMVCallback?.onLoadFail()
            Logger2.logger.debug(tag, "apply mv error error message ${error.message}")
        })
    }

    /**
     * Unregisters from the bus, cancels any pending MV resource load and releases the sticker
     * feature. The effect and beauty features are not released here.
     */
    override fun release() {
        Logger2.logger.info(tag, "Sticker  release")
        EventHub.bus().unregister(this)
        RxUtil.dispose(loadDisposable)
        mStickerFeature.release()
    }

    /**
     * Cancels by loading the cancel-sticker resource with a no-op listener. Success is reported at
     * once, without waiting for that load to finish.
     */
    private fun cancelBodySticker(stickerEntity: StickerEntity, callback: StickerCallback?) {
        val resourceContext = EffectContextHolder.getInstance()
        val resource = EffectResourceManager.getCancelStickerResource(resourceContext)
        Logger2.logger.debug(tag, "cancelBodySticker")
        mStickerFeature.loadSticker(resource, EmptyStickerCallback())
        callback?.let {
            val resourceResult = ResourceResult()
            resourceResult.success = true
            callback.onResult(StickerResult(stickerEntity, resourceResult))
        }
        Logger2.logger.info(
            tag,
            "cancelBodySticker  stickerEntity:${stickerEntity.getName()}-${stickerEntity.getMaterialId()}  isBodyType:${stickerEntity.isBodyType()}"
        )
    }

    /**
     * KD stickers cancel exactly like body stickers.
     */
    private fun cancelKDSticker(stickerEntity: StickerEntity, callback: StickerCallback?) {
        cancelBodySticker(stickerEntity, callback)
    }

    /**
     * Reports through the callback in one of three ways: onResult with the feature's load result,
     * onFail when the feature reports failure, or onResult with a null ResourceResult when no
     * resource could be built.
     */
    private fun loadBodySticker(stickerEntity: StickerEntity, callback: StickerCallback?) {
        Logger2.logger.debug(tag, "loadBodySticker start")
        val config = EffectResourceManager.getStickerConfig()
        val stickerEffectResource = EffectResourceManager.createStickerResource(stickerEntity, config)
        //解析贴纸成功
        if (stickerEffectResource != null) {
            Logger2.logger.debug(tag, "loadBodySticker real load")
            // The anonymous listener captures stickerEntity and callback, so each result is tied
            // to the sticker that was requested.
            mStickerFeature.loadSticker(
                stickerEffectResource,
                object : StickerLoadCallback {
                    override fun onLoadEffect(resourceResult: ResourceResult) {
                        Logger2.logger.info(
                            tag,
                            "loadBodySticker  onLoadStickerEffect 应用成功：" + resourceResult.success + " stickerEntity:${stickerEntity.getName()}-${stickerEntity.getMaterialId()}"
                        )
                        callback?.onResult(StickerResult(stickerEntity, resourceResult))
                    }

                    override fun onLoadFail() {
                        Logger2.logger.debug(tag, "onLoadFail")
                        callback?.onFail()
                    }

                })
        } else {
            Logger2.logger.info(
                tag,
                "loadBodySticker  贴纸应用失败  stickerEntity:${stickerEntity.getName()}-${stickerEntity.getMaterialId()}"
            )
            ToastUtil.showToast("贴纸应用失败")
            // If a_2.o accepts the sticker path, a_2.k runs on it, the material is reported and
            // its entry is removed from the personal sticker data.
            val finalPath = EffectResourceManager.getStickerPath(stickerEntity)
            //删除解压的贴纸zip以及文件夹
            if (a_2.o(finalPath)) {
                a_2.k(finalPath)
                StickerReporter.reportMaterial(stickerEntity.getMaterialId(), 2, false)
                // debug text, not output anywhere
                " stickerEntity.getMaterialId()  :${stickerEntity.getMaterialId()}"
                PersonalMaterialManager.getInstance().getMySticker().deleteSingleData(stickerEntity.getMaterialId())
            }
            // On this path callers get onResult with a null ResourceResult, not onFail.
            callback?.onResult(StickerResult(stickerEntity, null))
        }
    }

    /**
     * KD stickers reuse the body load path after logging.
     */
    private fun loadKDSticker(stickerEntity: StickerEntity, callback: StickerCallback?) {
        Logger2.logger.info(
            tag,
            "loadKDSticker  stickerEntity:${stickerEntity.getName()}-${stickerEntity.getMaterialId()}"
        )
        loadBodySticker(stickerEntity, callback)
    }

    private fun loadStickerEffect(stickerEntity: StickerEntity, callback: StickerCallback?) {
        Logger2.logger.debug(tag, "loadStickerEffect")
        // Body type is checked first, so an entity that reports both body and KD goes through the
        // body branch. Entities of neither type get no callback at all.
        when {
            stickerEntity.isBodyType() -> {
                Logger2.logger.info(
                    tag,
                    "loadStickerEffect  isBodyType  stickerEntity:${stickerEntity.getName()}-${stickerEntity.getMaterialId()}"
                )
                loadBodySticker(stickerEntity, callback)
            }
            stickerEntity.isKDType() -> {
                Logger2.logger.info(
                    tag,
                    "loadStickerEffect  isKDType  stickerEntity:${stickerEntity.getName()}-${stickerEntity.getMaterialId()}"
                )
                loadKDSticker(stickerEntity, callback)
            }
            else -> {

            }
        }
    }

    private fun unloadStickerEffect(stickerEntity: StickerEntity, callback: StickerCallback?) {
        Logger2.logger.info(
            tag,
            "unloadStickerEffect  stickerEntity:${stickerEntity.getName()}-${stickerEntity.getMaterialId()}" + "  isBodyType:${stickerEntity.isBodyType()}"
        )
        // Same routing as loading: if neither type matches, the callback is never called.
        when {
            stickerEntity.isBodyType() -> {
                cancelBodySticker(stickerEntity, callback)
            }
            stickerEntity.isKDType() -> {
                cancelKDSticker(stickerEntity, callback)
            }
            else -> {

            }
        }
    }
}
