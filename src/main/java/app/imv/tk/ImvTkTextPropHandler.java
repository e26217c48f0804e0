/*
 * Bridges script-side calls to a native ImvTkText view. create builds the view, style entries flow
 * through putProps into setField, named properties go through trySetField and getField, and method
 * calls go through invoke. The name lists are kept in step across methods: hasProp, trySetField
 * and getField share the same nine property names, while invoke, getArgCount, getMethodName and
 * getRegistrationSpec share the same twenty-eight method names. Most methods first ask PatchProxy,
 * and when it returns anything other than the PatchProxyResult.class marker, that value replaces
 * the normal body. The handler holds no fields; all state lives on the view passed in as object.
 */
package app.imv.tk;

import androidx.annotation.Nullable;

import com.zalmevik.component.tk.view.ImvTkText;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.zalnedex.core.component.TKBaseView;
import com.gardatro.v8.V8Function;
import com.gardatro.v8.V8Object;
import com.gardatro.v8.utils.V8ObjectUtilsQuick;

import app.zalnedex.bridge.BridgeUtils;
import app.zalnedex.bridge.ModuleBridge;
import app.zalnedex.context.BridgeContext;
import app.util3.ArgUtils;
import app.util3.FeatureSwitch;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds no fields, so one instance can serve any number of views: each call receives its target
 * view as the object argument.
 */
public class ImvTkTextPropHandler implements ModuleBridge<ImvTkText> {
    @Override
    public ImvTkText create(BridgeContext context) {
        // If the proxy yields anything but the PatchProxyResult.class marker, that object is
        // returned as the view instead of building one.
        Object obj = PatchProxy.applyOneRefs(context, this, ImvTkTextPropHandler.class, "1");
        if (obj != PatchProxyResult.class) {
            return (ImvTkText) obj;
        }
        // Otherwise a fresh ImvTkText is built for this context, so each call that is not
        // intercepted makes a new view.
        return new ImvTkText(context);
    }

