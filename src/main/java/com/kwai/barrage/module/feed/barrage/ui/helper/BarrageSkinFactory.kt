/*
 * Builds voice-barrage skin objects and fills them with shared bitmaps and frame sequences decoded
 * from app assets. A caller picks a skin through createSkin or createStickersSkin, or asks
 * createFrameSet for a BarrageSkin2. Each creator attaches the icon bitmaps decoded once in init,
 * lazily scales a default avatar, and loads animation frames through loadFrames. loadFrames lists
 * an asset directory with listFrameFiles, decodes each file with decodeFrame, and keeps the result
 * in a weakly referenced cache keyed by path and size. All of this state lives in the single
 * lazily created instance, and its fields must be declared before its init block.
 */
package com.kwai.barrage.module.feed.barrage.ui.helper

import android.content.res.AssetManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import androidx.core.content.ContextCompat
import com.kwai.barrage.module.device.DeviceManager
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.VoiceBarrage
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.ui.flow.skin.VoiceBarrageHorizontalSkin
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.ui.flow.skin.VoiceBarrageSkin
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.ui.flow.skin.VoiceBarrageStickersSkin
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.ui.flow.skin.VoiceBarrageVerticalSkin
import com.kwai.plugin.dva.split.SplitAssetHelper
import app.util6.AppContextHolder
import com.kwai.sun.hisense.R
import com.zalmevik.features.feed.main.comment.data.DanmuInfo
import com.kwai.sun.hisense.util.util.DisplayUtils
import anim.BitmapFrameSequence
import barrage.render.WaveAnimator
import barrage.skin.BarrageSkinPaths
import com.kwai.sun.hisense.util.preference.UserInfoStore
import com.kwai.barrage.module.feed.barrage.ui.operation.BarrageSkin2
import app.bitmap.BitmapUtils
import com.kwai.barrage.extension.dpToPx
import app.barrage.BarrageConstants
import com.zalmevik.framework.common.tools.hisense.manager.DeviceLevelManager
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.HashMap

class BarrageSkinFactory private constructor() {

  companion object {
    /**
     * Created once, on first access, under a lock. The constructor decodes every icon bitmap, so
     * that first access carries the decoding cost.
     */
    val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { BarrageSkinFactory() }
  }

  /**
   * 根据位图帧列表创建帧动画对象
   */
  fun createFrameSet(index: Int, imageWidth: Int, imageHeight: Int): BarrageSkin2 {
    return BarrageSkin2(index).apply {
      frame = BitmapFrameSequence(loadFrames(getResourcePath(), imageWidth, imageHeight))
      // Small frames are half as wide and 30% as high, truncated, so 200x100 gives 100x30. Both
      // lists are cached by path and size.
      overlay = BitmapFrameSequence(loadFrames(getImageDirectory(), (imageWidth * 0.5f).toInt(), (imageHeight * 0.3f).toInt()))
    }
  }

  /**
   * 横向滚动皮肤
   */
  private fun createHorizontalSkin(voiceBarrage: VoiceBarrage,
      playDuration: Long): VoiceBarrageHorizontalSkin {

    // The avatar is built on first use and reused by every later skin. If the launcher icon is not
    // a BitmapDrawable, the field stays null and the lookup is tried again on the next call.
    if (horizontalDefaultAvatar == null) {
      val defaultDrawable = ContextCompat
          .getDrawable(AppContextHolder.getContext(), R.mipmap.ic_launcher_round)
      val defaultBitmap = (defaultDrawable as? BitmapDrawable)?.bitmap
      horizontalDefaultAvatar = defaultBitmap?.let {
        Bitmap.createScaledBitmap(it,
            DisplayUtils.dpToPx(24.0f), DisplayUtils.dpToPx(24.0f), false)
      }
    }

    val skin = VoiceBarrageHorizontalSkin(voiceBarrage, playDuration)

    // Sets the shared icons and the 24dp horizontal avatar; only the separator is assigned after
    // this.
    skin.applyCommonBitmaps()
    skin.mSeparateBitmap = separateTagBitmap

    val bottleImages = bottleImagesPath
    if (bottleImages != null && bottleImages.isNotEmpty()) {
      skin.mValidBottleFrame = BitmapFrameSequence(loadFrames(bottleImages,
          BarrageConstants.INSTANCE.rowHeight, BarrageConstants.INSTANCE.marginTop))
    }
    // The background uses 216x88 dp and the sonic strip 84x24 dp, both converted to pixels, so
    // each gets its own cache entry.
    skin.mSkinBitmapFrame = BitmapFrameSequence(loadFrames(skin.path, 216.0f.dpToPx(), 88.0f.dpToPx()))
    skin.mSonicBitmapFrame = BitmapFrameSequence(loadFrames(skin.pathSonic, 84.0f.dpToPx(), 24.0f.dpToPx()))
    return skin
  }

