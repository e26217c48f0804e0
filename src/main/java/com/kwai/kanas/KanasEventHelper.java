/*
 * Builds the common envelope and payloads of analytics report events, and resolves a lasting
 * device identifier. The static android-id path looks in four places in turn: the system setting,
 * a file on external storage, shared preferences, and finally a random 16-hex-digit value. A value
 * found in the file is copied to preferences, a value found in preferences is written back to the
 * file, and a generated value goes to both, with file writes run on an RxJava io scheduler.
 * Instance methods assemble a ReportEvent through buildCommonPackage, which fans out to the
 * identity, app, device, network, location and experiment builders; the time zone and session id
 * are added afterwards. Most methods first call PatchProxy, and when its result is anything other
 * than the PatchProxyResult.class marker, they return that result instead of running their own
 * body.
 */
package com.kwai.kanas;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import androidx.annotation.Nullable;

import com.kuaishou.protobuf.log.event.nano.ClientEvent;
import com.kuaishou.protobuf.log.nano.ClientBase;
import com.kuaishou.protobuf.log.nano.ClientCommon;
import com.kuaishou.protobuf.log.nano.ClientLog;
import com.kuaishou.protobuf.log.stat.nano.ClientStat;
import com.kwai.kanas.device.AndroidIdBlacklist;
import com.kwai.kanas.interfaces.CommonParams;
import com.kwai.kanas.interfaces.KanasAgent;
import com.kwai.kanas.interfaces.KanasConfig;
import com.kwai.kanas.interfaces.Supplier;
import com.kwai.kanas.location.Location;
import com.kwai.kanas.model.GlobalAttributes;
import com.kwai.kanas.page.PageRecord;
import com.kwai.kanas.storage.KanasPreferences;
import com.kwai.middleware.azeroth.Azeroth2;
import com.kwai.middleware.azeroth.utils.Charsets;
import com.kwai.middleware.azeroth.utils.CommonUtils;
import com.kwai.middleware.leia.handler.LeiaParamExtractor;
import com.kwai.middleware.skywalker.utils.FileUtils;
import com.kwai.middleware.skywalker.utils.NetworkUtils;
import com.kwai.privacykit.proxy.generate.DeviceProxy;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import common.DownloadConfig2;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;
import java.util.concurrent.ThreadLocalRandom;
import java.util.regex.Pattern;

import utils.FontFamilyAdapter;
import utils.StringUtils2;

/**
 * Static members handle the device identifier and the cached device facts, and they need no
 * instance. The instance members depend on the Context, config and lifecycle callbacks passed to
 * the constructor.
 */
