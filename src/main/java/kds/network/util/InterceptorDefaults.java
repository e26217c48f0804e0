/*
 * Static fallbacks for InterceptorBridge that ignore every argument and return null, both for the
 * intercepted packet and for SharedPreferences. Only interceptPacket is wired into the interface's
 * default method.
 */
package kds.network.util;

import android.content.SharedPreferences;

import com.kwai.kds.networkoptimize.klink.KrnNetworkPacketData;

import okhttp3.Interceptor;
import okhttp3.Request;

/**
 * Default implementations of the {@link InterceptorBridge} methods.
 */
public final class InterceptorDefaults {
    public static KrnNetworkPacketData interceptPacket(InterceptorBridge bridge, Request request, Interceptor.Chain chain, int fromProtocol, KrnNetworkPacketData packet) {
        return null;
    }

    public static SharedPreferences getSharedPreferences(InterceptorBridge bridge, String name, int mode) {
        return null;
    }
}
