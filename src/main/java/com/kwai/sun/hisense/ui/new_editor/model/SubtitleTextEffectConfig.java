/*
 * Holds the style, placement and timing state of one subtitle text item, built on the track item
 * data so it can sit on a multi-track timeline. Static helpers build a default item, create ids
 * whose prefix records the subtitle type, and read that type back from an id. Style and transform
 * live in public fields, read directly or through getters and setters, and the is...Enable checks
 * derive on/off flags from colours and sizes instead of separate switches. clone, copy, copyConfig
 * and copyBaseData each copy a different set of fields, so the caller's choice decides whether
 * type, sticker matrix and timing carry over. Most methods first ask PatchProxy for a result and
 * return it unless it is the PatchProxyResult class, running their own body only in that case.
 */
package com.kwai.sun.hisense.ui.new_editor.model;

import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.text.Layout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import app.model2.ModelConfig;
import app.util8.DimenUtils;

import clip.session.Copyable;

import com.zalmevik.framework.common.model.editor.video_edit.model.ImportVideoEntity;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.ui.new_editor.subtitle.multi_track.SubtitleTrackItemData;
import com.kwai.video.clipkit.SubTitleEffectFilter;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.wysaid.nativePort.CGESubTitleEffect;

/**
 * 文本效果参数
 */

public class SubtitleTextEffectConfig extends SubtitleTrackItemData implements Copyable<SubtitleTextEffectConfig> {

    public static final float DEFAULT_LINE_SPACING_MULTIPLIER = 1f;

    /**
     * Computed once at class initialisation from the context held by ModelConfig.INSTANCE, so that
     * context must be available before this class is first touched; the same holds for the radius
     * and text size below.
     */
    public static final int DEFAULT_LINE_SPACING_EXTRA = DimenUtils.dpToPxInContext(ModelConfig.INSTANCE.getContext(), 1f);

    public static final int DEFAULT_BACKGROUND_RADIUS = DimenUtils.dpToPxInContext(ModelConfig.INSTANCE.getContext(), 4f);

    /**
     * Unlike the other defaults this one is not final, so code that reassigns it changes the size
     * later used by getDefaultConfig and resetDefault.
     */
    public static int DEFAULT_TEXT_SIZE = DimenUtils.spToPxInContext(ModelConfig.INSTANCE.getContext(), 16f);

    /**
     * Pixel width used by the default config and by resetDefault, which writes the literal 4
     * directly rather than this constant.
     */
    public static final int DEFAULT_STROKE_WIDTH = 4;

    /**
     * The id is prefix + current millisecond time + "_" + index; for example, type
     * RECOGNITION_LYRIC_TYPE with index 3 gives PREFIX_RECOGNITION followed by the time, "_" and
     * 3. Two calls with equal prefix and index in the same millisecond return equal strings.
     */
    public static String generationId(int type, int index) {
        if (PatchProxy.isSupport(SubtitleTextEffectConfig.class)) {
            Object o = PatchProxy.applyTwoRefs(Integer.valueOf(type), Integer.valueOf(index), null, SubtitleTextEffectConfig.class, "1");
            if (o != PatchProxyResult.class) {
                return (String) o;
            }
        }
        if (type == SubtitleType.RECOGNITION_LYRIC_TYPE) {
            return PREFIX_RECOGNITION + System.currentTimeMillis() + "_" + index;
        } else if (type == SubtitleType.MANUAL_LYRIC_TYPE || type == SubtitleType.MANUAL_LYRIC_EDITING_TYPE) {
            return PREFIX_MANUAL + System.currentTimeMillis() + "_" + index;
        } else {
            return PREFIX_NORMAL + System.currentTimeMillis() + "_" + index;
        }
    }

