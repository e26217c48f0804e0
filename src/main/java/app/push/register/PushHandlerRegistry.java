/*
 * Holds a global PushHandler and an enabled flag. On each setHandler or notifyHandler call, it
 * passes PushUtils.setRequest a new PushRegisterRequest built from them.
 */
package app.push.register;

import android.content.Context;

import app.wake.ipc.PushConfig;
import dy1.PushRegisterRequest;

import zx1.PushHandler;
import zx1.PushUtils;

public class PushHandlerRegistry {
    public static PushHandler handler;
    public static boolean enabled;

    public static PushHandler getHandler() {
        return handler;
    }

    public static void setHandler(Context context, PushHandler handler) {
        PushHandlerRegistry.handler = handler;
        PushHandlerRegistry.notifyHandler(context);
    }

    public static void notifyHandler(Context context) {
        boolean isEnabled = enabled;
        PushHandler handler1 = handler != null ? handler : null;
        // When enabled is true, both the handler and the config are passed as null. Otherwise the
        // stored handler, possibly null, and the PushConfig instance are passed.
        PushHandler handler2 = !isEnabled ? handler1 : null;
        PushConfig config2 = !isEnabled ? PushConfig.getInstance(context) : null;

        PushUtils.setRequest(new PushRegisterRequest(handler2, config2));
    }
}
