/*
 * Exposes a TKWebSocket to script code through the ModuleBridge contract. The registration spec
 * names five properties and three methods with numeric ids, and getMethodName turns an id back
 * into its name. getField, trySetField and invoke then dispatch by that name onto the socket.
 * Callback properties arrive as V8 functions unwrapped from script values, while url is a plain
 * string. Methods that begin with a PatchProxy call let an installed patch supply the result
 * before normal dispatch; putProps, setField and isSyncMethod defer to BridgeUtils.
 */
package app.jsbridge;

import androidx.annotation.Nullable;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.zalnedex.core.bridge.TKJSContext;
import com.zalnedex.debug.component.socket.TKWebSocket;
import com.gardatro.v8.V8Function;
import com.gardatro.v8.utils.V8ObjectUtilsQuick;

import app.zalnedex.bridge.BridgeUtils;
import app.zalnedex.bridge.ModuleBridge;
import app.util3.ArgUtils;
import app.util3.FeatureSwitch;

import java.util.Map;

import app.bridge.BridgeContext;

public class WebSocketPropBridge implements ModuleBridge<TKWebSocket> {
    // Entries are kind#name#id; kind 2 marks a property, kind 4 a method.
    @Override
    public String getRegistrationSpec() {
        return "2#onopen#0,2#onclose#1,2#onerror#2,2#onmessage#3,2#url#4,4#addEventListener#5,4#close#6,4#send#7";
    }

    @Override
    public int getArgCount(String methodName) {
        Object result = PatchProxy.applyOneRefs(methodName, this, WebSocketPropBridge.class, "3");
        if (result != PatchProxyResult.class) {
            return ((Number)result).intValue();
        }

        // Returns 1 for each of the three method names and 0 for any other name, including
        // property names.
        switch(methodName) {
            case "addEventListener":
            case "send":
            case "close":
                return 1;
            default:
                return 0;
        }
    }

    @Override
   public boolean isSyncMethod(String name) {
    return BridgeUtils.isSyncMethod(this, name);
    }

    @Override
    public String getMethodName(int methodId) {
        // Ids follow the registration spec, so 5 yields addEventListener; any id outside 0 to 7
        // yields null.
        String name;
        switch(methodId) {
            case 0:
                name = "onopen";
                break;
            case 1:
                name = "onclose";
                break;
            case 2:
                name = "onerror";
                break;
            case 3:
                name = "onmessage";
                break;
            case 4:
                name = "url";
                break;
            case 5:
                name = "addEventListener";
                break;
            case 6:
                name = "close";
                break;
            case 7:
                name = "send";
                break;
            default:
                name = null;
        }

        return name;
    }

    @Override
    public boolean hasProp(String propName) {
        Object result = PatchProxy.applyOneRefs(propName, this, WebSocketPropBridge.class, "2");
        if (result != PatchProxyResult.class) {
            return (Boolean)result;
        }

        // Only the five property names count; method names such as send return false.
        switch(propName) {
            case "onclose":
            case "onerror":
            case "onopen":
            case "url":
            case "onmessage":
                return true;
            default:
                return false;
        }
    }

    @Override
    @Nullable
    public Object getField(Object instance, String propName) {
        Object result = PatchProxy.applyTwoRefs(instance, propName, this, WebSocketPropBridge.class, "5");
        if (result != PatchProxyResult.class) {
            return result;
        }

        // The cast assumes the instance came from create. Callbacks are returned as they are
        // stored on the socket, and an unknown name returns null.
        TKWebSocket socket = (TKWebSocket)instance;
        switch(propName) {
            case "onclose":
                return socket.monCloseFunction;
            case "onerror":
                return socket.monErrorFunction;
            case "onopen":
                return socket.mOnOpenFunction;
            case "url":
                return socket.url;
            case "onmessage":
                return socket.monMessageFunction;
            default:
                if (FeatureSwitch.isSupported()) {
                    new StringBuilder().append("call getProp() with unsupported prop: ").append(propName);
                }
                return null;
        }
    }

