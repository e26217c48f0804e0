/*
 * Connects a V8 script runtime to one ElveLiaPager view, translating string-keyed requests into
 * typed calls on that view. create builds the view from a BridgeContext. Every later call receives
 * it back as an untyped ctx and casts it. Props are written by trySetField and read back by
 * getField. Style attributes go through setField, and putProps feeds each map entry into setField,
 * the style path, not into trySetField. Method calls go through invoke, while getArgCount,
 * getMethodName and getRegistrationSpec describe the same method names by kind and numeric id.
 */
package app.viewpager;

import androidx.annotation.Nullable;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.zalnedex.component.viewpager.ElveLiaPager;
import com.zalnedex.core.component.TKBaseView;
import com.gardatro.v8.V8Array;
import com.gardatro.v8.V8Function;
import com.gardatro.v8.V8Object;
import com.gardatro.v8.utils.V8ObjectUtilsQuick;

import app.zalnedex.bridge.BridgeUtils;
import app.zalnedex.bridge.ModuleBridge;
import app.util3.ArgUtils;
import app.util3.FeatureSwitch;

import java.util.HashMap;
import java.util.Map;

import context.BridgeContext;

/**
 * Bridges script-side properties, style attributes and method calls onto a ElveLiaPager. Several
 * name lists here must stay in step. hasProp, trySetField and getField cover the same 15
 * properties. getArgCount and invoke cover the same 29 methods. getMethodName and
 * getRegistrationSpec share the ids 0 to 43.
 */
public class ViewPagerComponent implements ModuleBridge<ElveLiaPager> {

