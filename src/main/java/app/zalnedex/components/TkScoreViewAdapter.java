/*
 * Bridges a script-side score view component to the native TkScoreView: the adapter creates the
 * view, answers which names are properties or methods, and dispatches property writes, property
 * reads, style attributes and method calls by switching on the name string. The eight property
 * names are handled alike by trySetField, getField and hasProp. Style attributes go through
 * setField, which putProps calls for each map entry. Methods go through invoke, and their names
 * and indices also appear in getMethodName and getRegistrationSpec. Every method except
 * canCacheProp, getMethodName, isSyncMethod and getRegistrationSpec first hands its arguments to
 * PatchProxy and, when it intercepts, returns its result instead of running the body.
 */
package app.zalnedex.components;

import androidx.annotation.Nullable;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.zalnedex.core.bridge.TKJSContext;
import com.zalnedex.core.component.TKBaseView;
import com.zalnedex.plugin.TkScoreView;
import com.gardatro.v8.utils.V8ObjectUtilsQuick;

import app.zalnedex.bridge.BridgeUtils;
import app.zalnedex.bridge.ModuleBridge;
import app.zalnedex.context.BridgeContext;
import app.util3.ArgUtils;
import app.util3.FeatureSwitch;

import java.util.Map;

/**
 * Holds no fields, so all state lives on the view each call receives as thisObject or component.
 */
public class TkScoreViewAdapter implements ModuleBridge<TkScoreView> {

  @Override
  public int getArgCount(String methodName) {
    Object ret;
    // A proxy result other than the PatchProxyResult.class sentinel replaces the whole switch and
    // must be a Number; each method passes its own key string, here "3".
    if ((ret = PatchProxy.applyOneRefs(methodName, this, TkScoreViewAdapter.class, "3")) != PatchProxyResult.class) {
        return ((Number)ret).intValue();
    }
    switch (methodName) {
      case "invokeNativeFunctionWithJSONString":
        return 2;
      case "getSize":
        return 2;
      case "setScore":
        return 1;
      case "observeNextLayout":
        return 1;
      case "startViewAnimation":
        return 1;
      case "getLocationOnScreen":
        return 2;
      case "setRotateX":
        return 1;
      case "invokeVoidNativeFunctionWithJSONString":
        return 1;
      case "layout":
        return 1;
      case "getLocationOnRootView":
        return 2;
      case "getOrigin":
        return 2;
      case "setScaleY":
        return 1;
      case "setGradientBgColor":
        return 1;
      case "setVisibility":
        return 1;
      case "removeAllAnimation":
        return 1;
      case "setScaleX":
        return 1;
      case "setRotateY":
        return 1;
      case "pauseAnimations":
        return 1;
      case "addAnimation":
        return 1;
      case "removeEventListener":
        return 1;
      case "setTranslateX":
        return 1;
      case "resumeAnimations":
        return 1;
      case "removeAnimation":
        return 1;
      case "removeSelf":
        return 1;
      case "addEventListener":
        return 1;
      case "setBackgroundColor":
        return 1;
      case "setRotate":
        return 1;
      case "setTranslateY":
        return 1;
    }
    return 0;
  }

  @Override
  public String canCacheProp() {
    return "0";
  }

  @Override
  public String getMethodName(int methodIndex) {
    switch (methodIndex) {
      case 0: return "disable";
      case 1: return "disallowParentInterceptTouchEvent";
      case 2: return "enabled";
      case 3: return "onLongPress";
      case 4: return "onPress";
      case 5: return "pivotPoint";
      case 6: return "nativeID";
      case 7: return "style";
      case 8: return "addAnimation";
      case 9: return "addEventListener";
      case 10: return "getLocationOnRootView";
      case 11: return "getLocationOnScreen";
      case 12: return "getOrigin";
      case 13: return "getSize";
      case 14: return "invokeVoidNativeFunctionWithJSONString";
      case 15: return "layout";
      case 16: return "observeNextLayout";
      case 17: return "invokeNativeFunctionWithJSONString";
      case 18: return "pauseAnimations";
      case 19: return "removeAllAnimation";
      case 20: return "removeAnimation";
      case 21: return "removeEventListener";
      case 22: return "removeSelf";
      case 23: return "resumeAnimations";
      case 24: return "setBackgroundColor";
      case 25: return "setGradientBgColor";
      case 26: return "setRotate";
      case 27: return "setRotateX";
      case 28: return "setRotateY";
      case 29: return "setScaleX";
      case 30: return "setScaleY";
      case 31: return "setScore";
      case 32: return "setTranslateX";
      case 33: return "setTranslateY";
      case 34: return "setVisibility";
      case 35: return "startViewAnimation";
    }
    return null;
  }

