/*
 * Builds voice-barrage skin objects and fills them with bitmaps and frame sequences decoded from
 * assets or downloaded frame folders. A single instance, created on first use, decodes the shared
 * icons once and hands them to every skin through applyCommonBitmaps. createSkin picks a per-type
 * builder, and each builder calls loadFrames, which lists an asset folder, decodes its images at a
 * target size and keeps the list behind a weak reference keyed by folder. Left-slide skins get a
 * default skin frame at once. A custom skin may replace it later, after its zip is downloaded and
 * loadSkinFrames runs.
 */
package barrage.skin

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.content.res.AssetManager
import androidx.core.content.ContextCompat
import anim.BitmapFrameSequence
import app.barrage.BarrageConstants
import app.bitmap.BitmapUtils
import app.bridge6.UserProfileProvider
import app.framecache.BitmapCacheManager
import app.ui.util.dpToPxInt
import app.ui.util.dpToPxRoundedInt
import app.util6.AppContextHolder
import barrage.render.WaveAnimator
import barrage2.SonicBarrageConfig
import com.zalmevik.features.feed.main.barrage.module.device.PlaybackGuideBarrageConfig
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.VoiceBarrage
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.ui.flow.skin.VoiceBarrageHorizontalSkin
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.ui.flow.skin.VoiceBarrageLeftSlideSkin
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.ui.flow.skin.VoiceBarrageSkin
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.ui.flow.skin.VoiceBarrageStickerVoiceSkin
import com.zalmevik.feed.main.barrage.module.feed.barrage.ui.flow.skin.VoiceBarrageStickersSkin
import com.zalmevik.feed.main.barrage.module.feed.barrage.ui.flow.skin.VoiceBarrageVerticalSkin
import com.zalmevik.features.feed.main.comment.data.DanmuInfo
import com.zalmevik.framework.common.tools.barrage.extension.launchTask
import com.zalmevik.framework.common.tools.hisense.manager.DeviceLevelManager
import com.zalmevik.framework.common.ui.live.common.view.frameanim.FrameAnimDownloader
import com.kwai.plugin.dva.split.SplitAssetHelper
import com.kwai.sun.hisense.R
import display.ScreenUtils
import image.ImageCompressor
import service.ServiceLocator
import java.io.InputStream
import java.lang.ref.WeakReference
import java.util.Collections

class BarrageSkinFactory {

    /**
     * Shared across all skins; applyCommonBitmaps gives the self variant when the barrage's user
     * id matches the current user id and the other variant in every other case.
     */
    var normalOtherBitmap: Bitmap? = null  //音频弹幕背景图
    var normalSelfBitmap: Bitmap? = null
    var praiseBitmap: Bitmap? = null
    var unpraiseBitmap: Bitmap? = null
    var authorPickBitmap: Bitmap? = null

    /**
     * Stays null until the first horizontal skin is built, so vertical skins built before that
     * receive a null default avatar from applyCommonBitmaps.
     */
    var defaultAvatarBitmap: Bitmap? = null
    /**
     * Built lazily by the vertical, sticker, left-slide and sticker-voice builders, which scale it
     * to different head sizes; whichever of them runs first fixes the size, because later calls
     * see a non-null value and skip scaling.
     */
    private var scaledLauncherBitmap: Bitmap? = null

    var separateTagBitmap: Bitmap? = null // 分割线tag
    var separateNewTagBitmap: Bitmap? = null //新分割线tag

    /**
     * 缓存弹幕皮肤的帧图片。
     */
    private val skinFrameCache: MutableMap<String?, WeakReference<ArrayList<Bitmap?>?>> = Collections.synchronizedMap(HashMap())

    /**
     * Set from outside; while null or empty, vertical and horizontal skins get no bottle frame
     * sequence.
     */
    var bottleFramePath : String? = null
    var focusOnBitmap: Bitmap? = null

    /**
     *  优化图片内存使用
     */
    private val decodeOptions = BitmapFactory.Options().apply {
        // RGB_565 占用内存是ARGB_8888的一半
        inPreferredConfig = Bitmap.Config.RGB_565
    }

    companion object {
        /**
         * SYNCHRONIZED lazy means concurrent first calls to getInstance construct only one
         * factory, so the init decoding below runs once per process.
         */
        private val instance: Lazy<BarrageSkinFactory> =
            lazy(LazyThreadSafetyMode.SYNCHRONIZED) { createInstance() }

        fun getInstance(): BarrageSkinFactory {
            return instance.value
        }

        private fun createInstance(): BarrageSkinFactory {
            return BarrageSkinFactory()
        }
    }


