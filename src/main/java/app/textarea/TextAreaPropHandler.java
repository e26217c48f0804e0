/*
 * Connects a TKTextArea view to a script runtime that passes V8 values. It creates the view,
 * reports which property names it handles, applies and reads properties, and dispatches named
 * method calls. Style attributes such as colors, borders and fonts flow through putProps into
 * setField. The 29 component props listed in hasProp are applied by trySetField and read back by
 * getField. Named calls reach invoke, while getArgCount, getMethodName and getRegistrationSpec
 * describe the same 29 props and 31 methods by name and index. Every entry point except
 * getMethodName, isSyncMethod, getRegistrationSpec and canCacheProp first offers the call to
 * PatchProxy and returns early when the patch handles it.
 */
package app.textarea;

import androidx.annotation.Nullable;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.zalnedex.core.component.input.TKTextArea;
import com.gardatro.v8.V8Function;
import com.gardatro.v8.V8Object;
import com.gardatro.v8.utils.V8ObjectUtilsQuick;

import app.zalnedex.bridge.BridgeUtils;
import app.zalnedex.bridge.ModuleBridge;

import app.util3.ArgUtils;
import app.util3.FeatureSwitch;

import java.util.HashMap;
import java.util.Map;

import app.runtime.BridgeContext;

/**
 * Holds no fields, so one instance can serve any number of views. Each view-taking method casts
 * its Object argument to TKTextArea outside any try block, so passing another view type throws
 * ClassCastException directly, without the wrapping that setField and trySetField apply to setter
 * failures.
 */
public class TextAreaPropHandler implements ModuleBridge<TKTextArea> {
    @Override
    public boolean hasProp(String name) {
        // If PatchProxy returns anything other than the PatchProxyResult.class marker, that object
        // is the answer and is unboxed to boolean. Only when the marker comes back does the name
        // table below decide.
        Object result = PatchProxy.applyOneRefs(name, this, TextAreaPropHandler.class, "2");
        if (result != PatchProxyResult.class) {
            return ((Boolean) result).booleanValue();
        }
        String str = name;
        // Each case constant is the String.hashCode of the name tested inside it, and the equals
        // check rules out other strings that share the hash. For example, hasProp("text") hashes
        // to 3556653, the equals check succeeds and the method returns true. "Text" hashes to a
        // different value and ends at false, because matching is case-sensitive.
        switch (str.hashCode()) {
            case -1871959369:
                if (str.equals("onsubmit")) {
                    return true;
                }
                break;
            case -1609594047:
                if (str.equals("enabled")) {
                    return true;
                }
                break;
            case -1349047751:
                // "onFocus" here and "onfocus" below are separate names, and trySetField sends
                // them to different setters.
                if (str.equals("onFocus")) {
                    return true;
                }
                break;
            case -1339721308:
                if (str.equals("onPress")) {
                    return true;
                }
                break;
            case -1319495079:
                if (str.equals("onfocus")) {
                    return true;
                }
                break;
            case -1316741813:
                if (str.equals("oninput")) {
                    return true;
                }
                break;
            case -1310661612:
                if (str.equals("onpaste")) {
                    return true;
                }
                break;
            case -1221113672:
                if (str.equals("disallowParentInterceptTouchEvent")) {
                    return true;
                }
                break;
            case -1072895965:
                if (str.equals("onkeypress")) {
                    return true;
                }
                break;
            case -1012517178:
                if (str.equals("onblur")) {
                    return true;
                }
                break;
            case -1012484652:
                if (str.equals("oncopy")) {
                    return true;
                }
                break;
            case -866730430:
                if (str.equals("readonly")) {
                    return true;
                }
                break;
            case -691041417:
                if (str.equals("focused")) {
                    return true;
                }
                break;
            case -425121981:
                if (str.equals("autoResize")) {
                    return true;
                }
                break;
            case 3506649:
                if (str.equals("rows")) {
                    return true;
                }
                break;
            case 3556653:
                if (str.equals("text")) {
                    return true;
                }
                break;
            case 83417096:
                if (str.equals("onLongPress")) {
                    return true;
                }
                break;
            case 105886723:
                if (str.equals("oncut")) {
                    return true;
                }
                break;
            case 109780401:
                if (str.equals("style")) {
                    return true;
                }
                break;
            case 110844025:
                if (str.equals("types")) {
                    return true;
                }
                break;
            case 111972721:
                if (str.equals("value")) {
                    return true;
                }
                break;
            case 124732746:
                if (str.equals("maxlength")) {
                    return true;
                }
                break;
            case 598246771:
                if (str.equals("placeholder")) {
                    return true;
                }
                break;
            case 1281290862:
                if (str.equals("pivotPoint")) {
                    return true;
                }
                break;
            case 1338160234:
                if (str.equals("returntype")) {
                    return true;
                }
                break;
            case 1667607689:
                if (str.equals("autofocus")) {
                    return true;
                }
                break;
            case 1671308008:
                if (str.equals("disable")) {
                    return true;
                }
                break;
            case 1952906831:
                if (str.equals("onchange")) {
                    return true;
                }
                break;
            case 2045685618:
                if (str.equals("nativeID")) {
                    return true;
                }
                break;
        }
        // Names served only by setField, such as "color" or "borderWidth", are not in this table,
        // so they also return false.
        return false;
    }