    /**
     * Applies one script-side prop to the pager and returns true when the name is one of the
     * handled props, false otherwise. Booleans and strings are cast directly. Numbers go through
     * BridgeUtils.toInt or toLong. Functions and maps are first unwrapped by
     * V8ObjectUtilsQuick.getValue and then cast. An unknown name is not an error here; it only
     * yields false and leaves the pager untouched.
     */
    @Override
    public boolean trySetField(Object ctx, String field, Object value) {
        // PatchProxy is consulted first under id "4". Any result other than the
        // PatchProxyResult.class sentinel is returned as the answer, and the body below never
        // runs. The other entry points repeat this check with their own ids.
        Object result = PatchProxy.applyThreeRefs(ctx, field, value, this, ViewPagerComponent.class, "4");
        if (result != PatchProxyResult.class) {
            // A patched result must be a Boolean. This cast sits before the try, so a wrong type
            // throws a ClassCastException that is not wrapped.
            return (Boolean) result;
        }
        // ctx must be a ElveLiaPager. This cast sits outside the try, so a wrong type throws a
        // plain ClassCastException that is not wrapped with the field name.
        ElveLiaPager ElveLiaPager = (ElveLiaPager) ctx;
        
        // The try covers every cast and setter call below, so a bad value for any known prop ends
        // in the wrapped RuntimeException rather than a false return.
        try {
            switch (field) {
                case "disable":
                    ElveLiaPager.setDisable((Boolean) value);
                    return true;
                case "disallowParentInterceptTouchEvent":
                    ElveLiaPager.setDisallowParentInterceptTouchEvent((Boolean) value);
                    return true;
                case "enabled":
                    ElveLiaPager.setEnabled((Boolean) value);
                    return true;
                case "horizontal":
                    ElveLiaPager.setHorizontal((Boolean) value);
                    return true;
                case "initialPage":
                    // initialPage accepts any Number, for example a JS double, and
                    // BridgeUtils.toInt turns it into an int before the setter sees it.
                    ElveLiaPager.setInitialPage(BridgeUtils.toInt((Number) value));
                    return true;
                case "onLongPress":
                    // Callback props are unwrapped with V8ObjectUtilsQuick.getValue and must then
                    // be a V8Function. onPress, onPageScroll, onPageScrollStateChanged and
                    // onPageSelected follow the same pattern.
                    ElveLiaPager.setOnLongPressListener(((V8Function)V8ObjectUtilsQuick.getValue(value)));
                    return true;
                case "onPress":
                    ElveLiaPager.setOnPressListener(((V8Function)V8ObjectUtilsQuick.getValue(value)));
                    return true;
                case "pivotPoint":
                    // pivotPoint and style are unwrapped into a raw HashMap before being handed to
                    // the pager, so a non-map value fails this cast.
                    ElveLiaPager.setPivotPoint((HashMap) V8ObjectUtilsQuick.getValue(value));
                    return true;
                case "nativeID":
                    // The nativeID prop is written through setViewID, while getField reads it back
                    // from the nativeID field.
                    ElveLiaPager.setViewID((String) value);
                    return true;
                case "onPageScroll":
                    ElveLiaPager.setOnPageScroll(((V8Function)V8ObjectUtilsQuick.getValue(value)));
                    return true;
                case "onPageScrollStateChanged":
                    ElveLiaPager.setOnPageScrollStateChanged(((V8Function)V8ObjectUtilsQuick.getValue(value)));
                    return true;
                case "onPageSelected":
                    ElveLiaPager.setOnPageSelectedCallback(((V8Function)V8ObjectUtilsQuick.getValue(value)));
                    return true;
                case "scrollEnabled":
                    ElveLiaPager.setScrollEnabled((Boolean) value);
                    return true;
                case "scrollEventThrottle":
                    // scrollEventThrottle is the only prop narrowed to a long rather than an int.
                    ElveLiaPager.setScrollEventThrottle(BridgeUtils.toLong((Number) value));
                    return true;
                case "style":
                    // The style prop hands over the whole map in one call, unlike setField, which
                    // applies one style attribute per call.
                    ElveLiaPager.setStyle((HashMap) V8ObjectUtilsQuick.getValue(value));
                    return true;

                // An unrecognised name falls through to here and returns false without touching
                // the pager.
                default:
                    if (FeatureSwitch.isSupported()) {
                        StringBuilder sb = new StringBuilder();
                        sb.append("call applyProp() with unsupported prop: ").append(field);
                    }
                    return false;
            }
        } catch (Exception e) {
            // A value of the wrong type becomes a RuntimeException naming the field. For example,
            // a String passed for "initialPage" fails the Number cast and the message begins
            // "ElveLiaPager apply initialPage error:". The original exception is kept as the cause.
            throw new RuntimeException("ElveLiaPager apply " + field + " error: " + e.getLocalizedMessage() + "\narg: " + com.zalnedex.core.bridge.b_2.J(value),e);
        }
    }

    /**
     * Returns 1 for the 24 names whose invoke case calls the pager and returns null. It returns 2
     * for the five names whose invoke case returns the pager's result. Any other name, including
     * unknown ones, gets 0. These 1 and 2 groups match kinds 4 and 8 in getRegistrationSpec.
     */
    @Override
    public int getArgCount(String method) {
        // The patched result under id "3" must be a Number and is narrowed with intValue.
        Object result = PatchProxy.applyOneRefs(method, this, ViewPagerComponent.class, "3");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        // The cases fall through in groups: the first 24 labels share 1 and the next five share 2.
        switch (method) {
            case "setVisibility":
            case "pauseAnimations":
            case "setTranslateX":
            case "setTranslateY":
            case "invokeVoidNativeFunctionWithJSONString":
            case "layout":
            case "removeAnimation":
            case "setCurrentPageIndex":
            case "setGradientBgColor":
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
            case "addAnimation":
            case "removeSelf":
            case "setPages":
            case "setBackgroundColor":
            case "observeNextLayout":
                return  1;
            case "getLocationOnRootView":
            case "getSize":
            case "getLocationOnScreen":
            case "getOrigin":
            case "invokeNativeFunctionWithJSONString":
                return  2;
            default:
                return 0;
        }
    }

