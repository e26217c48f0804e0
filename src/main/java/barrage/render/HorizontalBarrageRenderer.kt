/*
 * Moves horizontal voice barrage skins leftward and draws them, with one shared bitmap paint and
 * one shared text paint. seekTo moves each skin at its entry speed until it reaches the visible
 * band, then pins it to the band's right edge. draw paints each VoiceBarrageHorizontalSkin in
 * layers: the skin frame, the sonic frame, then the praise, badge, box, avatar and V images. Each
 * animation moves to its next frame just after it is drawn.
 */
package barrage.render

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Path
import app.font2.FontManager
import app.ui.util.dpToPxInt
import app.util6.AppContextHolder
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.ui.flow.skin.VoiceBarrageHorizontalSkin
import display.ScreenUtils

/**
 * 弹幕类型：向左移动（横向）
 */
class HorizontalBarrageRenderer : BaseBarrageManager() {

    companion object {
        val sidePadding: Float = 8.dpToPxInt.toFloat()
    }

    var path: Path? = null

    init {
        bitmapPaint.isFilterBitmap = true
        textPaint.apply {
            textSize = ScreenUtils.dpToPx(9f).toFloat()
            color = Color.parseColor("#ffffff")
            // Alpha runs from 0 to 255, so 70 draws the count text at roughly a quarter opacity.
            alpha = 70
            typeface = FontManager.getOswaldRegularFor(AppContextHolder.getContext())
        }
    }

    override fun seekTo(passTime: Long) {
        skins.forEach { skin ->
            //在可见区域外时以入场速度移动，进入区域后对齐到右侧边界
            val maxX = (skin.mDisplayWidth - skin.mWidth) + VoiceBarrageHorizontalSkin.paddingLeft
            val speed = if (skin.x < -VoiceBarrageHorizontalSkin.paddingLeft || skin.x > maxX) skin.mSpeedIn
                        else if (skin.isMove) skin.mSpeed
                        else 0f
            skin.x -= passTime * speed
            // A skin still moving at entry speed that has just crossed into the band is pinned to
            // maxX. Example: mDisplayWidth 1080, mWidth 300 and paddingLeft 20 give maxX 800. From
            // x 1000, with passTime 16 and mSpeedIn 20, x becomes 680, which lies inside the band,
            // so x is set to 800.
            if (skin.mSpeedIn == speed && skin.x < maxX && skin.x > -VoiceBarrageHorizontalSkin.paddingLeft) {
                skin.x = maxX
            }
        }
    }

    override fun draw(canvas: Canvas, passTime: Long) {
        if (skins.isEmpty()) return
        // Any Throwable raised while drawing ends this call silently, and skins after the failing
        // one are not drawn until the next call.
        try {
            // When barrages are switched off, drawing still goes ahead if there is a local
            // barrage.
            if (!enabled && !hasLocalBarrage()) {
                //可关闭
                return
            }
            skins.forEach { skin ->
                if (skin !is VoiceBarrageHorizontalSkin) {
                    return@forEach
                }

                val dm = skin
                // The bitmap paint is shared by all skins, so its alpha is reset to each skin's
                // value before that skin's bitmaps are drawn.
                bitmapPaint.alpha = skin.getAlpha()

                // A barrage marked not shown is skipped before its frames advance, so its
                // animations stay paused. A null barrage or a null isShown still draws.
                if (skin.mVoiceBarrage?.isShown == false) return@forEach

                dm.currentSkinBitmap?.let { bitmap ->
                    canvas.drawBitmap(bitmap, dm.x, dm.y, bitmapPaint)
                }
                // The frame just drawn is replaced on the next draw call.
                skin.nextSkinFrame(passTime)

                dm.currentSonicBitmap?.let { bitmap ->
                    val drawSonicStartPoint = dm.createDrawSonicStartPoint()
                    canvas.drawBitmap(bitmap, drawSonicStartPoint!!.x, drawSonicStartPoint.y, bitmapPaint)
                }
                dm.nextSonicFrame(passTime)

                drawSkinDetails(skin, canvas, passTime)
            }

        } catch (ignored: Throwable) {
        }
    }

    private fun drawSkinDetails(skin: VoiceBarrageHorizontalSkin, canvas: Canvas, passTime: Long) {
        // All detail layers need the barrage data, so a skin without it gets none. A null mIsFav
        // counts as not favourited and gets the unpraised icon.
        skin.mVoiceBarrage?.let { voiceBarrage ->
            val praiseBitmap = if (voiceBarrage.mIsFav == true) {
                skin.mPraiseBitmap
            } else {
                skin.mUnPraiseBitmap
            }
            praiseBitmap?.let { bitmap ->
                val drawPraisePoint = skin.buildDrawPraisePoint()
                canvas.drawBitmap(bitmap, drawPraisePoint.x, drawPraisePoint.y, bitmapPaint)
            }
            val drawPraiseCountPoint = skin.buildDrawPraiseCountPoint()
            canvas.drawText(voiceBarrage.mFavCount.toString(), drawPraiseCountPoint.x, drawPraiseCountPoint.y, textPaint)
            // A separate barrage shows the separator image and never the author-pick badge. Only a
            // non-separate barrage with pickType 1 gets the badge.
            if (voiceBarrage.isSeparateBarrage()) {
                val drawVoiceBarrageSeparatePoint = skin.buildDrawSeparatePoint()
                skin.mSeparateBitmap?.let { bitmap ->
                    canvas.drawBitmap(bitmap, drawVoiceBarrageSeparatePoint.x, drawVoiceBarrageSeparatePoint.y, bitmapPaint)
                }
            } else {
                voiceBarrage.barrageInfo?.let { barrage ->
                    if (barrage.pickType == 1) {
                        val drawAuthorPickPoint = skin.createDrawAuthorPickPoint()
                        skin.mAuthorPickBitmap?.let { bitmap ->
                            canvas.drawBitmap(bitmap, drawAuthorPickPoint.x, drawAuthorPickPoint.y, bitmapPaint)
                        }
                    }
                }
            }

            // The box image depends only on danmuSource 1, whichever branch above was taken.
            voiceBarrage.barrageInfo?.let { barrage ->
                if (barrage.danmuSource == 1) {
                    skin.mBarrageBoxBitmap?.let { bitmap ->
                        val drawBoxPoint = skin.buildDrawBoxPoint()
                        canvas.drawBitmap(bitmap, drawBoxPoint.x, drawBoxPoint.y, bitmapPaint)
                    }
                }
            }

            // The default avatar is used when no avatar bitmap is loaded.
            val bitmap = skin.mAvatarBitmap ?: skin.mDefaultAvatarBitmap
            bitmap?.let {
                val drawAvatarPoint = skin.buildDrawAvatarPoint()
                canvas.drawBitmap(it, drawAvatarPoint.x, drawAvatarPoint.y, bitmapPaint)
            }

            skin.mVBitmap?.let { bitmap ->
                val drawV = skin.buildDrawVPoint()
                canvas.drawBitmap(bitmap, drawV.x, drawV.y, bitmapPaint)
            }
        }

    }

}
