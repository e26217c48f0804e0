/*
 * Callback for changes to a subtitle's style settings: font file and typeface, text direction,
 * entrance animation, text, background, stroke and shadow colors, and the stroke model.
 * Implementors override only isApplyLast, which returns false unless overridden.
 */
package com.kwai.sun.hisense.ui.new_editor.subtitle;

import android.graphics.Typeface;

import androidx.annotation.ColorInt;

import com.kwai.sun.hisense.ui.new_editor.model.FontStrokeModel;
import com.kwai.sun.hisense.ui.upload.model.SubtitleFontAnimResponse;

import org.wysaid.nativePort.CGESubTitleEffect;

public interface ISubtitleConfigPropertyChangedListener {
    void onTextFontPathChanged(String fontPath, Typeface font);

    void onTextDirectionChanged(int dir, CGESubTitleEffect.CGETextDirection cgeTextDirection);

    void onTextAnimEffectChanged(SubtitleFontAnimResponse.SubtitleFontItemAnimItemData effectData);

    void onTextColorChanged(@ColorInt int color);

    void onTextBgColorChanged(@ColorInt int color);

    void onTextStrokeColorChanged(@ColorInt int color);

    void onTextShadowColorChanged(@ColorInt int color);

    default boolean isApplyLast() {
        return false;
    }

    void onTextFontStrokeModel(FontStrokeModel fontStrokeModel);
}