    @Override
    public void putProps(Object view, Map<String, Object> attrs) {
        // A true result from the void PatchProxy call means a patch has handled the whole batch,
        // so no attribute is applied here.
        if (PatchProxy.applyVoidTwoRefs(view, attrs, this, TextAreaPropHandler.class, "6")) {
            return;
        }
        // Entries are applied one at a time in the map's iteration order. If setField throws on
        // one entry, the entries already applied stay on the view and the remaining entries are
        // never applied.
        for (Map.Entry<String, Object> entry : attrs.entrySet()) {
            setField(view, entry.getKey(), entry.getValue());
        }
    }

    @Override
    public void setField(Object view, String fieldName, Object arg) {
        // When the void PatchProxy call returns true, a patch has applied the attribute and the
        // switch below is skipped.
        if (PatchProxy.applyVoidThreeRefs(view, fieldName, arg, this, TextAreaPropHandler.class, "7")) {
            return;
        }
        TKTextArea view2 = (TKTextArea) view;
        try {
            // Each case casts arg to the type its setter needs: names for colors, styles and text
            // take a String, while numeric names take a Number converted by BridgeUtils. A value
            // of the wrong type, such as an Integer for "color", throws ClassCastException, which
            // the catch below wraps.
            switch (fieldName) {
                case "background":
                    view2.setBackground((String) arg);
                    return;
                case "backgroundColor":
                    // backgroundColor passes arg through with no cast, so whatever type arrives is
                    // handed to the view. The invoke path for setBackgroundColor behaves the same
                    // way.
                    view2.setBackgroundColor(arg);
                    return;
                case "backgroundImage":
                    view2.setBackgroundImage((String) arg);
                    return;
                case "backgroundPosition":
                    view2.setBackgroundPosition((String) arg);
                    return;
                case "backgroundSize":
                    view2.setBackgroundSize((String) arg);
                    return;
                case "borderBottomColor":
                    view2.setBorderBottomColor((String) arg);
                    return;
                case "borderBottomLeftRadius":
                    view2.setBorderBottomLeftRadius(BridgeUtils.toInt((Number) arg));
                    return;
                case "borderBottomRightRadius":
                    view2.setBorderBottomRightRadius(BridgeUtils.toInt((Number) arg));
                    return;
                case "borderBottomStyle":
                    view2.setBorderBottomStyle((String) arg);
                    return;
                case "borderBottomWidth":
                    view2.setBorderBottomWidth(BridgeUtils.toDouble((Number) arg));
                    return;
                case "borderColor":
                    view2.setBorderColor((String) arg);
                    return;
                case "borderLeftColor":
                    view2.setBorderLeftColor((String) arg);
                    return;
                case "borderLeftStyle":
                    view2.setBorderLeftStyle((String) arg);
                    return;
                case "borderLeftWidth":
                    view2.setBorderLeftWidth(BridgeUtils.toDouble((Number) arg));
                    return;
                case "borderRadius":
                    view2.setBorderRadius(BridgeUtils.toInt((Number) arg));
                    return;
                case "borderRightColor":
                    view2.setBorderRightColor((String) arg);
                    return;
                case "borderRightStyle":
                    view2.setBorderRightStyle((String) arg);
                    return;
                case "borderRightWidth":
                    view2.setBorderRightWidth(BridgeUtils.toDouble((Number) arg));
                    return;
                case "borderStyle":
                    view2.setBorderStyle((String) arg);
                    return;
                case "borderTopColor":
                    view2.setBorderTopColor((String) arg);
                    return;
                case "borderTopLeftRadius":
                    view2.setBorderTopLeftRadius(BridgeUtils.toInt((Number) arg));
                    return;
                case "borderTopRightRadius":
                    view2.setBorderTopRightRadius(BridgeUtils.toInt((Number) arg));
                    return;
                case "borderTopStyle":
                    view2.setBorderTopStyle((String) arg);
                    return;
                case "borderTopWidth":
                    view2.setBorderTopWidth(BridgeUtils.toDouble((Number) arg));
                    return;
                case "borderWidth":
                    view2.setBorderWidth(BridgeUtils.toDouble((Number) arg));
                    return;
                case "bottomLeftRadius":
                    view2.setBottomLeftRadius(BridgeUtils.toInt((Number) arg));
                    return;
                case "bottomRightRadius":
                    view2.setBottomRightRadius(BridgeUtils.toInt((Number) arg));
                    return;
                case "boxShadow":
                    view2.setBoxShadow((String) arg);
                    return;
                case "color":
                    view2.setColor((String) arg);
                    return;
                case "cursorColor":
                    view2.setCursorColor((String) arg);
                    return;
                case "fontFamily":
                    view2.setFontFamily((String) arg);
                    return;
                case "fontSize":
                    // fontSize, placeholderFontSize and zIndex are converted to float. lineClamp,
                    // maxLength and textLineClamp become int, and opacity becomes double.
                    view2.setFontSize(BridgeUtils.toFloat((Number) arg));
                    return;
                case "fontStyle":
                    view2.setFontStyle((String) arg);
                    return;
                case "fontWeight":
                    view2.setFontWeight((String) arg);
                    return;
                case "gradientBgColor":
                    view2.setGradientBgColor((String) arg);
                    return;
                case "lineClamp":
                    view2.setLineClamp(BridgeUtils.toInt((Number) arg));
                    return;
                // "maxLength" with a capital L is a different key from "maxlength" in trySetField,
                // which calls setmaxlength instead. The string switch is case-sensitive, so each
                // casing reaches only its own setter.
                case "maxLength":
                    view2.setMaxLength(BridgeUtils.toInt((Number) arg));
                    return;

                case "opacity":
                    view2.setOpacity(BridgeUtils.toDouble((Number) arg));
                    return;

                case "placeholderColor":
                    view2.setPlaceholderColor((String) arg);
                    return;

                case "placeholderFontSize":
                    view2.setPlaceholderFontSize(BridgeUtils.toFloat((Number) arg));
                    return;

                case "returnKeyType":
                    view2.setReturnKeyType((String) arg);
                    return;
                case "shadow":
                    view2.setShadow((String) arg);
                    return;
                case "textAlign":
                    view2.setTextAlign((String) arg);
                    return;
                case "textLineClamp":
                    view2.setTextLineClamp(BridgeUtils.toInt((Number) arg));
                    return;

                case "topLeftRadius":
                    view2.setTopLeftRadius(BridgeUtils.toInt((Number) arg));
                    return;

                case "topRightRadius":
                    view2.setTopRightRadius(BridgeUtils.toInt((Number) arg));
                    return;
                case "type":
                    view2.setType((String) arg);
                    return;
                case "visibility":
                    view2.setVisibility((String) arg);
                    return;
                case "zIndex":
                    view2.setZIndex(BridgeUtils.toFloat((Number) arg));
                    return;
                // An unrecognized name is ignored without an exception and without changing the
                // view, so a misspelled style key fails silently.
                default:
                    if (FeatureSwitch.isSupported()) {
                        new StringBuilder().append("call applyAttr() with unsupported attr: ").append(fieldName);
                    }
                    return;
            }
        } catch (Exception e) {
            // The catch turns any setter or cast failure into a RuntimeException that names the
            // style and its value. For example, setField(view, "fontSize", "12") fails the Number
            // cast, and the error reads "TKTextArea setStyle error: ... styleName: fontSize
            // styleValue: 12", with the original exception as its cause.
            throw new RuntimeException("TKTextArea setStyle error: " + e.getLocalizedMessage() + " \nstyleName: " + fieldName + " styleValue: " + arg, e);
        }
    }

