/*
 * Holds the resource IDs and flags that style a KwaiCircleProgressBar, shared through a lazily
 * created companion instance. The constructor sets built-in color and dimension resource IDs, then
 * loadAttributes overlays values from the theme WidgetThemeManager finds for that class, keeping
 * each default the theme leaves unset. Most properties are resource IDs rather than pixel sizes or
 * color values, so callers still resolve them; strokeJoin and strokeCap hold enum ordinals.
 */
package app.widget.progress

import android.graphics.Paint
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.StyleRes
import com.kwai.library.widget.progressbar.KwaiCircleProgressBar
import com.kwai.library.widget.protocol.WidgetThemeManager
import com.kwai.sun.hisense.R
import common.ResourceUtils2

class ProgressBarStyle private constructor() {

    @get:DimenRes
    var innerSectorRadius: Int = 0
        private set
    @get:DimenRes
    var arcPadding: Int = 0
        private set
    @get:DimenRes
    var outerArcWidth: Int = 0
        private set
    @get:ColorRes
    var outerArcColor: Int = 0
        private set
    @get:DimenRes
    var outerDiameter: Int = 0
        private set
    /**
     * This flag, isOuterArc and isTextShown start false and only a theme can turn them on.
     */
    var isInnerSector: Boolean = false
        private set
    var isOuterArc: Boolean = false
        private set
    @get:DimenRes
    var arcWidth: Int = 0
        private set
    @get:DimenRes
    var textSize: Int = 0
        private set
    @get:ColorRes
    var reachableColor: Int = 0
        private set
    @get:ColorRes
    var unreachableColor: Int = 0
        private set
    @get:ColorRes
    var textColor: Int = 0
        private set
    var isTextShown: Boolean = false
        private set
    /**
     * Ordinal of a Paint.Join constant; a theme value is stored unchanged by getInt.
     */
    var strokeJoin: Int = 0
        private set
    var strokeCap: Int = 0
        private set

    /**
     * Looked up once per instance; a value of -1 makes loadAttributes keep every default.
     */
    @StyleRes
    private val themeId = WidgetThemeManager.findThemeId(KwaiCircleProgressBar::class.java.name)

    init {
        outerArcColor = R.color.widget_progress_bar_black_tran
        reachableColor = R.color.widget_progress_bar_ff5000
        unreachableColor = R.color.widget_progress_bar_ffd3d3d5
        textColor = R.color.widget_progress_bar_ff5000

        outerDiameter = R.dimen.widget_progress_bar_38dp
        outerArcWidth = R.dimen.widget_progress_bar_5dp
        innerSectorRadius = R.dimen.widget_progress_bar_20dp
        arcPadding = R.dimen.widget_progress_bar_0dp
        arcWidth = R.dimen.widget_progress_bar_2_5dp
        textSize = R.dimen.widget_progress_bar_10dp

        // MITER and BUTT are the first constants of their enums, so both defaults are 0.
        strokeJoin = Paint.Join.MITER.ordinal
        strokeCap = Paint.Cap.BUTT.ordinal

        // 主题中配置的属性覆盖上面的默认值
        loadAttributes()
    }

    /**
     * Each read falls back to the field's current value, so calling this again keeps whatever the
     * theme lacks.
     */
    fun loadAttributes() {
        if (themeId == -1) {
            return
        }
        // Reads the attributes directly from the theme's style resource.
        val typedArray =
            ResourceUtils2.context().obtainStyledAttributes(themeId, R.styleable.KwaiCircleProgressBar)
        try {
            // getResourceId keeps the referenced ID unresolved; an attribute holding a raw value
            // instead of a resource reference yields the current default.
            innerSectorRadius = typedArray.getResourceId(
                R.styleable.KwaiCircleProgressBar_inner_sector_radius,
                this.innerSectorRadius
            )
            outerArcWidth = typedArray.getResourceId(
                R.styleable.KwaiCircleProgressBar_outer_arc_width,
                this.outerArcWidth
            )
            outerDiameter = typedArray.getResourceId(
                R.styleable.KwaiCircleProgressBar_outer_diameter,
                this.outerDiameter
            )

            arcPadding = typedArray.getResourceId(
                R.styleable.KwaiCircleProgressBar_kwai_circle_progress_arc_padding,
                this.arcPadding
            )
            arcWidth = typedArray.getResourceId(
                R.styleable.KwaiCircleProgressBar_kwai_circle_progress_arc_width,
                this.arcWidth
            )
            textSize = typedArray.getResourceId(
                R.styleable.KwaiCircleProgressBar_kwai_circle_progress_text_size,
                this.textSize
            )

            outerArcColor = typedArray.getResourceId(
                R.styleable.KwaiCircleProgressBar_outer_arc_color,
                this.outerArcColor
            )
            unreachableColor = typedArray.getResourceId(
                R.styleable.KwaiCircleProgressBar_unreachable_color,
                this.unreachableColor
            )
            reachableColor = typedArray.getResourceId(
                R.styleable.KwaiCircleProgressBar_reachable_color,
                this.reachableColor
            )
            textColor = typedArray.getResourceId(
                R.styleable.KwaiCircleProgressBar_kwai_circle_progress_text_color,
                this.textColor
            )

            // Booleans and ints are read as plain values, not resource IDs.
            isInnerSector = typedArray.getBoolean(
                R.styleable.KwaiCircleProgressBar_is_inner_sector, isInnerSector
            )
            isOuterArc =
                typedArray.getBoolean(R.styleable.KwaiCircleProgressBar_is_outer_arc, isOuterArc)
            isTextShown = typedArray.getBoolean(
                R.styleable.KwaiCircleProgressBar_kwai_circle_progress_text_is_show, isTextShown
            )
            strokeJoin = typedArray.getInt(
                R.styleable.KwaiCircleProgressBar_kwai_circle_progress_arc_paint_stroke_join,
                this.strokeJoin
            )
            strokeCap = typedArray.getInt(
                R.styleable.KwaiCircleProgressBar_kwai_circle_progress_arc_paint_stroke_cap,
                this.strokeCap
            )
        } finally {
            // Recycling in finally returns the array to the pool even when a read throws.
            typedArray.recycle()
        }
    }

    companion object {

        /**
         * Built on the first getInstance or getOrCreate call and reused afterwards; its themeId
         * stays fixed, so loadAttributes only rereads that same style.
         */
        private var instance: ProgressBarStyle? = null

        @Synchronized
        fun getInstance(): ProgressBarStyle {
            // The !! cannot fail, since getOrCreate builds the instance when it is missing.
            return getOrCreate()!!
        }

        fun getOrCreate(): ProgressBarStyle? {
            if (instance == null) {
                instance = ProgressBarStyle()
            }
            return instance
        }
    }
}