    private var assetManager:AssetManager? = null
    /**
     * AppContextHolder.context must already be set when getInstance is first called, because every
     * shared icon is decoded here from its resources.
     */
    init {
        assetManager = AppContextHolder.context?.assets

        praiseBitmap = BitmapFactory.decodeResource(
            AppContextHolder.context.resources,
            R.drawable.ic_barrage_praise, decodeOptions
        )
        unpraiseBitmap =
            BitmapFactory.decodeResource(
                AppContextHolder.context.resources,
                R.drawable.ic_barrage_unpraise, decodeOptions
            )
        authorPickBitmap =
            BitmapFactory.decodeResource(
                AppContextHolder.context.resources,
                R.drawable.ic_barrage_author_pick, decodeOptions
            )

        normalOtherBitmap =
            BitmapFactory.decodeResource(
                AppContextHolder.context.resources,
                R.drawable.feed_ic_barrage_normal_other, decodeOptions
            )
        normalSelfBitmap =
            BitmapFactory.decodeResource(
                AppContextHolder.context.resources,
                R.drawable.feed_ic_barrage_normal_self, decodeOptions
            )

        separateTagBitmap =
            BitmapFactory.decodeResource(
                AppContextHolder.context.resources,
                R.drawable.icon_barrage_separate_tag, decodeOptions
            )

        focusOnBitmap =
            BitmapFactory.decodeResource(
                AppContextHolder.context.resources,
                R.drawable.ic_barrage_focus_on, decodeOptions
            )
        separateNewTagBitmap =
            BitmapFactory.decodeResource(
                AppContextHolder.context.resources,
                R.drawable.icon_barrage_separate_new_tag, decodeOptions
            )
    }


    /**
     * 弹幕创建流程
     * 1、获取弹幕皮肤文件夹路径，图片路径
     * 2、根据指定的尺寸、动画周期来构建弹幕皮肤
     * 3、设置多帧位图绘制效果
     */
    fun createSkin(
        type: Int,
        voiceBarrage: VoiceBarrage,
        currentTime: Long
    ): VoiceBarrageSkin? {
        // Type codes: 1 vertical, 2 horizontal, 3 stickers, 4 left slide, 5 sticker voice; any
        // other value yields null and no skin is built.
        return when (type) {
            2 -> createHorizontalSkin(
                voiceBarrage,
                currentTime
            )
            1 -> createVerticalSkin(
                voiceBarrage,
                currentTime
            )
            3 -> createStickersSkin(
                voiceBarrage,
                currentTime
            )
            4 -> createLeftSlideSkin(
                voiceBarrage,
                currentTime
            )
            5 -> createStickerVoiceSkin(
                voiceBarrage,
                currentTime
            )
            else -> null
        }

    }

