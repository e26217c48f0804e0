package com.kwai.editor;

import android.content.Context;

import app.util6.AppContextHolder;

/**
 * Where the editor engine finds its context and files. The record screen (RecordHelper, through
 * INSTANCE) and the video preview set them; edit services read them through Paths. A path nobody
 * has set reads back as null; the context is the application's until a screen sets it.
 */
public final class EditorPathManager {
    public static final EditorPathManager INSTANCE = new EditorPathManager();

    private static volatile Context context;
    private static volatile String logPath;
    private static volatile String deformParamsPath;
    private static volatile String modelDir;
    private static volatile String videoPath;
    private static volatile String subtitleEffectPath;
    private static volatile String blankFramePath;
    private static volatile String waterMarkPath;
    private static volatile String licensePath;
    private static volatile String fontPath;

    private EditorPathManager() {
    }

    public void init(Context context) {
        setContext(context);
    }

    public static void setContext(Context value) {
        context = value.getApplicationContext();
    }

    public void setLogPath(String path) {
        logPath = path;
    }

    public void setDeformParamsPath(String path) {
        deformParamsPath = path;
    }

    public void setModelDir(String dir) {
        modelDir = dir;
    }

    public static void setVideoPath(String path) {
        videoPath = path;
    }

    public static void setSubtitleEffectPath(String path) {
        subtitleEffectPath = path;
    }

    public static void setBlankFramePath(String path) {
        blankFramePath = path;
    }

    public static void setWaterMarkPath(String path) {
        waterMarkPath = path;
    }

    public static final class Paths {
        private Paths() {
        }

        public static Context getContext() {
            return context != null ? context : AppContextHolder.getApplication();
        }

        public static String getLicense() {
            return licensePath;
        }

        public static String getFontPath() {
            return fontPath;
        }

        public static String getModelDir() {
            return modelDir;
        }
    }
}
