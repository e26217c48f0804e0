/*
 * Maps string names from script onto the fields and methods of a BelvaRio view. Each incoming call
 * is first offered to PatchProxy, and the method runs its own switch on the name only when
 * PatchProxy returns its sentinel. Props are read by getField and written one at a time through
 * trySetField, while putProps routes every map entry to setField, which handles style attributes
 * only. Methods run through invoke, and getArgCount and getRegistrationSpec describe the same
 * names by kind and numeric id. The class holds no state; the view argument is cast to BelvaRio
 * before any field or method is touched.
 */
package belvario;

import androidx.annotation.Nullable;

import app.zalnedex.bridge.BridgeUtils;
import app.zalnedex.bridge.ModuleBridge;
import runtime.ViewContext;
import app.util3.ArgUtils;
import app.util3.FeatureSwitch;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.zalnedex.core.canvas.BelvaRio;
import com.zalnedex.core.component.TKBaseView;
import com.gardatro.v8.V8Function;
import com.gardatro.v8.V8Object;
import com.gardatro.v8.utils.V8ObjectUtilsQuick;

import java.util.HashMap;
import java.util.Map;

/**
 * Binds the script-facing props and methods of a BelvaRio to Java calls. Names are matched as
 * exact strings, so a rename must be made in hasProp, getArgCount, getRegistrationSpec,
 * getMethodName and in the matching switch of getField, trySetField or invoke together.
 */
public class BelvaRioBinding implements ModuleBridge<BelvaRio> {


    @Override
    public boolean hasProp(String name) {
        // PatchProxy.applyOneRefs is given the argument, this, the class and a key string, and any
        // return other than the PatchProxyResult.class sentinel replaces the method's own answer.
        // Each intercepted method here passes its own key, "1" to "8", while getRegistrationSpec,
        // getMethodName, isSyncMethod and canCacheProp make no such call.
        Object proxyResult = PatchProxy.applyOneRefs(name, this, BelvaRioBinding.class, "2");
        if (proxyResult != PatchProxyResult.class) {
            return (Boolean) proxyResult;
        }

        // The eight names that answer true are the same eight handled by getField and trySetField,
        // and the entries with prefix 2 in getRegistrationSpec; a name added here without them
        // reads null and is rejected on write.
        switch (name) {
            case "enabled":
                return true;
            case "disable":
                return true;
            case "style":
                return true;
            case "disallowParentInterceptTouchEvent":
                return true;
            case "nativeID":
                return true;
            case "pivotPoint":
                return true;
            case "onPress":
                return true;
            case "onLongPress":
                return true;
            default:
                return false;
        }
    }

    // 1 for methods without a result, 2 for methods that return one, 0 for unknown names
    @Override
    public int getArgCount(String methodName) {
        Object proxyResult = PatchProxy.applyOneRefs(methodName, this, BelvaRioBinding.class, "3");
        if (proxyResult != PatchProxyResult.class) {
            // A proxy result must be a Number; it is narrowed with intValue, so a Long or Double
            // answer is truncated.
            return ((Number) proxyResult).intValue();
        }

        // The six names rated 2 (getOrigin, getSize, getDrawDataId, getLocationOnScreen,
        // getLocationOnRootView, invokeNativeFunctionWithJSONString) are exactly those whose
        // invoke branch stores the view's return value; the other 25 leave the result null.
        switch (methodName) {
            case "layout":
                return 1;
            case "getOrigin":
                return 2;
            case "getSize":
                return 2;
            case "removeAllAnimation":
                return 1;
            case "startViewAnimation":
                return 1;
            case "addAnimation":
                return 1;
            case "removeAnimation":
                return 1;
            case "addEventListener":
                return 1;
            case "removeEventListener":
                return 1;
            case "syncDraw":
                return 1;
            case "asyncDraw":
                return 1;
            case "getDrawDataId":
                return 2;
            case "getDrawDataAsBase64":
                return 1;
            case "setGradientBgColor":
                return 1;
            case "setBackgroundColor":
                return 1;
            case "setScaleX":
                return 1;
            case "setScaleY":
                return 1;
            case "setRotateX":
                return 1;
            case "setRotateY":
                return 1;
            case "setRotate":
                return 1;
            case "setTranslateX":
                return 1;
            case "setTranslateY":
                return 1;
            case "pauseAnimations":
                return 1;
            case "resumeAnimations":
                return 1;
            case "getLocationOnScreen":
                return 2;
            case "getLocationOnRootView":
                return 2;
            case "invokeVoidNativeFunctionWithJSONString":
                return 1;
            case "invokeNativeFunctionWithJSONString":
                return 2;
            case "observeNextLayout":
                return 1;
            case "setVisibility":
                return 1;
            case "removeSelf":
                return 1;
            // Prop names such as enabled also land here and get 0, since this switch lists methods
            // only.
            default:
                return 0;
        }

    }

