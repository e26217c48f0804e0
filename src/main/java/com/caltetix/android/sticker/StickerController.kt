/*
 * Connects beauty-panel events to the rendering features: on construction it registers itself with
 * the shared beauty manager as a BeautyListener and immediately loads an empty MV. Slider
 * callbacks are passed to the sticker or beauty feature with their values unchanged. Sticker
 * requests choose a body or KD path from the entity's flags, and both paths resolve a resource
 * through StickerResourceManager and hand it to stickerFeature.loadMagicEffect. MV loads run as an
 * Rx subscription kept in disposable, and each new MV replaces the previous one. release() undoes
 * all of this: it unregisters the listener, disposes that subscription and releases the sticker
 * feature.
 */
package com.caltetix.android.sticker

import android.text.TextUtils
import beauty.BeautyFeature
import beauty.sticker.BeautyListener
import beauty.sticker.BeautyManagerHolder
import beauty.sticker.MvDownloadCallback
import beauty.sticker.StickerLoadCallback
import beauty.sticker.StickerSelection
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.caltetix.android.sticker.data.PersonalMaterialManager
import com.caltetix.android.sticker.model.MVEntity
import com.caltetix.android.sticker.model.StickerEntity
import com.kwai.camera.model.nano.ResourceResult
import com.kwai.camera.model.nano.StickerEffectResource
import com.kwai.camera.service.feature.beauty.BeautyID
import com.kwai.camera.service.feature.facemagic.FaceMagicEffectResource
import com.kwai.common.io.FileHelper
import com.kwai.module.component.async.rx.RxUtil
import com.kwai.video.westeros.models.EffectDescription
import app.download2.DownloadStateStore
import effect.EffectFeature
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import app.logging2.Logger2
import stickerfeature.StickerEffectCallback
import app.sticker3.StickerFeature
import stickerresource.BodyStickerConfig
import stickerresource.StickerResourceManager

