/*
 * Adapts TKImageView to a script bridge. A registration spec lists every bridged prop and method
 * with a numeric index, and getMethodName turns those indices back into names. hasProp,
 * getArgCount and isSyncMethod answer questions about those names. Script-level props go through
 * trySetField and getField, style attributes through setField (or putProps for a whole map), and
 * method calls through invoke; each casts the untyped view object to TKImageView and dispatches on
 * the name with a string switch. Each of create, hasProp, getArgCount, invoke, setField, putProps,
 * trySetField and getField first asks PatchProxy whether a hot patch replaces it, and uses the
 * patched result when one comes back. The name lists in the spec, hasProp, getArgCount, invoke,
 * trySetField, getField and getMethodName must be kept in step when a prop or method is added.
 */
package image;

import androidx.annotation.Nullable;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.zalnedex.component.imageview.TKImageView;
import com.zalnedex.core.bridge.TKJSContext;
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
 * Holds no fields of its own; every value lives on the TKImageView passed in, so one instance can
 * serve any number of views.
 */
public class OfficialPresenter implements ModuleBridge<TKImageView> {
    @Override
    public String getRegistrationSpec() {
        // Each comma-separated entry has the form prefix#name#index. The 25 entries with prefix 2
        // are exactly the names hasProp accepts, at indices 0 to 24. The five entries with prefix
        // 8 are the methods whose invoke case returns a value, and the remaining 28 methods carry
        // prefix 4. The index must match getMethodName: for example 2#style#21 pairs with case 21
        // returning "style".
        return "2#bizType#0,2#blur#1,2#cdnUrl#2,2#disable#3,2#disallowParentInterceptTouchEvent#4,2#enableSyncRequest#5,2#enabled#6,2#fade#7,2#fallbackImage#8,2#iconName#9,2#isAntialiasing#10,2#onLongPress#11,2#onPress#12,2#pivotPoint#13,2#nativeID#14,2#onImageSet#15,2#onerror#16,2#onload#17,2#placeholder#18,2#progressive#19,2#src#20,2#style#21,2#thumbnail#22,2#tintColor#23,2#viewMode#24,4#addAnimation#25,4#addEventListener#26,4#cleanContent#27,8#getLocationOnRootView#28,8#getLocationOnScreen#29,8#getOrigin#30,8#getSize#31,4#invokeVoidNativeFunctionWithJSONString#32,4#layout#33,4#observeNextLayout#34,8#invokeNativeFunctionWithJSONString#35,4#pauseAnimations#36,4#prefetchURLs#37,4#removeAllAnimation#38,4#removeAnimation#39,4#removeEventListener#40,4#removeSelf#41,4#resumeAnimations#42,4#setBackgroundColor#43,4#setCDNUrls#44,4#setGradientBgColor#45,4#setIconName#46,4#setRotate#47,4#setRotateX#48,4#setRotateY#49,4#setScaleX#50,4#setScaleY#51,4#setTranslateX#52,4#setTranslateY#53,4#setUri#54,4#setVisibility#55,4#show#56,4#startViewAnimation#57";
    }
    @Override
    public TKImageView create (BridgeContext context) {
        // A hot patch may supply the result instead of this method's body.
        Object result = PatchProxy.applyOneRefs(context, this, OfficialPresenter.class, "1");
        // The identity check against the sentinel class object separates "no patch" from a patch
        // that returns null; a patched null therefore comes back here as a null view.
        if (result != PatchProxyResult.class) {
            return (TKImageView) result;
        }
        // Without a patch, a new view is built from the bridge context on every call; nothing is
        // cached here.
        return new TKImageView(context);
    }