    @Override
    public String getRegistrationSpec() {
        // Each comma-separated entry reads prefix#name#id. Props carry prefix 2, methods rated 1
        // by getArgCount carry 4, and methods rated 2 carry 8. The ids run from 0 to 38 without
        // gaps and match getMethodName: for example, 8#getOrigin#15 pairs with getMethodName(15)
        // returning getOrigin.
        return "2#disable#0,2#disallowParentInterceptTouchEvent#1,2#enabled#2,2#onLongPress#3,2#onPress#4,2#pivotPoint#5,2#nativeID#6,2#style#7,4#addAnimation#8,4#addEventListener#9,4#asyncDraw#10,4#getDrawDataAsBase64#11,8#getDrawDataId#12,8#getLocationOnRootView#13,8#getLocationOnScreen#14,8#getOrigin#15,8#getSize#16,4#invokeVoidNativeFunctionWithJSONString#17,4#layout#18,4#observeNextLayout#19,8#invokeNativeFunctionWithJSONString#20,4#pauseAnimations#21,4#removeAllAnimation#22,4#removeAnimation#23,4#removeEventListener#24,4#removeSelf#25,4#resumeAnimations#26,4#setBackgroundColor#27,4#setGradientBgColor#28,4#setRotate#29,4#setRotateX#30,4#setRotateY#31,4#setScaleX#32,4#setScaleY#33,4#setTranslateX#34,4#setTranslateY#35,4#setVisibility#36,4#startViewAnimation#37,4#syncDraw#38";
    }

    @Override
    public String getMethodName(int id) {
        // This is the reverse of the ids in getRegistrationSpec; any id outside 0 to 38, negative
        // ones included, falls through to null.
        switch (id) {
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
                return "addAnimation";
            case 9:
                return "addEventListener";
            case 10:
                return "asyncDraw";
            case 11:
                return "getDrawDataAsBase64";
            case 12:
                return "getDrawDataId";
            case 13:
                return "getLocationOnRootView";
            case 14:
                return "getLocationOnScreen";
            case 15:
                return "getOrigin";
            case 16:
                return "getSize";
            case 17:
                return "invokeVoidNativeFunctionWithJSONString";
            case 18:
                return "layout";
            case 19:
                return "observeNextLayout";
            case 20:
                return "invokeNativeFunctionWithJSONString";
            case 21:
                return "pauseAnimations";
            case 22:
                return "removeAllAnimation";
            case 23:
                return "removeAnimation";
            case 24:
                return "removeEventListener";
            case 25:
                return "removeSelf";
            case 26:
                return "resumeAnimations";
            case 27:
                return "setBackgroundColor";
            case 28:
                return "setGradientBgColor";
            case 29:
                return "setRotate";
            case 30:
                return "setRotateX";
            case 31:
                return "setRotateY";
            case 32:
                return "setScaleX";
            case 33:
                return "setScaleY";
            case 34:
                return "setTranslateX";
            case 35:
                return "setTranslateY";
            case 36:
                return "setVisibility";
            case 37:
                return "startViewAnimation";
            case 38:
                return "syncDraw";
        }
        return null;
    }

    @Override
    public BelvaRio create(ViewContext context) {
        // Unless the proxy supplies a view, a new BelvaRio is built from the given context on
        // every call, and nothing is reused.
        Object proxyResult = PatchProxy.applyOneRefs(context, this, BelvaRioBinding.class, "1");
        if (proxyResult != PatchProxyResult.class) {
            return (BelvaRio) proxyResult;
        }
        return new BelvaRio(context);
    }

