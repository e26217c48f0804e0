/*
 * Holds the style, transform and animation settings of one text sticker or subtitle as a Gson
 * model: each stored field is written under its long name and can also be read back from a
 * one-letter alternate name. The has… predicates work out from those fields whether a background,
 * shadow, stroke or centre point is present, so their answer changes as soon as a field is set.
 * duplicate builds a fresh config field by field and copy delegates to it, while copyFrom
 * overwrites an existing config in place with a narrower set of fields. The companion builds a
 * default TimelineClip carrying a new config and creates effect ids whose prefix depends on the
 * subtitle type. Most methods and several setters first ask PatchProxy, and return its answer when
 * it is anything other than the PatchProxyResult class marker.
 */
package app.editor.effect

import android.graphics.Color
import android.graphics.Typeface
import androidx.annotation.ColorInt
import app.editor.segment.PrefixHolder
import app.editor.segment.TimelineClip
import app.model2.ModelConfig
import app.util8.DimenUtils
import clip.session.Copyable
import com.google.gson.annotations.SerializedName
import com.zalmevik.framework.common.model.editor.video_edit.model.ImportVideoEntity
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.ui.new_editor.model.SubtitleTextEffectConfig
import com.kwai.sun.hisense.ui.new_editor.multitrack.model.TimeRange
import java.util.UUID

/**
- 文字贴纸的存储模型
 */
open class TextStickerConfig : Copyable<TextStickerConfig> {

    /**
     * Gson writes this field under textEffectConfigIndex and also accepts the key b when reading;
     * the other annotated fields follow the same pattern with their own letters.
     */
    @SerializedName(alternate = arrayOf("b"), value = "textEffectConfigIndex")
    var textEffectConfigIndex: Int = 0

    @SerializedName(alternate = arrayOf("c"), value = "text")
    var text: String = ""
        set(value) {
            // When PatchProxy reports that it handled the call, the assignment is skipped and the
            // old text stays; the effectType, effectName and textDirection setters behave the same
            // way.
            if (PatchProxy.applyVoidOneRefs(value, this, TextStickerConfig::class.java, "1")) {
                return
            }
            field = value
        }

    @SerializedName(alternate = arrayOf("d"), value = "textFontPath")
    var textFontPath: String? = null

    /**
     * Being transient, this field is left out of Gson output and is null after loading until it is
     * set again; copyFrom carries it across but duplicate does not.
     */
    @Transient
    var typeface: Typeface? = null

    @ColorInt
    @SerializedName(alternate = arrayOf("f"), value = "textColor")
    var textColor: Int = 0

    @ColorInt
    @SerializedName(alternate = arrayOf("g"), value = "textBgColor")
    var textBgColor: Int = 0

    @ColorInt
    @SerializedName(alternate = arrayOf("h"), value = "textStrokeColor")
    var textStrokeColor: Int = 0

    /**
     * Starts at DEFAULT_STROKE_WIDTH (4), but hasStroke still returns false until textStrokeColor
     * is not transparent.
     */
    @SerializedName(alternate = arrayOf("i"), value = "textStrokeWidth")
    var textStrokeWidth = DEFAULT_STROKE_WIDTH

    @ColorInt
    @SerializedName(alternate = arrayOf("m"), value = "textShadowColor")
    var textShadowColor: Int = 0

    @SerializedName(alternate = arrayOf("j"), value = "shadowRadius")
    var shadowRadius: Float = 0f

    @SerializedName(alternate = arrayOf("k"), value = "shadowOffsetX")
    var shadowOffsetX: Float = 0f

    @SerializedName(alternate = arrayOf("l"), value = "shadowOffsetY")
    var shadowOffsetY: Float = 0f

    @SerializedName(alternate = arrayOf("n"), value = "textAlignment")
    var textAlignment: Int = 2

    @SerializedName(alternate = arrayOf("p"), value = "isStrokeStyle")
    var isStrokeStyle: Boolean = false

    @SerializedName(alternate = arrayOf("q"), value = "textSize")
    var textSize: Float = 0f

    @SerializedName(alternate = arrayOf("r"), value = "isVisible")
    var isVisible: Boolean = false

    @SerializedName(alternate = arrayOf("s"), value = "effectType")
    var effectType = "NONE"
        set(value) {
            if (PatchProxy.applyVoidOneRefs(value, this, TextStickerConfig::class.java, "3")) {
                return
            }
            field = value
        }

    /**
     * This field is transient and is copied by neither duplicate nor copyFrom, so it lives only on
     * this instance.
     */
    @Transient
    var effectName = "NONE"
        set(value) {
            if (PatchProxy.applyVoidOneRefs(value, this, TextStickerConfig::class.java, "4")) {
                return
            }
            field = value
        }

