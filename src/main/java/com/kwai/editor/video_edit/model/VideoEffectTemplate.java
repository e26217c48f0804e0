package com.kwai.editor.video_edit.model;

import androidx.annotation.Keep;

import app.util8.AppContextHolder;

import java.io.File;

import org.parceler.Parcel;

@Parcel
@Keep
public class VideoEffectTemplate {

    /**
     * Computed when the class is first loaded, so the app context (AppContextHolder) must already be set by
     * then.
     */
    public static final String CACHE_DIR = AppContextHolder.getAppContext().getExternalFilesDir("videoEffect").getAbsolutePath();
    static{
        new File(CACHE_DIR).mkdirs();
    }

    public long resourceId;
    public String zipUrl; //下载请求地址
    public String name;   //特效名字
    public int downloadProgress;
    public String iconUrl;

    public static long TEMPLATE_RESOURCE_ID_DEFAULT = -1;

    public static int STATE_INVALID          = 0; //初始状态
    public static int STATE_DOWNLOADING      = 1; //下载中状态
    public static int STATE_DOWNLOADED       = 2; //下载完成状态，表示不用下载了 。
    public static int STATE_DOWNLOAD_FAILED  = 3; //下载失败状态
    public static int STATE_DOWNLOAD_CACHE   = 4; //有缓存

    /**
     * A new template starts as STATE_INVALID.
     */
    public int templateState = STATE_INVALID;   //特效模板的当前状态
    public String templatePath;

    /**
     * Creates the directory again if it was removed after class load, when the static block made
     * it.
     */
    public static void makeSureDirExists() {
        File file = new File(CACHE_DIR);
        if ( !file.exists() ) {
            file.mkdirs();
        }
    }
}
