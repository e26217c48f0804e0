/*
 * Renders voice-style barrages. For each VoiceBarrageStickerVoiceSkin it draws a colored disc, the
 * avatar and decorations, then a rounded gradient pill behind the skin's current animation frame,
 * all scaled and swayed by one shared WaveAnimator sample. The disc and pill colors depend on
 * whether the barrage is the user's own. Three paints and one RectF are reused across skins and
 * passes, so per-skin properties such as alpha and shader are reassigned before each use. seekTo
 * moves playing skins, updateSkin filters what reaches the base manager, and draw advances the
 * sway once per pass, only if some skin played.
 */
package barrage.render

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.text.TextUtils

import com.zalmevik.features.feed.main.barrage.module.feed.barrage.ui.flow.skin.VoiceBarrageSkin
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.ui.flow.skin.VoiceBarrageStickerVoiceSkin
import com.kwai.robust.PatchProxy

import app.bridge6.UserProfileProvider

import service.ServiceLocator

import app.ui.util.dpToPxInt
import app.ui.util.dpToPxRoundedFloat
import app.ui.util.dpToPxRoundedInt

import display.ScreenUtils
import app.font2.FontManager
import app.util6.AppContextHolder

class VoiceBarrageRenderer : BaseBarrageManager() {

    /**
     * Shared by all skins, so every voice barrage in one pass leans by the same angle.
     */
    private var rotation = WaveAnimator(-5f, 5f)

    /**
     * Fills the pill behind the voice frame; its shader is replaced for each skin before drawing.
     */
    private val gradientPaint: Paint = Paint()

    /**
     * Fills the disc behind the avatar; Paint's default FILL style makes the circle solid rather
     * than an outline.
     */
    private val ringPaint: Paint = Paint()

    /**
     * Reused bounds for the pill, refilled per skin instead of allocating a new RectF each pass.
     */
    private val boxRect: RectF = RectF()

    init {
        // Bitmaps are drawn through scale and rotate transforms, so filtering and anti-aliasing
        // keep their edges smooth.
        bitmapPaint.apply {
            isFilterBitmap = true
            isAntiAlias = true
        }
        textPaint.apply {
            textSize = ScreenUtils.dpToPx(9f).toFloat()
            color = Color.parseColor("#E6E6ED")
            typeface = FontManager.getOswaldRegularFor(AppContextHolder.getContext())
        }
        // Anti-aliasing smooths the disc edge and the pill's rounded corners.
        gradientPaint.isAntiAlias = true
        ringPaint.isAntiAlias = true
    }

    override fun seekTo(progress: Long) {
        // When PatchProxy takes the call, its handling replaces this method's body and the method
        // returns at once.
        if (PatchProxy.isSupport(VoiceBarrageRenderer::class.java)
            && PatchProxy.applyVoidOneRefs(
                progress,
                this,
                VoiceBarrageRenderer::class.java,
                "3"
            )
        ) {
            return
        }

        // Only playing skins are repositioned; stationary ones stay where they are.
        skins.forEach { skin ->
            if (skin.isMove) {
                skin.move(progress)
            }
        }
    }