  @Override
  public boolean isSyncMethod(String methodName) {
    return BridgeUtils.isSyncMethod(this, methodName);
  }

  @Override
  public String getRegistrationSpec() {
    // Comma-separated entries of the form kind#name#index. Kind 2 appears on exactly the eight
    // properties, and kind 8 on exactly the five methods whose invoke branch returns a value
    // (getLocationOnRootView, getLocationOnScreen, getOrigin, getSize,
    // invokeNativeFunctionWithJSONString). Kind 4 covers the rest, which return null; for example
    // 8#getSize#13 pairs with getMethodName(13) returning getSize. Adding a method means keeping
    // this string, getMethodName, getArgCount and invoke in step.
    return "2#disable#0,2#disallowParentInterceptTouchEvent#1,2#enabled#2,2#onLongPress#3,2#onPress#4,2#pivotPoint#5,2#nativeID#6,2#style#7,4#addAnimation#8,4#addEventListener#9,8#getLocationOnRootView#10,8#getLocationOnScreen#11,8#getOrigin#12,8#getSize#13,4#invokeVoidNativeFunctionWithJSONString#14,4#layout#15,4#observeNextLayout#16,8#invokeNativeFunctionWithJSONString#17,4#pauseAnimations#18,4#removeAllAnimation#19,4#removeAnimation#20,4#removeEventListener#21,4#removeSelf#22,4#resumeAnimations#23,4#setBackgroundColor#24,4#setGradientBgColor#25,4#setRotate#26,4#setRotateX#27,4#setRotateY#28,4#setScaleX#29,4#setScaleY#30,4#setScore#31,4#setTranslateX#32,4#setTranslateY#33,4#setVisibility#34,4#startViewAnimation#35";
  }

  @Override
  public TkScoreView create(BridgeContext context) {
    Object ret;
    if ((ret = PatchProxy.applyOneRefs(context, this, TkScoreViewAdapter.class, "1")) != PatchProxyResult.class) {
      return (TkScoreView)ret;
    }
    // Each call builds a fresh view bound to the given context; the adapter keeps no reference to
    // it.
    return new TkScoreView(context);
  }

  @Override
  public boolean trySetField(Object thisObject, String fieldName, Object fieldValue) {
    Object ret;
    if ((ret = PatchProxy.applyThreeRefs(thisObject, fieldName, fieldValue, this, TkScoreViewAdapter.class, "4")) != PatchProxyResult.class) {
      return ((Boolean)ret).booleanValue();
    }
    // The cast to TkScoreView sits outside the try, so a wrong object type throws an unwrapped
    // ClassCastException; all eight setters are reached through the TKBaseView type.
    TKBaseView tmp = (TkScoreView)thisObject;
    try {
      switch (fieldName) {
        case "enabled":
           tmp.setEnabled((java.lang.Boolean) fieldValue);
          break;
        case "disallowParentInterceptTouchEvent":
           tmp.setDisallowParentInterceptTouchEvent((java.lang.Boolean) fieldValue);
          break;
        case "disable":
           tmp.setDisable((java.lang.Boolean) fieldValue);
          break;
        case "nativeID":
           tmp.setViewID((java.lang.String) fieldValue);
          break;
        case "style":
           // Values for style, onLongPress, onPress and pivotPoint are first unwrapped by
           // V8ObjectUtilsQuick.getValue and only then cast, so a value that unwraps to another
           // type fails here and is caught below.
           tmp.setStyle((java.util.HashMap) V8ObjectUtilsQuick.getValue(fieldValue));
          break;
        case "onLongPress":
           tmp.setOnLongPressListener((com.gardatro.v8.V8Function) V8ObjectUtilsQuick.getValue(fieldValue));
          break;
        case "onPress":
           tmp.setOnPressListener((com.gardatro.v8.V8Function) V8ObjectUtilsQuick.getValue(fieldValue));
          break;
        case "pivotPoint":
           tmp.setPivotPoint((java.util.HashMap) V8ObjectUtilsQuick.getValue(fieldValue));
          break;
        default:
          if (FeatureSwitch.isSupported()) {
            new StringBuilder().append("call applyProp() with unsupported prop: ").append(fieldName);
          }
          return false;
      }
    } catch (Exception e) {
      // Any failure, including a ClassCastException from the casts above, is rethrown with the
      // property name, the message and TKJSContext.toDebugString of the value, keeping the
      // original exception as the cause.
      throw new RuntimeException("TkScoreView apply " + fieldName + " error: " + e.getLocalizedMessage() + "\narg: " + TKJSContext.toDebugString(fieldValue), e);
    }
    return true;
  }

