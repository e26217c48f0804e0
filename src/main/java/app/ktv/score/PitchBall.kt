/*
 * Draws a pitch-ball marker on a Canvas: a bitmap when one is loaded, otherwise a white filled
 * circle, plus a translucent ring when hit. The constructor decodes default bitmaps from
 * resources, loadBitmaps can replace them from file paths in a KtvRecordWidgetConfig, and
 * useHitBitmap picks which one draw shows. Callers set posX and targetY, and each draw moves posY
 * halfway to targetY: from 0 toward 40, successive frames give 20, 30, 35.
 */
package app.ktv.score

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R
import display.ScreenUtils
import com.velbeno.utility.DensityUtil
import java.io.File

class PitchBall(context: Context?) {
	val ballRadius: Int
	val highlightRadius: Int
	val highlightColor: Int
	var posX: Float = 0F
	var posY: Float = 0F
	var targetY: Float = 0F
	private var normalBitmap: Bitmap? = null
	private var hitBitmap: Bitmap? = null
	private var currentBitmap: Bitmap? = null

	init {
		ballRadius = DensityUtil.dpToPx(context, 7F)
		highlightRadius = DensityUtil.dpToPx(context, 10F)
		highlightColor = Color.parseColor("#40FFFFFF")
		val resources = context?.resources
		if (resources != null) {
			normalBitmap = BitmapFactory.decodeResource(resources, R.drawable.ic_normal_pitch_ball)
			hitBitmap = BitmapFactory.decodeResource(resources, R.drawable.ic_hit_pitch_ball)
			// Without a Context no bitmaps are decoded, so draw falls back to the white circle.
			currentBitmap = normalBitmap
		}
	}

	fun loadBitmaps(config: KtvRecordWidgetConfig, context: Context) {
		if (PatchProxy.applyVoidTwoRefs(
				config,
				context,
				this,
				PitchBall::class.java,
				"3"
			)
		)
			return
		// A missing path or a file that fails to decode keeps the bitmap already held.
		config.normalBallFilePath?.let { path ->
			decodeBitmapFile(path)?.let {
				normalBitmap = it
			}
		}
		config.hitBallFilePath?.let { path ->
			decodeBitmapFile(path)?.let {
				hitBitmap = it
			}
		}
		// Resets the shown bitmap to normal even if useHitBitmap(true) was called earlier.
		currentBitmap = normalBitmap
	}

	fun draw(canvas: Canvas, paint: Paint, hit: Boolean = false) {
		if (PatchProxy.isSupport(PitchBall::class.java) && PatchProxy.applyVoidThreeRefs(
				canvas,
				paint,
				hit,
				this,
				PitchBall::class.java,
				"5"
			)
		)
			return
		canvas.save()
		paint.color = Color.WHITE
		paint.style = Paint.Style.FILL
		//使用简单缓动方案
		posY += (targetY - posY) / 2
		//如果加载了bitmap使用bitmap显示
		if (currentBitmap == null || currentBitmap!!.isRecycled) {
			//默认展示白色圆点
			canvas.drawCircle(posX, posY, ballRadius.toFloat(), paint)
		} else {
			currentBitmap?.let {
				// The bitmap's right edge sits 12 dp right of posX and it is centred on posY;
				// where 12 dp is 36 px, a 30 px wide bitmap starts at posX + 6.
				canvas.drawBitmap(
					it,
					posX - it.width + ScreenUtils.dpToPx(12F),
					posY - it.height / 2,
					paint
				)
			}
		}

		//如果击中目标在外层画一个圆环
		if (hit) {
			// These paint changes outlive canvas.restore, which does not reset the Paint; the next
			// draw sets color and style again but not strokeWidth.
			paint.color = highlightColor
			paint.style = Paint.Style.STROKE
			paint.strokeWidth = 2F
			canvas.drawArc(
				RectF(
					posX - highlightRadius,
					posY - highlightRadius,
					posX + highlightRadius,
					posY + highlightRadius
				), 0F, 360F, true, paint
			)
		}
		canvas.restore()
	}

	fun useHitBitmap(v: Boolean) {
		currentBitmap = if (v) hitBitmap else normalBitmap
	}

	fun setHitBitmap(bitmap: Bitmap) {
		if (PatchProxy.applyVoidOneRefs(
				bitmap,
				this,
				PitchBall::class.java,
				"2"
			)
		)
			return
		hitBitmap = bitmap
	}

	fun setNormalBitmap(bitmap: Bitmap) {
		if (PatchProxy.applyVoidOneRefs(
				bitmap,
				this,
				PitchBall::class.java,
				"1"
			)
		)
			return
		normalBitmap = bitmap
	}

	fun decodeBitmapFile(path: String): Bitmap? {
		val patchProxyResult = PatchProxy.applyOneRefs(path, this, PitchBall::class.java, "4")
		// Any result other than the PatchProxyResult class marker means PatchProxy handled the
		// call, and that value is returned instead.
		if (patchProxyResult != PatchProxyResult::class.java)
			return patchProxyResult as Bitmap?
		try {
			// 读取指定路径的Bitmap, 需要入参path
			val file = File(path)
			// A missing path or a directory gives null, and any exception while decoding also ends
			// in null.
			if (!file.exists() || !file.isFile()) {
				return null
			}
			return BitmapFactory.decodeFile(path)
		} catch (e: Exception) {

		}
		return null
	}

}