    override fun draw(canvas: Canvas, progress: Long) {
        if (PatchProxy.isSupport(VoiceBarrageRenderer::class.java)
            && PatchProxy.applyVoidTwoRefs(
                canvas,
                progress,
                this,
                VoiceBarrageRenderer::class.java,
                "1"
            )
        ) {
            return
        }

        // Nothing is drawn with no skins, or when disabled unless hasLocalBarrage() reports a
        // local barrage.
        if (skins.isEmpty()) {
            return
        }
        if (!enabled && !hasLocalBarrage()) {
            return
        }

        var needMove = false

        // Read once per pass so every skin shares the angle; null disables rotation and fixes the
        // praise offset.
        val sample = rotation.getCurrentSample()

        skins.forEach { skin ->
            if (skin is VoiceBarrageStickerVoiceSkin) {

                // color is set first, setting it resets the alpha
                ringPaint.color = if (skin.isSelfBarrage) Color.parseColor("#8965FF") else Color.parseColor("#50BDE8")

                // All four paints are shared, so each gets this skin's alpha or the previous
                // skin's value would leak into this one.
                bitmapPaint.alpha = skin.getAlpha()
                gradientPaint.alpha = skin.getAlpha()
                ringPaint.alpha = skin.getAlpha()
                textPaint.alpha = skin.getAlpha()

                val scale = skin.getScale() * skin.mOriginalScale
                val needScale = (scale != 1.0f)
                // Paired with the restore after drawPraise; skipped entirely when the combined
                // scale is exactly 1.
                if (needScale) {
                    canvas.save()
                    canvas.scale(scale, scale, skin.x + 48.dpToPxRoundedInt(), skin.y + 96.dpToPxRoundedInt())
                }

                if (sample != null) {
                    // Rotates by sample degrees about the skin's horizontal middle and the bottom
                    // of its 96 dp box, stretched by scale.
                    canvas.rotate(
                        sample, skin.x + 96.dpToPxInt() * scale / 2,
                        skin.y + (96.dpToPxInt() * scale)
                    )
                }

                // The disc is centered 48 dp into the skin box with a 29.5 dp radius and drawn
                // first, so the avatar and pendant lie on top of it.
                canvas.drawCircle(skin.x + 48.dpToPxRoundedFloat(), skin.y + 48.dpToPxRoundedFloat(), 29.5.dpToPxRoundedFloat(), ringPaint)

                // Falls back to the default avatar while the user's avatar is null.
                val avatarBitmap = if (skin.mAvatarBitmap == null) skin.mDefaultAvatarBitmap else skin.mAvatarBitmap
                avatarBitmap?.let {
                    val drawPoint = skin.buildDrawAvatarPoint()
                    canvas.drawBitmap(it, drawPoint.x, drawPoint.y, bitmapPaint)
                }

                skin.mPendantBitmap?.let {
                    canvas.drawBitmap(it, skin.x, skin.y, bitmapPaint)
                }

                // barrages with source 1 get an extra box frame
                if (skin.mVoiceBarrage?.barrageInfo?.danmuSource == 1) {
                    skin.mBarrageBoxBitmap?.let {
                        val boxDrawPoint = skin.buildDrawBoxPoint()
                        canvas.drawBitmap(it, boxDrawPoint.x, boxDrawPoint.y, bitmapPaint)
                    }
                }

                // The follow badge is drawn only for users with followStatus 0 who are not the
                // current user; two null ids count as equal and also hide it.
                if (skin.withFollow && skin.mVoiceBarrage?.mUser?.followStatus == 0
                    && !TextUtils.equals(
                        skin.mVoiceBarrage?.mUser?.id, ServiceLocator.instance
                            .get(UserProfileProvider::class.java).currentUserId
                    )
                ) {
                    skin.mBarrageFocusOn?.let {
                        val drawPoint = skin.buildFollowPoint()
                        canvas.drawBitmap(it, drawPoint.x, drawPoint.y, bitmapPaint)
                    }
                }

                // The pill and frame are drawn only when the animation has a current frame; the
                // advance below still runs either way.
                val bitmap: Bitmap? = skin.mAnimationBitmapFrame?.currentFrame
                if (bitmap != null) {
                    val drawPoint = skin.buildDrawVoiceBackgroundPoint()
                    // Own barrages get a flat fill because both gradient stops match; others blend
                    // between two colors across a 32×20 dp span, and CLAMP holds the end color
                    // over the rest of the 38×24 dp pill.
                    if (skin.isSelfBarrage) {
                        gradientPaint.shader = LinearGradient(
                            drawPoint.x,
                            drawPoint.y,
                            drawPoint.x + 32.dpToPxRoundedInt(),
                            drawPoint.y + 20.dpToPxRoundedInt(),
                            Color.parseColor("#8965FF"),
                            Color.parseColor("#8965FF"),
                            Shader.TileMode.CLAMP
                        )
                    } else {
                        gradientPaint.shader = LinearGradient(
                            drawPoint.x,
                            drawPoint.y,
                            drawPoint.x + 32.dpToPxRoundedInt(),
                            drawPoint.y + 20.dpToPxRoundedInt(),
                            Color.parseColor("#50BDE8"),
                            Color.parseColor("#7F5EFD"),
                            Shader.TileMode.CLAMP
                        )
                    }
                    // The pill starts at the frame's draw point and is 38 dp wide and 24 dp tall.
                    boxRect.set(
                        drawPoint.x,
                        drawPoint.y,
                        drawPoint.x + 38.dpToPxRoundedInt(),
                        drawPoint.y + 24.dpToPxRoundedInt()
                    )
                    canvas.drawRoundRect(boxRect, 20.dpToPxRoundedFloat(), 20.dpToPxRoundedFloat(), gradientPaint)

                    // The frame is drawn at the pill's origin so it sits on top of the pill.
                    canvas.drawBitmap(
                        bitmap,
                        drawPoint.x,
                        drawPoint.y,
                        bitmapPaint
                    )


                }

                // The frame advances after it is drawn, so the next pass shows the following
                // image.
                if (skin.isMove) {
                    skin.mAnimationBitmapFrame?.advance(progress)
                    needMove = true
                }

                if (sample != null) {
                    // Reverses the earlier rotation with the identical pivot, leaving the scale in
                    // place, so praise is drawn upright.
                    canvas.rotate(
                        -sample, skin.x + 96.dpToPxInt() * scale / 2,
                        skin.y + (96.dpToPxInt() * scale)
                    )
                }

                // Praise is drawn inside the scaled state but outside the rotation, following the
                // lean only through its horizontal offset.
                drawPraise(skin, canvas, sample)

                if (needScale) {
                    canvas.restore()
                }
            }
        }

        if (needMove) {
            // If no skin played this pass, the sway stays frozen at its current angle.
            rotation.advance(progress)
        }
    }

