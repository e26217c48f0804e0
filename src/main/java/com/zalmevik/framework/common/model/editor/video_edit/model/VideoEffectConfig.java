/*
 * Holds an effect's settings, which Gson reads from a template's config.json, plus the chosen
 * resolution subdirectory.
 */
package com.zalmevik.framework.common.model.editor.video_edit.model;

import androidx.annotation.Keep;

import org.parceler.Parcel;

@Keep
@Parcel
public class VideoEffectConfig {

    /**
     * Read as a plain int; this class gives its values no meaning.
     */
    public int effectType;
    //按比例选出的分辨率子目录名，如 3x4、9x16
    public String subPath;
    public int fillingMode;

    public float duration;
}