    @Override
    public boolean hasProp(String propName) {
        // PatchProxyResult.class is the sentinel meaning no patch handled the call; any other
        // object is the patched answer.
        Object result = PatchProxy.applyOneRefs(propName, this, OfficialPresenter.class, "2");
        if (result != PatchProxyResult.class) {
            // Unboxing on return means a patch that returns null throws NullPointerException, and
            // one that returns a non-Boolean throws ClassCastException.
            return (Boolean) result;
        }
        // Accepts exactly the 25 script-level props that trySetField and getField handle. Style
        // attribute names such as opacity are not listed here and return false; setField handles
        // those.
        switch (propName) {
            case "onImageSet":
            case "nativeID":
            case "viewMode":
            case "tintColor":
            case "thumbnail":
            case "style":
            case "src":
            case "placeholder":
            case "onload":
            case "onerror":
            case "disallowParentInterceptTouchEvent":
            case "enableSyncRequest":
            case "disable":
            case "enabled":
            case "fallbackImage":
            case "fade":
            case "iconName":
            case "bizType":
            case "onLongPress":
            case "onPress":
            case "pivotPoint":
            case "isAntialiasing":
            case "cdnUrl":
            case "blur":
            case "progressive":
                return true;
            default:
                return false;
        }
    }

    @Override
    public int getArgCount(String methodName) {
        Object result = PatchProxy.applyOneRefs(methodName, this, OfficialPresenter.class, "3");
        if (result != PatchProxyResult.class) {
            // A patched result may be any Number, and intValue truncates it, so a patched 1.9
            // yields 1.
            return ((Number) result).intValue();
        }
        // The result groups names rather than counting what invoke reads. The five value-returning
        // methods give 2, the 28 other methods in the registration spec give 1, and props or
        // unknown names give 0. For example, setUri reads four arguments in invoke yet returns 1
        // here.
        switch (methodName) {
            case "getSize":
            case "getLocationOnScreen":
            case "getOrigin":
            case "getLocationOnRootView":
            case "invokeNativeFunctionWithJSONString":
                return 2;
            case "layout":
            case "cleanContent":
            case "startViewAnimation":
            case "setScaleX":
            case "setCDNUrls":
            case "show":
            case "setRotate":
            case "setRotateY":
            case "removeAnimation":
            case "removeSelf":
            case "setUri":
            case "removeAllAnimation":
            case "setGradientBgColor":
            case "removeEventListener":
            case "pauseAnimations":
            case "setRotateX":
            case "setIconName":
            case "addAnimation":
            case "setScaleY":
            case "observeNextLayout":
            case "invokeVoidNativeFunctionWithJSONString":
            case "setTranslateX":
            case "addEventListener":
            case "setVisibility":
            case "setTranslateY":
            case "prefetchURLs":
            case "setBackgroundColor":
            case "resumeAnimations":
                return 1;
            default:
                return 0;
        }
    }

