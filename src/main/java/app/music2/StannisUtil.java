/*
 * Static helpers that set up, report on and tear down the process-wide Stannis audio engine, and
 * that prepare the file paths it is given. initStannis sets up logging, vendor support, the
 * recorder's JSON config, stereo channels, headphone monitoring and, for type 0, the deep AEC
 * model. It stores the engine handle and a new Task2 in static fields, and clearStannis later
 * stops the engine's features and uninitialises it with that handle. Other helpers build two-entry
 * path lists from a MusicInfo and copy bundled model assets into an external "stannis" folder on
 * first use. Monitor-capability reports go to KanasReporter on demand, 5 s after scheduling, or
 * once from initStannis.
 */
package app.music2;

import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;

import com.zalmevik.component.feature.record.service.ServiceManager;
import com.zalmevik.framework.common.model.music.MusicInfo;
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil;
import com.zalmevik.framework.common.tools.hisense.util.util.StannisConfigType;
import com.kwai.logger.KwaiLog;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.video.stannis.Stannis;
import com.kwai.video.stannis.audio.support.HuaweiAudioKitHelper;
import com.kwai.video.stannis.audio.support.LocalHeadphoneMonitor;
import com.kwai.video.stannis.observers.StannisLogObserver;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

import app.analytics.KanasReporter;
import app.util6.CollectionUtils2;
import app.build.BuildInfo;
import debug.DebugSettings;
import app.task3.EarbackSettings;
import app.task3.Task2;
import display.FileUtils2;
import app.logging2.Logger2;
import app.model2.ModelConfig;
import app.music3.MusicCacheFiles;
import app.prefs2.AppPreferences;
import app.recorder.RecorderControl;
import app.system.RomDetector;
import app.util8.AppContextHolder;
import app.util8.ThreadUtils2;

public class StannisUtil {
    /**
     * Used as both the asset name and the local file name in getDeepAecModelPath, as are the
     * low-delay and playroom constants. The timbre1, falsetto, timbre singer and singer CAE files
     * are instead copied from assets under "score_detail/".
     */
    public static final String DEEP_AEC_MODEL_FILE = "deep_aec_model_1029.mdl";
    public static final String FALSETTO_MODEL_FILE = "falsetto_1.0.0.kmdl";
    public static final String LOWDELAY_AEC_MODEL_FILE = "android_deep_aec_lowdelay_model.mdl";
    public static final int MODE_PRIMARY = 0;
    public static final int MODE_SECONDARY = 1;
    public static final String PLAYROOM_MODEL_FILE = "playroom_android_model.mdl";
    public static final String SINGER_CAE_MODEL_FILE = "singer_cae.tflite";
    public static final String TIMBRE1_MODEL_FILE = "timbre1_1.0.0.kmdl";
    public static final String TIMBRE_1000_MODEL_FILE = "timbre_classification_1000.kmdl";
    public static final String TIMBRE_SINGER_MODEL_FILE = "timbre_classification_singer.kmdl";
    public static final String ACOUSTIC_MODEL_FILE = "acoustic_model_1.0.0.mdl";
    public static final int STATE_ON = 1;
    public static final int STATE_OFF = 0;
    public static final int CHANNEL_MONO = 1;
    public static final int CHANNEL_STEREO = 2;
    public static final int OUTPUT_CHANNEL_STEREO = 2;
    /**
     * Current Task2, set by initStannis or setInstance and set to null by clearStannis;
     * isInstanceChanged compares callers' tasks against it.
     */
    public static Task2 instance;
    /**
     * Handle returned by initStannisEngine. clearStannis passes it to uninitStannisEngine and then
     * resets it to 0.
     */
    public static long engineHandle;
    /**
     * Latch for setupHeadphoneMonitor: once true, later calls return at once. It is set only on
     * the two supported branches, so an unsupported device is re-checked on every call.
     */
    public static boolean headphoneReady;
    /**
     * Once true, initStannis no longer sends the MONITOR_STATUS_NEW report. Being static, the
     * limit applies across all engine inits in the process.
     */
    public static boolean monitorReported;

    /**
     * A non-empty multiUrls wins over singleUrl. For example, (“c”, [“a”,“b”]) gives [“a”,“b”],
     * (“c”, []) gives [“c”], and (null, null) gives an empty list. The result is a new list and is
     * never null.
     */
    public static List<String> resolveUrlList(String singleUrl, List<String> multiUrls) {
        // PatchProxy is asked first; any result other than PatchProxyResult.class is returned in
        // place of the method's own work. The same guard opens most methods in this class.
        Object apply = PatchProxy.applyTwoRefs(singleUrl, multiUrls, null, StannisUtil.class, "13");
        if (apply != PatchProxyResult.class) {
            return (List) apply;
        }
        List<String> urls = new ArrayList<>();
        if (multiUrls != null && multiUrls.size() > 0) {
            urls.addAll(multiUrls);
        } else if (!TextUtils.isEmpty(singleUrl)) {
            urls.add(singleUrl);
        }
        return urls;
    }

