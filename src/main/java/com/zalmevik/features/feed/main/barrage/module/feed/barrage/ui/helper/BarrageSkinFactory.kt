/*
 * Builds voice barrage skins and fills them with shared icon bitmaps and frame animations, which
 * are decoded from app assets or from downloaded archives. A lazily created singleton decodes the
 * default icons once. Each create method then prepares an avatar bitmap if none is ready, builds a
 * skin, calls bindCommonBitmaps, and loads its frames through loadFrames. loadFrames lists an
 * asset directory, sorts the names by length, decodes and scales each file, and caches the list
 * under a weak reference keyed by path. Left-slide skins also go through prepareBarrageSkin, which
 * may download a dynamic zip and swap in its frames later from a coroutine. frameCache, skinCache
 * and the lazily made bitmaps are plain fields shared by every caller of the singleton.
 */
package com.zalmevik.features.feed.main.barrage.module.feed.barrage.ui.helper

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable

import androidx.core.content.ContextCompat

import com.zalmevik.features.feed.main.barrage.module.device.DeviceManager
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.VoiceBarrage
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.ui.flow.skin.VoiceBarrageHorizontalSkin
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.ui.flow.skin.VoiceBarrageLeftSlideSkin
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.ui.flow.skin.VoiceBarrageSkin
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.ui.flow.skin.VoiceBarrageStickerVoiceSkin
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.ui.flow.skin.VoiceBarrageStickersSkin
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.ui.flow.skin.VoiceBarrageVerticalSkin
import com.zalmevik.features.feed.main.comment.data.DanmuInfo
import com.zalmevik.framework.common.tools.barrage.extension.launchCoroutine
import com.zalmevik.framework.common.tools.hisense.manager.HisenseManager
import com.zalmevik.framework.common.ui.live.common.view.frameanim.FrameAnimCacheManager
import com.zalmevik.framework.common.ui.live.common.view.frameanim.FrameAnimDownloader
import com.kwai.plugin.dva.split.SplitAssetHelper
import com.kwai.sun.hisense.R

import java.lang.ref.WeakReference

import config.DebugConfig
import app.bridge6.UserProfileProvider
import service.ServiceLocator
import uiutil.DensityUtils
import app.util8.DimenUtils
import merge.MergeConfig
import resolver.SkinResolver
import angle.AngleRange
import frames.BitmapFrames
import scaler.BitmapScaler
import decoder.FrameDecoder
import track.TrackData

/**
 * Singleton with a private constructor, reached only through getInstance, so the decoded icons and
 * both caches exist once per process.
 */
class BarrageSkinFactory private constructor() {
    // ================================================================
    // Caching Layer (Bitmap Frame Cache)
    // ================================================================
    private val frameCache = HashMap<String, WeakReference<ArrayList<Bitmap>?>>()
    /**
     * Used only by prepareBarrageSkin. It is keyed either by a default skin asset path or by
     * "id_dynamicZip" for downloaded skins, and it is the only cache that clearSkinCache empties.
     */
    private val skinCache = HashMap<String, WeakReference<ArrayList<Bitmap>?>>()
    /**
     * One options object is shared by every asset and resource decode here, so a change to it
     * affects all of them.
     */
    private val decodeOptions = BitmapFactory.Options()
    /**
     * May be null when no app context is available. listFramePaths then returns an empty list and
     * decodeFrame decodes nothing.
     */
    private var assetManager = DebugConfig.getAppContext()?.assets
    /**
     * This block must stay above the bitmap properties because Kotlin runs initializers in textual
     * order. Moved lower, the default icons would decode before RGB_565 is set. RGB_565 stores 2
     * bytes per pixel instead of 4 and has no alpha channel.
     */
    init {
        decodeOptions.inPreferredConfig = Bitmap.Config.RGB_565
    }
    // ================================================================
    // 1. Default Bitmaps
    // ================================================================
    private var praiseBitmap = BitmapFactory.decodeResource(
        DebugConfig.getAppContext().resources,
        R.drawable.ic_barrage_praise,
        decodeOptions
    )
    private var unPraiseBitmap = BitmapFactory.decodeResource(
        DebugConfig.getAppContext().resources,
        R.drawable.ic_barrage_unpraise,
        decodeOptions
    )
    private var authorPickBitmap = BitmapFactory.decodeResource(
        DebugConfig.getAppContext().resources,
        R.drawable.ic_barrage_author_pick,
        decodeOptions
    )
    private var normalOtherBitmap = BitmapFactory.decodeResource(
        DebugConfig.getAppContext().resources,
        R.drawable.feed_ic_barrage_normal_other,
        decodeOptions
    )
    private var normalSelfBitmap = BitmapFactory.decodeResource(
        DebugConfig.getAppContext().resources,
        R.drawable.feed_ic_barrage_normal_self,
        decodeOptions
    )
    private var separateTagBitmap = BitmapFactory.decodeResource(
        DebugConfig.getAppContext().resources,
        R.drawable.icon_barrage_separate_tag,
        decodeOptions
    )
    private var focusOnBitmap = BitmapFactory.decodeResource(
        DebugConfig.getAppContext().resources,
        R.drawable.ic_barrage_focus_on,
        decodeOptions
    )
    private var separateNewTagBitmap = BitmapFactory.decodeResource(
        DebugConfig.getAppContext().resources,
        R.drawable.icon_barrage_separate_new_tag,
        decodeOptions
    )
    /**
     * Filled by whichever of the vertical, stickers, left-slide or sticker-voice creators runs
     * first, at that creator's avatar size. Later calls reuse it whatever size they would have
     * asked for.
     */
    private var scaledLauncherBitmap: Bitmap? = null
    /**
     * Set only by createHorizontalSkin, but bindCommonBitmaps passes it to every skin. It
     * therefore stays null for all skins until a horizontal skin has been created.
     */
    private var defaultAvatarBitmap: Bitmap? = null
    /**
     * Bottle frames are loaded only when this holds a non-empty path.
     */
    private var validBottlePath: String? = null

