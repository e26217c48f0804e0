/*
 * Simulates one sprite in a burst of floating bubbles. A factory in the companion object seeds a
 * FloatingBubble with start point, lifetime, speeds, accelerations, scale, rotation and bitmap,
 * taken either from a KtvRecordWidgetConfig or from built-in defaults. The owner then advances
 * elapsedTime from outside, calls update to turn that time into position and scale by
 * constant-acceleration motion, and calls draw to paint the bitmap rotated about its position.
 * isExpired compares elapsedTime with the seeded lifetime, and one of the init functions must run
 * before draw because draw needs a non-null bitmap.
 */
package com.zalmevik.component.ui.record.ktv.score.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R
import java.io.File
import kotlin.random.Random
import app.ktv.score.KtvRecordWidgetConfig
import com.kwai.sun.hisense.util.util.DisplayUtils

class FloatingBubble {
    @JvmField
    var baseAlpha: Int = 0

    @JvmField
    var baseScale: Float = 0.0f

    @JvmField
    var bitmap: Bitmap? = null

    /**
     * Accelerations are in pixels per second squared and velocities in pixels per second, because
     * update divides the millisecond time by 1000 before applying them.
     */
    @JvmField
    var accelerationX: Float = -100f // 水平方向加速度
    @JvmField
    var accelerationY: Float = -200f // 垂直方向加速度
    @JvmField
    var scaleGrowth: Float = 1.03f // 放大倍率
    @JvmField
    var velocityX: Float = 0.0f // 水平速度
    @JvmField
    var velocityY: Float = 0.0f // 垂直速度

    @JvmField
    var endTime: Long = 0

    @JvmField
    var elapsedTime: Long = 0

    @JvmField
    var startTime: Long = 0
    @JvmField
    var active = true
    @JvmField
    var x: Float = 0f

    @JvmField
    var y: Float = 0f

    @JvmField
    var startX: Float = 0.0f  // 初始x坐标

    @JvmField
    var startY: Float = 0.0f  // 初始y坐标

    @JvmField
    var alpha: Int = 255

    @JvmField
    var scale: Float = 0.1F

    @JvmField
    var rotation = 0f

    fun isExpired(): Boolean {
        // 如果 startTime 为 0 或者已经过期，返回 true
        return if (startTime == 0L) {
            true
        } else {
            // The comparison is strict. With startTime 1000 and endTime 3000, an elapsedTime of
            // 2000 is still live and 2001 is expired.
            elapsedTime > (endTime - startTime)
        }
    }

    fun update() {
        if (PatchProxy.applyVoid(null, this, FloatingBubble::class.java, "2")) {
            return
        }
        // 根据运动学公式更新位置坐标
        val t = elapsedTime
        // x = x0 + v·t + a·t²/2 with t in seconds. For t = 1000 ms, startX 500, velocityX -260 and
        // accelerationX -100, x = 500 - 260 - 50 = 190.
        x = startX + velocityX * t / 1000 + (accelerationX * Math.pow(t / 1000.0, 2.0) / 2).toFloat()
        // Screen y grows downward, so the negative default accelerationY pulls bubbles upward.
        // With vy = 100 and ay = -200, the bubble is back at startY after 1 s.
        y = startY + velocityY * t / 1000 + (accelerationY * Math.pow(t / 1000.0, 2.0) / 2).toFloat()
        // 更新透明度
        alpha = 255
        scale = baseScale * scaleGrowth
    }

    fun draw(canvas: Canvas?, paint: Paint) {
        if (PatchProxy.applyVoidTwoRefs(canvas, paint, this, FloatingBubble::class.java, "1")) {
            return
        }
        // This sets the alpha on the caller's shared Paint, so the value carries over into
        // whatever is drawn with it next.
        paint.alpha = (alpha)
        // The bitmap is scaled about its own origin first and then moved, so its top-left corner
        // ends up at (x, y) whatever the scale.
        val scaleMatrix = Matrix()
        scaleMatrix.postScale(scale, scale)
        scaleMatrix.postTranslate(x, y)
        // 绕 (x, y) 旋转画布
        canvas?.rotate(rotation, x, y)
        // Throws NullPointerException if no bitmap was set or if decoding returned null.
        canvas?.drawBitmap(bitmap!!, scaleMatrix, paint)
        // 恢复画布旋转
        canvas?.rotate(-rotation, x, y)
    }

