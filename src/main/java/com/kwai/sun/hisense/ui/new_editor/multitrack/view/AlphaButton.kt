/*
 * An image view whose opacity follows its state. translucent forces 0.4; otherwise the enabled,
 * pressed and disabled states map to normalAlpha, pressAlpha and disableAlpha. These three levels
 * can come from XML attributes and are clamped to 0..1 when assigned. setEnabled and setPressed
 * recompute alpha after calling super, and setting translucent applies its alpha at once.
 */
package com.kwai.sun.hisense.ui.new_editor.multitrack.view

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.kwai.robust.PatchProxy
import com.kwai.sun.hisense.R

class AlphaButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * Turning translucent off restores normalAlpha even when the view is disabled or pressed. The
     * state-specific alpha comes back on the next setEnabled or setPressed call.
     */
    var translucent = false
        set(value) {
            // If PatchProxy takes the call, the value is neither applied nor stored.
            if (PatchProxy.isSupport(AlphaButton::class.java) && PatchProxy.applyVoidOneRefs(
                    value,
                    this,
                    AlphaButton::class.java,
                    "6"
                )
            ) {
                return
            }
            alpha = if (value) {
                0.4f
            } else {
                normalAlpha
            }
            field = value
        }

    /**
     * These setters store a clamped value but leave the current alpha alone, so a new level shows
     * only on the next state change.
     */
    var disableAlpha = 0.4f
        set(value) {
            if (PatchProxy.isSupport(AlphaButton::class.java) && PatchProxy.applyVoidOneRefs(
                    value,
                    this,
                    AlphaButton::class.java,
                    "1"
                )
            ) {
                return
            }
            field = clampAlpha(value)
        }

    var normalAlpha = 1f
        set(value) {
            if (PatchProxy.isSupport(AlphaButton::class.java) && PatchProxy.applyVoidOneRefs(
                    value,
                    this,
                    AlphaButton::class.java,
                    "2"
                )
            ) {
                return
            }
            field = clampAlpha(value)
        }

    var pressAlpha = 0.5f
        set(value) {
            if (PatchProxy.isSupport(AlphaButton::class.java) && PatchProxy.applyVoidOneRefs(
                    value,
                    this,
                    AlphaButton::class.java,
                    "3"
                )
            ) {
                return
            }
            field = clampAlpha(value)
        }

    init {
        // Without attributes, as when built in code, the defaults 0.4, 1 and 0.5 remain.
        if (attrs != null) {
            val ta: TypedArray =
                context.obtainStyledAttributes(attrs, R.styleable.AlphaButton)
            // Each XML value goes through its setter, so it is clamped as well.
            disableAlpha = ta.getFloat(R.styleable.AlphaButton_disableAlpha, disableAlpha)
            normalAlpha = ta.getFloat(R.styleable.AlphaButton_normalAlpha, normalAlpha)
            pressAlpha = ta.getFloat(R.styleable.AlphaButton_pressAlpha, pressAlpha)
            ta.recycle()
        }
    }

    override fun setEnabled(enabled: Boolean) {
        if (PatchProxy.isSupport(AlphaButton::class.java) && PatchProxy.applyVoidOneRefs(
                enabled,
                this,
                AlphaButton::class.java,
                "4"
            )
        ) {
            return
        }
        super.setEnabled(enabled)
        // translucent takes priority over the enabled state, so a translucent view stays at 0.4
        // even when it is enabled again.
        alpha = if (translucent) 0.4f
        else if (enabled) {
            normalAlpha
        } else {
            disableAlpha
        }
    }

    override fun setPressed(pressed: Boolean) {
        if (PatchProxy.isSupport(AlphaButton::class.java) && PatchProxy.applyVoidOneRefs(
                pressed,
                this,
                AlphaButton::class.java,
                "5"
            )
        ) {
            return
        }
        super.setPressed(pressed)
        // Pressing changes alpha only while the view is enabled. A disabled view keeps
        // disableAlpha whether it is pressed or not.
        alpha = if (translucent) 0.4f
        else if (isEnabled) {
            if (pressed) {
                pressAlpha
            } else {
                normalAlpha
            }
        } else {
            disableAlpha
        }
    }

    /**
     * Limits alpha to 0..1. For example, 1.5 becomes 1.0 and -0.2 becomes 0.0. NaN fails both
     * comparisons and is returned unchanged.
     */
    fun clampAlpha(alpha: Float): Float {
        var theAlpha = alpha
        if (theAlpha < 0.0f) {
            theAlpha = 0.0f
        } else if (theAlpha > 1.0f) {
            theAlpha = 1.0f
        }
        return theAlpha
    }
}