    @Override
    public boolean trySetField(Object instance, String propName, Object value) {
        Object result = PatchProxy.applyThreeRefs(instance, propName, value, this, WebSocketPropBridge.class, "4");
        if (result != PatchProxyResult.class) {
            return (Boolean)result;
        }

        TKWebSocket socket = (TKWebSocket)instance;
        int propIndex = -1;

        try {
            // Switching on hashCode and then confirming with equals maps the name to the same
            // index the registration spec uses. A different string that shares a hash fails equals
            // and leaves propIndex at -1. For example, onopen matches its hash case, passes equals
            // and sets index 0.
            switch(propName.hashCode()) {
                case -1322343559:
                    if (propName.equals("onclose")) {
                        propIndex = 1;
                    }
                    break;
                case -1320314999:
                    if (propName.equals("onerror")) {
                        propIndex = 2;
                    }
                    break;
                case -1012126551:
                    if (propName.equals("onopen")) {
                        propIndex = 0;
                    }
                    break;
                case 116079:
                    if (propName.equals("url")) {
                        propIndex = 4;
                    }
                    break;
                case 626551112:
                    if (propName.equals("onmessage")) {
                        propIndex = 3;
                    }
            }

            // Callback props unwrap the script value with V8ObjectUtilsQuick.getValue and cast it
            // to V8Function; url is cast straight to String. Index -1 reaches the default branch
            // and returns false, which tells the caller the prop was not applied.
            switch(propIndex) {
                case 0:
                    socket.onOpen((V8Function) V8ObjectUtilsQuick.getValue(value));
                    break;
                case 1:
                    socket.onClose((V8Function)V8ObjectUtilsQuick.getValue(value));
                    break;
                case 2:
                    socket.onError((V8Function)V8ObjectUtilsQuick.getValue(value));
                    break;
                case 3:
                    socket.onMessage((V8Function)V8ObjectUtilsQuick.getValue(value));
                    break;
                case 4:
                    socket.setUrl((String)value);
                    break;
                default:
                    if (FeatureSwitch.isSupported()) {
                        new StringBuilder().append("call applyProp() with unsupported prop: ").append(propName);
                    }

                    return false;
            }

            return true;
        } catch (Exception e) {
            // Any failure, such as a ClassCastException from a value of the wrong type, is
            // rethrown with the prop name, the message and a debug string of the value. The
            // original exception is kept as the cause.
            throw new RuntimeException("TKWebSocket apply " + propName + " error: " + e.getLocalizedMessage() + "\narg: " + TKJSContext.toDebugString(value), e);
        }
    }

    @Override
    public void putProps(Object instance, Map props) {
        BridgeUtils.putProps(this, instance, props);
    }

    @Override
    public TKWebSocket create(BridgeContext bridgeContext) {
        Object result = PatchProxy.applyOneRefs(bridgeContext, this, WebSocketPropBridge.class, "1");
        if (result != PatchProxyResult.class) {
            return (TKWebSocket)result;
        }

        // Each call builds a new socket bound to the given bridge context.
        return new TKWebSocket(bridgeContext);
    }

    @Override
    public void setField(Object instance, String propName, Object value) {
        BridgeUtils.setField(this, instance, propName, value);
    }

    @Override
    public Object invoke(Object instance, String methodName, @Nullable Object[] args) {
        Object result = PatchProxy.applyThreeRefs(instance, methodName, args, this, WebSocketPropBridge.class, "6");
        if (result != PatchProxyResult.class) {
            return result;
        }

        // Arguments are read by position through ArgUtils. addEventListener takes an event name at
        // 0 and a V8Function at 1, send takes a string at 0, and close reads none. Every branch
        // returns null, including the one for unknown names.
        TKWebSocket thiz = (TKWebSocket)instance;
        switch(methodName) {
            case "addEventListener":
                thiz.addEventListener((String)ArgUtils.getObjectArg(args, 0), (V8Function)ArgUtils.getObjectArg(args, 1));
                return null;
            case "send":
                thiz.send((String)ArgUtils.getObjectArg(args, 0));
                return null;
            case "close":
                thiz.close();
                return null;
            default:
                if (FeatureSwitch.isSupported()) {
                    new StringBuilder().append("can't find method ---> ").append(methodName);
                }
                return null;
        }
    }

    @Override
   public String canCacheProp() {
    return "0";
   }
}