    /**
     * 创建竖向弹幕
     */
    private fun createVerticalSkin(
        voiceBarrage: VoiceBarrage,
        currentTime: Long
    ): VoiceBarrageVerticalSkin {

        // If the launcher drawable is not a BitmapDrawable, the cast yields null, the field stays
        // null and this block runs again on the next call.
        if (scaledLauncherBitmap == null) {
            ContextCompat.getDrawable(AppContextHolder.context, R.mipmap.ic_launcher_round)?.let { drawable ->
                scaledLauncherBitmap = (drawable as? BitmapDrawable)?.bitmap?.let { bitmap ->
                    Bitmap.createScaledBitmap(
                        bitmap,
                        VoiceBarrageVerticalSkin.barrageHeardWidth,
                        VoiceBarrageVerticalSkin.barrageHeardHeight,
                        false
                    )
                }
            }
        }
        val skin: VoiceBarrageVerticalSkin =
            VoiceBarrageVerticalSkin(voiceBarrage, currentTime)

        // Runs before the separate-tag override so that shared icons and the self/other background
        // are in place first.
        applyCommonBitmaps(skin)
        // 分割线tag
        skin.mSeparateBitmap = separateNewTagBitmap

        // Swing range passed to the animator is symmetric, from -7 to 7.
        skin.mAngleFrame = WaveAnimator(-7.0f, 7.0f)
        // 构建瓶子帧
        val bottlePath = bottleFramePath
        // Bottle frames are sized as rowHeight and marginTop each multiplied by lineSpacing,
        // whereas the horizontal builder uses the unscaled values.
        if (!bottlePath.isNullOrEmpty()) {
            skin.mValidBottleFrame = BitmapFrameSequence(
                loadFrames(
                    bottlePath,
                    BarrageConstants.rowHeight * BarrageConstants.lineSpacing,
                    BarrageConstants.marginTop * BarrageConstants.lineSpacing
                )
            )
        }
        // A missing barrage info or skin id falls back to 0 before the fallback path is resolved.
        val skinId = skin.mVoiceBarrage?.barrageInfo?.skinId ?: 0
        // 构建弹幕背景图
        val skinPath: String = BarrageSkinPaths.fallbackPath(skinId)
        // Background frames are decoded at the skin's float width and height truncated to whole
        // pixels.
        skin.mSkinBitmapFrame = BitmapFrameSequence(
            loadFrames(
                skinPath,
                VoiceBarrageVerticalSkin.barrageWidth.toInt(),
                VoiceBarrageVerticalSkin.barrageHeight.toInt()
            )
        )

        // 构建底层动画图片帧
        skin.mAnimationBitmapFrame = BitmapFrameSequence(
            loadFrames(
                if (skin.mVoiceBarrage?.mUser?.id == ServiceLocator.get<UserProfileProvider>(
                        UserProfileProvider::class.java
                    ).currentUserId
                ) {
                    "anim/whale_barrage_bg_animation_mine"
                } else {
                    "anim/whale_barrage_bg_animation_other"
                },
                VoiceBarrageVerticalSkin.barrageWidth.toInt(),
                VoiceBarrageVerticalSkin.barrageHeight.toInt()
            )
        )

        return skin
    }

    private fun createHorizontalSkin(
        voiceBarrage: VoiceBarrage,
        currentTime: Long
    ): VoiceBarrageHorizontalSkin {
        // Fills the shared default avatar as a 24 dp square before applyCommonBitmaps copies it
        // into the skin, so horizontal skins always see it when the launcher icon is a
        // BitmapDrawable.
        if (defaultAvatarBitmap == null) {
            ContextCompat.getDrawable(AppContextHolder.context, R.mipmap.ic_launcher_round)?.let { drawable ->
                val bitmap = (drawable as? BitmapDrawable)?.bitmap
                defaultAvatarBitmap =
                    bitmap?.let {
                        Bitmap.createScaledBitmap(
                            it,
                            ScreenUtils.dpToPx(24.0f),
                            ScreenUtils.dpToPx(24.0f),
                            false
                        )
                    }
            }
        }

        val skin: VoiceBarrageHorizontalSkin =
            VoiceBarrageHorizontalSkin(voiceBarrage, currentTime)
        // Horizontal skins use the older separate tag, vertical ones the new tag.
        applyCommonBitmaps(skin)
        skin.mSeparateBitmap = separateTagBitmap
        // Copied to a local so the null/empty check and the load read the same value.
        val bottlePath = bottleFramePath
        if (!bottlePath.isNullOrEmpty()) {
            skin.mValidBottleFrame = BitmapFrameSequence(
                loadFrames(
                    bottlePath,
                    BarrageConstants.rowHeight,
                    BarrageConstants.marginTop
                )
            )
        }


        // Background frames come from the skin's own path at 216 by 88 dp; the sonic strip below
        // uses 84 by 24 dp.
        skin.mSkinBitmapFrame =
            BitmapFrameSequence(
                loadFrames(
                    skin.path,
                    216.0f.dpToPxInt,
                    88.0f.dpToPxInt
                )
            )

        skin.mSonicBitmapFrame =
            BitmapFrameSequence(
                loadFrames(
                    skin.pathSonic,
                    84.0f.dpToPxInt,
                    24.0f.dpToPxInt
                )
            )
        return skin
    }



