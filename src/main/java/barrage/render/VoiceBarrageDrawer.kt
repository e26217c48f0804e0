/*
 * Draws every vertical voice barrage skin onto a canvas each frame and advances its frame
 * animations by render time. The init block sets up the shared bitmap and text paints plus the
 * paints for the label. seekTo moves only the skins that startMove has flagged. For each skin,
 * draw rotates the canvas by its angle frame, draws the animation frame, the avatar and the skin
 * frame, then turns the canvas back. It then draws the V badge, the separate badge, the praise
 * icon and count, and the self-visible label upright. Skins of any other type are skipped.
 */
package barrage.render

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import app.ui.util.dpToPxInt
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.ui.flow.skin.VoiceBarrageVerticalSkin
import display.ScreenUtils

class VoiceBarrageDrawer : BaseBarrageManager() {
    private val fillPaint = Paint()

    private val labelTextPaint = Paint()

    init {
        getBitmapPaint().isFilterBitmap = true

        getTextPaint().textSize = ScreenUtils.dpToPx(10f).toFloat()
        getTextPaint().color = Color.parseColor("#ffffff")
        // Set after the color, because setColor also sets alpha; this gives white at 70 out of
        // 255.
        getTextPaint().alpha = 70

        fillPaint.style = Paint.Style.FILL
        fillPaint.color = Color.parseColor("#FF3D89")

        labelTextPaint.textSize = VoiceBarrageVerticalSkin.SHAPE_TEXT_SIZE
        labelTextPaint.color = Color.WHITE
    }

    override fun seekTo(position:Long) {
        for (skin in getSkinsList()) {
            if (skin.isMove) {
                skin.move(position)
            }
        }
    }

    override fun draw(canvas: Canvas, renderTimeMs: Long) {
        // Same test as isActive: nothing is drawn when there are no skins, or when the manager is
        // disabled and no barrage is local.
        if (getSkinsList().isEmpty()) {
            return
        }

        if (!enabled && !hasLocalBarrage()) {
            return
        }

        try {
            for (baseSkin in getSkinsList()) {
                if (baseSkin is VoiceBarrageVerticalSkin) {
                    if (!baseSkin.isShow) {
                        continue
                    }
                    // The bitmap paint is shared, so each skin sets its own alpha before any of
                    // its bitmaps are drawn.
                    getBitmapPaint().alpha = baseSkin.getAlpha()
                    // The rotation pivot is (x + 40dp, y + 60dp). The animation frame, avatar and
                    // skin frame are drawn rotated. If the rotation were not undone below, it
                    // would build up and tilt later skins.
                    val angleRange = baseSkin.mAngleFrame?.currentSample
                    angleRange?.let {
                        canvas.rotate(it.toFloat(), baseSkin.x + 40.dpToPxInt, baseSkin.y + (48 + 12).dpToPxInt)
                    }
                    baseSkin.mAnimationBitmapFrame?.currentFrame?.let {
                        canvas.drawBitmap(it, baseSkin.x, baseSkin.y, getBitmapPaint())
                    }
                    // The frame advances after it is drawn, so the next draw shows the following
                    // frame.
                    baseSkin.mAnimationBitmapFrame?.advance(renderTimeMs)

                    // Falls back to the default avatar until mAvatarBitmap is set.
                    val avatarBitmap = if (baseSkin.mAvatarBitmap == null) baseSkin.mDefaultAvatarBitmap else baseSkin.mAvatarBitmap
                    avatarBitmap?.let {
                        val avatarPoint = baseSkin.buildDrawAvatarPoint()
                        canvas.drawBitmap(it, avatarPoint.x, avatarPoint.y, getBitmapPaint())
                    }
                    baseSkin.mSkinBitmapFrame?.currentFrame?.let {
                        canvas.drawBitmap(it, baseSkin.x, baseSkin.y, getBitmapPaint())
                    }
                    baseSkin.mSkinBitmapFrame?.advance(renderTimeMs)
                    angleRange?.let {
                        // The exact negative angle is applied around the same pivot, so the canvas
                        // returns to upright before the badges are drawn.
                        canvas.rotate(-it.toFloat(), baseSkin.x + 40.dpToPxInt, baseSkin.y + (48 + 12).dpToPxInt)
                        if (baseSkin.isMove) {
                            // The tilt animation advances only while the skin is moving, so a
                            // stopped skin holds its current angle. The bitmap frames above keep
                            // advancing either way.
                            baseSkin.mAngleFrame?.advance(renderTimeMs)
                        }
                    }
                    baseSkin.mVBitmap?.let {
                        val vPoint = baseSkin.buildDrawVPoint()
                        canvas.drawBitmap(it, vPoint.x, vPoint.y, getBitmapPaint())
                    }
                    val isSeparateBarrage = baseSkin.mVoiceBarrage?.isSeparateBarrage() == true

                    if (isSeparateBarrage) {
                        val separatePoint = baseSkin.buildDrawSeparatePoint()
                        baseSkin.mSeparateBitmap?.let {
                            canvas.drawBitmap(it, separatePoint.x, separatePoint.y, getBitmapPaint())
                        }
                    }
                    drawPraise(baseSkin, canvas, renderTimeMs)
                }
            }
        } catch (e: Throwable) {}
    }

