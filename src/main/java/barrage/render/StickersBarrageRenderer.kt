/*
 * Draws sticker-style barrages onto a Canvas frame by frame, keeping each
 * VoiceBarrageStickersSkin's movement and animation in step with the given progress. Each draw
 * pass skips skins of other types. It scales and sways each sticker about one shared WaveAnimator
 * sample, then layers its animation frame, avatar, pendant, optional box and follow badge, and
 * finally draws the praise icon and count upright. seekTo repositions moving skins outside the
 * draw loop, and updateSkin decides which skins reach the base manager.
 */
package barrage.render

import android.graphics.Canvas
import android.graphics.Color
import android.text.TextUtils

import com.zalmevik.features.feed.main.barrage.module.feed.barrage.ui.flow.skin.VoiceBarrageSkin
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.ui.flow.skin.VoiceBarrageStickersSkin
import com.kwai.robust.PatchProxy

import app.bridge6.UserProfileProvider

import service.ServiceLocator

import app.ui.util.dpToPxInt
import app.ui.util.dpToPxRoundedInt

import display.ScreenUtils
import app.font2.FontManager
import app.util6.AppContextHolder

class StickersBarrageRenderer : BaseBarrageManager() {

    /**
     * Shared by all skins, so every sticker in one pass leans by the same angle; draw only moves
     * it forward when some skin is playing.
     */
    private var rotation = WaveAnimator(-5f, 5f)

    init {
        // Smoothing and anti-aliasing matter here because every bitmap is drawn through canvas
        // scale and rotate transforms.
        bitmapPaint.apply {
            isFilterBitmap = true
            isAntiAlias = true
        }
        textPaint.apply {
            // The text paint is used only for the praise count, at 9 dp.
            textSize = ScreenUtils.dpToPx(9f).toFloat()
            color = Color.parseColor("#E6E6ED")
            typeface = FontManager.getOswaldRegularFor(AppContextHolder.getContext())
        }
    }

    override fun seekTo(progress: Long) {
        // When PatchProxy takes the call, its handling replaces this method's body and the method
        // returns at once.
        if (PatchProxy.isSupport(StickersBarrageRenderer::class.java)
            && PatchProxy.applyVoidOneRefs(progress, this, StickersBarrageRenderer::class.java, "3")
        ) {
            return
        }

        // Only moving skins are repositioned, so stationary ones keep their place on a seek.
        skins.forEach { skin ->
            if (skin.isMove) {
                skin.move(progress)
            }
        }
    }

