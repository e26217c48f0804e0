/*
 * Stand-in for the privacy kit's installed-app collector (com.kwai.privacykit...AppListCollector),
 * which src/main/java does not hold and no registry serves. b reads the installed packages from
 * PackageManager as AppInfo; a collects the same list for a report, which the kit would upload: here
 * nothing is sent, and the result only says how many apps it carried.
 */
package com.kwai.privacykit.collect.applist;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import app.apps.AppInfo;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import privacy.data.AnalyticsTracker;

public class AppListCollector {

    public Observable<List<AppInfo>> b(Context context, boolean showName) {
        return Observable.fromCallable(() -> collect(context, showName));
    }

    public Observable<AnalyticsTracker> a(Context context, boolean showName, String tag) {
        return b(context, showName).map(apps -> new AnalyticsTracker(apps.size(), tag));
    }

    private static List<AppInfo> collect(Context context, boolean showName) {
        PackageManager pm = context.getPackageManager();
        List<AppInfo> apps = new ArrayList<>();
        for (PackageInfo packageInfo : pm.getInstalledPackages(0)) {
            apps.add(AppInfo.Companion.fromPackage(pm, packageInfo, showName));
        }
        return apps;
    }
}