  @Override
  @Nullable
  public Object getField(Object thisObject, String fieldName) {
    Object ret;
    if ((ret = PatchProxy.applyTwoRefs(thisObject, fieldName, this, TkScoreViewAdapter.class, "5")) != PatchProxyResult.class) {
      return (Object)ret;
    }
    // Reads the view's fields directly rather than through getters, for the same eight names
    // trySetField writes. An unknown name returns null, which a caller cannot tell apart from a
    // property whose field is null.
    TKBaseView tmp = (TkScoreView)thisObject;
    switch (fieldName){
      case "enabled": return (Object)tmp.enabled;
      case "disallowParentInterceptTouchEvent": return (Object)tmp.disallowParentInterceptTouchEvent;
      case "disable": return (Object)tmp.disable;
      case "nativeID": return (Object)tmp.nativeID;
      case "style": return (Object)tmp.styleMap;
      case "onLongPress": return (Object)tmp.mOnLongPressListener;
      case "onPress": return (Object)tmp.mOnPressListener;
      case "pivotPoint": return (Object)tmp.mPivotPoint;
      default:
        if (FeatureSwitch.isSupported()) {
          new StringBuilder().append("call getProp() with unsupported prop: ").append(fieldName);
        }
      return null;
    }
  }

  @Override
  public void putProps(Object component, Map<String, Object> props) {
    if (PatchProxy.applyVoidTwoRefs(component, props, this, TkScoreViewAdapter.class, "6")) {
      return;
    }
    // Each entry goes through setField, so keys are matched against the style attribute names
    // there; an unmatched key is skipped. A bad value throws RuntimeException and stops the loop,
    // leaving earlier entries already applied. An empty map changes nothing.
    for(Map.Entry<String, Object> entry: props.entrySet()) {
        setField(component, (String)entry.getKey(), entry.getValue());
    }
  }

