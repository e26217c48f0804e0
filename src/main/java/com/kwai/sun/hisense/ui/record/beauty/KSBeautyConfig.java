/*
 * Loads the beauty presets and components from the beautyConfig.json asset with Gson;
 * KSBeautyHandler then indexes both lists by id.
 */
package com.kwai.sun.hisense.ui.record.beauty;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kwai.camerasdk.utils.IOUtils;

import java.lang.reflect.Type;
import java.util.List;

public class KSBeautyConfig {
    public Integer version;
    public Integer defaultPresetID;
    public Integer offStatePresetID;
    public List<KSBeautyPreset> presets;
    public List<KSBeautyComponent> components;

    private KSBeautyConfig() {
    }

    public static KSBeautyConfig defaultConfig(Context context) {
        KSBeautyConfig config = null;
        try {
            Gson gson = new Gson();
            Type type = new TypeToken<KSBeautyConfig>() {
            }.getType();
            config = gson.fromJson(IOUtils.getAssetsFile("beautyConfig.json", context), type);
        } catch (Exception e) {
            config = new KSBeautyConfig();
            e.printStackTrace();
        }

        return config;
    }
}