    @Override
    public void putProps(Object view, Map<String, Object> props) {
        // The void proxy form returns a boolean; true means the call was handled there, and the
        // loop is skipped.
        if (PatchProxy.applyVoidTwoRefs(view, props, this, BelvaRioBinding.class, "6")) {
            return;
        }

        // Entries go to setField, not trySetField, in the map's iteration order, so only the style
        // names in setField's switch take effect. A key such as enabled reaches setField's default
        // branch and leaves the view unchanged. A null props map throws NullPointerException here.
        for (Map.Entry<String, Object> entry : props.entrySet()) {
            BelvaRioBinding.this.setField(view, entry.getKey(), entry.getValue());
        }
    }

    @Override
    public boolean isSyncMethod(String method) {
        return BridgeUtils.isSyncMethod(this, method);
    }

    @Override
    public String canCacheProp() {
        return "1";
    }

    @Nullable
    @Override
    public Object getField(Object v, String name) {
        Object proxyResult = PatchProxy.applyTwoRefs(v, name, this, BelvaRioBinding.class, "5");
        if (proxyResult != PatchProxyResult.class) {
            return proxyResult;
        }
        // The cast fails with ClassCastException for anything that is not a BelvaRio. The fields
        // are then read directly, with no getter in between.
        TKBaseView view = (BelvaRio) v;
        Object result = null;
        // Unknown names return null, exactly as a known prop whose field is still null does, so a
        // null result cannot tell the two apart. style reads field style_2, pivotPoint reads
        // mPivotPoint, and the two press props return the stored mOnPressListener and
        // mOnLongPressListener.
        switch (name) {
            case "enabled":
                result = view.enabled;
                break;
            case "disable":
                result = view.disable;
                break;
            case "style":
                result = view.style_2;
                break;
            case "disallowParentInterceptTouchEvent":
                result = view.disallowParentInterceptTouchEvent;
                break;
            case "nativeID":
                result = view.nativeID;
                break;
            case "pivotPoint":
                result = view.mPivotPoint;
                break;
            case "onPress":
                result = view.mOnPressListener;
                break;
            case "onLongPress":
                result = view.mOnLongPressListener;
                break;
            default:
                result = null;
                if (FeatureSwitch.isSupported()) {
                    new StringBuilder().append("call getProp() with unsupported prop: ").append(name);
                }
                break;
        }
        return result;
    }