    /**
     * Brings the shared engine up and returns a new Task2 for the given type. Type 0 also stops
     * the record service, loads the deep AEC model and may send the monitor report. Call
     * clearStannis to undo it.
     */
    public static Task2 initStannis(@StannisConfigType int type, int signSource) {
        Object apply;
        if (PatchProxy.isSupport(StannisUtil.class) && (apply = PatchProxy.applyTwoRefs(Integer.valueOf(type), Integer.valueOf(signSource), null, StannisUtil.class, "2")) != PatchProxyResult.class)
            return (Task2) apply;
        KwaiLog.u("Stannis", "StannisUtil", "initStannis context:" + (AppContextHolder.getAppContext() == null));
        new StringBuilder().append("alex stannis initStannis ").append(Thread.currentThread().getName());
        // Only type 0 stops the playing video here and later loads the deep AEC model.
        if (type == 0) {
            ServiceManager.Companion.getInstance().getService(RecorderControl.class).stopRecordService();
        }
        Stannis engine = Stannis.getInstance();
        // Runs before initStannisEngine, so any log and dump settings are applied before the
        // engine is initialised.
        setupLogAndDump(engine);
        HuaweiAudioKitHelper.setUseAudioKit(true);
        // When the preference has never been written, vendor KTV support defaults to on.
        boolean vendorSupported = AppPreferences.getInstance().getBoolean("KEY_WORK_SHOP_VENTOR_SUPPORT", true);
        engine.setEnableKTVVendorSupport(vendorSupported);
        Logger2.vocalAlignLogger.verbose("vocal_align", "is support vendor " + vendorSupported);
        RecorderControl recorder = ServiceManager.Companion.getInstance().getService(RecorderControl.class);
        // signSource 1 forces the OpenSL setting from the profile and also suppresses the monitor report below.
        recorder.applyOpenSlSetting(signSource == 1);
        // Kept in a static field because clearStannis needs this exact handle to uninitialise the
        // engine.
        engineHandle = engine.initStannisEngine(AppContextHolder.getAppContext(), null);
        engine.enableAudioTrack(true);
        
        String recordOutput = ServiceManager.Companion.getInstance().getService(RecorderControl.class).getSystemConfigString();
        // An empty or null config string from the recorder leaves the engine's JSON audio config
        // untouched.
        if (!TextUtils.isEmpty(recordOutput)) {
            engine.updateAudioJsonConfig(recordOutput);
        }
        engine.setUsingLocalHeadphoneMonitorSetting(true);
        engine.setMicphoneVolume(100.0f);
        ServiceManager.Companion.getInstance().getService(RecorderControl.class).registerKtvAudioObserver();
        ServiceManager.Companion.getInstance().getService(RecorderControl.class).registerKtvFrameObserver();
        // The engine config is read, changed and written back, so fields other than the two
        // channel counts keep their current values.
        Stannis.KWStannisConfig config = engine.getStannisConfig();
        // Both counts are 2, the values of CHANNEL_STEREO and OUTPUT_CHANNEL_STEREO.
        config.audioChannel = 2;
        config.audioOutputChannel = 2;
        engine.setStannisConfig(config);
        // Runs after engine init because it asks the engine for its version.
        setupHeadphoneMonitor();
        if (type == 0) {
            applyDeepAecModelPath();
        }
        // Replaces any earlier task, so a task held from a previous init now makes
        // isInstanceChanged return true.
        instance = new Task2(type);
        // All three conditions are needed. For example, type 0 with signSource 3 on the first init
        // reports with from = "3". signSource 1, any type other than 0, or a report already sent
        // skips it.
        if (signSource != 1 && !monitorReported && type == 0) {
            reportMonitorStatusFrom(String.valueOf(signSource));
            monitorReported = true;
        }
        return instance;
    }

