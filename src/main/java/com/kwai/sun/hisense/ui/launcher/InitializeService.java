/*
 * Background service that, when started with ACTION_INIT, sets up Bugly crash reporting and
 * registers a Glide-based image loading callback. A null intent or any other action does nothing.
 */
package com.kwai.sun.hisense.ui.launcher;

import android.app.ActivityManager;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.bumptech.glide.Glide;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.List;

public class InitializeService extends IntentService {

    public InitializeService() {
        // IntentService uses this name for its worker thread, and onHandleIntent runs on that
        // thread, off the main thread.
        super("InitializeService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            if (ACTION_INIT.equals(action)) {
                initSdks();
            }
        }
    }

    private void initSdks() {
        Context context = getApplicationContext();


        // Bugly的初始化设置
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        // Crash uploads are turned on only when this runs in the main process.
        strategy.setUploadProcess(isMainProcess(context));
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false, strategy);

        // The callback receives a context, a path and an ImageView, and loads the path into that
        // view with Glide.
        com.yuyh.library.imgsel.a_2.a()
                .a((context1, path, imageView) -> {
                    Glide.b(context1)
                            .load(path)
                            .into(imageView);
                });
    }

    private boolean isMainProcess(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null) {
            List<ActivityManager.RunningAppProcessInfo> infos = manager.getRunningAppProcesses();
            String packageName = getPackageName();

            int myPid = android.os.Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : infos) {
                // The main process is named after the package, so a matching pid and name mean the
                // code runs in the main process.
                if (info.pid == myPid && packageName.equals(info.processName)) {
                    return true;
                }
            }
            return false;
        }
        // With no ActivityManager the method returns true, so uploads stay enabled.
        return true;
    }


    private static final String ACTION_INIT = "com.kwai.sun.hisense.service.action.INIT";


}
