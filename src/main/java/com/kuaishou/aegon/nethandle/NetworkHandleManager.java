/*
 * Tracks whether cellular and Wi‑Fi networks with internet capability are up, and passes each
 * network's handle to Aegon. init gets the ConnectivityManager, marks the listener as started,
 * starts a dedicated handler thread and posts startNetworkHandleListening to it. That method files
 * one request per transport, and the request callbacks push a handle or INVALID_NETWORK_HANDLE
 * through Aegon.UpdateNetworkHandle and set the matching AtomicBoolean. The two getters only read
 * those flags, so they return false until a callback has reported availability. Every method and
 * callback first offers the call to PatchProxy and returns early when PatchProxy handles it.
 */
package com.kuaishou.aegon.nethandle;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;

import androidx.annotation.NonNull;

import com.kuaishou.aegon.Aegon;
import com.kuaishou.aegon.Log;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.concurrent.atomic.AtomicBoolean;

public class NetworkHandleManager {
    public static final String TAG = "NetworkHandleManager";
    /**
     * Sent to Aegon in place of a real handle whenever a transport is losing, lost or unavailable.
     */
    public static final int INVALID_NETWORK_HANDLE = -1;
    /**
     * Assigned only by init and null before then, so startNetworkHandleListening depends on being
     * posted from init after this is set.
     */
    public ConnectivityManager mConnectivityManager;
    /**
     * Volatile so the unlocked first check in getInstance sees a fully constructed instance
     * published by another thread.
     */
    public static volatile NetworkHandleManager INSTANCE = null;

    public static NetworkHandleManager getInstance() {
        // When PatchProxy returns anything other than the PatchProxyResult.class sentinel, that
        // object is returned instead of running the body; the same guard heads the other methods.
        Object patchResult = PatchProxy.apply(null, null, NetworkHandleManager.class, "1");
        if (patchResult != PatchProxyResult.class) {
            return (NetworkHandleManager) patchResult;
        }
        // Double-checked locking: the lock is taken only while INSTANCE is still null, and the
        // second check stops two racing threads from each creating an instance.
        if (INSTANCE == null) {
            synchronized (NetworkHandleManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new NetworkHandleManager();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Started only by init; listener registration runs on its looper.
     */
    public final HandlerThread handlerThread = new HandlerThread("aegon.network.handle");
    /**
     * Null until init gets past both of its null checks.
     */
    public Handler handler;
    /**
     * Written by the network callbacks and read by the getters, which may be on different threads,
     * hence atomic; both start false.
     */
    public final AtomicBoolean isWifiAvailable = new AtomicBoolean(false);
    public final AtomicBoolean isMobileAvailable = new AtomicBoolean(false);

    public void init(Context context) {
        if (PatchProxy.applyVoidOneRefs(context, this, NetworkHandleManager.class, "2")) return;

        try {
            // With a null context nothing is started or registered, and both flags stay false.
            if (context == null) {
                Log.i(TAG, "context is null, return");
                return;
            }

            mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (mConnectivityManager == null) {
                Log.i(TAG, "mConnectivityManager is null, return");
                return;
            }

            Aegon.setNetworkListenerStarted(true);
            // A second init call makes start() throw IllegalThreadStateException, which the catch
            // logs, so the requests are posted and registered at most once.
            handlerThread.start();
            handler = new Handler(handlerThread.getLooper());
            // Registration is posted to the handler thread rather than run inline, so init returns
            // without filing the network requests itself.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (PatchProxy.applyVoid(null, this, getClass(), "1")) return;
                    startNetworkHandleListening();
                }
            });
        } catch (Exception e) {
            Log.i(TAG, "init error, e = " + e.toString());
        }
    }

    /**
     * 判断 wifi 是否可用
     *
     * @return 是否可用
     */
    public boolean isWifiAvailable() {
        Object patchResult = PatchProxy.apply(null, this, NetworkHandleManager.class, "4");
        if (patchResult != PatchProxyResult.class) {
            return (Boolean) patchResult;
        }
        return isWifiAvailable.get();
    }

    /**
     * Returns the flag last set by the cellular callbacks; false before the first onAvailable, or
     * before a capability change that includes internet.
     */
    public boolean isMobileAvailable() {
        Object patchResult = PatchProxy.apply(null, this, NetworkHandleManager.class, "5");
        if (patchResult != PatchProxyResult.class) {
            return (Boolean) patchResult;
        }
        return isMobileAvailable.get();
    }

