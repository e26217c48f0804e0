/*
 * Exposes a Network object to script code as eight settable properties plus two methods, get and
 * post. The properties cover host, scheme, path, parameters, body, headers, timeout and user info.
 * trySetField converts map-valued script values with V8ObjectUtilsQuick.getValue and passes each
 * value to a Network setter, and getField reads the values back from public fields. invoke calls
 * get or post with a script function taken from the first argument, and getArgCount reports one
 * argument for each of them. getMemberTable and getNameByIndex share one index space, with 0 to 7
 * for the properties and 8 and 9 for the methods.
 */
package network;

import androidx.annotation.Nullable;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.zalnedex.core.component.network.Network;
import com.gardatro.v8.V8Function;
import com.gardatro.v8.utils.V8ObjectUtilsQuick;

import app.zalnedex.bridge.BridgeUtils;
import app.zalnedex.bridge.ModuleBridge;

import app.util3.ArgUtils;
import app.util3.FeatureSwitch;

import java.util.Map;

import context.BridgeContext;

public class NetworkAdapter implements ModuleBridge<Network> {

    /**
     * True only for the eight property names; the method names get and post are not properties and
     * return false.
     */
    @Override
    public boolean hasProp(String prop) {
        Object ret = PatchProxy.applyOneRefs(prop, this, NetworkAdapter.class, "2");
        if (ret != PatchProxyResult.class) {
            return (boolean) ret;
        }
        switch (prop) {
            case "bodyParameters":
            case "headers":
            case "host":
            case "parameters":
            case "path":
            case "scheme":
            case "timeoutInterval":
            case "userInfo":
                return true;
            default:
                return false;
        }
    }

    /**
     * Unlike the touch event adapters, this passes the BridgeContext into the Network constructor.
     */
    @Override
    public Network create(BridgeContext args) {
        Object ret = PatchProxy.applyOneRefs(args, this, NetworkAdapter.class, "1");
        if (ret != PatchProxyResult.class) {
            return (Network) ret;
        }
        return new Network(args);
    }

    /**
     * Returns true once a known property is converted and handed to its setter, and false for any
     * other name. A failed cast or an exception thrown by a setter is rethrown as a
     * RuntimeException that names the property and includes the cause's message and the argument.
     */
    @Override
    public boolean trySetField(Object object, String prop, Object value) {
        Object ret = PatchProxy.applyThreeRefs(object, prop, value, this, NetworkAdapter.class, "4");
        if (ret != PatchProxyResult.class) {
            return (boolean) ret;
        }
        Network castObj = ((Network) object);
        try {
            switch (prop) {
                case "bodyParameters":
                    // bodyParameters, headers, parameters and userInfo all expect a script object
                    // that converts to a Java Map; a non-map value fails the cast and is rethrown
                    // by the catch below.
                    castObj.setBody((Map) V8ObjectUtilsQuick.getValue(value));
                    return true;
                case "headers":
                    castObj.setHeader((Map) V8ObjectUtilsQuick.getValue(value));
                    return true;
                case "host":
                    // host, path and scheme must already be Java strings; a number or an object
                    // fails the String cast.
                    castObj.setHost((String) value);
                    return true;
                case "parameters":
                    castObj.setParams((Map) V8ObjectUtilsQuick.getValue(value));
                    return true;
                case "path":
                    castObj.setPath((String) value);
                    return true;
                case "scheme":
                    castObj.setScheme((String) value);
                    return true;
                case "timeoutInterval":
                    // The timeout arrives as a Number and is narrowed to int by BridgeUtils.toInt
                    // before it reaches setInterval.
                    castObj.setInterval(BridgeUtils.toInt((Number) value));
                    return true;
                case "userInfo":
                    castObj.setUserInfo((Map) V8ObjectUtilsQuick.getValue(value));
                    return true;
                default:
                    if (FeatureSwitch.isSupported()) {
                        new StringBuilder().append("call applyProp() with unsupported prop: ").append(prop);
                    }
                    return false;
            }
        } catch (Exception e) {
            throw new RuntimeException("Network apply " + prop + " error: " + e.getLocalizedMessage() + "\narg: " + com.zalnedex.core.bridge.b_2.J(value), e);
        }
    }