    @Override
    public Object invoke(Object viewObj,String methodName, @Nullable Object[] args) {
        // The args array may be null, as the annotation allows; it is handed unchanged to ArgUtils
        // for each position, so how a missing argument is read depends on ArgUtils.
        Object result = PatchProxy.applyThreeRefs(viewObj, methodName, args, this, OfficialPresenter.class, "8");
        if (result != PatchProxyResult.class) {
            // A patched invoke returns its result as is, including null.
            return result;
        }
        // No instanceof check guards this cast, so a view object of another type throws
        // ClassCastException before any method runs.
        TKImageView view = (TKImageView) viewObj;
        switch (methodName) {
            case "layout":
                view.layout();
                break;
            case "cleanContent":
                view.cleanContent();
                break;
            case "startViewAnimation":
                // Numeric arguments are fetched with ArgUtils.getIntArg, cast to Number and then
                // converted by BridgeUtils, so the same fetch feeds both int and float parameters.
                // Here position 1 becomes an int and positions 2 and 3 become floats.
                view.startViewAnimation((String) ArgUtils.getObjectArg(args, 0), BridgeUtils.toInt((Number)ArgUtils.getIntArg(args, 1)), BridgeUtils.toFloat((Number)ArgUtils.getIntArg(args, 2)), BridgeUtils.toFloat((Number)ArgUtils.getIntArg(args, 3)));
                break;
            case "setScaleX":
                // The scale, rotate and translate setters all take a single float read from
                // position 0 through the same Number conversion.
                view.setScaleX(BridgeUtils.toFloat((Number)ArgUtils.getIntArg(args, 0)));
                break;
            case "setCDNUrls":
                // setCDNUrls and setUri share one shape: strings at positions 0 to 2 and a
                // V8Function callback at position 3.
                view.setCDNUrls((String) ArgUtils.getObjectArg(args, 0), (String) ArgUtils.getObjectArg(args, 1), (String) ArgUtils.getObjectArg(args, 2), (V8Function) ArgUtils.getObjectArg(args, 3));
                break;
            case "show":
                // show takes one V8Object at position 0; a value of another type fails at this
                // cast.
                view.show((V8Object) ArgUtils.getObjectArg(args, 0));
                break;
            case "setRotate":
                view.setRotate(BridgeUtils.toFloat((Number)ArgUtils.getIntArg(args, 0)));
                break;
            case "setRotateY":
                view.setRotateY(BridgeUtils.toFloat((Number)ArgUtils.getIntArg(args, 0)));
                break;
            case "removeAnimation":
                view.removeAnimation((String) ArgUtils.getObjectArg(args, 0));
                break;
            case "removeSelf":
                view.removeSelf();
                break;
            case "setUri":
                view.setUri((String) ArgUtils.getObjectArg(args, 0), (String) ArgUtils.getObjectArg(args, 1), (String) ArgUtils.getObjectArg(args, 2), (V8Function) ArgUtils.getObjectArg(args, 3));
                break;
            case "removeAllAnimation":
                view.removeAllAnimation();
                break;
            case "setGradientBgColor":
                view.setGradientBgColor((String) ArgUtils.getObjectArg(args, 0));
                break;
            case "removeEventListener":
                // removeEventListener reads an event name and a callback, while addEventListener
                // reads the same two plus a Boolean at position 2.
                view.removeEventListener((String) ArgUtils.getObjectArg(args, 0), (V8Function) ArgUtils.getObjectArg(args, 1));
                break;
            case "pauseAnimations":
                view.pauseAnimations();
                break;
            case "setRotateX":
                view.setRotateX(BridgeUtils.toFloat((Number)ArgUtils.getIntArg(args, 0)));
                break;
            case "setIconName":
                // This is the one call reading five arguments, with an int at position 1 and the
                // callback last at position 4. The iconName prop in trySetField instead calls a
                // one-argument setIconName with only the string.
                view.setIconName((String) ArgUtils.getObjectArg(args, 0), BridgeUtils.toInt((Number)ArgUtils.getIntArg(args, 1)), (String) ArgUtils.getObjectArg(args, 2), (String) ArgUtils.getObjectArg(args, 3), (V8Function) ArgUtils.getObjectArg(args, 4));
                break;
            case "addAnimation":
                // addAnimation reads the animation object first and a string second;
                // removeAnimation takes only the string.
                view.addAnimation((V8Object) ArgUtils.getObjectArg(args, 0), (String) ArgUtils.getObjectArg(args, 1));
                break;
            case "setScaleY":
                view.setScaleY(BridgeUtils.toFloat((Number)ArgUtils.getIntArg(args, 0)));
                break;
            // The four geometry getters and invokeNativeFunctionWithJSONString return the view's
            // result directly instead of breaking; they are also the five entries with prefix 8 in
            // the registration spec.
            case "getSize":
                return view.getSize();
            case "invokeNativeFunctionWithJSONString":
                // The script name maps to the view's onJSInvokeNativeFunctionWithJSONString, so
                // the view method name differs from the bridged one.
                return view.onJSInvokeNativeFunctionWithJSONString((String) ArgUtils.getObjectArg(args, 0), (String) ArgUtils.getObjectArg(args, 1), (V8Function) ArgUtils.getObjectArg(args, 2));
            case "setBackgroundColor":
                // The raw argument is passed without a cast, as setField does for backgroundColor,
                // leaving type handling to the view.
                view.setBackgroundColor(ArgUtils.getObjectArg(args, 0));
                break;
            case "observeNextLayout":
                // Both flags come through ArgUtils.getBooleanArg and are cast to Boolean at
                // positions 1 and 2, after the callback at position 0.
                view.observeNextLayout((V8Function) ArgUtils.getObjectArg(args, 0), (Boolean) ArgUtils.getBooleanArg(args, 1), (Boolean) ArgUtils.getBooleanArg(args, 2));
                break;
            case "invokeVoidNativeFunctionWithJSONString":
                view.invokeVoidNativeFunctionWithJSONString((String) ArgUtils.getObjectArg(args, 0), (String) ArgUtils.getObjectArg(args, 1), (V8Function) ArgUtils.getObjectArg(args, 2));
                break;
            case "setTranslateX":
                view.setTranslateX(BridgeUtils.toFloat((Number)ArgUtils.getIntArg(args, 0)));
                break;
            case "addEventListener":
                view.addEventListener((String) ArgUtils.getObjectArg(args, 0), (V8Function) ArgUtils.getObjectArg(args, 1), (Boolean) ArgUtils.getBooleanArg(args, 2));
                break;
            case "getLocationOnRootView":
                return view.getLocationOnRootView();
            case "setVisibility":
                view.setVisibility((String) ArgUtils.getObjectArg(args, 0));
                break;
            case "setTranslateY":
                view.setTranslateY(BridgeUtils.toFloat((Number)ArgUtils.getIntArg(args, 0)));
                break;
            case "prefetchURLs":
                // The script name prefetchURLs maps to the view's prefetch, which takes a V8Array
                // and a callback.
                view.prefetch((V8Array) ArgUtils.getObjectArg(args, 0), (V8Function) ArgUtils.getObjectArg(args, 1));
                break;
            case "getOrigin":
                return view.getOrigin();
            case "resumeAnimations":
                view.resumeAnimations();
                break;
            case "getLocationOnScreen":
                return view.getLocationOnScreen();
            default:
                // Unknown names change nothing and fall through to return null, the same value
                // every void method returns, so a caller cannot tell the two apart by result.
                if (FeatureSwitch.isSupported()) {
                    new StringBuilder().append("can't find method ---> ").append(methodName);
                }
                break;
        }
        return null;
    }

