/*
 * Implements the ReflectionBridge that lets the prerequest library call native bridge methods by
 * name. convertArgs copies the caller's arguments into an array one slot longer, the last slot
 * receives a callback wrapper, and Reflect.invokeMethod runs the call. invokeMethod fills that
 * slot with a CallbackWrapper, and invokeMethodWithFallback fills it with a PromiseAdapter. It
 * also supplies the host activity, a React context and the mCurrentActivity field.
 */
package com.kuaishou.krn.prerequest;

import android.app.Activity;
import android.content.Context;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.kuaishou.krn.KrnInternalManager;
import com.kuaishou.krn.KrnManager;
import com.kwai.kds.networkoptimize.prerequest.PreRequestManager;

import kds.network.util.ReflectionBridge;

import app.common2.NetworkInterceptHost;
import app.reflect.Reflect;
import app.krn2.KrnLogger;
import krnbridge.CallbackWrapper;

import java.lang.reflect.Field;
import java.util.Map;

public class PrerequestCallInvoker implements ReflectionBridge {
    private final KrnNetworkOptManager owner;

    public PrerequestCallInvoker(KrnNetworkOptManager optManager) {
        this.owner = optManager;
    }
    @Override
    public Activity getActivity() {
        NetworkInterceptHost krnNetPreRequestConfig = KrnManager.getInstance().getKrnConfig().getKrnNetPreRequestConfig();
        if (krnNetPreRequestConfig != null) {
            return krnNetPreRequestConfig.getActivity();
        }
        return null;
    }

    @Override
    public Context getContext() {
        // A new ReactApplicationContext wrapping the KRN application context is built on each
        // call.
        return new ReactApplicationContext(KrnInternalManager.getContext());
    }

    @Override
    public Field getField() {
        // The field is looked up by name; if it is missing, the error is logged and rethrown
        // unchecked.
        try {
            return ReactContext.class.getDeclaredField("mCurrentActivity");
        } catch (NoSuchFieldException e2) {
            KrnLogger.error(KrnNetworkOptManager.TAG, "getReactContextField fail: " + e2.getMessage(), e2);
            throw new RuntimeException(e2);
        }
    }

    @Override
    public void invokeMethod(Object bridge, String methodName, Object[] args, PreRequestManager.PreRequestSuccessCallback callback) {
        // The original length is the index of the spare slot that convertArgs adds. For two
        // arguments the new array has length 3 and the callback sits at index 2.
        int position = args.length;
        Object[] transformedArgs = convertArgs(args);
        transformedArgs[position] = new CallbackWrapper(callback);
        Reflect.invokeMethod(bridge,methodName, transformedArgs);
    }

    @Override
    public void invokeMethodWithFallback(Object bridge, String methodName, Object[] args, PreRequestManager.PreRequestFailureCallback callback) {
        int position = args.length;
        Object[] transformedArgs = convertArgs(args);
        transformedArgs[position] = new PromiseAdapter(this, callback);
        Reflect.invokeMethod(bridge, methodName, transformedArgs);
    }

    // Copies the arguments into an array with one free slot at the end for the callback;
    // maps marked with "ReadableMap" are turned into native maps.
    public final Object[] convertArgs(Object[] args) {
        // A Map holding the "ReadableMap" key has that marker removed from the caller's own map
        // and is then converted to a native map. Every other argument, including maps without the
        // marker, is copied as it is.
        int base_offset = args.length;
        Object[] object = new Object[base_offset + 1];
        for (int i = 0; i < base_offset; i++) {
            if (args[i] instanceof Map && ((Map) args[i]).containsKey("ReadableMap")) {
                ((Map) args[i]).remove("ReadableMap");
                object[i]  = Arguments.makeNativeMap((Map) args[i]);
            } else {
                object[i] = args[i];
            }
        }

        return object;
    }
}