    /**
     * 创建贴图弹幕
     */
    private fun createStickersSkin(voiceBarrage: VoiceBarrage,
                                   currentTime: Long): VoiceBarrageStickersSkin {
        // Same lazy launcher scaling as the vertical builder, using the vertical skin's head size.
        if (scaledLauncherBitmap == null) {
            ContextCompat.getDrawable(AppContextHolder.context, R.mipmap.ic_launcher_round)?.let { drawable ->
                scaledLauncherBitmap = (drawable as? BitmapDrawable)?.bitmap?.let { bitmap ->
                    Bitmap.createScaledBitmap(
                        bitmap,
                        VoiceBarrageVerticalSkin.barrageHeardWidth,
                        VoiceBarrageVerticalSkin.barrageHeardHeight,
                        false
                    )
                }
            }
        }
        val skin: VoiceBarrageStickersSkin =
            VoiceBarrageStickersSkin(voiceBarrage, currentTime)
        applyCommonBitmaps(skin)
        // Cleared after applyCommonBitmaps so sticker skins never carry the shared default avatar.
        skin.mDefaultAvatarBitmap = null
        skin.mBarrageFocusOn = focusOnBitmap
        // On low-end devices the background animation is skipped and mAnimationBitmapFrame is left
        // as the skin constructs it.
        if (!DeviceLevelManager.isLowEndDevice()) {
            // A preview barrage, identified by its path index, counts as self even when another
            // user's id is attached.
            val isSelfBarrage =
                ((skin.mVoiceBarrage?.mUser?.id == ServiceLocator.get<UserProfileProvider>(
                    UserProfileProvider::class.java
                ).currentUserId) || skin.mVoiceBarrage?.barrageInfo?.pathIndex == DanmuInfo.PREVIEW_PATH_INDEX)


            // 创建底层动画
            skin.mAnimationBitmapFrame =
                BitmapFrameSequence(
                    loadFrames(
                        if (isSelfBarrage) "anim/whale_barrage_bg_animation_mine" else "anim/whale_barrage_bg_animation_other",
                        VoiceBarrageStickersSkin.barrageWidth.toInt(),
                        VoiceBarrageStickersSkin.barrageWidth.toInt()
                    )
                )
        }
        return skin
    }

    /**
     * 创建滑动帧弹幕
     */
    private fun createLeftSlideSkin(
        voiceBarrage: VoiceBarrage,
        currentTime: Long
    ): VoiceBarrageLeftSlideSkin {
        if (scaledLauncherBitmap == null) {
            ContextCompat.getDrawable(AppContextHolder.context, R.mipmap.ic_launcher_round)?.let { drawable ->
                scaledLauncherBitmap = (drawable as? BitmapDrawable)?.bitmap?.let { bitmap ->
                    Bitmap.createScaledBitmap(
                        bitmap,
                        VoiceBarrageVerticalSkin.barrageHeardWidth,
                        VoiceBarrageVerticalSkin.barrageHeardHeight,
                        false
                    )
                }
            }
        }

        // The order below matters: applySkinFrame reads the user id after common bitmaps are set,
        // and the avatar is cleared last so the value copied by applyCommonBitmaps does not stick.
        val skin: VoiceBarrageLeftSlideSkin =
            VoiceBarrageLeftSlideSkin(voiceBarrage, currentTime)

        applyCommonBitmaps(skin)
        applySkinFrame(skin, voiceBarrage)
        skin.mDefaultAvatarBitmap = null

        skin.mBarrageFocusOn = focusOnBitmap
        return skin
    }

    /**
     * 创建贴纸语音弹幕
     */
    private fun createStickerVoiceSkin(
        voiceBarrage: VoiceBarrage,
        currentTime: Long
    ): VoiceBarrageStickerVoiceSkin {

        // Scales with the sticker-voice head size, but only if no other builder has filled the
        // shared field first.
        if (scaledLauncherBitmap == null) {
            ContextCompat.getDrawable(AppContextHolder.context, R.mipmap.ic_launcher_round)?.let { drawable ->
                scaledLauncherBitmap = (drawable as? BitmapDrawable)?.bitmap?.let { bitmap ->
                    Bitmap.createScaledBitmap(
                        bitmap,
                        VoiceBarrageStickerVoiceSkin.barrageHeardWidth,
                        VoiceBarrageStickerVoiceSkin.barrageHeardHeight,
                        false
                    )
                }
            }
        }

        val skin: VoiceBarrageStickerVoiceSkin = VoiceBarrageStickerVoiceSkin(voiceBarrage, currentTime)

        applyCommonBitmaps(skin)
        skin.mDefaultAvatarBitmap = null
        skin.mBarrageFocusOn = focusOnBitmap

        // Unlike the sticker builder, the preview path index is not treated as self here.
        val isSelfBarrage = (skin.mVoiceBarrage?.mUser?.id ==
                ServiceLocator.get<UserProfileProvider>(UserProfileProvider::class.java).currentUserId)
        skin.selfBarrage = isSelfBarrage
        // Low-end devices load a separate "_low" frame folder instead of skipping the animation.
        val animationPath = if (DeviceLevelManager.isLowEndDevice()) {
            "anim/feed_barrage_sticker_voice_frame_low"
        } else {
            "anim/feed_barrage_sticker_voice_frame"
        }
        // 创建语音动画帧图片
        skin.mAnimationBitmapFrame =
            BitmapFrameSequence(
                loadFrames(
                    animationPath,
                    38.dpToPxRoundedInt(),
                    24.dpToPxRoundedInt()
                )
            )
        return skin
    }

