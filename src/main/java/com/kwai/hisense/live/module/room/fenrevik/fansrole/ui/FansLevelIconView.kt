/*
 * Inflates a fan-level badge layout into itself and restyles its level text and background.
 * Callers set the number with setLevel and the label with setName. applyLevelStyle picks drawables
 * and text color from a lit flag and a tier, falling back to applyLightStyle or applyGreyStyle for
 * tiers outside 1 to 3.
 */
package com.kwai.hisense.live.module.room.fenrevik.fansrole.ui

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.kwai.sun.hisense.R

class FansLevelIconView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Resolved on first access; this works because init has already inflated the layout holding
     * these ids.
     */
    val viewBg by lazy { findViewById<View>(R.id.view_bg) }
    val tvLevel by lazy { findViewById<TextView>(R.id.tv_level) }
    val tvName by lazy { findViewById<TextView>(R.id.tv_name) }

    init {
        inflateLayout(context)
    }

    fun inflateLayout(context: Context) {
        // attachToRoot is true, so the inflated views become direct children of this FrameLayout.
        LayoutInflater.from(context).inflate(
            R.layout.ktv_view_fans_level_icon, this, true
        )
    }

    /**
     * Used for unlit tiers outside 1 to 3; unlike the unlit tier branches, it also sets the text
     * color.
     */
    fun applyGreyStyle() {
        tvLevel.setBackgroundResource(R.drawable.ktv_icon_fans_team_level_grey_default)
        viewBg.setBackgroundResource(R.drawable.ktv_bg_fans_team_level_dark)
        tvLevel.setTextColor(Color.parseColor("#7b7b7b"))
    }

    fun applyLightStyle() {
        tvLevel.setBackgroundResource(R.drawable.ktv_icon_fans_team_level_light_default)
        viewBg.setBackgroundResource(R.drawable.ktv_bg_fans_team_level_light)
        tvLevel.setTextColor(Color.parseColor("#FF67A2"))
    }

    fun applyLevelStyle(isLight: Boolean, tier: Int, level: Int) {
        // The number is written before any styling branch runs. For example, level 7 with tier 2
        // and isLight true shows "7" with the light_2 drawables and white text.
        this.setLevel(level.toString())
        if (isLight) {
            when (tier) {
                1 -> {
                    tvLevel.setBackgroundResource(R.drawable.ktv_icon_fans_team_level_light_1)
                    viewBg.setBackgroundResource(R.drawable.ktv_bg_fans_team_level_light_1)
                    tvLevel.setTextColor(Color.WHITE)
                }
                2 -> {
                    tvLevel.setBackgroundResource(R.drawable.ktv_icon_fans_team_level_light_2)
                    viewBg.setBackgroundResource(R.drawable.ktv_bg_fans_team_level_light_2)
                    tvLevel.setTextColor(Color.WHITE)
                }
                3 -> {
                    tvLevel.setBackgroundResource(R.drawable.ktv_icon_fans_team_level_light_3)
                    viewBg.setBackgroundResource(R.drawable.ktv_bg_fans_team_level_light_3)
                    tvLevel.setTextColor(Color.WHITE)
                }
                else -> applyLightStyle()
            }
        } else {
            // Tiers 1 to 3 share the default grey drawables here and leave the text color as an
            // earlier call set it.
            when (tier) {
                1 -> {
                    tvLevel.setBackgroundResource(R.drawable.ktv_icon_fans_team_level_grey_default)
                    viewBg.setBackgroundResource(R.drawable.ktv_bg_fans_team_level_dark)
                }
                2 -> {
                    tvLevel.setBackgroundResource(R.drawable.ktv_icon_fans_team_level_grey_default)
                    viewBg.setBackgroundResource(R.drawable.ktv_bg_fans_team_level_dark)
                }
                3 -> {
                    tvLevel.setBackgroundResource(R.drawable.ktv_icon_fans_team_level_grey_default)
                    viewBg.setBackgroundResource(R.drawable.ktv_bg_fans_team_level_dark)
                }
                else -> applyGreyStyle()
            }
        }
    }

    /**
     * applyLevelStyle sends its Int level here as a decimal string.
     */
    fun setLevel(level: String) {
        tvLevel.text = level
    }

    fun setName(name: String) {
        tvName.text = name
    }
}
