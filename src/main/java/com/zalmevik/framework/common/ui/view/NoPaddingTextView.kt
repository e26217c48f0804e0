/*
 * Sizes and draws a text view to the tight pixel bounds of its glyphs, leaving out font padding
 * and view padding. measureText fills textBounds from the paint. onMeasure uses those bounds as
 * the measured size, and drawText shifts the baseline so the glyph box starts at the top-left
 * corner.
 */
package com.zalmevik.framework.common.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

class NoPaddingTextView : AppCompatTextView {

  private val textBounds: Rect = Rect()
  /**
   * Set true only by the constructors that take attributes. The context-only constructor leaves it
   * false, and that view keeps the normal TextView size.
   */
  var autoMeasure: Boolean = false
  /**
   * This is the TextView's own paint, so the color and anti-alias settings made in drawText apply
   * to it as well.
   */
  private val paint: Paint = getPaint()

  constructor(context: Context) : super(context)

  constructor(
    context: Context,
    attrs: AttributeSet?
  ) : super(
      context,
      attrs
  ) {
    initAttrs(
        context,
        attrs
    )
  }

  constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
  ) : super(
      context,
      attrs,
      defStyleAttr
  ) {
    initAttrs(
        context,
        attrs
    )
  }

  private fun initAttrs(
    context: Context,
    attrs: AttributeSet?
  ) {
    autoMeasure = true
  }

  private fun measureText(): String {
    val result = PatchProxy.apply(
        null, this,
        NoPaddingTextView::class.java, "4"
    )
    if (result != PatchProxyResult::class.java) {
      return result as String
    }
    val text = getText().toString()
    val textLength = text.length
    // Bounds are measured from the baseline origin, so top is usually negative.
    paint.getTextBounds(text, 0, textLength, textBounds)
    // Empty text gets zero-width bounds
    if (textLength == 0) {
      textBounds.right = textBounds.left
    }
    return text
  }

  /**
   * Replaces TextView drawing with drawText alone.
   */
  public override fun onDraw(canvas: Canvas) {
    if (PatchProxy.applyVoidOneRefs(
            canvas, this,
            NoPaddingTextView::class.java, "3"
        )
    ) return
    drawText(canvas)
  }

  private fun drawText(canvas: Canvas) {
    if (PatchProxy.applyVoidOneRefs(
            canvas, this,
            NoPaddingTextView::class.java, "5"
        )
    ) return
    val text = measureText()
    val left = textBounds.left
    val bottom = textBounds.bottom
    // Example: bounds with left 1, top -20, right 51 and bottom 5 give a 50 by 25 box. After the
    // offset, bottom is 25, so drawing at x -1 with the baseline at y 20 puts the glyphs' left and
    // top edges at 0.
    textBounds.offset(-textBounds.left, -textBounds.top)
    paint.setAntiAlias(true)
    paint.setColor(getCurrentTextColor())
    canvas.drawText(
        text, (-left).toFloat(),
        (textBounds.bottom - bottom).toFloat(), paint
    )
  }


  override fun onSizeChanged(
    w: Int,
    h: Int,
    oldw: Int,
    oldh: Int
  ) {
    if (PatchProxy.isSupport(NoPaddingTextView::class.java) && PatchProxy.applyVoidFourRefs(
            w, h, oldw, oldh, this, NoPaddingTextView::class.java,
            "2"
        )
    ) return
    super.onSizeChanged(
        w, h, oldw, oldh
    )
  }

  override fun onMeasure(
    widthMeasureSpec: Int,
    heightMeasureSpec: Int
  ) {
    if ((PatchProxy.isSupport(NoPaddingTextView::class.java) && PatchProxy.applyVoidTwoRefs(
            widthMeasureSpec,
            heightMeasureSpec, this, NoPaddingTextView::class.java, "1"
        ))
    ) return
    super.onMeasure(
        widthMeasureSpec, heightMeasureSpec
    )
    // Replaces the size from super with the glyph box, for example 50 by 25 for the bounds above.
    // Empty text measures 0 wide.
    if (autoMeasure) {
      measureText()
      setMeasuredDimension(
          textBounds.right - textBounds.left,
          -textBounds.top + textBounds.bottom
      )
    }
  }
}