    @Override
    public void setField(Object object, String styleName, Object styleValue) {
        // A true result from the proxy means the call was fully handled there, so none of the
        // style mapping below runs.
        if (PatchProxy.applyVoidThreeRefs(object, styleName, styleValue, this, ImvTkTextPropHandler.class, "7")) {
            return;
        }
        // The cast happens before the try block, so a wrong object type throws ClassCastException
        // unwrapped; the setters below are then called through the TKBaseView type.
        TKBaseView propView = (ImvTkText) object;
        try {
            // A null styleName makes this switch throw NullPointerException, which the catch below
            // wraps like any other failure.
            switch (styleName) {
                case "borderLeftWidth":
                    // Width values must arrive as a Number, and a string such as "2px" fails the
                    // cast and is reported through the catch. Widths and opacity are converted to
                    // double, corner radii to int and zIndex to float.
                    propView.setBorderLeftWidth(BridgeUtils.toDouble((Number) styleValue));
                    break;
                case "borderColor":
                    propView.setBorderColor((String) styleValue);
                    break;
                case "gradientBgColor":
                    propView.setGradientBgColor((String) styleValue);
                    break;
                case "borderBottomStyle":
                    propView.setBorderBottomStyle((String) styleValue);
                    break;
                case "borderBottomColor":
                    propView.setBorderBottomColor((String) styleValue);
                    break;
                case "opacity":
                    propView.setOpacity(BridgeUtils.toDouble((Number) styleValue));
                    break;
                case "borderRightWidth":
                    propView.setBorderRightWidth(BridgeUtils.toDouble((Number) styleValue));
                    break;
                case "borderLeftColor":
                    propView.setBorderLeftColor((String) styleValue);
                    break;
                case "borderStyle":
                    propView.setBorderStyle((String) styleValue);
                    break;
                case "borderBottomLeftRadius":
                    propView.setBorderBottomLeftRadius(BridgeUtils.toInt((Number) styleValue));
                    break;
                case "borderWidth":
                    propView.setBorderWidth(BridgeUtils.toDouble((Number) styleValue));
                    break;
                case "borderTopColor":
                    propView.setBorderTopColor((String) styleValue);
                    break;
                case "bottomLeftRadius":
                    propView.setBottomLeftRadius(BridgeUtils.toInt((Number) styleValue));
                    break;
                case "borderTopStyle":
                    propView.setBorderTopStyle((String) styleValue);
                    break;
                case "backgroundPosition":
                    propView.setBackgroundPosition((String) styleValue);
                    break;
                case "backgroundColor":
                    // backgroundColor is passed through uncast, so the view receives whatever type
                    // arrives, unlike the String cast used for every other colour key here.
                    propView.setBackgroundColor(styleValue);
                    break;
                case "shadow":
                    propView.setShadow((String) styleValue);
                    break;
                case "borderBottomWidth":
                    propView.setBorderBottomWidth(BridgeUtils.toDouble((Number) styleValue));
                    break;
                case "topRightRadius":
                    propView.setTopRightRadius(BridgeUtils.toInt((Number) styleValue));
                    break;
                case "borderTopRightRadius":
                    propView.setBorderTopRightRadius(BridgeUtils.toInt((Number) styleValue));
                    break;
                case "boxShadow":
                    propView.setBoxShadow((String) styleValue);
                    break;
                case "borderTopLeftRadius":
                    propView.setBorderTopLeftRadius(BridgeUtils.toInt((Number) styleValue));
                    break;
                case "borderBottomRightRadius":
                    propView.setBorderBottomRightRadius(BridgeUtils.toInt((Number) styleValue));
                    break;
                case "background":
                    propView.setBackground((String) styleValue);
                    break;
                case "borderRightColor":
                    propView.setBorderRightColor((String) styleValue);
                    break;
                case "borderTopWidth":
                    propView.setBorderTopWidth(BridgeUtils.toDouble((Number) styleValue));
                    break;
                case "visibility":
                    propView.setVisibility((String) styleValue);
                    break;
                case "borderRightStyle":
                    propView.setBorderRightStyle((String) styleValue);
                    break;
                case "backgroundImage":
                    propView.setBackgroundImage((String) styleValue);
                    break;
                case "borderRadius":
                    propView.setBorderRadius(BridgeUtils.toInt((Number) styleValue));
                    break;
                case "backgroundSize":
                    propView.setBackgroundSize((String) styleValue);
                    break;
                case "topLeftRadius":
                    propView.setTopLeftRadius(BridgeUtils.toInt((Number) styleValue));
                    break;
                case "bottomRightRadius":
                    propView.setBottomRightRadius(BridgeUtils.toInt((Number) styleValue));
                    break;
                case "borderLeftStyle":
                    propView.setBorderLeftStyle((String) styleValue);
                    break;
                case "zIndex":
                    // zIndex is the only style converted with toFloat.
                    propView.setZIndex(BridgeUtils.toFloat((Number) styleValue));
                    break;
                default:
                    // Unknown style names leave the view unchanged and raise no error.
                    if (FeatureSwitch.isSupported()) {
                        new StringBuilder().append("call applyAttr() with unsupported attr: ").append(styleName);
                    }
                    break;
            }
        } catch (Exception e) {
            // Any failure inside the switch, most often a cast of the wrong value type, is
            // rethrown unchecked with the style name and value in the message and the original
            // exception as cause.
            throw new RuntimeException("ImvTkText setStyle error: " + e.getLocalizedMessage() + " \nstyleName: " + styleName + " styleValue: " + styleValue, e);
        }
    }