    override fun draw(canvas: Canvas, progress: Long) {
        if (PatchProxy.isSupport(StickersBarrageRenderer::class.java)
            && PatchProxy.applyVoidTwoRefs(canvas, progress, this, StickersBarrageRenderer::class.java, "1")
        ) {
            return
        }

        // Nothing is drawn when there are no skins, or when the renderer is disabled unless
        // hasLocalBarrage() reports a local barrage to show.
        if (skins.isEmpty()) {
            return
        }
        if (!enabled && !hasLocalBarrage()) {
            return
        }

        // Set when any skin played this pass; it decides whether the shared sway advances at the
        // end.
        var needMove = false

        // The sample is read once so every skin uses the same angle; a null sample means no
        // rotation and a fixed praise offset.
        val sample = rotation.getCurrentSample()


        skins.forEach { skin ->
            if (skin is VoiceBarrageStickersSkin) {

                // The paints are shared between skins, so each skin's alpha must be set before
                // drawing or the previous skin's value would carry over.
                bitmapPaint.alpha = skin.getAlpha()
                textPaint.alpha = skin.getAlpha()

                val scale = skin.getScale() * skin.mOriginalScale
                val needScale = (scale != 1.0f)
                // This save is paired with the restore after drawPraise, so praise is scaled too;
                // at scale 1 both are skipped.
                if (needScale) {
                    canvas.save()
                    canvas.scale(scale, scale, skin.x + 48.dpToPxRoundedInt(), skin.y + 96.dpToPxRoundedInt())
                }

                if (sample != null) {
                    // Rotates by sample degrees about a pivot at the sticker's horizontal middle
                    // and the bottom of its 96 dp box, both stretched by scale.
                    canvas.rotate(
                        sample, skin.x + 96.dpToPxInt() * scale / 2,
                        skin.y + (96.dpToPxInt() * scale)
                    )
                }

                skin.mAnimationBitmapFrame?.currentFrame?.let {
                    canvas.drawBitmap(it, skin.x, skin.y, bitmapPaint)
                }

                // The frame advances after it is drawn, so the next pass shows the following
                // frame.
                if (skin.isMove) {
                    skin.mAnimationBitmapFrame?.advance(progress)
                    needMove = true
                }

                // Falls back to the default avatar while the user's avatar bitmap is null.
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
                        val drawPoint = skin.buildDrawBoxPoint()
                        canvas.drawBitmap(it, drawPoint.x, drawPoint.y, bitmapPaint)
                    }
                }

                // The follow badge is shown only for users with followStatus 0 who are not the
                // current user; TextUtils.equals treats two null ids as equal, which also hides
                // it.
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

                if (sample != null) {
                    // Undoes the earlier rotation with the same pivot rather than a restore, so
                    // praise stays upright while the scale is still applied.
                    canvas.rotate(
                        -sample, skin.x + 96.dpToPxInt() * scale / 2,
                        skin.y + (96.dpToPxInt() * scale)
                    )
                }

                drawPraise(skin, canvas, sample)

                if (needScale) {
                    canvas.restore()
                }

            }
        }

        // With no moving skin the sway stays frozen at its current angle.
        if (needMove) {
            rotation.advance(progress)
        }
    }

    override fun updateSkin(skin: VoiceBarrageSkin) {
        // Returns early when PatchProxy handles the call.
        if (PatchProxy.applyVoidOneRefs(skin, this, StickersBarrageRenderer::class.java, "4")) {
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
     * Draws the praise icon and count after the sway is undone, shifting both sideways by an
     * offset taken from the same sample so they follow the sticker's lean without rotating.
     */
    private fun drawPraise(skin: VoiceBarrageStickersSkin, canvas: Canvas, sample: Float?) {
        if (PatchProxy.applyVoidThreeRefs(
                skin,
                canvas,
                sample,
                this,
                StickersBarrageRenderer::class.java,
                "2"
            )
        ) {
            return
        }

        // 通过rotation.getCurrentSample()得到左右摇晃值，左右摇晃都是从-5到5
        val offset = praiseOffsetBase + praiseOffsetStep * (sample ?: 0f) / 5

        // Without barrage data nothing is drawn; a null mIsFav picks the unpraised bitmap.
        skin.mVoiceBarrage?.let { data ->

            val bitmap = if (data.mIsFav == true) skin.mPraiseBitmap else skin.mUnPraiseBitmap

            bitmap?.let {
                val drawPoint = skin.buildDrawPraisePoint()
                canvas.drawBitmap(it, drawPoint.x + offset, drawPoint.y, bitmapPaint)
            }

            // The count is drawn even when the chosen bitmap is missing, with the same offset so
            // icon and number move together.
            val drawPoint = skin.buildDrawPraiseCountPoint()
            canvas.drawText(data.mFavCount.toString(), drawPoint.x + offset, drawPoint.y, textPaint)
        }
    }

    companion object {
        /**
         * With base -2 dp and step 4 dp, offset = -2 + 4 × sample / 5 dp: a sample of 5 gives +2
         * dp, -5 gives -6 dp, and 0 or null gives -2 dp.
         */
        private val praiseOffsetBase = (-2).dpToPxInt()
        private val praiseOffsetStep = 4.dpToPxInt()
    }
}
