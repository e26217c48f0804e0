/*
 * Builds the subtitle filter inputs for a TimelineClip from its TextStickerConfig. toEffectConfig
 * fills text, style, timing, shadow, stroke and animation fields. toTransformation copies
 * placement, and colorToHex turns every color into a six-digit hex string. The class keeps no
 * state, and each method can be replaced by a PatchProxy patch before its body runs.
 */
package app.subtitle;

import app.editor.effect.TextStickerConfig;
import app.editor.segment.TimelineClip;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.ui.new_editor.AlignmentUtils;
import com.kwai.video.clipkit.SubTitleEffectFilter;

import org.wysaid.nativePort.CGESubTitleEffect;

public class SubtitleEffectConverter {

    /**
     * Fields are filled in order, and some are set twice. type gets a provisional value here and
     * its final value further down. duration can be replaced at the end.
     */
    public static SubTitleEffectFilter.EffectFilterConfig toEffectConfig(TimelineClip clip) {
        Object result = PatchProxy.applyOneRefs(clip, null, SubtitleEffectConverter.class, "1");
        if (result != PatchProxyResult.class) {
            return (SubTitleEffectFilter.EffectFilterConfig) result;
        }

        SubTitleEffectFilter.EffectFilterConfig effectFilterConfig = new SubTitleEffectFilter.EffectFilterConfig();
        TextStickerConfig textStickerConfig = clip.getSubtitleConfig();
        effectFilterConfig.text = textStickerConfig.getText();
        // Alpha is dropped here, as with every color passed through colorToHex.
        effectFilterConfig.textColor = colorToHex(textStickerConfig.getTextColor());
        effectFilterConfig.textSize = (int) textStickerConfig.getTextSize();
        effectFilterConfig.backgroundColor = colorToHex(textStickerConfig.getTextBgColor());
        // Background scale and corner radius are set only when a background is present. Otherwise
        // they keep the config's default values.
        if (textStickerConfig.hasTextBackground()) {
            effectFilterConfig.backgroundScaleX = 1.0f;
            effectFilterConfig.backgroundScaleY = 1.0f;
            effectFilterConfig.backgroundCornerRadius = 0.0f;
        }
        effectFilterConfig.fakeBoldText = textStickerConfig.isStrokeStyle();

        effectFilterConfig.isVisible = textStickerConfig.isVisible();
        effectFilterConfig.type = CGESubTitleEffect.EffectType.valueOf(textStickerConfig.getEffectType());
        // Start moves 50 earlier and duration grows by 50, so the end point stays the same. For
        // example, start 1000 and duration 2000 become start 950 and duration 2050, which both end
        // at 3000.
        effectFilterConfig.startTime = clip.getSourceRange().getStart() - 50L;
        effectFilterConfig.duration = clip.getSourceRange().getDuration() + 50L;
        effectFilterConfig.textAlignment = AlignmentUtils.toSubtitleAlignment(textStickerConfig.getTextAlignment());
        effectFilterConfig.textFont = textStickerConfig.getTextFontPath();

        StringBuilder builder = new StringBuilder();
        builder.append("textchanged : ")
                .append(clip.getSourceRange().getStart())
                .append("   ").append(effectFilterConfig.startTime)
                .append("   ").append(textStickerConfig.isVisible());

        // Shadow fields are written only when a shadow exists. Otherwise they keep their defaults.
        if (textStickerConfig.hasShadow()) {
            effectFilterConfig.shadowColor = colorToHex(textStickerConfig.getTextShadowColor());
            effectFilterConfig.shadowDx = textStickerConfig.getShadowOffsetX();
            effectFilterConfig.shadowDy = textStickerConfig.getShadowOffsetY();
            effectFilterConfig.shadowRadius = textStickerConfig.getShadowRadius();
        }
        effectFilterConfig.textDirection = CGESubTitleEffect.CGETextDirection.valueOf(textStickerConfig.getTextDirection());
        effectFilterConfig.lineSpacing = textStickerConfig.getLineSpacingMultiplier();
        effectFilterConfig.kerning = textStickerConfig.getLineSpacingExtra();
        if (textStickerConfig.hasStroke()) {
            effectFilterConfig.strokeWidth = textStickerConfig.getTextStrokeWidth();
            effectFilterConfig.strokeColor = colorToHex(textStickerConfig.getTextStrokeColor());
        } else {
            effectFilterConfig.strokeWidth = 0.0f;
        }

        effectFilterConfig.fadeInTime = textStickerConfig.getEnterAnimTime();
        effectFilterConfig.fadeOutTime = textStickerConfig.getOutAnimTime();
        effectFilterConfig.isPlayLoop = textStickerConfig.isLooper();
        // This replaces the type set above. When an animation should play, the effect name chooses
        // the type; otherwise the effect type is used again.
        if (textStickerConfig.isNeedPlayAnim()) {
            effectFilterConfig.type = CGESubTitleEffect.EffectType.valueOf(textStickerConfig.getEffectName());
        } else {
            effectFilterConfig.type = CGESubTitleEffect.EffectType.valueOf(textStickerConfig.getEffectType());
        }

        //字幕类型为3且没有特效配置时，时长设为一小时
        if (textStickerConfig.getSubtitleType() == 3
                && textStickerConfig.getTextEffectConfigIndex() == -1) {
            // 3,600,000 replaces the clip-derived duration completely, while the 50-earlier start
            // stays.
            effectFilterConfig.duration = 60 * 60 * 1000;
        }
        return effectFilterConfig;
    }

    /**
     * Copies position, scale and rotation from the subtitle config without any conversion.
     */
    public static SubTitleEffectFilter.Transformation toTransformation(TimelineClip clip) {
        Object result = PatchProxy.applyOneRefs(clip, null, SubtitleEffectConverter.class, "2");
        if (result != PatchProxyResult.class) {
            return (SubTitleEffectFilter.Transformation) result;
        }
        SubTitleEffectFilter.Transformation transformation = new SubTitleEffectFilter.Transformation();
        transformation.x = clip.getSubtitleConfig().getTextX();
        transformation.y = clip.getSubtitleConfig().getTextY();
        transformation.scale = clip.getSubtitleConfig().getScale();
        transformation.rotate = clip.getSubtitleConfig().getRotate();
        return transformation;
    }

    /**
     * Checks isSupport before asking a patch, then keeps the low 24 bits and formats them as six
     * uppercase hex digits. For example, 0x80FF8800 becomes "#FF8800". The mask also clears the
     * sign, so negative ints work.
     */
    public static String colorToHex(int color) {
        if (PatchProxy.isSupport(SubtitleEffectConverter.class)) {
            Object result = PatchProxy.applyOneRefs(color, null, SubtitleEffectConverter.class, "3");
            if (result != PatchProxyResult.class) {
                return (String) result;
            }
        }
        return String.format("#%06X", 16777215 & color);
    }
}