    companion object {
        fun getInstance(): BarrageSkinFactory {
            return instance.value
        }

        /**
         * SYNCHRONIZED mode guarantees a single factory even if the first getInstance calls come
         * from several threads at once.
         */
        private val instance: Lazy<BarrageSkinFactory> =
            lazy(LazyThreadSafetyMode.SYNCHRONIZED) { BarrageSkinFactory() }
    }

    /**
     * 皮肤缓存
     */
    fun clearSkinCache() {
        // frameCache is not touched, so asset frames that are still strongly held stay cached.
        skinCache.clear()
    }

    /**
     * Main frames load at the full size and sub frames at half the width and 30% of the height.
     * For example, 400×200 gives sub frames of 200×60, because toInt truncates 400*0.5 and
     * 200*0.3.
     */
    fun createBarrageBitmapFrames(
        duration: Int,
        width: Int,
        height: Int
    ): TrackData {
        val trackData = TrackData(duration)
        trackData.setMainFrames(BitmapFrames(loadFrames(trackData.getMainPath(), width, height)))
        trackData.setSubFrames(
            BitmapFrames(
                loadFrames(
                    trackData.getSubPath(),
                    (width.toFloat() * 0.5f).toInt(),
                    (height.toFloat() * 0.3f).toInt()
                )
            )
        )
        return trackData
    }

    fun createHorizontalSkin(
        voiceBarrage: VoiceBarrage,
        viewId: Long
    ): VoiceBarrageHorizontalSkin {
        // The avatar is 24dp square. If the launcher icon is not a BitmapDrawable, as with an
        // adaptive icon, it stays null and this lookup repeats on every call.
        if (defaultAvatarBitmap == null) {
            defaultAvatarBitmap = (ContextCompat.getDrawable(
                DebugConfig.getAppContext(),
                R.mipmap.ic_launcher_round
            ) as? BitmapDrawable)?.bitmap?.let {
                Bitmap.createScaledBitmap(it, DensityUtils.dpToPx(24f), DensityUtils.dpToPx(24f), false)
            }
        }
        val skin = VoiceBarrageHorizontalSkin(voiceBarrage, viewId)
        bindCommonBitmaps(skin)
        skin.setMSeparateBitmap(separateTagBitmap)
        // Horizontal skins size the bottle by MergeConfig width and height unscaled, unlike
        // createVerticalSkin, which multiplies both by getScale.
        validBottlePath?.takeIf { it.isNotEmpty() }?.also {
            MergeConfig.also { config ->
                skin.setMValidBottleFrame(
                    BitmapFrames(
                        loadFrames(
                            it,
                            config.getWidth(),
                            config.getHeight()
                        )
                    )
                )
            }
        }
        // The skin background is decoded at 216×88dp from the path the skin itself reports.
        skin.setMSkinBitmapFrame(
            BitmapFrames(
                loadFrames(
                    skin.getPath(),
                    DimenUtils.dpToPx(216f),
                    DimenUtils.dpToPx(88f)
                )
            )
        )
        // The sonic strip is decoded at 84×24dp.
        skin.setMSonicBitmapFrame(
            BitmapFrames(
                loadFrames(
                    skin.getPathSonic(),
                    DimenUtils.dpToPx(84f),
                    DimenUtils.dpToPx(24f)
                )
            )
        )
        return skin
    }

