package app.launcher.link;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.HisenseApplication;
import com.kwai.sun.hisense.ui.launcher.AppLinkActivity;

public class AppLinkRouter {

    /**
     * Stays at zero or above through decrementOpenRefs, so hasOpenRefs is false after extra
     * decrements. The field is public, though, and can be written directly.
     */
    public static int openCount = 0;

    public static boolean hasOpenRefs() {
        boolean hasRefs = openCount > 0;
        return hasRefs;
    }

    public static Intent createFeedIntent() {
        Object result = PatchProxy.apply(null, null, AppLinkRouter.class, "1");
        if (result != PatchProxyResult.class) return (Intent) result;
        Intent intent = new Intent(HisenseApplication.getInstance(), AppLinkActivity.class);
        // Starting an activity from a non-activity context such as the application needs
        // FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse("imv://tab/feed"));
        return intent;
    }

    public static Intent createFeedbackIntent() {
        Object result = PatchProxy.apply(null, null, AppLinkRouter.class, "4");
        if (result != PatchProxyResult.class) return (Intent) result;
        Intent intent = new Intent(HisenseApplication.getInstance(), AppLinkActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse("imv://feedback"));
        return intent;
    }

    public static Intent createMessageIntent(int tabType) {

        if (PatchProxy.isSupport(AppLinkRouter.class)) {
            Object result = PatchProxy.applyOneRefs(tabType, null, AppLinkRouter.class, "2");
            if (result != PatchProxyResult.class) return (Intent) result;
        }

        Intent intent = new Intent(HisenseApplication.getInstance(), AppLinkActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse("imv://message" + "?tab=" + tabType));
        return intent;
    }

    public static Intent createAppLinkIntent(String appLink) {
        Object result = PatchProxy.applyOneRefs(appLink, null, AppLinkRouter.class, "5");
        if (result != PatchProxyResult.class) return (Intent) result;
        if (TextUtils.isEmpty(appLink)) {
            appLink = "imv://app";
        }
        Intent intent = new Intent(HisenseApplication.getInstance(), AppLinkActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse(appLink));
        return intent;
    }

    public static Intent createItemIntent(String source, String action, boolean isEvent) {

        if (PatchProxy.isSupport(AppLinkRouter.class)) {
            Object result = PatchProxy.applyThreeRefs(source, action, isEvent, null, AppLinkRouter.class, "3");
            if (result != PatchProxyResult.class) return (Intent) result;
        }
        Intent intent = new Intent(HisenseApplication.getInstance(), AppLinkActivity.class);
        intent.putExtra("from", "push");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse("imv://item" + "?id=" + action));
        return intent;
    }

    public static void incrementOpenRefs() {
        openCount++;
    }

    public static void decrementOpenRefs() {
        // Decrements first and then clamps. From 3 the count goes to 2 and is kept, while from 0
        // it goes to -1 and is reset to 0.
        if (--openCount <= 0) {
            openCount = 0;
        }
    }
}