    @Override
    public void setField(Object viewObj,String propName, Object propValue) {
        // applyVoidThreeRefs returns true when a patch has already handled the call, and the view
        // is then left untouched here.
        if (PatchProxy.applyVoidThreeRefs(viewObj, propName, propValue, this, OfficialPresenter.class, "7")) {
            return;
        }
        TKImageView view = (TKImageView) viewObj;
        // Every cast below sits inside this try, so a wrong value type, such as a String for
        // opacity, surfaces as the RuntimeException in the catch, with the attribute name and
        // value attached.
        try {
            switch (propName) {
                case "backgroundColor":
                    // backgroundColor is passed uncast, so any type reaches the view, while the
                    // other color attributes require a String.
                    view.setBackgroundColor(propValue);
                    break;
                case "borderBottomStyle":
                    view.setBorderBottomStyle((String)propValue);
                    break;
                case "borderTopWidth":
                    // Widths and opacity convert to double, radii to int and zIndex to float
                    // through BridgeUtils; a value that is not a Number throws ClassCastException
                    // at the cast.
                    view.setBorderTopWidth(BridgeUtils.toDouble((Number)propValue));
                    break;
                case "borderRadius":
                    view.setBorderRadius(BridgeUtils.toInt((Number)propValue));
                    break;
                case "borderLeftColor":
                    view.setBorderLeftColor((String)propValue);
                    break;
                case "objectFit":
                    view.setObjectFit((String)propValue);
                    break;
                case "opacity":
                    view.setOpacity(BridgeUtils.toDouble((Number)propValue));
                    break;
                case "zIndex":
                    view.setZIndex(BridgeUtils.toFloat((Number)propValue));
                    break;
                case "bottomRightRadius":
                    view.setBottomRightRadius(BridgeUtils.toInt((Number)propValue));
                    break;
                case "borderTopStyle":
                    view.setBorderTopStyle((String)propValue);
                    break;
                case "shadow":
                    view.setShadow((String)propValue);
                    break;
                case "borderWidth":
                    view.setBorderWidth(BridgeUtils.toDouble((Number)propValue));
                    break;
                case "resize":
                    // The attribute named resize sets the content mode; objectFit has its own
                    // setter.
                    view.setContentMode((String)propValue);
                    break;
                case "borderLeftStyle":
                    view.setBorderLeftStyle((String)propValue);
                    break;
                case "background":
                    view.setBackground((String)propValue);
                    break;
                case "topLeftRadius":
                    view.setTopLeftRadius(BridgeUtils.toInt((Number)propValue));
                    break;
                case "borderTopColor":
                    view.setBorderTopColor((String)propValue);
                    break;
                case "borderRightColor":
                    view.setBorderRightColor((String)propValue);
                    break;
                case "backgroundImage":
                    view.setBackgroundImage((String)propValue);
                    break;
                case "borderTopLeftRadius":
                    view.setBorderTopLeftRadius(BridgeUtils.toInt((Number)propValue));
                    break;
                case "boxShadow":
                    view.setBoxShadow((String)propValue);
                    break;
                case "borderColor":
                    view.setBorderColor((String)propValue);
                    break;
                case "bottomLeftRadius":
                    view.setBottomLeftRadius(BridgeUtils.toInt((Number)propValue));
                    break;
                case "backgroundSize":
                    view.setBackgroundSize((String)propValue);
                    break;
                case "borderBottomLeftRadius":
                    view.setBorderBottomLeftRadius(BridgeUtils.toInt((Number)propValue));
                    break;
                case "borderLeftWidth":
                    view.setBorderLeftWidth(BridgeUtils.toDouble((Number)propValue));
                    break;
                case "borderBottomColor":
                    view.setBorderBottomColor((String)propValue);
                    break;
                case "borderBottomRightRadius":
                    view.setBorderBottomRightRadius(BridgeUtils.toInt((Number)propValue));
                    break;
                case "topRightRadius":
                    view.setTopRightRadius(BridgeUtils.toInt((Number)propValue));
                    break;
                case "backgroundPosition":
                    view.setBackgroundPosition((String)propValue);
                    break;
                case "borderBottomWidth":
                    view.setBorderBottomWidth(BridgeUtils.toDouble((Number)propValue));
                    break;
                case "borderRightStyle":
                    view.setBorderRightStyle((String)propValue);
                    break;
                case "gradientBgColor":
                    // gradientBgColor and visibility can also be reached as invoke methods, which
                    // call the same view setters with a String.
                    view.setGradientBgColor((String)propValue);
                    break;
                case "borderRightWidth":
                    view.setBorderRightWidth(BridgeUtils.toDouble((Number)propValue));
                    break;
                case "borderTopRightRadius":
                    view.setBorderTopRightRadius(BridgeUtils.toInt((Number)propValue));
                    break;
                case "borderStyle":
                    view.setBorderStyle((String)propValue);
                    break;
                case "visibility":
                    view.setVisibility((String)propValue);
                    break;
                // Unknown attribute names return without touching the view and without throwing,
                // so a misspelled style key is ignored.
                default:
                    if (FeatureSwitch.isSupported()) {
                        new StringBuilder().append("call applyAttr() with unsupported attr: ").append(propName);
                    }
                    return;
            }
        } catch (Exception e) {
            // The try covers the whole switch, so a failure inside a view setter is wrapped the
            // same way as a bad cast, with the original exception kept as the cause.
            throw new RuntimeException("TKImageView setStyle error: " + e.getLocalizedMessage() + " \n" + "styleName: " + propName + " styleValue: " + propValue, e);
        }
    }