    fun createLeftSlideSkin(
        voiceBarrage: VoiceBarrage,
        viewId: Long
    ): VoiceBarrageLeftSlideSkin {
        // Same lazy launcher scaling as the other creators, sized by VoiceBarrageVerticalSkin
        // avatar dimensions.
        if (scaledLauncherBitmap == null) {
            val drawable = ContextCompat.getDrawable(DebugConfig.getAppContext(), R.mipmap.ic_launcher_round) as? BitmapDrawable
            val bitmap = drawable?.bitmap
            scaledLauncherBitmap = if (drawable != null && bitmap != null) {
                val width = VoiceBarrageVerticalSkin.getAvatarWidth()
                val height = VoiceBarrageVerticalSkin.getAvatarHeight()
                bitmap.let {
                    Bitmap.createScaledBitmap(it, width, height, false)
                }
            } else null
        }
        return VoiceBarrageLeftSlideSkin(voiceBarrage, viewId).apply {
            bindCommonBitmaps(this)
            // Left-slide is the only skin that goes through prepareBarrageSkin, so it is the only
            // one that can pick up a downloaded dynamic skin.
            prepareBarrageSkin(this, voiceBarrage)
            // This runs after bindCommonBitmaps, so it overrides the shared default avatar and
            // leaves this skin with none.
            setMDefaultAvatarBitmap(null)
            setMBarrageFocusOn(focusOnBitmap)
        }
    }

    /**
     * Type codes 1 to 5 map to vertical, horizontal, stickers, left-slide and sticker-voice. Any
     * other value yields null and no skin is built.
     */
    fun createSkin(type: Int, voiceBarrage: VoiceBarrage, viewId: Long): VoiceBarrageSkin?{
        return when (type) {
            1 -> this.createVerticalSkin(voiceBarrage, viewId)
            2 -> this.createHorizontalSkin(voiceBarrage, viewId)
            3 -> this.createStickersSkin(voiceBarrage, viewId)
            4 -> this.createLeftSlideSkin(voiceBarrage, viewId)
            5 -> this.createStickerVoiceSkin(voiceBarrage, viewId)
            else -> null
        }
    }

    fun createStickerVoiceSkin(voiceBarrage: VoiceBarrage, viewId: Long): VoiceBarrageStickerVoiceSkin {
        if (scaledLauncherBitmap == null) {
            val drawable = ContextCompat.getDrawable(DebugConfig.getAppContext(), R.mipmap.ic_launcher_round) as? BitmapDrawable
            val bitmap = drawable?.bitmap
            scaledLauncherBitmap = if (drawable != null && bitmap != null) {
                // Unlike the other creators, the launcher bitmap is scaled to the sticker-voice
                // avatar size here, if this creator runs first.
                val width = VoiceBarrageStickerVoiceSkin.getAvatarWidth()
                val height = VoiceBarrageStickerVoiceSkin.getAvatarHeight()
                bitmap.let {
                    Bitmap.createScaledBitmap(it, width, height, false)
                }
            } else null
        }
        return VoiceBarrageStickerVoiceSkin(voiceBarrage, viewId).apply {
            bindCommonBitmaps(this)
            setMDefaultAvatarBitmap(null)
            setMBarrageFocusOn(focusOnBitmap)
            // The skin counts as the user's own barrage when its user id equals the current user's
            // id. A missing barrage or user compares unequal to a non-null current id.
            setSelfBarrage(
                this.getMVoiceBarrage()?.getMUser()?.id == ServiceLocator
                    .getService(UserProfileProvider::class.java).getCurrentUserId()
            )
            // Low-end devices get the "_low" asset directory instead of the full one.
            val animationPath = if (HisenseManager.isLowEndDevice()) {
                "anim/feed_barrage_sticker_voice_frame_low"
            } else {
                "anim/feed_barrage_sticker_voice_frame"
            }

            // The voice animation is decoded at 38×24dp.
            setMAnimationBitmapFrame(
                BitmapFrames(
                    loadFrames(
                        animationPath,
                        DimenUtils.dpToPx(38),
                        DimenUtils.dpToPx(24),
                    )
                )
            )
        }
    }