    /**
     * 加载图片
     */
    fun loadFrames(directoryPath: String, width: Int, height: Int): ArrayList<Bitmap?>? {
        // An empty folder path returns null; the caller then wraps a null list in
        // BitmapFrameSequence.
        if (directoryPath.isEmpty()) {
            return null
        }
        // A hit returns the very list stored earlier, so every skin built from the same folder
        // shares one list of bitmaps until the weak reference is cleared.
        if (frameCache.containsKey(directoryPath) && frameCache[directoryPath]?.get() != null) {
            if (frameCache[directoryPath]?.get() != null) {
                return frameCache[directoryPath]?.get()
            }
            return ArrayList()
        }

        val loadedFrames = ArrayList<Bitmap?>()
        val filePaths = listAssetFiles(directoryPath)

        // When the playback-guide config is disabled and the folder has files, only the first file
        // is decoded; for example, 12 files with the config off give a one-frame list, while with
        // it on all 12 are decoded.
        val count = if (PlaybackGuideBarrageConfig.instance.isEnabled ||
            filePaths.size <= 0) { filePaths.size } else { 1  }
        for(i in 0 until count) {
            val bitmap = decodeBitmap(filePaths[i], width, height)
            bitmap?.let { loadedFrames.add(it) }
        }
        // The list is cached by folder path only, so a later call with the same folder but another
        // width or height gets the first size.
        frameCache[directoryPath] = WeakReference(loadedFrames)
        return loadedFrames
    }

    /**
     * Holds folder path to weakly referenced frame lists for loadFrames; clearSkinFrameCache does
     * not touch it, so entries leave only when their lists are collected.
     */
    private val frameCache = HashMap<String?, WeakReference<ArrayList<Bitmap?>?>>()


    /**
     * 根据文件路径解析Bitmap
     */
    private fun decodeBitmap(filePath: String?, width: Int, height: Int): Bitmap? {
        // Any exception while opening or decoding is printed and leaves bitmap null, so a bad file
        // never stops the loop in loadFrames.
        var bitmap: Bitmap? = null

        if (filePath != null) {
            try {
                // With no asset manager the stream is null and nothing is decoded; use closes the
                // stream once decoding ends.
                val inputStream: InputStream? = assetManager?.let { SplitAssetHelper.open(it, filePath) }
                bitmap = inputStream?.use { BitmapFactory.decodeStream(it, null, decodeOptions) }
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
            }
        }

        // Resizing runs even when decoding failed; loadFrames drops any null result.
        return BitmapUtils.resizeBitmap(bitmap, width, height)
    }

    /**
     * 遍历读取childPath的所有文件的路径
     */
    fun listAssetFiles(childPath: String): ArrayList<String> {
        // Names come back relative to the folder, so each one is prefixed with the folder path
        // before decoding.
        val list: Array<String>? = assetManager?.let { SplitAssetHelper.list(it, childPath) }
        val prefixedLists: MutableList<String> = ArrayList()

        list?.indices?.forEach {
            prefixedLists.add(childPath + "/" + list[it])
        }
        // Sorting by length alone orders numbered names without zero padding: "1.png", "2.png",
        // "10.png" rather than "1", "10", "2"; the sort is stable, so names of equal length keep
        // the listing's order.
        if (prefixedLists.size > 1) {
            prefixedLists.sortWith(NameLengthComparator())
        }
        return prefixedLists as ArrayList<String>
    }

    /**
     * Compares only string length, never characters.
     */
    private class NameLengthComparator : Comparator<String> {
        override fun compare(o1: String, o2: String): Int {
            return compareValues(o1.length, o2.length)
        }
    }