    /**
     * Reads back the pager's stored field for each prop name. An unknown name returns null, which
     * a caller cannot tell apart from a known field that happens to hold null. Prop names and
     * field names differ in several places, for example "onLongPress" reads mOnLongPressListener
     * and "style" reads style_2. A renamed field must be changed here by hand.
     */
    @Override
    @Nullable
    public Object getField(Object ctx, String field) {
        // Under id "5", whatever PatchProxy supplies is returned as is, with no cast.
        Object result = PatchProxy.applyTwoRefs(ctx, field, this, ViewPagerComponent.class, "5");
        if (result != PatchProxyResult.class) {
            return result;
        }
        // There is no try in this method, so a ctx of another type throws a ClassCastException
        // straight to the caller.
        ElveLiaPager ElveLiaPager = (ElveLiaPager) ctx;
        
        switch (field) {
            case "disable": {
                return ElveLiaPager.disable;
            }
            case "disallowParentInterceptTouchEvent": {
                return ElveLiaPager.disallowParentInterceptTouchEvent;
            }
            case "enabled": {
                return ElveLiaPager.enabled;
            }
            case "horizontal": {
                return ElveLiaPager.horizontal;
            }
            case "initialPage": {
                return ElveLiaPager.initialPage;
            }
            case "onLongPress": {
                return ElveLiaPager.mOnLongPressListener;
            }
            case "onPress": {
                return ElveLiaPager.mOnPressListener;
            }
            case "pivotPoint": {
                return ElveLiaPager.mPivotPoint;
            }
            case "nativeID": {
                return ElveLiaPager.nativeID;
            }
            case "onPageScroll": {
                return ElveLiaPager.onPageScrollCallback;
            }
            case "onPageScrollStateChanged": {
                return ElveLiaPager.onPageScrollStateChangedCallback;
            }
            case "onPageSelected": {
                return ElveLiaPager.onPageSelectedCallback;
            }
            case "scrollEnabled": {
                return ElveLiaPager.scrollEnabled;
            }
            case "scrollEventThrottle": {
                return ElveLiaPager.scrollEventThrottle;
            }
            case "style": {
                return ElveLiaPager.style_2;
            }
        }
        if(FeatureSwitch.isSupported()) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("call getProp() with unsupported prop: ").append(field);
        }
        // Unknown prop names end here with null.
        return null;
    }

    /**
     * This method has no PatchProxy check. The sync decision is left entirely to BridgeUtils,
     * which receives this component and the name.
     */
    @Override
    public boolean isSyncMethod(String method) {
        return BridgeUtils.isSyncMethod(this, method);
    }

    /**
     * Runs one named method on the pager, reading arguments by position from arg through ArgUtils.
     * getObjectArg supplies strings, V8 objects and functions, getIntArg supplies numbers that are
     * then converted by BridgeUtils, and getBooleanArg supplies flags. Methods that only act
     * return null, the five value methods return the pager's result unchanged, and an unknown name
     * also returns null.
     */
    @Override
    public Object invoke(Object ctx, String method, @Nullable Object[] arg) {
        Object result = PatchProxy.applyThreeRefs(ctx, method, arg, this, ViewPagerComponent.class, "8");
        if (result != PatchProxyResult.class) {
            return result;
        }
        // Unlike trySetField and setField, invoke has no try. Cast failures and exceptions from
        // the pager reach the caller unwrapped.
        ElveLiaPager ElveLiaPager = (ElveLiaPager) ctx;
        
        switch (method) {
            case "setVisibility":
                ElveLiaPager.setVisibility((String) ArgUtils.getObjectArg(arg, 0));
                return null;
            case "pauseAnimations":
                ElveLiaPager.pauseAnimations();
                return null;
            case "setTranslateX":
                // The value from getIntArg is cast to Number and narrowed with
                // BridgeUtils.toFloat. setTranslateY, setRotate, setRotateX, setRotateY, setScaleX
                // and setScaleY do the same with index 0.
                ElveLiaPager.setTranslateX(BridgeUtils.toFloat((Number) ArgUtils.getIntArg(arg, 0)));
                return null;
            case "setTranslateY":
                ElveLiaPager.setTranslateY(BridgeUtils.toFloat((Number) ArgUtils.getIntArg(arg, 0)));
                return null;
            case "invokeVoidNativeFunctionWithJSONString":
                // Reads two strings at indices 0 and 1 and a V8Function at index 2, and returns
                // nothing to the script. invokeNativeFunctionWithJSONString below takes the same
                // three arguments but returns the result of
                // onJSInvokeNativeFunctionWithJSONString.
                ElveLiaPager.invokeVoidNativeFunctionWithJSONString((String) ArgUtils.getObjectArg(arg, 0), (String) ArgUtils.getObjectArg(arg, 1), (V8Function) ArgUtils.getObjectArg(arg, 2));
                return null;
            case "layout":
                ElveLiaPager.layout();
                return null;
            case "removeAnimation":
                ElveLiaPager.removeAnimation((String) ArgUtils.getObjectArg(arg, 0));
                return null;
            case "setCurrentPageIndex":
                // Index 0 is the page index, converted with BridgeUtils.toInt. Index 1 is the flag
                // from getBooleanArg. Both are passed to setCurrentPageIndex in that order.
                ElveLiaPager.setCurrentPageIndex(BridgeUtils.toInt((Number) ArgUtils.getIntArg(arg, 0)), (Boolean) ArgUtils.getBooleanArg(arg, 1));
                return null;
            case "setGradientBgColor":
                ElveLiaPager.setGradientBgColor((String) ArgUtils.getObjectArg(arg, 0));
                return null;
            case "addEventListener":
                // Reads the event name at index 0, the V8Function at index 1 and a flag at index
                // 2. removeEventListener below reads only the first two positions.
                ElveLiaPager.addEventListener((String) ArgUtils.getObjectArg(arg, 0), (V8Function) ArgUtils.getObjectArg(arg, 1), (Boolean) ArgUtils.getBooleanArg(arg, 2));
                return null;
            case "removeEventListener":
                ElveLiaPager.removeEventListener((String) ArgUtils.getObjectArg(arg, 0), (V8Function) ArgUtils.getObjectArg(arg, 1));
                return null;
            case "resumeAnimations":
                ElveLiaPager.resumeAnimations();
                return null;
            case "startViewAnimation":
                // Four positions are read: a string at 0, an int at 1, and floats at 2 and 3. All
                // three numbers come from getIntArg before conversion.
                ElveLiaPager.startViewAnimation((String) ArgUtils.getObjectArg(arg, 0), BridgeUtils.toInt((Number) ArgUtils.getIntArg(arg, 1)), BridgeUtils.toFloat((Number) ArgUtils.getIntArg(arg, 2)), BridgeUtils.toFloat((Number) ArgUtils.getIntArg(arg, 3)));
                return null;
            case "setRotateX":
                ElveLiaPager.setRotateX(BridgeUtils.toFloat((Number) ArgUtils.getIntArg(arg, 0)));
                return null;
            case "setRotateY":
                ElveLiaPager.setRotateY(BridgeUtils.toFloat((Number) ArgUtils.getIntArg(arg, 0)));
                return null;
            case "removeAllAnimation":
                ElveLiaPager.removeAllAnimation();
                return null;
            case "setRotate":
                ElveLiaPager.setRotate(BridgeUtils.toFloat((Number) ArgUtils.getIntArg(arg, 0)));
                return null;
            case "setScaleX":
                ElveLiaPager.setScaleX(BridgeUtils.toFloat((Number) ArgUtils.getIntArg(arg, 0)));
                return null;
            case "setScaleY":
                ElveLiaPager.setScaleY(BridgeUtils.toFloat((Number) ArgUtils.getIntArg(arg, 0)));
                return null;
            case "addAnimation":
                // Reads a V8Object at index 0 and a string at index 1. removeAnimation above takes
                // a single string.
                ElveLiaPager.addAnimation((V8Object) ArgUtils.getObjectArg(arg, 0), (String) ArgUtils.getObjectArg(arg, 1));
                return null;
            case "removeSelf":
                ElveLiaPager.removeSelf();
                return null;
            case "setPages":
                // The V8Array is taken straight from index 0, without the
                // V8ObjectUtilsQuick.getValue unwrap that trySetField applies to its map and
                // function props.
                ElveLiaPager.setPages((V8Array) ArgUtils.getObjectArg(arg, 0));
                return null;
            case "setBackgroundColor":
                // The colour value is passed uncast, so any type reaches the pager. setField does
                // the same for the "backgroundColor" attribute.
                ElveLiaPager.setBackgroundColor(ArgUtils.getObjectArg(arg, 0));
                return null;
            case "observeNextLayout":
                // Reads a V8Function at index 0 and two flags at indices 1 and 2, all passed to
                // observeNextLayout in that order.
                ElveLiaPager.observeNextLayout((V8Function) ArgUtils.getObjectArg(arg, 0), (Boolean) ArgUtils.getBooleanArg(arg, 1), (Boolean) ArgUtils.getBooleanArg(arg, 2));
                return null;
            case "getLocationOnRootView":
                // From here on, each case returns the pager's result directly as the method's
                // value.
                return ElveLiaPager.getLocationOnRootView();
            case "getSize":
                return ElveLiaPager.getSize();
            case "getLocationOnScreen":
                return ElveLiaPager.getLocationOnScreen();
            case "getOrigin":
                return ElveLiaPager.getOrigin();
            case "invokeNativeFunctionWithJSONString":
                return ElveLiaPager.onJSInvokeNativeFunctionWithJSONString((String) ArgUtils.getObjectArg(arg, 0), (String) ArgUtils.getObjectArg(arg, 1), (V8Function) ArgUtils.getObjectArg(arg, 2));

        }

        if (FeatureSwitch.isSupported()) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("can't find method ---> ").append(method);
        }
        // Unknown method names fall out of the switch and return null, the same value a void
        // method returns.
        return null;
    }

    /**
     * Applies every entry of map through setField, so each key is treated as a style attribute
     * name. An empty map does nothing. A failing entry throws out of setField, and the entries
     * after it are not applied. When PatchProxy returns true for id "6", the loop is skipped
     * entirely.
     */
    @Override
    public void putProps(Object ctx, Map<String, Object> map) {
        if (PatchProxy.applyVoidTwoRefs(ctx, map, this, ViewPagerComponent.class, "6")) {
            return;
        }
        
        for(Map.Entry<String, Object> entry : map.entrySet()) {
            setField(ctx, entry.getKey(), entry.getValue());
        }
    }

    /**
     * Returns true only for the prop names listed here. Style attribute names such as "opacity"
     * return false even though setField accepts them.
     */
    @Override
    public boolean hasProp(String prop) {
        // The patched result under id "2" must be a Boolean.
        Object result = PatchProxy.applyOneRefs(prop, this, ViewPagerComponent.class, "2");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        
        switch (prop) {
            case "disable":
            case "disallowParentInterceptTouchEvent":
            case "enabled":
            case "horizontal":
            case "initialPage":
            case "onLongPress":
            case "onPress":
            case "pivotPoint":
            case "nativeID":
            case "onPageScroll":
            case "onPageScrollStateChanged":
            case "onPageSelected":
            case "scrollEnabled":
            case "scrollEventThrottle":
            case "style":
                return true;
        }
        
        return false;
    }

    /**
     * Builds a new pager from the BridgeContext unless PatchProxy id "1" supplies an object. A
     * supplied object must be a ElveLiaPager, or this cast throws.
     */
    @Override
    public ElveLiaPager create(BridgeContext arg) {
        Object result = PatchProxy.applyOneRefs(arg, this, ViewPagerComponent.class, "1");
        if (result != PatchProxyResult.class) {
            return (ElveLiaPager) result;
        }
        
        return new ElveLiaPager(arg);
    }

    @Override
    public void setField(Object ctx, String styleName, Object styleValue) {
        // When PatchProxy returns true for id "7", the attribute is treated as applied and the
        // body is skipped.
        if (PatchProxy.applyVoidThreeRefs(ctx, styleName, styleValue, this, ViewPagerComponent.class, "7")) {
            return;
        }
        // The cast still requires a ElveLiaPager, but through the TKBaseView type only base-view
        // style setters are reachable.
        TKBaseView ElveLiaPager = (ElveLiaPager) ctx;
        
        try {
            switch (styleName) {
                case "background": {
                    ElveLiaPager.setBackground((String) styleValue);
                    break;
                }
                case "backgroundColor": {
                    // backgroundColor is the only attribute passed uncast, matching the
                    // setBackgroundColor method in invoke.
                    ElveLiaPager.setBackgroundColor(styleValue);
                    break;
                }
                case "backgroundImage": {
                    ElveLiaPager.setBackgroundImage((String) styleValue);
                    break;
                }
                case "backgroundPosition": {
                    ElveLiaPager.setBackgroundPosition((String) styleValue);
                    break;
                }
                case "backgroundSize": {
                    ElveLiaPager.setBackgroundSize((String) styleValue);
                    break;
                }
                case "borderBottomColor": {
                    ElveLiaPager.setBorderBottomColor((String) styleValue);
                    break;
                }
                case "borderBottomLeftRadius": {
                    // Every radius attribute, including the short forms such as bottomLeftRadius,
                    // is narrowed with BridgeUtils.toInt.
                    ElveLiaPager.setBorderBottomLeftRadius(BridgeUtils.toInt((Number) styleValue));
                    break;
                }
                case "borderBottomRightRadius": {
                    ElveLiaPager.setBorderBottomRightRadius(BridgeUtils.toInt((Number) styleValue));
                    break;
                }
                case "borderBottomStyle": {
                    ElveLiaPager.setBorderBottomStyle((String) styleValue);
                    break;
                }
                case "borderBottomWidth": {
                    ElveLiaPager.setBorderBottomWidth(BridgeUtils.toDouble((Number) styleValue));
                    break;
                }
                case "borderColor": {
                    ElveLiaPager.setBorderColor((String) styleValue);
                    break;
                }
                case "borderLeftColor": {
                    ElveLiaPager.setBorderLeftColor((String) styleValue);
                    break;
                }
                case "borderLeftStyle": {
                    ElveLiaPager.setBorderLeftStyle((String) styleValue);
                    break;
                }
                case "borderLeftWidth": {
                    ElveLiaPager.setBorderLeftWidth(BridgeUtils.toDouble((Number) styleValue));
                    break;
                }
                case "borderRadius": {
                    ElveLiaPager.setBorderRadius(BridgeUtils.toInt((Number) styleValue));
                    break;
                }
                case "borderRightColor": {
                    ElveLiaPager.setBorderRightColor((String) styleValue);
                    break;
                }
                case "borderRightStyle": {
                    ElveLiaPager.setBorderRightStyle((String) styleValue);
                    break;
                }
                case "borderRightWidth": {
                    ElveLiaPager.setBorderRightWidth(BridgeUtils.toDouble((Number) styleValue));
                    break;
                }
                case "borderStyle": {
                    ElveLiaPager.setBorderStyle((String) styleValue);
                    break;
                }
                case "borderTopColor": {
                    ElveLiaPager.setBorderTopColor((String) styleValue);
                    break;
                }
                case "borderTopLeftRadius": {
                    ElveLiaPager.setBorderTopLeftRadius(BridgeUtils.toInt((Number) styleValue));
                    break;
                }
                case "borderTopRightRadius": {
                    ElveLiaPager.setBorderTopRightRadius(BridgeUtils.toInt((Number) styleValue));
                    break;
                }
                case "borderTopStyle": {
                    ElveLiaPager.setBorderTopStyle((String) styleValue);
                    break;
                }
                case "borderTopWidth": {
                    ElveLiaPager.setBorderTopWidth(BridgeUtils.toDouble((Number) styleValue));
                    break;
                }
                case "borderWidth": {
                    ElveLiaPager.setBorderWidth(BridgeUtils.toDouble((Number) styleValue));
                    break;
                }
                case "bottomLeftRadius": {
                    ElveLiaPager.setBottomLeftRadius(BridgeUtils.toInt((Number) styleValue));
                    break;
                }
                case "bottomRightRadius": {
                    ElveLiaPager.setBottomRightRadius(BridgeUtils.toInt((Number) styleValue));
                    break;
                }
                case "boxShadow": {
                    ElveLiaPager.setBoxShadow((String) styleValue);
                    break;
                }
                case "gradientBgColor": {
                    // This reaches the same setter with a String as invoke's setGradientBgColor
                    // method.
                    ElveLiaPager.setGradientBgColor((String) styleValue);
                    break;
                }
                case "opacity": {
                    ElveLiaPager.setOpacity(BridgeUtils.toDouble((Number) styleValue));
                    break;
                }
                case "shadow": {
                    ElveLiaPager.setShadow((String) styleValue);
                    break;
                }
                case "topLeftRadius": {
                    ElveLiaPager.setTopLeftRadius(BridgeUtils.toInt((Number) styleValue));
                    break;
                }
                case "topRightRadius": {
                    ElveLiaPager.setTopRightRadius(BridgeUtils.toInt((Number) styleValue));
                    break;
                }
                case "visibility": {
                    // This reaches the same setter with a String as invoke's setVisibility method.
                    ElveLiaPager.setVisibility((String) styleValue);
                    break;
                }
                case "zIndex": {
                    // zIndex is the only style attribute narrowed to a float.
                    ElveLiaPager.setZIndex(BridgeUtils.toFloat((Number) styleValue));
                    break;
                }

                // An unsupported attribute is skipped without an exception or any return value, so
                // the caller cannot detect it.
                default:
                    if (FeatureSwitch.isSupported()) {
                        StringBuilder sb = new StringBuilder();
                        sb.append("call applyAttr() with unsupported attr: ").append(styleName);
                    }
            }
        } catch (Exception e) {
            // Wraps the failure with the style name and value. For example, opacity given the
            // String "0.5" fails the Number cast, and the message ends with "styleName: opacity
            // styleValue: 0.5". The original exception is kept as the cause.
            throw new RuntimeException("ElveLiaPager setStyle error: " + e.getLocalizedMessage() + " \nstyleName: " + styleName + " styleValue: " + styleValue,e);
        }
    }

    /**
     * Returns the fixed string "0" for the whole component, with no PatchProxy check.
     */
    @Override
    public String canCacheProp() {
        return "0";
    }

    /**
     * Maps a numeric id to its name. For example, getMethodName(32) returns "setCurrentPageIndex",
     * which is the entry 4#setCurrentPageIndex#32 in getRegistrationSpec. There is no PatchProxy
     * check here.
     */
    @Override
    public String getMethodName(int methodId) {
        switch (methodId) {
	      // Ids 0 to 14 are the props, in the same order as the cases in hasProp.
	      case 0: {
	        return "disable";
	      }
	      case 1: {
	        return "disallowParentInterceptTouchEvent";
	      }
	      case 2: {
	        return "enabled";
	      }
	      case 3: {
	        return "horizontal";
	      }
	      case 4: {
	        return "initialPage";
	      }
	      case 5: {
	        return "onLongPress";
	      }
	      case 6: {
	        return "onPress";
	      }
	      case 7: {
	        return "pivotPoint";
	      }
	      case 8: {
	        return "nativeID";
	      }
	      case 9: {
	        return "onPageScroll";
	      }
	      case 10: {
	        return "onPageScrollStateChanged";
	      }
	      case 11: {
	        return "onPageSelected";
	      }
	      case 12: {
	        return "scrollEnabled";
	      }
	      case 13: {
	        return "scrollEventThrottle";
	      }
	      case 14: {
	        return "style";
	      }
		// Ids 15 to 43 are the 29 methods that invoke dispatches.
		case 15: {
			return "addAnimation";
		}
		case 16: {
			return "addEventListener";
		}
		case 17: {
			return "getLocationOnRootView";
		}
		case 18: {
			return "getLocationOnScreen";
		}
		case 19: {
			return "getOrigin";
		}
		case 20: {
			return "getSize";
		}
		case 21: {
			return "invokeVoidNativeFunctionWithJSONString";
		}
		case 22: {
			return "layout";
		}
		case 23: {
			return "observeNextLayout";
		}
		case 24: {
			return "invokeNativeFunctionWithJSONString";
		}
		case 25: {
			return "pauseAnimations";
		}
		case 26: {
			return "removeAllAnimation";
		}
		case 27: {
			return "removeAnimation";
		}
		case 28: {
			return "removeEventListener";
		}
		case 29: {
			return "removeSelf";
		}
		case 30: {
			return "resumeAnimations";
		}
		case 31: {
			return "setBackgroundColor";
		}
		case 32: {
			return "setCurrentPageIndex";
		}
		case 33: {
			return "setGradientBgColor";
		}
		case 34: {
			return "setPages";
		}
		case 35: {
			return "setRotate";
		}
		case 36: {
			return "setRotateX";
		}
		case 37: {
			return "setRotateY";
		}
		case 38: {
			return "setScaleX";
		}
		case 39: {
			return "setScaleY";
		}
		case 40: {
			return "setTranslateX";
		}
		case 41: {
			return "setTranslateY";
		}
		case 42: {
			return "setVisibility";
		}
		case 43: {
			return "startViewAnimation";
		}
        }
        // Any id outside 0 to 43, including a negative one, returns null.
        return null;
    }

    // Comma separated entries of the form kind#name#index.
    @Override
    public String getRegistrationSpec() {
        // Kind 2 marks the 15 props. Kind 4 marks the 24 methods that getArgCount gives 1, and
        // kind 8 the five methods it gives 2. No comma follows the last entry, so splitting on
        // commas yields 44 entries, the last with index 43.
        return "2#disable#0,"
			+ "2#disallowParentInterceptTouchEvent#1,"
			+ "2#enabled#2,"
			+ "2#horizontal#3,"
			+ "2#initialPage#4,"
			+ "2#onLongPress#5,"
			+ "2#onPress#6,"
			+ "2#pivotPoint#7,"
			+ "2#nativeID#8,"
			+ "2#onPageScroll#9,"
			+ "2#onPageScrollStateChanged#10,"
			+ "2#onPageSelected#11,"
			+ "2#scrollEnabled#12,"
			+ "2#scrollEventThrottle#13,"
			+ "2#style#14,"
			+ "4#addAnimation#15,"
			+ "4#addEventListener#16,"
			+ "8#getLocationOnRootView#17,"
			+ "8#getLocationOnScreen#18,"
			+ "8#getOrigin#19,"
			+ "8#getSize#20,"
			+ "4#invokeVoidNativeFunctionWithJSONString#21,"
			+ "4#layout#22,"
			+ "4#observeNextLayout#23,"
			+ "8#invokeNativeFunctionWithJSONString#24,"
			+ "4#pauseAnimations#25,"
			+ "4#removeAllAnimation#26,"
			+ "4#removeAnimation#27,"
			+ "4#removeEventListener#28,"
			+ "4#removeSelf#29,"
			+ "4#resumeAnimations#30,"
			+ "4#setBackgroundColor#31,"
			+ "4#setCurrentPageIndex#32,"
			+ "4#setGradientBgColor#33,"
			+ "4#setPages#34,"
			+ "4#setRotate#35,"
			+ "4#setRotateX#36,"
			+ "4#setRotateY#37,"
			+ "4#setScaleX#38,"
			+ "4#setScaleY#39,"
			+ "4#setTranslateX#40,"
			+ "4#setTranslateY#41,"
			+ "4#setVisibility#42,"
			+ "4#startViewAnimation#43";
    }
}