    /**
     * The praised icon is used only when mIsFav is true; null or false picks the unpraised one.
     * The count is drawn with the text paint (10dp, white, alpha 70). A skin with a null barrage
     * draws no praise at all.
     */
    private fun drawPraise(baseSkin: VoiceBarrageVerticalSkin, canvas: Canvas, renderTimeMs: Long) {
        baseSkin.mVoiceBarrage?.let { barrage ->
            val praiseBitmap = if (barrage.mIsFav == true) baseSkin.mPraiseBitmap else baseSkin.mUnPraiseBitmap
            praiseBitmap?.let {
                val praisePoint = baseSkin.buildDrawPraisePoint()
                canvas.drawBitmap(it, praisePoint.x, praisePoint.y, getBitmapPaint())
            }
            val praiseCountPoint = baseSkin.buildDrawPraiseCountPoint()
            canvas.drawText(barrage.mFavCount.toString(), praiseCountPoint.x, praiseCountPoint.y, getTextPaint())
            if (barrage.isOnlySelfVisible() && barrage.isSeparateBarrage().not()) {
                drawShapeLabel(baseSkin, canvas)
            }
        }
    }

    private fun drawShapeLabel(baseSkin: VoiceBarrageVerticalSkin, canvas: Canvas) {
        val labelLeftTopPoint = baseSkin.createOnlySelfVisiblePoint()
        // The label height is twice the top padding plus HorizontalBarrageRenderer.sidePadding. Only
        // the width depends on the text.
        val bottom = labelLeftTopPoint.y + VoiceBarrageVerticalSkin.SHAPE_PADDING_TOP * 2 + HorizontalBarrageRenderer.sidePadding

        val top = labelLeftTopPoint.y
        val labelTextMeasuredWidth = labelTextPaint.measureText(baseSkin.mShapeText)
        // The width is the measured text width plus the left padding on each side.
        val right = labelLeftTopPoint.x + labelTextMeasuredWidth + VoiceBarrageVerticalSkin.SHAPE_PADDING_LEFT * 2
        val left = labelLeftTopPoint.x

        // The corner radius is half the text width; for example, text 40px wide gives 20px radii
        // on both axes.
        canvas.drawRoundRect(RectF(left, top, right, bottom), labelTextMeasuredWidth / 2, labelTextMeasuredWidth / 2, fillPaint)
        // The baseline sits at top plus the top padding plus sidePadding, raised by 1dp.
        canvas.drawText(baseSkin.mShapeText, left + VoiceBarrageVerticalSkin.SHAPE_PADDING_LEFT, top + VoiceBarrageVerticalSkin.SHAPE_PADDING_TOP + HorizontalBarrageRenderer.sidePadding - 1.dpToPxInt, labelTextPaint)
    }
}
