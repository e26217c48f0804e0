/*
 * Connects a script-side canvas component to its native TKFrogCanvas view. createView builds the
 * view, and the other methods route property writes, property reads, style updates and method
 * calls to that view by string name. Every method that routes calls, except canCacheProp,
 * getMethodName, isMember and getMemberDescriptor, first asks PatchProxy for a replacement result
 * and returns it without running its own body when one comes back. The adapter holds no fields, so
 * all state lives on the view passed in. Thirteen properties (indexes 0–12) and thirty-three
 * methods (13–45) are exported, and hasField, trySetField, getField, getMethodType, getMethodName
 * and getMemberDescriptor each repeat parts of these name lists, so adding or renaming a member
 * means editing all of them together.
 */
package frog.canvas;

import androidx.annotation.Nullable;

import com.kuaishou.activity.center.kit.tk.TKFrogCanvas;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.zalnedex.core.bridge.b_2;
import com.zalnedex.core.component.TKBaseView;
import com.gardatro.v8.V8Function;
import com.gardatro.v8.V8Object;
import com.gardatro.v8.utils.V8ObjectUtilsQuick;

import adapter.AdapterUtils;
import adapter.ModuleAdapterForView;
import app.util3.ArgUtils;
import app.util3.FeatureSwitch;

import java.util.HashMap;
import java.util.Map;

import context.BridgeContext;

/**
 * The type parameter ties the adapter to TKFrogCanvas, which createView returns. The methods that
 * receive a view as Object cast it to TKFrogCanvas (updateProps does so through updateProp), so
 * passing any other view type throws ClassCastException.
 */
public class FrogCanvasAdapter implements ModuleAdapterForView<TKFrogCanvas> {

    @Override
    public void updateProps(Object view, Map<String, Object> props) {
        // A true result from PatchProxy skips the loop, so nothing in props is applied.
        if (PatchProxy.applyVoidTwoRefs(view, props, this, FrogCanvasAdapter.class, "6")) {
            return;
        }
        // Each entry goes to updateProp, the style-attribute router, and not to trySetField. Keys
        // such as opacity or borderWidth are applied, while exported property names such as
        // onPress reach updateProp's default branch and are ignored. An empty map applies nothing.
        // A failing entry throws out of updateProp and stops the loop, leaving the entries already
        // applied in place.
        for (Map.Entry<String, Object> entry : props.entrySet()) {
            updateProp(view, entry.getKey(), entry.getValue());
        }
    }

    @Override
    public boolean hasField(String prop) {
        Object proxyResult = PatchProxy.applyOneRefs(prop, this, FrogCanvasAdapter.class, "2");
        // Any result other than the PatchProxyResult.class sentinel replaces the computed answer
        // and is unboxed as Boolean.
        if (proxyResult != PatchProxyResult.class) {
            return (Boolean) proxyResult;
        }
        // The 13 names accepted here are the same ones that trySetField and getField handle and
        // that getMethodName maps at indexes 0–12. For example, hasField("opacity") is false even
        // though updateProp handles opacity.
        switch (prop) {
            case "enabled":
            case "onError":
            case "onPress":
            case "onReceiveMessage":
            case "disallowParentInterceptTouchEvent":
            case "onFirstFrame":
            case "onJSException":
            case "onLongPress":
            case "style":
            case "launchParams":
            case "pivotPoint":
            case "disable":
            case "nativeID":
                return true;
            default:
                return false;
        }
    }

    @Override
    public TKFrogCanvas createView(BridgeContext context) {
        // When PatchProxy supplies a view, it is cast to TKFrogCanvas and returned; otherwise a
        // new view bound to the given context is built, since nothing is cached here.
        Object proxyResult = PatchProxy.applyOneRefs(context, this, FrogCanvasAdapter.class, "1");
        if (proxyResult != PatchProxyResult.class) {
            return (TKFrogCanvas) proxyResult;
        }
        return new TKFrogCanvas(context);
    }

