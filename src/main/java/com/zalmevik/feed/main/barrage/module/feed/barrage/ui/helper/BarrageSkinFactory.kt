/*
 * Builds the three kinds of voice barrage skin and fills them with shared bitmaps: icons decoded
 * once when the singleton is built, default avatars scaled on first need, and animation frames
 * read from asset folders. createSkin picks a builder by type, and each builder constructs the
 * skin, copies in the shared icons, then sets or clears its own parts. Frame lists come from
 * loadFrames, which lists a folder, orders the files by name length, decodes and scales each file,
 * and caches the list per path behind a weak reference.
 */
package com.zalmevik.feed.main.barrage.module.feed.barrage.ui.helper

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.content.res.AssetManager

import androidx.core.content.ContextCompat
import c4.BitmapScaler
import com.zalmevik.feed.main.barrage.module.device.DeviceManager
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.VoiceBarrage
import com.zalmevik.feed.main.barrage.module.feed.barrage.ui.flow.skin.VoiceBarrageHorizontalSkin
import com.zalmevik.feed.main.barrage.module.feed.barrage.ui.flow.skin.VoiceBarrageSkin
import com.zalmevik.feed.main.barrage.module.feed.barrage.ui.flow.skin.VoiceBarrageStickersSkin
import com.zalmevik.feed.main.barrage.module.feed.barrage.ui.flow.skin.VoiceBarrageVerticalSkin
import com.zalmevik.features.feed.main.comment.data.DanmuInfo
import com.kwai.plugin.dva.split.SplitAssetHelper
import com.kwai.sun.hisense.R
import dc.BitmapFrames
import app.runtime.AppContext
import hc.SwayAngle
import ic.SkinAssets
import jc.BarrageFrameSet
import service.ServiceLocator
import app.bridge6.UserProfileProvider
import tb.BarrageStyle
import com.kwai.common.android.view.ViewUtils
import com.velbeno.utility.ScreenUtil
import app.util3.FeatureSwitch
import java.lang.ref.WeakReference

class BarrageSkinFactory private constructor() {
    companion object {
        /**
         * The single shared instance is created on first access under a lock, and that first
         * access also decodes every icon bitmap declared below.
         */
        val instance: BarrageSkinFactory by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { BarrageSkinFactory() }
    }

    /**
     * Keyed by asset path only, so a later request for the same path reuses the list decoded at
     * the first request's size. The weak reference lets a list be collected once nothing else
     * refers to it, after which it is decoded again.
     */
    private val frameCache = HashMap<String, WeakReference<ArrayList<Bitmap>>>()
    /**
     * RGB_565 has no alpha channel and uses two bytes per pixel. Every BitmapFactory decode in
     * this class uses these options.
     */
    private val decodeOptions = BitmapFactory.Options().apply { inPreferredConfig = Bitmap.Config.RGB_565 }
    private var assetManager: AssetManager? = AppContext.context()?.assets
    private var defaultAvatarBitmap: Bitmap? = null
    private var horizontalDefaultAvatarBitmap: Bitmap? = null
    private var praiseBitmap: Bitmap? = BitmapFactory.decodeResource(AppContext.context().resources,
            R.drawable.ic_barrage_praise, decodeOptions)
    private var unPraiseBitmap: Bitmap? = BitmapFactory.decodeResource(AppContext.context().resources,
            R.drawable.ic_barrage_unpraise, decodeOptions)
    private var authorPickBitmap: Bitmap? = BitmapFactory.decodeResource(AppContext.context().resources,
            R.drawable.ic_barrage_author_pick, decodeOptions)
    private var separateTagBitmap: Bitmap? = BitmapFactory.decodeResource(AppContext.context().resources,
        R.drawable.icon_barrage_separate_tag, decodeOptions
    )

    private var focusOnBitmap: Bitmap? = BitmapFactory.decodeResource(AppContext.context().resources,
        R.drawable.ic_barrage_focus_on, decodeOptions
    )

