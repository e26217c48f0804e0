/*
 * Builds an ACTION_SEND intent that carries a local media file to one of two packages listed in
 * ShareUtils, GIFMAKER_PACKAGE or NEBULA_PACKAGE. shareVideo and shareImage differ only in the
 * MIME type they pass to sendToKwai. sendToKwai attaches the tag, the source-package extras and a
 * file Uri, asks the package manager for matching activities, and targets the first one from
 * either package. When neither package can handle the intent, a toast asking the user to install
 * the app is shown and no activity is started.
 */
package app.share2;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil;
import com.kwai.privacykit.proxy.generate.AppListProxy;
import com.kwai.robust.PatchProxy;
import com.kwai.sun.hisense.R;

import java.util.List;

public class KwaiIntentShare {

    /**
     * Keys under which sendToKwai stores its extras. HISENSE_PACKAGE is written under both
     * EXTRA_SHARE_FROM_OTHER_APP and EXTRA_FROM.
     */
    public static final String EXTRA_TAG = "tag";
    public static final String EXTRA_SHARE_FROM_OTHER_APP = "shareFromOtherApp";
    public static final String EXTRA_FROM = "from";
    public static final String EXTRA_M2U_INFO = "m2uExtraInfo";
    public static final String EXTRA_GO_HOME_AFTER_POST = "goHomeAfterPost";
    public static final String HISENSE_PACKAGE = "com.kwai.hisense";

    public static void shareVideo(@NonNull Context context,
                                  @NonNull String path,
                                  @Nullable String tag,
                                  String m2uExtracInfo, boolean goHomeAfterPost) {
        if (PatchProxy.isSupport(KwaiIntentShare.class)
                && PatchProxy.applyVoid(new Object[]{context, path, tag, m2uExtracInfo, goHomeAfterPost}, null, KwaiIntentShare.class, "1")) {
            return;
        }
        sendToKwai(context, path, tag, m2uExtracInfo, goHomeAfterPost, "video/*");

    }


    public static void shareImage(@NonNull Context context,
                                  @NonNull String path,
                                  @Nullable String tag,
                                  String m2uExtracInfo, boolean goHomeAfterPost) {
        if (PatchProxy.isSupport(KwaiIntentShare.class)
                && PatchProxy.applyVoid(new Object[]{context, path, tag, m2uExtracInfo, goHomeAfterPost}, null, KwaiIntentShare.class, "2")) {
            return;
        }
        sendToKwai(context, path, tag, m2uExtracInfo, goHomeAfterPost, "image/*");

    }

    public static void sendToKwai(Context context,
                                  String path,
                                  String tag,
                                  String m2uExtracInfo,
                                  boolean goHomeAfterPost, String type) {
        if (PatchProxy.isSupport(KwaiIntentShare.class)
                && PatchProxy.applyVoid(new Object[]{context, path, tag, m2uExtracInfo, goHomeAfterPost, type}, null, KwaiIntentShare.class, "3")) {
            return;
        }
        // The type must be set before the query below, because activity resolution matches on
        // action and type. Extras play no part in which activities resolve.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(type);
        intent.putExtra(EXTRA_TAG, tag);
        intent.putExtra(EXTRA_SHARE_FROM_OTHER_APP, HISENSE_PACKAGE);
        intent.putExtra(EXTRA_FROM, HISENSE_PACKAGE);
        intent.putExtra(EXTRA_M2U_INFO, m2uExtracInfo);
        intent.putExtra(EXTRA_GO_HOME_AFTER_POST, goHomeAfterPost);
        // On API 24 and later this is a FileProvider content Uri, and on older releases a file
        // Uri. ShareUtils.getFileUri decides which.
        intent.putExtra(Intent.EXTRA_STREAM, ShareUtils.getFileUri(context, path));
        // NEW_TASK lets startActivity work even when context is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        ResolveInfo kwaiResolveInfo = null;
        // Pick the first activity that belongs to either Kwai app
        List<ResolveInfo> resolveInfoList = AppListProxy.queryIntentActivities(context.getPackageManager(), intent, PackageManager.MATCH_DEFAULT_ONLY,
                "dqn0lwbktjpw/cujfpb0tjbtf0TjbtfOffjcUqLwbkVvjn");
        // The package manager's list order decides the winner when both packages are installed.
        // Activities from any other app that accepts the intent are skipped.
        for (ResolveInfo resolveInfo : resolveInfoList) {
            if (ShareUtils.GIFMAKER_PACKAGE.equals(resolveInfo.activityInfo.packageName) ||
                    ShareUtils.NEBULA_PACKAGE.equals(resolveInfo.activityInfo.packageName)) {
                kwaiResolveInfo = resolveInfo;
                break;
            }
        }

        if (kwaiResolveInfo == null) {
            ToastUtil.showToast(context.getResources().getString(R.string.install_kwai_prompt));
        } else {
            // Naming the exact component makes the intent explicit, so it goes straight to the
            // chosen activity with no chooser.
            intent.setClassName(kwaiResolveInfo.activityInfo.packageName, kwaiResolveInfo.activityInfo.name);
            context.startActivity(intent);
        }
    }
}
