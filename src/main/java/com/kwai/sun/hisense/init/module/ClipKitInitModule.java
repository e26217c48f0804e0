/*
 * Sets up the device-persona, ClipKit and uploader libraries when the app is created, and
 * schedules a device benchmark once an activity is ready. onCreateApp routes all three libraries'
 * loggers into KwaiLog, initializes the benchmark, hardware-config and post managers, and selects
 * the staging upload server when the network client reports a staging environment. onActivityReady
 * keeps the activity only through a WeakReference. Ten seconds later startBenchmark writes results
 * to an external "DPBenchmark" directory, unless the activity is gone or finishing or a
 * hardware-encode test will start. A stored preference sets the value isAsync returns.
 */
package com.kwai.sun.hisense.init.module;

import android.app.Activity;
import android.app.Application;

import com.kwai.logger.KwaiLog;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.video.clipkit.KSClipLog;
import com.kwai.video.clipkit.KSClipLogger;
import com.kwai.video.clipkit.hardware.ClipDPHardwareConfigManager;
import com.kwai.video.clipkit.post.ClipPostManager;
import com.kwai.video.devicepersona.DevicePersonaLog;
import com.kwai.video.devicepersona.DevicePersonaLogger;
import com.kwai.video.devicepersonabenchmark.DPBenchmarkConfigManager;
import com.kwai.video.kscamerakit.KSCameraKitConfig;
import com.kwai.video.ksuploaderkit.KSUploaderKitLog;
import com.kwai.video.ksuploaderkit.KSUploaderKitLogger;
import com.kwai.video.ksuploaderkit.KSUploaderKitNetManager;

import display.FileUtils2;

import java.io.File;
import java.lang.ref.WeakReference;

import app.init.InitModule;

import app.prefs2.AppPreferences;

import app.util8.ThreadUtils2;

import analytics.tracker.RetrofitClientManager;

public class ClipKitInitModule extends InitModule {

