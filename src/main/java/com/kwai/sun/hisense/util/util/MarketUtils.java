package com.kwai.sun.hisense.util.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.kwai.logger.KwaiLog;
import com.velbeno.utility.StringUtils;

import java.util.Arrays;
import java.util.List;

public class MarketUtils {
    private static List<String> MARKET_PACKAGES = Arrays.asList(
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

    public static void launchAppDetail(Context ctx, String appPackage, String marketPackage) {
        try {
            // A null or empty package returns quietly without opening anything.
            if (StringUtils.isEmpty((CharSequence) appPackage)) {
                return;
            }
            Uri uri = Uri.parse("market://details?id=" + appPackage);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // An empty store package leaves the intent open to any app that handles market links,
            // which is how launchAppDetailAnyMarket works.
            if (!StringUtils.isEmpty((CharSequence) marketPackage)) {
                intent.setPackage(marketPackage);
            }
            // NEW_TASK lets ctx be a non-Activity context, such as the application.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ctx.startActivity(intent);
        } catch (Exception e) {
            try {
                // 万一appPackage没有找到市场跳转失败，这里小小的容错
                Intent intent = new Intent();
                intent.setAction("android.intent.action.MAIN");
                intent.addCategory("android.intent.category.APP_MARKET");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ctx.startActivity(intent);
            } catch (Exception ex) {
                KwaiLog.error("MarketUtils", "launchAppDetail catch failed=" + ex.getMessage() + " appPkg=" + appPackage + " marketPkg=" + marketPackage);
            }
            // The first error is logged after the fallback, whether or not the fallback started.
            KwaiLog.error("MarketUtils", "launchAppDetail catch failed=" + e.getMessage() + " appPkg=" + appPackage + " marketPkg=" + marketPackage);
        }
    }

    public static void launchAppDetailAnyMarket(Context ctx, String appPackage) {
        launchAppDetail(ctx, appPackage, "");
    }
}