    @Override
    public void putProps(Object object, Map<String, Object> value) {
        // When the proxy reports the call handled, no keys are applied.
        if (PatchProxy.applyVoidTwoRefs(object, value, this, ImvTkTextPropHandler.class, "6")) {
            return;
        }
        // Keys are applied one by one in the map's iteration order. Because setField throws on the
        // first bad value, keys after it in that order are skipped while those before it stay
        // applied. Each value is fetched with a second lookup by key.
        for (String key : value.keySet()) {
            setField(object, key, value.get(key));
        }
    }

    @Override
    public boolean trySetField(Object object, String name, Object value) {
        // A non-marker proxy result is unboxed as the Boolean answer.
        Object obj = PatchProxy.applyThreeRefs(object, name, value, this, ImvTkTextPropHandler.class, "4");
        if (obj != PatchProxyResult.class) {
            return (Boolean) obj;
        }
        // As in setField, a wrong object type fails here before the try and is not wrapped.
        ImvTkText propView = (ImvTkText) object;
        try {
            // Returns true for the nine names hasProp reports and false for any other, so a caller
            // can tell handled props from unhandled ones. A null name throws inside the try and is
            // wrapped.
            switch (name) {
                case "text":
                    propView.setText((String) value);
                    break;
                case "disallowParentInterceptTouchEvent":
                    propView.setDisallowParentInterceptTouchEvent((Boolean) value);
                    break;
                case "enabled":
                    propView.setEnabled((Boolean) value);
                    break;
                case "onLongPress":
                    // Callback and map values pass through V8ObjectUtilsQuick.getValue before the
                    // cast, whereas text, the boolean props and nativeID are cast straight from
                    // the raw value.
                    propView.setOnLongPressListener((V8Function) V8ObjectUtilsQuick.getValue(value));
                    break;
                case "onPress":
                    propView.setOnPressListener((V8Function) V8ObjectUtilsQuick.getValue(value));
                    break;
                case "pivotPoint":
                    propView.setPivotPoint((HashMap) V8ObjectUtilsQuick.getValue(value));
                    break;
                case "disable":
                    propView.setDisable((Boolean) value);
                    break;
                case "nativeID":
                    // The nativeID prop is set through setViewID, while getField answers this name
                    // from the view's nativeID field.
                    propView.setViewID((String) value);
                    break;
                case "style":
                    propView.setStyle((HashMap) V8ObjectUtilsQuick.getValue(value));
                    break;
                default:
                    if (FeatureSwitch.isSupported()) {
                        new StringBuilder().append("call applyProp() with unsupported prop: ").append(name);
                    }
                    // Unknown props return false without touching the view.
                    return false;
            }
            return true;
        } catch (Exception e) {
            // The wrapped failure carries the prop name and the underlying message, with the
            // original exception as cause.
            throw new RuntimeException("ImvTkText apply " + name + " error: " + e.getLocalizedMessage() + "\narg: " + com.zalnedex.core.bridge.b_2.J(value), e);
        }
    }