    /**
     * Called 10 seconds after onActivityReady. Because only a weak reference is held, the activity
     * may already have been collected, and the task then does nothing.
     */
    public static void startBenchmark(WeakReference<Activity> activityWeakReference) {
        Activity activity = activityWeakReference.get();
        if (activity == null || activity.isFinishing()) {
            return;
        }

        // The output directory and any missing parents are created before the benchmark receives
        // its absolute path.
        File output = new File(FileUtils2.getExternalFilesPath("DPBenchmark"));
        if (!output.exists()) {
            output.mkdirs();
        }

        // The benchmark starts only when no hardware-encode test is pending. Any exception from
        // startAsync is printed and swallowed, so it does not escape the delayed task.
        if (!KSCameraKitConfig.willStartHardwareEncodeTest()) {
            try {
                DPBenchmarkConfigManager.getInstance()
                        .startAsync(output.getAbsolutePath(), activity);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean isAsync() {
        Object result = PatchProxy.apply(null, this, ClipKitInitModule.class, "3");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        // True only when the stored int is positive; a missing key reads as 0 and gives false.
        return AppPreferences.getInstance().getInt("KEY_COLD_UP_OPT_1", 0) > 0;
    }

    @Override
    public void onCreateApp(Application application) {
        if (PatchProxy.applyVoidOneRefs(application, this, ClipKitInitModule.class,
                "1")) {
            return;
        }
        super.onCreateApp(application);

        // The levels map to KwaiLog calls as v→r, d→c, i→n, w→t and e→e, and tag and message pass
        // through unchanged.
        DevicePersonaLog
                .setKSDeviceLogger(new DevicePersonaLogger() {
                    @Override
                    public void v(String s, String s1) {
                        if (PatchProxy.applyVoidTwoRefs(s, s1, this, getClass(),
                                "1")) {
                            return;
                        }
                        KwaiLog.r(s, s1);
                    }

                    @Override
                    public void d(String s, String s1) {
                        if (PatchProxy.applyVoidTwoRefs(s, s1, this, getClass(),
                                "2")) {
                            return;
                        }
                        KwaiLog.c(s, s1);
                    }

                    @Override
                    public void i(String s, String s1) {
                        if (PatchProxy.applyVoidTwoRefs(s, s1, this, getClass(),
                                "3")) {
                            return;
                        }
                        KwaiLog.n(s, s1);
                    }

                    @Override
                    public void w(String s, String s1) {
                        if (PatchProxy.applyVoidTwoRefs(s, s1, this, getClass(),
                                "4")) {
                            return;
                        }
                        KwaiLog.t(s, s1);
                    }

                    @Override
                    public void e(String s, String s1, Throwable throwable) {
                        if (PatchProxy.applyVoidThreeRefs(s, s1, throwable, this, getClass(),
                                "5")) {
                            return;
                        }
                        KwaiLog.e(s, s1, throwable);
                    }
                });

        // These managers are initialized after the DevicePersona logger is installed, so any
        // logging they do through DevicePersonaLog during init already reaches KwaiLog.
        DPBenchmarkConfigManager.getInstance().init(application);
        ClipDPHardwareConfigManager.getInstance().init();
        ClipPostManager.getInstance().init(application);

        //init ClipKit log
        KSClipLog.setKSClipLogger(new KSClipLogger() {
            // Uses the same level mapping as the logger above, but every entry is logged under the
            // fixed tag "HSClipLog" with the message built as tag + " - " + msg. For example, tag
            // "Export" and message "done" become "Export - done".
            @Override
            public void v(String tag, String msg) {
                if (PatchProxy.applyVoidTwoRefs(tag, msg, this, getClass(),
                        "1")) {
                    return;
                }
                KwaiLog.r("HSClipLog", tag + " - " + msg);
            }

            @Override
            public void d(String tag, String msg) {
                if (PatchProxy.applyVoidTwoRefs(tag, msg, this, getClass(),
                        "2")) {
                    return;
                }
                KwaiLog.c("HSClipLog", tag + " - " + msg);
            }

            @Override
            public void i(String tag, String msg) {
                if (PatchProxy.applyVoidTwoRefs(tag, msg, this, getClass(),
                        "3")) {
                    return;
                }
                KwaiLog.n("HSClipLog", tag + " - " + msg);
            }

            @Override
            public void w(String tag, String msg) {
                if (PatchProxy.applyVoidTwoRefs(tag, msg, this, getClass(),
                        "4")) {
                    return;
                }
                KwaiLog.t("HSClipLog", tag + " - " + msg);
            }

            @Override
            public void e(String tag, String msg, Throwable throwable) {
                if (PatchProxy.applyVoidThreeRefs(tag, msg, throwable, this, getClass(),
                        "5")) {
                    return;
                }
                KwaiLog.e("HSClipLog", tag + " - " + msg, throwable);
            }
        }, true, true);

        //init KSUploaderKit log
        KSUploaderKitLog.setKSUploaderKitLogger(new KSUploaderKitLogger() {
            // Uses the same level mapping and message format as the ClipKit logger, under the
            // fixed tag "HSUploaderLog".
            @Override
            public void v(String tag, String msg) {
                if (PatchProxy.applyVoidTwoRefs(tag, msg, this, getClass(),
                        "1")) {
                    return;
                }
                KwaiLog.r("HSUploaderLog", tag + " - " + msg);
            }

            @Override
            public void d(String tag, String msg) {
                if (PatchProxy.applyVoidTwoRefs(tag, msg, this, getClass(),
                        "2")) {
                    return;
                }
                KwaiLog.c("HSUploaderLog", tag + " - " + msg);
            }

            @Override
            public void i(String tag, String msg) {
                if (PatchProxy.applyVoidTwoRefs(tag, msg, this, getClass(),
                        "3")) {
                    return;
                }
                KwaiLog.n("HSUploaderLog", tag + " - " + msg);
            }

            @Override
            public void w(String tag, String msg) {
                if (PatchProxy.applyVoidTwoRefs(tag, msg, this, getClass(),
                        "4")) {
                    return;
                }
                KwaiLog.t("HSUploaderLog", tag + " - " + msg);
            }

            @Override
            public void e(String tag, String msg, Throwable throwable) {
                if (PatchProxy.applyVoidThreeRefs(tag, msg, throwable, this, getClass(),
                        "5")) {
                    return;
                }
                KwaiLog.e("HSUploaderLog", tag + " - " + msg, throwable);
            }
        });

        KSUploaderKitLog.setLogLevel(3);

        // The server type is changed only for staging; otherwise the uploader keeps its default
        // environment.
        if (RetrofitClientManager.getInstance().isStagingEnv()) {
            KSUploaderKitNetManager.setServerEnvType(KSUploaderKitNetManager.ServerEnvType.STAGING);
        }
    }

    @Override
    public void onActivityReady(Activity activity) {
        if (PatchProxy.applyVoidOneRefs(activity, this, ClipKitInitModule.class,
                "2")) {
            return;
        }
        super.onActivityReady(activity);
        // Holding only a weak reference keeps the pending 10-second task from keeping the activity
        // alive.
        WeakReference<Activity> activityWeakReference = new WeakReference<>(activity);

        // The delay is 10 * 1000L = 10,000 ms.
        ThreadUtils2.postDelayed(() -> startBenchmark(activityWeakReference), 10 * 1000L);
    }
}
