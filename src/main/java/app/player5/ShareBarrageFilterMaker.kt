/*
 * Caches barrage overlay assets in a temp directory and turns a list of share barrages into a
 * ClipBarrageFilter for video export. When a feed is bound, it copies two 25-frame PNG animation
 * sets (the user's own and others'), writes the praise and dispraise icons and copies a font.
 * createFilter then points each overlay component at those cached paths. Both paths use the shared
 * path fields, so onFeedBind must run before createFilter. The video size and barrage list must
 * also be set through the setters first. Pixel sizes come from a 1080-wide reference layout,
 * scaled to the real video width.
 */
package app.player5

import android.graphics.BitmapFactory
import app.progress.FileUtil2
import app.storage.TempDirectory
import app.util6.AppContextHolder
import app.util6.CollectionUtils2
import com.zalmevik.components.feed.common.model.FeedInfo
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.ShareVoiceBarrage
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.VoiceBarrage
import com.zalmevik.features.feed.main.comment.data.DanmuInfo
import com.kwai.logger.KwaiLog
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R
import com.kwai.video.clipkit.ClipBarrageFilter
import com.kwai.video.clipkit.ClipBarrrageParam
import java.io.File
import image.ImageCompressor

class ShareBarrageFilterMaker : FeedFilterProvider {

    /**
     * Sets the layout scale as videoWidth / 1080; if it stays 0, every computed size and offset in
     * createFilter is 0.
     */
    private var videoWidth = 0
    private var videoHeight = 0
    private var mineDir: String? = null
    private var otherDir: String? = null
    private var fontPath: String? = null
    private var praiseIconPath: String? = null
    private var dispraiseIconPath: String? = null
    /**
     * A null or empty list makes createFilter return null with no filter.
     */
    private var barrages: List<ShareVoiceBarrage>? = null
    /**
     * Frame files are named prefix + index + ".png". createFilter hard-codes the pattern
     * "/img_%d.png", so both sets rely on this prefix being "img_".
     */
    private val mineFramePrefix = "img_"
    private val otherFramePrefix = "img_"

    /**
     * Each asset is written only if its file is missing, so later binds reuse the cached copies.
     * The info argument is not read.
     */
    override fun onFeedBind(info: FeedInfo?) {
        // A true result means the patch proxy handled the call, and the body is skipped.
        if (PatchProxy.applyVoidOneRefs(info, this, ShareBarrageFilterMaker::class.java, "2")) {
            return
        }
        mineDir = TempDirectory.instance.getDirectoryPath() + "/sBarrageMine"
        val mineDirFile = File(mineDir)
        if (!mineDirFile.exists()) {
            // File.mkdir creates only the last path segment, so the temp directory itself must
            // already exist.
            mineDirFile.mkdir()
        }
        // The inclusive range 0..24 writes 25 frames, which matches animImageNum = 25 in
        // createFilter.
        for (i in 0..24) {
            val imageFile = File(mineDir + "/" + mineFramePrefix + i + ".png")
            if (!imageFile.exists()) {
                FileUtil2.writeBytesAtOffset(
                    imageFile, FileUtil2.readAssetBytes(
                        AppContextHolder.getContext(), "anim/whale_barrage_bg_animation_mine/"
                                + mineFramePrefix + i + ".png"
                    ), 0
                )
            }
        }
        otherDir = TempDirectory.instance.getDirectoryPath() + "/sBarrageOther"
        val otherDirFile = File(otherDir)
        if (!otherDirFile.exists()) {
            otherDirFile.mkdir()
        }
        for (i in 0..24) {
            val imageFile = File(otherDir + "/" + otherFramePrefix + i + ".png")
            if (!imageFile.exists()) {
                FileUtil2.writeBytesAtOffset(
                    imageFile, FileUtil2.readAssetBytes(
                        AppContextHolder.getContext(), "anim/whale_barrage_bg_animation_other/"
                                + otherFramePrefix + i + ".png"
                    ), 0
                )
            }

        }

        //点赞图标
        praiseIconPath = TempDirectory.instance.getDirectoryPath() + "/icon_barrage_praise.png"
        val praiseIconFile = File(praiseIconPath)
        if (!praiseIconFile.exists()) {
            // The drawable is decoded to a bitmap and written to praiseIconPath by ImageCompressor
            // with the argument 100. createFilter picks this icon when mIsFav is true.
            ImageCompressor.compressToFile(
                BitmapFactory.decodeResource(AppContextHolder.getContext().resources, R.drawable.ic_barrage_praise), praiseIconPath, 100
            )
        }
        dispraiseIconPath = TempDirectory.instance.getDirectoryPath() + "/icon_barrage_dispraise.png"
        val dispraiseIconFile = File(dispraiseIconPath)
        if (!dispraiseIconFile.exists()) {
            ImageCompressor.compressToFile(
                BitmapFactory.decodeResource(AppContextHolder.getContext().resources, R.drawable.ic_barrage_unpraise), dispraiseIconPath, 100
            )
        }

        //弹幕字体
        fontPath = TempDirectory.instance.getDirectoryPath() + "/barrage_font.ttf"
        val fontFile = File(fontPath)
        if (!fontFile.exists()) {
            // The copied font becomes the resPath of the like-count text component.
            FileUtil2.writeBytesAtOffset(fontFile, FileUtil2.readAssetBytes(AppContextHolder.getContext(), "fonts/Oswald-Regular.ttf"), 0)
        }
    }

