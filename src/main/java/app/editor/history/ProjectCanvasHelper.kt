/*
 * Reads and edits an editor project's canvas size, track transforms, padding background, color
 * filter and audio parameters, and saves the project through VideoEditService after most edits.
 * The size readers measure the project with its output size cleared to 0x0 and then restore the
 * saved values. The canvas operations work from that measured size, or from the shared
 * baseWidth/baseHeight when it comes out zero. They then write a new output size and first-track
 * transform. The background and filter readers return values from the first track that holds them,
 * so they pair with the writers that set every track alike. Audio methods forward converted values
 * to AudioEffectHelper and save.
 */
package app.editor.history

import app.audio.effect.AudioEffectHelper
import app.audio.effect.EffectDisplayItem
import app.edit.sound.EqualizerNode
import app.util8.AppContextHolder
import android.text.TextUtils
import android.util.Pair
import androidx.annotation.ColorInt
import com.zalmevik.features.feed.main.feed.model.FrameTemplate
import com.kwai.editor.video_edit.service.VideoEditService
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.ui.new_editor.model.RatioModel
import com.kwai.sun.hisense.ui.new_editor.model.ResColorModel
import com.kwai.sun.hisense.ui.new_editor.music_effect.SoundEffectConfig
import com.kwai.sun.hisense.ui.new_editor.music_effect.SoundMixConfig
import com.kwai.sun.hisense.ui.record.filter.KSLookupFilterConfig
import com.kwai.sun.hisense.ui.record.filter.KSLookupFilterHelper
import com.kwai.sun.hisense.ui.record.filter.KSLookupFilterItem
import com.kwai.video.editorsdk2.EditorSdk2Utils
import com.kwai.video.editorsdk2.model.nano.EditorSdk2
import java.io.File
import kotlin.math.max

/** 编辑工程的画布尺寸、背景、色彩滤镜及音频参数的读写工具。 */
object ProjectCanvasHelper {

    /**
     * Fallback canvas size shared by every caller of this object: the canvas methods use it when
     * the measured size is zero, and applyAspectRatio fills it once from the output size so that
     * later ratio changes start from the same base.
     */
    private var baseWidth: Float = 0f
    private var baseHeight: Float = 0f

    // ── 画布尺寸 ────────────────────────────────────────────────

    fun getProjectWidth(project: EditorSdk2.VideoEditorProject?) =
        project?.let { EditorSdk2Utils.getComputedWidth(it) } ?: 1

    fun getProjectHeight(project: EditorSdk2.VideoEditorProject?) =
        project?.let { EditorSdk2Utils.getComputedHeight(it) } ?: 1

    /**
     * Clears the output size, reads the computed width, then writes the saved width and height
     * back so the project is left as found. The computed height is also read but not used. A null
     * project gives 0.
     */
    fun getFitWidth(project: EditorSdk2.VideoEditorProject?): Float {
        if (project != null) {
            val savedW = project.projectOutputWidth()
            val savedH = project.projectOutputHeight()
            project.setProjectOutputHeight(0)
            project.setProjectOutputWidth(0)
            val computedWidth = EditorSdk2Utils.getComputedWidth(project)
            EditorSdk2Utils.getComputedHeight(project)
            project.setProjectOutputHeight(savedH)
            project.setProjectOutputWidth(savedW)
            return computedWidth.toFloat()
        }
        return 0f
    }

    /**
     * Same measuring and restoring steps as getFitWidth, returning the computed height, or 0 for a
     * null project.
     */
    fun getFitHeight(project: EditorSdk2.VideoEditorProject?): Float {
        if (project != null) {
            val savedW = project.projectOutputWidth()
            val savedH = project.projectOutputHeight()
            project.setProjectOutputHeight(0)
            project.setProjectOutputWidth(0)
            EditorSdk2Utils.getComputedWidth(project)
            val computedHeight = EditorSdk2Utils.getComputedHeight(project)
            project.setProjectOutputHeight(savedH)
            project.setProjectOutputWidth(savedW)
            return computedHeight.toFloat()
        }
        return 0f
    }

    /**
     * Width divided by height with the output size cleared, for example 1080x1920 gives 0.5625.
     * Returns 0 for a null project or when either side computes to 0, so callers never divide by
     * zero here.
     */
    fun getAspectRatio(project: EditorSdk2.VideoEditorProject?): Float {
        var cur = 0f
        if (project != null) {
            val oldWidth = project.projectOutputWidth()
            val oldHeight = project.projectOutputHeight()
            project.setProjectOutputHeight(0)
            project.setProjectOutputWidth(0)
            val w = EditorSdk2Utils.getComputedWidth(project)
            val h = EditorSdk2Utils.getComputedHeight(project)
            project.setProjectOutputHeight(oldHeight)
            project.setProjectOutputWidth(oldWidth)
            if (w != 0 && h != 0) {
                cur = w.toFloat() / h.toFloat()
            }
        }
        return cur
    }

