/*
 * Adapts TKImage views to a script bridge: it creates one view per BridgeContext, publishes a
 * numbered table of method and property names, and turns calls that arrive by name into typed
 * calls on the view. getRegistrationSpec and getMethodName describe the same id-to-name table,
 * getArgCount and isSyncMethod answer per-name queries, and invoke unpacks the positional args
 * array through ArgUtils and BridgeUtils before calling the matching TKImage method. Properties
 * take two paths: putProps sends each map entry to setField, which handles style keys, while
 * trySetField, getField and hasProp share a separate set of ten props. The class keeps no fields,
 * so all view state lives in the TKImage passed in.
 */
package image;

import androidx.annotation.Nullable;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.zalnedex.component.imageview.TKImage;
import com.gardatro.v8.V8Function;
import com.gardatro.v8.V8Object;
import com.gardatro.v8.utils.V8ObjectUtilsQuick;

import app.zalnedex.bridge.BridgeUtils;
import app.zalnedex.bridge.ModuleBridge;

import app.util3.FeatureSwitch;
import app.util3.ArgUtils;

import java.util.HashMap;
import java.util.Map;

import runtime.BridgeContext;

public class ImageViewManager implements ModuleBridge<TKImage> {

    @Override
    public String getRegistrationSpec() {
        // Entries are comma-separated as prefix#name#id, with ids running 0 to 48. Each id must
        // equal the case that getMethodName maps back to the same name, so adding or renaming a
        // method means editing both in step. Entries with prefix 2 are exactly the ten names
        // hasProp accepts. Prefix 8 is carried by exactly the five names whose invoke branch
        // returns the view's result, such as getSize#15.
        return "2#disable#0,2#disallowParentInterceptTouchEvent#1,2#enabled#2,2#onLongPress#3,2#onPress#4,2" +
                "#pivotPoint#5,2#nativeID#6,2#src#7,2#style#8,2#uri#9,4#addAnimation#10,4#addEventListener#11," +
                "8#getLocationOnRootView#12,8#getLocationOnScreen#13,8#getOrigin#14,8#getSize#15,4#invokeVoidNativeFunctionWithJSONString#16,4#layout#17,4#observeNextLayout#18,8#invokeNativeFunctionWithJSONString#19,4#pauseAnimations#20,4#removeAllAnimation#21,4#removeAnimation#22,4#removeEventListener#23,4#removeSelf#24,4#resumeAnimations#25,4#setBackgroundColor#26,4#setBlurRadius#27,4#setCDNUrls#28,4#setGradientBgColor#29,4#setImageIconName#30,4#setImageLoadCallback#31,4#setImageUri#32,4#setPlaceholder#33,4#setRotate#34,4#setRotateX#35,4#setRotateY#36,4#setScaleX#37,4#setScaleY#38,4#setSrc#39,4#setTranslateX#40,4#setTranslateY#41,4#setUri#42,4#setUriWith#43,4#setUriWithTintColor#44,4#setUrls#45,4#setUsedWithCanvas#46,4#setVisibility#47,4#startViewAnimation#48";
    }

    @Override
    public String canCacheProp() {
        return "1";
    }

    @Override
    public TKImage create(BridgeContext context) {
        // Unless the patch proxy supplies a view, each call makes a new TKImage bound to the given
        // context. The manager keeps no reference to it, and the other methods expect that view
        // back as their object argument.
        Object result = PatchProxy.applyOneRefs(context, this, ImageViewManager.class, "1");
        if (result != PatchProxyResult.class) {
            return (TKImage) result;
        }
        return new TKImage(context);
    }

    @Override
    public boolean isSyncMethod(String methodName) {
        return BridgeUtils.isSyncMethod(this, methodName);
    }