    @SerializedName(alternate = arrayOf("t"), value = "textX")
    var textX: Float = 0f

    @SerializedName(alternate = arrayOf("u"), value = "textY")
    var textY: Float = 0f

    @SerializedName(alternate = arrayOf("v"), value = "scale")
    var scale: Float = 0f

    @SerializedName(alternate = arrayOf("w"), value = "rotate")
    var rotate: Float = 0f

    @SerializedName(alternate = arrayOf("x"), value = "staticLayoutWidth")
    var staticLayoutWidth: Int = 0

    @SerializedName(alternate = arrayOf("y"), value = "lineSpacingMultiplier")
    var lineSpacingMultiplier: Float = 0f

    @SerializedName(alternate = arrayOf("z"), value = "lineSpacingExtra")
    var lineSpacingExtra: Float = 0f

    @SerializedName(alternate = arrayOf("A"), value = "includeFontPadding")
    var includeFontPadding: Boolean = false

    @SerializedName(alternate = arrayOf("o"), value = "textDirection")
    var textDirection = TEXT_DIRECTION_HORIZONTAL
        set(value) {
            if (PatchProxy.applyVoidOneRefs(value, this, TextStickerConfig::class.java, "2")) {
                return
            }
            field = value
        }

    @SerializedName(alternate = arrayOf("D"), value = "isLooper")
    var isLooper: Boolean = false

    /**
     * When the array is set, hasCenterPoint reads indices 0 and 1, so it needs at least two
     * entries.
     */
    @SerializedName(alternate = arrayOf("E"), value = "centerPoint")
    var centerPoint: FloatArray? = null

    @SerializedName(alternate = arrayOf("F"), value = "normalizeX")
    var normalizeX: Float = 0f

    @SerializedName(alternate = arrayOf("G"), value = "normalizeY")
    var normalizeY: Float = 0f

    @SerializedName(alternate = arrayOf("H"), value = "subtitleType")
    var subtitleType: Int = 0

    @SerializedName(alternate = arrayOf("J"), value = "stickerWidth")
    var stickerWidth: Int = 0

    @SerializedName(alternate = arrayOf("K"), value = "stickerHeight")
    var stickerHeight: Int = 0

    /** The subtitle's place in the resource it was made from; -1 while it has none. */
    @SerializedName(value = "locationOnResource")
    var locationOnResource: Int = -1

    /** Set once the transform has been handed to the editor SDK. */
    @Transient
    var transformChanged: Boolean = false




    /**
     * The transient marker keeps Gson from writing or reading this field despite its
     * SerializedName, so a loaded config starts with false.
     */
    @SerializedName(alternate = arrayOf("I"), value = "isNeedPlayAnim")
    @Transient
    var isNeedPlayAnim: Boolean = false


    fun hasTextBackground(): Boolean {
        // Color.TRANSPARENT is 0, so the default textBgColor of 0 gives false.
        return textBgColor != Color.TRANSPARENT
    }

    fun hasCenterPoint(): Boolean {
        val result = PatchProxy.apply(null, this, TextStickerConfig::class.java, "6")
        if (result != PatchProxyResult::class.java) {
            return result as Boolean
        }
        // The boxed Float equals treats NaN as equal to NaN, so a NaN in either coordinate counts
        // as no point, and so does a null array.
        return centerPoint != null && !centerPoint!![0].equals(Float.NaN)
                && !centerPoint!![1].equals(Float.NaN)
    }

    open fun isSameTransform(config: TextStickerConfig): Boolean {
        val result = PatchProxy.applyOneRefs(config, this, TextStickerConfig::class.java, "7")
        if (result != PatchProxyResult::class.java) {
            return result as Boolean
        }
        // Only textX, textY, scale and rotate are compared, with exact float equality, so
        // differences in normalizeX, normalizeY or centerPoint are ignored; a scale of 1.0f
        // against 1.0000001f gives false.
        return config.textX == textX && config.textY == textY && config.scale == scale && config.rotate == rotate
    }

    open fun hasShadow(): Boolean {
        // A radius of 0 does not count. For example, radius 0 with a white shadow colour returns
        // false.
        return shadowRadius > 0.0f && textShadowColor != Color.TRANSPARENT
    }

    fun hasStroke(): Boolean {
        // Both a non-transparent colour and a positive width are needed; the default width of 4
        // with a transparent colour gives false.
        return textStrokeColor != Color.TRANSPARENT && textStrokeWidth > 0
    }