    /**
     * Returns the first track's scale pair, or the identity transform's scale when that track has
     * no transform. Returns (0.0, 0.0) when the project or its track list is null or empty.
     */
    fun getFirstTrackScale(project: EditorSdk2.VideoEditorProject?): Pair<Double, Double> {
        if (project != null) {
            val trackAssets = project.trackAssets()
            if (trackAssets != null) {
                val iterator = trackAssets.iterator()
                if (iterator.hasNext()) {
                    var transform = iterator.next().assetTransform()
                    if (transform == null) {
                        transform = EditorSdk2Utils.createIdentityTransform()
                    }
                    return Pair(transform.scaleX(), transform.scaleY())
                }
            }
        }
        return Pair(0.0, 0.0)
    }

    fun getBaseWidth() = baseWidth

    fun getBaseHeight() = baseHeight

    /**
     * After clearing, the next applyAspectRatio captures the base again from the current output
     * size.
     */
    fun resetBaseSize() {
        baseWidth = 0f
        baseHeight = 0f
    }

    fun setBaseSize(width: Float, height: Float) {
        baseWidth = width
        baseHeight = height
    }

    /**
     * True only when the first track has a transform whose X or Y scale differs from 100.0, the
     * value resetTrackTransforms and fitCanvasToFourThreeAndCenter write. A missing project,
     * missing tracks or a missing transform all give false.
     */
    fun hasNonDefaultScale(editService: VideoEditService): Boolean {
        val project = editService.project
        return project != null && project.trackAssetsSize() > 0 &&
                project.trackAssets(0).assetTransform() != null &&
                (project.trackAssets(0).assetTransform().scaleX() != 100.0
                        || project.trackAssets(0).assetTransform().scaleY() != 100.0)
    }

    // ── 画布操作 ────────────────────────────────────────────────

