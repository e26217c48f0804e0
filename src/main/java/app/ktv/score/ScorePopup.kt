/*
 * Draws a "+value" score label at posX and posY with a white Oswald text paint, keeping alpha in
 * its own field. reset loads a new value and vertical position, clears startTime and hides the
 * label with alpha 0, and setAlpha and getAlpha let callers change and read visibility.
 */
package app.ktv.score

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import app.font2.FontManager
import com.kwai.robust.PatchProxy
import com.velbeno.utility.DensityUtil

class ScorePopup(context: Context) {
	/**
	 * 横坐标
	 */
	var posX: Float = 0F
	/**
	 * 纵坐标
	 */
	var posY: Float = 0F
	/**
	 * 展示值
	 */
	var value: Int = 0
	/**
	 * 展示画笔
	 */
	val paint: Paint = Paint()
	/**
	 * 展示透明度
	 */
	private var alpha: Int = 0
	/**
	 * 基准时间
	 */
	var startTime: Long = 0

	init {
		paint.style = Paint.Style.FILL
		paint.textSize = DensityUtil.dpToPx(context, 10F).toFloat()
		paint.color = Color.WHITE
		paint.typeface = FontManager.getOswaldRegular()

	}

	fun draw(canvas: Canvas?) {
		if (PatchProxy.applyVoidOneRefs(
				canvas,
				this,
				ScorePopup::class.java,
				"1"
			)
		)
			return
		// Applied on every draw because setColor replaces the paint's alpha with the color's own
		// alpha.
		paint.alpha = alpha
		canvas?.drawText("+${value}", posX, posY, paint)
	}

	fun getAlpha(): Int {
		return alpha
	}

	fun reset(value: Int, posY: Float) {
		if (PatchProxy.isSupport(ScorePopup::class.java) && PatchProxy.applyVoidTwoRefs(
				value,
				posY,
				this,
				ScorePopup::class.java,
				"3"
			)
		)
			return
		this.value = value
		this.posY = posY
		this.startTime = 0
		//隐藏显示
		setAlpha(0)
	}

	fun setAlpha(alpha: Int) {
		// Values above 255 are ignored rather than clamped, keeping the old alpha; negative values
		// are stored as given.
		if (alpha > 255)
			return
		this.alpha = alpha
	}

	fun setColor(color: Int) {
		if (PatchProxy.isSupport(ScorePopup::class.java) && PatchProxy.applyVoidOneRefs(
				color,
				this,
				ScorePopup::class.java,
				"2"
			)
		)
			return
		paint.color = color
	}

}