    /**
     * Reads the public fields of the Network directly, so it returns what the setters stored;
     * unknown names give null.
     */
    @Nullable
    @Override
    public Object getField(Object object, String prop) {
        Object ret = PatchProxy.applyTwoRefs(object, prop, this, NetworkAdapter.class, "5");
        if (ret != PatchProxyResult.class) {
            return ret;
        }
        Network castObj = ((Network) object);
        switch (prop) {
            case "bodyParameters":
                return castObj.bodyParameters;
            case "headers":
                return castObj.headers;
            case "host":
                return castObj.host;
            case "parameters":
                return castObj.parameters;
            case "path":
                return castObj.path;
            case "scheme":
                return castObj.scheme;
            case "timeoutInterval":
                return castObj.timeoutInterval;
            case "userInfo":
                return castObj.userInfo;
            default:
                if (FeatureSwitch.isSupported()) {
                    new StringBuilder().append("call getProp() with unsupported prop: ").append(prop);
                }
                return null;
        }
    }

    /**
     * Both known methods return null after handing the callback to the Network, and unknown method
     * names also return null, so the return value does not show whether a call ran.
     */
    @Override
    public Object invoke(Object object, String method, @Nullable Object[] args) {
        Object ret = PatchProxy.applyThreeRefs(object, method, args, this, NetworkAdapter.class, "6");
        if (ret != PatchProxyResult.class) {
            return ret;
        }
        Network castObj = ((Network) object);
        switch (method) {
            case "get":
                // The callback is argument 0; a value that is not a V8Function fails the cast, and
                // this method has no catch to wrap the exception.
                castObj.get((V8Function) ArgUtils.getObjectArg(args, 0));
                return null;
            case "post":
                castObj.post((V8Function) ArgUtils.getObjectArg(args, 0));
                return null;
            default:
                if (FeatureSwitch.isSupported()) {
                    new StringBuilder().append("can't find method ---> ").append(method);
                }
                return null;
        }
    }

    /**
     * Must agree with invoke: get and post each read exactly one argument, so they report 1, and
     * every other name, including property names, reports 0.
     */
    @Override
    public int getArgCount(String method) {
        Object ret = PatchProxy.applyOneRefs(method, this, NetworkAdapter.class, "3");
        if (ret != PatchProxyResult.class) {
            return ((Number) ret).intValue();
        }
        switch (method) {
            case "get":
            case "post":
                return 1;
            default:
                return 0;
        }
    }

    @Override
    public void applyProps(Object object, Map props) {
        BridgeUtils.applyProps(this, object, props);
    }

    @Override
    public String canCacheProp() {
        return "0";
    }

    /**
     * Indices 0 to 7 give the properties in member-table order and 8 and 9 give the methods, for
     * example index 8 returns get, as in the entry 4#get#8; anything else returns null.
     */
    @Override
    public String getNameByIndex(int index) {
        switch (index) {
            case 0:
                return "bodyParameters";
            case 1:
                return "headers";
            case 2:
                return "host";
            case 3:
                return "parameters";
            case 4:
                return "path";
            case 5:
                return "scheme";
            case 6:
                return "timeoutInterval";
            case 7:
                return "userInfo";
            case 8:
                return "get";
            case 9:
                return "post";
            default:
                return null;
        }
    }

    @Override
    public boolean hasMember(String name) {
        return BridgeUtils.hasMember(this, name);
    }

    @Override
    public String getMemberTable() {
        // Entries are kind#name#index; kind 2 marks a property, 4 a method
        return "2#bodyParameters#0,2#headers#1,2#host#2,2#parameters#3,2#path#4,2#scheme#5,2#timeoutInterval#6,2#userInfo#7,4#get#8,4#post#9";
    }

    @Override
    public void setField(Object object, String prop, Object value) {
        BridgeUtils.setField(this, object, prop, value);
    }
}