    fun createSkinFrames(
        fps: Int,
        width: Int,
        /**
         * 弹幕图片沿Y轴高度
         */
        height: Int
    ): SonicBarrageConfig {
        // Primary frames are decoded at the full size; the secondary set at half the width and 30
        // percent of the height, for example 200 by 100 becomes 100 by 30.
        val skinData: SonicBarrageConfig = SonicBarrageConfig(fps)
        skinData.let {
            it.primaryImages = BitmapFrameSequence(loadFrames(it.buildImagePath(), width, height))
            it.secondaryImages = BitmapFrameSequence(
                loadFrames(
                    it.imagesDirectory,
                    (width * 0.5f).toInt(),
                    (height * 0.3f).toInt()
                )
            )
        }

        return skinData
    }

    /**
     * Empties only the map used by applySkinFrame and loadSkinFrames; folder lists kept by
     * loadFrames stay cached.
     */
    fun clearSkinFrameCache() {
        skinFrameCache.clear()
    }

    /**
     * 应用通用位图资源到皮肤对象
     *
     * @param skin 语音弹幕皮肤
     */
    private fun applyCommonBitmaps(skin: VoiceBarrageSkin) {
        // The self/other background test compares the barrage user's id with the current user id
        // from the service locator, the same test the builders repeat for their own choices.
        skin.apply {
            mPraiseBitmap = praiseBitmap
            mUnPraiseBitmap = unpraiseBitmap
            mAuthorPickBitmap = authorPickBitmap
            // 弹幕背景图（根据是否自己的弹幕选择不同背景）
            mBarrageBackground = if (mVoiceBarrage?.mUser?.id == ServiceLocator.get<UserProfileProvider>(
                    UserProfileProvider::class.java
                ).currentUserId
            ) {
                normalSelfBitmap
            } else {
                normalOtherBitmap
            }
            // 默认头像
            mDefaultAvatarBitmap = defaultAvatarBitmap
        }
    }

    /**
     * 带缓存的图片加载
     *
     * @param resPath 资源路径
     * @param width 目标宽度
     * @param height 目标高度
     * @return 加载的Bitmap，加载失败返回null
     */
    private fun loadBitmapWithCache(resPath: String, width: Int, height: Int): Bitmap? {
        // 尝试从缓存获取
        var bitmap = BitmapCacheManager.getBitmap(resPath)

        // 缓存未命中，加载图片
        if (bitmap == null) {
            // Decoded from a file path rather than from assets, then resized before being stored.
            bitmap = ImageCompressor.decodeFile(resPath)
            bitmap = BitmapUtils.resizeBitmap(bitmap, width, height)

            // 缓存加载结果
            if (bitmap != null) {
                // The cache key is the path alone, so a later request for the same path at another
                // size returns the first size.
                BitmapCacheManager.putBitmap(resPath, bitmap, true)
            }
        }

        return bitmap
    }