    fun fitTrackToFourThree(editService: VideoEditService) {
        // Resizes the output to a width/height of 0.75 inside the measured canvas and sets the
        // first track's scale to 100/scale. Example: 1080x1920 gives ratio 0.5625 <= 0.75, so the
        // output is 1080x1440 and scale is 1920/1440 ≈ 1.333, making the track scale 75. For
        // 1920x1080, the output is 810x1080 and scale is 1920/810 ≈ 2.37, making the track scale
        // about 42.2.
        val project: EditorSdk2.VideoEditorProject = editService.project
        var parentCanvasWidth = getFitWidth(project)
        var parentCanvasHeight = getFitHeight(project)
        // Measured zero in either side falls back to the stored base size. If that is still zero,
        // nothing is changed or saved.
        if (parentCanvasWidth == 0f || parentCanvasHeight == 0f) {
            parentCanvasWidth = baseWidth
            parentCanvasHeight = baseHeight
        }
        if (parentCanvasWidth == 0f || parentCanvasHeight == 0f) return

        var scale: Float
        if (parentCanvasWidth / parentCanvasHeight <= 0.75f) {
            project.setProjectOutputWidth(parentCanvasWidth.toInt())
            project.setProjectOutputHeight((parentCanvasWidth / 0.75f).toInt())
            scale = parentCanvasHeight / (parentCanvasWidth / 0.75f)
        } else {
            project.setProjectOutputWidth((parentCanvasHeight * 0.75f).toInt())
            project.setProjectOutputHeight(parentCanvasHeight.toInt())
            scale = parentCanvasWidth / (parentCanvasHeight * 0.75f)
        }
        if (project.trackAssetsSize() > 0) {
            val imageAsset = project.trackAssets(0)
            var transform = imageAsset.assetTransform()
            if (transform == null) {
                transform = EditorSdk2Utils.createIdentityTransform()
            }
            // The scale is written as an absolute value, not multiplied into the old scale, so
            // calling this twice gives the same result.
            transform.setScaleX(100.0 / scale)
            transform.setScaleY(100.0 / scale)
            imageAsset.setAssetTransform(transform)
            project.trackAssets(0).setPositioningMethod(2)
        }
        // Save failures here and in the other canvas methods are only printed, and the edited
        // project stays in memory.
        try {
            editService.saveProject()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sets the same 0.75 output size as fitTrackToFourThree. It then gives the first track a fresh
     * identity transform at scale 100 and position 50/50, so the track's previous transform values
     * are not kept.
     */
    fun fitCanvasToFourThreeAndCenter(editService: VideoEditService) {
        val project: EditorSdk2.VideoEditorProject = editService.project
        var parentCanvasWidth = getFitWidth(project)
        var parentCanvasHeight = getFitHeight(project)
        if (parentCanvasWidth == 0f || parentCanvasHeight == 0f) {
            parentCanvasWidth = baseWidth
            parentCanvasHeight = baseHeight
        }
        if (parentCanvasWidth == 0f || parentCanvasHeight == 0f) return

        if (parentCanvasWidth / parentCanvasHeight <= 0.75f) {
            project.setProjectOutputWidth(parentCanvasWidth.toInt())
            project.setProjectOutputHeight((parentCanvasWidth / 0.75f).toInt())
        } else {
            project.setProjectOutputWidth((parentCanvasHeight * 0.75f).toInt())
            project.setProjectOutputHeight(parentCanvasHeight.toInt())
        }
        if (project.trackAssetsSize() > 0) {
            val imageAsset = project.trackAssets(0)
            val transform = EditorSdk2Utils.createIdentityTransform()
            transform.setScaleX(100.0)
            transform.setScaleY(100.0)
            transform.setPositionX(50.0)
            transform.setPositionY(50.0)
            imageAsset.setAssetTransform(transform)
            project.trackAssets(0).setPositioningMethod(2)
        }
        try {
            editService.saveProject()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Captures the base size from the current output size only when it is unset. Every ratio is
     * then applied to that base rather than to the previous result, so repeated changes don't
     * compound.
     */
    fun applyAspectRatio(editService: VideoEditService, data: RatioModel) {
        val project = editService.project
        if (baseHeight == 0f || baseWidth == 0f) {
            baseWidth = project.projectOutputWidth().toFloat()
            baseHeight = project.projectOutputHeight().toFloat()
        }
        if (baseHeight != 0f && baseWidth != 0f) {
            if (data.ratio > 0f) {
                var width: Float
                var height: Float
                // A ratio of exactly 1 makes a square of the larger base side, for example
                // 1080x1920 becomes 1920x1920.
                if (data.ratio == 1f) {
                    width = max(baseHeight, baseWidth)
                    height = width
                } else if (baseWidth / baseHeight < data.ratio) {
                    height = baseHeight
                    width = data.ratio * baseHeight
                } else {
                    width = baseWidth
                    height = baseWidth / data.ratio
                }
                project.setProjectOutputWidth(width.toInt())
                project.setProjectOutputHeight(height.toInt())
            } else {
                // A ratio of zero or less restores the base size itself.
                project.setProjectOutputWidth(baseWidth.toInt())
                project.setProjectOutputHeight(baseHeight.toInt())
            }
            // Each call resets the project padding to opaque black and turns blur padding off,
            // whichever ratio was chosen.
            project.setPaddingColor(EditorSdk2Utils.createRGBAColor(0f, 0f, 0f, 1f))
            project.setBlurPaddingArea(false)
            try {
                editService.saveProject()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Same output sizing as fitTrackToFourThree, but scale stays 1 in the tall branch, so a
     * 1080x1920 canvas leaves the track at scale 100. A 1920x1080 canvas still gives about 42.2.
     */
    fun centerTrackFill(editService: VideoEditService) {
        val project: EditorSdk2.VideoEditorProject = editService.project
        var parentCanvasWidth = getFitWidth(project)
        var parentCanvasHeight = getFitHeight(project)
        if (parentCanvasWidth == 0f || parentCanvasHeight == 0f) {
            parentCanvasWidth = baseWidth
            parentCanvasHeight = baseHeight
        }
        if (parentCanvasWidth == 0f || parentCanvasHeight == 0f) return

        var scale = 1f
        if (parentCanvasWidth / parentCanvasHeight <= 0.75f) {
            project.setProjectOutputWidth(parentCanvasWidth.toInt())
            project.setProjectOutputHeight((parentCanvasWidth / 0.75f).toInt())
        } else {
            project.setProjectOutputWidth((parentCanvasHeight * 0.75f).toInt())
            project.setProjectOutputHeight(parentCanvasHeight.toInt())
            scale = parentCanvasWidth / (parentCanvasHeight * 0.75f)
        }
        // Only a first track whose positioning method is still 0 is rescaled. The methods here
        // switch it to 2, so a second call leaves the track's scale alone.
        if (project.trackAssetsSize() > 0 && project.trackAssets(0).positioningMethod() == 0) {
            val trackAsset = project.trackAssets(0)
            var transform = trackAsset.assetTransform()
            if (transform == null) {
                transform = EditorSdk2Utils.createIdentityTransform()
            }
            transform.setScaleX(100.0 / scale)
            transform.setScaleY(100.0 / scale)
            trackAsset.setAssetTransform(transform)
            project.trackAssets(0).setPositioningMethod(2)
        }
        try {
            editService.saveProject()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sets positionX to 50.0 on every track, creating an identity transform for tracks that have
     * none, and saves once. A missing project or track list returns without saving.
     */
    fun centerTracksHorizontally(editService: VideoEditService) {
        val project = editService.project
        if (project == null) return
        val iterator = project.trackAssets()
        if (iterator == null) return
        iterator.forEach { trackAsset ->
            var transform = trackAsset.assetTransform()
            if (transform == null) {
                transform = EditorSdk2Utils.createIdentityTransform()
            }
            transform.setPositionX(50.0)
            trackAsset.setAssetTransform(transform)
        }
        try {
            editService.saveProject()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Vertical counterpart of centerTracksHorizontally, writing positionY 50.0 on every track.
     */
    fun centerTracksVertically(editService: VideoEditService) {
        val project = editService.project
        if (project == null) return
        val iterator = project.trackAssets()
        if (iterator == null) return
        iterator.forEach { trackAsset ->
            var transform = trackAsset.assetTransform()
            if (transform == null) {
                transform = EditorSdk2Utils.createIdentityTransform()
            }
            transform.setPositionY(50.0)
            trackAsset.setAssetTransform(transform)
        }
        try {
            editService.saveProject()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Puts every track back to scale 100/100 and position 50/50. Other transform fields of an
     * existing transform are kept.
     */
    fun resetTrackTransforms(editService: VideoEditService) {
        val project = editService.project
        if (project == null) return
        val iterator = project.trackAssets()
        if (iterator == null) return
        iterator.forEach { trackAsset ->
            var transform = trackAsset.assetTransform()
            if (transform == null) {
                transform = EditorSdk2Utils.createIdentityTransform()
            }
            transform.setScaleX(100.0)
            transform.setScaleY(100.0)
            transform.setPositionX(50.0)
            transform.setPositionY(50.0)
            trackAsset.setAssetTransform(transform)
        }
        try {
            editService.saveProject()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Scales each track relative to its current scale: new = old × (1 + value). For example, value
     * 0.1 turns 100 into 110 and value -0.1 turns 100 into 90. The project is saved after each
     * track, and not at all when there are no tracks.
     */
    fun scaleTracks(editService: VideoEditService, value: Float) {
        val project = editService.project
        if (project != null) {
            val iterator = project.trackAssets()
            if (iterator != null) {
                iterator.forEach { trackAsset ->
                    var transform = trackAsset.assetTransform()
                    if (transform == null) {
                        transform = EditorSdk2Utils.createIdentityTransform()
                    }
                    transform.setScaleX(transform.scaleX() + value * transform.scaleX())
                    transform.setScaleY(transform.scaleY() + value * transform.scaleY())
                    trackAsset.setAssetTransform(transform)
                    try {
                        editService.saveProject()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Moves every track's position by the deltas and returns the position of the last track
     * visited. When the track list is null or empty, it returns (0.0, 0.0) but still saves.
     */
    fun offsetTrackPositions(editService: VideoEditService, deltaX: Float, deltaY: Float): Pair<Double, Double> {
        val iterator = editService.project.trackAssets()
        var pair: Pair<Double, Double> = Pair(0.0, 0.0)
        if (iterator != null) {
            iterator.forEach { trackAsset ->
                var transform = trackAsset.assetTransform()
                if (transform == null) {
                    transform = EditorSdk2Utils.createIdentityTransform()
                }
                transform.setPositionX(transform.positionX() + deltaX)
                transform.setPositionY(transform.positionY() + deltaY)
                trackAsset.setAssetTransform(transform)
                pair = Pair(transform.positionX(), transform.positionY())
            }
        }
        try {
            editService.saveProject()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return pair
    }

    /**
     * Exact double comparison with 50.0, the value the centering methods write. A track without a
     * transform is judged by a fresh identity transform. No project or no tracks gives false.
     */
    fun isFirstTrackCenteredX(editService: VideoEditService): Boolean {
        val project = editService.project
        if (project != null) {
            val trackAssets = project.trackAssets()
            if (trackAssets != null) {
                val iterator = trackAssets.iterator()
                if (iterator.hasNext()) {
                    return (iterator.next().assetTransform()
                        ?: EditorSdk2Utils.createIdentityTransform()).positionX() == 50.0
                }
            }
        }
        return false
    }

    /**
     * Same as isFirstTrackCenteredX but for positionY.
     */
    fun isFirstTrackCenteredY(editService: VideoEditService): Boolean {
        val project = editService.project
        if (project != null) {
            val trackAssets = project.trackAssets()
            if (trackAssets != null) {
                val iterator = trackAssets.iterator()
                if (iterator.hasNext()) {
                    return (iterator.next().assetTransform()
                        ?: EditorSdk2Utils.createIdentityTransform()).positionY() == 50.0
                }
            }
        }
        return false
    }

    /**
     * The returns inside forEach leave isWithinBounds itself, because forEach is inline. So the
     * first track that decides gives the result, and tracks that don't decide are skipped. If both
     * sides of the canvas are below their arguments, it returns true at once. Otherwise it returns
     * true when the track's scale/100 exceeds both canvas-to-argument quotients. Example: canvas
     * 1080x1920 with arguments 1080 and 1920 gives quotients 1 and 1, so scale 120 returns true
     * and scale 100 moves on.
     */
    fun isWithinBounds(editService: VideoEditService, widthRatio: Float, heightRatio: Float): Boolean {
        val project = editService.project
        val iterator = project.trackAssets()
        if (iterator != null) {
            iterator.forEach { trackAsset ->
                var parentCanvasWidth = getFitWidth(project)
                var parentCanvasHeight = getFitHeight(project)
                if (parentCanvasWidth == 0f || parentCanvasHeight == 0f) {
                    parentCanvasWidth = baseWidth
                    parentCanvasHeight = baseHeight
                }
                // A canvas that is still zero after the base fallback ends the whole check with
                // false.
                if (parentCanvasWidth == 0f || parentCanvasHeight == 0f) return false
                val ratioWidth = parentCanvasHeight / heightRatio
                val ratioHeight = parentCanvasWidth / widthRatio
                if (parentCanvasHeight >= heightRatio || parentCanvasWidth >= widthRatio) {
                    val transform = trackAsset.assetTransform()
                    if (transform != null) {
                        if (transform.scaleX() / 100.0 > ratioHeight && transform.scaleY() / 100.0 > ratioWidth) {
                            return true
                        }
                    }
                } else {
                    return true
                }
            }
        }
        return false
    }

    // ── 背景操作 ────────────────────────────────────────────────

    fun setPaddingColorBackground(editService: VideoEditService, useCurrentFrame: Boolean, @ColorInt color: Int, imgPath: String) {
        // A solid color or image background with no blur radius.
        applyPaddingBackground(editService, useCurrentFrame, color, imgPath, 0f)
    }

    /**
     * Because useCurrentFrame is true, applyPaddingBackground takes its blur branch, so imgPath is
     * not applied as an image.
     */
    fun setBlurredImageBackground(editService: VideoEditService, imgPath: String, radius: Float) {
        applyPaddingBackground(editService, true, 0, imgPath, radius)
    }

    /**
     * Builds one padding options object and sets it on every non-null track. The first case that
     * applies wins: current-frame blur, then an existing image file, then a non-zero color, then
     * opaque black.
     */
    fun applyPaddingBackground(editService: VideoEditService, useCurrentFrame: Boolean, @ColorInt color: Int, imgPath: String, radius: Float) {
        "switchBg :useCurrentFrame== $useCurrentFrame;radius==$radius;imgPath==$imgPath;color==$color"
        val project = editService.project
        val paddingAreaOptions = EditorSdk2.PaddingAreaOptions()
        paddingAreaOptions.setUseCurrentFrame(useCurrentFrame)
        if (useCurrentFrame) {
            val blurOptions = EditorSdk2.BlurOptions()
            paddingAreaOptions.setCurrentFrameBlurOptions(blurOptions)
            paddingAreaOptions.currentFrameBlurOptions().setGaussianBlurRadius(radius.toDouble())
            paddingAreaOptions.currentFrameBlurOptions().setType(1)
            paddingAreaOptions.currentFrameBlurOptions().setBlackAlpha(0.0)
        } else if (!TextUtils.isEmpty(imgPath) && File(imgPath).exists()) {
            val imageOptions = EditorSdk2.PaddingAreaImageOptions()
            paddingAreaOptions.setImage(imageOptions)
            paddingAreaOptions.image().setPath(imgPath)
            // Clearing blur options here means getBlurRadius finds none on tracks with an image
            // background.
            paddingAreaOptions.setCurrentFrameBlurOptions(null)
        } else if (color != 0) {
            // Splits an ARGB int into 0..1 channels. For example, 0x80FF0000 gives red 1, green 0,
            // blue 0 and alpha 128/255 ≈ 0.502.
            val rgbColor = EditorSdk2Utils.createRGBAColor(
                (color shr 16 and 0xff) / 255.0f,
                (color shr 8 and 0xff) / 255.0f,
                (color and 0xff) / 255.0f,
                (color shr 24 and 0xff) / 255.0f,
            )
            paddingAreaOptions.setColor(rgbColor)
        } else {
            val rgbColor = EditorSdk2Utils.createRGBAColor(0f, 0f, 0f, 1f)
            paddingAreaOptions.setColor(rgbColor)
        }
        project.trackAssets().forEach { it?.setPaddingAreaOptions(paddingAreaOptions) }
        // Save failures are only printed.
        try {
            editService.saveProject()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns the padding color of the first track that has one, as lowercase #AARRGGBB. For
     * example, alpha 1.0 and red 0.5 give "ff" and "7f" (0.5 × 255 = 127.5, truncated to 127).
     * Returns null when no track has a color.
     */
    fun getBackgroundColorModel(project: EditorSdk2.VideoEditorProject): ResColorModel? {
        val it: Iterator<*> = project.trackAssets().iterator()
        while (it.hasNext()) {
            val trackAsset = it.next() as EditorSdk2.TrackAsset?
            if (trackAsset != null) {
                val paddingAreaOptions = trackAsset.paddingAreaOptions()
                if (paddingAreaOptions != null) {
                    val color = paddingAreaOptions.color()
                    if (color != null) {
                        val alpha = String.format("%02x", (color.alpha() * 255.0f).toInt())
                        val red = String.format("%02x", (color.red() * 255.0f).toInt())
                        val green = String.format("%02x", (color.green() * 255.0f).toInt())
                        val blue = String.format("%02x", (color.blue() * 255.0f).toInt())
                        return ResColorModel("#$alpha$red$green$blue")
                    }
                }
            }
        }
        return null
    }

    /**
     * Returns the image path of the first track whose padding options hold one, or null when none
     * do.
     */
    fun getBackgroundFrameTemplate(project: EditorSdk2.VideoEditorProject): FrameTemplate? {
        val it: Iterator<*> = project.trackAssets().iterator()
        while (it.hasNext()) {
            val trackAsset = it.next() as EditorSdk2.TrackAsset?
            if (trackAsset != null) {
                val paddingAreaOptions = trackAsset.paddingAreaOptions()
                if (paddingAreaOptions != null) {
                    val image = paddingAreaOptions.image()
                    if (image != null) {
                        val path = image.path()
                        if (path != null) {
                            return FrameTemplate(path)
                        }
                    }
                }
            }
        }
        return null
    }

    /**
     * Returns the Gaussian blur radius from the first track whose padding options have blur
     * options, or null when none do.
     */
    fun getBlurRadius(project: EditorSdk2.VideoEditorProject): Float? {
        val it: Iterator<*> = project.trackAssets().iterator()
        while (it.hasNext()) {
            val trackAsset = it.next() as EditorSdk2.TrackAsset?
            if (trackAsset != null) {
                val paddingAreaOptions = trackAsset.paddingAreaOptions()
                if (paddingAreaOptions != null) {
                    val blurOptions = paddingAreaOptions.currentFrameBlurOptions()
                    if (blurOptions != null) {
                        return blurOptions.gaussianBlurRadius().toFloat()
                    }
                }
            }
        }
        return null
    }

    // ── 色彩滤镜 ────────────────────────────────────────────────

    fun setColorFilter(editService: VideoEditService, filterItem: KSLookupFilterItem?) {
        // A null item writes a filter of type 0 with intensity 0 and a single empty path.
        // findLookupFilter treats type 0 as no filter.
        if (filterItem == null) {
            val project = editService.project
            if (project != null) {
                project.setColorFilter(EditorSdk2Utils.createColorFilterParam(0, 0.0, arrayOf("")))
            }
        } else {
            val project = editService.project
            if (project != null) {
                project.setColorFilter(toColorFilterParam(filterItem))
            }
        }
        // The save runs even when the project is null.
        try {
            editService.saveProject()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Maps the item's dimension to a filter type: 4→7, 8→2, 16→8; any other dimension gives 9 when
     * the item's type is 1, else 0. A lookupID of -1 forces type 0 over all of these.
     */
    fun toColorFilterParam(filterItem: KSLookupFilterItem?): EditorSdk2.ColorFilterParam? {
        if (filterItem == null) return null

        var filterType = 0
        val dimension = filterItem.dimension
        filterType = when (dimension) {
            4 -> 7
            8 -> 2
            16 -> 8
            else -> if (filterItem.type == 1) 9 else 0
        }
        if (filterItem.lookupID == -1) {
            filterType = 0
        }
        // Intensity is scaled by 100, so 0.8 is passed as 80.0.
        val intensity = (filterItem.intensity * 100).toDouble()
        val list: List<String> = filterItem.lookupPaths
        return EditorSdk2Utils.createColorFilterParam(filterType, intensity, list.toTypedArray())
    }

    /**
     * Builds a fresh filter config from the app context and its lookup root path on each call,
     * then finds the project's current item in it.
     */
    fun getDefaultLookupFilter(project: EditorSdk2.VideoEditorProject): KSLookupFilterItem {
        val filterConfig = KSLookupFilterConfig(
            AppContextHolder.getContext(),
            KSLookupFilterHelper.getLookupRootSourcePath(AppContextHolder.getContext()),
        )
        return findLookupFilter(project, filterConfig)
    }

    /**
     * Matches the bare file name of the filter's first resource file against each item's first
     * resource path and returns the first match. With no filter, type 0, no files or no match, it
     * returns the config's first item, so the config is expected to hold at least one item.
     */
    fun findLookupFilter(project: EditorSdk2.VideoEditorProject, filterConfig: KSLookupFilterConfig): KSLookupFilterItem {
        val colorFilterParam = project.colorFilter()
        if (colorFilterParam != null
            && colorFilterParam.type() != 0
            && colorFilterParam.resourceFiles() != null
            && colorFilterParam.resourceFilesSize() != 0
        ) {
            val resourceFiles = colorFilterParam.resourceFiles()
            val fileName = getFileName(resourceFiles[0])
            filterConfig.items.forEach {
                it.resourcePaths?.let { paths ->
                    if (paths.isNotEmpty() && TextUtils.equals(it.resourcePaths[0], fileName)) {
                        return it
                    }
                }
            }
            return filterConfig.items[0]
        }
        return filterConfig.items[0]
    }

    /**
     * Keeps the text after the last separator, for example "/a/b/c.png" gives "c.png". A path
     * without a separator is returned unchanged.
     */
    fun getFileName(filePath: String): String {
        var fileName = filePath
        val index = fileName.lastIndexOf(File.separator)
        if (index >= 0) {
            fileName = fileName.substring(index + 1)
        }
        return fileName
    }

    // ── 音频操作 ────────────────────────────────────────────────

    fun setAudioEnabled(editService: VideoEditService, enabled: Boolean) {
        // Passes all audio assets to AudioEffectHelper.updateDenoise. Unlike the canvas methods,
        // the audio methods call saveProject outside a try block, so a save exception reaches the
        // caller.
        val project = editService.project
        if (project != null) {
            AudioEffectHelper.updateDenoise(project.audioAssets().toNormalArray() as Array<EditorSdk2.AudioAsset>, enabled)
            editService.saveProject()
        }
    }

    /**
     * Only assets that AudioEffectHelper.isBgmAsset accepts are moved. The value is divided by
     * 1000 and subtracted from the display range start with the duration kept, for example value
     * 1500 moves a start of 10.0 to 8.5. A null value or no audio assets skips the save.
     */
    fun adjustAudioStartTime(editService: VideoEditService, value: Long?) {
        val project = editService.project
        if (project != null && value != null && project.audioAssetsSize() != 0) {
            for (i in 0 until project.audioAssetsSize()) {
                val audioAsset = project.audioAssets(i)
                if (AudioEffectHelper.isBgmAsset(audioAsset)) {
                    val displayRange = audioAsset.displayRange()
                    if (displayRange != null) {
                        val start = AudioEffectHelper.subtractPrecise(displayRange.start(), (value / 1000.0))
                        "start==" + start + "   value===" + (value / 1000.0)
                        audioAsset.setDisplayRange(
                            EditorSdk2Utils.createTimeRange(start, displayRange.duration())
                        )
                    }
                }
            }
            editService.saveProject()
        }
    }

    fun setAudioVolume(editService: VideoEditService, value: Float?) {
        val project = editService.project
        if (project != null && value != null) {
            // The value is divided by 100 before it is passed, for example 80 becomes 0.8.
            AudioEffectHelper.updateBgmVolume(project, value / 100.0f)
            editService.saveProject()
        }
    }

    fun setAudioRate(editService: VideoEditService, value: Float?) {
        val project = editService.project
        if (project != null && value != null) {
            // Same divide-by-100 conversion as setAudioVolume, passed to
            // AudioEffectHelper.updateRawVolume.
            AudioEffectHelper.updateRawVolume(project, value / 100.0f)
            editService.saveProject()
        }
    }

    fun setAudioFadeIn(editService: VideoEditService, value: Float?) {
        val project = editService.project
        if (project != null && value != null) {
            // The value is passed to AudioEffectHelper.setTimbre2 unchanged.
            AudioEffectHelper.setTimbre2(project, value)
            editService.saveProject()
        }
    }

    /**
     * Mix mode 0 sets the compressor threshold from track B or A volume, and mode 1 sets
     * compressor gain from track D or C volume. isIncrement picks the first of each pair. Other
     * modes, or a null config, change nothing but still save.
     */
    fun applyAudioEffectPreset(editService: VideoEditService, audioMixConfig: SoundMixConfig?, isIncrement: Boolean) {
        val project = editService.project
        if (project != null) {
            if (audioMixConfig != null) {
                when (audioMixConfig.getMixEnabled()) {
                    0 -> AudioEffectHelper.setCompressorThreshold2(project, (if (isIncrement) audioMixConfig.getTrackBVolume() else audioMixConfig.getTrackAVolume()).toFloat(), true)
                    1 -> AudioEffectHelper.setCompressorGain(project, (if (isIncrement) audioMixConfig.getTrackDVolume() else audioMixConfig.getTrackCVolume()).toFloat(), true)
                }
            }
            editService.saveProject()
        }
    }

    fun applyAudioGain(editService: VideoEditService, equalizerNode: EqualizerNode?, isIncrement: Boolean) {
        val project = editService.project
        if (project != null) {
            if (equalizerNode != null) {
                // Passes the node's index and either its last value (isIncrement) or its current
                // value, divided by 100.
                AudioEffectHelper.setEqualizerGainItem(project, equalizerNode.getIndex(), (if (isIncrement) equalizerNode.getLastValue() else equalizerNode.getValue()) / 100.0f, true)
            }
            editService.saveProject()
        }
    }

    /**
     * Returns early when the project has no tracks. Otherwise it carries the first track's audio
     * change type and denoise flag into the new filter params, using 0 and false when that track
     * has no audio filter param. A null project or item does nothing and saves nothing.
     */
    fun applyAudioFilter(editService: VideoEditService, filterItem: EffectDisplayItem?) {
        if (filterItem != null) {
            val project = editService.project
            if (project != null && project.trackAssetsSize() == 0) return

            var audioChangeType = 0
            val project2 = editService.project
            val needDenoise: Boolean
            if (project2 != null) {
                val trackAsset = project2.trackAssets(0)
                val audioFilterParam = trackAsset?.audioFilterParam()
                if (audioFilterParam != null) {
                    audioChangeType = audioFilterParam.audioChangeType()
                    needDenoise = audioFilterParam.enableDenoise()
                } else {
                    needDenoise = false
                }
            } else {
                needDenoise = false
            }
            val project3 = editService.project
            if (project3 != null) {
                AudioEffectHelper.createAudioFilterParams(project3, audioChangeType, filterItem.id, needDenoise)
                try {
                    editService.saveProject()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Modes 0 to 6 each drive one reverb-related setter, using the config's Max value when
     * isIncrement is true and its Min value otherwise. Any other mode, or a null config, only
     * saves.
     */
    fun applyMusicEffect(editService: VideoEditService, effectConfig: SoundEffectConfig?, isIncrement: Boolean) {
        val project = editService.project
        if (project != null) {
            if (effectConfig != null) {
                when (effectConfig.getMode()) {
                    0 -> AudioEffectHelper.setTailLevel(project, (if (isIncrement) effectConfig.getType0Max() else effectConfig.getType0Min()).toFloat(), true)
                    1 -> AudioEffectHelper.setReverbSpace2(project, (if (isIncrement) effectConfig.getType1Max() else effectConfig.getType1Min()).toFloat(), true)
                    2 -> AudioEffectHelper.setReverbDamping2(project, (if (isIncrement) effectConfig.getType2Max() else effectConfig.getType2Min()).toFloat(), true)
                    3 -> AudioEffectHelper.setEarlyLevel(project, (if (isIncrement) effectConfig.getType3Max() else effectConfig.getType3Min()).toFloat(), true)
                    4 -> AudioEffectHelper.setPredelay2(project, (if (isIncrement) effectConfig.getType4Max() else effectConfig.getType4Min()).toFloat(), true)
                    5 -> AudioEffectHelper.setReverbTime2(project, (if (isIncrement) effectConfig.getType5Max() else effectConfig.getType5Min()).toFloat(), true)
                    6 -> AudioEffectHelper.setDryLevel(project, (if (isIncrement) effectConfig.getType6Max() else effectConfig.getType6Min()).toFloat(), true)
                }
            }
            editService.saveProject()
        }
    }
}
