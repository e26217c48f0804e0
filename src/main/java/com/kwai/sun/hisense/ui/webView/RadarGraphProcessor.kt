/*
 * Builds a square share image from a background image URL and a five-axis radar chart, then
 * returns it as a Base64 JPEG string. saveBitmap chains three callback steps: ImageLoader fetches
 * the background, the radar bitmap is rendered on an io thread, and both are composed onto a
 * 536x536 canvas on another io thread before encoding. The two rendering steps deliver their
 * results on the main thread. A null background or radar bitmap does not stop the chain;
 * composition draws only what is present, and an empty string results only when composition itself
 * fails.
 */
package com.kwai.sun.hisense.ui.webView

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.Base64
import android.util.Log

import app.logging2.Logger2

import com.selnovel.image.ImageLoader
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.ui.webView.model.RadarGraphParam

import app.util8.AppContextHolder

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import app.image.ImageLoadListener

import java.io.ByteArrayOutputStream
import java.util.ArrayList

import app.radar.RadarData

import service.ServiceLocator

import scorechart.ScoreBitmapRenderer
import app.score.level.ScoreLevels

import app.font2.FontManager

/**
 * radarParams supplies the background URL, the five axis scores, avgScore for the chart and level
 * icon, and totalScore for the printed number.
 */
