/*
 * Obtains licenses from a media DRM SDK through one shared instance and caches them per task id.
 * fetchLicenses puts each task's token into a JSON array, starts the exchange on another thread,
 * and blocks on a private lock. It wakes when the SDK callback runs onExchangeResult, which fills
 * the shared LicenseResult and calls notify. Successful licenses are then stored hex-encoded in
 * licenseMap, keyed by task id in list order, and the outcome and duration are reported.
 */
package app.licence;

import androidx.annotation.WorkerThread;

import com.zalmevik.component.feature.record.service.ServiceManager;
import com.kuaishou.android.security.features.mediadrm.KSMediaDrmClientSdk;
import com.kuaishou.android.security.features.mediadrm.KSMediaDrmContext;
import com.kuaishou.android.security.features.mediadrm.KSMediaDrmKeyQueryParams;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import app.recorder.RecorderControl;
import app.ktv.resource.TaskCredentials;
import app.logging2.Logger2;
import app.music2.ActivityLogger;
import app.process2.DeviceIdHelper;
import app.util8.AppContextHolder;
import app.util8.ThreadUtils2;
import analytics.tracker.RetrofitClientManager;
import license.KtvResourceReporter;

import org.apache.commons.codec.binary.Hex;
import org.json.JSONArray;
import org.json.JSONException;

public class LicenseManager {
    /**
     * Configured once in the constructor with the identity callbacks the SDK queries.
     */
    public KSMediaDrmClientSdk drmSdk;

    public static class LicenseResult {
        public int code;
        public List<String> licenses;

        public String errorMsg;

        public boolean isSuccess() {
            // Only codes 1100 and 2000 count as success. Every other code, including an unset 0,
            // is a failure and leaves licenses null.
            return code == 1100 || code == 2000;
        }

    }

    public static final LicenseManager getInstance() {
        // When PatchProxy returns anything other than the PatchProxyResult class marker, that
        // value is returned and the rest is skipped; the same check opens most methods here.
        Object proxyResult = PatchProxy.apply(null, null, LicenseManager.class, "1");
        if (proxyResult != PatchProxyResult.class) {
            return (LicenseManager) proxyResult;
        }
        // Double-checked locking on the volatile instance builds the manager once. Debug mode is
        // switched on only at that first creation, and only in the staging environment.
        if (instance == null) {
            synchronized (LicenseManager.class) {
                if (instance == null) {
                    instance = new LicenseManager();
                    if (RetrofitClientManager.getInstance().isStagingEnv()) {
                        KSMediaDrmContext.setIsDebugModel(true);
                    }
                }
            }
        }
        return instance;
    }

    public static volatile LicenseManager instance;

    /**
     * Maps task id to hex-encoded license; entries are only added or overwritten, never removed.
     */
    public ConcurrentHashMap<Long, String> licenseMap = new ConcurrentHashMap<>();

    public LicenseManager() {
        this.drmSdk = new KSMediaDrmClientSdk();
        // The SDK pulls identity from these callbacks: a fixed KPN and did tag, the user id from
        // the RecorderControl service, and the same device id for both device-id queries.
        this.drmSdk.setAppDrmInfoService(new KSMediaDrmKeyQueryParams() {
            public String getKPN() {
                return "imv";
            }

            public String getCurrentUserId() {
                Object proxyResult = PatchProxy.apply(null, this, getClass(), "1");
                if (proxyResult != PatchProxyResult.class) {
                    return (String) proxyResult;
                }
                return ServiceManager.Companion.getInstance().getService(RecorderControl.class).getUserId();
            }

            public int getDidTag() {
                return 1;
            }

            public String getDeviceId() {
                Object proxyResult = PatchProxy.apply(null, this, getClass(), "2");
                if (proxyResult != PatchProxyResult.class) {
                    return (String) proxyResult;
                }
                return DeviceIdHelper.getDeviceId(AppContextHolder.getContext());
            }

            public String getRDid() {
                Object proxyResult = PatchProxy.apply(null, this, getClass(), "3");
                if (proxyResult != PatchProxyResult.class) {
                    return (String) proxyResult;
                }
                return DeviceIdHelper.getDeviceId(AppContextHolder.getContext());
            }
        });
    }

