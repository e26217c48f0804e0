/*
 * Starts the push SDK only in the app's main process or in its :pushservice process, handing the
 * SDK a PushReceiver before starting its channels. The other SDK calls (click forwarding, token
 * registration, stop) are wrapped so that exceptions are printed instead of thrown. The process is
 * identified by comparing the current process name with the package name, either alone or with the
 * :pushservice suffix.
 */
package com.kwai.sun.hisense.ui.push.helper;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import app.util8.ProcessUtils;
import com.kwai.sun.hisense.ui.push.PushReceiver;
import com.velbeno.bugly.BuglyReportHelper;
import com.velbeno.bugly.CustomException;
import com.velbeno.drabelia.push.KwaiPushManager;

public class PushSdkInitHelper {

    public static void initPush(Application application) {
        boolean inMainProcess = isMainProcess(application);
        boolean inPushProcess = isPushProcess(application);
        // Any other process skips init entirely, so the SDK is not started there.
        if ((inMainProcess || inPushProcess)) {
            Log.d("PushSdkInitHelper", "initPush: in Main Process:" + inMainProcess + " in Push Process:" + inPushProcess);
            try {
                // The receiver is the app's side of the SDK; the channels start once init has it.
                KwaiPushManager.getInstance().init(new PushReceiver(application));
                KwaiPushManager.getInstance().startChannels(application);
            } catch (Exception exception) {
                exception.printStackTrace();
                BuglyReportHelper.buglyReportException(new CustomException(exception.getMessage() + "    PushSdkInitHelper init "));
                Log.d("PushSdkInitHelper", "initPush: Exception:" + exception);
            }
        }
    }

    public static boolean isMainProcess(Context context) {
        String currentProcessName = ProcessUtils.getCurrentProcessName();
        // A null or empty process name counts as not main. For example, with package com.x the
        // process com.x returns true and com.x:pushservice returns false.
        if (!TextUtils.isEmpty(currentProcessName) && currentProcessName.equals(context.getPackageName())) {
            return true;
        }
        return false;
    }

    public static boolean isPushProcess(Context context) {
        String currentProcessName = ProcessUtils.getCurrentProcessName();
        // Only the exact name, such as com.x:pushservice for package com.x, matches.
        if (!TextUtils.isEmpty(currentProcessName) && currentProcessName.equals(context.getPackageName() + ":pushservice")) {
            return true;
        }
        return false;
    }

    public static void forwardIntent(Intent intent) {
        try {
            // Passes the clicked notification Intent to the SDK, with null as the second argument.
            KwaiPushManager.getInstance().handleClickedIntent(intent, null);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Registers the device with the push service. Like stopPush, an exception is printed and
     * swallowed.
     */
    public static void registerPush() {
        try {
            KwaiPushManager.getInstance().registerSavedTokens();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public static void stopPush() {
        try {
            // Also called by PushSdkReportHelper.unRegisterPassPortPushToken once the unregister
            // request ends.
            KwaiPushManager.getInstance().stop();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