    /**
     * Builds one Item for each usable barrage, each with five components placed relative to the
     * item's anchor point. It returns null when there are no barrages.
     */
    override fun createFilter(info: FeedInfo?): ClipBarrageFilter? {
        val result = PatchProxy.applyOneRefs(info, this, ShareBarrageFilterMaker::class.java, "1")
        if (result != PatchProxyResult::class.java) {
            return result as ClipBarrageFilter?
        }
        // A local copy of the mutable field lets Kotlin smart-cast it to non-null after the check.
        val barrages = barrages
        if (barrages == null || barrages.isEmpty()) return null
        KwaiLog.c("VideoShareMaker", "视频宽高=$videoWidth * $videoHeight")
        val clipBarrrageParam = ClipBarrrageParam()
        clipBarrrageParam.expectVideoHeight = videoHeight
        clipBarrrageParam.expectVideoWidth = videoWidth
        // Converts the video duration from milliseconds to seconds; for example, 15000 becomes
        // 15.0. A missing info or videoInfo gives 0.
        clipBarrrageParam.projectDuration =
            (if (info == null || info.videoInfo == null) 0.0f else info.videoInfo!!.duration.toFloat()) / 1000
        clipBarrrageParam.projectFrameRate = 30.0f
        clipBarrrageParam.type = ClipBarrrageParam.BarrageType.Fade
        val items = ArrayList<ClipBarrrageParam.Item>()
        // Example: a 720-wide video gives scale 0.667 and realScale 2.0, so imageWidth becomes 96
        // * 2 = 192.
        val scale = (videoWidth.toFloat()) / 1080
        val realScale = 3 * scale
        val isListEmpty = CollectionUtils2.isListEmpty(info?.mSequencedVoiceVO?.voiceList)
        // Walks the list backwards, so the items come out in reverse of the input order.
        for (i in barrages.size - 1 downTo 0) {
            val shareVoiceBarrage: ShareVoiceBarrage = barrages[i]
            // SING_CHAINS barrages are skipped, and so are barrages with a null barrageInfo
            // (through the continue below).
            if (shareVoiceBarrage.fromType === VoiceBarrage.FromType.SING_CHAINS) {
                continue
            }
            val danmuInfo: DanmuInfo = shareVoiceBarrage.barrageInfo ?: continue
            val item = ClipBarrrageParam.Item()
            // Converts milliseconds to seconds. Example: startTime 2000 and an audio duration of
            // 3500 give a display window from 2.0 s to 5.5 s.
            item.startTime = (danmuInfo.startTime / 1000.0f)
            val startTime = item.startTime
            item.flyInDuration = 0.28f
            item.flyOutDuration = 0.28f
            val imageWidth = (96 * realScale).toInt()
            item.flyWidth = imageWidth
            item.scale = 100.0f
            item.scaleOffset = 20.0f
            item.flyWidthOffset = imageWidth
            //end time
            val duration = (danmuInfo.audioInfo.duration / 1000.0f)
            item.endTime = startTime + duration
            //x
            val x = if (isValidPathIndex(danmuInfo.pathIndex)) (0.15f + (danmuInfo.pathIndex - 1) * 0.22499999999999998).toFloat() else 0.15f
            item.x = x
            //y
            item.y = if (!isListEmpty || info == null || 1 != info.layout) {
                (if (isValidPathIndex(danmuInfo.pathIndex)) 0.836f else 0.661f).let {
                    // The low 0.29/0.46 branch applies only when info is non-null, its voice list
                    // is empty and layout is 1. Otherwise the base is 0.836 for a valid path or
                    // 0.661 for an invalid one, plus 0.118 unless danmuStyle is 1. For example, a
                    // valid path with style 0 gives 0.954.
                    if (info != null && 1 == info.danmuStyle) {
                        it
                    } else {
                        it + 0.118f
                    }
                }
            } else {
                if (isValidPathIndex(danmuInfo.pathIndex)) 0.29f else 0.46f
            }
            // Components are added in this order: background, avatar, praise icon, count text and
            // frame animation.
            val components = ArrayList<ClipBarrrageParam.Component>()
            //图片背景
            // components are positioned relative to the barrage anchor, shifted left and up
            val imagePendWidth = -(48 * realScale).toInt()
            // With realScale 2 the box origin is (-96, -192), so the square of side 192 sits half
            // to the left of the anchor and fully above it.
            val imagePendHeight = -imageWidth
            val barrageBgComp = ClipBarrrageParam.Component()
            barrageBgComp.type = ClipBarrrageParam.ComponentType.Image
            barrageBgComp.resPath = shareVoiceBarrage.pendantPath
            barrageBgComp.x = imagePendWidth
            barrageBgComp.y = imagePendHeight
            barrageBgComp.width = imageWidth
            barrageBgComp.height = imageWidth
            barrageBgComp.opacityOffset = 1f
            components.add(barrageBgComp)
            //头像
            val barrageAvatarComp = ClipBarrrageParam.Component()
            barrageAvatarComp.type = ClipBarrrageParam.ComponentType.Image
            barrageAvatarComp.resPath = shareVoiceBarrage.avatarPath
            // The avatar is inset 20 reference units and is 56 units square. At realScale 2 its
            // origin is (40 - 96, 40 - 192) = (-56, -152) and its size is 112.
            barrageAvatarComp.x = (20 * realScale).toInt() + imagePendWidth
            barrageAvatarComp.y = (20 * realScale).toInt() + imagePendHeight
            barrageAvatarComp.height = (56 * realScale).toInt()
            barrageAvatarComp.width = barrageAvatarComp.height
            barrageAvatarComp.opacityOffset = 1f
            components.add(barrageAvatarComp)
            //点赞图标
            val barragePraiseComp = ClipBarrrageParam.Component()
            barragePraiseComp.type = ClipBarrrageParam.ComponentType.Image
            // A null mIsFav counts as not liked and selects the dispraise icon.
            barragePraiseComp.resPath = if (shareVoiceBarrage.mIsFav == true) praiseIconPath else dispraiseIconPath
            barragePraiseComp.x = (62 * realScale).toInt() + imagePendWidth
            barragePraiseComp.y = (10 * realScale).toInt() + imagePendHeight
            barragePraiseComp.height = (16 * realScale).toInt()
            barragePraiseComp.width = barragePraiseComp.height
            barragePraiseComp.opacityOffset = 1f
            components.add(barragePraiseComp)
            //点赞文案
            val textComp = ClipBarrrageParam.Component()
            textComp.type = ClipBarrrageParam.ComponentType.Text
            textComp.resPath = fontPath
            textComp.text = shareVoiceBarrage.mFavCount.toString()
            textComp.textColor = "#E6E6ED"
            textComp.opacityOffset = 1f
            // The text box starts 76 units in, just right of the praise icon, which starts at 62
            // units and is 16 units wide.
            textComp.x = (76 * realScale).toInt() + imagePendWidth
            textComp.y = (11 * realScale).toInt() + imagePendHeight
            textComp.width = (16 * realScale).toInt()
            textComp.height = (12 * realScale).toInt()
            components.add(textComp)
            //动画
            val component = ClipBarrrageParam.Component()
            component.type = ClipBarrrageParam.ComponentType.AnimationImage
            // %d is a placeholder for the frame index in 0..24. The user's own barrages use the
            // mine frame set.
            component.resPath = (if (shareVoiceBarrage.isUserSelf()) mineDir else otherDir) + "/img_%d.png"
            component.x = imagePendWidth
            component.y = imagePendHeight
            component.width = imageWidth
            component.height = imageWidth
            component.animDuration = 60
            component.animImageNum = 25
            component.opacityOffset = 1f
            components.add(component)
            item.components = components
            items.add(item)
        }
        clipBarrrageParam.barrages = items
        return ClipBarrageFilter(clipBarrrageParam)
    }

    /**
     * Path index 0 and PREVIEW_PATH_INDEX are treated as having no path, which sends x and y to
     * their fallback positions.
     */
    private fun isValidPathIndex(pathIndex: Int): Boolean {
        return pathIndex != DanmuInfo.PREVIEW_PATH_INDEX && pathIndex != 0
    }

    fun setVideoWidth(videoWidth: Int) {
        this.videoWidth = videoWidth
    }

    fun setVideoHeight(videoHeight: Int) {
        this.videoHeight = videoHeight
    }

    /**
     * Must be called before createFilter. Passing null or an empty list disables the filter.
     */
    fun setBarrages(barrages: List<ShareVoiceBarrage>?) {
        this.barrages = barrages
    }
}
