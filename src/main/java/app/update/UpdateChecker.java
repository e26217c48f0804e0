/*
 * Reports an activation event and checks for app updates on demand. The constructor reads the
 * stored launch flag and calls activate at once. If the flag is set, activate does nothing;
 * otherwise it sends the device id on an io thread and handles the reply on the main thread.
 * checkForUpdate throttles calls with a static timestamp shared by every instance, then fetches
 * system config. From the response it picks one update-checker path, unless a three-day
 * suppression applies. The context is held weakly; release cancels the pending update request and
 * drops the reference, so later config callbacks exit early.
 */
package app.update;

import android.annotation.SuppressLint;
import android.content.Context;

import app.common.util.UpgradeConfig;
import app.config2.NoOpAppInfo;
import app.prefs2.AppPreferences;
import app.privacy3.LaunchPrefs;
import app.process2.DeviceIdHelper;
import app.service.api.NetworkClient;
import app.util6.AppContextHolder;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.download.CheckUpdateHelper;
import com.kwai.sun.hisense.ui.common.SystemConfigHelper;
import com.kwai.sun.hisense.ui.common.model.SystemConfigResponse;
import com.velbeno.retrofit.model.ActionResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class UpdateChecker {
    public static final long CHECK_INTERVAL_MS = 3000;
    /**
     * Equals 259,200,000 ms.
     */
    public static final long THREE_DAYS_MS = 3 * 24 * 60 * 60 * 1000L;
    /**
     * Static, so the throttle spans all instances; starting at 0 lets the first call through.
     */
    public static long lastCheckTime = 0;

    public WeakReference<Context> contextRef;
    /**
     * When true, activate returns without reporting.
     */
    public boolean activated;

    public UpdateChecker(Context context) {
        this.contextRef = new WeakReference<>(context);
        this.activated = LaunchPrefs.isFirstLaunch();
        activate();
    }

    @SuppressLint("CheckResult")
    public void activate() {
        if (PatchProxy.applyVoid(null, this, UpdateChecker.class, "1")) {
            return;
        }
        if (activated) {
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("event_type", "activate");
        params.put("device_id", DeviceIdHelper.getDeviceId(AppContextHolder.getContext()));

        NetworkClient.getInstance().apiService
                .reportAd(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> onActivateSuccess(response),
                        throwable -> onActivateFailure(throwable)
                );
    }

    /**
     * Persists the launch flag as true, so instances created later skip the report.
     */
    private void onActivateSuccess(ActionResponse response) throws Exception {
        activated = true;
        LaunchPrefs.setFirstLaunch(true);
    }

    /**
     * Leaves activated false, so a later activate call sends the report again.
     */
    private void onActivateFailure(Throwable throwable) throws Exception {
        activated = false;
        throwable.printStackTrace();
    }

    public void checkForUpdate() {
        if (PatchProxy.applyVoid(null, this, UpdateChecker.class, "2")) {
            return;
        }

        long currentTime = System.currentTimeMillis();
        // Example: lastCheckTime 10,000 and now 12,000 give a gap of 2,000, which is below 3,000,
        // so the call returns.
        if (currentTime - lastCheckTime < CHECK_INTERVAL_MS) {
            return;
        }

        // Stamped before the asynchronous fetch, so a second call within 3000 ms is dropped even
        // if the first fetch has not finished.
        lastCheckTime = currentTime;

        SystemConfigHelper.getInstance().fetchConfig(
                response -> onConfigReceived(currentTime, response)
        );
    }

    private void onConfigReceived(long currentTime, SystemConfigResponse response) {
        // Exits if release ran, or the context was collected, while the fetch was in flight.
        if (!isContextAlive()) {
            return;
        }

        // No update prompt within the first three days after the first launch when both flags are set
        long firstLaunchTime = AppPreferences.getInstance().getLong("first_launch_time", currentTime);
        // A missing first_launch_time defaults to currentTime, giving a gap of 0, so suppression
        // then depends only on the two flags.
        boolean shouldSuppress = NoOpAppInfo.INSTANCE.isEnabled()
                && (currentTime - firstLaunchTime < THREE_DAYS_MS)
                && UpgradeConfig.INSTANCE.isNotShowUpgradeEnabled();

        if (shouldSuppress) {
            return;
        }

        // enableKeep selects between the two checker entry points; both receive the weakly held
        // context.
        if (response.enableKeep) {
            CheckUpdateHelper.getInstance().checkUpdate(contextRef.get());
        } else {
            CheckUpdateHelper.getInstance().checkUpdateLegacy(contextRef.get());
        }
    }

    public void release() {
        if (PatchProxy.applyVoid(null, this, UpdateChecker.class, "4")) {
            return;
        }

        CheckUpdateHelper.getInstance().cancelRequest();
        // Nulling the reference makes isContextAlive return false, which stops pending config
        // callbacks.
        contextRef = null;
    }

    public final boolean isContextAlive() {
        // A patch hook may supply the answer; otherwise both the reference and its referent must
        // be present.
        Object apply = PatchProxy.apply(null, this, UpdateChecker.class, "3");
        if (apply != PatchProxyResult.class) {
            return (boolean) apply;
        }

        return contextRef != null && contextRef.get() != null;
    }
}