    /**
     * Returns true when prop is one of the 13 exported properties and its setter ran, and false
     * for unknown names without throwing. Example: ("enabled", Boolean.TRUE) calls
     * setEnabled(true) and returns true, while ("foo", 1) returns false and changes nothing.
     */
    @Override
    public boolean trySetField(Object view, String prop, Object value) {
        Object proxyResult = PatchProxy.applyThreeRefs(view, prop, value, this, FrogCanvasAdapter.class, "4");
        if (proxyResult != PatchProxyResult.class) {
            return (Boolean) proxyResult;
        }
        // This cast sits before the try, so a view of the wrong type throws a bare
        // ClassCastException rather than the wrapped message built in the catch below.
        TKFrogCanvas target = (TKFrogCanvas) view;
        boolean result = true;
        try {
            switch (prop) {
                case "launchParams": {
                    // Map-valued properties (launchParams, pivotPoint, style) and every callback
                    // property first pass through V8ObjectUtilsQuick.getValue. The converted value
                    // is then cast to HashMap or V8Function.
                    target.setLaunchParams((HashMap) V8ObjectUtilsQuick.getValue(value));
                    break;
                }
                case "enabled": {
                    // Boolean and string properties are cast straight from the incoming value. A
                    // value of another type, such as the string "true", throws ClassCastException,
                    // which the catch below rewraps.
                    target.setEnabled((Boolean) value);
                    break;
                }
                case "disable": {
                    // enabled and disable are separate properties with separate setters and
                    // separate fields read back by getField; neither one updates the other here.
                    target.setDisable((Boolean) value);
                    break;
                }
                case "onPress": {
                    target.setOnPressListener((V8Function) V8ObjectUtilsQuick.getValue(value));
                    break;
                }
                case "onLongPress": {
                    target.setOnLongPressListener((V8Function) V8ObjectUtilsQuick.getValue(value));
                    break;
                }
                case "pivotPoint": {
                    target.setPivotPoint((HashMap) V8ObjectUtilsQuick.getValue(value));
                    break;
                }
                case "nativeID": {
                    // nativeID is written through setViewID, while getField answers this name from
                    // the view's nativeID field.
                    target.setViewID((String) value);
                    break;
                }
                case "disallowParentInterceptTouchEvent": {
                    target.setDisallowParentInterceptTouchEvent((Boolean) value);
                    break;
                }
                case "onError": {
                    target.setOnError((V8Function) V8ObjectUtilsQuick.getValue(value));
                    break;
                }
                case "onFirstFrame": {
                    target.setOnFirstFrame((V8Function) V8ObjectUtilsQuick.getValue(value));
                    break;
                }
                case "onJSException": {
                    target.setOnJSException((V8Function) V8ObjectUtilsQuick.getValue(value));
                    break;
                }
                case "onReceiveMessage": {
                    target.setOnReceiveMessage((V8Function) V8ObjectUtilsQuick.getValue(value));
                    break;
                }
                case "style": {
                    target.setStyle((HashMap) V8ObjectUtilsQuick.getValue(value));
                    break;
                }
                default:
                    // Unknown names are reported only through the false return value; no exception
                    // is raised for them.
                    result = false;
                    if (FeatureSwitch.isSupported()) {
                        new StringBuilder().append("call applyProp() with unsupported prop: ").append(prop);
                    }
                    break;
            }
        } catch (Exception e) {
            // Any exception inside the switch, such as a failed cast, is rethrown as a
            // RuntimeException with the original exception as its cause. The message names the
            // prop, gives the original message and appends the result of b_2.J on the argument.
            String msg = "TKFrogCanvas apply " + prop + " error: " + e.getLocalizedMessage() + "\narg: " + b_2.J(value);
            throw new RuntimeException(msg, e);
        }
        return result;
    }

    @Override
    @Nullable
    public Object getField(Object view, String key) {
        // Returns the value as stored on the view for the 13 exported names, and null for any
        // other key. A null result therefore cannot tell an unknown key apart from an exported
        // property that is unset.
        Object proxyResult = PatchProxy.applyTwoRefs(view, key, this, FrogCanvasAdapter.class, "5");
        if (proxyResult != PatchProxyResult.class) {
            return proxyResult;
        }
        Object result = null;
        TKFrogCanvas target = (TKFrogCanvas) view;
        switch (key) {
            case "style":
                // style is read from the view's style_2 field. The other names read fields with
                // the same name, or with an m prefix for the press listeners and pivot point, and
                // nothing is converted back through V8ObjectUtilsQuick.
                result = target.style_2;
                break;
            case "launchParams":
                result = target.launchParams;
                break;
            case "enabled":
                result = target.enabled;
                break;
            case "disable":
                result = target.disable;
                break;
            case "onPress":
                result = target.mOnPressListener;
                break;
            case "onLongPress":
                result = target.mOnLongPressListener;
                break;
            case "pivotPoint":
                result = target.mPivotPoint;
                break;
            case "nativeID":
                result = target.nativeID;
                break;
            case "disallowParentInterceptTouchEvent":
                result = target.disallowParentInterceptTouchEvent;
                break;
            case "onError":
                result = target.onError;
                break;
            case "onFirstFrame":
                result = target.onFirstFrame;
                break;
            case "onJSException":
                result = target.onJSException;
                break;
            case "onReceiveMessage":
                result = target.onReceiveMessage;
                break;
            default:
                if (FeatureSwitch.isSupported()) {
                    new StringBuilder().append("call getProp() with unsupported prop: ").append(key);
                }
                break;
        }
        return result;
    }

