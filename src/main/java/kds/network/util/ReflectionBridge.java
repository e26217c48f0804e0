/*
 * Host-side access to a Context, an Activity, a Field and reflective method calls. invokeMethod
 * reports through a success callback and invokeMethodWithFallback through a failure callback; each
 * takes the service, the method name and an argument array.
 */
package kds.network.util;

import android.app.Activity;
import android.content.Context;

import com.kwai.kds.networkoptimize.prerequest.PreRequestManager;

import java.lang.reflect.Field;

public interface ReflectionBridge {


    Context getContext();

    Field getField();

    Activity getActivity();

    void invokeMethod(Object service, String methodName, Object[] finalUrl, PreRequestManager.PreRequestSuccessCallback callback);

    void invokeMethodWithFallback(Object service, String methodName, Object[] finalUrl, PreRequestManager.PreRequestFailureCallback callback);
}