  @Override
  public Object invoke(Object thisObject, String methodName, @Nullable Object[] args) {
    Object ret;
    if ((ret = PatchProxy.applyThreeRefs(thisObject, methodName, args, this, TkScoreViewAdapter.class, "8")) != PatchProxyResult.class) {
      return (Object)ret;
    }
    // Arguments are read from args by position through ArgUtils; numeric ones come in through
    // getIntArg and are converted by BridgeUtils to the double, int or float the view method
    // takes.
    TkScoreView tmp = (TkScoreView)thisObject;
    // Only the five getter-style branches produce a result; every setter or action returns null,
    // as does an unknown method name.
    switch (methodName){
      case "invokeNativeFunctionWithJSONString": return (Object)tmp.onJSInvokeNativeFunctionWithJSONString(ArgUtils.getObjectArg(args, 0), ArgUtils.getObjectArg(args, 1), ArgUtils.getObjectArg(args, 2));
      case "getSize": return (Object)tmp.getSize();
      // setScore reads three positional arguments: indices 0 and 2 are numeric and converted to
      // double, while index 1 is passed through as an object.
      case "setScore": tmp.setScore(BridgeUtils.toDouble(ArgUtils.getIntArg(args, 0)), ArgUtils.getObjectArg(args, 1), BridgeUtils.toDouble(ArgUtils.getIntArg(args, 2))); return null;
      case "observeNextLayout": tmp.observeNextLayout(ArgUtils.getObjectArg(args, 0), ArgUtils.getBooleanArg(args, 1), ArgUtils.getBooleanArg(args, 2)); return null;
      // startViewAnimation reads four arguments: index 0 as an object, index 1 converted to int,
      // and indices 2 and 3 converted to float.
      case "startViewAnimation": tmp.startViewAnimation(ArgUtils.getObjectArg(args, 0), BridgeUtils.toInt(ArgUtils.getIntArg(args, 1)), BridgeUtils.toFloat(ArgUtils.getIntArg(args, 2)), BridgeUtils.toFloat(ArgUtils.getIntArg(args, 3))); return null;
      case "getLocationOnScreen": return (Object)tmp.getLocationOnScreen();
      case "setRotateX": tmp.setRotateX(BridgeUtils.toFloat(ArgUtils.getIntArg(args, 0))); return null;
      case "invokeVoidNativeFunctionWithJSONString": tmp.invokeVoidNativeFunctionWithJSONString(ArgUtils.getObjectArg(args, 0), ArgUtils.getObjectArg(args, 1), ArgUtils.getObjectArg(args, 2)); return null;
      case "layout": tmp.layout(); return null;
      case "getLocationOnRootView": return (Object)tmp.getLocationOnRootView();
      case "getOrigin": return (Object)tmp.getOrigin();
      case "setScaleY": tmp.setScaleY(BridgeUtils.toFloat(ArgUtils.getIntArg(args, 0))); return null;
      case "setGradientBgColor": tmp.setGradientBgColor(ArgUtils.getObjectArg(args, 0)); return null;
      case "setVisibility": tmp.setVisibility(ArgUtils.getObjectArg(args, 0)); return null;
      case "removeAllAnimation": tmp.removeAllAnimation(); return null;
      case "setScaleX": tmp.setScaleX(BridgeUtils.toFloat(ArgUtils.getIntArg(args, 0))); return null;
      case "setRotateY": tmp.setRotateY(BridgeUtils.toFloat(ArgUtils.getIntArg(args, 0))); return null;
      case "pauseAnimations": tmp.pauseAnimations(); return null;
      case "addAnimation": tmp.addAnimation(ArgUtils.getObjectArg(args, 0), ArgUtils.getObjectArg(args, 1)); return null;
      case "removeEventListener": tmp.removeEventListener(ArgUtils.getObjectArg(args, 0), ArgUtils.getObjectArg(args, 1)); return null;
      case "setTranslateX": tmp.setTranslateX(BridgeUtils.toFloat(ArgUtils.getIntArg(args, 0))); return null;
      case "resumeAnimations": tmp.resumeAnimations(); return null;
      case "removeAnimation": tmp.removeAnimation(ArgUtils.getObjectArg(args, 0)); return null;
      case "removeSelf": tmp.removeSelf(); return null;
      // The third argument is read as a boolean; removeEventListener above takes only the first
      // two.
      case "addEventListener": tmp.addEventListener(ArgUtils.getObjectArg(args, 0), ArgUtils.getObjectArg(args, 1), ArgUtils.getBooleanArg(args, 2)); return null;
      case "setBackgroundColor": tmp.setBackgroundColor(ArgUtils.getObjectArg(args, 0)); return null;
      case "setRotate": tmp.setRotate(BridgeUtils.toFloat(ArgUtils.getIntArg(args, 0))); return null;
      case "setTranslateY": tmp.setTranslateY(BridgeUtils.toFloat(ArgUtils.getIntArg(args, 0))); return null;
      default:
        if (FeatureSwitch.isSupported()) {
          new StringBuilder().append("can't find method ---> ").append(methodName);
        }
      return null;
    }
  }