    @Override
    public Object invoke(Object object, String name, @Nullable Object[] args) {
        // Unlike setField and trySetField, no try block wraps this switch, so cast errors and
        // exceptions from the view reach the caller unchanged.
        Object obj = PatchProxy.applyThreeRefs(object, name, args, this, ImvTkTextPropHandler.class, "8");
        if (obj != PatchProxyResult.class) {
            return obj;
        }
        ImvTkText propView = (ImvTkText) object;
        // Five names return the view's result directly: getLocationOnRootView, getOrigin, getSize,
        // getLocationOnScreen and invokeNativeFunctionWithJSONString. Every other name, known or
        // not, ends by returning null. These five are exactly the ones getArgCount maps to 2 and
        // the registration spec tags with 8.
        switch (name) {
            case "resumeAnimations":
                propView.resumeAnimations();
                break;
            case "removeSelf":
                propView.removeSelf();
                break;
            case "getLocationOnRootView":
                return propView.getLocationOnRootView();
            case "setTranslateY":
                // Numeric arguments are read with getIntArg, cast to Number and converted to
                // float, so if getIntArg yields the Integer 12, the view receives 12.0f.
                propView.setTranslateY(BridgeUtils.toFloat(((Number) ArgUtils.getIntArg(args, 0))));
                break;
            case "setScaleY":
                propView.setScaleY(BridgeUtils.toFloat((Number) ArgUtils.getIntArg(args, 0)));
                break;
            case "setVisibility":
                propView.setVisibility((String) ArgUtils.getObjectArg(args, 0));
                break;
            case "getOrigin":
                return propView.getOrigin();
            case "removeAnimation":
                propView.removeAnimation((String) ArgUtils.getObjectArg(args, 0));
                break;
            case "setTranslateX":
                propView.setTranslateX(BridgeUtils.toFloat((Number) ArgUtils.getIntArg(args, 0)));
                break;
            case "removeAllAnimation":
                propView.removeAllAnimation();
                break;
            case "setRotateX":
                propView.setRotateX(BridgeUtils.toFloat(((Number) ArgUtils.getIntArg(args, 0))));
                break;
            case "layout":
                propView.layout();
                break;
            case "observeNextLayout":
                // observeNextLayout takes a callback at index 0 and two booleans at indices 1 and
                // 2.
                propView.observeNextLayout((V8Function) ArgUtils.getObjectArg(args, 0), (Boolean) ArgUtils.getBooleanArg(args, 1), (Boolean) ArgUtils.getBooleanArg(args, 2));
                break;
            case "getSize":
                return propView.getSize();
            case "invokeVoidNativeFunctionWithJSONString":
                propView.invokeVoidNativeFunctionWithJSONString((String) ArgUtils.getObjectArg(args, 0), (String) ArgUtils.getObjectArg(args, 1), (V8Function) ArgUtils.getObjectArg(args, 2));
                break;
            case "setScaleX":
                propView.setScaleX(BridgeUtils.toFloat(((Number) ArgUtils.getIntArg(args, 0))));
                break;
            case "removeEventListener":
                propView.removeEventListener((String) ArgUtils.getObjectArg(args, 0), (V8Function) ArgUtils.getObjectArg(args, 1));
                break;
            case "setRotate":
                propView.setRotate(BridgeUtils.toFloat(((Number) ArgUtils.getIntArg(args, 0))));
                break;
            case "addEventListener":
                propView.addEventListener((String) ArgUtils.getObjectArg(args, 0), (V8Function) ArgUtils.getObjectArg(args, 1), (Boolean) ArgUtils.getBooleanArg(args, 2));
                break;
            case "appendImv":
                propView.appendImv();
                break;
            case "pauseAnimations":
                propView.pauseAnimations();
                break;
            case "startViewAnimation":
                // startViewAnimation reads four arguments: a string at 0, an int at 1 and floats
                // at 2 and 3, each number taken through getIntArg before conversion.
                propView.startViewAnimation((String) ArgUtils.getObjectArg(args, 0), BridgeUtils.toInt(((Number) ArgUtils.getIntArg(args, 1))), BridgeUtils.toFloat(((Number) ArgUtils.getIntArg(args, 2))), BridgeUtils.toFloat(((Number) ArgUtils.getIntArg(args, 3))));
                break;
            case "addAnimation":
                propView.addAnimation((V8Object) ArgUtils.getObjectArg(args, 0), (String) ArgUtils.getObjectArg(args, 1));
                break;
            case "getLocationOnScreen":
                return propView.getLocationOnScreen();
            case "setGradientBgColor":
                propView.setGradientBgColor((String) ArgUtils.getObjectArg(args, 0));
                break;
            case "setBackgroundColor":
                // The colour argument is forwarded uncast, matching the backgroundColor style in
                // setField.
                propView.setBackgroundColor(ArgUtils.getObjectArg(args, 0));
                break;
            case "invokeNativeFunctionWithJSONString":
                // The script-facing name differs from the view method: this calls
                // onJSInvokeNativeFunctionWithJSONString and returns its result.
                return propView.onJSInvokeNativeFunctionWithJSONString((String) ArgUtils.getObjectArg(args, 0), (String) ArgUtils.getObjectArg(args, 1), (V8Function) ArgUtils.getObjectArg(args, 2));
            case "setRotateY":
                propView.setRotateY(BridgeUtils.toFloat(((Number) ArgUtils.getIntArg(args, 0))));
                break;
            default:
                // Unknown method names fall through to return null, the same result a void method
                // gives, so callers cannot tell them apart by the return value.
                if (FeatureSwitch.isSupported()) {
                    new StringBuilder().append("can't find method ---> ").append(name);
                }
                break;
        }
        return null;
    }