    fun createStickersSkin(voiceBarrage: VoiceBarrage, viewId: Long): VoiceBarrageStickersSkin {
        if (scaledLauncherBitmap == null) {
            val drawable = ContextCompat.getDrawable(DebugConfig.getAppContext(), R.mipmap.ic_launcher_round) as? BitmapDrawable
            val bitmap = drawable?.bitmap
            scaledLauncherBitmap = if (drawable != null && bitmap != null) {
                val width = VoiceBarrageVerticalSkin.getAvatarWidth()
                val height = VoiceBarrageVerticalSkin.getAvatarHeight()
                bitmap.let {
                    Bitmap.createScaledBitmap(it, width, height, false)
                }
            } else null
        }
        return VoiceBarrageStickersSkin(voiceBarrage, viewId).apply {
            bindCommonBitmaps(this)
            setMDefaultAvatarBitmap(null)
            setMBarrageFocusOn(focusOnBitmap)
            // On low-end devices no animation frames are attached at all.
            if (!HisenseManager.isLowEndDevice()) {
                // The "mine" animation is used for the user's own barrage and also for a barrage
                // whose pathIndex marks it as a preview.
                val animationPath = if (this.getMVoiceBarrage()?.getMUser()?.id == ServiceLocator
                            .getService(UserProfileProvider::class.java).getCurrentUserId() ||
                    this.getMVoiceBarrage()?.getBarrageInfo()?.pathIndex == DanmuInfo.PREVIEW_PATH_INDEX) {
                    "anim/whale_barrage_bg_animation_mine"
                } else {
                    "anim/whale_barrage_bg_animation_other"
                }

                setMAnimationBitmapFrame(
                    BitmapFrames(
                        loadFrames(
                            animationPath,
                            VoiceBarrageStickersSkin.getAnimationSize(),
                            VoiceBarrageStickersSkin.getAnimationSize(),
                        )
                    )
                )
            }
        }
    }

    fun createVerticalSkin(
        voiceBarrage: VoiceBarrage,
        viewId: Long
    ): VoiceBarrageVerticalSkin {
        if (scaledLauncherBitmap == null) {
            val drawable = ContextCompat.getDrawable(DebugConfig.getAppContext(), R.mipmap.ic_launcher_round) as? BitmapDrawable
            val bitmap = drawable?.bitmap
            scaledLauncherBitmap = if (drawable != null && bitmap != null) {
                val width = VoiceBarrageVerticalSkin.getAvatarWidth()
                val height = VoiceBarrageVerticalSkin.getAvatarHeight()
                bitmap.let {
                    Bitmap.createScaledBitmap(it, width, height, false)
                }
            } else null
        }
        val skin = VoiceBarrageVerticalSkin(voiceBarrage, viewId)
        bindCommonBitmaps(skin)
        skin.setMSeparateBitmap(separateNewTagBitmap)
        // The angle range is fixed at -7 to 7.
        skin.setMAngleFrame(AngleRange(-7f, 7f))
        validBottlePath?.takeIf { it.isNotEmpty() }?.also {
            // Both dimensions are multiplied by the config scale. For example, width 100 and scale
            // 2 decode at 200.
            MergeConfig.also { config ->
                skin.setMValidBottleFrame(
                    BitmapFrames(
                        loadFrames(
                            it,
                            config.getWidth() * config.getScale(),
                            config.getScale() * config.getHeight()
                        )
                    )
                )
            }
        }
        skin.setMSkinBitmapFrame(
            BitmapFrames(
                loadFrames(
                    SkinResolver.getSkinPath(skin.getMVoiceBarrage()?.getBarrageInfo()?.skinId ?: 0),
                    VoiceBarrageVerticalSkin.getSkinWidth().toInt(),
                    VoiceBarrageVerticalSkin.getSkinHeight().toInt(),
                )
            )
        )
        skin.setMAnimationBitmapFrame(
            BitmapFrames(
                loadFrames(
                    if (skin.getMVoiceBarrage()
                            ?.getMUser()?.id == ServiceLocator
                            .getService(UserProfileProvider::class.java).getCurrentUserId()
                    ) "anim/whale_barrage_bg_animation_mine"
                    else "anim/whale_barrage_bg_animation_other",
                    VoiceBarrageVerticalSkin.getSkinWidth().toInt(),
                    VoiceBarrageVerticalSkin.getSkinHeight().toInt(),
                )
            )
        )
        return skin
    }