    @Override
    public boolean trySetField(Object nativeView, String styleName, Object styleValue) {
        // A patch result other than the PatchProxyResult.class marker is unboxed to boolean and
        // returned in place of the switch below.
        Object result = PatchProxy.applyThreeRefs(nativeView, styleName, styleValue, this, TextAreaPropHandler.class, "4");
        if (result != PatchProxyResult.class) {
            return ((Boolean) result).booleanValue();
        }
        TKTextArea textArea = (TKTextArea) nativeView;
        try {
            String str = styleName;
            // Uses the same 29 names and hash constants as hasProp, so hasProp(name) is true
            // exactly for the names this switch applies. Each match calls one setter and returns
            // true. Any name that falls out of the switch returns false.
            switch (str.hashCode()) {
                case -1871959369:
                    if (str.equals("onsubmit")) {
                        // Callback props are first passed through V8ObjectUtilsQuick.getValue and
                        // then cast to V8Function. The same pattern is used for every on* name
                        // below.
                        textArea.setOnSubmit((V8Function) V8ObjectUtilsQuick.getValue(styleValue));
                        return true;
                    }
                    break;
                case -1609594047:
                    if (str.equals("enabled")) {
                        // Flag props such as enabled, readonly, focused, autofocus, disable and
                        // disallowParentInterceptTouchEvent cast styleValue straight to Boolean,
                        // with no conversion of numbers or strings.
                        textArea.setEnabled((Boolean) styleValue);
                        return true;
                    }
                    break;
                case -1349047751:
                    if (str.equals("onFocus")) {
                        textArea.setOnFocus((V8Function) V8ObjectUtilsQuick.getValue(styleValue));
                        return true;
                    }
                    break;
                case -1339721308:
                    if (str.equals("onPress")) {
                        textArea.setOnPressListener((V8Function) V8ObjectUtilsQuick.getValue(styleValue));
                        return true;
                    }
                    break;
                case -1319495079:
                    if (str.equals("onfocus")) {
                        textArea.setonfocus((V8Function) V8ObjectUtilsQuick.getValue(styleValue));
                        return true;
                    }
                    break;
                case -1316741813:
                    if (str.equals("oninput")) {
                        textArea.setoninput((V8Function) V8ObjectUtilsQuick.getValue(styleValue));
                        return true;
                    }
                    break;
                case -1310661612:
                    if (str.equals("onpaste")) {
                        textArea.setonpaste((V8Function) V8ObjectUtilsQuick.getValue(styleValue));
                        return true;
                    }
                    break;
                case -1221113672:
                    if (str.equals("disallowParentInterceptTouchEvent")) {
                        textArea.setDisallowParentInterceptTouchEvent((Boolean) styleValue);
                        return true;
                    }
                    break;
                case -1072895965:
                    if (str.equals("onkeypress")) {
                        textArea.setOnKeyPress((V8Function) V8ObjectUtilsQuick.getValue(styleValue));
                        return true;
                    }
                    break;
                case -1012517178:
                    if (str.equals("onblur")) {
                        textArea.setonblur((V8Function) V8ObjectUtilsQuick.getValue(styleValue));
                        return true;
                    }
                    break;
                case -1012484652:
                    if (str.equals("oncopy")) {
                        textArea.setoncopy((V8Function) V8ObjectUtilsQuick.getValue(styleValue));
                        return true;
                    }
                    break;
                case -866730430:
                    if (str.equals("readonly")) {
                        textArea.setReadOnly((Boolean) styleValue);
                        return true;
                    }
                    break;
                case -691041417:
                    if (str.equals("focused")) {
                        textArea.setFocused((Boolean) styleValue);
                        return true;
                    }
                    break;
                case -425121981:
                    if (str.equals("autoResize")) {
                        // autoResize and rows arrive as any Number and are narrowed to int by
                        // BridgeUtils.toInt.
                        textArea.setAutoResize(BridgeUtils.toInt((Number) styleValue));
                        return true;
                    }
                    break;
                case 3506649:
                    if (str.equals("rows")) {
                        textArea.setRows(BridgeUtils.toInt((Number) styleValue));
                        return true;
                    }
                    break;
                case 3556653:
                    if (str.equals("text")) {
                        textArea.setText((String) styleValue);
                        return true;
                    }
                    break;
                case 83417096:
                    if (str.equals("onLongPress")) {
                        textArea.setOnLongPressListener((V8Function) V8ObjectUtilsQuick.getValue(styleValue));
                        return true;
                    }
                    break;
                case 105886723:
                    if (str.equals("oncut")) {
                        textArea.setoncut((V8Function) V8ObjectUtilsQuick.getValue(styleValue));
                        return true;
                    }
                    break;
                case 109780401:
                    if (str.equals("style")) {
                        // style and pivotPoint are first passed through
                        // V8ObjectUtilsQuick.getValue and then cast to HashMap. A value that
                        // yields some other type throws ClassCastException, which the catch below
                        // wraps.
                        textArea.setStyle((HashMap) V8ObjectUtilsQuick.getValue(styleValue));
                        return true;
                    }
                    break;
                case 110844025:
                    if (str.equals("types")) {
                        textArea.setTypes((String) styleValue);
                        return true;
                    }
                    break;
                case 111972721:
                    if (str.equals("value")) {
                        textArea.setValue((String) styleValue);
                        return true;
                    }
                    break;
                case 124732746:
                    if (str.equals("maxlength")) {
                        textArea.setmaxlength(BridgeUtils.toInt((Number) styleValue));
                        return true;
                    }
                    break;

                case 598246771:
                    if (str.equals("placeholder")) {
                        textArea.setPlaceholder((String) styleValue);
                        return true;
                    }
                    break;
                case 1281290862:
                    if (str.equals("pivotPoint")) {
                        textArea.setPivotPoint((HashMap) V8ObjectUtilsQuick.getValue(styleValue));
                        return true;
                    }
                    break;
                case 1338160234:
                    if (str.equals("returntype")) {
                        textArea.setreturntype((String) styleValue);
                        return true;
                    }
                    break;
                case 1667607689:
                    if (str.equals("autofocus")) {
                        textArea.setAutoFocus((Boolean) styleValue);
                        return true;
                    }
                    break;
                case 1671308008:
                    if (str.equals("disable")) {
                        textArea.setDisable((Boolean) styleValue);
                        return true;
                    }
                    break;
                case 1952906831:
                    if (str.equals("onchange")) {
                        textArea.setonchange((V8Function) V8ObjectUtilsQuick.getValue(styleValue));
                        return true;
                    }
                    break;
                case 2045685618:
                    if (str.equals("nativeID")) {
                        // The nativeID prop is applied through setViewID, while getField reads it
                        // back from the view's nativeID field.
                        textArea.setViewID((String) styleValue);
                        return true;
                    }
                    break;
            }
            if (FeatureSwitch.isSupported()) {
                new StringBuilder().append("call applyProp() with unsupported prop: ").append(styleName);
            }
            // false tells the caller that the name was not applied and that this method left the
            // view unchanged.
            return false;
        } catch (Exception e) {
            // Any failure inside the switch is rethrown as a RuntimeException carrying the prop
            // name, the underlying message and the value text after "arg:". The original exception
            // is kept as the cause.
            throw new RuntimeException("TKTextArea apply " + styleName + " error: " + e.getLocalizedMessage() + "\narg: " + com.zalnedex.core.bridge.b_2.J(styleValue), e);
        }
    }