    @Nullable
    @Override
    public Object getField(Object object, String key) {
        Object obj = PatchProxy.applyTwoRefs(object, key, this, ImvTkTextPropHandler.class, "5");
        if (obj != PatchProxyResult.class) {
            return obj;
        }
        ImvTkText propView = (ImvTkText) object;
        // Reads back the same nine names trySetField writes, returning the view's fields directly.
        // An unknown key and a prop whose field is null both give null.
        switch (key) {
            case "text":
                return propView.text;
            case "disallowParentInterceptTouchEvent":
                return propView.disallowParentInterceptTouchEvent;
            case "enabled":
                return propView.enabled;
            case "onLongPress":
                // The listener props map to the mOnLongPressListener and mOnPressListener fields,
                // and style maps to styleMap.
                return propView.mOnLongPressListener;
            case "onPress":
                return propView.mOnPressListener;
            case "pivotPoint":
                return propView.mPivotPoint;
            case "disable":
                return propView.disable;
            case "nativeID":
                return propView.nativeID;
            case "style":
                return propView.styleMap;
            default:
                if (FeatureSwitch.isSupported()) {
                    new StringBuilder().append("call getProp() with unsupported prop: ").append(key);
                }
                break;
        }
        return null;
    }

    @Override
    public boolean hasProp(String key) {
        Object obj = PatchProxy.applyOneRefs(key, this, ImvTkTextPropHandler.class, "2");
        if (obj != PatchProxyResult.class) {
            return (Boolean) obj;
        }
        // Must list exactly the names trySetField and getField handle. Adding a prop means
        // updating all three switches plus getMethodName and getRegistrationSpec.
        switch (key) {
            case "text":
            case "disallowParentInterceptTouchEvent":
            case "enabled":
            case "onLongPress":
            case "onPress":
            case "pivotPoint":
            case "disable":
            case "nativeID":
            case "style":
                return true;
            default:
                return false;
        }
    }

    @Override
    public boolean isSyncMethod(String s) {
        // Decided by BridgeUtils from this handler, with no proxy check first.
        return BridgeUtils.isSyncMethod(this, s);
    }

    @Override
    public String canCacheProp() {
        // Returns the constant string "0" for every view.
        return "0";
    }

    @Override
    public int getArgCount(String key) {
        Object obj = PatchProxy.applyOneRefs(key, this, ImvTkTextPropHandler.class, "3");
        // The proxy result is read through Number so any numeric box is accepted.
        if (obj != PatchProxyResult.class) {
            return ((Number) obj).intValue();
        }
        // Methods whose invoke case returns a value give 2, methods whose case ends in break give
        // 1, and property names or unknown keys give 0. For example, getSize gives 2, layout gives
        // 1 and text gives 0.
        switch (key) {
            case "resumeAnimations":
            case "removeSelf":
            case "setTranslateY":
            case "setScaleY":
            case "setVisibility":
            case "removeAnimation":
            case "setTranslateX":
            case "removeAllAnimation":
            case "setRotateX":
            case "layout":
            case "observeNextLayout":
            case "invokeVoidNativeFunctionWithJSONString":
            case "setScaleX":
            case "removeEventListener":
            case "setRotate":
            case "addEventListener":
            case "appendImv":
            case "pauseAnimations":
            case "startViewAnimation":
            case "addAnimation":
            case "setGradientBgColor":
            case "setBackgroundColor":
            case "setRotateY":
                return 1;
            case "getLocationOnRootView":
            case "getOrigin":
            case "getSize":
            case "getLocationOnScreen":
            case "invokeNativeFunctionWithJSONString":
                return 2;
            default:
                return 0;
        }
    }