    /**
     * Does nothing unless the debug settings are enabled or the recorder's system flag is set. It
     * then sends engine logs to console and file, and points the engine's dump output at a new
     * timestamped folder.
     */
    public static void setupLogAndDump(Stannis engine) {
        if (PatchProxy.applyVoidOneRefs(engine, null, StannisUtil.class, "33")) {
            return;
        }
        if (DebugSettings.INSTANCE.isEnabled() || ServiceManager.Companion.getInstance().getService(RecorderControl.class).isSystemFlagEnabled()) {
            String logDir = getStannisLogDir("LOG_DIR/stannis");
            // getStannisLogDir returns "" when the folder is not both readable and writable. In
            // that case neither logging nor dumping is configured.
            if (TextUtils.isEmpty(logDir)) {
                return;
            }
            File dir = new File(logDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            new StringBuilder().append("creating log folder").append(logDir);
            Stannis.LogParam logParam = new Stannis.LogParam();
            logParam.logLevel = 0;
            logParam.isConsoleEnable = true;
            logParam.isFileEnable = true;
            // The file name is the current time in yyyyMMdd_HHmmss form followed by
            // "_stannis.log", so each setup starts a new log file.
            logParam.filePath = logDir + "/" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date(System.currentTimeMillis())) + "_stannis.log";
            // 31457280 bytes is 30 × 1024 × 1024. With up to 20 files, the log can take at most
            // about 600 MiB.
            logParam.maxFileSize = 31457280;
            logParam.maxFileNum = 20;
            logParam.logCb = new StannisLogObserver() {
                @Override
                public void onLog(String log) {
                }
            };
            Stannis.setLogParam(logParam);
            Stannis.KWStannisConfig config = engine.getStannisConfig();
            // Each call creates its own yyyyMMdd_HHmmss subfolder under stannis/dump, so dumps
            // from separate sessions do not mix.
            String dumpDir = getStannisLogDir("stannis/dump") + "/" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
            File dumpFolder = new File(dumpDir);
            if (!dumpFolder.exists()) {
                dumpFolder.mkdirs();
            }
            config.dumpFlag = 65535;
            config.dumpPath = dumpDir;
        }
    }