    @Override
    public TKTextArea create(BridgeContext context) {
        // A patch may supply the view. Otherwise a new TKTextArea is built on the given context.
        Object result = PatchProxy.applyOneRefs(context, this, TextAreaPropHandler.class, "1");
        if (result != PatchProxyResult.class) {
            return (TKTextArea) result;
        }
        return new TKTextArea(context);
    }

    @Override
    @Nullable
    public Object getField(Object view, String fieldName) {
        // A patch result other than the marker is returned as the prop value without any cast.
        Object result = PatchProxy.applyTwoRefs(view, fieldName, this, TextAreaPropHandler.class, "5");
        if (result != PatchProxyResult.class) {
            return result;
        }
        TKTextArea elveLia = (TKTextArea) view;
        String str = fieldName;
        // Uses the same hash-and-equals dispatch as hasProp. Most names return a field of the view
        // directly. text and value go through getText() and getValue(), and onPress, onLongPress,
        // style and pivotPoint read fields whose names differ from the prop name.
        switch (str.hashCode()) {
            case -1871959369:
                if (str.equals("onsubmit")) {
                    return elveLia.onSubmit;
                }
                break;
            case -1609594047:
                if (str.equals("enabled")) {
                    return elveLia.enabled;
                }
                break;
            case -1349047751:
                if (str.equals("onFocus")) {
                    return elveLia.onFocus;
                }
                break;
            case -1339721308:
                if (str.equals("onPress")) {
                    return elveLia.mOnPressListener;
                }
                break;
            case -1319495079:
                if (str.equals("onfocus")) {
                    return elveLia.onfocus;
                }
                break;
            case -1316741813:
                if (str.equals("oninput")) {
                    return elveLia.oninput;
                }
                break;
            case -1310661612:
                if (str.equals("onpaste")) {
                    return elveLia.onpaste;
                }
                break;
            case -1221113672:
                if (str.equals("disallowParentInterceptTouchEvent")) {
                    return elveLia.disallowParentInterceptTouchEvent;
                }
                break;
            case -1072895965:
                if (str.equals("onkeypress")) {
                    return elveLia.onKeyPress;
                }
                break;
            case -1012517178:
                if (str.equals("onblur")) {
                    return elveLia.onblur;
                }
                break;
            case -1012484652:
                if (str.equals("oncopy")) {
                    return elveLia.oncopy;
                }
                break;
            case -866730430:
                if (str.equals("readonly")) {
                    return elveLia.readonly;
                }
                break;
            case -691041417:
                if (str.equals("focused")) {
                    return elveLia.focused;
                }
                break;
            case -425121981:
                if (str.equals("autoResize")) {
                    return elveLia.autoResize;
                }
                break;
            case 3506649:
                if (str.equals("rows")) {
                    return elveLia.rows;
                }
                break;
            case 3556653:
                if (str.equals("text")) {
                    return elveLia.getText();
                }
                break;
            case 83417096:
                if (str.equals("onLongPress")) {
                    return elveLia.mOnLongPressListener;
                }
                break;
            case 105886723:
                if (str.equals("oncut")) {
                    return elveLia.oncut;
                }
                break;
            case 109780401:
                if (str.equals("style")) {
                    return elveLia.style_2;
                }
                break;
            case 110844025:
                if (str.equals("types")) {
                    return elveLia.types;
                }
                break;
            case 111972721:
                if (str.equals("value")) {
                    return elveLia.getValue();
                }
                break;
            case 124732746:
                if (str.equals("maxlength")) {
                    return elveLia.maxlength;
                }
                break;

            case 598246771:
                if (str.equals("placeholder")) {
                    return elveLia.placeholder;
                }
                break;
            case 1281290862:
                if (str.equals("pivotPoint")) {
                    return elveLia.mPivotPoint;
                }
                break;
            case 1338160234:
                if (str.equals("returntype")) {
                    return elveLia.returntype;
                }
                break;
            case 1667607689:
                if (str.equals("autofocus")) {
                    return elveLia.autofocus;
                }
                break;
            case 1671308008:
                if (str.equals("disable")) {
                    return elveLia.disable;
                }
                break;
            case 1952906831:
                if (str.equals("onchange")) {
                    return elveLia.onchange;
                }
                break;
            case 2045685618:
                if (str.equals("nativeID")) {
                    return elveLia.nativeID;
                }
                break;

        }
        if (FeatureSwitch.isSupported()) {
            new StringBuilder().append("call getProp() with unsupported prop: ").append(fieldName);
        }
        // Unknown names return null, but a known prop whose field is null also returns null.
        // Callers that need to tell the two cases apart should check hasProp first.
        return null;
    }

