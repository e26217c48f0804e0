/*
 * Exchanges encrypted-video key tokens for keys through the DRM client SDK and caches the keys by
 * task id. A thread calling requestKeys gathers the tokens and posts exchangeKeys to the global UI
 * handler. It then waits on a per-request lock until onKeyExchanged fills the shared
 * KeyExchangeResult, marks it done and notifies. Successful keys are paired with tasks by
 * position, encoded and stored in keyCache, which getKey reads later. The manager is a lazily
 * created singleton whose constructor registers the user and device identity the SDK asks for.
 */
package com.kwai.sun.hisense.util.drm;

import com.kuaishou.android.security.features.mediadrm.KSMediaDrmClientSdk;
import com.kuaishou.android.security.features.mediadrm.KSMediaDrmKeyQueryParams;
import com.kwai.editor.video_edit.model.EditTaskInfo;
import com.kwai.module.component.common.utils.DeviceIdUtil;
import com.kwai.module.component.common.utils.GlobalData;
import com.kwai.sun.hisense.HisenseApplication;
import com.kwai.sun.hisense.util.log.event.ClickEventLogger;
import com.kwai.sun.hisense.util.preference.UserInfoStore;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 加密视频DRM
 * - 调用KSMediaDrmClientSdk.setAppDrmInfoService注册密钥查询接口
 * - 调用 KSMediaDrmClientSdk.exchangeMainKey 传入key的token，获取key
 */
public class MediaDrmKeyManager {
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly constructed
     * manager.
     */
    private static volatile MediaDrmKeyManager instance;

    private KSMediaDrmClientSdk drmClient;
    // taskId -> key
    // ConcurrentHashMap无法保存key为空的情况
    private ConcurrentHashMap<Long, String> keyCache = new ConcurrentHashMap<>();

    /**
     * Runs once per process because only the singleton builds a client, so the identity callbacks
     * are registered once; getDeviceId and getRDid return the same prefixed device id.
     */
    private MediaDrmKeyManager() {
        drmClient = new KSMediaDrmClientSdk();
        drmClient.setAppDrmInfoService(new KSMediaDrmKeyQueryParams() {

            @Override
            public String getCurrentUserId() {
                return UserInfoStore.getInstance().getUserId();
            }

            @Override
            public String getDeviceId() {
                return "ANDROID_" + DeviceIdUtil.getDeviceId(HisenseApplication.getAppContext());
            }

            @Override
            public String getRDid() {
                return "ANDROID_" + DeviceIdUtil.getDeviceId(HisenseApplication.getAppContext());
            }

            @Override
            public int getDidTag() {
                return 1;
            }
        });
    }

    public final static MediaDrmKeyManager getInstance() {
        if (instance == null) {
            synchronized (MediaDrmKeyManager.class) {
                if (instance == null) {
                    instance = new MediaDrmKeyManager();
                }
            }
        }
        return instance;
    }

    /**
     * Wraps the single task in a one-element list so both overloads share the same blocking path.
     */
    public KeyExchangeResult requestKeys(EditTaskInfo editTaskInfo) {
        List<EditTaskInfo> tasks = new ArrayList<>(1);
        tasks.add(editTaskInfo);
        return requestKeys(tasks);
    }

    /**
     * Blocks until the SDK callback runs, and the exchange itself is posted to the UI handler, so
     * this must be called off the UI thread or the posted work can never run while it waits.
     * Tokens are sent in task order, which is what lets returned keys be matched to tasks by
     * index.
     */
    public KeyExchangeResult requestKeys(List<EditTaskInfo> tasks) {
        long start = System.currentTimeMillis();

        KeyExchangeResult res = new KeyExchangeResult();
        Object locker = new Object();

        JSONArray tokens = new JSONArray();
        for (EditTaskInfo t : tasks) {
            tokens.put(t.getToken());
        }

        GlobalData.getGlobalUIHandler().post(() -> exchangeKeys(tokens, res, locker));

        synchronized (locker) {
            try {
                // The loop checks done under the same lock that onKeyExchanged sets it under, so a
                // callback that finishes before this thread reaches wait, or a spurious wakeup,
                // cannot strand it.
                while (!res.done) {
                    locker.wait();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
                Thread.currentThread().interrupt();
                // After an interrupt the flag is restored and a fresh result with code 0 is
                // returned, which isSuccess reports as failure, and nothing is cached.
                return new KeyExchangeResult();
            }
        }

        if (res.isSuccess()) {
            // Pairing is by index, so with 3 tasks and 2 returned keys only the first two tasks
            // get a cache entry and the third keeps any earlier value.
            int size = Math.min(tasks.size(), res.keys.size());
            for (int i = 0; i < size; i++) {
                // Each key's bytes pass through a_2.b before caching, and getKey returns this
                // stored form rather than the raw key.
                keyCache.put(tasks.get(i).getTaskId(),
                        org.apache.internal.commons.codec.a.a_2.b(res.keys.get(i).getBytes()));
            }
        }

        ClickEventLogger.logRequestLicenseStatus(res.isSuccess(), res.message, System.currentTimeMillis() - start);
        return res;
    }

    private void exchangeKeys(JSONArray tokens, KeyExchangeResult res, Object locker) {
        drmClient.exchangeMainKey(tokens.toString(), (keys, code, msg) -> onKeyExchanged(res, locker, keys, code, msg));
    }

    /**
     * Runs as the SDK callback. If the keys string does not parse as a JSON array, the exception
     * is printed and res.keys holds only the strings read before the failure, while success still
     * follows the code alone.
     */
    private static void onKeyExchanged(KeyExchangeResult res, Object locker, String keys, int code, String msg) {
        res.code = code;
        res.message = msg;

        if (res.isSuccess()) {
            res.keys = new ArrayList<>();
            try {
                JSONArray arr = new JSONArray(keys);
                for (int i = 0; i < arr.length(); i++) {
                    res.keys.add(arr.getString(i));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Setting done and notifying inside the lock pairs with the wait loop in requestKeys so
        // the wakeup cannot be lost.
        synchronized (locker) {
            res.done = true;
            locker.notify();
        }
    }

    /**
     * requestKeys 成功后按 taskId 取缓存的 key
     */
    public String getKey(long taskId) {
        return keyCache.get(taskId);
    }

    /**
     * exchangeMainKey 回调的结果
     */
    public static class KeyExchangeResult {
        private int code;
        private String message;
        private List<String> keys;
        private boolean done;

        public boolean isSuccess() {
            // 1100 与 2000 均视为成功，结果中带有 keys
            return code == 1100 || code == 2000;
        }
    }
}
