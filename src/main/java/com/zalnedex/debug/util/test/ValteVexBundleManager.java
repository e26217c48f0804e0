/*
 * Connects the debug bundle hooks to a local test server. resolveBundlePath picks the server host,
 * either from a "bundleIp" query parameter in the given link or from the environment's local
 * server IP. fetchBundle passes that host and a bundle id to ValteVexTest.loadBundle. isDebugMode
 * and unloadBundle only read AppEnvironment flags.
 */
package com.zalnedex.debug.util.test;

import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kuaishou.tachikoma.api.TachikomaApi;

import valtevex.AppEnvironment;

import app.zalnedex.container.DebugBundleManager;

public class ValteVexBundleManager extends DebugBundleManager {

    @Override
    public void unloadBundle(@NonNull String message) {
        // The two flags are checked separately, so both toasts can appear in one call.
        if (AppEnvironment.getInstance().isVersionToastEnabled()) {
            Toast.makeText(TachikomaApi.getInstance().getContext(), message, Toast.LENGTH_LONG).show();
        }
        if (AppEnvironment.getInstance().isAnrMockEnabled()) {
            Toast.makeText(TachikomaApi.getInstance().getContext(), "触摸屏幕后，即将出现ANR", Toast.LENGTH_SHORT).show();
            // blocks the calling thread on purpose to provoke an ANR
            SystemClock.sleep(15000);
        }
    }

    @Override
    public String resolveBundlePath(@Nullable String dsl) {
        String bundleIp;
        try {
            // A null or empty link falls back to the local server IP, just like a link without the
            // parameter.
            if (TextUtils.isEmpty(dsl)) {
                bundleIp = AppEnvironment.getInstance().getLocalSeverIP();
            } else {
                Uri uri = Uri.parse(dsl);
                bundleIp = TextUtils.isEmpty(uri.getQueryParameter("bundleIp")) ? AppEnvironment.getInstance().getLocalSeverIP()
                        : uri.getQueryParameter("bundleIp");
            }
        } catch (Throwable ignored) {
            // Parsing failures land here too, such as getQueryParameter throwing on an opaque link
            // like "mailto:a", so a host is always returned.
            bundleIp = AppEnvironment.getInstance().getLocalSeverIP();
        }
        return bundleIp;
    }

    @Override
    public boolean isDebugMode() {
        return AppEnvironment.getInstance().isDevModeEnabled();
    }

    @Override
    public void fetchBundle(@NonNull String ip, @NonNull String bundleId, @NonNull FinishCallback callback) {
        ValteVexTest.loadBundle(ip, bundleId, new ValteVexTest.TKTestListener() {
            @Override
            public void onFinish(boolean success) {
                // The success flag is dropped, so the container's callback fires the same way
                // whether the install worked or failed.
                callback.onFinish();
            }
        });
    }
}
