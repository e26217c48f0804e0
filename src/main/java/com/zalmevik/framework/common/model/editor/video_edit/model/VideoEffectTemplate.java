/*
 * Describes one downloadable video effect template and finds its settings on disk. parseConfig
 * reads config.json from templatePath into effectConfig. It then lists the template folder and
 * uses the findPath overloads to pick the first resolution subfolder present, in a fixed order of
 * preference. Call it after templatePath is set; it returns early if effectConfig is already
 * filled.
 */
package com.zalmevik.framework.common.model.editor.video_edit.model;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import display.FileUtils2;

import java.io.File;
import java.util.HashSet;

import org.parceler.Parcel;

import app.util6.JsonUtils;

@Keep
@Parcel
public class VideoEffectTemplate {
    /**
     * Computed once, when the class loads; the static block below creates the directory.
     */
    public static final String CACHE_DIR = FileUtils2.getExternalFilesPath("videoEffect");

    /**
     * Special effectId values; parseConfig skips a template whose id equals
     * TEMPLATE_RESOURCE_ID_DEFAULT.
     */
    public static long TEMPLATE_RESOURCE_ID_MORE = -2;
    public static long TEMPLATE_RESOURCE_ID_DEFAULT = -1;

    public int loopPlaySecond;
    public VideoEffectConfig effectConfig;
    //模板id，素材id
    public long effectId;

    public String androidMinVe;
    //模板 下载地址
    public String resourceUrl;
    public int loopPlayType;
    //模板下载进度
    public int downloadProgress;
    //模板icon地址
    public String iconUrl;
    //模板状态
    public int templateState;
    //模板名称
    public String effectName;

    //模板本地所在路径
    public String templatePath;


    /**
     * Values for templateState; the constructor starts every template at STATE_INVALID.
     */
    public static int STATE_INVALID = 0;
    public static int STATE_DOWNLOADING = 1;
    public static int STATE_DOWNLOADED = 2;
    public static int STATE_DOWNLOAD_FAILED = 3;
    public static int STATE_DOWNLOAD_CACHE = 4;

    public VideoEffectTemplate() {
        templateState = STATE_INVALID;
    }

    /**
     * Recreates the cache directory if it was removed after the class loaded.
     */
    public static void makeSureDirExists() {
        if (PatchProxy.applyVoid(null, null, VideoEffectTemplate.class, "1")) {
            return;
        }
        File cacheFile = new File(CACHE_DIR);
        if (!cacheFile.exists()) {
            cacheFile.mkdirs();
        }
    }

    static {
        new File(CACHE_DIR).mkdirs();
    }

    /**
     * Only subfolders count; plain files are ignored. Names are tried in the order 3x4, 9x16, 1x1,
     * 4x3, 16x9, and the first one present is returned. For example, folders {16x9, 9x16} give
     * "9x16". A null or empty array, or no match, gives "".
     */
    public String findPath(File[] directorList) {
        Object result = PatchProxy.applyOneRefs(directorList, this, VideoEffectTemplate.class, "3");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }

        if (directorList != null && directorList.length > 0) {
            HashSet<String> directorHashSet = new HashSet<>();
            for (File file : directorList) {
                if (file.isDirectory()) {
                    directorHashSet.add(file.getName());
                }
            }
            String ration = "3x4";
            String path = findPath(directorHashSet, ration);
            if (TextUtils.isEmpty(path)) {
                ration = "9x16";
                path = findPath(directorHashSet, ration);
            }
            if (TextUtils.isEmpty(path)) {
                ration = "1x1";
                path = findPath(directorHashSet, ration);
            }
            if (TextUtils.isEmpty(path)) {
                ration = "4x3";
                path = findPath(directorHashSet, ration);
            }
            if (TextUtils.isEmpty(path)) {
                ration = "16x9";
                path = findPath(directorHashSet, ration);
            }
            return path;
        }
        return "";
    }

    public void parseConfig() {
        if (PatchProxy.applyVoid(null, this, VideoEffectTemplate.class, "2")) {
            return;
        }
        if (effectId != TEMPLATE_RESOURCE_ID_DEFAULT) {
            // Parses only when no config is loaded yet and the path is set, so repeat calls after
            // a success do nothing.
            if (effectConfig == null && !TextUtils.isEmpty(templatePath)) {
                File file = new File(templatePath);
                if (file.exists()) {
                    try {
                        // The config file is expected directly inside templatePath under the name
                        // config.json.
                        File configFile = new File(templatePath + "/" + "config.json");
                        String content = display.FileUtils2.readFileToString(configFile);
                        // Gson fills effectConfig from the file's JSON; a null result makes the
                        // subPath assignment below throw.
                        effectConfig = JsonUtils.getGson().fromJson(content, VideoEffectConfig.class);

                        File[] fileList = file.listFiles();
                        // The directory listing may be null, and findPath then returns "".
                        String subPath = findPath(fileList);
                        effectConfig.subPath = subPath;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Returns ration itself when that folder name is in the set, and "" otherwise; the set must
     * not be null.
     */
    public String findPath(HashSet<String> directorHashSet, String ration) {
        Object result = PatchProxy.applyTwoRefs(directorHashSet, ration, this, VideoEffectTemplate.class, "4");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }

        if (directorHashSet.contains(ration)) {
            return ration;
        }
        return "";
    }
}