class StickerController(
    mStickerFeature: StickerFeature,
    mEffectFeature: EffectFeature,
    mBeautyFeature: BeautyFeature
) : BeautyListener {

  private val tag = "CEffectController"

  /**
   * Holds the subscription of the MV load in flight. applyMVInner disposes it before subscribing
   * again, so only the most recent MV's resource reaches effectFeature.
   */
  private var disposable: Disposable? = null

  // 贴纸资源管理类
  private val stickerFeature: StickerFeature = mStickerFeature

  // MV 资源管理类
  private val effectFeature: EffectFeature = mEffectFeature

  private val beautyFeature: BeautyFeature = mBeautyFeature


  init {
    // release() is the only place that removes this listener again.
    BeautyManagerHolder.getManager().addListener(this)
    // Runs an MV load at construction through applyMVInner, so disposable is already set before
    // any caller acts.
    onMvApplied(MVEntity.empty())
  }


  /////////////////////////// 磨皮 ////////////////////////////////////////////////////////////

  override fun onSmoothChanged(progress: Float) {
    // Progress is forwarded as received, with no range check, and each beauty slider maps to one
    // sticker-feature intensity setter.
    stickerFeature.adjustEffectIntensity(progress)
  }

  /////////////////////////// 美白 ////////////////////////////////////////////////////////////

  override fun onWhitenChanged(progress: Float) {
    stickerFeature.adjustFilterIntensity(progress)
  }


  /////////////////////////// 红润 ////////////////////////////////////////////////////////////

  override fun onRuddyChanged(progress: Float) {
    stickerFeature.adjustMakeupIntensity(progress)
  }

  /////////////////////////// 美型 ////////////////////////////////////////////////////////////

  override fun onBeautyCurveChanged(id: BeautyID, modes: IntArray, value: Float) {
    beautyFeature.setBeautyCurve(id, modes, value)
  }

  override fun onSlimChanged(progress: Float) {
    stickerFeature.adjustBeautyIntensity(progress)
  }

  override fun onBeautyLevelChanged(id: BeautyID, level: Float) {
    beautyFeature.setBeautyLevel(id, level)
  }

  /////////////////////////// 贴纸 ////////////////////////////////////////////////////////////

  override fun onStickerApplied(
    stickerEntity: StickerEntity?,
    callback: StickerLoadCallback?
  ) {
    // A non-null entity is unloaded through unloadStickerEffect. With a null entity nothing
    // happens and the callback is never invoked.
    stickerEntity?.let {
      Logger2.moduleLogger.info(tag, "cancelSticker  stickerEntity:${it.name}-${it.materialId}")
      unloadStickerEffect(it, callback)
    }
  }


  /////////////////////////// MV ////////////////////////////////////////////////////////////

  override fun onMvApplied(mvEntity: MVEntity?) {
    mvEntity?.let {
      Logger2.moduleLogger.info(tag, "applyMV  mvEntity:${it.mName}-${it.materialId}")
      // Each MV gets its own MvDownloadCallback wrapping that entity, which the later load results
      // are reported to.
      applyMVInner(it, MvDownloadCallback(it))
    }
  }

  override fun release() {
    Logger2.moduleLogger.info(tag, "Sticker  release")
    // Unregistering first stops new slider or sticker events; disposing next stops a pending MV
    // result from reaching effectFeature before the sticker feature is released.
    BeautyManagerHolder.getManager().removeListener(this)
    RxUtil.dispose(disposable)
    disposable = null
    stickerFeature.release()
  }

  private fun cancelBodySticker(stickerEntity: StickerEntity, callback: StickerLoadCallback?) {
    // A sticker is cancelled by loading a dedicated cancel resource built from the body config,
    // and the outcome of that load is ignored.
    val resource: StickerEffectResource = StickerResourceManager.getCancelResource(BodyStickerConfig.getInstance())
    Logger2.moduleLogger.verboseWithThrowable(tag, "cancelBodySticker")
    stickerFeature.loadMagicEffect(resource, object : StickerEffectCallback {
      override fun onLoadSuccess(resourceResult: ResourceResult) {
        // doNothing
      }

      override fun onLoadFail() {
        // doNothing
      }

    })
    // Success is reported at once with a fresh ResourceResult whose success is true, without
    // waiting for the cancel load to finish.
    callback?.onLoaded(StickerSelection(stickerEntity, ResourceResult().apply { this.success = true }))
    Logger2.moduleLogger.info(tag, "cancelBodySticker  stickerEntity:${stickerEntity.name}-${stickerEntity.materialId}  isBodyType:${stickerEntity.isBodyType}")
  }

  private fun cancelKDSticker(stickerEntity: StickerEntity, callback: StickerLoadCallback?) {
    // KD stickers are cancelled exactly like body stickers.
    cancelBodySticker(stickerEntity, callback)
  }

  private fun loadBodySticker(stickerEntity: StickerEntity, callback: StickerLoadCallback?) {
    Logger2.moduleLogger.verboseWithThrowable(tag, "loadBodySticker start")
    // A null resource takes the failure branch below instead of calling the feature.
    val effectResource: StickerEffectResource? = StickerResourceManager.getStickerResource(stickerEntity, StickerResourceManager.getStickerConfig())
    if (effectResource != null) {
      Logger2.moduleLogger.verboseWithThrowable(tag, "loadBodySticker real load")
      stickerFeature.loadMagicEffect(effectResource, object : StickerEffectCallback {
        override fun onLoadSuccess(resourceResult: ResourceResult) {
          Logger2.moduleLogger.info(tag, "loadBodySticker  onLoadStickerEffect 应用成功：${resourceResult.success} stickerEntity:${stickerEntity.name}-${stickerEntity.materialId}")
          // The result is passed on as received, so a loaded callback can still carry success
          // false; only onLoadFail maps to onFail.
          callback?.onLoaded(StickerSelection(stickerEntity, resourceResult))
        }

        override fun onLoadFail() {
          Logger2.moduleLogger.verboseWithThrowable(tag, "onLoadFail")
          callback?.onFail()
        }
      })
    } else {
      // On this failure branch the user sees a toast, any local sticker files are deleted, the
      // entity is marked not downloaded and it is removed from the personal list.
      Logger2.moduleLogger.info(tag, "loadBodySticker  贴纸应用失败  stickerEntity:${stickerEntity.name}-${stickerEntity.materialId}")
      ToastUtil.showToast("贴纸应用失败")
      val stickerPath = StickerResourceManager.getStickerPath(stickerEntity)
      if (FileHelper.exists(stickerPath)) {
        FileHelper.delete(stickerPath)
        DownloadStateStore.setDownloaded(stickerEntity.materialId, 2, false)
        StringBuilder().append(" stickerEntity.getMaterialId()  :").append(stickerEntity.materialId)
        PersonalMaterialManager.getInstance().getMySticker().deleteSingleData(stickerEntity.materialId)
      }
      // The callback still gets onLoaded, with a null result, rather than onFail.
      callback?.onLoaded(StickerSelection(stickerEntity, null))
    }
  }

  private fun loadKDSticker(stickerEntity: StickerEntity, callback: StickerLoadCallback?) {
    Logger2.moduleLogger.info(tag, "loadKDSticker  stickerEntity:${stickerEntity.name}-${stickerEntity.materialId}")
    loadBodySticker(stickerEntity, callback)
  }

  override fun loadSticker(
    stickerEntity: StickerEntity?,
    callback: StickerLoadCallback?
  ): Boolean {
    stickerEntity?.let {
      Logger2.moduleLogger.info(tag, "applySticker  stickerEntity:${it.name}-${it.materialId}")
      loadStickerEffect(it, callback)
    }
    // Returns true for every input, including a null entity, which loads nothing.
    return true
  }

  private fun loadStickerEffect(stickerEntity: StickerEntity,
                                callback: StickerLoadCallback?) {
    Logger2.moduleLogger.verboseWithThrowable(tag, "loadStickerEffect")
    // The body flag is tested first, so an entity with both flags takes the body path. An entity
    // with neither flag loads nothing and its callback never fires.
    if (stickerEntity.isBodyType) {
      Logger2.moduleLogger.info(tag, "loadStickerEffect  isBodyType  stickerEntity:${stickerEntity.name}-${stickerEntity.materialId}")
      loadBodySticker(stickerEntity, callback)

    } else if (stickerEntity.isKDType) {
      Logger2.moduleLogger.info(tag, "loadStickerEffect  isKDType  stickerEntity:${stickerEntity.name}-${stickerEntity.materialId}")
      loadKDSticker(stickerEntity, callback)
    }
  }

  /**
   * 卸载贴纸效果
   */
  private fun unloadStickerEffect(stickerEntity: StickerEntity, callback: StickerLoadCallback?) {
    Logger2.moduleLogger.info(tag, "unloadStickerEffect  stickerEntity:${stickerEntity.name}-${stickerEntity.materialId}  isBodyType:${stickerEntity.isBodyType}")
    // Uses the same precedence as loading: body before KD, and nothing for an entity with neither
    // flag.
    if (stickerEntity.isBodyType) {
      cancelBodySticker(stickerEntity, callback)
    } else if (stickerEntity.isKDType) {
      cancelKDSticker(stickerEntity, callback)
    }
  }

  private fun applyMVInner(mvEntity: MVEntity?, mvCallback: MvDownloadCallback?) {
    if (mvEntity == null) {
      return
    }
    val renderer = StickerResourceManager.getMvRenderer()
    // Disposing the previous subscription before subscribing again keeps an older MV from
    // overwriting a newer one.
    RxUtil.dispose(disposable)
    val observable = StickerResourceManager.loadMvResource(mvEntity, renderer)
    // On error the local file at the MV's path is deleted when the path is non-empty and the file
    // exists, and then mvCallback.onStart() is called.
    disposable = observable.subscribe(Consumer<FaceMagicEffectResource> { loadDallaNia(mvCallback, it) }, Consumer {
      val dallaNiaFilePath = StickerResourceManager.getDallaNiaPath(mvEntity)
      if (!TextUtils.isEmpty(dallaNiaFilePath) && FileHelper.exists(dallaNiaFilePath)) {
        FileHelper.delete(dallaNiaFilePath)
      }
      mvCallback?.onStart()
      Logger2.moduleLogger.verboseWithThrowable(tag, "apply mv error error message ${it.message}")
    })
  }

  private fun loadDallaNia(mvCallback: MvDownloadCallback?,
                           effectResource: FaceMagicEffectResource?) {
    // The resource must be non-null, because the `!!` throws NullPointerException otherwise.
    effectFeature.loadEffect(effectResource!!, EffectLoadCallback(mvCallback))
  }

  /**
   * Reports MV effect loads back to the MvDownloadCallback. Success sends a ResourceResult with
   * success true; failure is only logged, so the callback hears nothing.
   */
  private inner class EffectLoadCallback(private val callback: MvDownloadCallback?) :
    EffectFeature.EffectLoadListener {
    override fun onLoadEffectFail(
      resource: FaceMagicEffectResource,
      effectDescription: EffectDescription
    ) {
      Logger2.moduleLogger.verboseWithThrowable(tag, "applyMVInner->onLoadEffectFail")
    }

    override fun onLoadEffectSuccess(resource: FaceMagicEffectResource) {
      Logger2.moduleLogger.verboseWithThrowable(tag, "applyMVInner->onLoadEffectSuccess")
      callback?.onResource(ResourceResult().apply {
        this.success = true
      })
    }
  }
}