    @Override
    public Object invoke(Object v, String method, @Nullable Object[] arguments) {
        // Arguments are fetched by position through ArgUtils, and the array may be null, as the
        // annotation allows; branches without arguments never touch it.
        Object proxyResult = PatchProxy.applyThreeRefs(v, method, arguments, this, BelvaRioBinding.class, "8");
        if (proxyResult != PatchProxyResult.class) {
            return proxyResult;
        }
        // Unlike trySetField and setField, this method has no try/catch, so a wrong argument type
        // surfaces as a bare ClassCastException from the cast in the matching branch.
        BelvaRio view = (BelvaRio) v;
        Object result = null;
        switch (method) {
            case "layout":
                view.layout();
                result = null;
                break;
            case "getOrigin":
                result = view.getOrigin();
                break;
            case "getSize":
                result = view.getSize();
                break;
            case "removeAllAnimation":
                view.removeAllAnimation();
                result = null;
                break;
            case "startViewAnimation":
                // Argument 0 is a String, argument 1 is narrowed by BridgeUtils.toInt, and
                // arguments 2 and 3 are narrowed by BridgeUtils.toFloat. All three numbers are
                // fetched with getIntArg and cast to Number before conversion.
                view.startViewAnimation(((String) ArgUtils.getObjectArg(arguments, 0)), BridgeUtils.toInt((Number) ArgUtils.getIntArg(arguments, 1)), BridgeUtils.toFloat((Number) ArgUtils.getIntArg(arguments, 2)), BridgeUtils.toFloat((Number) ArgUtils.getIntArg(arguments, 3)));
                result = null;
                break;
            case "addAnimation":
                view.addAnimation(((V8Object) ArgUtils.getObjectArg(arguments, 0)), ((String) ArgUtils.getObjectArg(arguments, 1)));
                result = null;
                break;
            case "removeAnimation":
                view.removeAnimation(((String) ArgUtils.getObjectArg(arguments, 0)));
                result = null;
                break;
            case "addEventListener":
                // Argument 2 comes from getBooleanArg and is cast to Boolean; removeEventListener
                // below reads only the first two of these same positions.
                view.addEventListener(((String) ArgUtils.getObjectArg(arguments, 0)), ((V8Function) ArgUtils.getObjectArg(arguments, 1)), ((Boolean) ArgUtils.getBooleanArg(arguments, 2)));
                result = null;
                break;
            case "removeEventListener":
                view.removeEventListener(((String) ArgUtils.getObjectArg(arguments, 0)), ((V8Function) ArgUtils.getObjectArg(arguments, 1)));
                result = null;
                break;
            case "syncDraw":
                view.syncDraw(((String) ArgUtils.getObjectArg(arguments, 0)));
                result = null;
                break;
            case "asyncDraw":
                view.asyncDraw(((String) ArgUtils.getObjectArg(arguments, 0)), ((V8Function) ArgUtils.getObjectArg(arguments, 1)));
                result = null;
                break;
            case "getDrawDataId":
                result = view.getDrawDataId();
                break;
            case "getDrawDataAsBase64":
                // Rated 1 in getArgCount, so this branch returns null; its one argument is taken
                // as a V8Function.
                view.getDrawDataAsBase64(((V8Function) ArgUtils.getObjectArg(arguments, 0)));
                result = null;
                break;
            case "setGradientBgColor":
                view.setGradientBgColor(((String) ArgUtils.getObjectArg(arguments, 0)));
                result = null;
                break;
            case "setBackgroundColor":
                // The value is passed on as a plain Object with no cast, as in setField's
                // backgroundColor branch.
                view.setBackgroundColor(ArgUtils.getObjectArg(arguments, 0));
                result = null;
                break;
            case "setScaleX":
                // The same read, cast to Number and BridgeUtils.toFloat pattern is used by all
                // seven transform setters from here to setTranslateY.
                view.setScaleX(BridgeUtils.toFloat((Number) ArgUtils.getIntArg(arguments, 0)));
                result = null;
                break;
            case "setScaleY":
                view.setScaleY(BridgeUtils.toFloat((Number) ArgUtils.getIntArg(arguments, 0)));
                result = null;
                break;
            case "setRotateX":
                view.setRotateX(BridgeUtils.toFloat((Number) ArgUtils.getIntArg(arguments, 0)));
                result = null;
                break;
            case "setRotateY":
                view.setRotateY(BridgeUtils.toFloat((Number) ArgUtils.getIntArg(arguments, 0)));
                result = null;
                break;
            case "setRotate":
                view.setRotate(BridgeUtils.toFloat((Number) ArgUtils.getIntArg(arguments, 0)));
                result = null;
                break;
            case "setTranslateX":
                view.setTranslateX(BridgeUtils.toFloat((Number) ArgUtils.getIntArg(arguments, 0)));
                result = null;
                break;
            case "setTranslateY":
                view.setTranslateY(BridgeUtils.toFloat((Number) ArgUtils.getIntArg(arguments, 0)));
                result = null;
                break;
            case "pauseAnimations":
                view.pauseAnimations();
                result = null;
                break;
            case "resumeAnimations":
                view.resumeAnimations();
                result = null;
                break;
            case "getLocationOnScreen":
                result = view.getLocationOnScreen();
                break;
            case "getLocationOnRootView":
                result = view.getLocationOnRootView();
                break;
            case "invokeVoidNativeFunctionWithJSONString":
                view.invokeVoidNativeFunctionWithJSONString(((String) ArgUtils.getObjectArg(arguments, 0)), ((String) ArgUtils.getObjectArg(arguments, 1)), ((V8Function) ArgUtils.getObjectArg(arguments, 2)));
                result = null;
                break;
            case "invokeNativeFunctionWithJSONString":
                // The script name maps to onJSInvokeNativeFunctionWithJSONString, not to a method
                // of the same name, and its return value is passed back. The void variant above
                // calls invokeVoidNativeFunctionWithJSONString with the same three arguments and
                // returns null.
                result = view.onJSInvokeNativeFunctionWithJSONString(((String) ArgUtils.getObjectArg(arguments, 0)), ((String) ArgUtils.getObjectArg(arguments, 1)), ((V8Function) ArgUtils.getObjectArg(arguments, 2)));
                break;
            case "observeNextLayout":
                // Both flags come from getBooleanArg at positions 1 and 2.
                view.observeNextLayout(((V8Function) ArgUtils.getObjectArg(arguments, 0)), ((Boolean) ArgUtils.getBooleanArg(arguments, 1)), ((Boolean) ArgUtils.getBooleanArg(arguments, 2)));
                result = null;
                break;
            case "setVisibility":
                // Takes the value as a String, the same type setField's visibility branch casts
                // to.
                view.setVisibility(((String) ArgUtils.getObjectArg(arguments, 0)));
                result = null;
                break;
            case "removeSelf":
                view.removeSelf();
                result = null;
                break;
            default:
                // Unknown methods return null without throwing, so a misspelled method name
                // produces no error.
                result = null;
                if (FeatureSwitch.isSupported()) {
                    new StringBuilder().append("can't find method ---> ").append(method);
                }
                break;
        }
        return result;
    }

