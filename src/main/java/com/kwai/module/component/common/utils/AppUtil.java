/*
 * Builds an install intent for an APK path and launches it, and starts an activity whose result is
 * sent back to an ActivityCallback. startActivityCallback picks a host by context type. A
 * FragmentActivity, or a ContextWrapper whose base context is one, gets a SupportCallbackFragment.
 * Any other Activity gets a CallbackFragment. Either fragment launches the intent once attached
 * and forwards the result. With no activity, the intent is started directly and the callback gets
 * result code 0 and null data at once. Each public method first offers the call to PatchProxy and
 * returns early when PatchProxy takes it.
 */
package com.kwai.module.component.common.utils;

import di.Acceptor;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import com.velbeno.utility.callback.ActivityCallback;

import java.io.File;

/**
 * Helpers to install an APK, and to start an activity whose result reaches an ActivityCallback through
 * a headless fragment.
 */
public class AppUtil {

    /**
     * Intent extra keys read by SupportCallbackFragment after launching; the transition is
     * overridden only when both hold positive animation resource IDs.
     */
    public static final String EXTRA_ANIM_IN = "anim_in";
    public static final String EXTRA_ANIM_OUT = "anim_out";

    public static Intent getInstallIntent(Context context, String str) {
        // Any value other than PatchProxyResult.class means PatchProxy handled the call, and that
        // value is returned as the intent.
        Object applyTwoRefs = PatchProxy.applyTwoRefs(context, str, null, AppUtil.class, "6");
        if (applyTwoRefs != PatchProxyResult.class) {
            return (Intent) applyTwoRefs;
        }
        File file = new File(str);
        // A missing file gives null, which installApk treats as nothing to install.
        if (!file.exists()) {
            return null;
        }
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setFlags(268435456);
        // From API 24 the file is shared through a FileProvider with the authority package name
        // plus ".fileprovider", and getUriForFile throws if no such provider covers the file;
        // older versions use a plain file URI.
        Uri uri = Build.VERSION.SDK_INT >= 24 ? FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file) : Uri.fromFile(file);
        if (Build.VERSION.SDK_INT >= 24) {
            // This flag is added only on the FileProvider branch, where the URI is a content URI.
            intent.addFlags(1);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        return intent;
    }

    public static void installApk(Context context, String str) {
        if (PatchProxy.applyVoidTwoRefs(context, str, null, AppUtil.class, "5")) {
            return;
        }
        Intent installIntent = getInstallIntent(context, str);
        if (installIntent == null) {
            return;
        }
        context.startActivity(installIntent);
    }

    public static void startActivityCallback(Context context, @NonNull Intent intent, ActivityCallback loginCallback) {
        if (PatchProxy.applyVoidThreeRefs(context, intent, loginCallback, null, AppUtil.class, "1")) {
            return;
        }
        // The shorter overloads pass null for the options bundle, the error callback, or both;
        // with a null error callback, failures are dropped.
        startActivityCallback(context, intent, null, loginCallback, null);
    }

    public static void startActivityCallback(Context context, @NonNull Intent intent, @Nullable Bundle bundle, ActivityCallback loginCallback) {
        if (PatchProxy.applyVoidFourRefs(context, intent, bundle, loginCallback, null, AppUtil.class, "2")) {
            return;
        }
        startActivityCallback(context, intent, bundle, loginCallback, null);
    }

    public static void startActivityCallback(Context context, @NonNull Intent intent, ActivityCallback loginCallback, Acceptor<? super Throwable> resultCallback) {
        if (PatchProxy.applyVoidFourRefs(context, intent, loginCallback, resultCallback, null, AppUtil.class, "3")) {
            return;
        }
        startActivityCallback(context, intent, null, loginCallback, resultCallback);
    }

    public static void startActivityCallback(Context context, @NonNull Intent intent, @Nullable Bundle bundle, ActivityCallback loginCallback, Acceptor<? super Throwable> resultCallback) {
        // The bundle is used only in the no-activity branch; both fragment paths ignore it.
        if (PatchProxy.isSupport(AppUtil.class) && PatchProxy.applyVoid(new Object[]{context, intent, bundle, loginCallback, resultCallback}, null, AppUtil.class, "4")) {
            return;
        }
        try {
            if (context instanceof FragmentActivity) {
                SupportCallbackFragment supportCallbackFragment = new SupportCallbackFragment();
                supportCallbackFragment.setParams(intent, loginCallback);
                supportCallbackFragment.execute((FragmentActivity) context);
            } else if (context instanceof Activity) {
                CallbackFragment callbackFragment = new CallbackFragment();
                callbackFragment.setParams(intent, loginCallback);
                callbackFragment.execute((Activity) context);
            } else if ((context instanceof ContextWrapper) && (((ContextWrapper) context).getBaseContext() instanceof FragmentActivity)) {
                SupportCallbackFragment supportCallbackFragment2 = new SupportCallbackFragment();
                supportCallbackFragment2.setParams(intent, loginCallback);
                supportCallbackFragment2.execute((FragmentActivity) ((ContextWrapper) context).getBaseContext());
            } else {
                // No activity to host a result fragment: start as a new task and report right away
                intent.addFlags(268435456);
                ContextCompat.startActivity(context, intent, bundle);
                // Unlike the fragment paths, loginCallback is not null-checked here; a null
                // callback throws, and the catch below passes that to resultCallback.
                loginCallback.onActivityResult(0, null);
            }
        } catch (Throwable th) {
            // Any throwable from choosing a host, adding the fragment or launching goes to
            // resultCallback; when resultCallback is null it is dropped.
            if (resultCallback != null) {
                resultCallback.accept(th);
            }
        }
    }
}
