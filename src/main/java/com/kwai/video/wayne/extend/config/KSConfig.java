/*
 * Process-wide registry that keeps the injected ISdkConfigManager and fans out config updates to
 * listeners keyed by config name. Listeners register with addConfigChangeListener. updateSdkConifg
 * later delivers a new value string to every listener registered under the matching key. Both
 * paths lock the listener map itself, so the plain ArrayList values are only changed or iterated
 * under that lock.
 */
package com.kwai.video.wayne.extend.config;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.video.wayne.player.WaynePlayerInitor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class KSConfig {
    public static final String TAG = "KSVodConfig";
    public ISdkConfigManager mSdkConfigManager;
    /**
     * The key is a config name; each list keeps registration order and may hold the same listener
     * twice, in which case it is called once per registration.
     */
    public final Map<String, List<OnConfigChangedListener>> mChangedListenerListMap = new ConcurrentHashMap();

    public static final class Holder {
        public static final KSConfig sInstance = new KSConfig();
    }

    public static KSConfig get() {
        Object apply = PatchProxy.apply(null, null, KSConfig.class, "1");
        // Holder delays creating the instance until first access, and class initialization
        // guarantees it is created once.
        return apply != PatchProxyResult.class ? (KSConfig) apply : Holder.sInstance;
    }

    public void addConfigChangeListener(String str, OnConfigChangedListener onConfigChangedListener) {
        // Null listeners are rejected, so stored lists never contain null; a null key makes the
        // ConcurrentHashMap lookup throw.
        if (PatchProxy.applyVoidTwoRefs(str, onConfigChangedListener, this, KSConfig.class, "4") || onConfigChangedListener == null) {
            return;
        }
        synchronized (this.mChangedListenerListMap) {
            List<OnConfigChangedListener> list = this.mChangedListenerListMap.get(str);
            if (list == null) {
                list = new ArrayList<>(1);
                this.mChangedListenerListMap.put(str, list);
            }
            list.add(onConfigChangedListener);
        }
    }

    public ISdkConfigManager getConfigManager() {
        Object apply = PatchProxy.apply(null, this, KSConfig.class, "2");
        if (apply != PatchProxyResult.class) {
            return (ISdkConfigManager) apply;
        }
        // Debug builds fail fast when no manager has been set; other builds return null and the
        // caller must handle it.
        if (this.mSdkConfigManager == null && WaynePlayerInitor.isApkInDebug()) {
            throw new IllegalStateException("Invoker setLogger() first!!");
        }
        return this.mSdkConfigManager;
    }

    public void setSdkConfigImp(@NonNull ISdkConfigManager iSdkConfigManager) {
        this.mSdkConfigManager = iSdkConfigManager;
    }

    public void updateSdkConifg(String str, String str2) {
        // A null or empty name or value is dropped without notifying anyone.
        if (PatchProxy.applyVoidTwoRefs(str, str2, this, KSConfig.class, "3") || TextUtils.isEmpty(str2) || TextUtils.isEmpty(str)) {
            return;
        }
        synchronized (this.mChangedListenerListMap) {
            // Listeners run on the caller's thread while the map lock is held, so a slow listener
            // blocks registrations and other updates.
            for (Map.Entry<String, List<OnConfigChangedListener>> entry : this.mChangedListenerListMap.entrySet()) {
                for (OnConfigChangedListener onConfigChangedListener : entry.getValue()) {
                    if (onConfigChangedListener != null && TextUtils.equals(entry.getKey(), str)) {
                        // Each listener's Exception is caught and printed, so the remaining
                        // listeners are still called.
                        try {
                            onConfigChangedListener.onConfigChanged(str2);
                        } catch (Exception e14) {
                            e14.printStackTrace();
                        }
                    }
                }
            }
        }
    }
}