  fun createSkin(skinType: Int, voiceBarrage: VoiceBarrage,
      playDuration: Long): VoiceBarrageSkin? {
    // Type 1 gives a vertical skin, 2 horizontal and 3 stickers. Any other value, such as 0,
    // returns null without loading anything.
    return when (skinType) {
      1 -> createVerticalSkin(voiceBarrage, playDuration)
      2 -> createHorizontalSkin(voiceBarrage, playDuration)
      3 -> createStickersSkin(voiceBarrage, playDuration)
      else -> null
    }
  }

  fun createStickersSkin(voiceBarrage: VoiceBarrage,
      playDuration: Long): VoiceBarrageStickersSkin {
    if (verticalDefaultAvatar == null) {
      val defaultDrawable = ContextCompat
          .getDrawable(AppContextHolder.getContext(), R.mipmap.ic_launcher_round)
      val defaultBitmap = (defaultDrawable as? BitmapDrawable)?.bitmap
      verticalDefaultAvatar = defaultBitmap?.let {
        Bitmap.createScaledBitmap(it,
            VoiceBarrageVerticalSkin.BARRAGE_HEARD_WIDTH, VoiceBarrageVerticalSkin.BARRAGE_HEARD_HEIGHT, false)
      }
    }

    val skin = VoiceBarrageStickersSkin(voiceBarrage, playDuration)
    skin.applyCommonBitmaps()
    // Clears the horizontal avatar that applyCommonBitmaps has just set, so the stickers skin ends
    // up with no default avatar.
    skin.mDefaultAvatarBitmap = null
    skin.mBarrageFocusOn = focusOnBitmap
    // On low-end devices this factory sets no mAnimationBitmapFrame on the stickers skin.
    if (!DeviceLevelManager.INSTANCE.isLowEndDevice()) {
      // The own-user background is picked for the signed-in user's barrages and also for the
      // preview entry; the vertical skin checks only the user id.
      val isShowMine = skin.mVoiceBarrage?.mUser?.id == UserInfoStore.getInstance()
          .userId || skin.mVoiceBarrage?.barrageInfo?.pathIndex == DanmuInfo.PREVIEW_PATH_INDEX
      val path = if (isShowMine) "anim/whale_barrage_bg_animation_mine" else "anim/whale_barrage_bg_animation_other"
      // Both dimensions are BARRAGE_WIDTH, so these frames are decoded square.
      skin.mAnimationBitmapFrame = BitmapFrameSequence(loadFrames(path,
          VoiceBarrageStickersSkin.BARRAGE_WIDTH, VoiceBarrageStickersSkin.BARRAGE_WIDTH))
    }

    return skin
  }

