/*
 * Exposes five fields of a TKUpEvent to a script bridge by name: eventState, data, position,
 * motionType and type. hasProp, getField, trySetField and getProps each match a property name
 * against these five. getMethodName and getRegistrationSpec list the same names under ids 0 to 4,
 * and the remaining calls pass this bridge on to BridgeUtils. hasProp, getProps, trySetField,
 * getField and create first offer their arguments to PatchProxy, and return its result whenever it
 * differs from the PatchProxyResult.class marker.
 */
package bridge.touch;

import androidx.annotation.Nullable;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.zalnedex.core.event.guesture.TKUpEvent;
import com.gardatro.v8.utils.V8ObjectUtilsQuick;

import app.zalnedex.bridge.BridgeUtils;
import app.zalnedex.bridge.ModuleBridge;
import app.zalnedex.bridge.PropsProvider;
import app.util3.FeatureSwitch;
import context.BridgeContext;

import java.util.HashMap;
import java.util.Map;

/**
 * Serves both as the module bridge that creates TKUpEvent instances and as the props provider that
 * reads and writes their fields.
 */
public class TouchEventPropBridge implements ModuleBridge<TKUpEvent>, PropsProvider {
    @Override
    public boolean hasProp(String prop) {
        // Any result other than the PatchProxyResult.class marker replaces the whole method, so
        // only the marker lets the name lookup below run.
        Object applyOneRefs = PatchProxy.applyOneRefs(prop, this, TouchEventPropBridge.class, "2");
        if (applyOneRefs != PatchProxyResult.class) {
            return ((Boolean) applyOneRefs).booleanValue();
        }
        // 65535 means no match. The switch narrows by String.hashCode and equals confirms the
        // name, so another string with a matching hash still leaves c at 65535; for example "type"
        // sets c to 4, while "width" finds no case.
        char c = 65535;
        switch (prop.hashCode()) {
            case -720898032:
                if (prop.equals("motionType")) {
                    c = 3;
                    break;
                }
                break;
            case 3076010:
                if (prop.equals("data")) {
                    c = 1;
                    break;
                }
                break;
            case 3575610:
                if (prop.equals("type")) {
                    c = 4;
                    break;
                }
                break;
            case 747804969:
                if (prop.equals("position")) {
                    c = 2;
                    break;
                }
                break;
            case 973271575:
                if (prop.equals("eventState")) {
                    c = 0;
                    break;
                }
                break;
        }
        // True only for the five names matched above; a null prop throws NullPointerException at
        // hashCode.
        return c == 0 || c == 1 || c == 2 || c == 3 || c == 4;
    }

    @Override
    public Map<String, Object> getProps(Object target) {
        Object applyOneRefs = PatchProxy.applyOneRefs(target, this, TouchEventPropBridge.class, "5");
        if (applyOneRefs != PatchProxyResult.class) {
            return (Map) applyOneRefs;
        }
        // Builds a new map on each call holding all five fields; motionType is boxed from the int
        // state field, just as getField returns it.
        HashMap hashMap = new HashMap();
        // target must be a TKUpEvent, or this cast throws ClassCastException.
        TKUpEvent tKUpEvent = (TKUpEvent) target;
        hashMap.put("eventState", tKUpEvent.eventState);
        hashMap.put("data", tKUpEvent.mData);
        hashMap.put("position", tKUpEvent.mPosition);
        hashMap.put("motionType", Integer.valueOf(tKUpEvent.state));
        hashMap.put("type", tKUpEvent.type);
        return hashMap;
    }

    @Override
    public boolean trySetField(Object target, String prop, Object value) {
        Object applyThreeRefs = PatchProxy.applyThreeRefs(target, prop, value, this, TouchEventPropBridge.class, "3");
        if (applyThreeRefs != PatchProxyResult.class) {
            return ((Boolean) applyThreeRefs).booleanValue();
        }
        // This cast sits outside the try, so a wrong target type escapes as a plain
        // ClassCastException rather than the wrapped error below.
        TKUpEvent tKUpEvent = (TKUpEvent) target;
        // Any exception inside, such as a null or wrongly typed value, is rethrown as a
        // RuntimeException that names the prop, the cause's message and the argument.
        try {
            char c = 65535;
            switch (prop.hashCode()) {
                case -720898032:
                    if (prop.equals("motionType")) {
                        c = 3;
                        break;
                    }
                    break;
                case 3076010:
                    if (prop.equals("data")) {
                        c = 1;
                        break;
                    }
                    break;
                case 3575610:
                    if (prop.equals("type")) {
                        c = 4;
                        break;
                    }
                    break;
                case 747804969:
                    if (prop.equals("position")) {
                        c = 2;
                        break;
                    }
                    break;
                case 973271575:
                    if (prop.equals("eventState")) {
                        c = 0;
                        break;
                    }
                    break;
            }
            if (c == 0) {
                // eventState and motionType both write through setState after BridgeUtils.toInt
                // converts the Number, so a value of 2 reaches the same setter under either name.
                tKUpEvent.setState(BridgeUtils.toInt((Number) value));
            } else if (c == 1) {
                // data and position arrive as script values; V8ObjectUtilsQuick.getValue converts
                // them, and the result must be a HashMap or the cast fails and is wrapped by the
                // catch.
                tKUpEvent.configWithData((HashMap) V8ObjectUtilsQuick.getValue(value));
            } else if (c == 2) {
                tKUpEvent.setPosition((HashMap) V8ObjectUtilsQuick.getValue(value));
            } else if (c == 3) {
                tKUpEvent.setState(BridgeUtils.toInt((Number) value));
            } else if (c != 4) {
                if (FeatureSwitch.isSupported()) {
                    new StringBuilder().append("call applyProp() with unsupported prop: ").append(prop);
                }
                return false;
            } else {
                // value must be a String here, otherwise the cast fails and is wrapped.
                tKUpEvent.setType((String) value);
            }
            // True signals that the prop was recognised and written.
            return true;
        } catch (Exception e) {
            throw new RuntimeException("TKUpEvent apply " + prop + " error: " + e.getLocalizedMessage() + "\narg: " + com.zalnedex.core.bridge.b_2.J(value), e);
        }
    }