    private var separateNewTagBitmap: Bitmap? = BitmapFactory.decodeResource(AppContext.context().resources,
        R.drawable.icon_barrage_separate_new_tag, decodeOptions
    )

    /**
     * Chosen once when the instance is built, so later changes to DeviceManager.isEnabled do not
     * switch folders.
     */
    private var bottleFramePath: String? = if (DeviceManager.getInstance().isEnabled) {
        "anim/whale_send_barrage_bottle/images"
    } else {
        "anim/whale_send_barrage_bottle/low_images"
    }

    // 主帧图按给定尺寸加载，副帧图按宽 0.5、高 0.3 缩放
    fun createFrameSet(type: Int, width: Int, height: Int): BarrageFrameSet {
        val frameSet = BarrageFrameSet(type)
        frameSet.frames = BitmapFrames(loadFrames(frameSet.framePath, width, height))
        // For 200 × 100 the small frames are scaled to 100 × 30.
        frameSet.smallFrames = BitmapFrames(loadFrames(frameSet.smallFramePath,
                (width * 0.5f).toInt(), (height * 0.3f).toInt()))
        return frameSet
    }

    /**
     * Returns the cached list while it is still reachable; otherwise it decodes the folder's
     * frames and caches the result, even if the list is empty because the folder listed nothing or
     * every decode failed.
     */
    private fun loadFrames(path: String, width: Int, height: Int): ArrayList<Bitmap>? {
        if (path.isEmpty()) return null

        frameCache[path]?.get()?.let { return it }

        val frames = ArrayList<Bitmap>()
        // When the folder lists no files the count stays 0 on any device, so index 0 of an empty
        // list is never read. Otherwise low-end devices decode only the first, shortest-named
        // frame.
        val frameAssets = listFrameAssets(path)
        // 低端机只加载一张静态图
        val loadFrame = if (DeviceManager.getInstance().isEnabled || frameAssets.size <= 0) frameAssets.size else 1
        (0 until loadFrame).forEach { i ->
            val frame = decodeFrame(frameAssets[i], width, height)
            // Frames that fail to open or decode are skipped, so the list can be shorter than the
            // folder.
            if (frame != null) {
                frames.add(frame)
            }
        }

        frameCache[path] = WeakReference(frames)
        return frames
    }