    override fun updateSkin(skin: VoiceBarrageSkin) {
        // Returns early when PatchProxy handles the call.
        if (PatchProxy.applyVoidOneRefs(skin, this, VoiceBarrageRenderer::class.java, "4")) {
            return
        }

        // only barrages with a path index are attached
        skin.mVoiceBarrage?.getPathIndex()?.let {
            skin.mVoiceBarrage?.let { barrage ->
                barrage.getStartTime()
                super.updateSkin(skin)
            }
        }
    }

    /**
     * Draws the praise icon and count unrotated, shifted sideways by the same sample that tilts
     * the skin so they track its sway.
     */
    private fun drawPraise(skin: VoiceBarrageStickerVoiceSkin, canvas: Canvas, sample: Float?) {
        if (PatchProxy.applyVoidThreeRefs(
                skin,
                canvas,
                sample,
                this,
                VoiceBarrageRenderer::class.java,
                "2"
            )
        ) {
            return
        }

        // 通过rotation.getCurrentSample()得到左右摇晃值，左右摇晃都是从-5到5
        val offset = praiseOffsetBase + praiseOffsetStep * (sample ?: 0f) / 5

        // Without barrage data nothing is drawn; a null mIsFav selects the unpraised bitmap.
        skin.mVoiceBarrage?.let { data ->

            val bitmap = if (data.mIsFav == true) skin.mPraiseBitmap else skin.mUnPraiseBitmap

            bitmap?.let {
                val drawPoint = skin.buildDrawPraisePoint()
                canvas.drawBitmap(it, drawPoint.x + offset, drawPoint.y, bitmapPaint)
            }

            // The count uses the same offset as the icon and is drawn even when no praise bitmap
            // is available.
            val drawPoint = skin.buildDrawPraiseCountPoint()

            canvas.drawText(data.mFavCount.toString(), drawPoint.x + offset, drawPoint.y, textPaint)
        }
    }

    companion object{
        /**
         * Offset = base + step × sample / 5, so with -2 dp and 4 dp a sample of 5 gives +2 dp, -5
         * gives -6 dp, and 0 or null gives -2 dp.
         */
        private val praiseOffsetBase = (-2).dpToPxInt()
        private val praiseOffsetStep = 4.dpToPxInt()
    }
}
