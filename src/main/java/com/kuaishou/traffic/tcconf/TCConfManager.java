/*
 * Tracks the device's network type and reports changes to native code, and supplies public request
 * parameters when native code asks for them. initNetwork records the current type in
 * lastNetworkType and registers a connectivity receiver. Each non-sticky broadcast starts a thread
 * that runs onNetworkChange, which compares the new type with lastNetworkType. It calls
 * onNetTypeChanged or onNetWorkInvalid only when the type differs. setPublicParamsGetter stores a
 * getter and then registers the native updater, and native code calls updatePublicParams to pull
 * every value from that getter.
 */
package com.kuaishou.traffic.tcconf;

import aegon.chrome.base.annotations.CalledByNative;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.core.content.ContextCompat;

import com.kwai.robust.PatchProxy;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

public class TCConfManager {
    /**
     * Set only after the receiver is registered, so a failed attempt leaves it false and
     * initNetwork can try again.
     */
    public static final AtomicBoolean sInitialized = new AtomicBoolean(false);
    /**
     * Read by updatePublicParams; while it is null, that method does nothing.
     */
    public static IPublicParamsGetter mPublicParamsGetter;
    /**
     * Last seen network type name. It is "NoActiveNetWork" when initNetwork finds no active
     * network, and null after a change finds none; onNetworkChange writes it under the class lock.
     */
    public static String lastNetworkType;
    public static void initNetwork(Context context){
        if(PatchProxy.applyVoidOneRefs(context,null,TCConfManager.class,"3")){
            return;
        }
        if(sInitialized.get()){
            return;
        }
        try {
            // checkSelfPermission returns 0 (PERMISSION_GRANTED) when the permission is granted.
            // Any other value throws, the catch below swallows it, and the receiver is left
            // unregistered with sInitialized false.
            if (ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_NETWORK_STATE") != 0) {
                throw new SecurityException("Permission ACCESS_NETWORK_STATE is not granted");
            }
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // Without the service, lastNetworkType keeps its old value (null at first), but the
            // receiver is still registered.
            if (cm != null) {
                NetworkInfo network = cm.getActiveNetworkInfo();
                if (network != null) {
                    lastNetworkType = network.getTypeName();
                } else {
                    lastNetworkType = "NoActiveNetWork";
                }
            }
            BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if(PatchProxy.applyVoidTwoRefs(context,intent,this,getClass(),"1")){
                        return;
                    }
                    // The first delivery after registration is the sticky broadcast replaying the
                    // current state, which initNetwork has already recorded.
                    if (isInitialStickyBroadcast()) {// 跳过第一个粘性广播
                        return;
                    }
                    // 在新线程中处理网络变化
                    Thread networkChangeHandler = new Thread() {
                        @Override
                        public void run() {
                            if(PatchProxy.applyVoid(null,this,getClass(),"1")){
                                return;
                            }
                            // onNetworkChange is synchronized on the class, so threads started by
                            // a burst of broadcasts run it one at a time.
                            onNetworkChange(context);
                        }
                    };
                    networkChangeHandler.setName("TCConf-NetworkMonitor");
                    networkChangeHandler.start();
                }
            };
            // A failure here is caught below and leaves sInitialized false.
            context.getApplicationContext().registerReceiver(broadcastReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            sInitialized.set(true);
        } catch (Exception e) {
            // 可能是权限不足
        }
    }

    /**
     * Example: lastNetworkType is WIFI and a connected MOBILE network arrives, so MOBILE is stored
     * and onNetTypeChanged(true, "MOBILE") runs. A second MOBILE broadcast matches and does
     * nothing. No active network sets lastNetworkType to null without any native call, so the next
     * active network of any type counts as a change.
     */
    public static synchronized void onNetworkChange(Context context){
        if(PatchProxy.applyVoidOneRefs(context,null,TCConfManager.class,"4")){
            return;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo network = cm.getActiveNetworkInfo();
            if (network == null) {
                lastNetworkType = null;
                return;
            }
            boolean sameNetType = Objects.equals(lastNetworkType, network.getTypeName());
            if (!sameNetType) {
                // The new type is stored before the connected check, so both branches update it.
                lastNetworkType = network.getTypeName();
                if (network.isConnected()) {
                    onNetTypeChanged(true, network.getTypeName());
                } else {
                    onNetWorkInvalid();
                }
            }
        }

    }
    public static void setPublicParamsGetter(IPublicParamsGetter mPublicParamsGetter){
        if(PatchProxy.applyVoidOneRefs(mPublicParamsGetter,null,TCConfManager.class,"1")){
            return;
        }
        TCConfManager.mPublicParamsGetter = mPublicParamsGetter;
        // The native updater is registered only after the getter is stored, so a native call into
        // updatePublicParams finds the getter set.
        setPublicParamsUpdater();
    }

    @CalledByNative
    public static void updatePublicParams(){
        if(PatchProxy.applyVoid(null,null,TCConfManager.class,"2")){
            return;
        }
        if(mPublicParamsGetter == null){
            return;
        }
        // Every call reads the getter again, so native code receives the current values each time
        // it asks.
        setUid(mPublicParamsGetter.getUid());
        setDid(mPublicParamsGetter.getDid());
        setKpf(mPublicParamsGetter.getKpf());
        setKpn(mPublicParamsGetter.getKpn());
        setAppVersion(mPublicParamsGetter.getAppVersion());
        setFreeTrafficType(mPublicParamsGetter.getFreeTrafficType());
        setNetType(mPublicParamsGetter.getNetType());
    }
    @CalledByNative
    public static void OnConfigUpdate(String config){

    }
    public static native void setUid(String uid);
    public static native void setDid(String did);
    public static native void setKpf(String kpf);
    public static native void setKpn(String kpn);
    public static native void setAppVersion(String appVersion);
    public static native void setFreeTrafficType(String freeTrafficType);
    public static native void setPublicParamsUpdater();
    public static native void setNetType(String netType);
    public static native void onNetTypeChanged(boolean netIsValid, String newNetType);
    public static native void onNetWorkInvalid();
}