  /**
   * 垂列滚动皮肤
   */
  private fun createVerticalSkin(voiceBarrage: VoiceBarrage,
      playDuration: Long): VoiceBarrageVerticalSkin {

    if (verticalDefaultAvatar == null) {
      val defaultDrawable = ContextCompat
          .getDrawable(AppContextHolder.getContext(), R.mipmap.ic_launcher_round)
      val defaultBitmap = (defaultDrawable as? BitmapDrawable)?.bitmap
      verticalDefaultAvatar = defaultBitmap?.let {
        Bitmap.createScaledBitmap(it,
            VoiceBarrageVerticalSkin.BARRAGE_HEARD_WIDTH, VoiceBarrageVerticalSkin.BARRAGE_HEARD_HEIGHT, false)
      }
    }

    val skin = VoiceBarrageVerticalSkin(voiceBarrage, playDuration)
    skin.applyCommonBitmaps()
    // Replaces the horizontal avatar set by applyCommonBitmaps with the vertical-sized one.
    skin.mDefaultAvatarBitmap = verticalDefaultAvatar
    skin.mSeparateBitmap = separateNewTagBitmap
    skin.mAngleFrame = WaveAnimator(-7.0f, 7.0f)

    // 加载抛出动画
    val bottleImages = bottleImagesPath
    if (bottleImages != null && bottleImages.isNotEmpty()) {
      skin.mValidBottleFrame = BitmapFrameSequence(loadFrames(bottleImages,
          BarrageConstants.INSTANCE.rowHeight * BarrageConstants.INSTANCE.lineSpacing, BarrageConstants.INSTANCE.lineSpacing * BarrageConstants.INSTANCE.marginTop))
    }

    // 加载背景框
    val skinId = skin.mVoiceBarrage?.barrageInfo?.skinId ?: 0
    // A barrage without info falls back to skin id 0 before the path lookup.
    val skinPath = BarrageSkinPaths.fallbackPath(skinId)
    skin.mSkinBitmapFrame = BitmapFrameSequence(loadFrames(skinPath,
        VoiceBarrageVerticalSkin.BARRAGE_WIDTH.toInt(), VoiceBarrageVerticalSkin.BARRAGE_HEIGHT.toInt()))
    val isShowMine = skin.mVoiceBarrage?.mUser?.id == UserInfoStore.getInstance()
        .userId
    val path = if (isShowMine) "anim/whale_barrage_bg_animation_mine" else "anim/whale_barrage_bg_animation_other"
    skin.mAnimationBitmapFrame = BitmapFrameSequence(loadFrames(path,
        VoiceBarrageVerticalSkin.BARRAGE_WIDTH.toInt(), VoiceBarrageVerticalSkin.BARRAGE_HEIGHT.toInt()))
    return skin
  }

  /**
   * 加载图片帧
   */
  private fun loadFrames(imageBase: String, imageWidth: Int, imageHeight: Int): ArrayList<Bitmap>? {
    // An empty path yields null rather than an empty list, and nothing is cached for it.
    if (imageBase.isEmpty()) {
      return null
    }
    // Entries are weak, so a list that nothing else references can be collected and is then
    // decoded again. The key is the path and size, so a call with other sizes decodes its own
    // bitmaps. If the list is cleared between the two reads, an empty list is
    // returned and nothing is cached.
    val cacheKey = "$imageBase#${imageWidth}x$imageHeight"
    // For "anim/x" at 100x30 the key is "anim/x#100x30", so the same directory requested at 200x60
    // misses and is decoded again.
    if (frameCache.containsKey(cacheKey) && frameCache[cacheKey]?.get() != null) {
      return frameCache[cacheKey]?.get() ?: ArrayList()
    }

    val frames = ArrayList<Bitmap>()
    val files = listFrameFiles(imageBase)
    // 非高端机只加载第一帧
    val fileSize = if (!DeviceManager.instance.isHighEnd && files.size > 0) 1 else files.size
    // A directory that lists no files gives a loop count of 0, and the resulting empty list is
    // still cached.
    for (i in 0 until fileSize) {
      val bitmap = decodeFrame(files[i], imageWidth, imageHeight)
      // Frames that fail to decode are dropped, so the list can be shorter than the file count.
      bitmap?.let { frames.add(it) }
    }
    frameCache[cacheKey] = WeakReference(frames)
    return frames
  }

  private fun decodeFrame(filePath: String?, imageWidth: Int, imageHeight: Int): Bitmap? {
    var bitmap: Bitmap? = null
    if (filePath != null) {
      try {
        // A missing asset manager or any Throwable while opening or decoding, out-of-memory errors
        // included, leaves bitmap null. use closes the stream in both cases.
        val manager = assetManager
        bitmap = (if (manager == null) null else SplitAssetHelper.open(manager, filePath))
            ?.use { BitmapFactory.decodeStream(it, null, decodeOptions) }
      } catch (e: Throwable) {
        e.printStackTrace()
      }
    }

    bitmap = BitmapUtils.resizeBitmap(bitmap, imageWidth, imageHeight)
    return bitmap
  }

