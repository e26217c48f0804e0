/*
 * Word-animation option holding an icon resource, a display name, an animType code and the
 * CGESubTitleEffect.EffectType to apply, all set once in the constructor.
 */
package com.kwai.sun.hisense.ui.new_editor.model;

import androidx.annotation.DrawableRes;

import com.zalmevik.framework.common.model.modules.middleware.model.IModel;

import org.wysaid.nativePort.CGESubTitleEffect;

/**
 * 字动画
 */
public class FontAnimModel extends IModel {
    public @DrawableRes
    int resId;
    public String name;
    public CGESubTitleEffect.EffectType effectType;
    public int animType;

    public FontAnimModel(@DrawableRes int resId, String name,int animType, CGESubTitleEffect.EffectType effectType) {
        this.resId = resId;
        this.name=name;
        this.animType=animType;
        this.effectType = effectType;
    }

}
