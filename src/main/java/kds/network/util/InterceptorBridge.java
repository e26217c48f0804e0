/*
 * Hook for an OkHttp interceptor. interceptPacket lets an implementation swap the
 * KrnNetworkPacketData for a request and by default returns null through InterceptorDefaults;
 * getSharedPreferences has no default.
 */
package kds.network.util;

import android.content.SharedPreferences;

import com.kwai.kds.networkoptimize.klink.KrnNetworkPacketData;

import okhttp3.Interceptor;
import okhttp3.Request;

public interface InterceptorBridge {
    default KrnNetworkPacketData interceptPacket(Request request, Interceptor.Chain chain, int fromProtocol, KrnNetworkPacketData packet) {
        return InterceptorDefaults.interceptPacket(this, request, chain, fromProtocol, packet);
    }

    SharedPreferences getSharedPreferences(String name, int mode);
}
