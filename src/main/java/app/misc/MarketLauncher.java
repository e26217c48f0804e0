package app.misc;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.kwai.logger.KwaiLog;
import com.kwai.robust.PatchProxy;
import com.velbeno.utility.TextUtils;

import java.util.Arrays;
import java.util.List;

public class MarketLauncher {
    public static final String TAG = "MarketUtils";

    public static List<String> MARKET_PACKAGES = Arrays.asList(
            "com.tencent.android.qqdownloader",
            "com.baidu.appsearch",
            "com.xiaomi.market",
            "com.wandoujia.phoenix2",
            "com.huawei.appmarket",
            "com.taobao.appcenter",
            "com.hiapk.marketpho",
            "com.qihoo.appstore",
            "cn.goapk.market",
            "com.android.vending Google Play"
    );

    /**
     * Passes an empty store package, so any app that handles market links may open the page.
     */
    public static void launchAppDetail(Context context, String appPkg) {
        if (PatchProxy.applyVoidTwoRefs(context, appPkg, null, MarketLauncher.class, "3")) {
            return;
        }
        launchAppDetailInMarket(context, appPkg, "");
    }

    /**
     * An empty appPkg returns without launching anything; FLAG_ACTIVITY_NEW_TASK lets the launch
     * work from a context that is not an Activity.
     */
    public static void launchAppDetailInMarket(Context context, String appPkg, String marketPkg) {
        if (PatchProxy.applyVoidThreeRefs(context, appPkg, marketPkg, null, MarketLauncher.class, "2")) {
            return;
        }

        try {
            if (TextUtils.isEmpty(appPkg)) {
                return;
            }

            Uri uri = Uri.parse("market://details?id=" + appPkg);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // setPackage limits the link to that store; if no matching activity exists,
            // startActivity throws and the fallback runs.
            if (!TextUtils.isEmpty(marketPkg)) {
                intent.setPackage(marketPkg);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            try {
                // The fallback opens the default market app's main screen and does not point at
                // the package.
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_APP_MARKET);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception e1) {
                KwaiLog.f(TAG, "launchAppDetail catch failed=" + e1.getMessage() + " appPkg=" + appPkg + " marketPkg=" + marketPkg);
            }
            // The first error is logged after the fallback has been tried, whether or not the
            // fallback succeeded.
            KwaiLog.f(TAG, "launchAppDetail catch failed=" + e.getMessage() + " appPkg=" + appPkg + " marketPkg=" + marketPkg);
        }
    }
}
