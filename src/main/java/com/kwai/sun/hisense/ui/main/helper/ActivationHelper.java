/*
 * Sends a one-time activation event for the device, and runs config refreshes and update checks
 * against a weakly held context. The constructor reads the stored launch flag and calls
 * activate(), which skips the request when the flag is set. Success stores the flag so later
 * instances send nothing, while failure leaves it clear for a retry. release() cancels the update
 * request and drops the context, after which checkUpdate does nothing.
 */
package com.kwai.sun.hisense.ui.main.helper;

import android.annotation.SuppressLint;
import android.content.Context;

import app.privacy3.LaunchPrefs;
import app.process2.DeviceIdHelper;

import com.kwai.sun.hisense.download.CheckUpdateHelper;
import com.kwai.sun.hisense.ui.common.SystemConfigManager;
import com.kwai.sun.hisense.util.AppGlobals;
import com.kwai.sun.hisense.util.okhttp.ApiClient;
import com.velbeno.retrofit.model.ActionResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class ActivationHelper {

  /**
   * Weak so this helper does not keep the context alive.
   */
  private WeakReference<Context> contextRef;
  private boolean activated;

  public ActivationHelper(Context context) {
    contextRef = new WeakReference<>(context);
    activated = LaunchPrefs.isFirstLaunch();
    activate();
  }

  @SuppressLint("CheckResult")
  public void activate() {
    if (activated) { // 已激活
      return;
    }
    Map<String, String> params = new HashMap<>();
    params.put("event_type", "activate");
    // The device id is sent with an ANDROID_ prefix.
    params.put("device_id", "ANDROID_" + DeviceIdHelper.getDeviceId(AppGlobals.getContext()));
    // The request runs on the io scheduler, and its result is handled on the main thread.
    ApiClient.getInstance().apiService.reportEvent(params)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(this::onActivated, this::onActivateFailed);
  }

  private void onActivated(ActionResponse response) throws Exception {
    activated = true;
    LaunchPrefs.setFirstLaunch(true);
  }

  private void onActivateFailed(Throwable throwable) throws Exception {
    // Reset so that a later activate() call sends the request again.
    activated = false;
    throwable.printStackTrace();
  }

  public void refresh() {
    SystemConfigManager.getInstance().refresh();
    checkUpdate();
  }

  public void checkUpdate() {
    if (isContextAlive()) {
      CheckUpdateHelper.getInstance().checkUpdate(contextRef.get());
    }
  }

  /**
   * False after release() or once the context has been collected.
   */
  private boolean isContextAlive() {
    return contextRef != null && contextRef.get() != null;
  }

  public void release() {
    CheckUpdateHelper.getInstance().cancelRequest();
    contextRef = null;
  }

}