    public final void startNetworkHandleListening() {
        if (PatchProxy.applyVoid(null, this, NetworkHandleManager.class, "3")) return;

        try {
            Log.i(TAG, "startNetworkHandleListening");
            // Network.getNetworkHandle needs API 23 (M), so older devices only log, register
            // nothing and keep both flags false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Asks for a cellular network with internet capability; requestNetwork keeps the
                // callback registered, so it fires again on each later change of that network.
                NetworkRequest mobileNetworkRequest = new NetworkRequest.Builder()
                        .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                        .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                        .build();

                mConnectivityManager.requestNetwork(mobileNetworkRequest, new ConnectivityManager.NetworkCallback() {
                    @Override
                    public void onAvailable(@NonNull Network network) {
                        if (PatchProxy.applyVoidOneRefs(network, this, getClass(), "1")) return;
                        super.onAvailable(network);
                        Log.i(TAG, "mobile onAvailable, network handle = " + network.getNetworkHandle());
                        // The cellular callbacks always report under the value 2; the handle
                        // reaches Aegon before the flag is set.
                        Aegon.UpdateNetworkHandle(2, network.getNetworkHandle());
                        isMobileAvailable.set(true);
                    }

                    @Override
                    public void onCapabilitiesChanged(@NonNull Network network, @NonNull NetworkCapabilities networkCapabilities) {
                        if (PatchProxy.applyVoidTwoRefs(network, networkCapabilities, this, getClass(), "2")) return;
                        super.onCapabilitiesChanged(network, networkCapabilities);
                        Log.i(TAG, "mobile onCapabilitiesChanged, network handle = " + network.getNetworkHandle()
                                + ", has INTERNET Capability = " + networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET));
                        // Only a capability change that still includes internet re-announces the
                        // handle; a change without it leaves the last handle and flag in place.
                        if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                            Aegon.UpdateNetworkHandle(2, network.getNetworkHandle());
                            isMobileAvailable.set(true);
                        }
                    }

                    @Override
                    public void onLosing(@NonNull Network network, int maxMsToLive) {
                        // Unlike the other callbacks, this guard calls PatchProxy.isSupport first,
                        // and the short-circuit skips applyVoidTwoRefs when that returns false.
                        if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidTwoRefs(network, maxMsToLive, this, getClass(), "4"))
                            return;
                        super.onLosing(network, maxMsToLive);
                        Log.i(TAG, "mobile onLosing, networkHandle = "
                                + network.getNetworkHandle());
                        // The handle and flag are cleared as soon as the network starts losing,
                        // even though it may stay usable for up to maxMsToLive more milliseconds.
                        Aegon.UpdateNetworkHandle(2, INVALID_NETWORK_HANDLE);
                        isMobileAvailable.set(false);
                    }

                    @Override
                    public void onLost(@NonNull Network network) {
                        if (PatchProxy.applyVoidOneRefs(network, this, getClass(), "5")) return;
                        super.onLost(network);
                        Log.i(TAG, "mobile onLost, networkHandle = "
                                + network.getNetworkHandle());
                        Aegon.UpdateNetworkHandle(2, INVALID_NETWORK_HANDLE);
                        isMobileAvailable.set(false);
                    }

                    @Override
                    public void onUnavailable() {
                        // Fires when the request cannot be met and resets the same state as a
                        // loss.
                        if (PatchProxy.applyVoid(null, this, getClass(), "3")) return;
                        super.onUnavailable();
                        Log.i(TAG, "mobile onUnavailable");
                        Aegon.UpdateNetworkHandle(2, INVALID_NETWORK_HANDLE);
                        isMobileAvailable.set(false);
                    }
                });

                NetworkRequest wifiNetworkRequest = new NetworkRequest.Builder()
                        .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                        .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                        .build();
                // Same request shape as the cellular one but for the Wi‑Fi transport; it is filed
                // only after the cellular request has been filed without throwing.
                mConnectivityManager.requestNetwork(wifiNetworkRequest, new ConnectivityManager.NetworkCallback() {
                    @Override
                    public void onAvailable(@NonNull Network network) {
                        if (PatchProxy.applyVoidOneRefs(network, this, getClass(), "1")) return;
                        super.onAvailable(network);
                        Log.i(TAG, "wifi onAvailable, network handle = " + network.getNetworkHandle());
                        // Wi‑Fi callbacks always report under the value 1, in contrast to 2 in the
                        // cellular callback.
                        Aegon.UpdateNetworkHandle(1, network.getNetworkHandle());
                        isWifiAvailable.set(true);
                    }

                    @Override
                    public void onCapabilitiesChanged(@NonNull Network network, @NonNull NetworkCapabilities networkCapabilities) {
                        if (PatchProxy.applyVoidTwoRefs(network, networkCapabilities, this, getClass(), "2")) return;
                        super.onCapabilitiesChanged(network, networkCapabilities);
                        // Unlike the cellular callback, a capability change here is only logged
                        // and leaves the Wi‑Fi handle and flag unchanged.
                        Log.i(TAG, "wifi onCapabilitiesChanged, network handle = " + network.getNetworkHandle());
                    }

                    @Override
                    public void onLosing(@NonNull Network network, int maxMsToLive) {
                        if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidTwoRefs(network, maxMsToLive, this, getClass(), "4"))
                            return;
                        super.onLosing(network, maxMsToLive);
                        Log.i(TAG, "wifi onLosing, networkHandle = "
                                + network.getNetworkHandle());
                        // As with cellular, losing already clears the Wi‑Fi handle and marks Wi‑Fi
                        // unavailable.
                        Aegon.UpdateNetworkHandle(1, INVALID_NETWORK_HANDLE);
                        isWifiAvailable.set(false);
                    }

                    @Override
                    public void onLost(@NonNull Network network) {
                        if (PatchProxy.applyVoidOneRefs(network, this, getClass(), "5")) return;
                        super.onLost(network);
                        Log.i(TAG, "wifi onLost, networkHandle = "
                                + network.getNetworkHandle());
                        // Loss sends INVALID_NETWORK_HANDLE (-1) under value 1 and clears the
                        // flag, so isWifiAvailable returns false afterwards.
                        Aegon.UpdateNetworkHandle(1, INVALID_NETWORK_HANDLE);
                        isWifiAvailable.set(false);
                    }

                    @Override
                    public void onUnavailable() {
                        if (PatchProxy.applyVoid(null, this, getClass(), "3")) return;
                        super.onUnavailable();
                        Log.i(TAG, "wifi onUnavailable");
                        Aegon.UpdateNetworkHandle(1, INVALID_NETWORK_HANDLE);
                        isWifiAvailable.set(false);
                    }
                });
            } else {
                Log.i(TAG, "sdk version not support, current Build.VERSION.SDK_INT = " + Build.VERSION.SDK_INT);
            }
        } catch (Exception e) {
            // Exceptions from building or filing the requests are only logged; a throw from the
            // cellular request leaves Wi‑Fi unregistered, since that request is filed second.
            Log.i(TAG, "startNetworkHandleListening error, e = " + e.toString());
        }
    }
}
