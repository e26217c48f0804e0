/*
 * Asks the MSA app for an OAID. requestOaid checks that the package is installed, starts its
 * service, then binds to it. It passes the caller's MsaCallback and a ZalriDexCallback built on
 * this connector to ServiceBinder.bind.
 */
package app.zalridex;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import com.kuaishou.dfp.util.ExceptionUtil;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import oaid.MsaCallback;
import oaid.MsaServiceClient;
import oaid.ServiceBinder;

public class MsaServiceConnector implements MsaServiceClient {
  public final Context context;

  public MsaServiceConnector(Context context) {
    this.context = context;
  }

  @Override
  public boolean isMsaInstalled() {
    // A result equal to PatchProxyResult.class means no patch took over, so the normal check runs.
    Object patchResult = PatchProxy.apply((Object[])null, this, MsaServiceConnector.class, "1");
    if (patchResult != PatchProxyResult.class) {
      return (Boolean)patchResult;
    } else if (context == null) {
      return false;
    } else {
      boolean installed;
      try {
        // A missing package makes this call throw, and the catch then returns false.
        ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo("com.mdid.msa", 0);
        if (applicationInfo != null) {
          installed = true;
        } else {
          installed = false;
        }
      } catch (Exception e) {
        return false;
      }

      return installed;
    }
  }

  public final void startMsaService() {
    if (PatchProxy.applyVoid((Object[])null, this, MsaServiceConnector.class, "3")) {
      return;
    }
    try {
      Intent startIntent = new Intent("com.bun.msa.action.start.service");
      startIntent.setClassName("com.mdid.msa", "com.mdid.msa.service.MsaKlService");
      startIntent.putExtra("com.bun.msa.param.pkgname", context.getPackageName());
      // API 26 restricts starting background services, so from that level the service is started
      // as a foreground service.
      if (Build.VERSION.SDK_INT < 26) {
        context.startService(startIntent);
      } else {
        context.startForegroundService(startIntent);
      }
    } catch (Throwable e) {
      // Start failures go to ExceptionUtil and are not rethrown, so requestOaid still goes on to
      // bind.
      ExceptionUtil.handle(e);
    }
  }

  @Override
  public void requestOaid(MsaCallback callback) {
    if (PatchProxy.applyVoidOneRefs(callback, this, MsaServiceConnector.class, "2")) {
      return;
    }

    // With a null context or callback, the callback is never called.
    if (context != null && callback != null) {
      if (!isMsaInstalled()) {
        // A missing MSA app is reported through the callback rather than thrown.
        callback.onError("not support");
        return;
      }
      // The service is started before the bind intent is sent. Binding and parsing the binder are
      // left to ServiceBinder and ZalriDexCallback.
      startMsaService();
      Intent bindIntent = new Intent("com.bun.msa.action.bindto.service");
      bindIntent.setClassName("com.mdid.msa", "com.mdid.msa.service.ZalriDexService");
      bindIntent.putExtra("com.bun.msa.param.pkgname", this.context.getPackageName());
      ServiceBinder.bind(context, bindIntent, callback, new ZalriDexCallback(this));

    }
  }
}
