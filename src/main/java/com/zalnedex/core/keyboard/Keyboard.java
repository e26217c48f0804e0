/*
 * Lets JS register callbacks for the keyboardDidShow and keyboardDidHide events and keeps them per
 * event name as JS references, which sendEvent later invokes. addListener attaches keyboard
 * tracking on the root view on every call, except in global mode, where a stored listener view
 * means tracking is already attached. Removing the last listener through removeListener or
 * removeAllListeners detaches that tracking. The listener map is created lazily by getListeners
 * and dropped by releaseListeners on destroy, either at once or from a posted task.
 */
package com.zalnedex.core.keyboard;

import jsref.JsRefUtil;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.diagnostic.ExceptionReporter2;

import tkutil.AudioHelper;
import app.util8.ThreadUtils2;

import com.zalnedex.annotation.TK_EXPORT_CLASS;
import com.zalnedex.annotation.TK_EXPORT_METHOD;
import com.zalnedex.core.bridge.TKJSContext;
import com.zalnedex.core.component.TKBaseNativeModule;
import com.zalnedex.core.component.TKYogaLayout;
import com.zalnedex.core.component.view.ElveLia;
import com.gardatro.v8.JsValueRef;
import com.gardatro.v8.V8Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tkbridge.BridgeContext;

@TK_EXPORT_CLASS(value = "Keyboard", globalObject = true)
public class Keyboard extends TKBaseNativeModule {

    public static final String KEYBOARD_DID_SHOW = "keyboardDidShow";
    public static final String KEYBOARD_DID_HIDE = "keyboardDidHide";

    /**
     * Only consulted in global keyboard-listener mode: while non-null, addListener skips the root
     * view and removeKeyboardListener detaches through this view instead.
     */
    public TKYogaLayout keyboardListenerView = null;

    /**
     * Null until getListeners creates it and again after releaseListeners. hasKeyboardListener
     * only checks whether the map has keys, so an event whose list becomes empty must have its key
     * removed.
     */
    public HashMap<String, List<JsValueRef<V8Function>>> listenersByEvent; // js 可以监听多个事件

    public Keyboard(@NonNull BridgeContext bridgeContext) {
        super(bridgeContext);
    }

    @TK_EXPORT_METHOD("addListener")
    public void addListener(String eventName, V8Function callback) {
        // An unknown event name, a null callback or a destroyed module returns before anything is
        // stored or attached.
        if (!isKeyboardEvent(eventName) || callback == null || isDestroy()) {
            return;
        }

        final JsValueRef<V8Function> fn = JsRefUtil.createRef(callback, this);
        if (fn != null) {
            List<JsValueRef<V8Function>> list = getListeners().get(eventName);
            if (list == null) {
                list = new ArrayList<>();
                getListeners().put(eventName, list);
            }

            // Duplicates are matched by V8 handle, not by wrapper: adding the same JS function
            // twice for keyboardDidShow leaves one entry, and the newly created ref is released so
            // it is not kept retained.
            boolean found = false;
            if (!list.isEmpty()) {
                for (JsValueRef<V8Function> l : list) {
                    if (l != null && l.get() != null) {
                        if (l.get().getHandle() == callback.getHandle()) {
                            found = true;
                            JsRefUtil.release(fn);
                            break;
                        }
                    }
                }
            }

            if (!found) {
                list.add(fn);
            }
        }

        // This runs even when the ref could not be created; in global mode a non-null listener
        // view means tracking is already in place, so the root view is not asked again.
        if (TKJSContext.isGlobalKeyboardListenerEnabled()) {
            if (keyboardListenerView == null) {
                ElveLia view = getTKJSContext().getRootView();
                if (view != null) {
                    view.addKeyboardListener();
                }
            }
        } else {
            ElveLia view = getTKJSContext().getRootView();
            if (view != null) {
                view.addKeyboardListener();
            }
        }
    }

    /**
     * Drops the listener view and every stored list; after this, getListeners starts over with a
     * fresh empty map.
     */
    public final void releaseListeners() {
        keyboardListenerView = null; // 释放 view 持引用
        if (listenersByEvent != null) {  // 释放 JsValueRef<V8Function>
            if (!listenersByEvent.isEmpty()) {
                for (List<JsValueRef<V8Function>> values : listenersByEvent.values()) {
                    if (values != null) {
                        values.clear();
                    }
                }
                listenersByEvent.clear();
            }
            listenersByEvent = null;
        }
    }

    /**
     * Creating the map here is why removeListener, removeAllListeners and sendEvent check
     * listenersByEvent for null first, so they do not recreate it after release.
     */
    public final HashMap<String, List<JsValueRef<V8Function>>> getListeners() {
        if (listenersByEvent == null) {
            listenersByEvent = new HashMap<>();
        }
        return listenersByEvent;
    }