    @Override
    public void putProps(Object viewObj, Map<String, Object> props) {
        // A patch that handles the whole map skips the per-entry calls below.
        if (PatchProxy.applyVoidTwoRefs(viewObj, props, this, OfficialPresenter.class, "6")) {
            return;
        }
        // Entries are applied one at a time in the map's iteration order. The first failing entry
        // throws out of the loop, leaving earlier entries applied and later ones skipped. An empty
        // map does nothing, and a null map throws NullPointerException at entrySet.
        for (Map.Entry<String, Object> entry: props.entrySet()) {
            setField(viewObj, entry.getKey(), entry.getValue());
        }
    }

    @Override
    public boolean trySetField(java.lang.Object viewObj, String propName, Object args) {
        Object result = PatchProxy.applyThreeRefs(viewObj, propName, args, this, OfficialPresenter.class, "4");
        if (result != PatchProxyResult.class) {
            // As in hasProp, a patch returning null throws NullPointerException on unboxing.
            return (Boolean) result;
        }
        TKImageView view = (TKImageView) viewObj;
        try {
            // Returns true only for the 25 names hasProp accepts and false for any other name, so
            // false tells the caller the name was not applied. Exceptions still propagate, wrapped
            // by the catch.
            switch (propName) {
                case "onImageSet":
                    // Callback and map-valued props go through V8ObjectUtilsQuick.getValue before
                    // the cast, while strings, booleans and numbers are cast straight from args.
                    view.setOnImageSet( (V8Function) V8ObjectUtilsQuick.getValue(args));
                    break;
                case "nativeID":
                    view.setViewID( (String)args);
                    break;
                case "viewMode":
                    // viewMode and blur are the only numeric props; both convert through
                    // BridgeUtils.toInt.
                    view.setViewMode( BridgeUtils.toInt((Number) args));
                    break;
                case "tintColor":
                    view.setTintColor( (String)args);
                    break;
                case "thumbnail":
                    view.setThumbnail((java.util.HashMap) V8ObjectUtilsQuick.getValue(args));
                    break;
                case "style":
                    view.setStyle( (java.util.HashMap) V8ObjectUtilsQuick.getValue(args));
                    break;
                case "src":
                    view.setSrc( (String)args);
                    break;
                case "placeholder":
                    view.setPlaceHolder( (String)args);
                    break;
                case "onload":
                    view.setOnLoad( (V8Function) V8ObjectUtilsQuick.getValue(args));
                    break;
                case "onerror":
                    view.setOnError( (V8Function) V8ObjectUtilsQuick.getValue(args));
                    break;
                case "disallowParentInterceptTouchEvent":
                    // Boolean props are cast directly, so a value of another type throws
                    // ClassCastException here and is wrapped by the catch.
                    view.setDisallowParentInterceptTouchEvent( (Boolean)args);
                    break;
                case "enableSyncRequest":
                    view.setEnableSyncRequest( (Boolean)args);
                    break;
                case "disable":
                    view.setDisable( (Boolean)args);
                    break;
                case "enabled":
                    view.setEnabled( (Boolean)args);
                    break;
                case "fallbackImage":
                    view.setFallbackImage( (String)args);
                    break;
                case "fade":
                    view.setFade( (Boolean)args);
                    break;
                case "iconName":
                    view.setIconName( (String)args);
                    break;
                case "bizType":
                    // bizType is the one prop written straight to a field rather than through a
                    // setter, so no setter logic runs for it.
                    view.bizType = (String)args;
                    break;
                case "onLongPress":
                    view.setOnLongPressListener( (V8Function) V8ObjectUtilsQuick.getValue(args));
                    break;
                case "onPress":
                    view.setOnPressListener( (V8Function) V8ObjectUtilsQuick.getValue(args));
                    break;
                case "pivotPoint":
                    view.setPivotPoint( (java.util.HashMap) V8ObjectUtilsQuick.getValue(args));
                    break;
                case "isAntialiasing":
                    view.setIsAntialiasing( (Boolean)args);
                    break;
                case "cdnUrl":
                    view.setCdnUrl( (String)args);
                    break;
                case "blur":
                    view.setBlur( BridgeUtils.toInt((Number) args));
                    break;
                case "progressive":
                    view.setProgressive( (Boolean)args);
                    break;
                default:
                    if (FeatureSwitch.isSupported()) {
                        new StringBuilder().append("call applyProp() with unsupported prop: ").append(propName);
                    }
                    return false;
            }
            return true;
        } catch (Exception e) {
            // TKJSContext.stringify renders the raw argument for the message, and the original
            // exception stays as the cause.
            throw new RuntimeException("TKImageView apply " + propName + " error: " + e.getLocalizedMessage() + "\narg: " + TKJSContext.stringify(args), e);
        }
    }

