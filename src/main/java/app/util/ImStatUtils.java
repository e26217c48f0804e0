/*
 * Builds the common parameters and event names used for instant-messaging SDK statistics.
 * buildStatParams combines the client app id, a fixed SDK version, the product name and, when an
 * address is set, the host and port split from the shared serverAddress. The event-name builders
 * all funnel into buildEventName, which maps a message target type to a name segment. Every method
 * except the address accessors first lets PatchProxy supply a replacement result.
 */
package app.util;

import android.os.SystemClock;

import androidx.annotation.RestrictTo;

import com.kwai.chat.sdk.signal.KwaiSignalManager;
import com.kwai.imsdk.internal.UploadFileMsg;
import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.middleware.azeroth.utils.TextUtils;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Map;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class ImStatUtils {
    public static final String TAG = "StatUtils";

    /**
     * Shared by setServerAddress and buildStatParams; null or empty means no server link keys are
     * added.
     */
    public static String serverAddress;

    public static Map<String, Object> buildStatParams() {
        Object apply = PatchProxy.apply(null, null, ImStatUtils.class, "2");
        if (apply != PatchProxyResult.class) {
            return (Map) apply;
        }
        // A new map is built on each call, so callers may add their own keys.
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("appId", KwaiSignalManager.getInstance().getClientAppInfo().getAppId());
        hashMap.put("imsdkVersion", "11.8.10.5");
        // Address is expected as "host:port"
        if (!TextUtils.isEmpty(serverAddress)) {
            String[] split = serverAddress.split(":");
            if (split.length >= 2) {
                hashMap.put("serverLinkIP", split[0]);
                hashMap.put("serverLinkPort", split[1]);
            }
        }
        hashMap.put("kpn", com.kwai.middleware.azeroth.a_2.d().e().getProductName());
        return hashMap;
    }

    /**
     * Milliseconds since boot, including deep sleep, so differences stay valid across wall-clock
     * changes.
     */
    public static long getElapsedRealtime() {
        Object apply = PatchProxy.apply(null, null, ImStatUtils.class, "1");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).longValue();
        }
        return SystemClock.elapsedRealtime();
    }

    /**
     * Target type 4 with ".Send" gives "IMSDK.GroupMessage.Send"; a type other than 0, 4 or 5,
     * such as 1, adds no segment and gives "IMSDK.Send".
     */
    public static String buildEventName(int targetType, String suffix) {
        if (PatchProxy.isSupport(ImStatUtils.class)) {
            Object applyTwoRefs = PatchProxy.applyTwoRefs(Integer.valueOf(targetType), suffix, null, ImStatUtils.class, "3");
            if (applyTwoRefs != PatchProxyResult.class) {
                return (String) applyTwoRefs;
            }
        }
        StringBuilder builder = new StringBuilder();
        builder.append("IMSDK");
        if (targetType == 0) {
            builder.append(".Message");
        } else if (targetType == 4) {
            builder.append(".GroupMessage");
        } else if (targetType == 5) {
            builder.append(".ChannelMessage");
        }
        builder.append(suffix);
        return builder.toString();
    }

    public static String buildSendEventName(int targetType) {
        if (PatchProxy.isSupport(ImStatUtils.class)) {
            Object applyOneRefs = PatchProxy.applyOneRefs(Integer.valueOf(targetType), null, ImStatUtils.class, "6");
            if (applyOneRefs != PatchProxyResult.class) {
                return (String) applyOneRefs;
            }
        }
        return buildEventName(targetType, ".Send");
    }

    public static String buildMsgEventName(KwaiMsg kwaiMsg) {
        Object applyOneRefs = PatchProxy.applyOneRefs(kwaiMsg, null, ImStatUtils.class, "5");
        if (applyOneRefs != PatchProxyResult.class) {
            return (String) applyOneRefs;
        }
        // File-upload messages are counted under ".UploadSend" instead of ".Send".
        if (kwaiMsg instanceof UploadFileMsg) {
            return buildEventName(kwaiMsg.getTargetType(), ".UploadSend");
        }
        return buildEventName(kwaiMsg.getTargetType(), ".Send");
    }

    public static String buildSendLocalCostEventName(KwaiMsg kwaiMsg) {
        Object applyOneRefs = PatchProxy.applyOneRefs(kwaiMsg, null, ImStatUtils.class, "4");
        if (applyOneRefs != PatchProxyResult.class) {
            return (String) applyOneRefs;
        }
        return buildEventName(kwaiMsg.getTargetType(), ".SendLocalCost");
    }

    public static String getServerAddress() {
        return serverAddress;
    }

    public static void setServerAddress(String address) {
        serverAddress = address;
    }
}