    /**
     * Sends the engine's headphone-monitor capabilities under the MONITOR_STATUS event. Boolean
     * capabilities go out as 1 or 0 and strings as given.
     */
    public static void reportMonitorStatusDetail() {
        if (PatchProxy.applyVoid(null, null, StannisUtil.class, "30")) {
            return;
        }
        Stannis engine = Stannis.getInstance();
        // Checked when the report runs, not when it is scheduled, so an engine cleared during the
        // 5 s delay produces no report.
        if (!engine.isInited()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("support_monitor", engine.isSupportHeadphoneMonitor() ? 1 : 0);
        bundle.putString("stannis_version", engine.getStannisVersion());
        bundle.putString("hardware", Build.HARDWARE);
        bundle.putInt("support_vendor_monitor", engine.isSupportVendorHeadphoneMonitor() ? 1 : 0);
        bundle.putInt("support_soft_monitor", engine.isSupportSoftHeadphoneMonitor() ? 1 : 0);
        // Reads the recorder's system option as the is_open_sl flag, encoded 1 or 0 like the
        // capability flags.
        bundle.putInt("is_open_sl", ServiceManager.Companion.getInstance().getService(RecorderControl.class).isSystemOptionEnabled() ? 1 : 0);
        bundle.putString("vendor_os_version", RomDetector.getSystemProperty("ro.build.version.opporom"));
        KanasReporter.reportOperationTaskWithParams("MONITOR_STATUS", bundle);
    }

    /**
     * Method-reference target used by scheduleMonitorReport.
     */
    public static void reportMonitorStatus() {
        reportMonitorStatusDetail();
    }

    /**
     * Same fields as reportMonitorStatusDetail plus a "from" key, but sent under
     * MONITOR_STATUS_NEW. initStannis passes its signSource here as a string.
     */
    public static void reportMonitorStatusFrom(String from) {
        if (PatchProxy.applyVoidOneRefs(from, null, StannisUtil.class, "31")) {
            return;
        }
        Stannis engine = Stannis.getInstance();
        if (!engine.isInited()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("support_monitor", engine.isSupportHeadphoneMonitor() ? 1 : 0);
        bundle.putString("stannis_version", engine.getStannisVersion());
        bundle.putString("hardware", Build.HARDWARE);
        bundle.putInt("support_vendor_monitor", engine.isSupportVendorHeadphoneMonitor() ? 1 : 0);
        bundle.putInt("support_soft_monitor", engine.isSupportSoftHeadphoneMonitor() ? 1 : 0);
        bundle.putString("from", from);
        bundle.putInt("is_open_sl", ServiceManager.Companion.getInstance().getService(RecorderControl.class).isSystemOptionEnabled() ? 1 : 0);
        bundle.putString("vendor_os_version", RomDetector.getSystemProperty("ro.build.version.opporom"));
        KanasReporter.reportOperationTaskWithParams("MONITOR_STATUS_NEW", bundle);
    }

    /**
     * Replaces the stored task without touching the engine. A later clearStannis still sets it
     * back to null.
     */
    public static void setInstance(@NotNull Task2 task) {
        instance = task;
    }

    /**
     * Returns true for null, or when the task is not equal to the stored instance. After
     * clearStannis the instance is null, so any non-null task counts as changed.
     */
    public static boolean isInstanceChanged(Task2 task) {
        Object apply = PatchProxy.applyOneRefs(task, null, StannisUtil.class, "3");
        if (apply != PatchProxyResult.class) {
            return ((Boolean) apply).booleanValue();
        }
        return task == null || !task.equals(instance);
    }

    /**
     * Forwards the app's background transition to the engine; notifyForeground is its counterpart.
     */
    public static void notifyBackground() {
        if (PatchProxy.applyVoid(null, null, StannisUtil.class, "4")) {
            return;
        }
        Logger2.ImLogger.verbose("stannis_business", "stannisOnBackGround");
        Stannis.getInstance().onBackground();
    }

    public static void notifyForeground() {
        if (PatchProxy.applyVoid(null, null, StannisUtil.class, "5")) {
            return;
        }
        Logger2.ImLogger.verbose("stannis_business", "stannisOnForeground");
        Stannis.getInstance().onForeground();
    }

    /**
     * Decides the headphone monitor mode once per process. Version-based support from
     * EarbackSettings is tried first, then local headphone support, which is also recorded in
     * EarbackSettings.
     */
    public static void setupHeadphoneMonitor() {
        if (PatchProxy.applyVoid(null, null, StannisUtil.class, "6")) {
            return;
        }
        if (headphoneReady) {
            return;
        }
        if (EarbackSettings.isHeadphoneMonitorSupported(Stannis.getInstance().getStannisVersion())) {
            onEmptyHook();
            headphoneReady = true;
        } else if (LocalHeadphoneMonitor.isLocalHeadphoneSupport()) {
            EarbackSettings.setHeadphoneMonitorInfo(true, Stannis.getInstance().getStannisVersion());
            headphoneReady = true;
        } else {
            // Neither kind of support was found: the recorder refetches its tune config, and
            // headphoneReady stays false so the next call checks again.
            resetVendorSupport();
        }
    }

    public static void onEmptyHook() {
    }

    /**
     * Schedules reportMonitorStatus 5000 ms later, but only if the engine is already initialised
     * at the time of this call.
     */
    public static void scheduleMonitorReport() {
        if (PatchProxy.applyVoid(null, null, StannisUtil.class, "7")) {
            return;
        }
        if (Stannis.getInstance().isInited()) {
            ThreadUtils2.postDelayed(StannisUtil::reportMonitorStatus, 5000L);
        }
    }

    /**
     * Returns [original-sing side, backing side], filling any missing local path in musicInfo from
     * the first resolved URL. For each side, the music-file variant is used when the primary file
     * is missing and the variant exists.
     */
    public static ArrayList<String> getSingAndBackingPaths(MusicInfo musicInfo) {
        Object apply = PatchProxy.applyOneRefs(musicInfo, null, StannisUtil.class, "8");
        if (apply != PatchProxyResult.class) {
            return (ArrayList) apply;
        }
        ArrayList<String> arrayList = new ArrayList<>();
        // Writes the derived cache path back into musicInfo, so later calls find it set and skip
        // the URL lookup.
        if (TextUtils.isEmpty(musicInfo.getBackingTrackPath())) {
            List<String> resolveUrlList = resolveUrlList(musicInfo.getBackingTrackUrl(), musicInfo.getBackingTrackUrlList());
            if (!CollectionUtils2.isListEmpty(resolveUrlList)) {
                musicInfo.setBackingTrackPath(MusicCacheFiles.getCacheFilePath(musicInfo.getId(), resolveUrlList.get(0), true));
            }
        }
        if (TextUtils.isEmpty(musicInfo.getOriginalSingPath())) {
            List<String> resolveUrlList2 = resolveUrlList(musicInfo.getOriginalSingUrl(), musicInfo.getOriginalSingUrlList());
            if (!resolveUrlList2.isEmpty()) {
                musicInfo.setOriginalSingPath(MusicCacheFiles.getCacheFilePath(musicInfo.getId(), resolveUrlList2.get(0), true));
            }
        }
        // The backing side falls back to the original sing path. For example, an empty backing
        // path and original "o.mp3" make both sides start from "o.mp3".
        String originFile = TextUtils.isEmpty(musicInfo.getBackingTrackPath()) ? musicInfo.getOriginalSingPath() : musicInfo.getBackingTrackPath();
        String originFileTemp = MusicCacheFiles.getMusicFilePath(musicInfo.getId(), originFile);
        boolean isBackingFileExits = new File(originFile).exists();
        boolean isBackingFileTempExits2 = new File(originFileTemp).exists();
        Logger2.ImLogger.verbose("StannisUtil", "isBackingFileExits:" + isBackingFileExits + " isBackingFileTempExits:" + isBackingFileTempExits2);
        // The alternate path from MusicCacheFiles.getMusicFilePath is taken only when the primary
        // file is missing and the alternate exists. Otherwise the primary path is kept even if it
        // does not exist.
        if (!isBackingFileExits && isBackingFileTempExits2) {
            Logger2.ImLogger.verbose("StannisUtil", "backingPath use temp path");
            originFile = originFileTemp;
        }
        // With no original sing path, this side reuses the backing side's result, which may
        // already be the alternate path.
        String originFile2 = TextUtils.isEmpty(musicInfo.getOriginalSingPath()) ? originFile : musicInfo.getOriginalSingPath();
        String temp2 = MusicCacheFiles.getMusicFilePath(musicInfo.getId(), originFile2);
        boolean isOriginFileExits = new File(originFile2).exists();
        boolean isOriginFileTempExits2 = new File(temp2).exists();
        Logger2.ImLogger.verbose("StannisUtil", "isOriginFileExits:" + isOriginFileExits + " isOriginFileTempExits:" + isOriginFileTempExits2);
        if (!isOriginFileExits && isOriginFileTempExits2) {
            Logger2.ImLogger.verbose("StannisUtil", "originPath use temp path");
            originFileTemp = temp2;
        } else {
            originFileTemp = originFile2;
        }
        // Index 0 is the original-sing side and index 1 the backing side; getMusicFilePathList
        // uses the same order.
        arrayList.add(originFileTemp);
        arrayList.add(originFile);
        if (BuildInfo.debug) {
            ToastUtil.showToast("不使用drm");
        }
        return arrayList;
    }

    /**
     * Returns null for every input, so callers must handle a null list.
     */
    public static ArrayList<String> getNullPathList(MusicInfo musicInfo) {
        return null;
    }

    /**
     * Returns a new empty list regardless of musicInfo.
     */
    public static ArrayList<String> getEmptyPathList(MusicInfo musicInfo) {
        Object apply = PatchProxy.applyOneRefs(musicInfo, null, StannisUtil.class, "15");
        if (apply != PatchProxyResult.class) {
            return (ArrayList) apply;
        }
        return new ArrayList<>();
    }

    /**
     * Builds the same two-entry order as getSingAndBackingPaths from the stored paths alone, with
     * no URL lookup or file checks. For example, original "o" and backing "" give ["o","o"].
     */
    public static ArrayList<String> getMusicFilePathList(MusicInfo musicInfo) {
        Object apply = PatchProxy.applyOneRefs(musicInfo, null, StannisUtil.class, "10");
        if (apply != PatchProxyResult.class) {
            return (ArrayList) apply;
        }
        ArrayList<String> arrayList = new ArrayList<>();
        if (BuildInfo.debug) {
            ToastUtil.showToast("不使用drm");
        }
        String originalSingPath = !TextUtils.isEmpty(musicInfo.getBackingTrackPath()) ? musicInfo.getBackingTrackPath() : musicInfo.getOriginalSingPath();
        arrayList.add(!TextUtils.isEmpty(musicInfo.getOriginalSingPath()) ? musicInfo.getOriginalSingPath() : originalSingPath);
        arrayList.add(originalSingPath);
        ActivityLogger.INSTANCE.logMethodInfo("getMusicFilePathList", "musicInfo.getBackingTrackPath()" + musicInfo.getBackingTrackPath() + "musicInfo.getOriginalSingPath()" + musicInfo.getOriginalSingPath() + " backingPath:" + originalSingPath);
        return arrayList;
    }

    /**
     * Puts the duet fill path in both slots so callers expecting two entries still get two.
     */
    public static ArrayList<String> getDuetFillPathList(MusicInfo musicInfo) {
        Object apply = PatchProxy.applyOneRefs(musicInfo, null, StannisUtil.class, "11");
        if (apply != PatchProxyResult.class) {
            return (ArrayList) apply;
        }
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add(musicInfo.getDuetFeedFillPath());
        arrayList.add(musicInfo.getDuetFeedFillPath());
        return arrayList;
    }

    /**
     * Builds the same list as getDuetFillPathList, from the same getter.
     */
    public static ArrayList<String> getDuetFeedPathList(MusicInfo musicInfo) {
        Object apply = PatchProxy.applyOneRefs(musicInfo, null, StannisUtil.class, "9");
        if (apply != PatchProxyResult.class) {
            return (ArrayList) apply;
        }
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add(musicInfo.getDuetFeedFillPath());
        arrayList.add(musicInfo.getDuetFeedFillPath());
        return arrayList;
    }

    /**
     * Returns [backing, original], the reverse of getSingAndBackingPaths' order.
     */
    public static ArrayList<String> getDownloadedPaths(MusicInfo musicInfo) {
        Object apply = PatchProxy.applyOneRefs(musicInfo, null, StannisUtil.class, "12");
        if (apply != PatchProxyResult.class) {
            return (ArrayList) apply;
        }
        ArrayList<String> arrayList = new ArrayList<>();
        // If either path is missing, both are recomputed from their URL lists, which overwrites
        // one that was already set. If either URL list is empty, the list comes back empty and
        // musicInfo is unchanged.
        if (TextUtils.isEmpty(musicInfo.getBackingTrackPath()) || TextUtils.isEmpty(musicInfo.getOriginalSingPath())) {
            List<String> backingTrackUrlList = resolveUrlList(musicInfo.getBackingTrackUrl(), musicInfo.getBackingTrackUrlList());
            List<String> originalSingUrlList = resolveUrlList(musicInfo.getOriginalSingUrl(), musicInfo.getOriginalSingUrlList());
            if (!backingTrackUrlList.isEmpty() && !originalSingUrlList.isEmpty()) {
                musicInfo.setBackingTrackPath(MusicCacheFiles.getCacheFilePath(musicInfo.getId(), backingTrackUrlList.get(0), true));
                musicInfo.setOriginalSingPath(MusicCacheFiles.getCacheFilePath(musicInfo.getId(), originalSingUrlList.get(0), true));
                arrayList.add(musicInfo.getBackingTrackPath());
                arrayList.add(musicInfo.getOriginalSingPath());
                if (BuildInfo.debug) {
                    ToastUtil.showToast("不使用drm");
                }
            }
        } else {
            arrayList.add(musicInfo.getBackingTrackPath());
            arrayList.add(musicInfo.getOriginalSingPath());
            if (BuildInfo.debug) {
                ToastUtil.showToast("不使用drm");
            }
        }
        return arrayList;
    }

    /**
     * Prefers the app's external cache directory and then ignores subPath. Only the fallback, used
     * when getExternalCacheDir returns null, appends subPath.
     */
    public static String getExternalCacheDirPath(String subPath) {
        Object apply = PatchProxy.applyOneRefs(subPath, null, StannisUtil.class, "34");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        File cacheDir = AppContextHolder.getApplication().getExternalCacheDir();
        if (cacheDir != null) {
            return cacheDir.getAbsolutePath();
        }
        // For example, subPath "stannis" gives <external
        // storage>/Android/data/<package>/cache/stannis.
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/" + AppContextHolder.getApplication().getPackageName() + "/cache" + File.separator + subPath;
    }

    /**
     * Creates subDir under the cache path for "stannis" if needed. It returns the absolute path
     * only when the folder is readable and writable, and "" otherwise.
     */
    public static String getStannisLogDir(String subDir) {
        Object apply = PatchProxy.applyOneRefs(subDir, null, StannisUtil.class, "35");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        File baseDir = new File(getExternalCacheDirPath("stannis"));
        File logDir = new File(baseDir, subDir);
        if (!logDir.exists()) {
            logDir.mkdirs();
        }
        if (logDir.canRead() && logDir.canWrite()) {
            return logDir.getAbsolutePath();
        }
        return "";
    }

    /**
     * Copies the bundled deep AEC model into the external "stannis" folder on first use and
     * returns its path. Later calls find the file and skip the copy.
     */
    public static String getDeepAecModelPath() {
        Object apply = PatchProxy.apply(null, null, StannisUtil.class, "19");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        File folder = new File(FileUtils2.getExternalFilesPath("stannis"));
        if (!folder.exists()) {
            folder.mkdirs();
        }
        String modelPath = folder.getAbsolutePath() + File.separator + DEEP_AEC_MODEL_FILE;
        File modelFile = new File(modelPath);
        // Only existence is checked here, so a file already present is used as is, whatever its
        // size.
        if (!modelFile.exists()) {
            FileUtils2.copyAsset(ModelConfig.INSTANCE.getContext().getAssets(), DEEP_AEC_MODEL_FILE, modelPath);
        }
        return modelPath;
    }

    /**
     * Same copy-on-first-use pattern as getDeepAecModelPath, for the low-delay AEC asset.
     */
    public static String getLowDelayAecModelPath() {
        Object apply = PatchProxy.apply(null, null, StannisUtil.class, "23");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        File folder = new File(FileUtils2.getExternalFilesPath("stannis"));
        if (!folder.exists()) {
            folder.mkdirs();
        }
        String modelPath = folder.getAbsolutePath() + File.separator + LOWDELAY_AEC_MODEL_FILE;
        File modelFile = new File(modelPath);
        if (!modelFile.exists()) {
            FileUtils2.copyAsset(ModelConfig.INSTANCE.getContext().getAssets(), LOWDELAY_AEC_MODEL_FILE, modelPath);
        }
        return modelPath;
    }

    /**
     * Same copy-on-first-use pattern, for the playroom model asset.
     */
    public static String getPlayroomModelPath() {
        Object apply = PatchProxy.apply(null, null, StannisUtil.class, "21");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        File folder = new File(FileUtils2.getExternalFilesPath("stannis"));
        if (!folder.exists()) {
            folder.mkdirs();
        }
        String modelPath = folder.getAbsolutePath() + File.separator + PLAYROOM_MODEL_FILE;
        File modelFile = new File(modelPath);
        if (!modelFile.exists()) {
            FileUtils2.copyAsset(ModelConfig.INSTANCE.getContext().getAssets(), PLAYROOM_MODEL_FILE, modelPath);
        }
        return modelPath;
    }

    /**
     * Copies score_detail/timbre1_1.0.0.kmdl into the external "stannis" folder if needed and
     * returns the absolute path.
     */
    public static String getTimbre1ModelPath() {
        Object apply = PatchProxy.apply(null, null, StannisUtil.class, "26");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        File folder = new File(FileUtils2.getExternalFilesPath("stannis"));
        if (!folder.exists()) {
            folder.mkdirs();
        }
        File modelFile = new File(folder.getAbsolutePath() + File.separator + TIMBRE1_MODEL_FILE);
        // A zero-length file counts as missing: it is deleted so the copy below runs again. The
        // falsetto, timbre singer and singer CAE getters do the same.
        if (modelFile.exists() && modelFile.length() == 0) {
            modelFile.delete();
        }
        if (!modelFile.exists()) {
            FileUtils2.copyAsset(ModelConfig.INSTANCE.getContext().getAssets(), "score_detail/timbre1_1.0.0.kmdl", modelFile.getAbsolutePath());
        }
        return modelFile.getAbsolutePath();
    }

    /**
     * Same pattern as getTimbre1ModelPath, for the falsetto model.
     */
    public static String getFalsettoModelPath() {
        Object apply = PatchProxy.apply(null, null, StannisUtil.class, "25");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        File folder = new File(FileUtils2.getExternalFilesPath("stannis"));
        if (!folder.exists()) {
            folder.mkdirs();
        }
        File modelFile = new File(folder.getAbsolutePath() + File.separator + FALSETTO_MODEL_FILE);
        if (modelFile.exists() && modelFile.length() == 0) {
            modelFile.delete();
        }
        if (!modelFile.exists()) {
            FileUtils2.copyAsset(ModelConfig.INSTANCE.getContext().getAssets(), "score_detail/falsetto_1.0.0.kmdl", modelFile.getAbsolutePath());
        }
        return modelFile.getAbsolutePath();
    }

    /**
     * Same pattern, for the singer timbre classification model.
     */
    public static String getTimbreSingerModelPath() {
        Object apply = PatchProxy.apply(null, null, StannisUtil.class, "27");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        File folder = new File(FileUtils2.getExternalFilesPath("stannis"));
        if (!folder.exists()) {
            folder.mkdirs();
        }
        File modelFile = new File(folder.getAbsolutePath() + File.separator + TIMBRE_SINGER_MODEL_FILE);
        if (modelFile.exists() && modelFile.length() == 0) {
            modelFile.delete();
        }
        if (!modelFile.exists()) {
            FileUtils2.copyAsset(ModelConfig.INSTANCE.getContext().getAssets(), "score_detail/timbre_classification_singer.kmdl", modelFile.getAbsolutePath());
        }
        return modelFile.getAbsolutePath();
    }

    /**
     * Same pattern, for the singer CAE TensorFlow Lite model.
     */
    public static String getSingerCaeModelPath() {
        Object apply = PatchProxy.apply(null, null, StannisUtil.class, "28");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        File folder = new File(FileUtils2.getExternalFilesPath("stannis"));
        if (!folder.exists()) {
            folder.mkdirs();
        }
        File modelFile = new File(folder.getAbsolutePath() + File.separator + SINGER_CAE_MODEL_FILE);
        if (modelFile.exists() && modelFile.length() == 0) {
            modelFile.delete();
        }
        if (!modelFile.exists()) {
            FileUtils2.copyAsset(ModelConfig.INSTANCE.getContext().getAssets(), "score_detail/singer_cae.tflite", modelFile.getAbsolutePath());
        }
        return modelFile.getAbsolutePath();
    }

    /**
     * Undoes initStannis. Calling it on an engine that was never initialised only clears the
     * stored task.
     */
    public static void clearStannis() {
        if (PatchProxy.applyVoid(null, null, StannisUtil.class, "1")) {
            return;
        }
        new StringBuilder().append("alex stannis clearStannis start ").append(Thread.currentThread().getName());
        Stannis engine = Stannis.getInstance();
        // Teardown runs only on an initialised engine. Effects, monitor, guidance, BGM, pipeline
        // and record device stop before the KTV observers are unregistered. uninitStannisEngine
        // comes last, with the handle stored by initStannis.
        if (engine != null && engine.isInited()) {
            KwaiLog.u("Stannis", "StannisUtil", "clearStannis");
            engine.cleanSoundEffectCache();
            engine.disableHeadphoneMonitor();
            engine.setEnableAutoGuidance(false);
            engine.stopBgm();
            engine.stopPipeline();
            engine.stopRecordDevice();
            ServiceManager.Companion.getInstance().getService(RecorderControl.class).unregisterKtvInfoObserver();
            ServiceManager.Companion.getInstance().getService(RecorderControl.class).unregisterKtvFrameObserver();
            engine.uninitStannisEngine(engineHandle);
            // Reset so a stale handle is not kept after the engine is uninitialised.
            engineHandle = 0L;
        }
        // Runs whether or not the engine was initialised, so isInstanceChanged reports every
        // non-null task as changed afterwards.
        instance = null;
        new StringBuilder().append("alex stannis clearStannis end ").append(Thread.currentThread().getName());
    }

    /**
     * Asks the recorder service to fetch its tune config; setupHeadphoneMonitor calls this when no
     * monitor support is found.
     */
    public static void resetVendorSupport() {
        if (PatchProxy.applyVoid(null, null, StannisUtil.class, "32")) {
            return;
        }
        ServiceManager.Companion.getInstance().getService(RecorderControl.class).fetchTuneConfig();
    }

    /**
     * Turns deep AEC on in the engine; disableDeepAec turns it off. Both only toggle the flag, and
     * the model comes from the apply methods below.
     */
    public static void enableDeepAec() {
        if (PatchProxy.applyVoid(null, null, StannisUtil.class, "16")) {
            return;
        }
        Stannis.getInstance().setEnableDeepAEC(true);
    }

    public static void disableDeepAec() {
        if (PatchProxy.applyVoid(null, null, StannisUtil.class, "17")) {
            return;
        }
        Stannis.getInstance().setEnableDeepAEC(false);
    }

    /**
     * initStannis calls this for type 0. The model file is copied from assets on first use before
     * its path reaches the engine.
     */
    public static void applyDeepAecModelPath() {
        if (PatchProxy.applyVoid(null, null, StannisUtil.class, "18")) {
            return;
        }
        Stannis.getInstance().setDeepAECModelPath(getDeepAecModelPath());
    }

    /**
     * Uses the same engine setter as applyDeepAecModelPath, so whichever AEC model was applied
     * last is the one in effect.
     */
    public static void applyLowDelayAecModel() {
        if (PatchProxy.applyVoid(null, null, StannisUtil.class, "22")) {
            return;
        }
        Stannis.getInstance().setDeepAECModelPath(getLowDelayAecModelPath());
    }

    /**
     * Also goes through setDeepAECModelPath, replacing the deep or low-delay model path with the
     * playroom model.
     */
    public static void applyPlayroomAecModel() {
        if (PatchProxy.applyVoid(null, null, StannisUtil.class, "20")) {
            return;
        }
        Stannis.getInstance().setDeepAECModelPath(getPlayroomModelPath());
    }
}
