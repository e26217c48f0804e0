/*
 * Lists eight auto-mix rule presets, each tied to one JSON file by three paths: an asset path, a
 * debug path and a cache path. A static block fills in every constant's id, paths and type and
 * builds mAutoMixEffectList in declaration order. prepareResource copies each asset into the cache
 * path and replaces any existing copy. The app context from ModelConfig must be ready before it is
 * called.
 */
package com.kwai.editor.video_edit.model;

import com.kwai.camerasdk.utils.FileUtil;

import display.FileUtils2;
import app.model2.ModelConfig;

import java.io.File;

public enum AutoMixEffect {
    AutoMixDryLightRule,
    AutoMixDryNormalRule,
    AutoMixShortLightRule,
    AutoMixShortNormalRule,
    AutoMixMediumLightRule,
    AutoMixMediumNormalRule,
    AutoMixLongLightRule,
    AutoMixLongNormalRule;

    public static final String PATH_ASSETS_BASE = "automix/";
    /**
     * Unlike the two literal bases, this value is computed when the class initializes, so the
     * static block that uses it must stay below this line.
     */
    public static final String PATH_CACHE_BASE = FileUtils2.getDataDirPath("automix")+ File.separator;
    public static final String DEBUG_SOURCE_PATH = "/sdcard/";

    public static AutoMixEffect[] mAutoMixEffectList;
    public String id;
    public String assetsPath;
    public String debugPath;
    public String cachePath;
    /**
     * Equals the constant's ordinal, from 0 for AutoMixDryLightRule to 7 for
     * AutoMixLongNormalRule.
     */
    public int type;
    static {
        AutoMixDryLightRule.id = "effect1-1";
        AutoMixDryLightRule.assetsPath = PATH_ASSETS_BASE + "effect_1-1.json";
        AutoMixDryLightRule.debugPath = DEBUG_SOURCE_PATH + "effect_1-1.json";
        AutoMixDryLightRule.cachePath = PATH_CACHE_BASE + "effect_1-1.json";
        AutoMixDryLightRule.type = 0;

        AutoMixDryNormalRule.id = "effect1-2";
        AutoMixDryNormalRule.assetsPath = PATH_ASSETS_BASE + "effect_1-2.json";
        AutoMixDryNormalRule.debugPath = DEBUG_SOURCE_PATH + "effect_1-2.json";
        AutoMixDryNormalRule.cachePath = PATH_CACHE_BASE + "effect_1-2.json";
        AutoMixDryNormalRule.type = 1;

        AutoMixShortLightRule.id = "effect2-1";
        AutoMixShortLightRule.assetsPath = PATH_ASSETS_BASE + "effect_2-1.json";
        AutoMixShortLightRule.debugPath = DEBUG_SOURCE_PATH + "effect_2-1.json";
        AutoMixShortLightRule.cachePath = PATH_CACHE_BASE + "effect_2-1.json";
        AutoMixShortLightRule.type = 2;

        AutoMixShortNormalRule.id = "effect2-2";
        AutoMixShortNormalRule.assetsPath = PATH_ASSETS_BASE + "effect_2-2.json";
        AutoMixShortNormalRule.debugPath = DEBUG_SOURCE_PATH + "effect_2-2.json";
        AutoMixShortNormalRule.cachePath = PATH_CACHE_BASE + "effect_2-2.json";
        AutoMixShortNormalRule.type = 3;

        AutoMixMediumLightRule.id = "effect3-1";
        AutoMixMediumLightRule.assetsPath = PATH_ASSETS_BASE + "effect_3-1.json";
        AutoMixMediumLightRule.debugPath = DEBUG_SOURCE_PATH + "effect_3-1.json";
        AutoMixMediumLightRule.cachePath = PATH_CACHE_BASE + "effect_3-1.json";
        AutoMixMediumLightRule.type = 4;

        AutoMixMediumNormalRule.id = "effect3-2";
        AutoMixMediumNormalRule.assetsPath = PATH_ASSETS_BASE + "effect_3-2.json";
        AutoMixMediumNormalRule.debugPath = DEBUG_SOURCE_PATH + "effect_3-2.json";
        AutoMixMediumNormalRule.cachePath = PATH_CACHE_BASE + "effect_3-2.json";
        AutoMixMediumNormalRule.type = 5;

        AutoMixLongLightRule.id = "effect4-1";
        AutoMixLongLightRule.assetsPath = PATH_ASSETS_BASE + "effect_4-1.json";
        AutoMixLongLightRule.debugPath = DEBUG_SOURCE_PATH + "effect_4-1.json";
        AutoMixLongLightRule.cachePath = PATH_CACHE_BASE + "effect_4-1.json";
        AutoMixLongLightRule.type = 6;

        AutoMixLongNormalRule.id = "effect4-2";
        AutoMixLongNormalRule.assetsPath = PATH_ASSETS_BASE + "effect_4-2.json";
        AutoMixLongNormalRule.debugPath = DEBUG_SOURCE_PATH + "effect_4-2.json";
        AutoMixLongNormalRule.cachePath = PATH_CACHE_BASE + "effect_4-2.json";
        AutoMixLongNormalRule.type = 7;

        // Same order as values(), so index i holds the constant whose type is i.
        mAutoMixEffectList = new AutoMixEffect[]{
                AutoMixDryLightRule,
                AutoMixDryNormalRule,
                AutoMixShortLightRule,
                AutoMixShortNormalRule,
                AutoMixMediumLightRule,
                AutoMixMediumNormalRule,
                AutoMixLongLightRule,
                AutoMixLongNormalRule
        };
    }

    /**
     * Every call rewrites all eight cache files, so edits made to a cached copy are lost.
     */
    public static void prepareResource() {
        // copy asset files to the cache
        for (AutoMixEffect sample : mAutoMixEffectList) {
            File file = new File(sample.cachePath);
            if (file.exists()) {
                // The existing copy is deleted first, so the asset copy does not leave stale
                // content behind.
                file.delete();
            }
            FileUtil.copyAssetsFile(ModelConfig.INSTANCE.getContext().getAssets(), sample.assetsPath, sample.cachePath);
        }
    }
}