    /**
     * Builds a fresh item with every style, transform and layout field set explicitly, so nothing
     * depends on field initialisers. Stroke and shadow colours are TRANSPARENT, so isStrokeEnable
     * and isShadowValide report false even though the stroke width is 4.
     */
    public static SubtitleTextEffectConfig getDefaultConfig() {
        Object o = PatchProxy.apply(null, null, SubtitleTextEffectConfig.class, "3");
        if (o != PatchProxyResult.class) {
            return (SubtitleTextEffectConfig) o;
        }
        SubtitleTextEffectConfig effectEntry = new SubtitleTextEffectConfig();
        effectEntry.setTextEffectConfigIndex(-1);
        effectEntry.setText("输入文字");
        effectEntry.setTextFontPath("");
        effectEntry.setStrokeStyle(false);
        effectEntry.setTextColor(0xFFFFFFFF);
        effectEntry.setTextBgColor(0);
        effectEntry.setTextStrokeColor(Color.TRANSPARENT);
        effectEntry.setTextStrokeWidth(DEFAULT_STROKE_WIDTH);
        effectEntry.setTextShadowColor(Color.TRANSPARENT);
        effectEntry.setShadowRadius(0f);
        effectEntry.setShadowOffsetX(0f);
        effectEntry.setShadowOffsetY(0f);
        effectEntry.setTextAlignment(Layout.Alignment.ALIGN_CENTER);
        effectEntry.setTextSize(DEFAULT_TEXT_SIZE);
        effectEntry.setStartTime(0);
        // ImportVideoEntity.DEFAULT_DURATION is multiplied by 1000 as a long, so the product
        // cannot overflow int arithmetic.
        effectEntry.setDuration(ImportVideoEntity.DEFAULT_DURATION * 1000L);
        effectEntry.setVisible(false);
        effectEntry.setEffectType(CGESubTitleEffect.EffectType.NONE);
        effectEntry.setX(0f);
        effectEntry.setY(0f);
        // normalizeX and normalizeY start at 0 here, while resetDefault sets them to 0.5.
        effectEntry.normalizeX = 0f;
        effectEntry.normalizeY = 0f;
        effectEntry.setScale(1f);
        effectEntry.setRotate(0f);
        effectEntry.setStaticLayoutWidth(0);
        effectEntry.setLineSpacingMultiplier(DEFAULT_LINE_SPACING_MULTIPLIER);
        effectEntry.setLineSpacingExtra(DEFAULT_LINE_SPACING_EXTRA);
        effectEntry.setIncludeFontPadding(false);
        effectEntry.setTextDirection(CGESubTitleEffect.CGETextDirection.Horizontal);
        effectEntry.setLooper(false);
        effectEntry.id = "";
        effectEntry.isNeedPlayAnim = false;
        // -1 lies outside every non-negative track index, as does the -1 config index set above.
        effectEntry.trackIndex = -1;
        effectEntry.setCenterPoint(null);
        return effectEntry;
    }

    /**
     * Reverses the prefix scheme of generationId by testing the recognition prefix first, then the
     * manual one; any other id, including one starting with PREFIX_NORMAL or an empty id, yields
     * INPUT_LYRIC_TYPE. The id must be non-null, since startsWith is called on it directly.
     */
    public static int getType(@NonNull String id) {
        Object o = PatchProxy.applyOneRefs(id, null, SubtitleTextEffectConfig.class, "2");
        if (o != PatchProxyResult.class) {
            return ((Number) o).intValue();
        }

        int type = SubtitleType.INPUT_LYRIC_TYPE;
        if (id.startsWith(PREFIX_RECOGNITION)) {
            type = SubtitleType.RECOGNITION_LYRIC_TYPE;
        } else if (id.startsWith(PREFIX_MANUAL)) {
            type = SubtitleType.MANUAL_LYRIC_TYPE;
        }
        return type;
    }

    /**
     * These prefixes are public and not final; generationId and getType read them at call time, so
     * an id keeps its decoded type only while the prefixes stay unchanged.
     */
    public static String PREFIX_RECOGNITION = "recogniation_";
    public static String PREFIX_MANUAL = "manual_";
    public static String PREFIX_NORMAL = "normal_";

    /**
     * Set to -1 by getDefaultConfig and copied by clone, but never read by the other methods here.
     */
    public int textEffectConfigIndex;

    /**
     * Holds a SubtitleType value; isNormalType and isRecognitionType compare against it,
     * copyBaseData and copy carry it over, and clone leaves it at 0.
     */
    public int type = 0;

    /**
     * Starts at -1, and none of the copy methods here transfer it.
     */
    public int textStrokeIndex = -1;

    public String textFontPath;

    public boolean isStrokeStyle;

    @ColorInt
    public int textColor;

    //背景色
    @ColorInt
    public int textBgColor;

    //描边
    @ColorInt
    public int textStrokeColor;
    public int textStrokeWidth = DEFAULT_STROKE_WIDTH;

    //阴影
    @ColorInt
    public int textShadowColor;
    public float shadowRadius = 0f;
    public float shadowOffsetX = 0f;
    public float shadowOffsetY = 0f;

    /**
     * Transient, so a serialised form that honours the modifier drops it and it comes back null;
     * getConvertTextAlignment then falls back to CENTER.
     */
    public transient Layout.Alignment textAlignment;

