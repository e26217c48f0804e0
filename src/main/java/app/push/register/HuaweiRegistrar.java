/*
 * Registers the push client fetched with ASSEMBLE_PUSH_HUAWEI. It also stores and checks a
 * last-connect timestamp in a shared-preferences file.
 */
package app.push.register;

import android.content.Context;

public class HuaweiRegistrar {
    public static boolean enabled = false;

    public static boolean isEnabled() {
        return enabled;
    }

    public static void registerHuawei(Context context) {
        PushClient client = ChorusRoomVocalGain.getInstance(context).getPushClient(com.xiaomi.mipush.sdk.d_2.ASSEMBLE_PUSH_HUAWEI);
        if (client != null) {
            client.register();
        }
    }

    public static synchronized void saveConnectTime(Context context) {
        context.getSharedPreferences("mipush_extra", 0).edit().putLong("last_connect_time", System.currentTimeMillis()).commit();
    }

    public static synchronized boolean isConnectTimeExpired(Context context) {
        long currentTime = System.currentTimeMillis();
        long lastConnectTime = context.getSharedPreferences("mipush_extra", 0).getLong("last_connect_time", -1);

        // The gap is taken as an absolute value, so a clock set backwards also counts. With no
        // saved time, the default of -1 makes the gap huge and the result true.
        return Math.abs(currentTime - lastConnectTime) > 5000;
    }

}