    @Override
    public String getMethodName(int i) {
        // Index-to-name table matching the index after the last '#' in getRegistrationSpec.
        // Indices 0 to 8 are the properties, 9 to 36 the methods, and any other index gives null.
        // For example, index 15 returns "getSize", registered as 8#getSize#15.
        switch (i) {
            case 0:
                return "disable";
            case 1:
                return "disallowParentInterceptTouchEvent";
            case 2:
                return "enabled";
            case 3:
                return "onLongPress";
            case 4:
                return "onPress";
            case 5:
                return "pivotPoint";
            case 6:
                return "nativeID";
            case 7:
                return "style";
            case 8:
                return "text";
            case 9:
                return "addAnimation";
            case 10:
                return "addEventListener";
            case 11:
                return "appendImv";
            case 12:
                return "getLocationOnRootView";
            case 13:
                return "getLocationOnScreen";
            case 14:
                return "getOrigin";
            case 15:
                return "getSize";
            case 16:
                return "invokeVoidNativeFunctionWithJSONString";
            case 17:
                return "layout";
            case 18:
                return "observeNextLayout";
            case 19:
                return "invokeNativeFunctionWithJSONString";
            case 20:
                return "pauseAnimations";
            case 21:
                return "removeAllAnimation";
            case 22:
                return "removeAnimation";
            case 23:
                return "removeEventListener";
            case 24:
                return "removeSelf";
            case 25:
                return "resumeAnimations";
            case 26:
                return "setBackgroundColor";
            case 27:
                return "setGradientBgColor";
            case 28:
                return "setRotate";
            case 29:
                return "setRotateX";
            case 30:
                return "setRotateY";
            case 31:
                return "setScaleX";
            case 32:
                return "setScaleY";
            case 33:
                return "setTranslateX";
            case 34:
                return "setTranslateY";
            case 35:
                return "setVisibility";
            case 36:
                return "startViewAnimation";
            default:
                return null;
        }
    }

    @Override
    public String getRegistrationSpec() {
        // Comma-separated entries of the form tag#name#index. The tag is 2 for the nine
        // properties, 4 for methods whose invoke case returns nothing, and 8 for the five that
        // return a value, matching getArgCount's 1 and 2. Indices must stay equal to
        // getMethodName's, so renumbering one requires the other.
        return "2#disable#0,2#disallowParentInterceptTouchEvent#1,2#enabled#2,2#onLongPress#3,2#onPress#4,2#pivotPoint#5,2#nativeID#6,2#style#7," +
                "2#text#8,4#addAnimation#9,4#addEventListener#10,4#appendImv#11,8#getLocationOnRootView#12,8#getLocationOnScreen#13," +
                "8#getOrigin#14,8#getSize#15,4#invokeVoidNativeFunctionWithJSONString#16,4#layout#17,4#observeNextLayout#18," +
                "8#invokeNativeFunctionWithJSONString#19,4#pauseAnimations#20,4#removeAllAnimation#21,4#removeAnimation#22," +
                "4#removeEventListener#23,4#removeSelf#24,4#resumeAnimations#25,4#setBackgroundColor#26,4#setGradientBgColor#27," +
                "4#setRotate#28,4#setRotateX#29,4#setRotateY#30,4#setScaleX#31,4#setScaleY#32,4#setTranslateX#33,4#setTranslateY#34," +
                "4#setVisibility#35,4#startViewAnimation#36";
    }
}