    @Override
    @Nullable
    public Object getField(Object viewObj, final String propName) {
        Object result = PatchProxy.applyTwoRefs(viewObj, propName, this, OfficialPresenter.class, "5");
        if (result != PatchProxyResult.class) {
            // A patched getField returns its result unchanged, including null.
            return result;
        }
        TKImageView view = (TKImageView) viewObj;
        // Reads back the view's stored fields for the same 25 names. The field names differ from
        // the prop names for style (styleValue), onLongPress, onPress and pivotPoint.
        switch (propName) {
            case "onImageSet":
                return view.onImageSet;
            case "nativeID":
                return view.nativeID;
            case "viewMode":
                return view.viewMode;
            case "tintColor":
                return view.tintColor;
            case "thumbnail":
                return view.thumbnail;
            case "style":
                return view.styleValue;
            case "src":
                return view.src;
            case "placeholder":
                return view.placeholder;
            case "onload":
                return view.onload;
            case "onerror":
                return view.onerror;
            case "disallowParentInterceptTouchEvent":
                return view.disallowParentInterceptTouchEvent;
            case "enableSyncRequest":
                return view.enableSyncRequest;
            case "disable":
                return view.disable;
            case "enabled":
                return view.enabled;
            case "fallbackImage":
                return view.fallbackImage;
            case "fade":
                return view.fade;
            case "iconName":
                return view.iconName;
            case "bizType":
                return view.bizType;
            case "onLongPress":
                return view.mOnLongPressListener;
            case "onPress":
                return view.mOnPressListener;
            case "pivotPoint":
                return view.mPivotPoint;
            case "isAntialiasing":
                return view.isAntialiasing;
            case "cdnUrl":
                return view.cdnUrl;
            case "blur":
                return view.blur;
            case "progressive":
                return view.progressive;
            default:
                if (FeatureSwitch.isSupported()) {
                    new StringBuilder().append("call getProp() with unsupported prop: ").append(propName);
                }
                // Unknown names return null, which cannot be told apart from a known prop whose
                // field currently holds null.
                return null;
        }
    }