    @Override
    public String getMethodName(int methodId) {
        // Inverse of the ids in getRegistrationSpec, in the same order: for example id 32 yields
        // setImageUri, which invoke then handles by reading three args. Any id outside 0 to 48,
        // including negatives, falls to the default and yields null.
        switch (methodId) {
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
                return "src";
            case 8:
                return "style";
            case 9:
                return "uri";
            case 10:
                return "addAnimation";
            case 11:
                return "addEventListener";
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
                return "setBlurRadius";
            case 28:
                return "setCDNUrls";
            case 29:
                return "setGradientBgColor";
            case 30:
                return "setImageIconName";
            case 31:
                return "setImageLoadCallback";
            case 32:
                return "setImageUri";
            case 33:
                return "setPlaceholder";
            case 34:
                return "setRotate";
            case 35:
                return "setRotateX";
            case 36:
                return "setRotateY";
            case 37:
                return "setScaleX";
            case 38:
                return "setScaleY";
            case 39:
                return "setSrc";
            case 40:
                return "setTranslateX";
            case 41:
                return "setTranslateY";
            case 42:
                return "setUri";
            case 43:
                return "setUriWith";
            case 44:
                return "setUriWithTintColor";
            case 45:
                return "setUrls";
            case 46:
                return "setUsedWithCanvas";
            case 47:
                return "setVisibility";
            case 48:
                return "startViewAnimation";
            default:
                return null;
        }
    }