    @Override
    public boolean trySetField(Object v, String name, Object value) {
        Object proxyResult = PatchProxy.applyThreeRefs(v, name, value, this, BelvaRioBinding.class, "4");
        if (proxyResult != PatchProxyResult.class) {
            return (Boolean) proxyResult;
        }
        // Returns true once a branch has run, and false only for names outside the eight props.
        BelvaRio view = (BelvaRio) v;
        try {
            switch (name) {
                case "disable":
                    // disable, disallowParentInterceptTouchEvent and enabled take the raw value
                    // cast to Boolean, so a number or string here throws ClassCastException, which
                    // the catch below rewraps.
                    view.setDisable(((Boolean) value));
                    break;
                case "disallowParentInterceptTouchEvent":
                    view.setDisallowParentInterceptTouchEvent(((Boolean) value));
                    break;
                case "enabled":
                    view.setEnabled(((Boolean) value));
                    break;
                case "onPress":
                    // Callback and map props are unwrapped with V8ObjectUtilsQuick.getValue before
                    // the cast, while the Boolean and String props are cast directly.
                    view.setOnPressListener(((V8Function) V8ObjectUtilsQuick.getValue(value)));
                    break;
                case "onLongPress":
                    view.setOnLongPressListener(((V8Function) V8ObjectUtilsQuick.getValue(value)));
                    break;
                case "pivotPoint":
                    view.setPivotPoint(((HashMap) V8ObjectUtilsQuick.getValue(value)));
                    break;
                case "style":
                    view.setStyle(((HashMap) V8ObjectUtilsQuick.getValue(value)));
                    break;
                case "nativeID":
                    // nativeID is written through setViewID, while getField reads it back from the
                    // nativeID field.
                    view.setViewID(((String) value));
                    break;
                default:
                    if (FeatureSwitch.isSupported()) {
                        new StringBuilder().append("call applyProp() with unsupported prop: ").append(name);
                    }
                    return false;
            }
        } catch (Exception e) {
            // Any exception, including the casts failing above, becomes a RuntimeException that
            // names the prop and the original message, appends the value on an arg line and keeps
            // the original as its cause.
            throw new RuntimeException("BelvaRio apply " + name + " error: " + e.getLocalizedMessage() + "\narg: " + com.zalnedex.core.bridge.b_2.J(value), e);
        }

        return true;
    }