class RadarGraphProcessor(  val context: Context,
    private val radarParams: RadarGraphParam
) {
    /**
     * Builds the share image and passes it to [action] as a Base64 JPEG string,
     * or an empty string when the image could not be built.
     */
    fun saveBitmap(action: (String?) -> Unit) {
        // When PatchProxy reports true the method returns at once and action is never invoked.
        if (PatchProxy.applyVoidOneRefs(action, this, RadarGraphProcessor::class.java, "1")) {
            return
        }

        // Order is fixed: background first, then radar, then composition; each inner step starts
        // only after the outer callback fires.
        loadRadarBackground { bgBitmap ->
            saveRadarImage { radarBitmap ->
                buildResultImage(bgBitmap, radarBitmap) { resultBitmap ->
                    if (resultBitmap == null) {
                        action.invoke("")
                    } else {
                        val base64 = encodeBitmapToBase64(resultBitmap)
                        action.invoke(base64)
                    }
                }
            }
        }
    }

    private fun loadRadarBackground(action: (Bitmap?) -> Unit) {
        if (PatchProxy.applyVoidOneRefs(action, this, RadarGraphProcessor::class.java, "4")) {
            return
        }
        // Only onCompletedBitmap invokes action, so the chain continues only when the loader
        // reports a bitmap, which may be null.
        ImageLoader.load(
            ImageRequestBuilder.newBuilderWithSource(Uri.parse(radarParams.imageRadarBg)).build(),
            object : ImageLoadListener {
                override fun onProgress(progress: Float) {

                }

                override fun onCompletedDrawable(drawable: Drawable?) {
                }

                override fun onCompletedBitmap(bitmap: Bitmap?) {
                    action.invoke(bitmap)
                }
            }
        )
    }

    private fun saveRadarImage(action: (Bitmap?) -> Unit) {
        if (PatchProxy.applyVoidOneRefs(action, this, RadarGraphProcessor::class.java, "3")) {
            return
        }
        Observable.create<Bitmap> { emitter ->
            try {
                // Each score is rounded to a whole number before the renderer sees it, e.g. 87.6
                // becomes 88.0; the order of adds sets the axis order.
                val dataItems = ArrayList<RadarData>()
                dataItems.add(RadarData("情感", Math.round(radarParams.emotion).toDouble()))
                dataItems.add(RadarData("节奏", Math.round(radarParams.rhythm).toDouble()))
                dataItems.add(RadarData("音准", Math.round(radarParams.pitch).toDouble()))
                // Only this item passes the extra true flag to RadarData.
                dataItems.add(RadarData("音色", Math.round(radarParams.timbre).toDouble(), true))
                dataItems.add(RadarData("技巧", Math.round(radarParams.technique).toDouble()))
                // Rendered at 400x400 and later scaled into the composite.
                val radarBitmap = ScoreBitmapRenderer.createRadarBitmap(dataItems, radarParams.avgScore, 400, 400)
                // A null render becomes an error so the error consumer below handles it.
                if (radarBitmap == null) {
                    emitter.onError(NullPointerException("图片保存失败"))
                } else {
                    emitter.onNext(radarBitmap)
                    emitter.onComplete()
                }
            }catch (e: java.lang.Exception) {
                emitter.onError(e)
            }
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
            Consumer {
                action.invoke(it)
            },
            Consumer {
                // Logs, shows a toast and passes null, so composition still runs without the
                // radar.
                Logger2.logger.log("share base64", Log.getStackTraceString(it))
                ToastUtil.showToast("图片保存失败，请重试")
                action.invoke(null)
            })
    }

    private fun buildResultImage(
        bgBitmap: Bitmap?,
        floatRadarBitmap: Bitmap?,
        action: (Bitmap?) -> Unit
    ) {
        if (PatchProxy.applyVoidThreeRefs(
                bgBitmap,
                floatRadarBitmap,
                action,
                this,
                RadarGraphProcessor::class.java,
                "2"
            )
        ) {
            return
        }
        Observable.create<Bitmap> { emitter ->
            try {
                val paint = Paint()
                paint.isAntiAlias = true
                paint.color = Color.WHITE

                // All coordinates below are pixels in this fixed 536x536 space.
                val resultBitmap = Bitmap.createBitmap(536, 536, Bitmap.Config.ARGB_8888)
                //向bitmap中绘制东西
                val canvas = Canvas(resultBitmap)

                // The background is stretched to the whole canvas whatever its aspect ratio.
                bgBitmap?.also {
                    val resultSrcRect = Rect(0, 0, it.width, it.height)
                    val resultDestRect = Rect(0, 0, 536, 536)
                    canvas.drawBitmap(it, resultSrcRect, resultDestRect, paint)
                }

                //画评分label
                val levelBitmap = BitmapFactory.decodeResource(AppContextHolder.getAppContext().resources, ScoreLevels.INSTANCE.getSingScoreIcon(radarParams.avgScore))
                // The icon, picked from avgScore, is scaled into a 184x146 box at the top left.
                val levelSrcRect = Rect(0,0, levelBitmap.width, levelBitmap.height)
                val levelDestRect = Rect(36,0, 220, 146)
                canvas.drawBitmap(levelBitmap, levelSrcRect, levelDestRect, paint)

                //画 评分label 下面的 文本
                paint.textSize = 20f
                val label1 = "本次歌唱评分"
                // The y value is the text baseline; x 232 places the text right of the icon box,
                // which ends at 220.
                canvas.drawText(label1, 232f, 72f, paint)

                paint.textSize = 28f
                paint.typeface = FontManager.getOswaldBold()
                // Math.round rounds half up, so 92.5 prints as 93; the bold typeface stays on
                // paint afterwards.
                val label2 = "${Math.round(radarParams.totalScore)}"
                canvas.drawText(label2, 232f, 104f, paint)

                //黑色透明度  半圆角矩形框
                paint.color = Color.parseColor("#99000000")
                // 绘制矩形
                val rect = RectF(22f, 144f,516f,516f)
                // 设置圆角半径
                val cornerRadius = 16f
                // The translucent panel spans y 144 to 516, overlapping the icon box by 2 pixels.
                canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint)

                //半圆角线框
                paint.color = Color.parseColor("#7FFFFFFF")
                paint.strokeWidth = 1f
                // From here paint draws outlines with a translucent colour; the radar below uses
                // its own fresh Paint so its bitmap is not drawn with that alpha.
                paint.style = Paint.Style.STROKE
                canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint)

                //雷达蜘蛛图
                floatRadarBitmap?.also {
                    val graphSrcRect = Rect(0, 0, it.width, it.height)
                    // The 400x400 radar is scaled to 398x398 and reaches from y 130 to 528, past
                    // both the top and bottom of the panel.
                    val graphDestRect = Rect(70, 130, 468, 528)
                    val graphPaint = Paint().apply { isAntiAlias = true; color = Color.WHITE }
                    canvas.drawBitmap(it, graphSrcRect, graphDestRect, graphPaint)
                }

                emitter.onNext(resultBitmap)
                emitter.onComplete()
            } catch (e: Exception) {
                emitter.onError(e)
            }
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                Consumer {
                    action.invoke(it)
                },
                Consumer {
                    // Unlike the radar step, no toast is shown; null makes saveBitmap pass an
                    // empty string.
                    Logger2.logger.log("share base64", Log.getStackTraceString(it))
                    action.invoke(null)
                }
            )
    }

    private fun encodeBitmapToBase64(resultBitmap: Bitmap): String {
        // Any result other than the PatchProxyResult class sentinel is returned as the encoded
        // string.
        val patchResult = PatchProxy.applyOneRefs(resultBitmap, this, RadarGraphProcessor::class.java, "5")
        if (patchResult != PatchProxyResult::class.java) {
            return patchResult as String
        }
        val stream = ByteArrayOutputStream()
        // JPEG carries no alpha channel, so the ARGB canvas is stored without transparency.
        resultBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
        val imageBytes = stream.toByteArray()
        // NO_WRAP gives a single-line string with no line breaks.
        val encodedString: String = Base64.encodeToString(imageBytes, Base64.NO_WRAP)
        Logger2.logger.log("getImgBase64", encodedString)
        return encodedString
    }
}
