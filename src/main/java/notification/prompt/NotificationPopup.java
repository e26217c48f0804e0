/*
 * Decides whether to ask the user to turn on notifications, shows a two-button alert over an
 * activity, opens the system notification settings, and reports each showing and click for
 * analytics. Each method first asks the patch proxy, and a patched value or a true result replaces
 * or skips the method's own body. Prompt timing is kept in PromptStore: showAlert reads it through
 * shouldShowPrompt, and recordPromptShown updates it once the dialog is shown.
 */
package notification.prompt;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationManagerCompat;

import app.analytics.KanasReporter;
import app.util6.AppContextHolder;

import com.zalmevik.framework.common.tools.hisense.manager.HisenseActivityManager;
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;

import prompt.PromptStore;

public class NotificationPopup {
    private static final String NOTICE_MANAGE_POPUP = "NOTICE_MANAGE_POPUP";

    // Prompt only while notifications are off, at most three times and at least a day apart.
    public static boolean shouldShowPrompt() {
        // Any result other than PatchProxyResult.class is a patched return value and is used in
        // place of the checks below.
        Object apply = PatchProxy.apply(null, null, NotificationPopup.class, "9");
        if (apply != PatchProxyResult.class) {
            return ((Boolean) apply).booleanValue();
        }
        boolean enabled = areNotificationsEnabled();
        long currnetTime = System.currentTimeMillis();
        long lastTime = PromptStore.getInstance().getLastPromptTime();
        long promptCount = PromptStore.getInstance().getPromptCount();
        // Example: notifications off, two earlier prompts, the last one 25 hours ago. Then
        // 90000000 exceeds 86400000 and 2 is below 3, so this returns true. After a third prompt
        // the count reaches 3 and the result stays false.
        if (enabled || currnetTime - lastTime <= 86400000 || promptCount >= 3) {
            return false;
        }
        return true;
    }

    public static boolean areNotificationsEnabled() {
        Object apply = PatchProxy.apply(null, null, NotificationPopup.class, "1");
        // Without a patch, the platform is asked through the application context, so no activity
        // is needed.
        return apply != PatchProxyResult.class ? ((Boolean) apply).booleanValue() : NotificationManagerCompat.from(AppContextHolder.getContext()).areNotificationsEnabled();
    }

    public static void onSettingsClicked(Activity activity, DialogInterface dialog, int which1) {
        trackClick("set");
        openNotificationSettings(activity);
    }

    public static void onCancelClicked(DialogInterface dialog, int which) {
        trackClick("cancel");
    }

    public static void openNotificationSettings(Context activity) {
        // A true result from applyVoidOneRefs means a patch handled the call, and no intent is
        // built.
        if (!PatchProxy.applyVoidOneRefs(activity, null, NotificationPopup.class, "2")) {
            try {
                Intent intent = new Intent();
                // The API 26 branch passes the package through the platform extra. The older
                // branch passes app_package together with the app's uid, which it reads from the
                // package manager first.
                if (Build.VERSION.SDK_INT >= 26) {
                    intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                    // The package sent is AppContextHolder.token, not the context's own package
                    // name.
                    intent.putExtra("android.provider.extra.APP_PACKAGE", AppContextHolder.token);
                } else {
                    ApplicationInfo appInfo = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), 128);
                    intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                    intent.putExtra("app_package", AppContextHolder.token);
                    intent.putExtra("app_uid", appInfo.uid);
                }
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // If no screen handles the notification settings action, the general application
                // list opens instead.
                activity.startActivity(new Intent("android.settings.MANAGE_APPLICATIONS_SETTINGS"));
            } catch (PackageManager.NameNotFoundException e2) {
                // A missing package only prints the stack trace, and no screen is opened.
                e2.printStackTrace();
            }
        }
    }

    public static void trackClick(String clickArea) {
        if (!PatchProxy.applyVoidOneRefs(clickArea, null, NotificationPopup.class, "8")) {
            Bundle bundle = new Bundle();
            bundle.putString("click_area", clickArea);
            KanasReporter.reportOperationTaskWithParams(NOTICE_MANAGE_POPUP, bundle);
        }
    }

    public static void recordPromptShown(boolean isAlwaysPop) {
        // The patched handler is asked only when isSupport reports a patch for this class, because
        // the && stops early otherwise.
        if (PatchProxy.isSupport(NotificationPopup.class) && PatchProxy.applyVoidOneRefs(Boolean.valueOf(isAlwaysPop), null, NotificationPopup.class, "7")) {
            return;
        }
        if (isAlwaysPop) {
            // Setting the last time to 1 leaves the count unchanged and puts the last prompt far
            // in the past. As a result, the day gap in shouldShowPrompt no longer blocks the next
            // regular prompt.
            PromptStore.getInstance().setLastPromptTime(1L);
        } else {
            PromptStore.getInstance().setLastPromptTime(System.currentTimeMillis());
            PromptStore.getInstance().setPromptCount(PromptStore.getInstance().getPromptCount() + 1);
        }
        // The show event is reported for both kinds of prompt.
        KanasReporter.reportElementShowWithBundle(NOTICE_MANAGE_POPUP, new Bundle());
    }

    public static void showPromptAlways(Activity hostActivity) {
        if (!PatchProxy.applyVoidOneRefs(hostActivity, null, NotificationPopup.class, "5")) {
            // The message string becomes the dialog title and the body is left empty. Passing true
            // skips the day gap and the count.
            showAlert(hostActivity, hostActivity.getString(R.string.notification_alert_msg), "", true);
        }
    }

    public static void showPromptIfNeeded() {
        if (!PatchProxy.applyVoid(null, null, NotificationPopup.class, "3")) {
            Activity activity = HisenseActivityManager.INSTANCE.getTopActivity();
            // No prompt appears when there is no top activity or when it is finishing.
            if (activity != null && !activity.isFinishing()) {
                showPrompt(activity);
            }
        }
    }

    public static void showPrompt(Activity hostActivity) {
        if (!PatchProxy.applyVoidOneRefs(hostActivity, null, NotificationPopup.class, "4")) {
            showAlert(hostActivity, hostActivity.getString(R.string.notification_alert_msg), "", false);
        }
    }

    public static void showAlert(Activity hostActivity, String alertTitle, String content, boolean isAlwaysPop) {
        // The patch is checked first; always-pop calls skip the day gap and the count, but
        // enabled notifications still suppress them.
        if ((PatchProxy.isSupport(NotificationPopup.class) && PatchProxy.applyVoidFourRefs(hostActivity, alertTitle, content, Boolean.valueOf(isAlwaysPop), null, NotificationPopup.class, "6")) || (isAlwaysPop ? areNotificationsEnabled() : !shouldShowPrompt()) || hostActivity == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(hostActivity).setTitle(alertTitle);
        ((AlertDialog.Builder) builder.setMessage(content).setPositiveButtonRes(R.string.cancel, (dialog, which) -> onCancelClicked(dialog, which)).setNeutralButtonRes(R.string.notification_alert_go, (dialog, which) -> onSettingsClicked(hostActivity, dialog, which))).show();
        // Recording runs right after show(), so the count and timestamp move even if the user
        // dismisses the dialog without choosing a button.
        recordPromptShown(isAlwaysPop);
    }
}