    /**
     * 从 assets 目录加载帧图片并缓存
     */
    private fun loadFrames(
        framePath: String,
        width: Int,
        height: Int
    ): ArrayList<Bitmap>? {
        // An empty path returns null, and callers wrap that null in BitmapFrames unchanged.
        if (framePath.isEmpty()) return null
        // A hit counts only while the weak referent is alive. A collected entry falls through and
        // is decoded again.
        if (frameCache.containsKey(framePath) && frameCache[framePath]?.get() != null) {
            return frameCache[framePath]?.get() ?: ArrayList()
        }
        val frames = ArrayList<Bitmap>()
        val maxFrames = listFramePaths(framePath)
        // All listed frames are decoded only when DeviceManager is enabled. Otherwise just the
        // first one, the shortest name after sorting, is decoded. For example, 12 files with the
        // manager disabled give 1 frame. An empty listing gives a count of 0.
        val frameCount = if (DeviceManager.getInstanceLazy().isEnabled() || maxFrames.size <= 0) maxFrames.size
        else 1

        for (i in 0 until frameCount) {
            // Frames that fail to decode are skipped, so the list can be shorter than frameCount.
            val frame = decodeFrame(maxFrames[i], width, height)
            if (frame != null) {
                frames.add(frame)
            }
        }
        // Empty lists are cached too, and an empty list is non-null, so later calls return it
        // without retrying the directory.
        frameCache[framePath] = WeakReference(frames)
        return frames
    }