    public float textSize;

    public boolean includeFontPadding;

    //行间距
    public float lineSpacingMultiplier;
    public float lineSpacingExtra;

    public boolean isVisible;

    /**
     * Also transient; isValidEffect treats only NONE as no effect, so a null value here counts as
     * a valid effect.
     */
    public transient CGESubTitleEffect.EffectType effectType;

    public float x, y,
            scale, rotate;

    public long enterAnimTime;
    public long outAnimTime;

    public int staticLayoutWidth;

    public boolean isLooper;

    /**
     * clone always resets this to false, so a copied item never inherits a pending animation.
     */
    public transient boolean isNeedPlayAnim = false;

    /**
     * Starts at NONE, and none of the copy methods here transfer it.
     */
    public transient CGESubTitleEffect.EffectType fakeEffectType = CGESubTitleEffect.EffectType.NONE;

    public transient CGESubTitleEffect.CGETextDirection textDirection;

    /**
     * May be null; isCenterPointValid checks for null and for NaN coordinates before it is used.
     */
    public PointF centerPoint;

    public float normalizeX, normalizeY;

    public PointF getCenterPoint() {
        return centerPoint;
    }

    public void setCenterPoint(PointF centerPoint) {
        this.centerPoint = centerPoint;
    }

    /**
     * Maps Android alignment to the filter's alignment: ALIGN_NORMAL to LEFT, ALIGN_OPPOSITE to
     * RIGHT, and everything else, null included, to CENTER.
     */
    public SubTitleEffectFilter.TextAlignment getConvertTextAlignment() {
        SubTitleEffectFilter.TextAlignment textAlignment = SubTitleEffectFilter.TextAlignment.CENTER;
        if (this.textAlignment == Layout.Alignment.ALIGN_NORMAL) {
            textAlignment = SubTitleEffectFilter.TextAlignment.LEFT;
        } else if (this.textAlignment == Layout.Alignment.ALIGN_OPPOSITE) {
            textAlignment = SubTitleEffectFilter.TextAlignment.RIGHT;
        } else if (this.textAlignment == Layout.Alignment.ALIGN_CENTER) {
            textAlignment = SubTitleEffectFilter.TextAlignment.CENTER;
        }
        return textAlignment;
    }

    public CGESubTitleEffect.EffectType getEffectType() {
        return effectType;
    }

    public long getEnterAnimTime() {
        return enterAnimTime;
    }

    public void setEnterAnimTime(long enterAnimTime) {
        this.enterAnimTime = enterAnimTime;
    }

    public long getOutAnimTime() {
        return outAnimTime;
    }

    public void setOutAnimTime(long outAnimTime) {
        this.outAnimTime = outAnimTime;
    }

    public float getLineSpacingExtra() {
        return lineSpacingExtra;
    }

    public float getLineSpacingMultiplier() {
        return lineSpacingMultiplier;
    }

    public float getRotate() {
        return rotate;
    }

    public float getScale() {
        return scale;
    }

    public float getShadowOffsetX() {
        return shadowOffsetX;
    }

    public float getShadowOffsetY() {
        return shadowOffsetY;
    }