  /**
   * 根据图片基本路径列出所有图片
   */
  private fun listFrameFiles(imageBase: String): ArrayList<String> {
    val files = assetManager?.let { SplitAssetHelper.list(it, imageBase) }
    val frames = ArrayList<String>()
    if (files != null) {
      for (file in files) {
        frames.add("$imageBase/$file")
      }
    }

    // 按路径长度排序
    if (frames.size > 1) {
      // Sorting by length orders numbered files whose numbers have different digit counts. For
      // example, "a/1.png", "a/10.png", "a/2.png" becomes "a/1.png", "a/2.png", "a/10.png". The
      // sort is stable, so names of equal length keep the order the listing returned.
      frames.sortWith(compareBy<String> { it.length })
    }
    return frames
  }

  private fun VoiceBarrageSkin.applyCommonBitmaps() {
    this.mPraiseBitmap = praiseBitmap
    this.mUnPraiseBitmap = unpraiseBitmap
    this.mAuthorPickBitmap = authorPickBitmap
    // Every skin gets the horizontal avatar here. The vertical creator replaces it and the
    // stickers creator clears it afterwards.
    this.mDefaultAvatarBitmap = horizontalDefaultAvatar
  }

  private var assetManager: AssetManager? = null
  // 垂列皮肤的默认头像
  private var verticalDefaultAvatar: Bitmap? = null
  private var horizontalDefaultAvatar: Bitmap? = null
  /**
   * Keys have the form "path#WxH". The values are weak references, so the cache by itself does not
   * keep the frame lists alive.
   */
  private val frameCache = HashMap<String, WeakReference<ArrayList<Bitmap>>>()

  /**
   * This field is declared above init because Kotlin runs property initializers and init blocks in
   * source order. If it were declared below, init could not use it.
   */
  private val decodeOptions = BitmapFactory.Options()
  private var bottleImagesPath: String? = null
  private var praiseBitmap: Bitmap? = null
  private var unpraiseBitmap: Bitmap? = null
  private var authorPickBitmap: Bitmap? = null
  private var separateTagBitmap: Bitmap? = null
  private var focusOnBitmap: Bitmap? = null
  private var separateNewTagBitmap: Bitmap? = null

  init {
    // RGB_565 stores 2 bytes per pixel and has no alpha, half the size of ARGB_8888. The same
    // options decode these icons and every asset frame.
    decodeOptions.inPreferredConfig = Bitmap.Config.RGB_565
    assetManager = AppContextHolder.getContext().assets
    val resources = AppContextHolder.getContext().resources
    praiseBitmap = BitmapFactory
        .decodeResource(resources, R.drawable.ic_barrage_praise, decodeOptions)
    unpraiseBitmap = BitmapFactory
        .decodeResource(resources, R.drawable.ic_barrage_unpraise, decodeOptions)
    authorPickBitmap = BitmapFactory
        .decodeResource(resources, R.drawable.ic_barrage_author_pick, decodeOptions)
    separateTagBitmap = BitmapFactory
        .decodeResource(resources, R.drawable.icon_barrage_separate_tag, decodeOptions)
    focusOnBitmap = BitmapFactory
        .decodeResource(resources, R.drawable.ic_barrage_focus_on, decodeOptions)
    separateNewTagBitmap = BitmapFactory
        .decodeResource(resources, R.drawable.icon_barrage_separate_new_tag, decodeOptions)
    // Both skin types read frames from this path. The vertical skin scales them by frameScale and
    // the horizontal one does not, so the frame cache holds one list per size.
    bottleImagesPath = if (DeviceManager.instance.isHighEnd) "anim/whale_send_barrage_bottle/images"
    else "anim/whale_send_barrage_bottle/low_images"
  }
}