    @Override
    public void updateProp(Object view, String key, Object val) {
        // When PatchProxy reports the call as taken, the attribute is not applied.
        if (PatchProxy.applyVoidThreeRefs(view, key, val, this, FrogCanvasAdapter.class, "7")) {
            return;
        }
        // The local is typed as TKBaseView, so only setters declared on that base class can be
        // called in this switch, even though the view is cast to TKFrogCanvas.
        TKBaseView target = (TKFrogCanvas) view;
        try {
            switch (key) {
                case "opacity":
                    target.setOpacity(AdapterUtils.toDouble((Number) val));
                    break;
                case "backgroundColor":
                    // backgroundColor is the only attribute handed over as the raw Object with no
                    // cast; the matching invoke branch does the same.
                    target.setBackgroundColor(val);
                    break;
                case "background":
                    target.setBackground((String) val);
                    break;
                case "borderColor":
                    target.setBorderColor((String) val);
                    break;
                case "backgroundImage":
                    target.setBackgroundImage((String) val);
                    break;
                case "backgroundSize":
                    target.setBackgroundSize((String) val);
                    break;
                case "backgroundPosition":
                    target.setBackgroundPosition((String) val);
                    break;
                case "borderRadius":
                    target.setBorderRadius(AdapterUtils.toInt((Number) val));
                    break;
                case "boxShadow":
                    target.setBoxShadow((String) val);
                    break;
                case "shadow":
                    target.setShadow((String) val);
                    break;
                case "borderTopColor":
                    target.setBorderTopColor((String) val);
                    break;
                case "borderTopWidth":
                    target.setBorderTopWidth(AdapterUtils.toDouble((Number) val));
                    break;
                case "borderBottomColor":
                    target.setBorderBottomColor((String) val);
                    break;
                case "borderBottomWidth":
                    target.setBorderBottomWidth(AdapterUtils.toDouble((Number) val));
                    break;
                case "borderLeftColor":
                    target.setBorderLeftColor((String) val);
                    break;
                case "borderLeftWidth":
                    target.setBorderLeftWidth(AdapterUtils.toDouble((Number) val));
                    break;
                case "borderRightColor":
                    target.setBorderRightColor((String) val);
                    break;
                case "borderRightWidth":
                    target.setBorderRightWidth(AdapterUtils.toDouble((Number) val));
                    break;
                case "borderStyle":
                    target.setBorderStyle((String) val);
                    break;
                // Corner radii arrive under two name sets, for example borderTopLeftRadius and
                // topLeftRadius, and each name calls its own setter; both sets use toInt.
                case "borderTopLeftRadius":
                    target.setBorderTopLeftRadius(AdapterUtils.toInt((Number) val));
                    break;
                case "borderTopRightRadius":
                    target.setBorderTopRightRadius(AdapterUtils.toInt((Number) val));
                    break;
                case "borderBottomLeftRadius":
                    target.setBorderBottomLeftRadius(AdapterUtils.toInt((Number) val));
                    break;
                case "borderBottomRightRadius":
                    target.setBorderBottomRightRadius(AdapterUtils.toInt((Number) val));
                    break;
                case "borderTopStyle":
                    target.setBorderTopStyle((String) val);
                    break;
                case "borderBottomStyle":
                    target.setBorderBottomStyle((String) val);
                    break;
                case "borderLeftStyle":
                    target.setBorderLeftStyle((String) val);
                    break;
                case "borderRightStyle":
                    target.setBorderRightStyle((String) val);
                    break;
                case "borderWidth":
                    target.setBorderWidth(AdapterUtils.toDouble((Number) val));
                    break;
                case "topLeftRadius":
                    target.setTopLeftRadius(AdapterUtils.toInt((Number) val));
                    break;
                case "topRightRadius":
                    target.setTopRightRadius(AdapterUtils.toInt((Number) val));
                    break;
                case "bottomLeftRadius":
                    target.setBottomLeftRadius(AdapterUtils.toInt((Number) val));
                    break;
                case "bottomRightRadius":
                    target.setBottomRightRadius(AdapterUtils.toInt((Number) val));
                    break;
                case "visibility":
                    target.setVisibility((String) val);
                    break;
                case "zIndex":
                    target.setZIndex(AdapterUtils.toFloat((Number) val));
                    break;
                case "gradientBgColor":
                    target.setGradientBgColor((String) val);
                    break;
                // Unknown attribute names, including the 13 exported property names, land here and
                // are ignored without error.
                default:
                    if (FeatureSwitch.isSupported()) {
                        new StringBuilder().append("call applyAttr() with unsupported attr: ").append(key);
                    }
                    break;
            }
        } catch (Exception e) {
            // Failures are rewrapped with the attribute name and the raw value in the message,
            // keeping the cause. Here the value is concatenated directly, unlike the b_2.J call in
            // trySetField.
            String msg = "TKFrogCanvas setStyle error: " + e.getLocalizedMessage() + " \nstyleName: " + key + " styleValue: " + val;
            throw new RuntimeException(msg, e);
        }
    }

