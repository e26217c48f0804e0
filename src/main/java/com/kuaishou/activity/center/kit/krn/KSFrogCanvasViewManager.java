/*
 * Exposes KRNFrogCanvasView to JS as "KSFrogCanvasView". It creates view instances and applies the
 * launchParams prop. getCommandsMap maps command names to ids, and receiveCommand dispatches those
 * ids to the view's start, pause, resume, release, packet and custom-event methods. It also
 * exports the four direct event names that the view's dispatchEvent sends. Commands are carried
 * out in the order they arrive; the manager itself enforces no sequence such as start before
 * pause.
 */
package com.kuaishou.activity.center.kit.krn;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.utility.KLogger;

import maputil.EventMaps;

import reactui.NsrShadowNodeProps;
import app.krn.context.KrnContext;

import java.util.Map;

@ReactModule(name = KSFrogCanvasViewManager.NAME)
public class KSFrogCanvasViewManager extends ViewGroupManager<KRNFrogCanvasView> {
    /**
     * Serves as the React module name, the value of getName, the name ActCenterRnPackage registers
     * and the log tag.
     */
    public static final String NAME = "KSFrogCanvasView";

    @Override
    public void updateProperties(@NonNull KRNFrogCanvasView view, NsrShadowNodeProps props) {
        if (PatchProxy.applyVoidTwoRefs(view, props, this, KSFrogCanvasViewManager.class, "2")) {
            return;
        }
        // Props are logged after the superclass has applied them.
        super.updateProperties(view, props);
        KLogger.g(NAME, "updateProperties:" + props);
    }

    @ReactProp(name = "launchParams")
    public void setLaunchParams(@NonNull KRNFrogCanvasView view, ReadableMap data) {
        if (PatchProxy.applyVoidTwoRefs(view, data, this,
                KSFrogCanvasViewManager.class, "3")) {
            return;
        }
        // A null map is only logged, so any launch params set earlier stay in place.
        if (data == null) {
            KLogger.d(NAME, "krn setLaunchParams null");
            return;
        }
        view.setLaunchParams(data.toHashMap());
    }

    @NonNull
    @Override
    public KRNFrogCanvasView createViewInstance(@NonNull KrnContext reactContext) {
        Object apply = PatchProxy.applyOneRefs(reactContext, this, KSFrogCanvasViewManager.class, "1");
        if (apply != PatchProxyResult.class) {
            return (KRNFrogCanvasView) apply;
        }
        return new KRNFrogCanvasView(reactContext);
    }

    /**
     * These ids must match both the values in getCommandsMap and the cases in receiveCommand, or
     * JS commands will reach the wrong branch or none.
     */
    public static final int JS_CALL_START = 1;
    public static final int JS_CALL_PAUSE = 2;
    public static final int JS_CALL_RESUME = 3;
    public static final int JS_CALL_DESTROY = 4;
    public static final int JS_CALL_SEND_PKG = 5;
    public static final int JS_CALL_CUSTOM_EVENT = 6;

    @Nullable
    @Override
    public Map<String, Integer> getCommandsMap() {
        Object apply = PatchProxy.apply(null, this, KSFrogCanvasViewManager.class, "4");
        if (apply != PatchProxyResult.class) {
            return (Map<String, Integer>) apply;
        }
        Map<String, Integer> map = EventMaps.newHashMap();
        map.put("start", JS_CALL_START);
        map.put("pause", JS_CALL_PAUSE);
        map.put("resume", JS_CALL_RESUME);
        map.put("destroy", JS_CALL_DESTROY);
        map.put("sendPacket", JS_CALL_SEND_PKG);
        map.put("sendCustomEvent", JS_CALL_CUSTOM_EVENT);
        return map;
    }

    @Override
    public void receiveCommand(@NonNull KRNFrogCanvasView root,
                               int commandId, @Nullable ReadableArray args) {
        // The patch hook runs only when PatchProxy.isSupport reports the class as supported;
        // otherwise the body always runs.
        if (PatchProxy.isSupport(KSFrogCanvasViewManager.class) &&
                PatchProxy.applyVoidThreeRefs(root, commandId, args, this,
                        KSFrogCanvasViewManager.class, "5")) {
            return;
        }
        // The superclass handles the command first; an id with no matching case below is only
        // logged.
        super.receiveCommand(root, commandId, args);
        KLogger.g(NAME, "receiveCommand:" + commandId);
        switch (commandId) {
            case JS_CALL_START: {
                // start, sendPacket and sendCustomEvent each need a map as the first argument. For
                // example, sendCustomEvent called with no arguments logs "receiveCommand args
                // empty:6" and sends nothing.
                if (args == null || args.size() < 1) {
                    KLogger.d(NAME, "start args empty:" + commandId);
                    return;
                }
                ReadableMap data = args.getMap(0);
                if (data == null) {
                    KLogger.d(NAME, "start data null:" + commandId);
                    return;
                }
                root.startGame(data.toHashMap());
                break;
            }
            case JS_CALL_PAUSE: {
                // pause, resume and destroy ignore any arguments.
                root.pauseKds();
                break;
            }
            case JS_CALL_RESUME: {
                root.resumeKds();
                break;
            }
            case JS_CALL_DESTROY: {
                root.release();
                break;
            }
            case JS_CALL_SEND_PKG: {
                if (args == null || args.size() < 1) {
                    KLogger.d(NAME, "receiveCommand args empty:" + commandId);
                    return;
                }
                ReadableMap data = args.getMap(0);
                if (data == null) {
                    KLogger.d(NAME, "receiveCommand data null:" + commandId);
                    return;
                }
                root.sendCmdToNative(data.toHashMap());
                break;
            }
            case JS_CALL_CUSTOM_EVENT: {
                if (args == null || args.size() < 1) {
                    KLogger.d(NAME, "receiveCommand args empty:" + commandId);
                    return;
                }
                ReadableMap data = args.getMap(0);
                if (data == null) {
                    KLogger.d(NAME, "receiveCommand data null:" + commandId);
                    return;
                }
                root.sendCustomEvent(data.toHashMap());
                break;
            }
        }
    }

    @Nullable
    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        Object apply = PatchProxy.apply(null, this, KSFrogCanvasViewManager.class, "6");
        if (apply != PatchProxyResult.class) {
            return (Map<String, Object>) apply;
        }
        // Each event is registered as a direct event whose registrationName equals its own name. A
        // JS prop such as onFrogCanvasFirstFrame therefore receives events that the view
        // dispatches under that name.
        EventMaps.Builder builder = EventMaps.builder();
        builder.put("onFrogCanvasFirstFrame",
                EventMaps.of("registrationName", "onFrogCanvasFirstFrame"));
        builder.put("onFrogCanvasError",
                EventMaps.of("registrationName", "onFrogCanvasError"));
        builder.put("onFrogCanvasReceiveMessage",
                EventMaps.of("registrationName", "onFrogCanvasReceiveMessage"));
        builder.put("onFrogCanvasJSException",
                EventMaps.of("registrationName", "onFrogCanvasJSException"));
        return builder.build();
    }

    @NonNull
    @Override
    public String getName() {
        return NAME;
    }
}