    /**
     * 应用弹幕皮肤帧到皮肤对象
     * 此方法处理左滑皮肤特有的皮肤帧加载逻辑
     *
     * @param skin 语音弹幕皮肤
     * @param voiceBarrage 语音弹幕数据
     */
    private fun applySkinFrame(skin: VoiceBarrageSkin, voiceBarrage: VoiceBarrage) {
        // 默认皮肤资源路径
        var toSkinKey = if (DeviceLevelManager.isLowEndDevice()) {
            "anim/feed_barrage_default_other_skin_frame_low"
        } else {
            "anim/feed_barrage_default_other_skin_frame"
        }

        // Both default keys depend on device level, giving four possible folders: self or other,
        // each with a normal and a "_low" variant.
        val defSelf = if (DeviceLevelManager.isLowEndDevice()) {
            "anim/feed_barrage_default_self_skin_frame_low"
        } else {
            "anim/feed_barrage_default_self_skin_frame"
        }
        // 判断是否为自己的弹幕
        if (skin.mVoiceBarrage?.mUser?.id == ServiceLocator.get<UserProfileProvider>(
                UserProfileProvider::class.java
            ).currentUserId
        ) {
            // Own barrages switch to the self folder; all others keep the other folder.
            toSkinKey = defSelf
        }

        // 尝试从缓存加载默认皮肤帧
        var frameBitmaps = skinFrameCache[toSkinKey]?.get()
        // Both a missing entry and an empty list trigger a reload; an empty result is stored
        // again, so a folder with no frames is retried on each call.
        if (frameBitmaps.isNullOrEmpty()) {
            frameBitmaps = loadFrames(
                toSkinKey,
                148.dpToPxRoundedInt(),
                80.dpToPxRoundedInt()
            )
            // The same list may also be held by loadFrames' own cache, since both caches point to
            // one instance.
            skinFrameCache[toSkinKey] = WeakReference(frameBitmaps)
        }

        // A null frame list leaves mBarrageSkinFrame as the skin constructs it.
        frameBitmaps?.let {
            skin.mBarrageSkinFrame = BitmapFrameSequence(it)
        }

        // 检查是否有自定义皮肤
        val danmuInfo = voiceBarrage.barrageInfo
        // With no barrage info or no custom skin the default frame stays and the method ends here.
        val skinImagePath = danmuInfo?.danmuSkin ?: return
        // Key joins the skin id and zip URL with an underscore, for example id 42 gives "42_"
        // followed by the URL, or "42_null" when the URL is null.
        val skinKey = (skinImagePath.id.toString()) + "_" + (skinImagePath.dynamicZip)
        val skinCacheFrame = skinFrameCache[skinKey]?.get()
        // A cached custom skin replaces the default at once, without a download.
        if (!skinCacheFrame.isNullOrEmpty()) {
            skin.mBarrageSkinFrame = BitmapFrameSequence(skinCacheFrame)
        } else {
            val zipUrl = skinImagePath.dynamicZip
            // A missing URL keeps the default frame.
            if (zipUrl.isNullOrEmpty()) return
            // The download completes later, so the skin is returned showing the default frame and
            // is switched to the custom one only when loading finishes.
            FrameAnimDownloader.download(
                zipUrl,
                object : FrameAnimDownloader.DownloadListener {
                    override fun onSucceed(path: String?, downloadUrl: String, frameCount: Int) {
                        // Frame decoding runs inside launchTask, not in the download callback
                        // itself.
                        launchTask {
                            loadSkinFrames(path, frameCount, this@BarrageSkinFactory, skinKey, skin)
                        }
                    }

                    // On failure nothing is changed, so the default frame stays in place.
                    override fun onFailed(downloadUrl: String, e: Exception?) {

                    }
                }
            )
        }

    }

    /**
     * 加载皮肤帧位图
     *
     * @param dynamicZipPath 动态ZIP包路径
     * @param frameCount 帧数
     * @param factory 工厂实例
     * @param skinKey 缓存键
     * @param skin 皮肤对象，用于设置加载的帧
     */
    private fun loadSkinFrames(
        dynamicZipPath: String?,
        frameCount: Int,
        factory: BarrageSkinFactory,
        skinKey: String,
        skin: VoiceBarrageSkin
    ) {
        // A null or empty folder, or a zero or negative frame count, leaves the skin unchanged and
        // caches nothing.
        if (dynamicZipPath.isNullOrEmpty() || frameCount <= 0) return

        val neededFrames = ArrayList<Bitmap?>()

        // Low-end devices decode only "00.png", giving a single static frame.
        if (DeviceLevelManager.isLowEndDevice()) {
            // 低端设备只加载第一帧
            val path = "$dynamicZipPath/00.png"
            factory.loadBitmapWithCache(
                path,
                VoiceBarrageLeftSlideSkin.barrageWidth.toInt(),
                VoiceBarrageLeftSlideSkin.barrageHeight.toInt()
            )?.let {
                neededFrames.add(it)
            }
        } else {
            // 加载所有帧
            for (i in 0 until frameCount) {
                // Indices below 10 are zero-padded, so a count of 12 reads 00.png to 09.png, then
                // 10.png and 11.png; files that fail to load are skipped, so the list can be
                // shorter than frameCount.
                val frameName = if (i < 10) "0$i" else "$i"
                val filePath = "$dynamicZipPath/$frameName.png"
                factory.loadBitmapWithCache(
                    filePath,
                    VoiceBarrageLeftSlideSkin.barrageWidth.toInt(),
                    VoiceBarrageLeftSlideSkin.barrageHeight.toInt()
                )?.let {
                    neededFrames.add(it)
                }
            }
        }

        // 缓存加载的帧
        factory.skinFrameCache[skinKey] = WeakReference(neededFrames)

        // 设置帧到皮肤对象
        skin.apply {
            // Sets the frame on the skin captured when the download started, replacing the default
            // frame assigned earlier.
            mBarrageSkinFrame = BitmapFrameSequence(neededFrames)
        }
    }
}