    companion object BubbleFactory {
        const val DEFAULT_BUBBLE_COUNT: Int = 50
        const val DEFAULT_WOBBLE: Double = 0.13
        // 默认初始速度
        const val DEFAULT_VELOCITY_X = -260f
        // 默认加速度
        const val DEFAULT_ACCELERATION_X = -100f // 水平方向加速度
        const val DEFAULT_ACCELERATION_Y = -200f // 垂直方向加速度
        const val DEFAULT_SCALE_GROWTH = 1.03f // 放大倍率
        const val DEFAULT_BASE_SCALE = 0.6f
        /**
         * Base lifetime in milliseconds.
         */
        const val DEFAULT_DURATION = 2000L

        /**
         * Picks one of three bundled bubble drawables with equal chance. (0..2) yields only 0, 1
         * or 2, so the else branch is never taken.
         */
        fun createRandomBitmap(context: Context): Bitmap? {
            val patchRet = PatchProxy.applyOneRefs(context, this, BubbleFactory::class.java, "5")
            if (patchRet !== PatchProxyResult::class.java) {
                return patchRet as Bitmap?
            }

            // Randomly choose one of three drawable resources
            val randomIndex = (0..2).random(Random.Default)
            val drawableRes = when (randomIndex) {
                0 -> R.drawable.ic_ktv_bubble_3
                1 -> R.drawable.ic_ktv_bubble_1
                2 -> R.drawable.ic_ktv_bubble_2
                else -> R.drawable.ic_ktv_bubble_3
            }

            return BitmapFactory.decodeResource(context.resources, drawableRes)
        }

        fun initFromConfig(
            bubble: FloatingBubble, x: Float, y: Float,
            startTime: Long, context: Context,
            config: KtvRecordWidgetConfig?
        ) {
            if (PatchProxy.isSupport(
                    BubbleFactory::class.java
                )
                && PatchProxy.applyVoid(
                    arrayOf(bubble, x, y, startTime, context, config),
                    this,
                    BubbleFactory::class.java,
                    "3"
                )
            ) {
                return
            }
            // Initialize start position and time
            bubble.startX = (x + DisplayUtils.dp2px(10f))
            bubble.startY = (y + DisplayUtils.dp2px(15f))
            bubble.startTime = (startTime)
            val displayDuration = config?.bubbleDisplayDuration ?: DEFAULT_DURATION
            // The lifetime is the configured duration ±1000 ms, so the 2000 ms default gives 1000
            // to 3000 ms. A configured duration under 1000 can make the lifetime zero or negative,
            // and isExpired then reports the bubble expired once elapsedTime exceeds it, even at
            // 0.
            bubble.endTime = (startTime + displayDuration + (-1000..1000).random(Random.Default))


            // Initialize scale and velocity based on random values
            val averageScale = config?.bubbleAverageScale ?: DEFAULT_BASE_SCALE
            // Subtracts 0.20 to 0.40 from the average, so the 0.6 default gives 0.2 to 0.4.
            bubble.baseScale = (averageScale + 0.01f * (-40..-20).random(Random.Default))
            val horizontalSpeed = config?.bubbleHorizontalSpeed ?: DEFAULT_VELOCITY_X
            // The random offset is -60 to 20, so the default -260 gives -320 to -240 px/s, always
            // moving left.
            bubble.velocityX = (horizontalSpeed + (-60..20).random(Random.Default))
            val verticalSpeedMin = config?.bubbleVerticalSpeedMin ?: 20
            val verticalSpeedMax = config?.bubbleVerticalSpeedMax ?: 150
            // Uniform integer in [min, max], 20 to 150 by default. Kotlin's IntRange.random throws
            // if the configured min exceeds max.
            bubble.velocityY = ((verticalSpeedMin..verticalSpeedMax).random(Random.Default).toFloat())
            bubble.baseAlpha = (255)
            // Rotation is -90 to 90 degrees.
            bubble.rotation = ((-90..90).random(Random.Default).toFloat())
            val horizontalAcceleration = config?.bubbleHorizontalAcceleration ?: DEFAULT_ACCELERATION_X
            bubble.accelerationX = (horizontalAcceleration)
            val verticalAcceleration = config?.bubbleVerticalAcceleration ?: DEFAULT_ACCELERATION_Y
            bubble.accelerationY = (verticalAcceleration)
            val scaleIncreaseSpeed = config?.bubbleScaleIncreaseSpeed ?: DEFAULT_SCALE_GROWTH
            bubble.scaleGrowth = (scaleIncreaseSpeed)

            val resourcePaths = config?.bubbleFilePaths
            // A randomly chosen file path is tried first. If that file is missing or cannot be
            // decoded, a random bundled drawable is used instead, and bundled drawables are also
            // used when no paths are configured.
            val bitmap = if (!resourcePaths.isNullOrEmpty()) {
                val randomPath = resourcePaths.random(Random.Default)
                val loadedBitmap = loadBitmapFile(randomPath)
                if (loadedBitmap != null) loadedBitmap else createRandomBitmap(context)
            } else {
                createRandomBitmap(context)
            }
            bubble.bitmap = (bitmap)
        }

        /**
         * Returns null when the path is not an existing regular file, when decoding fails, or when
         * any exception is thrown on the way.
         */
        fun loadBitmapFile(filePath: String): Bitmap? {
            val patchRet = PatchProxy.applyOneRefs(filePath, this, BubbleFactory::class.java, "4")
            if (patchRet !== PatchProxyResult::class.java) {
                return patchRet as Bitmap?
            }
            return try {
                val file = File(filePath)
                if (file.exists() && file.isFile) {
                    BitmapFactory.decodeFile(filePath)
                } else null
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Seeds a bubble from built-in defaults only, with no config. Its start jitter is in raw
         * pixels: -10 to 0 horizontally and ±10 vertically.
         */
        fun initRandomBubble(
            bubble: FloatingBubble, x: Float, y: Float,
            startTime: Long, context: Context
        ) {
            // Initialize start position and time
            if (PatchProxy.isSupport(
                    BubbleFactory::class.java
                ) && PatchProxy.applyVoid(
                    arrayOf(bubble, x, y, startTime, context),
                    this,
                    BubbleFactory::class.java,
                    "1"
                )
            ) {
                return
            }
            bubble.startX = (x + (-10..0).random(Random.Default))
            bubble.startY = (y + (-10..10).random(Random.Default))
            bubble.startTime = (startTime)
            // Lifetime is 1900 to 2100 ms.
            bubble.endTime = (startTime + DEFAULT_DURATION + (-100..100).random(Random.Default))

            // Initialize scale and velocity based on random values
            bubble.baseScale = (DEFAULT_BASE_SCALE + 0.1f * (-3..3).random(Random.Default))
            // velocityX ranges from -270 to -240 px/s.
            bubble.velocityX = ((DEFAULT_VELOCITY_X + (-10..20).random(Random.Default)))
            // The starting vertical speed can be upward (negative) or downward, from -260 to 100
            // px/s.
            bubble.velocityY = ((-260..100).random(Random.Default).toFloat())
            bubble.baseAlpha = (255)
            bubble.rotation = ((-30..30).random(Random.Default).toFloat())
            bubble.accelerationX = (DEFAULT_ACCELERATION_X)
            bubble.accelerationY = (DEFAULT_ACCELERATION_Y)
            bubble.scaleGrowth = (DEFAULT_SCALE_GROWTH)

            // Randomly choose a bitmap resource
            val chooseRes = (0..2).random(Random.Default)
            val bitmap =
                when (chooseRes) {
                    0 -> BitmapFactory.decodeResource(
                        context.resources,
                        R.drawable.ic_ktv_bubble_3
                    )

                    1 -> BitmapFactory.decodeResource(
                        context.resources,
                        R.drawable.ic_ktv_bubble_1
                    )

                    2 -> BitmapFactory.decodeResource(
                        context.resources,
                        R.drawable.ic_ktv_bubble_2
                    )

                    else -> BitmapFactory.decodeResource(
                        context.resources,
                        R.drawable.ic_ktv_bubble_3
                    )
                }

            bubble.bitmap = (bitmap)
        }

        /**
         * Uses the same motion numbers as initRandomBubble and differs only in the images it picks
         * from.
         */
        fun initNewStyleBubble(bubble: FloatingBubble, x: Float, y: Float, startTime: Long, context: Context) {
            if (PatchProxy.isSupport(BubbleFactory::class.java) && PatchProxy.applyVoid(arrayOf(bubble, x, y, startTime, context), this, BubbleFactory::class.java, "2")) {
                return
            }
            bubble.startX = (x + (-10..0).random(Random.Default))
            bubble.startY = (y + (-10..10).random(Random.Default))
            bubble.startTime = (startTime)
            bubble.endTime = (startTime + DEFAULT_DURATION + (-100..100).random(Random.Default))

            // 根据随机值初始化缩放和速度
            bubble.baseScale = (DEFAULT_BASE_SCALE + 0.1f * (-3..3).random(Random.Default))
            bubble.velocityX = (DEFAULT_VELOCITY_X + (-10..20).random(Random.Default))
            bubble.velocityY = ((-260..100).random(Random.Default).toFloat())
            bubble.baseAlpha = (255)
            bubble.rotation = ((-30..30).random(Random.Default).toFloat())
            bubble.accelerationX = (DEFAULT_ACCELERATION_X)
            bubble.accelerationY = (DEFAULT_ACCELERATION_Y)
            bubble.scaleGrowth = (DEFAULT_SCALE_GROWTH)

            // 随机选择新的气泡图片资源
            val chooseRes = (0..1).random(Random.Default)
            // Each of the two new-style drawables is chosen with equal chance.
            val resId = if (chooseRes == 1) R.drawable.ic_ktv_bubble_new_1 else R.drawable.ic_ktv_bubble_new_2
            val bitmap = BitmapFactory.decodeResource(context.resources, resId)
            bubble.bitmap = (bitmap)
        }
    }
}
