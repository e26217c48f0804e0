/*
 * Feeds the smart DNS kit config into HttpDnsResolver once per process. init reads the current
 * config and applies it at once if it is present; otherwise it registers a change listener that
 * applies the config when it arrives. updateHttpDnsConfig pulls the "resolveConfig" string out of
 * the "config" object and hands it to the resolver.
 */
package com.kwai.video.wayne.extend.decision;

import android.text.TextUtils;

import com.kuaishou.aegon.httpdns.HttpDnsResolver;
import com.kwai.robust.PatchProxy;
import com.kwai.video.wayne.extend.WayneExtendInitHelper;
import com.kwai.video.wayne.extend.config.KSConfig;
import com.kwai.video.wayne.extend.config.OnConfigChangedListener;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class DnsResolveInitHelper {
    public static final String KEY_CONFIG = "config";
    public static final String KEY_RESOLVE_NAME = "resolveConfig";
    public static AtomicBoolean mInit = new AtomicBoolean(false);

    public static void init() {
        if (!PatchProxy.applyVoid((Object) null, (Object) null, DnsResolveInitHelper.class, "1")) {
            // compareAndSet lets only the first caller through, even when several threads call
            // init at once; later calls do nothing.
            if (mInit.compareAndSet(false, true)) {
                String config = KSConfig.get().getConfigManager().getConfig(WayneExtendInitHelper.KSSMARTDNS_KIT);
                if (TextUtils.isEmpty(config)) {
                    // The listener is registered only when no config exists yet, so after an
                    // immediate apply, later changes do not reach the resolver through this class.
                    KSConfig.get().addConfigChangeListener(WayneExtendInitHelper.KSSMARTDNS_KIT, new OnConfigChangedListener() {
                        @Override
                        public void onConfigChanged(String str) {
                            if (!PatchProxy.applyVoidOneRefs(str, this, getClass(), "1")) {
                                DnsResolveInitHelper.updateHttpDnsConfig(str);
                            }
                        }
                    });
                } else {
                    updateHttpDnsConfig(config);
                }
            }
        }
    }

    public static void updateHttpDnsConfig(String str) {
        if (!PatchProxy.applyVoidOneRefs(str, (Object) null, DnsResolveInitHelper.class, "2")) {
            if (!TextUtils.isEmpty(str)) {
                try {
                    // Expects input shaped like {"config":{"resolveConfig":"..."}}; a missing
                    // "config" object throws JSONException, which is swallowed below, so the
                    // resolver keeps its previous config.
                    JSONObject configObject = new JSONObject(str).getJSONObject("config");
                    if (configObject != null && configObject.has(KEY_RESOLVE_NAME)) {
                        HttpDnsResolver.updateConfig(configObject.getString(KEY_RESOLVE_NAME));
                    }
                } catch (JSONException e) {
                    // malformed or incomplete configs are ignored
                }
            }
        }
    }
}
