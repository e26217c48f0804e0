/*
 * Sets up crash reporting and an image-loading callback on the service's worker thread when the
 * service is started with the init action. onHandleIntent filters the intent, and initSdk limits
 * crash uploads to the main process, which isMainProcess finds by checking the running process
 * list.
 */
package com.kwai.sun.hisense.ui.launcher;

import android.app.ActivityManager;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Process;

import com.bumptech.glide.e_2;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.List;

/**
 * 用于初始化第三方SDK的IntentService
 */
public class AppInitService extends IntentService {

    public static final String ACTION_INIT = "com.kwai.sun.hisense.service.action.INIT";

    public AppInitService() {
        super(null);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent or any other action does nothing.
        if (intent != null) {
            final String action = intent.getAction();
            if (ACTION_INIT.equals(action)) {
                initSdk();
            }
        }
    }

    /**
     * sdk初始化
     */
    private void initSdk() {
        Context context = getApplicationContext();
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        strategy.setUploadProcess(isMainProcess(context));
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false, strategy);
        com.yuyh.library.imgsel.a_2.a().a((context1, path, view) -> e_2.b(context1).a(path).a(view));
    }


    private boolean isMainProcess(Context context) {
        ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
        if (null == am) {
            // Without an ActivityManager the process is taken as the main one, so crash uploads
            // stay on.
            return true;
        } else {
            List<ActivityManager.RunningAppProcessInfo> processInfo = am.getRunningAppProcesses();
            String mainProcessName = getPackageName();
            int myPid = Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : processInfo) {
                // Both pid and name must match, so another process of this app with a different
                // name gives false.
                if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                    return true;
                }
            }
        }
        return false;
    }

}
