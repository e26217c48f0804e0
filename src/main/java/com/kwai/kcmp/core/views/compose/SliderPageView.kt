/*
 * Builds a full-width box for a slider page from its SliderPageModel, stacking an optional
 * highlight layer, a border layer, an image and a text. During configure, touch down and touch up
 * switch a private color between the model's highlight color and Color2.none. The highlight layer
 * is shown only while that color is not none. Without a highlight color no handlers are bound, so
 * the layer never appears.
 */
package com.kwai.kcmp.core.views.compose

import com.kwai.kcmp.core.base.ComposeScope
import com.kwai.kcmp.core.base.ComposeView
import com.kwai.kcmp.core.base.Offset
import com.kwai.kcmp.core.base.Progress
import conditional.vif
import delegates.colorProperty
import models.SliderPageModel
import policy.ChangePolicy
import style.Color2
import app.ui.view.divView
import app.ui.view.textView
import app.ui.view.withImageView

class SliderPageView : ComposeView<SliderPageModel, ButtonEvent>() {

    override fun createModel(): SliderPageModel {
        return SliderPageModel()
    }

    override fun createEvent(): ButtonEvent {
        return ButtonEvent()
    }

    override fun configure(init: (SliderPageModel) -> Unit) {
        super.configure(init)

        // The highlight color is read after init has filled the model. Handlers are bound only if
        // it is non-null at this point.
        val highlightColor = model.highlightColor
        if (highlightColor != null) {
            bindEvent {
                // 添加对应的事件
                touchDown { highlightViewBgColor = highlightColor }
                touchUp { highlightViewBgColor = Color2.none }
            }
        }
    }

    /**
     * Color2.none means not pressed. The touch handlers write this value, and the vif condition
     * and the highlight layer's border read it.
     */
    private var highlightViewBgColor by colorProperty(ChangePolicy.standard(), Color2.none)

    /**
     * 构建当前视图
     */
    override fun getContentBuilder(): (ComposeScope<*, *>) -> Unit = { scope ->
        scope.configure {
            boxType()
            fullWidth()
        }

        if (model.highlightColor != null) {
            // The layer is shown only while a press has set a color other than Color2.none.
            scope.vif({ this@SliderPageView.highlightViewBgColor != Color2.none }) {
                divView {
                    configure {
                        reset()
                        setBorder(highlightViewBgColor)
                    }
                }
            }
        }

        if (model.hasBorder) {
            // The border layer needs both hasBorder and a non-zero borderWidth. borderWidth goes
            // in as the first Progress value, with 1 as the second and a zero offset.
            scope.vif({ this@SliderPageView.model.borderWidth != 0F }) {
                divView {
                    configure {
                        model.borderColor?.let { setBorder(it) }

                        reset()
                        setBorderProgress(progress = Progress(model.borderWidth, 1F), offset = Offset(0F, 0F))
                    }
                }
            }
        }

        model.imageConfig?.let {
            scope.withImageView {
                configure(it)
            }
        }

        model.textConfig?.let { t ->
            scope.textView {
                // When an image is present, the text view gets a corner radius of 5. This is set
                // before configure(t) applies the text config.
                if (model.imageConfig != null) {
                    this.style().cornerRadius = 5F
                }

                configure(t)
            }
        }
    }
}
