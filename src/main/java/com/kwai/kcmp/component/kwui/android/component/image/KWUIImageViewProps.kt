/*
 * Holds the image element's props, turning raw string and number inputs into values the view can
 * use and packing them into snapshots for the view manager to diff. Each setter returns early when
 * the raw input is unchanged, then stores the raw value plus a derived one: src becomes a Uri,
 * colorFilter a parsed color int, placeholder and fallback loaded Drawables, blurRadiusValue an
 * Int. Conversions that throw leave the derived value null instead of propagating. createSnapshot
 * copies the derived values with the inherited border values, and appliedProps keeps the snapshot
 * last pushed to the view.
 */
package com.kwai.kcmp.component.kwui.android.component.image

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import app.layout4.BorderColors
import app.layout4.BorderRadii
import app.layout4.BorderWidths
import app.util5.ColorParser2
import app.util5.DrawableLoader
import app.util5.PathUtils
import kwui.props.KwuiViewProps

class KWUIImageViewProps(context: Context) : KwuiViewProps(context) {

  var _src: String? = null
  var _colorFilter: Int? = null
  var _colorFilterValue: String? = null
  var _placeholder: String? = null
  var _placeholderDrawable: Drawable? = null
  var _fallback: String? = null
  var _fallbackDrawable: Drawable? = null
  var _reserved: Int = 0
  var _fadeEnabled: Boolean = false
  var _blurRadius: Int? = null
  var _blurRadiusValue: Double? = null
  var _resize: String? = null

  private var _appliedProps: ImagePropsSnapshot = createSnapshot()
  var _uri: Uri? = DEFAULT_URI
  /**
   * 300 when fade is enabled, 0 otherwise; the manager passes this to the hierarchy at build time
   * and whenever the flag changes.
   */
  val fadeDuration: Int
    get() = if (_fadeEnabled) 300 else 0

  var appliedProps: ImagePropsSnapshot
    get() = _appliedProps
    set(value) {
      _appliedProps = value
    }

  var uri: Uri?
    get() = _uri
    set(value) {
      _uri = value
    }

  private var colorFilter: Int?
    get() = _colorFilter
    set(value) {
      _colorFilter = value
    }

  private var placeholderDrawable: Drawable?
    get() = _placeholderDrawable
    set(value) {
      _placeholderDrawable = value
    }

  private var fallbackDrawable: Drawable?
    get() = _fallbackDrawable
    set(value) {
      _fallbackDrawable = value
    }

  var fadeEnabled: Boolean
    get() = _fadeEnabled
    set(value) {
      _fadeEnabled = value
    }

  private var blurRadius: Int?
    get() = _blurRadius
    set(value) {
      _blurRadius = value
    }

  var resize: String?
    get() = _resize
    set(value) {
      _resize = value
    }

  fun setSrc(value: String?) {
    // Comparing the raw string avoids converting the same src again on every update.
    if (_src == value) { return }
    _src = value
    // A failed conversion or a null src sets uri to null, replacing the default uri, and the
    // manager then emits onLoadError.
    uri = value?.let {
      runCatching { PathUtils.toUri(it) }.getOrNull()
    }
  }

  fun setColorFilter(value: String?) {
    if (_colorFilterValue == value) {return}
    _colorFilterValue = value
    _colorFilter = value?.let { ColorParser2.parseColor(it) }
  }

  fun setPlaceholder(value: String?) {
    if (_placeholder == value) { return }
    _placeholder = value
    // A failed load yields null, and since the manager applies only non-null drawables the
    // previous placeholder stays on the view.
    placeholderDrawable = value?.let {
      runCatching { DrawableLoader.load(context, it) }.getOrNull()
    }
  }

  fun setFallback(value: String?) {
    if (_fallback == value) { return }
    _fallback = value
    fallbackDrawable = value?.let {
      runCatching { DrawableLoader.load(context, it) }.getOrNull()
    }
  }

  fun setBlurRadiusValue(value: Double?) {
    if (_blurRadiusValue == value) { return }
    _blurRadiusValue = value
    // toInt truncates toward zero, so 2.9 becomes 2 and -1.5 becomes -1.
    _blurRadius = value?.toInt()
  }

  /**
   * Border colors alone do not count; without radii or widths the manager skips rounding entirely.
   */
  fun hasBorder(): Boolean =
    borderRadii != null || borderWidths != null

  fun createSnapshot(): ImagePropsSnapshot = ImagePropsSnapshot(
    uri = uri,
    placeholderDrawable = placeholderDrawable,
    fallbackDrawable = fallbackDrawable,
    colorFilter = colorFilter,
    resize = resize,
    blurRadius = blurRadius,
    borderWidth = borderWidths,
    borderColor = borderColors,
    borderRadius = borderRadii,
    fadeEnabled = fadeEnabled,
  )

  /**
   * Data class equality compares all ten fields, which the manager's early return in onAttach
   * relies on; Drawables and border objects compare through their own equals.
   */
  data class ImagePropsSnapshot(
    val uri: Uri? = null,
    val placeholderDrawable: Drawable? = null,
    val fallbackDrawable: Drawable? = null,
    val colorFilter: Int? = null,
    val resize: String? = null,
    val blurRadius: Int? = null,
    val borderWidth: BorderWidths? = null,
    val borderColor: BorderColors? = null,
    val borderRadius: BorderRadii? = null,
    val fadeEnabled: Boolean = false,
  )

  companion object {
    const val TAG = "KWUIImageViewProps"
    // Uri held before any src is set; no image is loaded for it.
    val DEFAULT_URI: Uri = Uri.parse("kcmp://default")
  }
}
