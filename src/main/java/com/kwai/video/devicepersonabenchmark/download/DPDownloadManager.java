/*
 * Prepares the static resources that benchmark tests need and reports which tests can run. A
 * single shared instance is set up by init, which fixes the storage paths and the expected meta
 * version, before downloadResIfNeed is called. That method maps the requested tests to resource
 * names, fetches the remote meta config when the cached one is missing or has another version, and
 * decides which resources to download. Each resource zip is fetched with DPDownloader, unpacked
 * and checked with doAfterDownloadRes and checkResFile, then recorded in the local meta file.
 * Progress, error code, error message and per-step status live in fields that the getters and
 * getDownloadInfo read back.
 */
package com.kwai.video.devicepersonabenchmark.download;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.kwai.middleware.azeroth.utils.CommonUtils;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.video.devicepersona.DevicePersonaLog;
import com.kwai.video.devicepersona.benchmark.DPBenchmarkConfigs;
import com.kwai.video.devicepersona.util.DevicePersonaUtil;
import com.kwai.video.downloader.downloader.BaseDownloadTask;
import com.kwai.video.downloader.downloader.DownloadListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DPDownloadManager {

    public static final String TAG = "DPDownloadManager";

    /**
     * Compared against each resource's resMinClientVersion: a resource that asks for a newer
     * client than 4 is never kept or downloaded.
     */
    public static final int CLIENT_VERSION = 4;

    public static final int MIN_RES_VERSION_USE = 3;

    /**
     * Appended after resourcePath plus a separator in init; holds the remote meta config as last
     * downloaded.
     */
    public static final String META_JSON_NAME = "/ResMetaConfig.json";
    
    /**
     * Records which resources were actually unpacked and checked on this device; it is rewritten
     * only when that list changes.
     */
    public static final String LOCAL_META_JSON_NAME = "/LocalResMetaConfig.json";

    public static final String DECODE_VIDEO_RES_NAME = "DecodeVideo";

    public static final String FACE_RECOGNITION_RES_NAME = "FaceRecognition";

    public static final String FACE_IMAGE_RES_NAME = "FaceImage";

    public static final String FACE_BEAUTY_RES_NAME = "FaceBeauty";

    public static final String KW265_VIDEO_RES_NAME = "KW265Video";

    public static final String KVC_VIDEO_RES_NAME = "KVCVideo";

    public static final String HDR_VIDEO_RES_NAME = "HDRVideo";

    /**
     * These three strings are the values stored in mDownloadStatus; the code writes the same
     * literals directly rather than these constants.
     */
    public static final String CHECK_FAIL = "CheckFail";

    public static final String DOWNLOAD_FAIL = "DownloadFail";

    public static final String DOWNLOAD_SUC = "DownloadSuc";

    // 静态测试类型与资源对照表 <testType, resourceName>
    public static final Map<String, Set<String>> TEST_RES_MAP = new HashMap<String, Set<String>>() {
        {
            put("decoder", new HashSet<String>() {
                {
                    add(DECODE_VIDEO_RES_NAME);
                }
            });
            put("fastDecoder", new HashSet<String>() {
                {
                    add(DECODE_VIDEO_RES_NAME);
                }
            });
            put("encoder", new HashSet<>());
            put("fastEncoder", new HashSet<>());
            put("swEncoder", new HashSet<>());
            put("cpu", new HashSet<String>() {
                {
                    add(FACE_IMAGE_RES_NAME);
                    add(FACE_RECOGNITION_RES_NAME);
                }
            });
            put("gpu", new HashSet<String>() {
                {
                    add(FACE_IMAGE_RES_NAME);
                    add(FACE_BEAUTY_RES_NAME);
                }
            });
            put("io", new HashSet<String>() {
                {
                    add(FACE_IMAGE_RES_NAME);
                }
            });
            put("memory", new HashSet<String>() {
                {
                    add(FACE_IMAGE_RES_NAME);
                }
            });
            put("cpuCodec", new HashSet<String>() {
                {
                    add(DECODE_VIDEO_RES_NAME);
                }
            });
            put("kw265Decoder", new HashSet<String>() {
                {
                    add(KW265_VIDEO_RES_NAME);
                }
            });
            put("kvcDecoder", new HashSet<String>() {
                {
                    add(KVC_VIDEO_RES_NAME);
                }
            });
            put("hdrDecoder", new HashSet<String>() {
                {
                    add(HDR_VIDEO_RES_NAME);
                }
            });

           put("gpuInfo", new HashSet<>());
        }
    };

    // 每个资源支持的最小资源版本
    public static final Map<String, Integer> MIN_RES_VERSION_MAP = new HashMap<String, Integer>() {
        {
            put(DECODE_VIDEO_RES_NAME, 1);
            put(FACE_IMAGE_RES_NAME, 1);
            put(FACE_RECOGNITION_RES_NAME, 1);
            put(FACE_BEAUTY_RES_NAME, 1);
            put(KW265_VIDEO_RES_NAME, 1);
            put(KVC_VIDEO_RES_NAME, 1);
            put(HDR_VIDEO_RES_NAME, 1);
        }
    };

    public static final String DECODE_PATH = "/decode/";

    public String mResZipUrl = "";

    public String mResMetaUrl = "";

    public String mResPath = "";

    public String mResZipSavePath = "";

    public String mResJsonPath = "";

    //用于存放资源文件的路径
    public String mResBasePath = "";

    public String mResMetaJsonPath = "";
    
    public String mLocalResMetaJsonPath = "";

    public List<String> mSavePaths = new ArrayList<>();

    //下载步骤的状态 key类型：MetaConfig(config文件) 或资源名 value:DownloadSuc DownloadFail CheckFail
    public Map<String, String> mDownloadStatus = new HashMap<>();

    /**
     * Holds the last message from a download callback: the md5 on completion or the failure text.
     */
    public String mErrorMsg = "";

    public String mFileErrorMsg = "";

    /**
     * Negative values mark the step that failed: -2 timeout, -4 bad or missing config entry, -5
     * download failure, -6 invalid meta config, -9 cancel, -12 unzip exception, -14 incomplete
     * files; unzip may also store its own negative result.
     */
    public int mErrorCode = 0;

    public int mStatus = 0;

    // [0,100]
    public int mProgress = 0;

    /**
     * Parsed remote meta config; kept between calls, so a parse error leaves the previous value in
     * place.
     */
    public ResMetaConfigs mResMetaConfigs;

    public ResMetaConfigs mLocalResMetaConfigs;

    /**
     * The meta version this client expects; a cached or downloaded meta file with any other
     * version is rejected.
     */
    public int mResMetaVersion = 0;

    public static DPDownloadManager getInstance() {
        // When PatchProxy returns anything other than PatchProxyResult.class, that value replaces
        // the normal result; the same guard opens most methods here.
        Object result = PatchProxy.apply(null, null, DPDownloadManager.class, "1");
        if (result != PatchProxyResult.class) {
            return (DPDownloadManager) result;
        }
        return Holder.sManager;
    }

    private DPDownloadManager() {

    }

    /**
     * The instance is created when Holder is first initialised, which happens on the first
     * getInstance call.
     */
    public static class Holder {
        public static DPDownloadManager sManager = new DPDownloadManager();
    }

    /**
     * Must run before downloadResIfNeed, since every path used there is built here from
     * config.resourcePath.
     */
    public void init(DPBenchmarkConfigs config) {
        if (PatchProxy.applyVoidOneRefs(config, this, DPDownloadManager.class, "2")) {
            return;
        }
        this.mResPath = config.resourcePath;
        this.mResMetaJsonPath = config.resourcePath + File.separator + META_JSON_NAME;
        this.mLocalResMetaJsonPath = config.resourcePath + File.separator + LOCAL_META_JSON_NAME;
        this.mResBasePath = config.resourcePath + File.separator + "devicepersona";
        initConfig(config);
    }

    /**
     * A null config leaves the URL and expected version unchanged.
     */
    public final void initConfig(DPBenchmarkConfigs configs) {
        if (configs != null) {
            mResMetaUrl = configs.resMetaUrl;
            mResMetaVersion = configs.resMetaVersion;
        }
    }

    /** 
    *   @param fileNames 单个资源里面的不同配置文件
    *   @return  true,表示资源文件拷贝完整，可以使用，false 资源不完整
    */    

    public final boolean checkResFile(List<String> fileNames) {
        Object result = PatchProxy.applyOneRefs(fileNames, this, DPDownloadManager.class, "5");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        if (fileNames == null) {
            return false;
        }
        
        String file = "";
        for (String fileName : fileNames) {
            file = mResBasePath + fileName;
            if (!DevicePersonaUtil.isFilePathValid(file)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Unzips into mResBasePath, then verifies the files the config lists. Returns true only when
     * both steps succeed; on failure mErrorCode says which one.
     */
    public final boolean doAfterDownloadRes(String resPath, ResConfig config) {
        Object result = PatchProxy.applyTwoRefs(resPath, config, this, DPDownloadManager.class, "4");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        int unzipFlag = 0;
        try {
            unzipFlag = DevicePersonaUtil.unzipFile(resPath, mResBasePath);
            // The zip is deleted right after unzipping, whether or not the unzip reported an
            // error.
            DevicePersonaUtil.deleteFile(resPath);
            if (unzipFlag < 0) {
                mErrorCode = unzipFlag;
                DevicePersonaLog.e(TAG, "unzip file failed, errorCode : " + unzipFlag);
                return false;
            }
        } catch (IOException e) {
            mErrorCode = -12;
            DevicePersonaLog.e(TAG, "unzip file failed Exception:" + e);
            return false;
        }
        if (checkResFile(config.fileSet)) {
            return true;
        } else {
            DevicePersonaLog.e(TAG, "downloaded resFile Incomplete! resFile " + resPath);
            mErrorCode = -14;
            return false;
        }
    }
    
    /**
     * 1. 收集评测项需要的静态资源
     * 2. 根据资源下载配置判断是否需要下载
     * 3. 如果需要下载，下载限制在设定的时间
     * 4. 资源配置解析和文件校验
     * 
     * @param timeLimit 下载超时时间，单位ms
     * @return 资源已准备就绪的评测项集合
     */
    public Set<String> downloadResIfNeed(Context appContext, Set<String> totalTestSet, long timeLimit) {
        if (PatchProxy.isSupport(DPDownloadManager.class)) {
            Object result = PatchProxy.applyThreeRefs(appContext, totalTestSet, timeLimit, this, DPDownloadManager.class, "3");
            if (result != PatchProxyResult.class) {
                return (Set) result;
            }
        }
        // Every later remaining-time value is measured from this start, so the meta download and
        // all resource downloads share one budget.
        final long start = System.currentTimeMillis();
        mErrorCode = 0;
        mErrorMsg = "";
        mDownloadStatus.clear();
        Set<String> retReady = new HashSet<>();

        Set<String> staticResSet = new HashSet<>();
        // Union of resources for all requested tests; unknown test names contribute nothing.
        for (String test : totalTestSet) {
            if (TEST_RES_MAP.containsKey(test)) {
                staticResSet.addAll(TEST_RES_MAP.get(test));
            }
        }

        if (staticResSet.isEmpty()) {
            DevicePersonaLog.d(TAG, "downloadResIfNeed not need res, return");
            // Returns the caller's own set, not a copy.
            return totalTestSet;
        }

        String resMetaLocalStr = DevicePersonaUtil.readJsonFile(mResMetaJsonPath);

        try {
            mResMetaConfigs = CommonUtils.GSON.fromJson(resMetaLocalStr, ResMetaConfigs.class);
        } catch (JsonSyntaxException e) {
            DevicePersonaLog.e(TAG, "ResMetaJson fromJson error before download : " + e.getMessage());
        }

        // 本地资源配置不存在或版本不一致时，重新下载资源配置
        if (mResMetaConfigs == null || mResMetaConfigs.resMetaVersion != mResMetaVersion) {
            DPDownloader resMetaDownloader = new DPDownloader();
            // Example: start 0, timeLimit 5000, now 1200 gives 3800 ms left for this download.
            long leftTimeLimit = start + timeLimit - System.currentTimeMillis();
            if (leftTimeLimit <= 0) {
                DevicePersonaLog.e(TAG, "downloadResIfNeed download timeout, return 0");
                mErrorCode = -2;
                return retReady;
            }
            if (!resMetaDownloader.downloadSync(mResMetaUrl, mResMetaJsonPath, leftTimeLimit, appContext, new DownloadListener() {
                public void onProgress(BaseDownloadTask task, Long current, Long total) {
                    if (PatchProxy.applyVoidThreeRefs(task, current, total, this, getClass(), "1")) {
                        return;
                    }
                    int progress = (int) ((1.0 * current / total) * 100);
                    DevicePersonaLog.i(TAG, "download resMetaConfigs file onProgress " + progress + "pct");
                    // Scales the meta download into the first tenth of overall progress, e.g. 55
                    // percent becomes 5.
                    mProgress = (int) (progress * 0.1);
                }

                public void onCompleted(BaseDownloadTask task, String downloadUrl, String filePath, String md5) {
                    if (PatchProxy.applyVoidFourRefs(task, downloadUrl, filePath, md5, this, getClass(), "3")) {
                        return;
                    }
                    DevicePersonaLog.i(TAG, "download resMetaConfigs file onCompleted, info: " + md5);
                    mErrorMsg = md5;
                }

                public void onFailed(BaseDownloadTask task, String downloadUrl, String msg) {
                    if (PatchProxy.applyVoidThreeRefs(task, downloadUrl, msg, this, getClass(), "2")) {
                        return;
                    }
                    DevicePersonaLog.i(TAG, "download resMetaConfigs file onFailed, info: " + msg);
                    mErrorMsg = msg;
                    mErrorCode = -5;
                }

                public void onCancel(BaseDownloadTask task, String msg) {
                    if (PatchProxy.applyVoidTwoRefs(task, msg, this, getClass(), "4")) {
                        return;
                    }
                    DevicePersonaLog.i(TAG, "download resMetaConfigs file onCancel");
                    mErrorCode = -9;
                }
            })) {
                DevicePersonaLog.i(TAG, "downloadResIfNeed download resMetaConfigs fail, path : " + mResMetaUrl + ", return 0");
                mDownloadStatus.put("MetaConfig", "DownloadFail");
                return retReady;
            } else {
                mDownloadStatus.put("MetaConfig", "DownloadSuc");
            }
        }
        // 若下载成功，则continue
        mProgress = 10;
        // Read again whether or not a download happened, so the rest of the method always works on
        // the file now on disk.
        resMetaLocalStr = DevicePersonaUtil.readJsonFile(mResMetaJsonPath);

        try {
            mResMetaConfigs = CommonUtils.GSON.fromJson(resMetaLocalStr, ResMetaConfigs.class);
        } catch (JsonSyntaxException e) {
            DevicePersonaLog.e(TAG, "downloadResIfNeed ResMetaJson fromJson error after download : " + e.getMessage() + ", return 0");
            mErrorCode = -4;
            return retReady;
        }

        String localResMetaLocalStr = DevicePersonaUtil.readJsonFile(mLocalResMetaJsonPath);
        try {
            mLocalResMetaConfigs = CommonUtils.GSON.fromJson(localResMetaLocalStr, ResMetaConfigs.class);
        } catch (JsonSyntaxException e) {
            DevicePersonaLog.e(TAG, "LocalResMetaJson fromJson error : " + e.getMessage());
        }
        
        // 配置无效或版本号不一致，则直接返回
        if (mResMetaConfigs == null || mResMetaConfigs.resources == null || mResMetaConfigs.resMetaVersion != mResMetaVersion) {
            DevicePersonaLog.e(TAG, "downloadResIfNeed download resConfig invalid, return 0");
            mErrorCode = -6;
            return retReady;
        }

        //NOTICE bool数值为本地资源列表（resources）是否有更新，便于决定是否更新本地资源列表配置
        boolean isNeedUpdateLocalResMetaConfigs = false;
        //资源配置文件不存在
        if (mLocalResMetaConfigs == null) {
            mLocalResMetaConfigs = new ResMetaConfigs();
            isNeedUpdateLocalResMetaConfigs = true;
        }
        Map<String, ResConfig> needRes = new HashMap<>();
        // 需要下载的资源列表
        for (String resKey : staticResSet) {
            ResConfig localRes = mLocalResMetaConfigs.resources.get(resKey);
            ResConfig netRes = mResMetaConfigs.resources.get(resKey);
            if (netRes == null) {
                // 下载的资源配置中不包含该资源
                DevicePersonaLog.e(TAG, "download resConfig not contain res : " + resKey);
                mErrorCode = -4;
                // Resources missing from the remote config are skipped; their tests end up not
                // ready.
                continue;
            }
            // localJson中没有，并且支持该资源，则需要下载
            if (localRes == null) {
                needRes.put(resKey, netRes);
                continue;    
            }
            // 升级或资源文件不存在
            if (netRes.resVersion > localRes.resVersion
                    || localRes.resVersion < MIN_RES_VERSION_MAP.get(resKey)
                    || localRes.resMinClientVersion > CLIENT_VERSION
                    || !checkResFile(localRes.fileSet)) {  
                needRes.put(resKey, netRes);
                // 如果需要更新，则删除该资源
                mLocalResMetaConfigs.resources.remove(resKey);
                continue;
            }
        }

        Map<String, ResConfig> resConfigMap = new HashMap<>();
        for (Map.Entry<String, ResConfig> entry : needRes.entrySet()) {
            // 如果是不支持的资源，则该资源过滤掉
            if (entry.getValue().resVersion < MIN_RES_VERSION_MAP.get(entry.getKey())
                || entry.getValue().resMinClientVersion > CLIENT_VERSION) {
                continue;
            }
            resConfigMap.put(entry.getKey(), entry.getValue());
        }

        // Splits the remaining progress evenly: with mProgress 10 and four resources each gets 22,
        // so the last one ends near 98 before progress is forced to 100.
        int averageProgress = resConfigMap.isEmpty() ? 0 : ((100 - mProgress) / resConfigMap.size());
        // 下载资源并解压
        for (Map.Entry<String, ResConfig> entry : resConfigMap.entrySet()) {
            DPDownloader downloader = new DPDownloader();
            // 资源默认存储路径
            String resZipSavePath = mResPath + File.separator + entry.getKey() + ".zip";
            long leftTimeLimit = start + timeLimit - System.currentTimeMillis();
            // 如果已经超时，直接退出下载流程
            if (leftTimeLimit <= 0) {
                DevicePersonaLog.e(TAG, "download timeout");
                mErrorCode = -2;
                // Stops all remaining downloads once the shared budget is spent; already finished
                // resources still count.
                break;
            }
            // Captured for the listener so its progress is relative to where this resource
            // started: start 32, half done, share 22 gives 43.
            int startProgress = mProgress;
            if (!downloader.downloadSync(entry.getValue().resUrl, resZipSavePath, leftTimeLimit, appContext, new DownloadListener() {
                public void onProgress(BaseDownloadTask task, Long current, Long total) {
                    if (PatchProxy.applyVoidThreeRefs(task, current, total, this, getClass(), "1")) {
                        return;
                    }
                    double progress = (1.0 * current / total);
                    DevicePersonaLog.i(TAG, "download " + entry.getKey() + " onProgress " + progress * 100 + "pct");
                    mProgress = (int) (startProgress + progress * averageProgress);
                }

                public void onCompleted(BaseDownloadTask task, String downloadUrl, String filePath, String md5) {
                    if (PatchProxy.applyVoidFourRefs(task, downloadUrl, filePath, md5, this, getClass(), "3")) {
                        return;
                    }
                    DevicePersonaLog.i(TAG, "download " + entry.getKey() + " onCompleted, info : " + md5);
                    mErrorMsg = md5;
                }

                public void onFailed(BaseDownloadTask task, String downloadUrl, String msg) {
                    if (PatchProxy.applyVoidThreeRefs(task, downloadUrl, msg, this, getClass(), "2")) {
                        return;
                    }
                    DevicePersonaLog.i(TAG,  "download " + entry.getKey() + " onFail, info : " + msg);
                    mErrorMsg = msg;
                    mErrorCode = -5;
                }

                public void onCancel(BaseDownloadTask task, String msg) {
                    if (PatchProxy.applyVoidTwoRefs(task, msg, this, getClass(), "4")) {
                        return;
                    }
                    DevicePersonaLog.i(TAG,  "download " + entry.getKey() + " onCancel");
                    mErrorCode = -9;
                }
            })) {
                DevicePersonaLog.i(TAG, "download " + entry.getKey() + " fail, path : " + entry.getValue().resUrl);
                mDownloadStatus.put(entry.getKey(), "DownloadFail"); 
            } else {
                // 解压文件并校验
                if (!doAfterDownloadRes(resZipSavePath, entry.getValue())) {
                    // Downloaded but not usable: the resource stays out of the local record.
                    mDownloadStatus.put(entry.getKey(), "CheckFail");
                } else {
                    if (mLocalResMetaConfigs == null) {
                        mLocalResMetaConfigs = new ResMetaConfigs();
                    }
                    // Only resources that were unzipped and verified are added to the local
                    // record, which later decides readiness.
                    mLocalResMetaConfigs.resources.put(entry.getKey(), entry.getValue());
                    isNeedUpdateLocalResMetaConfigs = true;
                    mDownloadStatus.put(entry.getKey(), "DownloadSuc"); 
                }
            }
        }
        // 统计资源已就绪的评测项
        mProgress = 100;
        boolean resReadyFlag;
        // A test is ready only if every resource it maps to is in the local record after this run.
        for (String test : totalTestSet) {
            resReadyFlag = true;
            if (!TEST_RES_MAP.containsKey(test) || TEST_RES_MAP.get(test).isEmpty()) {
                retReady.add(test);
                continue;
            }
            for (String res : TEST_RES_MAP.get(test)) {
                if (!mLocalResMetaConfigs.resources.containsKey(res)) {
                    resReadyFlag = false;
                    break;
                }
            }
            if (resReadyFlag) {
                retReady.add(test);
            }
        }
        // Persisted only when the local resource list changed, so an unchanged run does not touch
        // the file.
        if (isNeedUpdateLocalResMetaConfigs) {
            String mLocalResMetaStr = CommonUtils.GSON.toJson(mLocalResMetaConfigs);
            DevicePersonaUtil.writeFile(mLocalResMetaJsonPath, mLocalResMetaStr);
        }
        DevicePersonaLog.d(TAG, "downloadResIfNeed resReadyFlag : " + 0);
        return retReady;
    }

    public int getStatus() {
        return mStatus;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public String getErrorMsg(){
        return mErrorMsg;
    }

    public String getResBasePath() {
        return mResBasePath;
    }

    /**
     * Builds a JSON snapshot of status, progress, error code and per-step download status; a
     * JSONException only prints its trace and the partly filled object is still returned.
     */
    public String getDownloadInfo() {
        Object result = PatchProxy.apply(null, this, DPDownloadManager.class, "6");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        JSONObject obj = new JSONObject();
        try {
            obj.put("mStatus", this.mStatus);
            obj.put("mProgress", this.mProgress);
            obj.put("mErrorCode", this.mErrorCode);
            obj.put("mDownloadRes",  new JSONArray(mDownloadStatus.entrySet()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj.toString();
    }
 }
