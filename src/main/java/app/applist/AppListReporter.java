/*
 * Turns a list of AppInfo records into a JSON array string and hands it to a WeaponAP callback.
 * collectAndReport subscribes to the stream returned by appListCollector.b, which emits a List of
 * AppInfo. The list goes to notifySuccess and any stream error goes to notifyError, so the
 * callback receives either onSuccess with the JSON or onError(-1). Each public method first asks
 * PatchProxy, and if PatchProxy handles the call, the method returns early or returns PatchProxy's
 * value instead of running its body.
 */
package app.applist;

import android.app.Application;

import com.kuaishou.weapon.i.WeaponAP;
import com.kwai.privacykit.collect.applist.AppListCollector;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.apps.AppInfo;

public class AppListReporter {
    /**
     * Created once per reporter and reused by every collectAndReport call.
     */
    public final AppListCollector appListCollector = new AppListCollector();

    public void collectAndReport(Application application, WeaponAP weaponAp) {
        if (PatchProxy.applyVoidTwoRefs(application, weaponAp, this, AppListReporter.class, "1")) {
            return;
        }
        // Both subscribeOn and observeOn use Schedulers.io, so the work behind b and the callbacks
        // into weaponAp run on io threads rather than on the caller's thread.
        appListCollector
                .b(application, true)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(appInfos -> onAppListLoaded(weaponAp, appInfos), throwable -> onAppListError(weaponAp, throwable));
    }

    private void onAppListLoaded(WeaponAP weaponAp, List<AppInfo> appInfos) throws Exception {
        notifySuccess(weaponAp, appInfos);
    }

    private void onAppListError(WeaponAP weaponAp, Throwable throwable) throws Exception {
        notifyError(weaponAp);
    }

    public final void notifySuccess(WeaponAP weaponAp, List<AppInfo> appInfos) {
        if (PatchProxy.applyVoidTwoRefs(weaponAp, appInfos, this, AppListReporter.class, "2")) {
            return;
        }
        // With no callback there is nobody to report to, so the list is not serialized at all.
        if (weaponAp == null) {
            return;
        }
        // If serializing or onSuccess throws, the same callback then receives onError(-1); a throw
        // from inside onSuccess therefore produces an error report after a success call has
        // already started.
        try {
            String ret = buildAppListJson(appInfos);
            // The timestamp is taken at delivery, not when the list was collected.
            weaponAp.onSuccess(ret, System.currentTimeMillis(), false);
        } catch (Throwable ignored) {
            notifyError(weaponAp);
        }
    }

    public final void notifyError(WeaponAP weaponAp) {
        if (PatchProxy.applyVoidOneRefs(weaponAp, this, AppListReporter.class, "3")) {
            return;
        }
        if (weaponAp != null) {
            weaponAp.onError(-1);
        }
    }

    /**
     * A null list yields "[]", null entries are skipped, and an entry whose fields fail to go into
     * JSON is dropped without stopping the rest; for example, [A, null, B] gives a two-element
     * array.
     */
    public final String buildAppListJson(List<AppInfo> appInfos) {
        Object applyRet = PatchProxy.applyOneRefs(appInfos, this, AppListReporter.class, "4");
        if (applyRet != PatchProxyResult.class) {
            return (String) applyRet;
        }
        JSONArray jsonArray = new JSONArray();
        if (appInfos == null) {
            return jsonArray.toString();
        }
        for (AppInfo info : appInfos) {
            if (info == null) {
                continue;
            }
            // The per-entry try keeps one bad record from discarding the whole list, and because
            // jsonArray.put comes last, a half-filled object is never added.
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("appName", info.getAppName());
                jsonObject.put("packageName", info.getPackageName());
                jsonObject.put("installTs", info.getInstallTs());
                jsonObject.put("updateTs", info.getUpdateTs());
                jsonObject.put("system", info.isSystem());
                jsonArray.put(jsonObject);
            } catch (Throwable ignore) {
            }
        }
        return jsonArray.toString();
    }
}
