/*
 * Builds a square share image of a singing score and hands it to the caller as a Base64 JPEG
 * string. exportRadarShare starts a chain of steps. loadBackground fetches the background through
 * the image loader, createRadarChart renders a five-axis chart, composeShareImage paints the
 * background, score badge, texts, panel and chart onto a 536x536 canvas, and encodeAndDeliver
 * encodes the result. Each RxJava step runs on an IO thread and delivers on the main thread, and
 * companion helpers carry the previous bitmaps forward in their closures. Failures turn into null
 * bitmaps, so a failed composition reaches the caller as an empty string.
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
import app.bridge6.AppFeatureApi
import app.font2.FontManager
import app.image.ImageLoadListener
import app.logging2.Logger2
import app.radar.RadarData
import app.util8.AppContextHolder
import com.selnovel.image.ImageLoader
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.ui.webView.model.RadarGraphParam
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.ByteArrayOutputStream
import service.ServiceLocator

/**
 * radarParams feeds every step: imageRadarBg for the background, avgScore for the badge and the
 * chart, totalScore for the score text, and the five axis values for the chart.
 */
class RadarGraphShareHelper(@JvmField val context: Context, @JvmField val radarParams: RadarGraphParam) {
    // Forwards the loaded background bitmap to the action
    class BitmapCallback(private val action: (bitmap: Bitmap?) -> Unit) : ImageLoadListener {
        override fun onCompletedDrawable(drawable: Drawable?) {

        }

        /**
         * Unless PatchProxy takes over, the bitmap, which may be null, goes straight to action on
         * the loader's callback thread.
         */
        override fun onCompletedBitmap(bitmap: Bitmap?) {
            if (PatchProxy.applyVoidOneRefs(bitmap, this, BitmapCallback::class.java, "1")) {
                return
            }
            action.invoke(bitmap)

        }

        override fun onProgress(progress: Float) {
        }
    }