    public float getShadowRadius() {
        return shadowRadius;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getStaticLayoutWidth() {
        return staticLayoutWidth;
    }

    public String getText() {
        return text;
    }

    public Layout.Alignment getTextAlignment() {
        return textAlignment;
    }

    public int getTextBgColor() {
        return textBgColor;
    }

    @ColorInt
    public int getTextColor() {
        return textColor;
    }

    public CGESubTitleEffect.CGETextDirection getTextDirection() {
        return textDirection;
    }

    public int getTextEffectConfigIndex() {
        return textEffectConfigIndex;
    }

    public String getTextFontPath() {
        return textFontPath;
    }

    @ColorInt
    public int getTextShadowColor() {
        return textShadowColor;
    }

    public float getTextSize() {
        return textSize;
    }

    public int getTextStrokeColor() {
        return textStrokeColor;
    }

    public int getTextStrokeIndex() {
        return textStrokeIndex;
    }

    public int getTextStrokeWidth() {
        return textStrokeWidth;
    }

    public Typeface getTextTypeFace() {
        return textTypeFace;
    }

    /**
     * Transient and not copied by clone or copy, so a copy keeps a null typeface until one is set;
     * copyConfig and resetDefault do assign it.
     */
    public transient Typeface textTypeFace;

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    /**
     * Text counts as drawn only when the colour int is non-zero and the size positive; 0x00000000
     * disables it, but 0x00FFFFFF, though fully transparent, still passes.
     */
    public boolean isTextEnable() {
        return textColor != 0 && textSize > 0;
    }

    public boolean isBackgroundEnable() {
        return textBgColor != 0;
    }

    public boolean isIncludeFontPadding() {
        return includeFontPadding;
    }

    public boolean isLooper() {
        return isLooper;
    }

    /**
     * Compares all four shadow values with exact == equality, so a radius of 2.0001 differs from
     * 2.0.
     */
    public boolean isSameShadow(float radius, float offsetX, float offsetY, @ColorInt int color) {
        if (PatchProxy.isSupport(SubtitleTextEffectConfig.class)) {
            Object o = PatchProxy.applyFourRefs(Float.valueOf(radius), Float.valueOf(offsetX), Float.valueOf(offsetY), Integer.valueOf(color), this, SubtitleTextEffectConfig.class, "9");
            if (o != PatchProxyResult.class) {
                return (Boolean) o;
            }
        }
        return getShadowRadius() == radius
                && getShadowOffsetX() == offsetX
                && getShadowOffsetY() == offsetY
                && getTextShadowColor() == color;
    }

    /**
     * Compares only x, y, scale and rotate with exact equality; normalised coordinates and the
     * sticker matrix are ignored. entry must be non-null.
     */
    public boolean isSameTransform(SubtitleTextEffectConfig entry) {
        return entry.x == x
                && entry.y == y
                && entry.scale == scale
                && entry.rotate == rotate;
    }

    /**
     * Resets style and transform to defaults while leaving text, id, timing, type, visibility,
     * line spacing and centerPoint untouched. Unlike getDefaultConfig it also sets the typeface,
     * centres the normalised position at 0.5 and clears stickerTransform to null.
     */
    public void resetDefault() {
        textFontPath = "";
        textTypeFace = Typeface.DEFAULT;
        textColor = 0xFFFFFFFF;
        textBgColor = 0;
        textStrokeColor = Color.TRANSPARENT;
        textStrokeWidth = 4;
        textShadowColor = Color.TRANSPARENT;
        shadowRadius = 0f;
        shadowOffsetX = 0f;
        shadowOffsetY = 0f;
        textAlignment = Layout.Alignment.ALIGN_CENTER;
        isStrokeStyle = false;
        textSize = DEFAULT_TEXT_SIZE;
        effectType = CGESubTitleEffect.EffectType.NONE;
        x = 0f;
        y = 0f;
        normalizeX = 0.5f;
        normalizeY = 0.5f;
        scale = 1f;
        rotate = 0f;
        textDirection = CGESubTitleEffect.CGETextDirection.Horizontal;
        stickerTransform = null;
    }

    public boolean isNormalType() {
        return type == SubtitleType.INPUT_LYRIC_TYPE;
    }

    public boolean isRecognitionType() {
        return type == SubtitleType.RECOGNITION_LYRIC_TYPE;
    }

    public boolean isShadowValide() {
        // A zero radius passes the radius test, so the colour decides; the default transparent
        // colour (0) makes this false.
        return shadowRadius >= 0f && textShadowColor != 0;
    }

    public boolean isStrokeEnable() {
        // Both a non-zero colour and a positive width are required; the default config has width 4
        // but colour 0, so this returns false.
        return textStrokeColor != 0 && textStrokeWidth > 0;
    }

    public boolean isValidEffect() {
        return effectType != CGESubTitleEffect.EffectType.NONE;
    }

    public boolean isVerticalDirection() {
        return textDirection == CGESubTitleEffect.CGETextDirection.Vertical;
    }

    public boolean isVisible() {
        return isVisible;
    }

    public void setEffectType(CGESubTitleEffect.EffectType effectType) {
        this.effectType = effectType;
    }

    public void setIncludeFontPadding(boolean includeFontPadding) {
        this.includeFontPadding = includeFontPadding;
    }

    public void setLineSpacingExtra(float lineSpacingExtra) {
        this.lineSpacingExtra = lineSpacingExtra;
    }

    public void setLineSpacingMultiplier(float lineSpacingMultiplier) {
        this.lineSpacingMultiplier = lineSpacingMultiplier;
    }

    public void setLooper(boolean looper) {
        isLooper = looper;
    }

    public void setRotate(float rotate) {
        this.rotate = rotate;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setShadowOffsetX(float shadowOffsetX) {
        this.shadowOffsetX = shadowOffsetX;
    }

    public void setShadowOffsetY(float shadowOffsetY) {
        this.shadowOffsetY = shadowOffsetY;
    }

    public void setShadowRadius(float shadowRadius) {
        this.shadowRadius = shadowRadius;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setStaticLayoutWidth(int staticLayoutWidth) {
        this.staticLayoutWidth = staticLayoutWidth;
    }

    public void setStrokeStyle(boolean strokeStyle) {
        isStrokeStyle = strokeStyle;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTextAlignment(Layout.Alignment textAlignment) {
        this.textAlignment = textAlignment;
    }

    public void setTextBgColor(int textBgColor) {
        this.textBgColor = textBgColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setTextDirection(CGESubTitleEffect.CGETextDirection textDirection) {
        this.textDirection = textDirection;
    }

    public void setTextEffectConfigIndex(int textEffectConfigIndex) {
        this.textEffectConfigIndex = textEffectConfigIndex;
    }

    public void setTextFontPath(String textFontPath) {
        this.textFontPath = textFontPath;
    }

    public void setTextShadowColor(@ColorInt int textShadowColor) {
        this.textShadowColor = textShadowColor;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public void setTextStrokeColor(int textStrokeColor) {
        this.textStrokeColor = textStrokeColor;
    }

    public void setTextStrokeIndex(int textStrokeIndex) {
        this.textStrokeIndex = textStrokeIndex;
    }

    public void setTextStrokeWidth(int textStrokeWidth) {
        this.textStrokeWidth = textStrokeWidth;
    }

    public void setTextTypeFace(Typeface textTypeFace) {
        this.textTypeFace = textTypeFace;
    }

    public void setVisible(boolean visible) {
        isVisible = visible;
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }

    /**
     * 复制时间轴数据与类型
     */
    public void copyBaseData(SubtitleTextEffectConfig res) {
        if (PatchProxy.applyVoidOneRefs(res, this, SubtitleTextEffectConfig.class, "5")) {
            return;
        }
        startTime = res.startTime;
        setDuration(res.getDuration());
        type = res.type;
        trackIndex = res.trackIndex;
    }

    /**
     * 该基础数据包含了 原始配置数据
     */
    public void copyConfig(SubtitleTextEffectConfig res) {
        if (PatchProxy.applyVoidOneRefs(res, this, SubtitleTextEffectConfig.class, "6")) {
            return;
        }
        // This null guard runs only after PatchProxy has been consulted, so a patched result can
        // still be produced for a null res.
        if (res == null) {
            return;
        }
        textColor = res.textColor;
        textBgColor = res.textBgColor;
        shadowOffsetX = res.shadowOffsetX;
        shadowOffsetY = res.shadowOffsetY;
        shadowRadius = res.shadowRadius;
        textShadowColor = res.textShadowColor;
        textStrokeWidth = res.textStrokeWidth;
        textStrokeColor = res.textStrokeColor;
        effectType = res.effectType;
        includeFontPadding = res.includeFontPadding;
        lineSpacingMultiplier = res.lineSpacingMultiplier;
        lineSpacingExtra = res.lineSpacingExtra;
        textSize = res.textSize;
        textTypeFace = res.textTypeFace;
        textFontPath = res.textFontPath;
        textDirection = res.textDirection;
        textAlignment = res.textAlignment;
        x = res.x;
        y = res.y;
        scale = res.scale;
        rotate = res.rotate;
        enterAnimTime = res.enterAnimTime;
        outAnimTime = res.outAnimTime;
        // Builds a new Matrix, so later edits to the source's matrix do not reach this item.
        stickerTransform = new Matrix(res.stickerTransform);
        stickerWidth = res.stickerWidth;
        stickerHeight = res.stickerHeight;
        // centerPoint is only overwritten when the source has one, and the PointF object itself is
        // shared rather than duplicated.
        if (res.centerPoint != null) {
            centerPoint = res.centerPoint;
        }
    }

    /**
     * Shallow field copy: stickerTransform and centerPoint are the same objects as in the source,
     * so mutating either affects both. type, typeface, stroke index, sticker size and editDuration
     * are not set here and keep their initial values.
     */
    @Override
    public SubtitleTextEffectConfig clone() {
        Object o = PatchProxy.apply(null, this, SubtitleTextEffectConfig.class, "4");
        if (o != PatchProxyResult.class) {
            return (SubtitleTextEffectConfig) o;
        }
        SubtitleTextEffectConfig copy = new SubtitleTextEffectConfig();
        copy.setTextEffectConfigIndex(this.textEffectConfigIndex);
        copy.setText(this.text);
        copy.setTextFontPath(this.textFontPath);
        copy.setTextColor(this.textColor);
        copy.setTextBgColor(this.textBgColor);
        copy.setTextStrokeColor(this.textStrokeColor);
        copy.setTextStrokeWidth(this.textStrokeWidth);
        copy.setTextShadowColor(this.textShadowColor);
        copy.setShadowRadius(this.shadowRadius);
        copy.setShadowOffsetX(this.shadowOffsetX);
        copy.setShadowOffsetY(this.shadowOffsetY);
        copy.setTextAlignment(this.textAlignment);
        copy.setStrokeStyle(this.isStrokeStyle);
        copy.setTextSize(this.textSize);
        copy.setStartTime(this.startTime);
        copy.setDuration(getDuration());
        copy.setVisible(this.isVisible);
        copy.setEffectType(this.effectType);
        copy.setX(this.x);
        copy.setY(this.y);
        copy.setScale(this.scale);
        copy.setRotate(this.rotate);
        copy.setStaticLayoutWidth(this.staticLayoutWidth);
        copy.setLineSpacingMultiplier(this.lineSpacingMultiplier);
        copy.setLineSpacingExtra(this.lineSpacingExtra);
        copy.setIncludeFontPadding(this.includeFontPadding);
        copy.setTextDirection(this.textDirection);
        copy.setLooper(this.isLooper);
        copy.id = this.id;
        copy.stickerTransform = this.stickerTransform;
        copy.enterAnimTime = this.enterAnimTime;
        copy.outAnimTime = this.outAnimTime;
        copy.isNeedPlayAnim = false;
        copy.trackIndex = this.trackIndex;
        copy.trackId = this.trackId;
        copy.centerPoint = this.centerPoint;
        copy.normalizeX = this.normalizeX;
        copy.normalizeY = this.normalizeY;
        return copy;
    }

    /**
     * Starts from clone, then adds what clone leaves out: editDuration, start point, type and
     * sticker size, and replaces the shared matrix with a new Matrix built from this one.
     */
    @Override
    public SubtitleTextEffectConfig copy() {
        Object o = PatchProxy.apply(null, this, SubtitleTextEffectConfig.class, "10");
        if (o != PatchProxyResult.class) {
            return (SubtitleTextEffectConfig) o;
        }
        SubtitleTextEffectConfig copy = this.clone();
        copy.editDuration = this.editDuration;
        copy.setStartPointX(this.getStartPointX());
        copy.type = this.type;
        copy.stickerTransform = new Matrix(stickerTransform);
        copy.stickerWidth = stickerWidth;
        copy.stickerHeight = stickerHeight;
        return copy;
    }

    /**
     * Produces "info->" + x + "," + y + "," + the matrix's toString; with x 10, y 20 and no matrix
     * it gives "info->10.0,20.0,null", because StringBuilder appends "null" for a null reference.
     */
    public String getTransform() {
        Object o = PatchProxy.apply(null, this, SubtitleTextEffectConfig.class, "7");
        if (o != PatchProxyResult.class) {
            return (String) o;
        }

        StringBuilder transform = new StringBuilder("info->");
        transform
                .append(x)
                .append(",")
                .append(y)
                .append(",");

        transform
                .append(stickerTransform);
        return transform.toString();
    }

    public boolean isCenterPointValid() {
        Object o = PatchProxy.apply(null, this, SubtitleTextEffectConfig.class, "8");
        if (o != PatchProxyResult.class) {
            return (Boolean) o;
        }
        // Float.compare treats NaN as equal to NaN, so it returns 0 only for a NaN coordinate; a
        // plain == NaN test would always be false.
        return centerPoint != null
                && Float.compare(centerPoint.x, Float.NaN) != 0
                && Float.compare(centerPoint.y, Float.NaN) != 0;
    }

    /**
     * Source retention means the annotation is dropped from compiled classes; the constants are
     * used as plain ints in type, generationId and getType.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SubtitleType {
        int INPUT_LYRIC_TYPE = 0;

        // 语音识别类型
        int RECOGNITION_LYRIC_TYPE = 1;

        int MANUAL_LYRIC_TYPE = 2;

        /**
         * generationId gives this type the manual prefix, so getType reports it as
         * MANUAL_LYRIC_TYPE.
         */
        int MANUAL_LYRIC_EDITING_TYPE = 3;
    }
}