    @Override
    public Object invoke(Object view, String name, @Nullable Object[] args) {
        // A PatchProxy result other than the sentinel is returned as is, in place of the dispatch
        // below.
        Object proxyResult = PatchProxy.applyThreeRefs(view, name, args, this, FrogCanvasAdapter.class, "8");
        if (proxyResult != PatchProxyResult.class) {
            return proxyResult;
        }

        // Only the five names that getMethodType reports as 2 assign ret. Every other known name
        // returns null after its side effect, and an unknown name also returns null without
        // throwing.
        Object ret = null;
        TKFrogCanvas target = (TKFrogCanvas) view;
        // No try block wraps this switch, so a failed argument cast propagates as a plain
        // exception, unlike in trySetField and updateProp.
        switch (name) {
            case "invokeNativeFunctionWithJSONString":
                // Arguments are read by position: args[0] and args[1] as strings and args[2] as a
                // callback, and the result of the native call becomes the return value.
                ret = target.onJSInvokeNativeFunctionWithJSONString((String) ArgUtils.getObjectArg(args, 0), (String) ArgUtils.getObjectArg(args, 1), (V8Function) ArgUtils.getObjectArg(args, 2));
                break;
            case "sendCustomEvent":
                target.sendCustomEvent((V8Object) ArgUtils.getObjectArg(args, 0));
                break;
            case "setTranslateX":
                // Each transform setter reads its single argument with getIntArg, casts it to
                // Number and converts it with AdapterUtils.toFloat before passing it to the view.
                target.setTranslateX(AdapterUtils.toFloat((Number) ArgUtils.getIntArg(args, 0)));
                break;
            case "setTranslateY":
                target.setTranslateY(AdapterUtils.toFloat((Number) ArgUtils.getIntArg(args, 0)));
                break;
            case "setRotateX":
                target.setRotateX(AdapterUtils.toFloat((Number) ArgUtils.getIntArg(args, 0)));
                break;
            case "setRotateY":
                target.setRotateY(AdapterUtils.toFloat((Number) ArgUtils.getIntArg(args, 0)));
                break;
            case "setRotate":
                target.setRotate(AdapterUtils.toFloat((Number) ArgUtils.getIntArg(args, 0)));
                break;
            case "setScaleX":
                target.setScaleX(AdapterUtils.toFloat((Number) ArgUtils.getIntArg(args, 0)));
                break;
            case "setScaleY":
                target.setScaleY(AdapterUtils.toFloat((Number) ArgUtils.getIntArg(args, 0)));
                break;
            case "observeNextLayout":
                // observeNextLayout takes a callback at args[0] and two flags at args[1] and
                // args[2], each read with getBooleanArg and cast to Boolean.
                target.observeNextLayout((V8Function) ArgUtils.getObjectArg(args, 0), (Boolean) ArgUtils.getBooleanArg(args, 1), (Boolean) ArgUtils.getBooleanArg(args, 2));
                break;
            case "getLocationOnRootView":
                // The four geometry getters read no arguments, so args may be null for them. Their
                // results are the only values, besides invokeNativeFunctionWithJSONString, that
                // invoke returns.
                ret = target.getLocationOnRootView();
                break;
            case "getLocationOnScreen":
                ret = target.getLocationOnScreen();
                break;
            case "getSize":
                ret = target.getSize();
                break;
            case "getOrigin":
                ret = target.getOrigin();
                break;
            case "addAnimation":
                target.addAnimation((V8Object) ArgUtils.getObjectArg(args, 0), (String) ArgUtils.getObjectArg(args, 1));
                break;
            case "startViewAnimation":
                // startViewAnimation mixes argument kinds: args[0] is a name string, args[1] goes
                // through toInt, and args[2] and args[3] go through toFloat.
                target.startViewAnimation((String) ArgUtils.getObjectArg(args, 0), AdapterUtils.toInt((Number) ArgUtils.getIntArg(args, 1)), AdapterUtils.toFloat((Number) ArgUtils.getIntArg(args, 2)), AdapterUtils.toFloat((Number) ArgUtils.getIntArg(args, 3)));
                break;
            case "removeAnimation":
                target.removeAnimation((String) ArgUtils.getObjectArg(args, 0));
                break;
            case "addEventListener":
                target.addEventListener((String) ArgUtils.getObjectArg(args, 0), (V8Function) ArgUtils.getObjectArg(args, 1), (Boolean) ArgUtils.getBooleanArg(args, 2));
                break;
            case "removeEventListener":
                target.removeEventListener((String) ArgUtils.getObjectArg(args, 0), (V8Function) ArgUtils.getObjectArg(args, 1));
                break;
            case "pauseAnimations":
                target.pauseAnimations();
                break;
            case "pause":
                target.pause();
                break;
            case "start":
                target.start((V8Object) ArgUtils.getObjectArg(args, 0));
                break;
            case "resume":
                target.resume();
                break;
            case "setGradientBgColor":
                target.setGradientBgColor((String) ArgUtils.getObjectArg(args, 0));
                break;
            case "resumeAnimations":
                target.resumeAnimations();
                break;
            case "setVisibility":
                target.setVisibility((String) ArgUtils.getObjectArg(args, 0));
                break;
            case "setBackgroundColor":
                // args[0] is passed uncast, the same way the backgroundColor branch of updateProp
                // does it.
                target.setBackgroundColor(ArgUtils.getObjectArg(args, 0));
                break;
            case "layout":
                target.layout();
                break;
            case "destroy":
                target.destroy();
                break;
            case "removeSelf":
                target.removeSelf();
                break;
            case "invokeVoidNativeFunctionWithJSONString":
                // This takes the same three arguments as invokeNativeFunctionWithJSONString, but
                // no result is stored, so invoke returns null for it.
                target.invokeVoidNativeFunctionWithJSONString((String) ArgUtils.getObjectArg(args, 0), (String) ArgUtils.getObjectArg(args, 1), (V8Function) ArgUtils.getObjectArg(args, 2));
                break;
            case "removeAllAnimation":
                target.removeAllAnimation();
                break;
            case "sendPacket":
                target.sendPacket((V8Object) ArgUtils.getObjectArg(args, 0));
                break;
            default:
                if (FeatureSwitch.isSupported()) {
                    new StringBuilder().append("can't find method ---> ").append(name);
                }
                break;
        }
        return ret;
    }