    companion object {

        // Draws the background, score badge, panel and radar chart onto a 536x536 share image
        private fun drawShareBitmap(
            radarImage: Bitmap?,
            radarGraphShareHelper: RadarGraphShareHelper,
            shareQrCode: Bitmap?,
            emitter: ObservableEmitter<Bitmap>
        ) {
            if (PatchProxy.applyVoidFourRefsWithListener(
                    radarImage,
                    radarGraphShareHelper,
                    shareQrCode,
                    emitter,
                    null,
                    RadarGraphShareHelper::class.java,
                    "9"
                )
            ) {
                return
            }

            // This runs on an RxJava IO thread. Any exception thrown while drawing, including one
            // from a failed resource decode, is sent to emitter.onError, and onComposeError then
            // turns it into a null result.
            try {


                val paint = Paint()
                paint.isAntiAlias = true
                paint.color = Color.WHITE

                // ARGB_8888 keeps full colour and alpha, and pixels that no bitmap covers stay
                // transparent.
                val composeImage =
                    Bitmap.createBitmap(536, 536, Bitmap.Config.ARGB_8888)


                val canvas = Canvas(composeImage)
                // exportRadarShare fills this first bitmap with the loaded background. It is
                // stretched over the whole 536x536 canvas whatever its own size, and a null bitmap
                // is skipped.
                if (radarImage != null) {
                    canvas.drawBitmap(
                        radarImage,
                        Rect(0, 0, radarImage.width, radarImage.height),
                        Rect(0, 0, 536, 536),
                        paint
                    )
                }

                // toPixel maps avgScore to a drawable resource id. If decoding yields null,
                // reading devBitmap.width throws and the catch reports the error.
                val devBitmap = BitmapFactory.decodeResource(
                    AppContextHolder.getAppContext().resources,
                    ServiceLocator.get(AppFeatureApi::class.java).toPixel(radarGraphShareHelper.radarParams.avgScore)
                )

                // The badge is stretched into a 184x146 box at the top left, spanning x 36 to 220.
                canvas.drawBitmap(
                    devBitmap,
                    Rect(0, 0, devBitmap.width, devBitmap.height),
                    Rect(36, 0, 220, 146),
                    paint
                )
                // Both texts start at x 232, just right of the badge. The label's baseline is at y
                // 72 and the score's is at y 104, 32 px lower, to fit the larger 28 px size.
                paint.textSize = 20f

                canvas.drawText(
                    "本次欢唱评分",
                    232f,
                    72f,
                    paint
                )

                paint.textSize = 28f
                paint.typeface = FontManager.getOswaldBold()
                // totalScore is rounded to the nearest whole number, so 87.5 draws as 88 and 87.4
                // as 87.
                canvas.drawText(
                    "${Math.round(radarGraphShareHelper.radarParams.totalScore)}",
                    232f,
                    104f,
                    paint
                )

                // Alpha 0x99 (153 of 255) gives a black panel at about 60% opacity. The panel
                // spans 22..516 across and 144..516 down, 494x372, with 16 px corners.
                paint.color = Color.parseColor("#99000000")
                val shareRect = RectF(
                    22f,
                    144f,
                    516f,
                    516f,
                )
                canvas.drawRoundRect(
                    shareRect,
                    16f, 16f, paint
                )
                // The same paint is switched to a 1 px stroke of white at about 50% opacity to
                // outline the same rounded rectangle. The stroke style stays set on paint
                // afterwards.
                paint.color = Color.parseColor("#7fffffff")
                paint.strokeWidth = 1f
                paint.style = Paint.Style.STROKE
                canvas.drawRoundRect(

                    shareRect,
                    16f, 16f, paint
                )

                if (shareQrCode != null) {
                    val src = Rect(0, 0, shareQrCode.width, shareQrCode.height)

                    // This second bitmap is the 400x400 radar chart in the exportRadarShare chain.
                    // It is scaled into a 398x398 square from (70,130) to (468,528).
                    val imgRect = Rect(70, 130, 468, 528)
                    // A fresh opaque paint is used because drawBitmap applies the paint's alpha,
                    // and paint now carries the 0x7f alpha of the outline colour.
                    val qrPaint = Paint().apply {
                        isAntiAlias = true
                        color = Color.WHITE
                    }

                    canvas.drawBitmap(shareQrCode, src, imgRect, qrPaint)

                }
                // Calling onNext and then onComplete makes the Observable emit exactly one bitmap.
                emitter.onNext(composeImage)
                emitter.onComplete()
            } catch (e: Exception) {
                emitter.onError(e)
            }
            PatchProxy.onMethodExit(RadarGraphShareHelper::class.java, "9")
        }

        private fun composeShare(
            radarGraphShareHelper: RadarGraphShareHelper,
            bgImage: Bitmap?,
            action: (base64: String) -> Unit,
            radarImage: Bitmap?
        ) {
            // This form of guard returns early whenever PatchProxy hands back anything other than
            // the PatchProxyResult class marker.
            if (PatchProxy.applyFourRefsWithListener(
                    radarGraphShareHelper,
                    bgImage,
                    action,
                    radarImage,
                    null,
                    RadarGraphShareHelper::class.java,
                    "7"
                ) != PatchProxyResult::class.java
            ) {
                return
            }

            // The background goes in as composeShareImage's radarImage and the chart as its
            // shareQrCode. These match drawShareBitmap's full-canvas slot and inner-square slot.
            radarGraphShareHelper.composeShareImage(bgImage, radarImage) {
                encodeAndDeliver(action, radarGraphShareHelper, it)
            }
            PatchProxy.onMethodExit(RadarGraphShareHelper::class.java, "7")
        }

        private fun encodeAndDeliver(
            action: (base64: String) -> Unit,
            radarGraphShareHelper: RadarGraphShareHelper,
            it: Bitmap?
        ) {

            if (PatchProxy.applyThreeRefsWithListener(
                    action, radarGraphShareHelper, it, null, RadarGraphShareHelper::class.java, "6"
                ) != PatchProxyResult::class.java
            ) {
                return
            }
            // onComposeError delivers a null bitmap, and this branch turns it into an empty
            // string, so action receives a String in both cases.
            if (it == null) {
                action.invoke("")
            } else {
                action.invoke(radarGraphShareHelper.toBase64(it))

            }
            PatchProxy.onMethodExit(RadarGraphShareHelper::class.java, "6")
        }

        private fun onBackgroundLoaded(
            radarGraphShareHelper: RadarGraphShareHelper,
            action: (base64: String) -> Unit,
            bgImage: Bitmap?
        ) {
            if (PatchProxy.applyThreeRefsWithListener(
                    radarGraphShareHelper,
                    action,
                    bgImage,
                    null,
                    RadarGraphShareHelper::class.java,
                    "8"
                ) != PatchProxyResult::class.java
            ) {
                return
            }
            // The chart is rendered only after the background arrives, so the two loads run one
            // after the other.
            radarGraphShareHelper.createRadarChart {
                composeShare(
                    radarGraphShareHelper,
                    bgImage,
                    action,
                    it
                )
            }
            PatchProxy.onMethodExit(RadarGraphShareHelper::class.java, "8")
        }


        private fun renderRadarChart(
            radarGraphShareHelper: RadarGraphShareHelper,
            emitter: ObservableEmitter<Bitmap>
        ) {

            if (PatchProxy.applyVoidTwoRefsWithListener(
                    radarGraphShareHelper,
                    emitter,
                    null,
                    RadarGraphShareHelper::class.java,
                    "14"
                )
            ) {
                return
            }
            try {

                // Five axes are built in a fixed order: emotion, rhythm, pitch, timbre, technique.
                // Each value is rounded to the nearest whole number, so a pitch of 72.6 becomes
                // 73.
                val radarData = ArrayList<RadarData>()

                radarData.add(
                    RadarData(
                        "情感",
                        Math.round(
                            radarGraphShareHelper.radarParams.emotion
                        )
                    )
                )
                radarData.add(
                    RadarData(
                        "节奏",
                        Math.round(
                            radarGraphShareHelper.radarParams.rhythm
                        )
                    )
                )
                radarData.add(
                    RadarData(
                        "音准",
                        Math.round(
                            radarGraphShareHelper.radarParams.pitch
                        )
                    )
                )
                // Only the timbre entry passes the extra true argument to RadarData.
                radarData.add(
                    RadarData(
                        "音色",
                        Math.round(
                            radarGraphShareHelper.radarParams.timbre
                        ), true
                    )
                )
                radarData.add(
                    RadarData(
                        "技巧",
                        Math.round(
                            radarGraphShareHelper.radarParams.technique
                        )
                    )
                )
                // The chart is rendered at 400x400 with avgScore passed in as well, and
                // drawShareBitmap later scales it to 398x398.
                val img: Bitmap? = ServiceLocator.get(AppFeatureApi::class.java).renderBitmap(
                    radarData,
                    radarGraphShareHelper.radarParams.avgScore,
                    400,
                    400
                )

                // A null render becomes an error, because RxJava does not accept null through
                // onNext. onChartError then runs instead.
                if (img == null) {
                    emitter.onError(NullPointerException("图片保存失败"))
                } else {
                    emitter.onNext(img)
                    emitter.onComplete()

                }

            } catch (e: Exception) {
                emitter.onError(e)

            }
            PatchProxy.onMethodExit(RadarGraphShareHelper::class.java, "14")


        }


        private fun deliverBitmap(
            action: (img: Bitmap?) -> Unit,
            img: Bitmap?
        ) {
            if (PatchProxy.applyTwoRefsWithListener(
                    action,
                    img,
                    null,
                    RadarGraphShareHelper::class.java,
                    "15"
                ) != PatchProxyResult::class.java
            ) {
                return
            }
            action.invoke(img)
            PatchProxy.onMethodExit(RadarGraphShareHelper::class.java, "15")
        }

        private fun onChartError(
            action: (img: Bitmap?) -> Unit,
            it: Throwable
        ) {
            if (PatchProxy.applyTwoRefsWithListener(
                    action,
                    it,
                    null,
                    RadarGraphShareHelper::class.java,
                    "17"
                ) != PatchProxyResult::class.java
            ) {
                return
            }
            // On failure the error is logged, a retry toast is shown, and action still receives
            // null. exportRadarShare therefore goes on to compose a share image without the chart.
            Logger2.ImLogger.verboseWithThrowable("share base64", Log.getStackTraceString(it))

            ToastUtil.showToast("图片保存失败，请重试")
            action.invoke(null)
            PatchProxy.onMethodExit(RadarGraphShareHelper::class.java, "17")
        }

        private fun deliverComposed(
            action: (img: Bitmap?) -> Unit,
            it: Bitmap?
        ) {
            if (PatchProxy.applyTwoRefsWithListener(
                    action,
                    it,
                    null,
                    RadarGraphShareHelper::class.java,
                    "10"
                ) != PatchProxyResult::class.java
            ) {
                return
            }
            action.invoke(it)
            PatchProxy.onMethodExit(RadarGraphShareHelper::class.java, "10")
        }

        private fun onComposeError(
            action: (img: Bitmap?) -> Unit,
            it: Throwable
        ) {
            if (PatchProxy.applyTwoRefsWithListener(
                    action,
                    it,
                    null,
                    RadarGraphShareHelper::class.java,
                    "12"
                ) != PatchProxyResult::class.java
            ) {
                return
            }
            // Compose failures are only logged, with no toast. The null result makes
            // encodeAndDeliver hand the caller an empty string.
            Logger2.ImLogger.verboseWithThrowable("share base64", Log.getStackTraceString(it))

            action.invoke(null)
            PatchProxy.onMethodExit(RadarGraphShareHelper::class.java, "12")
        }


    }