    @Override
    @Nullable
    public Object getField(Object target, String prop) {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(target, prop, this, TouchEventPropBridge.class, "4");
        if (applyTwoRefs != PatchProxyResult.class) {
            return applyTwoRefs;
        }
        // target must be a TKUpEvent; a null prop throws at hashCode below.
        TKUpEvent tKUpEvent = (TKUpEvent) target;
        char c = 65535;
        switch (prop.hashCode()) {
            case -720898032:
                if (prop.equals("motionType")) {
                    c = 3;
                    break;
                }
                break;
            case 3076010:
                if (prop.equals("data")) {
                    c = 1;
                    break;
                }
                break;
            case 3575610:
                if (prop.equals("type")) {
                    c = 4;
                    break;
                }
                break;
            case 747804969:
                if (prop.equals("position")) {
                    c = 2;
                    break;
                }
                break;
            case 973271575:
                if (prop.equals("eventState")) {
                    c = 0;
                    break;
                }
                break;
        }
        // Each known name returns the field itself rather than a converted value, except
        // motionType, which is boxed from int.
        if (c == 0) {
            return tKUpEvent.eventState;
        }
        if (c == 1) {
            return tKUpEvent.mData;
        }
        if (c == 2) {
            return tKUpEvent.mPosition;
        }
        if (c == 3) {
            return Integer.valueOf(tKUpEvent.state);
        }
        if (c == 4) {
            return tKUpEvent.type;
        }
        if (FeatureSwitch.isSupported()) {
            new StringBuilder().append("call getProp() with unsupported prop: ").append(prop);
        }
        // Unknown names yield null, matching the Nullable mark on this method.
        return null;
    }

    @Override
    public TKUpEvent create(BridgeContext context) {
        Object applyOneRefs = PatchProxy.applyOneRefs(context, this, TouchEventPropBridge.class, "1");
        // With no PatchProxy result, a fresh TKUpEvent is returned and context is not otherwise
        // read.
        return applyOneRefs != PatchProxyResult.class ? (TKUpEvent) applyOneRefs : new TKUpEvent();
    }

    @Override
    public void putProps(Object target, Map map) {
        BridgeUtils.putProps(this, target, map);
    }

    @Override
    public String canCacheProp() {
        return "1";
    }

    @Override
    public String getMethodName(int registrationId) {
        // Ids 0 to 4 give the names in the same order as getRegistrationSpec; any other id,
        // including a negative one, returns null.
        if (registrationId == 0) {
            return "eventState";
        }
        if (registrationId == 1) {
            return "data";
        }
        if (registrationId == 2) {
            return "position";
        }
        if (registrationId == 3) {
            return "motionType";
        }
        if (registrationId != 4) {
            return null;
        }
        return "type";
    }

    @Override
    public boolean isSyncMethod(String methodName) {
        return BridgeUtils.isSyncMethod(this, methodName);
    }

    @Override
    public Object invoke(Object target, String methodName, Object[] methodArgs) {
        return BridgeUtils.invoke(this, target, methodName, methodArgs);
    }

    @Override
    public String getRegistrationSpec() {
        // Five comma-terminated entries, each pairing a prop name with the id that getMethodName
        // maps back to it, such as data with id 1.
        return "2#eventState#0,2#data#1,2#position#2,2#motionType#3,2#type#4,";
    }

    @Override
    public void setField(Object target, String prop, Object value) {
        // Unlike trySetField, this hands the write to BridgeUtils together with this bridge.
        BridgeUtils.setField(this, target, prop, value);
    }

    @Override
    public int getArgCount(String methodName) {
        return BridgeUtils.getArgCount(this, methodName);
    }
}