    public final boolean isKeyboardEvent(String eventName) {
        if (KEYBOARD_DID_SHOW.equals(eventName) || KEYBOARD_DID_HIDE.equals(eventName)) {
            return true;
        }

        return false;
    }

    @TK_EXPORT_METHOD("dismiss")
    public void dismiss() {
        AudioHelper.hideSoftInput(getTKContext().getContext());
    }

    public boolean hasKeyboardListener() {
        if (listenersByEvent != null && !listenersByEvent.isEmpty()) {
            return true;
        }

        return false;
    }

    @Override
    public void onDestroy(DestroyReason reason, boolean involvedDestroyAll) {
        super.onDestroy(reason, involvedDestroyAll);

        // With involvedDestroyAll the listeners are dropped immediately; otherwise
        // releaseListeners runs later from a task posted through ThreadUtils2, after
        // super.onDestroy has returned.
        if (involvedDestroyAll) {
            releaseListeners();
        } else {
            ThreadUtils2.post(new Runnable() {
                @Override
                public void run() {
                    releaseListeners();
                }
            });
        }
    }

    @TK_EXPORT_METHOD("removeAllListeners")
    public void removeAllListeners(String eventName) {
        if (!isKeyboardEvent(eventName) || listenersByEvent == null || isDestroy()) {
            return;
        }

        // Each ref is released before the list is cleared, then the key is removed so
        // hasKeyboardListener no longer counts the event; with no event left, tracking is
        // detached.
        List<JsValueRef<V8Function>> listeners = getListeners().get(eventName);
        if (listeners != null) {
            for (JsValueRef<V8Function> l : listeners) {
                JsRefUtil.release(l);
            }

            listeners.clear();
            getListeners().remove(eventName);  // 删除监听的事件
            if (!hasKeyboardListener()) {
                removeKeyboardListener();
            }
        }
    }

    /**
     * 删除键盘监听
     */
    public final void removeKeyboardListener() {
        // Global mode detaches through the stored view and forgets it, so a later addListener
        // attaches again; otherwise the root view's listener is removed.
        if (TKJSContext.isGlobalKeyboardListenerEnabled()) {
            if (keyboardListenerView != null) {
                keyboardListenerView.removeGlobalKeyboardListener();
                keyboardListenerView = null;
            }
        } else {
            ElveLia view = getTKJSContext().getRootView();
            if (view != null) {
                view.removeKeyboardListener();
            }
        }
    }

    @TK_EXPORT_METHOD("removeListener")
    public void removeListener(String eventName, V8Function callback) {
        if (!isKeyboardEvent(eventName) || callback == null || listenersByEvent == null || isDestroy()) {
            return;
        }

        List<JsValueRef<V8Function>> listeners = getListeners().get(eventName);
        if (listeners != null) {
            JsValueRef<V8Function> cb = null;
            // Matches by V8 handle as addListener does; the found ref is released here and removed
            // from the list afterwards.
            for (JsValueRef<V8Function> l : listeners) {
                if (l != null && l.get() != null) {
                    if (l.get().getHandle() == callback.getHandle()) {
                        cb = l;
                        JsRefUtil.release(l);
                        break;
                    }
                }
            }

            // Deleting the empty list matters, because a leftover empty list would keep
            // hasKeyboardListener true and tracking attached.
            if (cb != null) {
                listeners.remove(cb);
                if (listeners.isEmpty()) {  // 如果为空，删除 eventName
                    getListeners().remove(eventName);
                }
                if (!hasKeyboardListener()) {
                    removeKeyboardListener();
                }
            }
        }
    }

    public void sendEvent(String eventType, @Nullable HashMap data) {
        if (TextUtils.isEmpty(eventType) || listenersByEvent == null) {
            return;
        }

        List<JsValueRef<V8Function>> listeners = getListeners().get(eventType);
        if (listeners == null) {
            return;
        }
        // Iterates a copy so a callback that adds or removes listeners does not change the list
        // being walked; an exception from one callback is reported and the remaining callbacks
        // still run.
        for (JsValueRef<V8Function> function : new ArrayList<>(listeners)) {
            if (function != null && JsRefUtil.isValid(function.get())) {
                try {
                    function.get().call(null, data); // 如果 data 为 null, 也要 call
                } catch (Exception e) {
                    ExceptionReporter2.report(getTKJSContext(), e);
                }
            }
        }
    }

    public void setGlobalKeyboardListenerView(TKYogaLayout keyboardListenerView) {
        this.keyboardListenerView = keyboardListenerView;
    }

    public static void preInit() {}

}