    fun duplicate(): TextStickerConfig {
        val result = PatchProxy.apply(null, this, TextStickerConfig::class.java, "5")
        if (result != PatchProxyResult::class.java) {
            return result as TextStickerConfig
        }
        // Starts from the default constructor and copies fields one by one, so typeface,
        // effectName, stickerWidth, stickerHeight and transformChanged keep their constructor
        // defaults in the duplicate.
        val duplicated = TextStickerConfig()
        duplicated.textEffectConfigIndex = textEffectConfigIndex
        duplicated.text = text
        duplicated.textFontPath = textFontPath
        duplicated.textColor = textColor
        duplicated.textBgColor = textBgColor
        duplicated.textStrokeColor = textStrokeColor
        duplicated.textStrokeWidth = textStrokeWidth
        duplicated.textShadowColor = textShadowColor
        duplicated.shadowRadius = shadowRadius
        duplicated.shadowOffsetX = shadowOffsetX
        duplicated.shadowOffsetY = shadowOffsetY
        duplicated.textAlignment = textAlignment
        duplicated.isStrokeStyle = isStrokeStyle
        duplicated.textSize = textSize
        duplicated.isVisible = isVisible
        duplicated.effectType = effectType

        // for transform
        duplicated.textX = textX
        duplicated.textY = textY
        duplicated.scale = scale
        duplicated.rotate = rotate

        // for subtitle state
        duplicated.staticLayoutWidth = staticLayoutWidth
        duplicated.lineSpacingMultiplier = lineSpacingMultiplier
        duplicated.lineSpacingExtra = lineSpacingExtra
        duplicated.includeFontPadding = includeFontPadding
        duplicated.textDirection = textDirection
        duplicated.isLooper = isLooper
        duplicated.enterAnimTime = enterAnimTime
        duplicated.outAnimTime = outAnimTime
        duplicated.locationOnResource = locationOnResource
        duplicated.isNeedPlayAnim = false // duplicated item is not need play anim forcely

        //for stickerReplacePoint
        duplicated.centerPoint = centerPoint
        duplicated.normalizeX = normalizeX
        duplicated.normalizeY = normalizeY
        duplicated.subtitleType = subtitleType
        return duplicated
    }

    /**
     * A null source does nothing. Copies style, transform and animation times but leaves text,
     * textEffectConfigIndex, isStrokeStyle, isVisible, isLooper and subtitleType unchanged.
     */
    fun copyFrom(from: TextStickerConfig?) {
        if (from == null) return
        // staticLayoutWidth, locationOnResource, isNeedPlayAnim, stickerWidth, stickerHeight and
        // transformChanged also keep their current values.
        textColor = from.textColor
        textBgColor = from.textBgColor
        shadowOffsetX = from.shadowOffsetX
        shadowOffsetY = from.shadowOffsetY
        shadowRadius = from.shadowRadius
        textShadowColor = from.textShadowColor
        textStrokeWidth = from.textStrokeWidth
        textStrokeColor = from.textStrokeColor
        effectType = from.effectType
        includeFontPadding = from.includeFontPadding
        lineSpacingMultiplier = from.lineSpacingMultiplier
        lineSpacingExtra = from.lineSpacingExtra
        textSize = from.textSize
        typeface = from.typeface
        textFontPath = from.textFontPath
        textDirection = from.textDirection
        textAlignment = from.textAlignment
        textX = from.textX
        textY = from.textY
        scale = from.scale
        rotate = from.rotate
        normalizeX = from.normalizeX
        normalizeY = from.normalizeY
        enterAnimTime = from.enterAnimTime
        outAnimTime = from.outAnimTime
        // centerPoint is replaced only when the source has one, so a null point on the source
        // leaves this config's point in place.
        val point = from.centerPoint
        if (point != null) {
            centerPoint = point
        }
    }

    /**
     * 动画效果的时长
     */
    @SerializedName(alternate = arrayOf("B"), value = "enterAnimTime")
    var enterAnimTime: Long = 0

    @SerializedName(alternate = arrayOf("C"), value = "outAnimTime")
    var outAnimTime: Long = 0


    /**
     * Satisfies Copyable by returning what duplicate builds, unless PatchProxy answers first.
     */
    override fun copy(): TextStickerConfig {
        val result = PatchProxy.apply(null, this, TextStickerConfig::class.java, "8")
        if (result != PatchProxyResult::class.java) {
            return result as TextStickerConfig
        }
        return duplicate()
    }