    @Override
    public void setField(Object v, String name, Object value) {
        if (PatchProxy.applyVoidThreeRefs(v, name, value, this, BelvaRioBinding.class, "7")) {
            return;
        }
        // Declared as TKBaseView, so these setters resolve on that type, even though the object
        // must be a BelvaRio for the cast to pass.
        TKBaseView view = (BelvaRio) v;
        try {
            // None of these style names is in hasProp. Unknown names fall to default and the
            // method returns normally, unlike trySetField, which reports false.
            switch (name) {
                case "background":
                    view.setBackground(((String) value));
                    break;
                case "backgroundColor":
                    view.setBackgroundColor(value);
                    break;
                case "backgroundImage":
                    view.setBackgroundImage(((String) value));
                    break;
                case "backgroundPosition":
                    view.setBackgroundPosition(((String) value));
                    break;
                case "backgroundSize":
                    view.setBackgroundSize(((String) value));
                    break;
                case "borderBottomColor":
                    view.setBorderBottomColor(((String) value));
                    break;
                case "borderBottomLeftRadius":
                    view.setBorderBottomLeftRadius(BridgeUtils.toInt((Number) value));
                    break;
                case "borderBottomRightRadius":
                    view.setBorderBottomRightRadius(BridgeUtils.toInt((Number) value));
                    break;
                case "borderBottomStyle":
                    view.setBorderBottomStyle(((String) value));
                    break;
                case "borderBottomWidth":
                    view.setBorderBottomWidth(BridgeUtils.toDouble((Number) value));
                    break;
                case "borderColor":
                    view.setBorderColor(((String) value));
                    break;
                case "borderLeftColor":
                    view.setBorderLeftColor(((String) value));
                    break;
                case "borderLeftStyle":
                    view.setBorderLeftStyle(((String) value));
                    break;
                case "borderLeftWidth":
                    view.setBorderLeftWidth(BridgeUtils.toDouble((Number) value));
                    break;
                case "borderRadius":
                    view.setBorderRadius(BridgeUtils.toInt((Number) value));
                    break;
                case "borderRightColor":
                    view.setBorderRightColor(((String) value));
                    break;
                case "borderRightStyle":
                    view.setBorderRightStyle(((String) value));
                    break;
                case "borderRightWidth":
                    view.setBorderRightWidth(BridgeUtils.toDouble((Number) value));
                    break;
                case "borderStyle":
                    view.setBorderStyle(((String) value));
                    break;
                case "borderTopColor":
                    view.setBorderTopColor(((String) value));
                    break;
                case "borderTopLeftRadius":
                    view.setBorderTopLeftRadius(BridgeUtils.toInt((Number) value));
                    break;
                case "borderTopRightRadius":
                    view.setBorderTopRightRadius(BridgeUtils.toInt((Number) value));
                    break;
                case "borderTopStyle":
                    view.setBorderTopStyle(((String) value));
                    break;
                case "borderTopWidth":
                    view.setBorderTopWidth(BridgeUtils.toDouble((Number) value));
                    break;
                case "borderWidth":
                    view.setBorderWidth(BridgeUtils.toDouble((Number) value));
                    break;
                case "bottomLeftRadius":
                    view.setBottomLeftRadius(BridgeUtils.toInt((Number) value));
                    break;
                case "bottomRightRadius":
                    view.setBottomRightRadius(BridgeUtils.toInt((Number) value));
                    break;
                case "boxShadow":
                    view.setBoxShadow(((String) value));
                    break;
                case "gradientBgColor":
                    view.setGradientBgColor(((String) value));
                    break;
                case "opacity":
                    view.setOpacity(BridgeUtils.toDouble((Number) value));
                    break;
                case "shadow":
                    view.setShadow(((String) value));
                    break;
                case "topLeftRadius":
                    view.setTopLeftRadius(BridgeUtils.toInt((Number) value));
                    break;
                case "topRightRadius":
                    view.setTopRightRadius(BridgeUtils.toInt((Number) value));
                    break;
                case "visibility":
                    view.setVisibility(((String) value));
                    break;
                case "zIndex":
                    view.setZIndex(BridgeUtils.toFloat((Number) value));
                    break;
                default:
                    if (FeatureSwitch.isSupported()) {
                        new StringBuilder().append("call applyAttr() with unsupported attr: ").append(name);
                    }
                    break;
            }
        } catch (Exception e) {
            // Example: opacity with the String "0.5" fails the Number cast and surfaces as a
            // RuntimeException whose text ends with styleName: opacity styleValue: 0.5, with the
            // ClassCastException as its cause.
            throw new RuntimeException("BelvaRio setStyle error: " + e.getLocalizedMessage() + " \nstyleName: " + name + " styleValue: " + value, e);
        }

    }
}