    // 1 for methods without a result, 2 for methods that return one, 0 for unknown names.
    @Override
    public int getArgCount(String methodName) {
        // The patch result is treated as any Number and narrowed with intValue.
        Object result = PatchProxy.applyOneRefs(methodName, this, TextAreaPropHandler.class, "3");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        String str = methodName;
        // This switch covers the same 31 method names as entries 29 to 59 of getRegistrationSpec.
        // The five that return 2 are the entries tagged 8 there and the only cases where invoke
        // returns a value.
        switch (str) {
            case "setVisibility":
            case "pauseAnimations":
            case "setTranslateX":
            case "setTranslateY":
            case "invokeVoidNativeFunctionWithJSONString":
            case "layout":
            case "removeAnimation":
            case "setGradientBgColor":
            case "clearFocus":
            case "addEventListener":
            case "removeEventListener":
            case "resumeAnimations":
            case "startViewAnimation":
            case "blur":
            case "setRotateX":
            case "setRotateY":
            case "clear":
            case "focus":
            case "removeAllAnimation":
            case "setRotate":
            case "setScaleX":
            case "setScaleY":
            case "addAnimation":
            case "removeSelf":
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
    public Object invoke(Object view, String methodName, @Nullable Object[] args) {
        // A patch result other than the marker is returned as the call's result, which skips the
        // dispatch below.
        Object result = PatchProxy.applyThreeRefs(view, methodName, args, this, TextAreaPropHandler.class, "8");
        if (result != PatchProxyResult.class) {
            return result;
        }
        TKTextArea elveLia = (TKTextArea) view;
        String str = methodName;
        // There is no try block here, so exceptions from argument casts or view methods propagate
        // unwrapped. args may be null, and each argument is fetched by position through ArgUtils.
        switch (str) {
            case "setVisibility":
                elveLia.setVisibility((String) ArgUtils.getObjectArg(args, 0));
                return null;
            case "pauseAnimations":
                elveLia.pauseAnimations();
                return null;
            case "setTranslateX":
                // Numeric arguments are read with getIntArg, cast to Number and converted with
                // BridgeUtils.toFloat. The same path is used for the rotate, scale and translate
                // calls below.
                elveLia.setTranslateX(BridgeUtils.toFloat((Number) ArgUtils.getIntArg(args, 0)));
                return null;
            case "setTranslateY":
                elveLia.setTranslateY(BridgeUtils.toFloat((Number) ArgUtils.getIntArg(args, 0)));
                return null;
            case "invokeVoidNativeFunctionWithJSONString":
                // Takes two String arguments and a V8Function at positions 0 to 2 and returns
                // nothing. Its value-returning counterpart is handled further down.
                elveLia.invokeVoidNativeFunctionWithJSONString((String) ArgUtils.getObjectArg(args, 0), (String) ArgUtils.getObjectArg(args, 1), (V8Function) ArgUtils.getObjectArg(args, 2));
                return null;
            case "layout":
                elveLia.layout();
                return null;
            case "removeAnimation":
                elveLia.removeAnimation((String) ArgUtils.getObjectArg(args, 0));
                return null;
            case "setGradientBgColor":
                elveLia.setGradientBgColor((String) ArgUtils.getObjectArg(args, 0));
                return null;
            case "getLocationOnRootView":
                return elveLia.getLocationOnRootView();
            case "clearFocus":
                elveLia.clearFocus();
                return null;
            case "addEventListener":
                // The third argument is read with getBooleanArg, unlike the first two, which are
                // read as objects.
                elveLia.addEventListener((String) ArgUtils.getObjectArg(args, 0), (V8Function) ArgUtils.getObjectArg(args, 1), (Boolean) ArgUtils.getBooleanArg(args, 2));
                return null;
            case "removeEventListener":
                elveLia.removeEventListener((String) ArgUtils.getObjectArg(args, 0), (V8Function) ArgUtils.getObjectArg(args, 1));
                return null;
            case "resumeAnimations":
                elveLia.resumeAnimations();
                return null;
            case "getSize":
                return elveLia.getSize();
            case "startViewAnimation":
                // Arguments are a String, then an int from position 1 and floats from positions 2
                // and 3, each converted from a Number by BridgeUtils.
                elveLia.startViewAnimation((String) ArgUtils.getObjectArg(args, 0), BridgeUtils.toInt((Number) ArgUtils.getIntArg(args, 1)), BridgeUtils.toFloat((Number) ArgUtils.getIntArg(args, 2)), BridgeUtils.toFloat((Number) ArgUtils.getIntArg(args, 3)));
                return null;
            case "blur":
                elveLia.blur();
                return null;
            case "setRotateX":
                elveLia.setRotateX(BridgeUtils.toFloat((Number) ArgUtils.getIntArg(args, 0)));
                return null;
            case "setRotateY":
                elveLia.setRotateY(BridgeUtils.toFloat((Number) ArgUtils.getIntArg(args, 0)));
                return null;
            case "clear":
                elveLia.clear();
                return null;
            case "focus":
                elveLia.focus();
                return null;
            case "getLocationOnScreen":
                return elveLia.getLocationOnScreen();
            case "removeAllAnimation":
                elveLia.removeAllAnimation();
                return null;
            case "setRotate":
                elveLia.setRotate(BridgeUtils.toFloat((Number) ArgUtils.getIntArg(args, 0)));
                return null;
            case "setScaleX":
                elveLia.setScaleX(BridgeUtils.toFloat((Number) ArgUtils.getIntArg(args, 0)));
                return null;
            case "setScaleY":
                elveLia.setScaleY(BridgeUtils.toFloat((Number) ArgUtils.getIntArg(args, 0)));
                return null;
            case "getOrigin":
                return elveLia.getOrigin();
            case "addAnimation":
                elveLia.addAnimation((V8Object) ArgUtils.getObjectArg(args, 0), (String) ArgUtils.getObjectArg(args, 1));
                return null;
            case "removeSelf":
                elveLia.removeSelf();
                return null;
            case "invokeNativeFunctionWithJSONString":
                // The script-facing name invokeNativeFunctionWithJSONString is served by
                // onJSInvokeNativeFunctionWithJSONString. Unlike the void variant, its result is
                // returned to the caller.
                return elveLia.onJSInvokeNativeFunctionWithJSONString((String) ArgUtils.getObjectArg(args, 0), (String) ArgUtils.getObjectArg(args, 1), (V8Function) ArgUtils.getObjectArg(args, 2));
            case "setBackgroundColor":
                elveLia.setBackgroundColor(ArgUtils.getObjectArg(args, 0));
                return null;
            case "observeNextLayout":
                // Takes a V8Function followed by two flags, both read with getBooleanArg.
                elveLia.observeNextLayout((V8Function) ArgUtils.getObjectArg(args, 0), (Boolean) ArgUtils.getBooleanArg(args, 1), (Boolean) ArgUtils.getBooleanArg(args, 2));
                return null;
            // An unknown method returns null, the same as every void method, so a null result
            // alone does not show whether the call ran.
            default:
                if (FeatureSwitch.isSupported()) {
                    new StringBuilder().append("can't find method ---> ").append(methodName);
                }
                return null;
        }
    }

    @Override
    public String getMethodName(int index) {
        // Maps each index to the name paired with it in getRegistrationSpec. Indexes 0 to 28 are
        // props and 29 to 59 are methods, so index 41 gives "observeNextLayout", matching
        // "4#observeNextLayout#41". Negative or larger indexes return null.
        switch (index) {
            case 0:
                return "autoResize";
            case 1:
                return "autofocus";
            case 2:
                return "disable";
            case 3:
                return "disallowParentInterceptTouchEvent";
            case 4:
                return "enabled";
            case 5:
                return "focused";

            case 6:
                return "onLongPress";
            case 7:
                return "onPress";
            case 8:
                return "pivotPoint";
            case 9:
                return "maxlength";

            case 10:
                return "nativeID";
            case 11:
                return "onFocus";
            case 12:
                return "onkeypress";
            case 13:
                return "onsubmit";
            case 14:
                return "onblur";
            case 15:
                return "onchange";
            case 16:
                return "oncopy";
            case 17:
                return "oncut";
            case 18:
                return "onfocus";
            case 19:
                return "oninput";
            case 20:
                return "onpaste";
            case 21:
                return "placeholder";

            case 22:
                return "readonly";
            case 23:
                return "returntype";
            case 24:
                return "rows";
            case 25:
                return "style";
            case 26:
                return "text";
            case 27:
                return "types";
            case 28:
                return "value";


            case 29:
                return "addAnimation";
            case 30:
                return "addEventListener";
            case 31:
                return "blur";
            case 32:
                return "clear";
            case 33:
                return "clearFocus";
            case 34:
                return "focus";

            case 35:
                return "getLocationOnRootView";
            case 36:
                return "getLocationOnScreen";
            case 37:
                return "getOrigin";
            case 38:
                return "getSize";


            case 39:
                return "invokeVoidNativeFunctionWithJSONString";
            case 40:
                return "layout";
            case 41:
                return "observeNextLayout";


            case 42:
                return "invokeNativeFunctionWithJSONString";

            case 43:
                return "pauseAnimations";
            case 44:
                return "removeAllAnimation";
            case 45:
                return "removeAnimation";
            case 46:
                return "removeEventListener";
            case 47:
                return "removeSelf";

            case 48:
                return "resumeAnimations";
            case 49:
                return "setBackgroundColor";
            case 50:
                return "setGradientBgColor";

            case 51:
                return "setRotate";

            case 52:
                return "setRotateX";
            case 53:
                return "setRotateY";
            case 54:
                return "setScaleX";
            case 55:
                return "setScaleY";
            case 56:
                return "setTranslateX";
            case 57:
                return "setTranslateY";
            case 58:
                return "setVisibility";
            case 59:
                return "startViewAnimation";


            default:
                return null;
        }
    }

    @Override
    public boolean isSyncMethod(String methodName) {
        // The decision is delegated to BridgeUtils, which receives this handler along with the
        // method name.
        return BridgeUtils.isSyncMethod(this, methodName);
    }

    @Override
    public String getRegistrationSpec() {
        // The spec is a list of comma-separated entries, each of the form number#name#index, where
        // index agrees with getMethodName. Tag 2 marks the 29 props, tag 4 the 26 void methods and
        // tag 8 the 5 methods that return a value. Any new prop or method needs matching entries
        // here, in getMethodName, and in either hasProp, trySetField and getField or getArgCount
        // and invoke.
        return "2#autoResize#0,2#autofocus#1,2#disable#2,2#disallowParentInterceptTouchEvent#3,2#enabled#4,2#focused#5,2#onLongPress#6,2#onPress#7,2#pivotPoint#8,2#maxlength#9,2#nativeID#10,2#onFocus#11,2#onkeypress#12,2#onsubmit#13,2#onblur#14,2#onchange#15,2#oncopy#16,2#oncut#17,2#onfocus#18,2#oninput#19,2#onpaste#20,2#placeholder#21,2#readonly#22,2#returntype#23,2#rows#24,2#style#25,2#text#26,2#types#27,2#value#28,4#addAnimation#29,4#addEventListener#30,4#blur#31,4#clear#32,4#clearFocus#33,4#focus#34,8#getLocationOnRootView#35,8#getLocationOnScreen#36,8#getOrigin#37,8#getSize#38,4#invokeVoidNativeFunctionWithJSONString#39,4#layout#40,4#observeNextLayout#41,8#invokeNativeFunctionWithJSONString#42,4#pauseAnimations#43,4#removeAllAnimation#44,4#removeAnimation#45,4#removeEventListener#46,4#removeSelf#47,4#resumeAnimations#48,4#setBackgroundColor#49,4#setGradientBgColor#50,4#setRotate#51,4#setRotateX#52,4#setRotateY#53,4#setScaleX#54,4#setScaleY#55,4#setTranslateX#56,4#setTranslateY#57,4#setVisibility#58,4#startViewAnimation#59";
    }

    @Override
    public String canCacheProp() {
        // Always returns the fixed string "1", whatever the view or prop.
        return "1";
    }
}