    @Override
    public int getArgCount(String methodName) {
        Object result = PatchProxy.applyOneRefs(methodName, this, ImageViewManager.class, "3");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        // Returns 1 for the thirty-four names the spec marks with prefix 4, and 2 for the five
        // names whose invoke branch returns a value. Any other string gets 0, including the ten
        // prop names and unknown names. A null methodName throws NullPointerException at this
        // string switch unless the patch proxy answered first.
        switch (methodName) {
            case "setVisibility":
            case "setPlaceholder":
            case "setCDNUrls":
            case "setImageLoadCallback":
            case "pauseAnimations":
            case "setUriWith":
            case "setTranslateX":
            case "setTranslateY":
            case "invokeVoidNativeFunctionWithJSONString":
            case "setUriWithTintColor":
            case "layout":
            case "removeAnimation":
            case "setBlurRadius":
            case "setGradientBgColor":
            case "setSrc":
            case "setUri":
            case "addEventListener":
            case "removeEventListener":
            case "resumeAnimations":
            case "startViewAnimation":
            case "setRotateX":
            case "setRotateY":
            case "removeAllAnimation":
            case "setRotate":
            case "setScaleX":
            case "setScaleY":
            case "setUsedWithCanvas":
            case "addAnimation":
            case "removeSelf":
            case "setImageUri":
            case "setBackgroundColor":
            case "observeNextLayout":
            case "setImageIconName":
            case "setUrls":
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
    public Object invoke(Object object,
                         String methodName,
                         @Nullable Object[] args) {
        Object result = PatchProxy.applyThreeRefs(object, methodName, args, this, ImageViewManager.class, "8");
        if (result != PatchProxyResult.class) {
            return result;
        }
        // A non-TKImage object throws ClassCastException here. A null object passes the cast and
        // only fails once a branch calls into the view, so the default branch still returns null
        // for it.
        TKImage view = (TKImage) object;
        // Args are read by position: ArgUtils.getObjectArg for strings, functions and objects,
        // getNumberArg plus BridgeUtils.toInt or toFloat for numbers, and getBooleanArg for flags.
        // Only getLocationOnRootView, getSize, getLocationOnScreen, getOrigin and
        // invokeNativeFunctionWithJSONString return the view's result; every other branch returns
        // null after the call.
        switch (methodName) {
            case "setVisibility":
                view.setVisibility((String) ArgUtils.getObjectArg(args, 0));
                return null;
            case "setPlaceholder":
                view.setPlaceholder((String) ArgUtils.getObjectArg(args, 0));
                return null;
            case "setCDNUrls":
                // Reads six positions in a fixed order: string, int, int, string, string, int. A
                // wrong type at any position surfaces as a ClassCastException out of invoke, which
                // has no catch.
                view.setCDNUrls((String) ArgUtils.getObjectArg(args, 0), BridgeUtils
                                .toInt((Number) ArgUtils.getNumberArg(args, 1)),
                        BridgeUtils.toInt((Number) ArgUtils.getNumberArg(args, 2)),
                        (String) ArgUtils.getObjectArg(args, 3),
                        (String) ArgUtils.getObjectArg(args, 4),
                        BridgeUtils.toInt((Number) ArgUtils.getNumberArg(args, 5)));
                return null;
            case "setImageLoadCallback":
                view.setImageLoadCallback((V8Function) ArgUtils.getObjectArg(args, 0));
                return null;
            case "pauseAnimations":
                view.pauseAnimations();
                return null;
            case "setUriWith":
                view.setUriWith((String) ArgUtils.getObjectArg(args, 0),
                        (String) ArgUtils.getObjectArg(args, 1),
                        (String) ArgUtils.getObjectArg(args, 2));
                return null;
            case "setTranslateX":
                // Script numbers arrive as Number and are narrowed with BridgeUtils.toFloat, so
                // translations, rotations and scales all reach the view as float.
                view.setTranslateX(BridgeUtils.toFloat((Number) ArgUtils.getNumberArg(args, 0)));
                return null;
            case "setTranslateY":
                view.setTranslateY(BridgeUtils.toFloat((Number) ArgUtils.getNumberArg(args, 0)));
                return null;
            case "invokeVoidNativeFunctionWithJSONString":
                // The void variant passes two strings and a function and returns null. Compare
                // invokeNativeFunctionWithJSONString further down, which hands the view's result
                // back.
                view.invokeVoidNativeFunctionWithJSONString(
                        (String) ArgUtils.getObjectArg(args, 0),
                        (String) ArgUtils.getObjectArg(args, 1),
                        (V8Function) ArgUtils.getObjectArg(args, 2));
                return null;
            case "setUriWithTintColor":
                view.setUriWithTintColor((String) ArgUtils.getObjectArg(args, 0),
                        (String) ArgUtils.getObjectArg(args, 1));
                return null;
            case "layout":
                view.layout();
                return null;
            case "removeAnimation":
                view.removeAnimation((String) ArgUtils.getObjectArg(args, 0));
                return null;
            case "setBlurRadius":
                view.setBlurRadius(BridgeUtils.toInt((Number) ArgUtils.getNumberArg(args, 0)));
                return null;
            case "setGradientBgColor":
                view.setGradientBgColor((String) ArgUtils.getObjectArg(args, 0));
                return null;
            case "setSrc":
                view.setSrc((String) ArgUtils.getObjectArg(args, 0));
                return null;
            case "setUri":
                view.setUri((String) ArgUtils.getObjectArg(args, 0));
                return null;
            case "getLocationOnRootView":
                return view.getLocationOnRootView();
            case "addEventListener":
                view.addEventListener((String) ArgUtils.getObjectArg(args, 0),
                        (V8Function) ArgUtils.getObjectArg(args, 1),
                        (Boolean) ArgUtils.getBooleanArg(args, 2));
                return null;
            case "removeEventListener":
                view.removeEventListener((String) ArgUtils.getObjectArg(args, 0),
                        (V8Function) ArgUtils.getObjectArg(args, 1));
                return null;
            case "resumeAnimations":
                view.resumeAnimations();
                return null;
            case "getSize":
                return view.getSize();
            case "startViewAnimation":
                // Reads a string, an int and two floats; the int and floats go through the same
                // BridgeUtils conversions as the single-value setters.
                view.startViewAnimation((String) ArgUtils.getObjectArg(args, 0),
                        BridgeUtils.toInt((Number) ArgUtils.getNumberArg(args, 1)),
                        BridgeUtils.toFloat((Number) ArgUtils.getNumberArg(args, 2)),
                        BridgeUtils.toFloat((Number) ArgUtils.getNumberArg(args, 3)));
                return null;
            case "setRotateX":
                view.setRotateX(BridgeUtils.toFloat((Number) ArgUtils.getNumberArg(args, 0)));
                return null;
            case "setRotateY":
                view.setRotateY(BridgeUtils.toFloat((Number) ArgUtils.getNumberArg(args, 0)));
                return null;
            case "getLocationOnScreen":
                return view.getLocationOnScreen();
            case "removeAllAnimation":
                view.removeAllAnimation();
                return null;
            case "setRotate":
                view.setRotate(BridgeUtils.toFloat((Number) ArgUtils.getNumberArg(args, 0)));
                return null;
            case "setScaleX":
                view.setScaleX(BridgeUtils.toFloat((Number) ArgUtils.getNumberArg(args, 0)));
                return null;
            case "setScaleY":
                view.setScaleY(BridgeUtils.toFloat((Number) ArgUtils.getNumberArg(args, 0)));
                return null;
            case "setUsedWithCanvas":
                view.setUsedWithCanvas((Boolean) ArgUtils.getBooleanArg(args, 0));
                return null;
            case "getOrigin":
                return view.getOrigin();
            case "addAnimation":
                // Takes a V8Object first and a string second, while removeAnimation takes only a
                // string.
                view.addAnimation((V8Object) ArgUtils.getObjectArg(args, 0),
                        (String) ArgUtils.getObjectArg(args, 1));
                return null;
            case "removeSelf":
                view.removeSelf();
                return null;
            case "setImageUri":
                view.setImageUri((String) ArgUtils.getObjectArg(args, 0),
                        (String) ArgUtils.getObjectArg(args, 1),
                        (V8Function) ArgUtils.getObjectArg(args, 2));
                return null;
            case "invokeNativeFunctionWithJSONString":
                // The script name invokeNativeFunctionWithJSONString is routed to the view's
                // onJSInvokeNativeFunctionWithJSONString, and its return value goes back to the
                // caller.
                return view.onJSInvokeNativeFunctionWithJSONString(
                        (String) ArgUtils.getObjectArg(args, 0),
                        (String) ArgUtils.getObjectArg(args, 1),
                        (V8Function) ArgUtils.getObjectArg(args, 2));
            case "setBackgroundColor":
                // The raw argument is passed without a cast, so the view decides how to read a
                // color value; setField's backgroundColor key does the same.
                view.setBackgroundColor(ArgUtils.getObjectArg(args, 0));
                return null;
            case "observeNextLayout":
                view.observeNextLayout((V8Function) ArgUtils.getObjectArg(args, 0),
                        (Boolean) ArgUtils.getBooleanArg(args, 1),
                        (Boolean) ArgUtils.getBooleanArg(args, 2));
                return null;
            case "setImageIconName":
                view.setImageIconName((String) ArgUtils.getObjectArg(args, 0),
                        (String) ArgUtils.getObjectArg(args, 1),
                        BridgeUtils.toInt((Number) ArgUtils.getNumberArg(args, 2)),
                        (V8Function) ArgUtils.getObjectArg(args, 3));
                return null;
            case "setUrls":
                view.setUrls((String) ArgUtils.getObjectArg(args, 0),
                        BridgeUtils.toInt((Number) ArgUtils.getNumberArg(args, 1)),
                        BridgeUtils.toInt((Number) ArgUtils.getNumberArg(args, 2)));
                return null;
            // Unmatched names fall here and return null, the same value as a finished void call,
            // so a null result alone does not show whether the name was known.
            default:
                if (FeatureSwitch
                        .isSupported()) {
                    new StringBuilder().append("can't find method ---> ").append(methodName);
                }
                return null;
        }
    }

    @Override
    public void putProps(Object view,
                         Map<String, Object> props) {
        // applyVoidTwoRefs returning true means a patch handled the call, and then no entry is
        // applied.
        if (PatchProxy.applyVoidTwoRefs(view, props, this, ImageViewManager.class, "6")) {
            return;
        }
        // Entries reach setField in the map's iteration order. If one throws, the loop stops:
        // earlier entries stay applied and later ones are skipped. Only style keys take effect
        // here; names such as src or style, which trySetField handles, land in setField's default
        // branch and leave the view unchanged.
        for (Map.Entry<String, Object> entry : props.entrySet()) {
            setField(view, entry.getKey(), entry.getValue());
        }
    }

    @Override
    public boolean hasProp(String propName) {
        Object result = PatchProxy.applyOneRefs(propName, this, ImageViewManager.class, "2");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        // Answers true for exactly the ten names trySetField applies and getField reads. Style
        // keys such as opacity or borderRadius answer false even though setField accepts them.
        switch (propName) {
            case "enabled":
            case "onPress":
            case "disallowParentInterceptTouchEvent":
            case "src":
            case "uri":
            case "onLongPress":
            case "style":
            case "pivotPoint":
            case "disable":
            case "nativeID":
                return true;
            default:
                return false;
        }
    }

    @Override
    public void setField(Object object,
                         String propName,
                         Object propValue) {
        if (PatchProxy.applyVoidThreeRefs(object, propName, propValue, this, ImageViewManager.class, "7")) {
            return;
        }
        TKImage view = (TKImage) object;
        try {
            switch (propName) {
                case "backgroundPosition":
                    view.setBackgroundPosition((String) propValue);
                    break;
                case "background":
                    view.setBackground((String) propValue);
                    break;
                case "backgroundColor":
                    view.setBackgroundColor(propValue);
                    break;
                case "backgroundImage":
                    view.setBackgroundImage((String) propValue);
                    break;
                case "borderBottomColor":
                    view.setBorderBottomColor((String) propValue);
                    break;
                case "backgroundSize":
                    view.setBackgroundSize((String) propValue);
                    break;
                case "borderBottomLeftRadius":
                    view.setBorderBottomLeftRadius(BridgeUtils.toInt((Number) propValue));
                    break;
                case "borderBottomRightRadius":
                    view.setBorderBottomRightRadius(BridgeUtils.toInt((Number) propValue));
                    break;
                case "borderLeftColor":
                    view.setBorderLeftColor((String) propValue);
                    break;
                // Both bottomRightRadius and borderBottomRightRadius are accepted, and they go to
                // separate setters; the same holds for the other corner radii.
                case "bottomRightRadius":
                    view.setBottomRightRadius(BridgeUtils.toInt((Number) propValue));
                    break;
                case "borderBottomStyle":
                    view.setBorderBottomStyle((String) propValue);
                    break;
                case "zIndex":
                    view.setZIndex(BridgeUtils.toFloat((Number) propValue));
                    break;
                case "borderBottomWidth":
                    view.setBorderBottomWidth(BridgeUtils.toDouble((Number) propValue));
                    break;
                case "borderRightStyle":
                    view.setBorderRightStyle((String) propValue);
                    break;
                case "borderColor":
                    view.setBorderColor((String) propValue);
                    break;
                case "borderStyle":
                    view.setBorderStyle((String) propValue);
                    break;
                case "borderLeftStyle":
                    view.setBorderLeftStyle((String) propValue);
                    break;
                case "borderRadius":
                    view.setBorderRadius(BridgeUtils.toInt((Number) propValue));
                    break;
                case "borderRightColor":
                    view.setBorderRightColor((String) propValue);
                    break;
                case "borderLeftWidth":
                    view.setBorderLeftWidth(BridgeUtils.toDouble((Number) propValue));
                    break;
                case "borderRightWidth":
                    view.setBorderRightWidth(BridgeUtils.toDouble((Number) propValue));
                    break;
                case "gradientBgColor":
                    view.setGradientBgColor((String) propValue);
                    break;
                case "borderTopLeftRadius":
                    view.setBorderTopLeftRadius(BridgeUtils.toInt((Number) propValue));
                    break;
                // The key resize is applied through setContentMode; no setter is named after it.
                case "resize":
                    view.setContentMode((String) propValue);
                    break;
                case "borderTopRightRadius":
                    view.setBorderTopRightRadius(BridgeUtils.toInt((Number) propValue));
                    break;
                case "borderTopColor":
                    view.setBorderTopColor((String) propValue);
                    break;
                case "bottomLeftRadius":
                    view.setBottomLeftRadius(BridgeUtils.toInt((Number) propValue));
                    break;
                case "borderWidth":
                    view.setBorderWidth(BridgeUtils.toDouble((Number) propValue));
                    break;
                case "borderTopStyle":
                    view.setBorderTopStyle((String) propValue);
                    break;
                case "boxShadow":
                    view.setBoxShadow((String) propValue);
                    break;
                case "opacity":
                    view.setOpacity(BridgeUtils.toDouble((Number) propValue));
                    break;
                case "borderTopWidth":
                    view.setBorderTopWidth(BridgeUtils.toDouble((Number) propValue));
                    break;
                case "shadow":
                    view.setShadow((String) propValue);
                    break;
                case "topRightRadius":
                    view.setTopRightRadius(BridgeUtils.toInt((Number) propValue));
                    break;
                case "topLeftRadius":
                    view.setTopLeftRadius(BridgeUtils.toInt((Number) propValue));
                    break;
                case "visibility":
                    view.setVisibility((String) propValue);
                    break;
                default:
                    if (FeatureSwitch.isSupported()) {
                        new StringBuilder().append("call applyAttr() with unsupported attr: ").append(propName);
                    }
                    break;
            }
        } catch (Exception e) {
            // Any Exception, such as a ClassCastException from a value of the wrong type, is
            // rethrown unchecked with the key and value in the message and the original as cause.
            // Through putProps, one bad value therefore stops the remaining entries.
            throw new RuntimeException(
                    "TKImage setStyle error: " + e.getLocalizedMessage() + " \nstyleName: " + propName + " styleValue: " + propValue,
                    e);
        }
    }

    @Override
    public boolean trySetField(Object object,
                               String propName,
                               Object propValue) {
        Object result = PatchProxy.applyThreeRefs(object, propName, propValue, this, ImageViewManager.class, "4");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        TKImage view = (TKImage) object;
        try {
            // Returns true once a known prop is applied and false for any other name. Booleans and
            // strings are cast straight from propValue.
            switch (propName) {
                case "disable":
                    view.setDisable((Boolean) propValue);
                    return true;
                case "disallowParentInterceptTouchEvent":
                    view.setDisallowParentInterceptTouchEvent((Boolean) propValue);
                    return true;
                case "enabled":
                    view.setEnabled((Boolean) propValue);
                    return true;
                case "onLongPress":
                    // Function and map props are first passed through V8ObjectUtilsQuick.getValue
                    // and then cast, so onLongPress, onPress, pivotPoint and style need the
                    // unwrapped value to be a V8Function or HashMap.
                    view.setOnLongPressListener((V8Function) V8ObjectUtilsQuick.getValue(propValue));
                    return true;
                case "onPress":
                    view.setOnPressListener((V8Function) V8ObjectUtilsQuick.getValue(propValue));
                    return true;
                case "pivotPoint":
                    view.setPivotPoint((HashMap) V8ObjectUtilsQuick.getValue(propValue));
                    return true;
                case "nativeID":
                    // nativeID is applied through setViewID here, while getField reads it back
                    // from the field nativeID.
                    view.setViewID((String) propValue);
                    return true;
                case "src":
                    view.setSrc((String) propValue);
                    return true;
                case "style":
                    view.setStyle((HashMap) V8ObjectUtilsQuick.getValue(propValue));
                    return true;
                case "uri":
                    view.setUri((String) propValue);
                    return true;
                default:
                    if (FeatureSwitch.isSupported()) {
                        new StringBuilder().append("call applyProp() with unsupported prop: ").append(propName);
                    }
                    return false;
            }
        } catch (Exception e) {
            // Failures are rethrown unchecked with the prop name, the message and the value in the
            // text, keeping the original as cause. An unknown name never reaches this point,
            // because the default branch returns false without throwing.
            throw new RuntimeException(
                    "TKImage apply " + propName + " error: " + e
                            .getLocalizedMessage() + "\narg: " + com.zalnedex.core.bridge.b_2
                            .J(propValue),
                    e);
        }
    }

    @Override
    @Nullable
    public Object getField(Object object,
                      String propName) {
        Object result = PatchProxy.applyTwoRefs(object, propName, this, ImageViewManager.class, "5");
        if (result != PatchProxyResult.class) {
            return result;
        }
        TKImage view = (TKImage) object;
        // Reads the view's public fields directly and returns them as stored, with no getter or
        // conversion. Field names differ from prop names for onPress, onLongPress, style and
        // pivotPoint; for example style comes from style_2.
        switch (propName) {
            case "enabled":
                return view.enabled;
            case "onPress":
                return view.mOnPressListener;
            case "disallowParentInterceptTouchEvent":
                return view.disallowParentInterceptTouchEvent;
            case "src":
                return view.src;
            case "uri":
                return view.uri;
            case "onLongPress":
                return view.mOnLongPressListener;
            case "style":
                return view.style_2;
            case "pivotPoint":
                return view.mPivotPoint;
            case "disable":
                return view.disable;
            case "nativeID":
                return view.nativeID;
            default:
                if (FeatureSwitch
                        .isSupported()) {
                    new StringBuilder().append("call getProp() with unsupported prop: ").append(propName);
                }
                // Unknown names return null, which is also what a known prop returns when its
                // field holds null.
                return null;
        }
    }
}
