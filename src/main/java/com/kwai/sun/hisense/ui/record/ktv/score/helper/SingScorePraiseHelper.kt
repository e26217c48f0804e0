/*
 * Shows the praise for a sung line at level 1 (perfect), 2 (good) or any other value (nice). It
 * uses either a static image with a "×n" count, or a Lottie file loaded from folders named in the
 * config. That Lottie path is paired with a scale-and-fade animation on the multiplier text.
 * showPraise picks the path, and it reads the config stored by applyConfig, so applyConfig must
 * run first. Without it, only images are shown. The Lottie listener set in init hides both views
 * and resets the multiplier animation whenever the Lottie ends or is cancelled. The helper's
 * shared state is the current config and the running animatorSet.
 */
package com.kwai.sun.hisense.ui.record.ktv.score.helper

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.View
import android.view.ViewGroup.MarginLayoutParams
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import app.ktv.score.KtvRecordWidgetConfig
import app.logging2.Logger2
import app.ui.util.dpToPxRoundedFloat
import app.ui.util.dpToPxRoundedInt
import com.zalmevik.component.ui.record.ktv.score.widget.ScoreWidgetLayout
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import java.io.File

class SingScorePraiseHelper(
    val widgetLayout: ScoreWidgetLayout?,
    val praiseIcon: ImageView?,
    val countText: TextView?,
    val lottieView: KwaiLottieAnimationView?,
    val multiplierText: TextView?
) {

    companion object {
        const val TAG = "SingScorePraiseHelper"

        const val DATA_FILE_NAME = "data.json"
        
        // 动画时长controller
        const val SCALE_DURATION_MS = 270L          // 缩放动画时长
        /**
         * On the multiplier, the fade-in ends at 170 ms and scaling ends at 270 ms. The fade-out
         * starts at 1000 ms and ends at 1260 ms.
         */
        const val ALPHA_FADE_IN_DURATION_MS = 170L   // 透明度从0到1的时长
        const val ALPHA_HOLD_DELAY_MS = 1000L        // 透明度保持为1的延迟时间
        const val ALPHA_FADE_OUT_DURATION_MS = 260L  // 透明度从1到0的时长
    }

    /**
     * Holds the running multiplier animation so resetPraiseViews can cancel it. It is null when
     * nothing is running.
     */
    var animatorSet: AnimatorSet? = null

    var config: KtvRecordWidgetConfig? = null

    init {
        // 添加动画监听器，在动画结束或取消时隐藏视图并重置状态
        lottieView?.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
            }

            // Cancel and end are handled the same way. The multiplier is hidden together with the
            // Lottie even if its own fade-out has not reached 1260 ms.
            override fun onAnimationCancel(animation: Animator) {
                super.onAnimationCancel(animation)
                lottieView?.visibility = View.GONE
                multiplierText?.visibility = View.GONE
                resetPraiseViews()
            }

            override fun onAnimationEnd(animation: Animator) {
                lottieView?.visibility = View.GONE
                multiplierText?.visibility = View.GONE
                resetPraiseViews()
            }
        })
    }

    /**
     * The config is stored and forwarded even when null. The layout tweaks apply only to a
     * non-null config, and a later null does not undo them.
     */
    fun applyConfig(config: KtvRecordWidgetConfig?) {
        this.config = config
        widgetLayout?.setPitchConfig(config)
        if (config != null) {
            widgetLayout?.setSplitLineLocation(100.dpToPxRoundedFloat)
            widgetLayout?.setPitchLineStrokeEnabled(true)
            val pvParams = widgetLayout?.layoutParams as? MarginLayoutParams
            pvParams?.topMargin = 13.dpToPxRoundedInt()
        }
    }

    /**
     * 停止动画并重置倍数文本
     */
    fun resetPraiseViews() {
        // Restoring alpha and scale to 1 means the next animation, or a plain text display, starts
        // from normal values.
        animatorSet?.cancel()
        animatorSet = null
        multiplierText?.apply {
            alpha = 1.0f
            scaleX = 1.0f
            scaleY = 1.0f
        }
    }

    fun resolveImageBitmap(
        folderPath: String?,
        imagesDir: File,
        fileName: String?
    ): Bitmap? {
        // Looks in the images subfolder first, then in the folder root. If neither has the file,
        // it returns null and the Lottie plays without that image.
        if (fileName.isNullOrEmpty() || folderPath.isNullOrEmpty()) return null
        val imgFile =
            File(imagesDir, fileName).takeIf { it.exists() }
                ?: File(folderPath, fileName).takeIf { it.exists() }
        return if (imgFile == null) {
            Logger2.ImLogger.warn(TAG, "showLottiePraise: image asset not found, play json only. fileName=$fileName")
            null
        } else {
            BitmapFactory.decodeFile(imgFile.absolutePath)
        }
    }

    /**
     * Levels other than 1 and 2 (including 0 and negative values) all fall back to the nice
     * folder.
     */
    fun getFolderPath(level: Int): String? {
        return when (level) {
            1 -> config?.lottiePerfectFolderPath
            2 -> config?.lottieGoodFolderPath
            else -> config?.lottieNiceFolderPath
        }
    }

    /**
     * The name doubles as the JSON file's base name, so level 1 loads "per.json" from the perfect
     * folder.
     */
    fun getLevelName(level: Int): String = when (level) {
        1 -> "per"
        2 -> "good"
        else -> "nice"
    }

    fun getFolderKey(level: Int): String = when (level) {
        1 -> "lottiePerfectFolderPath"
        2 -> "lottieGoodFolderPath"
        else -> "lottieNiceFolderPath"
    }

    fun showImagePraise(praiseImgResId: Int, level: Int, count: Int) {
        praiseIcon?.setImageResource(praiseImgResId)
        // For example, count 3 shows "×3" in the level's praise color. A count of 0 or 1 clears
        // the text.
        if (count > 1) {
            countText?.setTextColor(ScoreResultHelper.INSTANCE.getScoreResultPraiseColor(level))
            countText?.text = "×$count"
        } else {
            countText?.text = ""
        }
    }

    fun showLottiePraise(level: Int, count: Int) {
        getFolderPath(level).also {
            val levelName = getLevelName(level)

            Logger2.ImLogger.warn(TAG, "real show praise")
            // A missing folder or JSON file leaves the Lottie hidden. The multiplier text below is
            // still updated.
            if (it.isNullOrEmpty()) {
                Logger2.ImLogger.warn(
                    TAG,
                    "showLottiePraise: Lottie folder path is null for level=$level ($levelName). " +
                            "Please set ${getFolderKey(level)} in KtvRecordWidgetConfig via applyConfig()."
                )
                return@also
            }

            val dataFile: File = File(it, "$levelName.json")
            val imagesDir = File(it, "images")

            if (!dataFile.exists()) {
                Logger2.ImLogger.warn(
                    TAG,
                    "showLottiePraise: Lottie file not found for level=$level ($levelName). " +
                            "Expected path: ${dataFile.absolutePath}"
                )
                return@also
            }

            lottieView?.apply {
                // Clears the previous run before loading a new composition into the same view.
                resetAnimation()
                if (hasImageFiles(it, imagesDir)) {
                    // The image delegate is set only when images/ holds at least one regular file.
                    setImageAssetDelegate { asset -> resolveImageBitmap(it, imagesDir, asset.fileName) }
                } else {
                    setImageAssetDelegate(null)
                }

                // Adding lastModified to the cache key stops Lottie's cache from serving an old
                // composition after the file at the same path is replaced.
                setAnimationFromJson(dataFile.readText(), dataFile.absolutePath + "_" + dataFile.lastModified())
                visibility = View.VISIBLE
                multiplierText?.visibility = View.VISIBLE
                playAnimation()
                startPraiseAnimations()
            }
        }
        // Runs whether or not the Lottie started. The multiplier uses an ASCII "x", not "×".
        if (count > 1) {
            multiplierText?.text = "x$count"
        } else {
            multiplierText?.text = ""
        }
    }

    /**
     * 验证目录是否存在且非空
     */
    fun isNonEmptyDir(path: String?): Boolean {
        // A path that is a plain file gives null from listFiles, so it counts as not a directory.
        if (path.isNullOrEmpty()) return false
        val dir = File(path)
        return dir.exists() && (dir.listFiles()?.isNotEmpty() == true)
    }

    fun hasImageFiles(
        folderPath: String?,
        imagesDir: File
    ): Boolean {
        // A missing images directory makes listFiles return null, which yields false.
        folderPath ?: return false
        return imagesDir.listFiles()?.any { it.isFile } == true
    }

    fun startPraiseAnimations() {
        val target = multiplierText ?: return
        // Cancelling any earlier run first keeps rapid repeated praises from stacking animators on
        // the same view.
        resetPraiseViews()

        // 创建缩放动画：从1.2缩小到1.0
        val scaleX = ObjectAnimator.ofFloat(target, View.SCALE_X, 1.2f, 1.0f).apply {
            duration = SCALE_DURATION_MS
            interpolator = DecelerateInterpolator()
        }

        val scaleY = ObjectAnimator.ofFloat(target, View.SCALE_Y, 1.2f, 1.0f).apply {
            duration = SCALE_DURATION_MS
            interpolator = DecelerateInterpolator()
        }

        // 创建透明度动画：从0到1（快速淡入）
        val alphaIn = ObjectAnimator.ofFloat(target, View.ALPHA, 0f, 1f).apply {
            duration = ALPHA_FADE_IN_DURATION_MS
        }

        // 创建透明度动画：从1到0（完全透明）
        val alphaOut = ObjectAnimator.ofFloat(target, View.ALPHA, 1f, 0f).apply {
            startDelay = ALPHA_HOLD_DELAY_MS  // 保持1秒后再开始消失
            duration = ALPHA_FADE_OUT_DURATION_MS
        }

        // 组合动画
        val animatorSet = AnimatorSet().apply {
            // All four animators start together, and the fade-out waits out its 1000 ms delay.
            playTogether(scaleX, scaleY, alphaIn, alphaOut)
        }

        animatorSet.start()
        this.animatorSet = animatorSet
    }

    fun showPraise(level: Int, count: Int): Boolean {
        // A resource id of -1 means this level has no praise. Nothing is shown and the method
        // returns false.
        ScoreResultHelper.INSTANCE.getScoreResultPraise(level).let { starImgResId ->
            if (starImgResId == -1) return false

            // 检查是否应该使用lottie：必须配置了所有三种评价的文件夹路径，且每个目录都非空
            val shouldUseLottie = isNonEmptyDir(config?.lottieGoodFolderPath) &&
                    isNonEmptyDir(config?.lottieNiceFolderPath) &&
                    isNonEmptyDir(config?.lottiePerfectFolderPath)

            if (shouldUseLottie) {
                showLottiePraise(level, count)
            } else {
                showImagePraise(starImgResId, level, count)
            }
            // Returns true whenever the Lottie path was chosen, even if showLottiePraise then
            // found no JSON for this level.
            return shouldUseLottie
        }
    }

}