    /**
     * Any error while opening or decoding is printed and swallowed, and the possibly null result
     * still goes through BitmapScaler.scale with the target size.
     */
    private fun decodeFrame(assetName: String?, width: Int, height: Int): Bitmap? {
        var bitmap: Bitmap? = null
        if (assetName != null) {
            try {
                val inputStream = assetManager?.let { SplitAssetHelper.open(it, assetName) }
                bitmap = inputStream?.use { BitmapFactory.decodeStream(it, null, decodeOptions) }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }

        return BitmapScaler.scale(bitmap, width, height)
    }

    /**
     * 罗列帧图资源
     */
    private fun listFrameAssets(assetsPath: String): ArrayList<String> {
        // Entries come back as bare names and are prefixed with the folder to form the asset paths
        // that decodeFrame opens.
        val assets = assetManager?.let { SplitAssetHelper.list(it, assetsPath) }
        val result = ArrayList<String>()
        assets?.forEach { asset -> result.add("$assetsPath/$asset") }

        // Ordering by length places a name ending in 9 before one ending in 10. Names of equal
        // length keep the order the asset listing returned, since the sort is stable.
        if (result.size > 1) {
            result.sortWith(LengthComparator())
        }
        return result
    }

    private class LengthComparator : Comparator<String> {
        override fun compare(o1: String, o2: String): Int {
            return o1.length.compareTo(o2.length)
        }
    }

    /**
     * Copies the shared icons into a freshly built skin. Builders call it first so that their own
     * avatar or icon choices applied afterwards win.
     */
    private fun applyDefaultBitmaps(skin: VoiceBarrageSkin) {
        skin.mPraiseBitmap = praiseBitmap
        skin.mUnPraiseBitmap = unPraiseBitmap
        skin.mAuthorPickBitmap = authorPickBitmap
        // The horizontal avatar, which stays null until a horizontal skin has been created once.
        // The vertical skin replaces it with its own.
        skin.mDefaultAvatarBitmap = horizontalDefaultAvatarBitmap
    }

    /**
     * Type 1 builds a vertical skin, 2 a horizontal one and 3 a stickers skin; any other value
     * returns null.
     */
    fun createSkin(skinType: Int, voiceBarrage: VoiceBarrage, currentTime: Long): VoiceBarrageSkin? {
        var voiceBarrageSkin: VoiceBarrageSkin? = null


        if (skinType == 1) {
            voiceBarrageSkin = createVerticalSkin(voiceBarrage, currentTime)
        } else if (skinType == 2) {
            voiceBarrageSkin = createHorizontalSkin(voiceBarrage, currentTime)
        } else if (skinType == 3) {
            voiceBarrageSkin = createStickersSkin(voiceBarrage, currentTime)
        }


        return voiceBarrageSkin
    }

    private fun createVerticalSkin(barrage: VoiceBarrage, currentTime: Long): VoiceBarrageVerticalSkin {
        // 默认头像
        if (defaultAvatarBitmap == null) {
            // The launcher icon is scaled once to the vertical avatar size and kept. If the
            // drawable is not a BitmapDrawable, the field stays null and the next call tries
            // again.
            val bitmapDrawable = ContextCompat.getDrawable(AppContext.context(), R.mipmap.ic_launcher_round) as? BitmapDrawable
            defaultAvatarBitmap = bitmapDrawable?.bitmap?.let {
                Bitmap.createScaledBitmap(it,
                        VoiceBarrageVerticalSkin.barrageHeardWidth, VoiceBarrageVerticalSkin.barrageHeardHeight, false)
            }
        }

        val result = VoiceBarrageVerticalSkin(barrage, currentTime)
        applyDefaultBitmaps(result)
        // Must follow applyDefaultBitmaps; in the other order the horizontal avatar would replace
        // this one.
        result.mDefaultAvatarBitmap = defaultAvatarBitmap

        //待发送弹幕分隔提示线
        result.mSeparateBitmap = separateNewTagBitmap

        // 摇摆角度
        result.mAngleFrame = SwayAngle(-7f, 7f)

        // 待发送弹幕动画
        bottleFramePath?.let { bottleFramePath ->
            if (bottleFramePath.isNotEmpty()) {
                // Bottle frames here are scaled by BarrageStyle.scale(), while the horizontal skin
                // asks for the unscaled base size. Both share one cache entry per path, so
                // whichever skin loads first fixes the size.
                val width = BarrageStyle.baseWidth() * BarrageStyle.scale()
                val height = BarrageStyle.baseHeight() * BarrageStyle.scale()
                result.mValidBottleFrame = BitmapFrames(loadFrames(bottleFramePath, width, height))
            }
        }

        // 皮肤动画
        val skinPath = SkinAssets.pathFor(result.mVoiceBarrage?.barrageInfo?.skinId ?: 0)
        // A missing skinId falls back to 0 before SkinAssets.pathFor maps it to a folder.
        val skinVertFrames = BitmapFrames(loadFrames(skinPath, VoiceBarrageVerticalSkin.barrageWidth.toInt(),
                VoiceBarrageVerticalSkin.barrageHeight.toInt()))
        result.mSkinBitmapFrame = skinVertFrames

        //动画
        val animationPath = if (result.mVoiceBarrage?.mUser?.id == ServiceLocator.getService(UserProfileProvider::class.java).currentUserId) {
            "anim/whale_barrage_bg_animation_mine"
        } else {
            "anim/whale_barrage_bg_animation_other"
        }

        // The mine folder is chosen only when the barrage's user id equals the current user id
        // from UserProfileProvider.
        val animationBitmap =loadFrames(animationPath,
                VoiceBarrageVerticalSkin.barrageWidth.toInt(),
                VoiceBarrageVerticalSkin.barrageHeight.toInt())
        result.mAnimationBitmapFrame = BitmapFrames(animationBitmap)

        return result
    }

    private fun createHorizontalSkin(barrage: VoiceBarrage, currentTime: Long): VoiceBarrageHorizontalSkin {

        // Built once at 24dp square and kept apart from the vertical avatar; applyDefaultBitmaps
        // copies it into every skin type.
        if (horizontalDefaultAvatarBitmap == null) {
            val bitmapDrawable = ContextCompat.getDrawable(AppContext.context(),
                    R.mipmap.ic_launcher_round) as? BitmapDrawable
            horizontalDefaultAvatarBitmap = bitmapDrawable?.bitmap?.let {
                Bitmap.createScaledBitmap(it,
                        ScreenUtil.dpToPx(24f),
                        ScreenUtil.dpToPx(24f),
                        false)
            }
        }

        val result = VoiceBarrageHorizontalSkin(barrage, currentTime)
        applyDefaultBitmaps(result)

        //待发送弹幕分隔提示线
        result.mSeparateBitmap = separateTagBitmap

        // 待发送弹幕动画
        bottleFramePath?.let { path ->
            if (path.isNotEmpty()) {
                val width = BarrageStyle.baseWidth()
                val height = BarrageStyle.baseHeight()
                result.mValidBottleFrame = BitmapFrames(loadFrames(path, width, height))
            }
        }

        // 皮肤动画
        result.mSkinBitmapFrame = BitmapFrames(loadFrames(result.getPath(),
                ViewUtils.dpToPx(216f),
                ViewUtils.dpToPx(88f)))

        // 音符动画
        result.mSonicBitmapFrame = BitmapFrames(loadFrames(result.getPathSonic(),
                ViewUtils.dpToPx(84f),
                ViewUtils.dpToPx(24f)))

        return result

    }


    fun createStickersSkin(voiceBarrage: VoiceBarrage, currentTime: Long): VoiceBarrageStickersSkin {
        // 默认头像
        if (defaultAvatarBitmap == null) {
            val bitmapDrawable = ContextCompat.getDrawable(AppContext.context(), R.mipmap.ic_launcher_round) as? BitmapDrawable
            defaultAvatarBitmap = bitmapDrawable?.bitmap?.let {
                Bitmap.createScaledBitmap(it,
                        VoiceBarrageVerticalSkin.barrageHeardWidth, VoiceBarrageVerticalSkin.barrageHeardHeight, false)
            }
        }

        val result = VoiceBarrageStickersSkin(voiceBarrage, currentTime)
        applyDefaultBitmaps(result)

        //隐藏头像
        result.mDefaultAvatarBitmap = null

        result.mBarrageFocusOn = focusOnBitmap

        // Background animation frames are attached only while FeatureSwitch is off; otherwise
        // mAnimationBitmapFrame is left untouched.
        if (!FeatureSwitch.isEnabled()) {
            // Preview barrages, whose pathIndex equals DanmuInfo.PREVIEW_PATH_INDEX, also get the
            // mine animation, like the current user's own.
            val animationPath = if (result.mVoiceBarrage?.mUser?.id == ServiceLocator.getService(UserProfileProvider::class.java).currentUserId || result.mVoiceBarrage?.barrageInfo?.pathIndex == DanmuInfo.PREVIEW_PATH_INDEX
            ) {
                "anim/whale_barrage_bg_animation_mine"
            } else {
                "anim/whale_barrage_bg_animation_other"
            }

            val animationBitmap =loadFrames(animationPath,
                VoiceBarrageStickersSkin.animationSize,
                VoiceBarrageStickersSkin.animationSize)
            result.mAnimationBitmapFrame = BitmapFrames(animationBitmap)
        }
        return result
    }

}
