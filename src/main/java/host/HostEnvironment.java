/*
 * Exposes host services to the engine: a key-value store, common parameters, shared preferences,
 * native-initialization status and a local path for warmed-up URLs. getKeyValueStore and
 * getCommonParams build a new object on every call. Keys recorded by the store still accumulate
 * because that class keeps its map static. Each CommonParams2 measures launch time from its own
 * construction.
 */
package host;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import com.zalnedex.core.bridge.TKJSContext;
import zalnedex.host.KeyValueStore;

import app.util8.AppContextHolder;

import imageload.ZalnedexLoader;

import storage.CanvasSizeChangedEvent;

public class HostEnvironment implements zalnedex.host.HostEnvironment {

    @Override
    public @NonNull KeyValueStore getKeyValueStore() {
        Object apply = PatchProxy.apply(null, this, HostEnvironment.class, "2");
        if (apply != PatchProxyResult.class) return (KeyValueStore) apply;

        // A new instance per call. Whatever it records lands in the static map shared by all
        // instances.
        return new DebugRecordingStorage();
    }

    @Override
    public boolean isInitialized() {
        Object apply = PatchProxy.apply(null, this, HostEnvironment.class, "5");
        if (apply != PatchProxyResult.class) return ((Boolean)apply).booleanValue();

        // The result comes straight from ZalnedexLoader.syncInitKDSNative on each call; nothing is
        // cached here.
        return ZalnedexLoader.syncInitKDSNative();
    }

    @Override
    public boolean hasKey(String key) {
        return false;
    }

    @Override
    public String getStringValue(String key) {
        return "";
    }

    @Override
    public String getString(String key, String defaultValue) {
        return "";
    }

    @Override
    public String getStringWithCallback(String key, boolean threadPool, TKJSContext context) {
        if (PatchProxy.isSupport(HostEnvironment.class)) {
            Object apply = PatchProxy.applyThreeRefs(key, Boolean.valueOf(threadPool), context, this, HostEnvironment.class, "4");
            if (apply != PatchProxyResult.class) return (String) apply;
        }

        if (TextUtils.isEmpty("")) {
            return "#00000000";
        }

        return "";
    }

    @Override
    public SharedPreferences getSharedPreferences(String name, int mode) {
        if (PatchProxy.isSupport(HostEnvironment.class)) {
            Object apply = PatchProxy.applyTwoRefs(name, Integer.valueOf(mode), this, HostEnvironment.class, "3");
            if (apply != PatchProxyResult.class) return (SharedPreferences) apply;
        }
        // When TextUtils.isEmpty(name) holds, the default preferences are returned and mode is ignored.
        if (com.velbeno.utility.TextUtils.isEmpty(name)) {
            return PreferenceManager.getDefaultSharedPreferences(AppContextHolder.getAppContext());
        }
        // The emptiness check above uses com.velbeno.utility.TextUtils, not the imported
        // android.text.TextUtils. Otherwise the named file is opened through the application
        // context with the caller's mode.
        return AppContextHolder.getAppContext().getSharedPreferences(name, mode);
    }

    @Override
    public @NonNull zalnedex.host.CommonParams2 getCommonParams() {
        Object apply = PatchProxy.apply(null, this, HostEnvironment.class, "1");
        if (apply != PatchProxyResult.class) return (zalnedex.host.CommonParams2) apply;

        // Each call yields a fresh object, so its startTime, and with it getLaunchTime, is taken
        // at the moment of this call.
        return new CommonParams2();
    }

    /** A warmed-up resource is the file ResourcePreloader downloads the URL to. */
    @Override
    public String getWarmupPath(String url) {
        // The URL-to-path mapping is whatever CanvasSizeChangedEvent.toLocalPath computes. Nothing
        // here checks that the file exists.
        return CanvasSizeChangedEvent.toLocalPath(url);
    }
}
