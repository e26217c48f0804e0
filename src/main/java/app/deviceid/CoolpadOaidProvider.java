/*
 * Supplies an OAID from a vendor device-id package. isSupported only checks that the package is
 * installed. requestOaid first reads a global system setting; when that is empty or unreadable, it
 * binds the package's device-id service with an OaidCallback, which reads the value over binder.
 * The provider keeps an application context, and OaidCallback reads it through getContext to get
 * the caller's package name.
 */
package app.deviceid;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;

import com.kuaishou.dfp.log.DfpLog;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import oaid.MsaCallback;
import oaid.MsaServiceClient;
import oaid.ServiceBinder;

public class CoolpadOaidProvider implements MsaServiceClient {

    public final Context context;

    /**
     * Only the application context is stored, so a shorter-lived context passed in is not held by
     * the provider or by the bound-service callback.
     */
    public CoolpadOaidProvider(Context context) {
        if (context instanceof Application) {
            this.context = context;
        } else {
            this.context = context.getApplicationContext();
        }
    }

    public static Context getContext(CoolpadOaidProvider provider) {
        return provider.context;
    }

    @Override
    public boolean isSupported() {
        // When PatchProxy returns anything other than PatchProxyResult.class, that value replaces
        // the method's own result.
        Object obj = PatchProxy.apply(null, this, CoolpadOaidProvider.class, "1");
        if (obj != PatchProxyResult.class) {
            return ((Boolean) obj).booleanValue();
        }
        if (context == null) {
            return false;
        }
        try {
            // Support means the device-id package is installed; getApplicationInfo throws when it
            // is not, and the catch turns that into false.
            return context.getPackageManager().getApplicationInfo("com.coolpad.deviceidsupport", 0) != null;
        } catch (Exception unused) {
            return false;
        }
    }

    @Override
    public void requestOaid(MsaCallback msaCallback) {
        if (PatchProxy.applyVoidOneRefs(msaCallback, this, CoolpadOaidProvider.class, "2")
                || context == null || msaCallback == null) {
            return;
        }
        // the system setting is tried first, the device id service is the fallback
        try {
            String string = Settings.Global.getString(context.getContentResolver(), "coolos.oaid");
            // A non-empty setting goes straight to the callback and the service bind is skipped; a
            // null or empty one falls through to the bind.
            if (!TextUtils.isEmpty(string)) {
                DfpLog.log("Get oaid from settings: " + string);
                msaCallback.onSuccess(string);
                return;
            }
        } catch (Throwable th) {
            // A failure reading the setting is only logged, so the service fallback still runs.
            DfpLog.logError(th);
        }
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.coolpad.deviceidsupport",
                "com.coolpad.deviceidsupport.DeviceIdService"));
        // ServiceBinder gets both the caller's callback and an OaidCallback that reads the
        // identifier from the bound service's binder.
        ServiceBinder.bind(context, intent, msaCallback, new OaidCallback(this));
    }

}
