/*
 * Adds measure caching on top of LayoutBase. A stored result is reused while the spans match the
 * last call and nothing has marked the pager dirty. Every putProperty marks it dirty and drops the
 * cache. A full measure stores the spans and the result, then clears the flag.
 */
package app.pager5

import layout.FrameSize
import layout.LayoutBase

open class PagerBase(pagerId: String, callerId: Int, viewName: String) :
  LayoutBase(pagerId, callerId, viewName) {
  /**
   * 记录上一次测量的 spanX。
   */
  protected var lastSpanX: Float? = null

  /**
   * 记录上一次测量的 spanY。如果 spanY 没有变化，且 [lastSpanX] 也没有变化，则表示 spanX/Y 没有变化，且 [dirty] 为 false，结果就没有变化。
   */
  protected var lastSpanY: Float? = null

  /**
   * 缓存上一次测量结果
   */
  protected var cachedResult: FrameSize? = null

  /**
   * 标记是否在命中缓存
   */
  public var cacheHit: Boolean = false
    private set

  /**
   * 标记是否需要重新计算
   */
  public var dirty: Boolean = true
    protected set

  public override fun putProperty(key: String, value: Any) {
    super.putProperty(key, value)

    markDirty()
  }

  public override fun measure(spanX: Float, spanY: Float): FrameSize {
    // Example: calling measure(100f, 50f) twice with no property change in between returns the
    // cached object the second time and sets cacheHit. Calling measure(100f, 60f) afterwards
    // recomputes.
    if (!dirty && lastSpanX == spanX && lastSpanY == spanY) {
      cachedResult?.run {
        cacheHit = true
        return this
      }
    }
    cacheHit = false
    return super.measure(spanX, spanY).also {
      clearDirty()

      lastSpanX = spanX
      lastSpanY = spanY
      cachedResult = it
    }
  }

  /**
   * 数据变化 → dirty = true，并清除缓存的测量结果
   */
  public fun markDirty() {
    // When the pager is already dirty, the next measure recomputes anyway, so the cache does not
    // need touching again.
    if (dirty) return
    dirty = true
    cachedResult = null
  }

  /**
   * 标记已经完成布局，标记为 clean
   */
  public fun clearDirty() {
    dirty = false
  }
}