    /**
     * 解码单帧图片
     */
    private fun decodeFrame(threePath: String?, width: Int, height: Int): Bitmap? {
        var bitmap: Bitmap? = null
        if (threePath != null) {
            try {
                // Opening goes through SplitAssetHelper with the shared asset manager, and use
                // closes the stream after decoding.
                val inputStream = assetManager?.let { SplitAssetHelper.open(it, threePath) }
                bitmap = inputStream?.use { BitmapFactory.decodeStream(it, null, decodeOptions) }
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }
        return BitmapScaler.scale(bitmap, width, height)
    }

    /**
     * 列出目录下的帧文件路径，并按文件名长度排序
     */
    private fun listFramePaths(basePath: String): ArrayList<String> {
        // A null asset manager or a null listing leaves paths empty.
        var filenames = assetManager?.let { SplitAssetHelper.list(it, basePath) }
        val paths = ArrayList<String>()
        filenames?.forEach { filename ->
            paths.add("$basePath/$filename")
        }

        // Sorting by length puts "9.png" before "10.png". sortWith is stable, so names of equal
        // length keep the order the listing returned.
        if (paths.size > 1) {
            paths.sortWith(LengthComparator)
        }

        return paths
    }

    /**
     * Compares string lengths only, not characters.
     */
    private object LengthComparator : Comparator<String> {
        override fun compare(o1: String, o2: String): Int {
            return compareValues(o1.length, o2.length)
        }
    }

    /**
     * This sets the icons shared by all skin types. The background is the "self" bitmap only when
     * the barrage user id equals the current user id; every other case, including a missing user,
     * gets the "other" bitmap.
     */
    private fun bindCommonBitmaps(skin: VoiceBarrageSkin) {
        skin.setMPraiseBitmap(praiseBitmap)
        skin.setMUnPraiseBitmap(unPraiseBitmap)
        skin.setMAuthorPickBitmap(authorPickBitmap)
        skin.setMBarrageBackground(
            if (skin.getMVoiceBarrage()?.getMUser()?.id !=
                ServiceLocator.getService(UserProfileProvider::class.java).getCurrentUserId()
            ) {
                normalOtherBitmap
            } else {
                normalSelfBitmap
            }
        )
        skin.setMDefaultAvatarBitmap(defaultAvatarBitmap)
    }

    /**
     * Cached in FrameAnimCacheManager by file path, separate from frameCache, and decoded from a
     * file rather than from assets.
     */
    private fun loadFrameBitmap(framePath: String, width: Int, height: Int): Bitmap? {
        var frame = FrameAnimCacheManager.getBitmap(framePath)
        if (frame == null) {
            val tmpBitmap = FrameDecoder.decodeFile(framePath)
            frame = BitmapScaler.scale(tmpBitmap, width, height)
            frame?.let { FrameAnimCacheManager.putBitmap(framePath, it) }
        }
        return frame
    }

    /**
     * First attaches the bundled default frames, then, if the barrage carries a dynamic skin,
     * either attaches cached downloaded frames or starts a download that replaces them later.
     */
    private fun prepareBarrageSkin(skin: VoiceBarrageSkin, voiceBarrage: VoiceBarrage) {
        var path = if (HisenseManager.isLowEndDevice()) "anim/feed_barrage_default_other_skin_frame_low" else "anim/feed_barrage_default_other_skin_frame"
        val selfPath = if (HisenseManager.isLowEndDevice()) "anim/feed_barrage_default_self_skin_frame_low" else "anim/feed_barrage_default_self_skin_frame"
        if (skin.getMVoiceBarrage()?.getMUser()?.id == ServiceLocator.getService(
                UserProfileProvider::class.java).getCurrentUserId()) {
            path = selfPath
        }
        // isNullOrEmpty covers both a collected reference and a cached empty list. Either case
        // reloads the frames and overwrites the entry.
        var frames = skinCache[path]?.get()
        if (frames.isNullOrEmpty()) {
            // Default skin frames are decoded at 148×80dp, and loadFrames may still answer from
            // frameCache.
            frames = loadFrames(path, DimenUtils.dpToPx(148), DimenUtils.dpToPx(80))
            skinCache.put(path, WeakReference(frames))
        }
        if (frames != null) {
            skin.setMBarrageSkinFrame(BitmapFrames(frames))
        }
        // Without a danmuSkin the skin keeps the default frames just attached.
        var skinDetail = voiceBarrage.getBarrageInfo()?.danmuSkin ?: return
        // The key joins skin id and zip URL, so the same id with a new zip is treated as a
        // different skin.
        val skinUrl = skinDetail.id + "_" + skinDetail.dynamicZip
        frames = skinCache.get(skinUrl)?.get()
        if (frames.isNullOrEmpty()) {
            val dynamicZip = skinDetail.dynamicZip
            // With no zip URL there is nothing to download, and the default frames stay.
            if (dynamicZip.isNullOrEmpty()) {
                return
            }
            // The download is asynchronous and failures are ignored, so the skin keeps its default
            // frames when it fails.
            FrameAnimDownloader.download(dynamicZip, object : FrameAnimDownloader.DownloadListener {
                override fun onFailed(url: String, exception: Exception?) {}
                override fun onSucceed(bitmapFilePath: String?, filePath: String, frameCount: Int) {
                    // Frames are attached from the coroutine once decoding finishes, replacing the
                    // defaults on a skin that may already be displayed.
                    launchCoroutine {
                        if (!bitmapFilePath.isNullOrEmpty() && frameCount > 0) {
                            val frames: ArrayList<Bitmap> = ArrayList()
                            // Low-end devices decode only the first frame, "00.png".
                            if (HisenseManager.isLowEndDevice()) {
                                val frame = loadFrameBitmap(
                                    "$bitmapFilePath/00.png",
                                    VoiceBarrageLeftSlideSkin.getSkinWidth(),
                                    VoiceBarrageLeftSlideSkin.getSkinHeight(),
                                )
                                frame?.let { frames.add(it) }
                            } else {
                                for (i in 0 until frameCount) {
                                    // Indexes are zero-padded to two digits, so 3 becomes "03" and
                                    // 12 stays "12".
                                    val framePostfix = if (i < 10) "0$i" else i.toString()
                                    loadFrameBitmap(
                                        "$bitmapFilePath/$framePostfix.png",
                                        VoiceBarrageLeftSlideSkin.getSkinWidth(),
                                        VoiceBarrageLeftSlideSkin.getSkinHeight(),
                                    )?.let { bitmap ->
                                        frames.add(bitmap)
                                    }
                                }
                            }
                            // Cached so the next skin with the same id and zip reuses these frames
                            // without downloading again.
                            skinCache.put(skinUrl, WeakReference(frames))
                            skin.setMBarrageSkinFrame(BitmapFrames(frames))
                        }
                    }
                }
            })
        } else {
            // A cache hit attaches the downloaded frames right away, replacing the defaults set
            // above.
            skin.setMBarrageSkinFrame(BitmapFrames(frames))
        }
    }
}