    public static void onExchangeResult(LicenseResult result, Object lock, String licenseListStr, int code, String errorMsg) {
        result.code = code;
        result.errorMsg = errorMsg;
        Logger2.ImLogger.log("getLicence", "get end code:" + code + " errorMsg:" + errorMsg);
        // Licenses are parsed only on success; a JSONException keeps the entries read before it
        // and is only printed.
        if (result.isSuccess()) {
            result.licenses = new ArrayList<>();
            try {
                JSONArray licenseList = new JSONArray(licenseListStr);
                for (int i = 0; i < licenseList.length(); i++) {
                    result.licenses.add(licenseList.getString(i));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // notify comes after result is filled because it wakes the thread waiting in
        // fetchLicenses, which reads result straight away.
        synchronized (lock) {
            lock.notify();
        }
    }

    private void requestLicenses(JSONArray tokenArray, LicenseResult result, Object lock) {
        drmSdk.exchangeMainKeyWithTokenArray(tokenArray.toString(), (licenseListStr, code, errorMsg) -> {
            onExchangeResult(result, lock, licenseListStr, code, errorMsg);
        });
    }


    public String getCachedLicense(long taskId) {
        if (PatchProxy.isSupport(LicenseManager.class)) {
            Object proxyResult = PatchProxy.applyOneRefs(taskId, this, LicenseManager.class, "4");
            if (proxyResult != PatchProxyResult.class) {
                return (String) proxyResult;
            }
        }
        Logger2.ImLogger.log("getCachedLicence", "taskId:" + taskId + "mLicenseMap:" + licenseMap.keySet());
        // Returns null when no license was cached for the task id.
        return licenseMap.get(taskId);
    }

    @WorkerThread
    public LicenseResult fetchLicenses(List<TaskCredentials> tasks) {
        Object proxyResult = PatchProxy.applyOneRefs(tasks, this, LicenseManager.class, "3");
        if (proxyResult != PatchProxyResult.class) {
            return (LicenseResult) proxyResult;
        }
        // The measured time spans the whole blocking exchange and goes into the status report.
        long startTime = System.currentTimeMillis();

        LicenseResult result = new LicenseResult();
        final Object lock = new Object();
        JSONArray tokenArray = new JSONArray();
        // Tokens are added in task order so the returned licenses can be paired with tasks by
        // index below.
        for (TaskCredentials info : tasks) {
            tokenArray.put(info.getToken());
        }
        ActivityLogger.INSTANCE.logMethodInfo("getLicence", "start request");
        ThreadUtils2.execute(() -> {
            requestLicenses(tokenArray, result, lock);
        });
        synchronized (lock) {
            try {
                // Blocks the calling thread until onExchangeResult notifies. On interrupt, result
                // is returned as filled so far, with nothing cached or reported.
                lock.wait();
            } catch (InterruptedException e) {
                e.printStackTrace();
                return result;
            }
        }
        Logger2.ImLogger.log("getLicence", "result use:" + licenseMap.keySet());
        if (result.isSuccess()) {
            // Pairs by position up to the shorter list: with 3 tasks and 2 licenses, only the
            // first two tasks are cached. Each license's bytes are hex-encoded, so "ab" is stored
            // as "6162".
            for (int i = 0, limit = Math.min(tasks.size(), result.licenses.size()); i < limit; i++) {
                licenseMap.put(tasks.get(i).getTaskId(), Hex.encodeHexString(result.licenses.get(i).getBytes()));
                Logger2.ImLogger.log("getLicence", "mLicenseMap:" + licenseMap.keySet());
            }
        }

        long spendTime =  System.currentTimeMillis() - startTime;
        KtvResourceReporter.INSTANCE.reportLicenseStatus(result.isSuccess(), result.errorMsg, spendTime);
        return result;
    }


    public String dumpLicenseMap() {
        Object proxyResult = PatchProxy.apply(null, this, LicenseManager.class, "5");
        if (proxyResult != PatchProxyResult.class) {
            return (String) proxyResult;
        }
        // Returns the map's toString, such as {7=6162}, for logging.
        return licenseMap.toString();
    }

}