  @Override
  public void setField(Object thisObject, String fieldName, Object fieldValue) {
    if (PatchProxy.applyVoidThreeRefs(thisObject, fieldName, fieldValue, this, TkScoreViewAdapter.class, "7")) {
      return;
    }
    // Applies one style attribute. Colors, styles, images, shadows, gradient and visibility are
    // cast to String; radii are converted from Number to int, widths and opacity to double, and
    // zIndex to float. backgroundColor is passed through uncast.
    TKBaseView tmp = (TkScoreView)thisObject;
    try {
      switch (fieldName) {
        case "background":
           tmp.setBackground((java.lang.String) fieldValue);
          break;
        case "backgroundColor":
           tmp.setBackgroundColor(fieldValue);
          break;
        case "backgroundImage":
           tmp.setBackgroundImage((java.lang.String) fieldValue);
          break;
        case "backgroundPosition":
           tmp.setBackgroundPosition((java.lang.String) fieldValue);
          break;
        case "backgroundSize":
           tmp.setBackgroundSize((java.lang.String) fieldValue);
          break;
        case "borderBottomColor":
           tmp.setBorderBottomColor((java.lang.String) fieldValue);
          break;
        case "borderBottomLeftRadius":
           tmp.setBorderBottomLeftRadius(BridgeUtils.toInt((java.lang.Number) fieldValue));
          break;
        case "borderBottomRightRadius":
           tmp.setBorderBottomRightRadius(BridgeUtils.toInt((java.lang.Number) fieldValue));
          break;
        case "borderBottomStyle":
           tmp.setBorderBottomStyle((java.lang.String) fieldValue);
          break;
        case "borderBottomWidth":
           tmp.setBorderBottomWidth(BridgeUtils.toDouble((java.lang.Number) fieldValue));
          break;
        case "borderColor":
           tmp.setBorderColor((java.lang.String) fieldValue);
          break;
        case "borderLeftColor":
           tmp.setBorderLeftColor((java.lang.String) fieldValue);
          break;
        case "borderLeftStyle":
           tmp.setBorderLeftStyle((java.lang.String) fieldValue);
          break;
        case "borderLeftWidth":
           tmp.setBorderLeftWidth(BridgeUtils.toDouble((java.lang.Number) fieldValue));
          break;
        case "borderRadius":
           tmp.setBorderRadius(BridgeUtils.toInt((java.lang.Number) fieldValue));
          break;
        case "borderRightColor":
           tmp.setBorderRightColor((java.lang.String) fieldValue);
          break;
        case "borderRightStyle":
           tmp.setBorderRightStyle((java.lang.String) fieldValue);
          break;
        case "borderRightWidth":
           tmp.setBorderRightWidth(BridgeUtils.toDouble((java.lang.Number) fieldValue));
          break;
        case "borderStyle":
           tmp.setBorderStyle((java.lang.String) fieldValue);
          break;
        case "borderTopColor":
           tmp.setBorderTopColor((java.lang.String) fieldValue);
          break;
        case "borderTopLeftRadius":
           tmp.setBorderTopLeftRadius(BridgeUtils.toInt((java.lang.Number) fieldValue));
          break;
        case "borderTopRightRadius":
           tmp.setBorderTopRightRadius(BridgeUtils.toInt((java.lang.Number) fieldValue));
          break;
        case "borderTopStyle":
           tmp.setBorderTopStyle((java.lang.String) fieldValue);
          break;
        case "borderTopWidth":
           tmp.setBorderTopWidth(BridgeUtils.toDouble((java.lang.Number) fieldValue));
          break;
        case "borderWidth":
           tmp.setBorderWidth(BridgeUtils.toDouble((java.lang.Number) fieldValue));
          break;
        case "bottomLeftRadius":
           tmp.setBottomLeftRadius(BridgeUtils.toInt((java.lang.Number) fieldValue));
          break;
        case "bottomRightRadius":
           tmp.setBottomRightRadius(BridgeUtils.toInt((java.lang.Number) fieldValue));
          break;
        case "boxShadow":
           tmp.setBoxShadow((java.lang.String) fieldValue);
          break;
        case "gradientBgColor":
           tmp.setGradientBgColor((java.lang.String) fieldValue);
          break;
        case "opacity":
           tmp.setOpacity(BridgeUtils.toDouble((java.lang.Number) fieldValue));
          break;
        case "shadow":
           tmp.setShadow((java.lang.String) fieldValue);
          break;
        case "topLeftRadius":
           tmp.setTopLeftRadius(BridgeUtils.toInt((java.lang.Number) fieldValue));
          break;
        case "topRightRadius":
           tmp.setTopRightRadius(BridgeUtils.toInt((java.lang.Number) fieldValue));
          break;
        case "visibility":
           tmp.setVisibility((java.lang.String) fieldValue);
          break;
        case "zIndex":
           tmp.setZIndex(BridgeUtils.toFloat((java.lang.Number) fieldValue));
          break;
        default:
          if (FeatureSwitch.isSupported()) {
            new StringBuilder().append("call applyAttr() with unsupported attr: ").append(fieldName);
          }
          // An unknown attribute returns quietly; unlike trySetField there is no result to report
          // it.
          return;
      }
    } catch (Exception e) {
      // Wrapped errors carry the attribute name and raw value; for example borderWidth set to the
      // String "2px" fails the Number cast and ends up here.
      throw new RuntimeException("TkScoreView setStyle error: " + e.getLocalizedMessage() + " \nstyleName: " + fieldName + " styleValue: " + fieldValue, e);
    }
  }

  @Override
  public boolean hasProp(String propName) {
    Object ret;
    if ((ret = PatchProxy.applyOneRefs(propName, this, TkScoreViewAdapter.class, "2")) != PatchProxyResult.class) {
      return ((Boolean)ret).booleanValue();
    }
    // Accepts exactly the eight names handled by trySetField and getField and marked with kind 2
    // in getRegistrationSpec; style attributes such as opacity return false.
    switch (propName) {
      case "enabled":
        return true;
      case "disallowParentInterceptTouchEvent":
        return true;
      case "disable":
        return true;
      case "nativeID":
        return true;
      case "style":
        return true;
      case "onLongPress":
        return true;
      case "onPress":
        return true;
      case "pivotPoint":
        return true;
    }
    return false;
  }
}