    /**
     * Returns 1 for methods without a result, 2 for methods that return a value, 0 for unknown names.
     */
    @Override
    public int getMethodType(String name) {
        // A PatchProxy result is unboxed through Number.intValue, so any numeric box is accepted.
        Object proxyResult = PatchProxy.applyOneRefs(name, this, FrogCanvasAdapter.class, "3");
        if (proxyResult != PatchProxyResult.class) {
            return ((Number) proxyResult).intValue();
        }
        // This grouping must agree with getMemberDescriptor, where type 1 names carry kind 4 and
        // type 2 names carry kind 8, and with the invoke branches that assign ret. For example,
        // getSize gives 2, layout gives 1, and a property name such as style gives 0.
        switch (name) {
            case "setVisibility":
            case "pauseAnimations":
            case "setTranslateX":
            case "setTranslateY":
            case "invokeVoidNativeFunctionWithJSONString":
            case "layout":
            case "removeAnimation":
            case "resume":
            case "setGradientBgColor":
            case "addEventListener":
            case "removeEventListener":
            case "resumeAnimations":
            case "sendCustomEvent":
            case "startViewAnimation":
            case "setRotateX":
            case "setRotateY":
            case "pause":
            case "start":
            case "sendPacket":
            case "removeAllAnimation":
            case "setRotate":
            case "setScaleX":
            case "setScaleY":
            case "addAnimation":
            case "removeSelf":
            case "destroy":
            case "setBackgroundColor":
            case "observeNextLayout":
                return 1;
            case "getLocationOnRootView":
            case "getSize":
            case "getLocationOnScreen":
            case "getOrigin":
            case "invokeNativeFunctionWithJSONString":
                return 2;
            default:
                return 0;
        }
    }