    /**
     * This entry point returns at once. action is called later on the main thread, with the Base64
     * string, or with an empty string if composing failed.
     */
    fun exportRadarShare(action: (base64: String) -> Unit) {

        if (PatchProxy.applyVoidOneRefs(action, this, RadarGraphShareHelper::class.java, "1")) {
            return
        }

        loadBackground {
            onBackgroundLoaded(this, action, it)
        }

    }

    fun loadBackground(action: (bitmap: Bitmap?) -> Unit) {
        if (PatchProxy.applyVoidOneRefs(action, this, RadarGraphShareHelper::class.java, "4")) {
            return
        }
        // imageRadarBg is parsed as a URI, and BitmapCallback forwards the loaded bitmap to
        // action.
        val imageRequest3 = ImageRequestBuilder.newBuilderWithSource(Uri.parse(radarParams.imageRadarBg)).build()
        ImageLoader.loadImage(imageRequest3, BitmapCallback(action))

    }

    fun toBase64(shareBitmap: Bitmap): String {
        val proxyResult = PatchProxy.applyOneRefs(shareBitmap, this, RadarGraphShareHelper::class.java, "5")
        if (proxyResult != PatchProxyResult::class.java) {
            return proxyResult as String
        }
        val byteArrayOutputStream = ByteArrayOutputStream()
        // JPEG at quality 100 has no alpha channel, and NO_WRAP keeps the Base64 output on a
        // single line.
        shareBitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream)
        val bytes = byteArrayOutputStream.toByteArray()
        val base64Str = Base64.encodeToString(bytes, Base64.NO_WRAP)
        Logger2.ImLogger.verboseWithThrowable("getImgBase64", base64Str)
        return base64Str
    }

    fun composeShareImage(
        radarImage: Bitmap?,
        shareQrCode: Bitmap?,
        action: (img: Bitmap?) -> Unit
    ) {
        if (PatchProxy.applyVoidThreeRefs(
                radarImage, shareQrCode, action, this, RadarGraphShareHelper::class.java, "2"
            )
        ) {
            return
        }
        // drawShareBitmap runs on an IO thread once subscribed here. observeOn moves the bitmap or
        // the error back to the main thread before deliverComposed or onComposeError runs.
        Observable.create<Bitmap> {

            drawShareBitmap(radarImage, this@RadarGraphShareHelper, shareQrCode, it)
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { deliverComposed(action, it) },
                { onComposeError(action, it) }
            )
    }

    fun createRadarChart(action: (img: Bitmap?) -> Unit) {
        if (PatchProxy.applyVoidOneRefs(action, this, RadarGraphShareHelper::class.java, "3")) {
            return
        }
        // Threading is the same as in composeShareImage: the chart renders on an IO thread, and
        // deliverBitmap or onChartError runs on the main thread.
        Observable.create<Bitmap> {

            renderRadarChart(this@RadarGraphShareHelper, it)

        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { deliverBitmap(action, it) },
                { onChartError(action, it) }
            )

    }
}
