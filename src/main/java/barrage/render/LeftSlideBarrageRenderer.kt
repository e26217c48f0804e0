/*
 * Moves and draws left-sliding voice barrage skins. seekTo passes the elapsed time to each moving
 * skin's own move. updateSkin forwards a skin to the base manager only when its barrage has a
 * track index. draw paints each VoiceBarrageLeftSlideSkin with one alpha on both shared paints, in
 * this order: a static background or the current animation frame, the avatar, an optional pendant,
 * then the praise icon and count.
 */
package barrage.render

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import app.font2.FontManager
import app.ui.util.dpToPxRoundedInt
import app.util6.AppContextHolder
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.ui.flow.skin.VoiceBarrageLeftSlideSkin
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.ui.flow.skin.VoiceBarrageSkin
import display.ScreenUtils

class LeftSlideBarrageRenderer : BaseBarrageManager() {

    init {
        bitmapPaint.run {
            isFilterBitmap = true
            isAntiAlias = true
        }
        textPaint.run {
            textSize = ScreenUtils.dpToPx(9f).toFloat()
            color = Color.parseColor("#E6E6ED")
            typeface = FontManager.getOswaldRegularFor(AppContextHolder.getContext())
        }
    }

    override fun seekTo(passTime: Long) {
        skins.forEach { skin ->
            if (skin.isMove) {
                skin.move(passTime)
            }
        }
    }

    override fun draw(canvas: Canvas, passTime: Long) {
        if (skins.isEmpty()) return

        if (!enabled && !hasLocalBarrage()) {
            //可关闭
            return
        }

        skins.forEach { skin ->
            if (skin !is VoiceBarrageLeftSlideSkin) {
                // Skins of other types are skipped.
                return@forEach
            }
            val leftSlideSkin = skin

            // The same alpha goes to text and bitmaps, so a fading skin fades its praise count
            // too.
            val alpha = leftSlideSkin.getAlpha()
            bitmapPaint.alpha = alpha
            textPaint.alpha = alpha
            var bitmap: Bitmap? = null
            // Without a frame animation the static background is drawn. Otherwise the current
            // frame is drawn at the same background point, and a recycled frame bitmap is skipped.
            if (leftSlideSkin.mBarrageSkinFrame == null) {
                leftSlideSkin.mBarrageBackground?.let {
                    val point = leftSlideSkin.buildBackgroundPoint()
                    canvas.drawBitmap(it, point.x, point.y, bitmapPaint)
                }

            } else {
                bitmap = leftSlideSkin.mBarrageSkinFrame?.currentFrame
                val point = leftSlideSkin.buildBackgroundPoint()
                if (bitmap != null && !bitmap.isRecycled) {
                    canvas.drawBitmap(bitmap, point.x, point.y, bitmapPaint)
                }

            }


            // The animation advances only while the skin moves, so a stopped skin keeps showing
            // the same frame.
            if(skin.isMove) {
                leftSlideSkin.mBarrageSkinFrame?.advance(passTime)
            }


            val bitmap1 = leftSlideSkin.mAvatarBitmap ?: leftSlideSkin.mDefaultAvatarBitmap
            bitmap1?.let {
                val drawAvatarPoint = leftSlideSkin.buildDrawAvatarPoint()
                canvas.drawBitmap(it, drawAvatarPoint.x, drawAvatarPoint.y, bitmapPaint)
            }
            // The pendant is placed 14 dp right of and below the skin's origin.
            leftSlideSkin.mPendantBitmap?.let { bitmap ->
                canvas.drawBitmap(bitmap, leftSlideSkin.x + 14.dpToPxRoundedInt(), leftSlideSkin.y + 14.dpToPxRoundedInt(), bitmapPaint)
            }

            drawPraiseArea(leftSlideSkin, canvas)

            if (leftSlideSkin.isMove) {
            }
        }
    }


    override fun updateSkin(skinVoice: VoiceBarrageSkin) {
        //只有设置了轨道的弹幕才会被添加
        skinVoice.mVoiceBarrage?.getPathIndex()?.let {
            skinVoice.mVoiceBarrage?.let { voiceBarrage ->
                voiceBarrage.getStartTime()
                super.updateSkin(skinVoice)
            }
        }
    }

    private fun drawPraiseArea(skin: VoiceBarrageLeftSlideSkin, canvas: Canvas) {
        // A null mIsFav shows the unpraised icon. The count text is then drawn in the shared text
        // paint, which carries the skin's alpha.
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
            canvas.drawText(voiceBarrage.mFavCount.toString(), drawPraiseCountPoint!!.x, drawPraiseCountPoint.y, textPaint)
        }

    }

}