public class KanasEventHelper {
    public static final String LOG_TAG = "KanasEventHelper";

    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context) {
        // When PatchProxy returns an object other than the PatchProxyResult.class marker, that
        // object becomes the method's result; the same guard opens most methods below.
        Object result = PatchProxy.applyOneRefs(context, null, KanasEventHelper.class, "4");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }

        // Starts as null so that a failed lookup still reaches isValidAndroidId, which rejects
        // null and empty values.
        String androidId = null;
        try {
                // Asks DeviceProxy for the "android_id" value through the content resolver; any
                // exception is printed and the lookup falls through to the stored copies.
                androidId = DeviceProxy.getString(
                        context.getContentResolver(),
                        "android_id",
                        "dqn0lybk/mbpbu/MbpbuFxfpuJfnqgs"
                );

        } catch (Exception e) {
            e.printStackTrace();
        }

        if (isValidAndroidId(androidId)) {
            return androidId;
        }

        // KanasBuildConfig.IS_ENABLED picks either the API-level-aware reader (app files dir on
        // API 30 and above, shared storage below) or always the shared-storage root. Both readers
        // return "" on any miss, which fails validation.
        androidId = KanasBuildConfig.IS_ENABLED ?
                readAndroidIdFromFile(context) : readAndroidIdFromSdCard(context);

        if (isValidAndroidId(androidId)) {
            // A valid id read from a file is copied into preferences, where readCachedAndroidId
            // finds it on a later call if the file read fails.
            saveAndroidIdToPrefs(context, androidId);
            return androidId;
        }

        // Preferences are checked only after the file, so a valid file value wins over a different
        // cached one.
        androidId = readCachedAndroidId(context);
        if (isValidAndroidId(androidId)) {
            // The cached value is written back to the file asynchronously, and the id is returned
            // without waiting for the write.
            if (KanasBuildConfig.IS_ENABLED) {
                saveAndroidIdToFileAsync(context, androidId);
            } else {
                saveAndroidIdToSdCardAsync(context, androidId);
            }
            return androidId;
        }

        // As a last resort a random id is made that always matches ANDROID_ID_PATTERN. It is
        // stored in preferences and in the file, so a later call that reaches either store reuses
        // it instead of generating a new one.
        androidId = generateFallbackAndroidId();
        if (!StringUtils2.isEmpty(androidId)) {
            saveAndroidIdToPrefs(context, androidId);
            if (KanasBuildConfig.IS_ENABLED) {
                saveAndroidIdToFileAsync(context, androidId);
            }  else {
                saveAndroidIdToSdCardAsync(context, androidId);
            }
        }
        return androidId;
    }

    @Deprecated
    @SuppressLint("HardwareIds")
    public static String getDeviceId(Context context) {
        Object result = PatchProxy.applyOneRefs(context, null, KanasEventHelper.class, "3");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }

        // Example: an id of 0123456789abcdef yields ANDROID_0123456789abcdef. Because this goes
        // through getAndroidId, it has the same lookup order and the same write-back side effects.
        return ANDROID_PREFIX + getAndroidId(context);
    }

    public static String readCachedAndroidId(Context context) {
        Object result = PatchProxy.applyOneRefs(context, null, KanasEventHelper.class, "7");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }

        // Returns null when nothing has been saved under the android_id key; the context argument
        // is not used by this body.
        return KanasPreferences.getInstance().getSharedPreferences().getString("android_id", null);
    }

    public static void saveAndroidIdToPrefs(Context context, String androidId) {
        if (PatchProxy.applyVoidTwoRefs(context, androidId, null, KanasEventHelper.class, "8")) {
            return;
        }

        // Stores the value under the same android_id key that readCachedAndroidId reads.
        KanasPreferences.getInstance().edit().putString("android_id", androidId).apply();
    }

    public static String readAndroidIdFromExternalFile(Context context) {
        Object result = PatchProxy.applyOneRefs(context, null, KanasEventHelper.class, "14");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }

        try {
            // The file lives in the app-specific external files directory. An absent file or any
            // read error yields an empty string.
            File externalFilesDir = context.getExternalFilesDir("");
            File configFile = new File(externalFilesDir, CONFIG_FILE_NAME);
            if (configFile.exists()) {
                return FileUtils.readFileToString(configFile, Charsets.UTF_8);
            }
        } catch (Exception e) {
            Azeroth2.INSTANCE.getLogger().d(LOG_TAG, "Read android id from external file failed: ", e);
        }
        return "";
    }

    public static String readAndroidIdFromFile(Context context) {
        Object result = PatchProxy.applyOneRefs(context, null, KanasEventHelper.class, "9");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }

        // SDK 30及以上版本：从getExternalFilesDir()读取
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return readAndroidIdFromExternalFile(context);
        }

        // SDK 30以下版本：从SDCard读取
        return readAndroidIdFromSdCard(context);
    }

    public static void saveAndroidIdToFileAsync(Context context, String androidId) {
        if (PatchProxy.applyVoidTwoRefs(context, androidId, null, KanasEventHelper.class, "10")) {
            return;
        }

        // SDK 30及以上版本：保存到getExternalFilesDir()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Returns at once; the Disposable from saveAndroidIdToFileRx is dropped here, so the
            // write cannot be cancelled from this call.
            saveAndroidIdToFileRx(context, androidId);
        } else {
            // SDK 30以下版本：保存到SDCard
            saveAndroidIdToSdCardAsync(context, androidId);
        }
    }

    public static Disposable saveAndroidIdToSdCardAsync(Context context, String androidId) {
        Object result = PatchProxy.applyTwoRefs(context, androidId, null, KanasEventHelper.class, "11");
        if (result != PatchProxyResult.class) {
            return (Disposable) result;
        }

        // fromCallable runs the write on an io thread. A false result (missing permission) reaches
        // onSdCardSaved, while an IOException or the not-mounted IllegalStateException reaches
        // onSdCardSaveFailed.
        return Observable.fromCallable(() -> writeAndroidIdToSdCard(context, androidId))
                .subscribeOn(Schedulers.io())
                .subscribe(KanasEventHelper::onSdCardSaved, KanasEventHelper::onSdCardSaveFailed);
    }

    public static String readAndroidIdFromSdCard(Context context) {
        Object result = PatchProxy.applyOneRefs(context, null, KanasEventHelper.class, "12");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }

        // Reading is gated on WRITE_EXTERNAL_STORAGE, the same permission that
        // writeAndroidIdToSdCard checks. Without it the result is "" and getAndroidId moves on to
        // the next source.
        if (!hasPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            return "";
        }

        try {
            String state = Environment.getExternalStorageState();
            // Only a mounted volume is read; other states and read errors return "", which
            // isValidAndroidId rejects.
            if (Environment.MEDIA_MOUNTED.equals(state)) {
                return FileUtils.readFileToString(new File(Environment.getExternalStorageDirectory(), CONFIG_FILE_NAME),
                        Charsets.UTF_8);
            }
        } catch (Exception e) {
            Azeroth2.INSTANCE.getLogger().d(LOG_TAG, "Read android id from sdcard failed: ", e);
        }
        return "";
    }

    public static Boolean writeAndroidIdToSdCard(Context context, String androidId) throws IOException {
        // Returns false instead of throwing when permission is missing, so the async subscriber
        // logs it as a success carrying false.
        if (!hasPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            return false;
        }

        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            FileUtils.writeStringToFile(new File(Environment.getExternalStorageDirectory(), CONFIG_FILE_NAME),
                    androidId, Charsets.UTF_8, false);
            return true;
        }
        // Any state other than MEDIA_MOUNTED, such as a read-only or removed volume, is raised as
        // an error. When run through saveAndroidIdToSdCardAsync it lands in onSdCardSaveFailed.
        throw new IllegalStateException("Invalid state: " + state);
    }

    public ClientStat.AppUsageStatEvent buildAppUsageEvent(
            long appUsageTime, @Nullable PageRecord currentRecord) {
        if (PatchProxy.isSupport(KanasEventHelper.class)) {
            Object result = PatchProxy.applyTwoRefs(appUsageTime, currentRecord, this, KanasEventHelper.class,
                    "32");
            if (result != PatchProxyResult.class) {
                return (ClientStat.AppUsageStatEvent) result;
            }
        }

        ClientStat.AppUsageStatEvent appUsageStatEvent = new ClientStat.AppUsageStatEvent();
        // Negative durations are clamped: -300 becomes 0, while 1200 stays 1200.
        appUsageStatEvent.appUseDuration = Math.max(0, appUsageTime);
        // A null record gives a null lastUrlPackage, because buildUrlPackage returns null for it.
        appUsageStatEvent.lastUrlPackage = buildUrlPackage(currentRecord);
        return appUsageStatEvent;
    }

    public ClientLog.ReportEvent buildAppUsageReportEvent(
            long appUsageTime, @Nullable PageRecord currentRecord) {
        if (PatchProxy.isSupport(KanasEventHelper.class)) {
            Object result = PatchProxy.applyTwoRefs(appUsageTime, currentRecord, this, KanasEventHelper.class,
                    "33");
            if (result != PatchProxyResult.class) {
                return (ClientLog.ReportEvent) result;
            }
        }

        // Starts from the common envelope with no CommonParams, so serviceName, subBiz and the
        // other log-specific fields stay at their defaults.
        ClientLog.ReportEvent reportEvent = buildCommonReportEvent();
        reportEvent.statPackage = new ClientStat.StatPackage();
        reportEvent.statPackage.appUsageStatEvent = buildAppUsageEvent(appUsageTime, currentRecord);
        // Sets the same session id that buildCommonReportEvent already set, read again from
        // lifecycleCallbacks.
        reportEvent.sessionId = lifecycleCallbacks.getSessionId();
        return reportEvent;
    }

    public static boolean isValidAndroidId(String androidId) {
        Object result = PatchProxy.applyOneRefs(androidId, null, KanasEventHelper.class, "15");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }

        // The checks short-circuit, so isInBlacklist never sees null or empty input. Because the
        // pattern is anchored at both ends, find() cannot match a 16-digit run inside a longer
        // string: 0123456789ABCDEF passes, while 15 digits, 17 digits or a g fails.
        return !StringUtils2.isEmpty(androidId) && ANDROID_ID_PATTERN.matcher(androidId).find()
                && !isInBlacklist(androidId);
    }

    public ClientEvent.ElementPackage buildElementPackage(
            String action, String params) {
        Object result = PatchProxy.applyTwoRefs(action, params, this, KanasEventHelper.class, "29");
        if (result != PatchProxyResult.class) {
            return (ClientEvent.ElementPackage) result;
        }

        ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
        elementPackage.action = action;
        // A null params becomes an empty string; action is stored as given.
        elementPackage.params = StringUtils2.emptyIfNull(params);
        return elementPackage;
    }

    public ClientLog.ReportEvent buildHeartBeatReportEvent(
            int currentSeq, long timeInterval, long totalAppUsageTime) {
        if (PatchProxy.isSupport(KanasEventHelper.class)) {
            Object result = PatchProxy.applyThreeRefs(currentSeq, timeInterval, totalAppUsageTime, this,
                    KanasEventHelper.class, "31");
            if (result != PatchProxyResult.class) {
                return (ClientLog.ReportEvent) result;
            }
        }

        ClientLog.ReportEvent reportEvent = buildCommonReportEvent();
        reportEvent.statPackage = new ClientStat.StatPackage();
        ClientStat.HeartBeatEvent heartBeatEvent = new ClientStat.HeartBeatEvent();
        heartBeatEvent.seq = currentSeq;
        // timeInterval and totalAppUsageTime are narrowed to int for the event's fields.
        heartBeatEvent.uploadFrequency = (int) timeInterval;
        heartBeatEvent.appUseDuration = (int) totalAppUsageTime;
        reportEvent.statPackage.heartBeatEvent = heartBeatEvent;
        return reportEvent;
    }

    public ClientEvent.UrlPackage buildUrlPackage(PageRecord record) {
        Object result = PatchProxy.applyOneRefs(record, this, KanasEventHelper.class, "30");
        if (result != PatchProxyResult.class) {
            return (ClientEvent.UrlPackage) result;
        }

        // A null record yields null rather than an empty package, which leaves the caller's url
        // field unset.
        if (record == null) {
            return null;
        }
        ClientEvent.UrlPackage urlPackage = new ClientEvent.UrlPackage();
        urlPackage.page = record.name;
        urlPackage.identity = record.uuid.toString();
        urlPackage.params = StringUtils2.emptyIfNull(record.getParams());
        urlPackage.pageType = record.getPageType();
        return urlPackage;
    }

    public final ClientCommon.CommonPackage buildCommonPackage() {
        Object result = PatchProxy.apply(null, this, KanasEventHelper.class, "1");
        if (result != PatchProxyResult.class) {
            return (ClientCommon.CommonPackage) result;
        }

        // Each sub-builder runs again for every event, so changes in user, network or location
        // show up in the next report. Only the ISP, the package info and the network-type string
        // come from caches.
        ClientCommon.CommonPackage commonPackage = new ClientCommon.CommonPackage();
        commonPackage.identityPackage = buildIdentityPackage();
        commonPackage.appPackage = buildAppPackage();
        commonPackage.devicePackage = buildDevicePackage();
        commonPackage.networkPackage = buildNetworkPackage();
        commonPackage.locationPackage = buildLocationPackage();
        commonPackage.experiment = buildExperiments();
        // The SDK version is a fixed literal reported in every package.
        commonPackage.sdkVersion = "3.2.4-rc2";
        // getDefaultSafetyId, which returns an empty string, is handed to
        // FontFamilyAdapter.withDefault together with the configured safetyId supplier, and the
        // resulting supplier is read at once.
        commonPackage.safetyId = FontFamilyAdapter.withDefault(
                Kanas.get().getConfig().safetyId(),
                KanasEventHelper::getDefaultSafetyId).get();
        commonPackage.styleType = StringUtils2.emptyIfNull((String) Kanas.get().getConfig().styleType().get());
        // tagMap and customAttr are set on the clone, not on the object that getGlobalAttributes()
        // returns, before the clone is serialized to JSON.
        GlobalAttributes config = Kanas.get().getGlobalAttributes().clone();
        config.tagMap = lifecycleCallbacks.getTagMapCache();
        config.customAttr = StringUtils2.emptyIfNull((String) Kanas.get().getConfig().customGlobalAttr().get());
        // A serialization failure is logged and globalAttr is left unset; the rest of the package
        // is still returned.
        try {
            commonPackage.globalAttr = CommonUtils.GSON.toJson(config);
        } catch (Exception e) {
            Azeroth2.INSTANCE.getLogger().e(LOG_TAG, "buildCommonPackage toJson failed", e);
        }
        return commonPackage;
    }

    public final ClientBase.IdentityPackage buildIdentityPackage() {
        Object result = PatchProxy.apply(null, this, KanasEventHelper.class, "17");
        if (result != PatchProxyResult.class) {
            return (ClientBase.IdentityPackage) result;
        }

        ClientBase.IdentityPackage identityPackage = new ClientBase.IdentityPackage();
        // userId and globalId come from the Azeroth2 common params, while deviceId, randomDeviceId
        // and deviceIdTag come from suppliers on this helper's KanasConfig. Each string is turned
        // from null to empty, and iuId is copied unchanged.
        DownloadConfig2 commonInfo = Azeroth2.INSTANCE.getCommonParams();
        identityPackage.userId = StringUtils2.emptyIfNull(commonInfo.getUserId());
        identityPackage.deviceId = StringUtils2.emptyIfNull((String) config.deviceId().get());
        identityPackage.iuId = config.iuId();
        identityPackage.globalId = StringUtils2.emptyIfNull(commonInfo.getGlobalId());
        identityPackage.randomDeviceId = StringUtils2.emptyIfNull((String) config.randomDeviceId().get());
        identityPackage.deviceIdTag = StringUtils2.emptyIfNull((String) config.deviceIdTag().get());
        return identityPackage;
    }

    public final ClientBase.Experiment[] buildExperiments() {
        Object result = PatchProxy.apply(null, this, KanasEventHelper.class, "22");
        if (result != PatchProxyResult.class) {
            return (ClientBase.Experiment[]) result;
        }

        List<ClientBase.Experiment> experiments = new ArrayList<>();
        // A null map from the agent yields an empty array, never null. Each entry becomes one
        // Experiment, with its key as name and its value as value, in the map's iteration order.
        Map<String, String> abTestConfig = agent.abTestConfig();
        if (abTestConfig != null) {
            for (Map.Entry<String, String> entry : abTestConfig.entrySet()) {
                ClientBase.Experiment experiment = new ClientBase.Experiment();
                experiment.name = entry.getKey();
                experiment.value = entry.getValue();
                experiments.add(experiment);
            }
        }
        return experiments.toArray(new ClientBase.Experiment[0]);
    }

    public final ClientBase.DevicePackage buildDevicePackage() {
        Object result = PatchProxy.apply(null, this, KanasEventHelper.class, "19");
        if (result != PatchProxyResult.class) {
            return (ClientBase.DevicePackage) result;
        }

        ClientBase.DevicePackage devicePackage = new ClientBase.DevicePackage();
        // osVersion is the API level number, not the release name: API 33 gives "33". The model
        // reads as Manufacturer(Model).
        devicePackage.osVersion = String.valueOf(Build.VERSION.SDK_INT);
        devicePackage.model = Build.MANUFACTURER + "(" + Build.MODEL + ")";
        return devicePackage;
    }

    public final ClientBase.LocationPackage buildLocationPackage() {
        Object result = PatchProxy.apply(null, this, KanasEventHelper.class, "21");
        if (result != PatchProxyResult.class) {
            return (ClientBase.LocationPackage) result;
        }

        ClientBase.LocationPackage locationPackage = new ClientBase.LocationPackage();
        // When the agent has no location, the package is returned with default strings and
        // coordinates rather than as null.
        Location location = agent.location();
        if (location == null) {
            return locationPackage;
        }
        locationPackage.country = StringUtils2.emptyIfNull(location.mCountry);
        locationPackage.province = StringUtils2.emptyIfNull(location.mProvince);
        locationPackage.city = StringUtils2.emptyIfNull(location.mCity);
        locationPackage.county = StringUtils2.emptyIfNull(location.mCounty);
        locationPackage.street = StringUtils2.emptyIfNull(location.mStreet);
        locationPackage.latitude = location.mLatitude;
        locationPackage.longitude = location.mLongitude;
        return locationPackage;
    }

    public final ClientBase.NetworkPackage buildNetworkPackage() {
        Object result = PatchProxy.apply(null, this, KanasEventHelper.class, "20");
        if (result != PatchProxyResult.class) {
            return (ClientBase.NetworkPackage) result;
        }

        ClientBase.NetworkPackage networkPackage = new ClientBase.NetworkPackage();
        // ip is always sent as an empty string.
        networkPackage.ip = "";
        networkPackage.type = getNetworkType(context);
        Supplier<Boolean> agreePrivacyProto = Kanas.get().getConfig().agreePrivacyProto();
        // The ISP is only looked up when the privacy supplier exists and returns true; otherwise
        // isp keeps its default.
        if (agreePrivacyProto != null && agreePrivacyProto.get()) {
            // cachedIsp is filled once per helper instance and then reused. A null result from
            // getIspName leaves it null, so the lookup is retried on the next call and an empty
            // string is sent meanwhile.
            if (cachedIsp == null) {
                cachedIsp = NetworkUtils.getIspName(context);
            }
            networkPackage.isp = StringUtils2.emptyIfNull(cachedIsp);
        }
        return networkPackage;
    }

    public final ClientCommon.AppPackage buildAppPackage() {
        Object result = PatchProxy.apply(null, this, KanasEventHelper.class, "18");
        if (result != PatchProxyResult.class) {
            return (ClientCommon.AppPackage) result;
        }

        ClientCommon.AppPackage appPackage = new ClientCommon.AppPackage();
        // getPackageInfo returns null when the lookup fails, in which case versionName is "" and
        // versionCode is 0.
        PackageInfo packageInfo = getPackageInfo(context);
        appPackage.versionName = packageInfo != null ? packageInfo.versionName : "";
        appPackage.versionCode = packageInfo != null ? packageInfo.versionCode : 0;
        LeiaParamExtractor commonInfo = Azeroth2.INSTANCE.getCommonParams();
        appPackage.channel = StringUtils2.emptyIfNull(commonInfo.getChannel());
        appPackage.language = Locale.getDefault().getLanguage();
        appPackage.platform = config.platform();
        // product is the numeric code from getProductId, which is 0 for names it does not list;
        // productName keeps the raw name.
        appPackage.product = getProductId(commonInfo.getProductName());
        appPackage.productName = commonInfo.getProductName();
        appPackage.packageName = context.getPackageName();
        appPackage.hotfixPatchVersion = StringUtils2.emptyIfNull(commonInfo.getHotfixPatchVersion());
        return appPackage;
    }

    public ClientLog.ReportEvent buildCommonReportEvent() {
        Object result = PatchProxy.apply(null, this, KanasEventHelper.class, "27");
        if (result != PatchProxyResult.class) {
            return (ClientLog.ReportEvent) result;
        }

        // Delegates with null CommonParams, so none of the service, sub-biz, encryption, H5 or
        // container fields are set.
        return buildCommonReportEvent(null);
    }

    public ClientLog.ReportEvent buildCommonReportEvent(@Nullable CommonParams log) {
        Object result = PatchProxy.applyOneRefs(log, this, KanasEventHelper.class, "28");
        if (result != PatchProxyResult.class) {
            return (ClientLog.ReportEvent) result;
        }

        ClientLog.ReportEvent reportEvent = new ClientLog.ReportEvent();
        reportEvent.commonPackage = buildCommonPackage();
        // Only when CommonParams is given are the service fields filled. container uses
        // log.container(), with "NATIVE" passed as the orDefault fallback.
        if (log != null) {
            reportEvent.commonPackage.serviceName = StringUtils2.emptyIfNull(log.sdkName());
            reportEvent.commonPackage.subBiz = StringUtils2.emptyIfNull(log.subBiz());
            reportEvent.commonPackage.needEncrypt = log.needEncrypt();
            reportEvent.commonPackage.h5ExtraAttr = StringUtils2.emptyIfNull(log.h5ExtraAttr());
            reportEvent.commonPackage.appPackage.container = StringUtils2.orDefault(log.container(), "NATIVE");
        }
        // The time zone string is computed once per helper and then reused. A later change to the
        // default zone is not picked up while cachedTimeZone is non-empty.
        if (StringUtils2.isEmpty(cachedTimeZone)) {
            TimeZone tz = TimeZone.getDefault();
            String timeDisplay0 = "";
            try {
                timeDisplay0 = tz.getDisplayName(false, TimeZone.SHORT);
            } catch (AssertionError | Exception e) {
                String errorMessage = "TimeZone displayName get failed";
                Azeroth2.INSTANCE.getLogger().e(LOG_TAG, errorMessage, e);
                Kanas.get().getConfig().logger().logErrors(e);
            }
            // Joins the short display name and the zone ID, for example "CET Europe/Paris". If the
            // display name failed, the result is " Europe/Paris", which is non-empty and so is
            // cached as well.
            cachedTimeZone = timeDisplay0 + " " + tz.getID();
        }
        reportEvent.timeZone = cachedTimeZone;
        reportEvent.sessionId = lifecycleCallbacks.getSessionId();
        return reportEvent;
    }

    /**
     * agent is taken from config.agent() once, in the constructor, and supplies the A/B test map
     * and the location.
     */
    public KanasAgent agent;
    public KanasConfig config;
    public Context context;
    public LifecycleCallbacks lifecycleCallbacks;
    /**
     * cachedTimeZone and cachedIsp start null and are filled lazily by buildCommonReportEvent and
     * buildNetworkPackage. They belong to each instance, unlike the static network and package
     * caches below.
     */
    public String cachedTimeZone;
    public String cachedIsp;

    public KanasEventHelper(Context context, KanasConfig config, LifecycleCallbacks lifecycleCallbacks) {
        this.context = context;
        this.config = config;
        this.agent = config.agent();
        this.lifecycleCallbacks = lifecycleCallbacks;
    }

    /**
     * Exactly 16 hexadecimal characters in either case; generateFallbackAndroidId always produces
     * this width.
     */
    public static final Pattern ANDROID_ID_PATTERN
            = Pattern.compile("^[0-9a-fA-F]{16}$");
    /**
     * Used only by the pre-Lollipop branch of nextRandomLong.
     */
    public static final Random RANDOM = new Random();
    public static final String ANDROID_PREFIX = "ANDROID_";
    /**
     * A dot-prefixed file name shared by the app-specific copy and the shared-storage copy of the
     * id.
     */
    public static final String CONFIG_FILE_NAME = ".kanas_sdk.cfg";

    public static long nextRandomLong(long bound) {
        if (PatchProxy.isSupport(KanasEventHelper.class)) {
            Object result = PatchProxy.applyOneRefs(bound, null, KanasEventHelper.class, "6");
            if (result != PatchProxyResult.class) {
                return ((Number) result).longValue();
            }
        }

        // ThreadLocalRandom.nextLong(bound) returns a value in [0, bound) and throws for a
        // non-positive bound. The older branch scales nextDouble() by bound - 1, giving a value in
        // [0, bound - 1).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return ThreadLocalRandom.current().nextLong(bound);
        } else {
            return (long) (RANDOM.nextDouble() * (bound - 1));
        }
    }

    public static String generateFallbackAndroidId() {
        Object result = PatchProxy.apply(null, null, KanasEventHelper.class, "5");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }

        // min is 2^60 (0x1000000000000000) and max is Long.MAX_VALUE, so min plus a draw in [0,
        // max - min) always prints as exactly 16 unsigned hex digits. Example: a draw of 0 gives
        // 1000000000000000, and the largest draw gives 7ffffffffffffffe.
        final long min = 1152921504606846976L;
        final long max = 9223372036854775807L;
        return Long.toHexString(nextRandomLong(max - min) + min);
    }

    public static boolean isInBlacklist(String androidId) {
        Object result = PatchProxy.applyOneRefs(androidId, null, KanasEventHelper.class, "16");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }

        // Lower-casing with Locale.US keeps the mapping of the hex letters independent of the
        // device locale, so ABCDEF is looked up as abcdef.
        return AndroidIdBlacklist.IDS.contains(androidId.toLowerCase(Locale.US));
    }

    public static Disposable saveAndroidIdToFileRx(Context context, String androidId) {
        Object result = PatchProxy.applyTwoRefs(context, androidId, null, KanasEventHelper.class, "13");
        if (result != PatchProxyResult.class) {
            return (Disposable) result;
        }

        // Unlike the sdcard path, there is no permission or mount check here; any IOException from
        // the write goes to onExternalFileSaveFailed.
        return Observable.fromCallable(() -> writeAndroidIdToFile(context, androidId))
                .subscribeOn(Schedulers.io())
                .subscribe(
                        KanasEventHelper::onExternalFileSaved,
                        KanasEventHelper::onExternalFileSaveFailed);
    }

    /**
     * Returns true whenever no exception is thrown; the Boolean result only feeds the success log.
     */
    public static Boolean writeAndroidIdToFile(Context context, String androidId) throws IOException {
        File externalDir = context.getExternalFilesDir("");
        File configFile = new File(externalDir, CONFIG_FILE_NAME);
        FileUtils.writeStringToFile(configFile, androidId, Charsets.UTF_8, false);
        return true;
    }

    /**
     * The success and failure callbacks of both async writes only log at debug level, and nothing
     * is retried.
     */
    public static void onSdCardSaved(Boolean saved) {
        Azeroth2.INSTANCE.getLogger().d(LOG_TAG, "Successfully save androidId to sdcard : " + saved);
    }

    public static void onSdCardSaveFailed(Throwable throwable) {
        Azeroth2.INSTANCE.getLogger().d(LOG_TAG, "Save androidId to sdcard failed: ", throwable);
    }

    public static void onExternalFileSaved(Boolean saved) {
        Azeroth2.INSTANCE.getLogger().d(LOG_TAG, "Successfully save androidId to external file: " + saved);
    }

    public static void onExternalFileSaveFailed(Throwable throwable) {
        Azeroth2.INSTANCE.getLogger().d(LOG_TAG, "Save androidId to external file failed: ", throwable);
    }

    /**
     * Empty fallback handed to withDefault for the safety id in buildCommonPackage.
     */
    public static String getDefaultSafetyId() {
        return "";
    }

    public static int getProductId(String productName) {
        Object result = PatchProxy.applyOneRefs(productName, null, KanasEventHelper.class, "23");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }

        // A String switch compares with equals, so an unlisted name, including one that differs
        // only in case, returns 0.
        switch (productName) {
            case "KUAISHOU":
                return 1;
            case "KUAISHOU_GAME_EXTENSION":
                return 2;
            case "KUAISHOU_LIVE_MATE":
                return 3;
            case "KUAISHOU_VIDEO_EDITOR":
                return 4;
            case "COSMICVIDEO":
                return 5;
            case "GETKWAI":
                return 6;
            case "DOUTIAN":
                return 7;
            case "WEB_GAME":
                return 8;
            case "ACFUN_APP":
                return 9;
            case "ACFUN_WEB":
                return 10;
            case "GAME_DOUDIZHU":
                return 11;
            case "WECHAT_SMALL_APP":
                return 12;
            case "NEBULA":
                return 13;
            case "KWAI_GAME_LIVE_PLUGIN":
                return 14;
            case "ACFUN_GAME_CENTER":
                return 15;
            case "GAME_DIANDIANXIAO":
                return 16;
            case "THANOS":
                return 17;
            default:
                return 0;
        }
    }

    public static boolean hasPermission(Context context, String permission) {
        Object result = PatchProxy.applyTwoRefs(context, permission, null, KanasEventHelper.class, "24");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }

        // Below API 23 there are no runtime permissions, so the check reports granted without
        // asking the context.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static String getPlatformString(int platform) {
        // Maps platform codes 0 through 10 to names; any other code returns an empty string.
        switch (platform) {
            case 1:
                return "ANDROID_PHONE";
            case 2:
                return "ANDROID_PAD";
            case 3:
                return "IPHONE";
            case 4:
                return "IPAD";
            case 5:
                return "WINDOWS_PC";
            case 6:
                return "ANDROID_PHONE_H5";
            case 7:
                return "IPHONE_H5";
            case 8:
                return "OUTSIDE_ANDROID_H5";
            case 9:
                return "OUTSIDE_IOS_H5";
            case 10:
                return "PC_WEB";
            case 0:
                return "UNKNOWN_PLATFORM";
        }
        return "";
    }

    /**
     * Static caches shared by every instance. lastNetworkQueryTime starts at 0, so the first
     * getNetworkTypeString call always queries.
     */
    public static String cachedNetworkType;
    public static long lastNetworkQueryTime = 0;

    public static int getNetworkType(Context context) {
        Object result = PatchProxy.applyOneRefs(context, null, KanasEventHelper.class, "25");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }

        // The checks run in order: no connectivity returns 1, then no active network returns 0,
        // then Wi-Fi returns 2. A cellular generation is resolved only for a connected network
        // that is not Wi-Fi.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            return 1;
        }
        if (NetworkUtils.getActiveNetworkInfo(context) == null) {
            return 0;
        }
        if (NetworkUtils.isWifiConnected(context)) {
            return 2;
        }
        String networkSubType;
        // Only the lookup is guarded; any exception from it reports 6, the same value as an
        // unknown generation.
        try {
            networkSubType = getNetworkTypeString(context);
        } catch (Exception e) {
            return 6;
        }
        // mobile generation mapped to the NetworkPackage type value
        switch (networkSubType) {
            case "2g":
                return 5;
            case "3g":
                return 4;
            case "4g":
                return 3;
            case "5g":
                return 7;
            default:
                return 6;
        }
    }

    public static String getNetworkTypeString(Context context) {
        Object result = PatchProxy.applyOneRefs(context, null, KanasEventHelper.class, "26");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }

        long currentTime = System.currentTimeMillis();
        String networkTypeString;
        // The network type name is fetched at most once per 5000 ms window. Example: a query at
        // t=10000 is cached, a call at t=13000 reuses it, and a call at t=15001 queries again.
        if (currentTime - lastNetworkQueryTime > 5000) {
            networkTypeString = NetworkUtils.getNetworkTypeName(context);
            lastNetworkQueryTime = currentTime;
            cachedNetworkType = networkTypeString;
        } else {
            networkTypeString = cachedNetworkType;
        }
        return networkTypeString;
    }

    public static PackageInfo cachedPackageInfo = null;

    @Nullable
    public static PackageInfo getPackageInfo(Context context) {
        Object result = PatchProxy.applyOneRefs(context, null, KanasEventHelper.class, "2");
        if (result != PatchProxyResult.class) {
            return (PackageInfo) result;
        }

        try {
            // Once a PackageInfo is cached, every instance reuses it for the rest of the process.
            // A failed lookup leaves it null, so this call returns null and the next call tries
            // again.
            if (cachedPackageInfo == null) {
                cachedPackageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Both exception paths only print the stack trace; the method then returns whatever is
            // cached.
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cachedPackageInfo;
    }
}
