/*
 * Checks for a newer app version and offers it through dialogs. The first path calls the
 * checkUpdate API: recordResponse stores the answer as JSON in preferences under
 * versionUpgradeKey, and handleResponse may then show VersionUpdateDialog. The second path,
 * requestCheckUpdate, hands the check to UpdateManager and reacts to its result code with
 * UpgradeResultDialog or a toast. Each dialog field holds the dialog currently on screen, and its
 * dismiss listener resets the field so a later call can build a new one. getInstance supplies the
 * shared instance, and updateSubscription holds the pending API request so that cancelRequest can
 * drop it.
 */
package com.kwai.sun.hisense.download;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.zalmevik.component.component.versionupdate.UpdateListener;
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil;
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils;
import com.kwai.logger.KwaiLog;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.common.model.CheckUpdateResponse;
import com.velbeno.upgrade.model.UpgradeResultInfo;
import com.velbeno.utility.AbiUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import serialization.GsonProvider;
import app.misc.MarketLauncher;
import app.process2.ApkInstaller;
import app.process2.PreferenceHelper;
import app.service.api.NetworkClient;
import app.update2.UpdateManager;
import app.util4.AppEnvironment;
import app.util8.AppContextHolder;
import app.version.dialog.VersionTipDialog;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CheckUpdateHelper {
    public static final String logTag = "CheckUpdateHelper";
    /**
     * Set once by getInstance and reused afterwards.
     */
    public static CheckUpdateHelper instance;
    /**
     * Overwritten by each checkUpdateLegacy or fetchUpdate call, so cancelRequest only reaches the
     * most recent request.
     */
    public Disposable updateSubscription;

    /**
     * Non-null from creation in showUpdateDialog until its dismiss listener runs; onUpdateReturned
     * also closes it before handling a new result.
     */
    public UpgradeResultDialog updateDialog = null;
    public VersionUpdateDialog versionDialog = null;
    public VersionTipDialog messageDialog = null;

    /**
     * SP 中记录已弹出过的版本更新信息的 key
     */
    public static final String versionUpgradeKey = "key_version_upgrade";

    /**
     * 24 × 60 × 60 × 1000 = 86 400 000, the milliseconds in one day.
     */
    public static final long dayMillis = 86400000L;

    public void cancelRequest() {
        // When PatchProxy handles the call and returns true, the body is skipped; most methods
        // here open with the same kind of guard.
        if (PatchProxy.applyVoid(null, this, CheckUpdateHelper.class, "10")) {
            return;
        }
        // Disposing keeps the pending answer from reaching handleResponse or recordResponse;
        // nulling the field makes a repeated call do nothing.
        if (updateSubscription != null && !updateSubscription.isDisposed()) {
            updateSubscription.dispose();
            updateSubscription = null;
        }
    }

    public static CheckUpdateHelper getInstance() {
        // Any PatchProxy result other than the PatchProxyResult.class marker is returned in place
        // of the method's own result, a pattern the other apply calls here repeat.
        Object result = PatchProxy.apply(null, null, CheckUpdateHelper.class, "1");
        if (result != PatchProxyResult.class) {
            return (CheckUpdateHelper) result;
        }
        // Double-checked: the outer test skips the lock once the instance exists, and the inner
        // test stops two threads that both saw null from creating two instances.
        if (instance == null) {
            synchronized (CheckUpdateHelper.class) {
                if (instance == null) {
                    instance = new CheckUpdateHelper();
                }
            }
        }
        return instance;
    }

    public void checkUpdateLegacy(final Context context) {
        if (PatchProxy.applyVoidOneRefs(context, this, CheckUpdateHelper.class, "5")) {
            return;
        }
        KwaiLog.c(logTag, "start oldCheckUpdate");
        // The request runs on an IO thread and the answer arrives on the main thread, where
        // handleResponse may show a dialog; a failure is only logged.
        updateSubscription = NetworkClient.getInstance().apiService.checkUpdate()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(versionUpdateData -> handleResponse(context, versionUpdateData),
                        throwable -> onCheckError(throwable));
    }

    /**
     * Asks the server for the latest version without showing anything: the answer is recorded (or
     * the record cleared) as handleResponse does, for the about page to read on its next visit.
     */
    public void fetchUpdate() {
        updateSubscription = NetworkClient.getInstance().apiService.checkUpdate()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(versionUpdateData -> recordResponse(versionUpdateData),
                        throwable -> onCheckError(throwable));
    }

    // 仅在没有有效记录或服务端版本更高时记录并弹窗
    private void handleResponse(Context context, CheckUpdateResponse versionUpdateData) throws Exception {
        if (recordResponse(versionUpdateData)) {
            showVersionDialog(context, versionUpdateData);
        }
    }

    /**
     * Records an upgradable answer when there is no valid record or the server's version is
     * higher, and says whether it did; an answer without an upgrade clears the record.
     */
    private boolean recordResponse(CheckUpdateResponse versionUpdateData) {
        // A null answer leaves the record untouched and returns false.
        if (versionUpdateData != null) {
            if (versionUpdateData.canUpgrade) {
                String date = getCurrentDate();
                VersionSPModel versionModel = loadVersionModel();
                // Short-circuiting means compareVersion runs only for a valid record, whose
                // versionUpdateData is non-null. Example: stored "1.9.2" and server "1.10.0"
                // compare positive, so the new answer is stored; equal versions compare 0 and
                // nothing is written.
                if (versionModel == null
                        || !versionModel.isValid()
                        || compareVersion(versionUpdateData.versionName, versionModel.versionUpdateData.versionName) > 0) {
                    // loadVersionModel's own body never returns null, so this catches a null from
                    // PatchProxy or from Gson parsing.
                    if (versionModel == null) {
                        versionModel = new VersionSPModel();
                    }
                    versionModel.versionUpdateData = versionUpdateData;
                    // The date from getCurrentDate is stored with the answer but not compared in
                    // this method.
                    versionModel.date = date;
                    String json = versionModel.toJson();
                    PreferenceHelper.putString(AppContextHolder.getAppContext(), versionUpgradeKey, json);
                    return true;
                }
            } else {
                // After clearing, a later upgradable answer counts as new, even for a version
                // recorded before.
                clearVersionRecord();
            }
        }
        return false;
    }

    /**
     * The error consumer for both API paths; it only logs the stack trace and changes no record.
     */
    public static void onCheckError(Throwable throwable) throws Exception {
        KwaiLog.f(logTag, "api/v1/system/checkupdate error: " + " \n" + Log.getStackTraceString(throwable));
    }

    public static String getCurrentDate() {
        Object result = PatchProxy.apply(null, null, CheckUpdateHelper.class, "2");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        // A new formatter per call means no SimpleDateFormat instance, which is not thread-safe,
        // is shared; the pattern gives a zero-padded year-month-day string.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        return dateFormat.format(new Date());
    }

    public void clearVersionRecord() {
        if (PatchProxy.applyVoid(null, this, CheckUpdateHelper.class, "12")) {
            return;
        }
        // With the key gone, loadVersionModel returns an empty model whose isValid is false.
        PreferenceHelper.remove(AppEnvironment.appContext, versionUpgradeKey);
    }

    /**
     * Returns negative, zero or positive like compareTo; an empty or null version sorts below any
     * non-empty one.
     */
    public static int compareVersion(String version1, String version2) {
        Object result = PatchProxy.applyTwoRefs(version1, version2, null, CheckUpdateHelper.class, "13");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        if (TextUtils.isEmpty(version1) && TextUtils.isEmpty(version2)) {
            return 0;
        } else if (TextUtils.isEmpty(version1)) {
            return -1;
        } else if (TextUtils.isEmpty(version2)) {
            return 1;
        } else {
            // split takes a regular expression, so the dot must be escaped.
            String[] array1 = version1.split("\\.");
            String[] array2 = version2.split("\\.");
            int len = Math.min(array1.length, array2.length);
            int cmp = 0;
            for (int i = 0; i < len; i++) {
                // A longer segment wins before any characters are compared, so digit-only segments
                // without leading zeros order numerically: "10" against "9" gives 2 − 1 = 1.
                // Segments of equal length fall back to String.compareTo, for example "3" against
                // "5" gives −2.
                cmp = array1[i].length() - array2[i].length();
                if (cmp != 0) {
                    break;
                }
                cmp = array1[i].compareTo(array2[i]);
                if (cmp != 0) {
                    break;
                }
            }
            // When all shared segments match, more segments wins: "1.2.0" against "1.2" gives 3 −
            // 2 = 1.
            if (cmp == 0) {
                cmp = array1.length - array2.length;
            }
            return cmp;
        }
    }

    /**
     * A routine check: not forced, so no toast appears when nothing is found, and no dismiss
     * callback.
     */
    public void checkUpdate(Context context) {
        if (PatchProxy.applyVoidOneRefs(context, this, CheckUpdateHelper.class, "3")) {
            return;
        }
        requestCheckUpdate(context, false, null);
    }

    /**
     * isForceCheckUpdate goes to UpdateManager.checkUpgrade and also decides whether result 3
     * shows a toast; onDismissListener runs only if an UpgradeResultDialog is shown and later
     * dismissed.
     */
    public void requestCheckUpdate(final Context context, final boolean isForceCheckUpdate, final DialogInterface.OnDismissListener onDismissListener) {
        if (PatchProxy.isSupport(CheckUpdateHelper.class) && PatchProxy.applyVoidThreeRefs(context, isForceCheckUpdate, onDismissListener, this, CheckUpdateHelper.class, "4")) {
            return;
        }

        KwaiLog.c(logTag, "requestCheckUpdate  isForceCheckUpdate: " + isForceCheckUpdate);

        UpdateListener upgradeListener = new UpdateListener() {
            @Override
            public void onKwaiLog(String message) {
                if (PatchProxy.applyVoidOneRefs(message, this, getClass(), "2")) {
                    return;
                }
                KwaiLog.c(logTag, message);
            }

            @Override
            public void onUpdateReturned(int updateResult, final UpgradeResultInfo upgradeInfo) {
                if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidTwoRefs(updateResult, upgradeInfo, this, getClass(), "1")) {
                    return;
                }
                // Closing any earlier dialog first keeps showUpdateDialog's already-showing check
                // from dropping the new result; a failure to dismiss is logged and ignored.
                if (updateDialog != null && updateDialog.isShowing()) {
                    try {
                        updateDialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                KwaiLog.c(logTag, updateResult + "  ");
                switch (updateResult) {
                    // Each case catches its own exceptions, so a failing dialog or toast is logged
                    // instead of escaping the callback.
                    case 1:
                    case 2:
                        try {
                            showUpdateDialog(context, upgradeInfo, onDismissListener);
                        } catch (Exception e) {
                            KwaiLog.f(logTag, Log.getStackTraceString(e));
                        }
                        break;
                    case 3:
                        try {
                            // The "no new version found" toast appears only for a forced check, so
                            // routine checks stay silent.
                            if (isForceCheckUpdate) {
                                ToastUtil.showToast("未发现新版本");
                            }
                        } catch (Exception e) {
                            KwaiLog.f(logTag, Log.getStackTraceString(e));
                        }
                        break;
                    case 5:
                        try {
                            KwaiLog.f(logTag, "UpdateConstants.UPDATE_NO_STORAGE_PERMISSION");
                            ToastUtil.showToast("请开启存储权限");
                        } catch (Exception e) {
                            KwaiLog.f(logTag, Log.getStackTraceString(e));
                        }
                        break;
                    case 4:
                        try {
                            KwaiLog.f(logTag, "UpdateConstants.UPDATE_ERROR");
                        } catch (Exception e) {
                            KwaiLog.f(logTag, Log.getStackTraceString(e));
                        }
                        break;
                    default:
                        break;
                }
            }
        };
        // The listener captures this call's context, flag and dismiss listener, so each result
        // goes back to the caller that started the check.
        UpdateManager.create(context, upgradeListener).checkUpgrade(isForceCheckUpdate);
    }

    public VersionSPModel loadVersionModel() {
        Object result = PatchProxy.apply(null, this, CheckUpdateHelper.class, "9");
        if (result != PatchProxyResult.class) {
            return (VersionSPModel) result;
        }
        // With the empty default, a missing record yields a new model rather than null, and that
        // model's isValid is false.
        String versionModelJson = PreferenceHelper.getString(AppContextHolder.getAppContext(), versionUpgradeKey, "");
        return !TextUtils.isEmpty(versionModelJson) ? GsonProvider.gson.fromJson(versionModelJson, VersionSPModel.class) : new VersionSPModel();
    }

    public void showVersionDialog(final Context context, final CheckUpdateResponse versionData) {
        if (PatchProxy.applyVoidTwoRefs(context, versionData, this, CheckUpdateHelper.class, "6")) {
            return;
        }
        // Missing data or context makes this a no-op; if a dialog is already showing, it stays and
        // the new data is dropped.
        if (versionData == null || context == null) {
            return;
        }

        if (versionDialog != null && versionDialog.isShowing()) {
            return;
        }

        versionDialog = new VersionUpdateDialog(context);
        versionDialog.setCanceledOnTouchOutside(false);
        View.OnClickListener clickListener =
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.applyVoidOneRefs(v, this, getClass(), "1")) {
                            return;
                        }
                        // useMarket opens the store page; otherwise a complete, non-empty APK for
                        // that version is installed if present, or else downloaded in the
                        // background.
                        if (versionData.useMarket) {
                            MarketLauncher.launchAppDetail(context,
                                    "com.kwai.hisense");
                        } else {
                            String installApkPath = DownloadNotificationManager.getCompleteApkPath(versionData.versionName);
                            File installFile = new File(installApkPath);
                            if (installFile.exists() && installFile.length() > 0L) {
                                ApkInstaller.installApk(AppContextHolder.getAppContext(), installApkPath);
                            } else {
                                String downloadingApkPath = DownloadNotificationManager.getDownloadingApkPath(versionData.versionName);
                                // The arm64 URL is used only when AbiUtil.c() returns true and
                                // that URL is non-empty; otherwise the generic downloadUrl is
                                // used.
                                String downloadUrl = AbiUtil.c() && !TextUtils.isEmpty(versionData.downloadUrlArm64) ?
                                        versionData.downloadUrlArm64 : versionData.downloadUrl;
                                DownloadNotificationManager.getInstance().startDownload(downloadUrl, downloadingApkPath);
                                UiStringUtils.postToastResId(R.string.downloading_background);
                            }
                        }

                        // The dialog closes after either choice, which runs dismissListener and
                        // clears the field.
                        if (versionDialog != null && versionDialog.isShowing()) {
                            versionDialog.dismiss();
                        }
                    }
                };

        DialogInterface.OnDismissListener dismissListener = new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (PatchProxy.applyVoidOneRefs(dialog, this, getClass(), "1")) {
                    return;
                }
                dialog.dismiss();
                // Clearing the field lets the next showVersionDialog call build a fresh dialog.
                versionDialog = null;
            }
        };

        versionDialog.showUpdateDialog(versionData, clickListener);
        versionDialog.setOnDismissListener(dismissListener);
    }

    /**
     * The stored record of the last recorded answer: written as Gson JSON under versionUpgradeKey
     * and read back by loadVersionModel.
     */
    public static class VersionSPModel implements Serializable {
        public String date;
        public CheckUpdateResponse versionUpdateData;

        public boolean isValid() {
            Object result = PatchProxy.apply(null, this, VersionSPModel.class, "2");
            if (result != PatchProxyResult.class) {
                return (Boolean) result;
            }
            // A model without response data is invalid, so recordResponse treats it like having no
            // record.
            return versionUpdateData != null && versionUpdateData.isValid();
        }

        public String toJson() {
            Object result = PatchProxy.apply(null, this, VersionSPModel.class, "1");
            if (result != PatchProxyResult.class) {
                return (String) result;
            }
            return new Gson().toJson(this);
        }
    }

    /**
     * Shows the message in a VersionTipDialog whose button opens the store page, with the same
     * null and one-dialog guards as showVersionDialog.
     */
    public void showMessageDialog(final Context context, final String message) {
        if (PatchProxy.applyVoidTwoRefs(context, message, this, CheckUpdateHelper.class, "7")) {
            return;
        }
        if (message == null || context == null) {
            return;
        }

        if (messageDialog != null && messageDialog.isShowing()) {
            return;
        }

        messageDialog = new VersionTipDialog(context);
        messageDialog.setCanceledOnTouchOutside(false);
        View.OnClickListener clickListener =
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.applyVoidOneRefs(v, this, getClass(), "1")) {
                            return;
                        }
                        MarketLauncher.launchAppDetail(context, "com.kwai.hisense");
                        if (messageDialog != null && messageDialog.isShowing()) {
                            messageDialog.dismiss();
                        }
                    }
                };

        DialogInterface.OnDismissListener dismissListener = new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (PatchProxy.applyVoidOneRefs(dialog, this, getClass(), "1")) {
                    return;
                }
                dialog.dismiss();
                // Clearing the field lets a later call show a message again.
                messageDialog = null;
            }
        };

        messageDialog.showWithTitle(message, clickListener);
        messageDialog.setOnDismissListener(dismissListener);
    }

    /**
     * Shows an UpdateManager result in UpgradeResultDialog; unlike showVersionDialog, its
     * dismissal also notifies the caller's listener.
     */
    public void showUpdateDialog(final Context context, final com.velbeno.upgrade.model.UpgradeResultInfo upgradeInfo, DialogInterface.OnDismissListener onDismissListener) {
        if (PatchProxy.applyVoidThreeRefs(context, upgradeInfo, onDismissListener, this, CheckUpdateHelper.class, "8")) {
            return;
        }

        KwaiLog.c(logTag, "showUpdateDialog");

        if (upgradeInfo == null || context == null) {
            return;
        }

        if (updateDialog != null && updateDialog.isShowing()) {
            return;
        }

        updateDialog = new UpgradeResultDialog(context);
        updateDialog.setCanceledOnTouchOutside(false);
        View.OnClickListener clickListener =
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.applyVoidOneRefs(v, this, getClass(), "1")) {
                            return;
                        }
                        if (upgradeInfo.useMarket) {
                            KwaiLog.c(logTag, "showUpdateDialog  is useMarket");
                            MarketLauncher.launchAppDetail(context, "com.kwai.hisense");
                        } else {
                            String installApkPath = DownloadNotificationManager.getCompleteApkPath(upgradeInfo.versionName);
                            File installFile = new File(installApkPath);
                            if (installFile.exists() && installFile.length() > 0L) {
                                ApkInstaller.installApk(AppContextHolder.getAppContext(), installApkPath);
                                KwaiLog.c(logTag, "showUpdateDialog  installing");
                            } else {
                                String downloadingApkPath = DownloadNotificationManager.getDownloadingApkPath(upgradeInfo.versionName);
                                // Same ABI choice as in showVersionDialog: the arm64 URL only when
                                // AbiUtil.c() returns true and that URL is non-empty.
                                String downloadUrl = AbiUtil.c() && !TextUtils.isEmpty(upgradeInfo.downloadUrlArm64) ?
                                        upgradeInfo.downloadUrlArm64 : upgradeInfo.downloadUrl;
                                DownloadNotificationManager.getInstance().startDownload(downloadUrl, downloadingApkPath);
                                UiStringUtils.postToastResId(R.string.downloading_background);
                                KwaiLog.c(logTag, "showUpdateDialog  downloading: " + downloadUrl);
                            }
                        }

                        if (updateDialog != null && updateDialog.isShowing()) {
                            updateDialog.dismiss();
                        }
                    }
                };

        DialogInterface.OnDismissListener dismissListener = new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (PatchProxy.applyVoidOneRefs(dialog, this, getClass(), "1")) {
                    return;
                }
                KwaiLog.c(logTag, "showUpdateDialog  dismiss " + (dialog == null));
                // With a null dialog the field stays set and the caller's listener is not called.
                if (dialog == null) {
                    return;
                }
                dialog.dismiss();
                updateDialog = null;
                // The caller is notified only after updateDialog is cleared, so a listener that
                // starts another check can get a new dialog.
                if (onDismissListener != null) {
                    onDismissListener.onDismiss(dialog);
                }
            }
        };

        updateDialog.showUpdateDialog(upgradeInfo, clickListener);
        updateDialog.setOnDismissListener(dismissListener);
        KwaiLog.c(logTag, "showUpdateDialog  showing");
    }
}
