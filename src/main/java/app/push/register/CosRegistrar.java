/*
 * Re-registers the push client fetched with ASSEMBLE_PUSH_COS when the network changes. This
 * happens only while the enabled flag is set and enough time has passed since lastRegisterTime.
 */
package app.push.register;

import android.content.Context;
import android.os.SystemClock;

import zx1.PushUtils;

public class CosRegistrar {
    public static volatile boolean enabled = false;
    public static long lastRegisterTime;

    public static boolean isEnabled() {
        return enabled;
    }

    public static void registerCos(Context context) {
        PushClient client = ChorusRoomVocalGain.getInstance(context).getPushClient(com.xiaomi.mipush.sdk.d_2.ASSEMBLE_PUSH_COS);
        if (client != null) {
            PushUtils.log("ASSEMBLE_PUSH :  register cos when network change!");
            client.register();
        }
    }

    public static void onNetworkChange(Context context) {
        // Uses elapsedRealtime rather than wall time. For example, with the last registration at
        // 1,000,000 ms, a change at 1,200,000 is skipped and one at 1,300,000 registers.
        long registerTime = SystemClock.elapsedRealtime();
        if (!isEnabled()) {
            return;
        }
        // re-register at most once every five minutes
        if (lastRegisterTime <= 0 || lastRegisterTime + 300000L <= registerTime) {
            lastRegisterTime = registerTime;
            registerCos(context);
        }
    }
}