    companion object {

        const val TEXT_DIRECTION_HORIZONTAL = "Horizontal"

        private const val DEFAULT_STROKE_WIDTH = 4

        const val DEFAULT_SCALE = 1f

        /**
         * These values are computed once with ModelConfig.getContext() when the companion is first
         * initialised, so a context must be available before any companion member is used; they
         * are Ints, since the Int getters return them unconverted.
         */
        val DEFAULT_LINE_SPACING_EXTRA = DimenUtils.dpToPxInContext(ModelConfig.getContext(), 1f)
        val DEFAULT_SHADOW_RADIUS = DimenUtils.dpToPxInContext(ModelConfig.getContext(), 4f)
        /**
         * Unlike the other defaults this is a var, so getDefaultTextSize returns whatever value
         * was last assigned here.
         */
        var DEFAULT_TEXT_SIZE = DimenUtils.spToPxInContext(ModelConfig.getContext(), 16f)

        fun getDefaultLineSpacingExtra(): Int {
            val result = PatchProxy.apply(null, this, Companion::class.java, "1")
            if (result != PatchProxyResult::class.java) {
                // A PatchProxy answer is accepted as any Number and truncated to an Int.
                return (result as Number).toInt()
            }
            return DEFAULT_LINE_SPACING_EXTRA
        }

        fun getDefaultTextSize(): Int {
            val result = PatchProxy.apply(null, this, Companion::class.java, "4")
            if (result != PatchProxyResult::class.java) {
                return (result as Number).toInt()
            }
            return DEFAULT_TEXT_SIZE
        }

        /**
         * create text effect id according to subtitle type
         */
        fun createTextEffectId(type: Int): String {
            if (PatchProxy.isSupport(Companion::class.java)) {
                val result = PatchProxy.applyOneRefs(type, this, Companion::class.java, "6")
                if (result != PatchProxyResult::class.java) {
                    return result as String
                }
            }
            // Type 1 takes the recognition prefix, types 2 and 3 the manual prefix and every other
            // type the normal prefix, each followed by a fresh random UUID; type 0, for example,
            // gives the normal prefix plus a new UUID, so repeated calls give different ids.
            return when (type) {
                1 -> SubtitleTextEffectConfig.PREFIX_RECOGNITION + UUID.randomUUID()
                2, 3 -> PrefixHolder.getManualPrefix() + UUID.randomUUID()
                else -> PrefixHolder.getNormalPrefix() + UUID.randomUUID()
            }
        }

        /*
            创建一个默认配置的时间轴item
         */
        fun createDefaultItem(type: Int): TimelineClip {
            if (PatchProxy.isSupport(Companion::class.java)) {
                val result = PatchProxy.applyOneRefs(type, this, Companion::class.java, "7")
                if (result != PatchProxyResult::class.java) {
                    return result as TimelineClip
                }
            }

            val defaultText = "输入文字"
            // Both time ranges run from 0 to DEFAULT_DURATION times 1000; with a DEFAULT_DURATION
            // of 3, each would end at 3000.
            val item = TimelineClip("", "", -1,
                    TimeRange(0, ImportVideoEntity.DEFAULT_DURATION * 1000L),
                    TimeRange(0, ImportVideoEntity.DEFAULT_DURATION * 1000L))
            val config = TextStickerConfig()
            // Only textColor is opaque and the shadow radius is 0, so hasTextBackground, hasStroke
            // and hasShadow all return false for this default config.
            config.textEffectConfigIndex = -1
            config.text = defaultText
            config.textFontPath = ""
            config.isStrokeStyle = false
            config.textColor = Color.WHITE
            config.textBgColor = Color.TRANSPARENT
            config.textStrokeColor = Color.TRANSPARENT
            config.textStrokeWidth = DEFAULT_STROKE_WIDTH
            config.textShadowColor = Color.TRANSPARENT
            config.shadowRadius = 0f
            config.shadowOffsetX = 0f
            config.shadowOffsetY = 0f
            config.textAlignment = 2
            // getDefaultTextSize returns an Int, so the size is a whole pixel value widened back
            // to Float.
            config.textSize = getDefaultTextSize().toFloat()
            config.isVisible = false
            config.effectType = "NONE"

            //info:TransformInfo
            config.textX = 0f
            config.textY = 0f
            config.normalizeX = 0f
            config.normalizeY = 0f
            config.scale = TextStickerConfig.DEFAULT_SCALE
            config.rotate = 0f

            //subtitle
            config.staticLayoutWidth = 0
            config.lineSpacingMultiplier = 1f
            config.lineSpacingExtra = getDefaultLineSpacingExtra().toFloat()
            config.includeFontPadding = false
            config.textDirection = TextStickerConfig.TEXT_DIRECTION_HORIZONTAL
            config.isLooper = false
            config.isNeedPlayAnim = false

            //for stickerReplacePoint
            config.centerPoint = null
            // The caller's type is stored on the config, while locationOnResource keeps its
            // default of -1.
            config.subtitleType = type

            // The new config reaches the caller only through the clip's subtitleConfig.
            item.subtitleConfig = config
            return item
        }
    }
}