    @Override
    public String getMethodName(int jmetId) {
        // Inverse of the index in the registration spec: ids 0 to 24 give props and 25 to 57 give
        // methods. Out-of-range ids such as -1 or 58 fall out of the switch and return null. No
        // PatchProxy check runs here, nor in canCacheProp or isSyncMethod.
        switch (jmetId) {
            case 0:
                return "bizType";
            case 1:
                return "blur";
            case 2:
                return "cdnUrl";
            case 3:
                return "disable";
            case 4:
                return "disallowParentInterceptTouchEvent";
            case 5:
                return "enableSyncRequest";
            case 6:
                return "enabled";
            case 7:
                return "fade";
            case 8:
                return "fallbackImage";
            case 9:
                return "iconName";
            case 10:
                return "isAntialiasing";
            case 11:
                return "onLongPress";
            case 12:
                return "onPress";
            case 13:
                return "pivotPoint";
            case 14:
                return "nativeID";
            case 15:
                return "onImageSet";
            case 16:
                return "onerror";
            case 17:
                return "onload";
            case 18:
                return "placeholder";
            case 19:
                return "progressive";
            case 20:
                return "src";
            case 21:
                return "style";
            case 22:
                return "thumbnail";
            case 23:
                return "tintColor";
            case 24:
                return "viewMode";
            case 25:
                return "addAnimation";
            case 26:
                return "addEventListener";
            case 27:
                return "cleanContent";
            case 28:
                return "getLocationOnRootView";
            case 29:
                return "getLocationOnScreen";
            case 30:
                return "getOrigin";
            case 31:
                return "getSize";
            case 32:
                return "invokeVoidNativeFunctionWithJSONString";
            case 33:
                return "layout";
            case 34:
                return "observeNextLayout";
            case 35:
                return "invokeNativeFunctionWithJSONString";
            case 36:
                return "pauseAnimations";
            case 37:
                return "prefetchURLs";
            case 38:
                return "removeAllAnimation";
            case 39:
                return "removeAnimation";
            case 40:
                return "removeEventListener";
            case 41:
                return "removeSelf";
            case 42:
                return "resumeAnimations";
            case 43:
                return "setBackgroundColor";
            case 44:
                return "setCDNUrls";
            case 45:
                return "setGradientBgColor";
            case 46:
                return "setIconName";
            case 47:
                return "setRotate";
            case 48:
                return "setRotateX";
            case 49:
                return "setRotateY";
            case 50:
                return "setScaleX";
            case 51:
                return "setScaleY";
            case 52:
                return "setTranslateX";
            case 53:
                return "setTranslateY";
            case 54:
                return "setUri";
            case 55:
                return "setVisibility";
            case 56:
                return "show";
            case 57:
                return "startViewAnimation";
        }
        return null;
    }

    @Override
    public String canCacheProp() {
        // Returns a fixed string whatever the view or prop.
        return "1";
    }

    @Override
    public boolean isSyncMethod(String item) {
        // Passes this adapter to BridgeUtils, so the answer comes from BridgeUtils rather than
        // from a switch in this class.
        return BridgeUtils.isSyncMethod(this, item);
    }
}
