/*
 * Holds the loading indicator's settings, filled by key through setProperty and read by
 * LoadingComponent when it attaches; color and sizes stay null until set, and animating starts
 * false.
 */
package app.loading

import android.content.Context
import kwui.props.KwuiViewProps

class LoadingProps(context: Context) : KwuiViewProps(context) {

  private var loadingColor: String? = null

  private var loadingWidth: Float? = null

  private var loadingHeight: Float? = null

  private var animating = false

  fun setAnimating(animating: Boolean) {
    this.animating = animating
  }

  fun isAnimating(): Boolean {
    return animating
  }

  fun startAnimating() {
    animating = true
  }

  fun stopAnimating() {
    animating = false
  }

  fun setLoadingColor(color: String) {
    this.loadingColor = color
  }

  fun getLoadingColor(): String? {
    return loadingColor
  }

  fun setLoadingWidth(loadingWidth: Float) {
    this.loadingWidth = loadingWidth
  }

  fun getLoadingWidth(): Float? {
    return loadingWidth
  }

  fun setLoadingHeight(loadingHeight: Float) {
    this.loadingHeight = loadingHeight
  }

  fun getLoadingHeight(): Float? {
    return loadingHeight
  }

  /**
   * Handles the four loading keys and passes any other key to the parent; each cast throws
   * ClassCastException on another type, for example a Double or Int given for a size key.
   */
  override fun setProperty(propKey: String, propValue: Any): Boolean {
    return when (propKey) {
      "loadingColor" -> {
        setLoadingColor(propValue as String)
        true
      }

      "loadingWidth" -> {
        setLoadingWidth(propValue as Float)
        true
      }

      "loadingHeight" -> {
        setLoadingHeight(propValue as Float)
        true
      }

      "isAnimating" -> {
        setAnimating(propValue as Boolean)
        true
      }

      else ->
        super.setProperty(propKey, propValue)
    }
  }

}