    @Override
    public String canCacheProp() {
        return "0";
    }

    /**
     * Maps an index to a member name using the same numbering as getMemberDescriptor: 0–12 are
     * properties from disable to style, and 13–45 are methods. For example, 12 gives "style" and
     * 13 gives "addAnimation". Any index outside 0–45, including a negative one, returns null.
     */
    @Override
    public String getMethodName(int index) {
        switch (index) {
            case 0:
                return "disable";
            case 1:
                return "disallowParentInterceptTouchEvent";
            case 2:
                return "enabled";
            case 3:
                return "launchParams";
            case 4:
                return "onLongPress";
            case 5:
                return "onPress";
            case 6:
                return "pivotPoint";
            case 7:
                return "nativeID";
            case 8:
                return "onError";
            case 9:
                return "onFirstFrame";
            case 10:
                return "onJSException";
            case 11:
                return "onReceiveMessage";
            case 12:
                return "style";
            case 13:
                return "addAnimation";
            case 14:
                return "addEventListener";
            case 15:
                return "destroy";
            case 16:
                return "getLocationOnRootView";
            case 17:
                return "getLocationOnScreen";
            case 18:
                return "getOrigin";
            case 19:
                return "getSize";
            case 20:
                return "invokeVoidNativeFunctionWithJSONString";
            case 21:
                return "layout";
            case 22:
                return "observeNextLayout";
            case 23:
                return "invokeNativeFunctionWithJSONString";
            case 24:
                return "pause";
            case 25:
                return "pauseAnimations";
            case 26:
                return "removeAllAnimation";
            case 27:
                return "removeAnimation";
            case 28:
                return "removeEventListener";
            case 29:
                return "removeSelf";
            case 30:
                return "resume";
            case 31:
                return "resumeAnimations";
            case 32:
                return "sendCustomEvent";
            case 33:
                return "sendPacket";
            case 34:
                return "setBackgroundColor";
            case 35:
                return "setGradientBgColor";
            case 36:
                return "setRotate";
            case 37:
                return "setRotateX";
            case 38:
                return "setRotateY";
            case 39:
                return "setScaleX";
            case 40:
                return "setScaleY";
            case 41:
                return "setTranslateX";
            case 42:
                return "setTranslateY";
            case 43:
                return "setVisibility";
            case 44:
                return "start";
            case 45:
                return "startViewAnimation";
        }
        return null;
    }

    @Override
    public boolean isMember(String name) {
        // Membership is decided by AdapterUtils.isMember given this adapter, with no PatchProxy
        // check and no name list kept in this class.
        return AdapterUtils.isMember(this, name);
    }

    /**
     * Comma-separated "kind#name#index" entries for every exported property and method.
     */
    @Override
    public String getMemberDescriptor() {
        // Kind 2 marks the 13 properties, kind 4 the void methods and kind 8 the value-returning
        // methods. Indexes run from 0 to 45 without gaps and must match getMethodName; for
        // example, the entry 8#getSize#19 pairs with getMethodName(19) returning "getSize".
        return "2#disable#0,2#disallowParentInterceptTouchEvent#1,2#enabled#2,2#launchParams#3,2#onLongPress#4,2#onPress#5,2#pivotPoint#6,2#nativeID#7,2#onError#8,2#onFirstFrame#9,2#onJSException#10,2#onReceiveMessage#11,2#style#12,4#addAnimation#13,4#addEventListener#14,4#destroy#15,8#getLocationOnRootView#16,8#getLocationOnScreen#17,8#getOrigin#18,8#getSize#19,4#invokeVoidNativeFunctionWithJSONString#20,4#layout#21,4#observeNextLayout#22,8#invokeNativeFunctionWithJSONString#23,4#pause#24,4#pauseAnimations#25,4#removeAllAnimation#26,4#removeAnimation#27,4#removeEventListener#28,4#removeSelf#29,4#resume#30,4#resumeAnimations#31,4#sendCustomEvent#32,4#sendPacket#33,4#setBackgroundColor#34,4#setGradientBgColor#35,4#setRotate#36,4#setRotateX#37,4#setRotateY#38,4#setScaleX#39,4#setScaleY#40,4#setTranslateX#41,4#setTranslateY#42,4#setVisibility#43,4#start#44,4#startViewAnimation#45";
    }

}
