/*
 * Shows a loading indicator driven by LoadingProps: buildView creates the view, and onAttach reads
 * color, size and animating from the props and pushes each onto the view through the apply
 * methods, which can also be called on their own later.
 */
package app.loading

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.View
import app.util5.DensityUtils
import com.kwai.kcmp.component.kwui.android.component.base.BaseViewComponent
import com.kwai.library.widget.refresh.KwaiLoadingView

@SuppressLint("AppCompatCustomView")
class LoadingComponent(context: Context, shadow: LoadingNode) :

    BaseViewComponent<KwaiLoadingView>(context, shadow) {

  override fun buildView(context: Context): KwaiLoadingView {
    return KwaiLoadingView(context).apply { setAutoPlay(false) }
  }

  override fun onAttach() {
    super.onAttach()
    val props = props as LoadingProps
    props.getLoadingColor()?.also { applyLoadingColor(it) }
    applyLoadingSize(props.getLoadingWidth(), props.getLoadingHeight())
    applyAnimating(props.isAnimating())
  }

  fun applyLoadingColor(loadingColor: String) {
    try {
      // A string parseColor cannot read makes it throw; the exception is swallowed and the view
      // keeps its previous color.
      val finalLoadingColor = Color.parseColor(loadingColor)
      view.setLoadingColor(finalLoadingColor)
    } catch (e: Exception) {
    }
  }

  fun applyLoadingSize(loadingWidth: Float?, loadingHeight: Float?) {
    // Null or non-positive sizes are skipped, and the dp value is truncated before conversion, so
    // 24.7 becomes 24 dp.
    loadingWidth?.takeIf { it > 0.0f }?.also {
      view.setLoadingWidth(DensityUtils.dpToPx(it.toInt()))
    }
    loadingHeight?.takeIf { it > 0.0f }?.also {
      view.setLoadingHeight(DensityUtils.dpToPx(it.toInt()))
    }
  }

  fun applyAnimating(animating: Boolean) {
    if (animating) {
      view.visibility = View.VISIBLE
      view.f()
    } else {
      view.g()
      view.visibility = View.INVISIBLE
    }
  }

}
