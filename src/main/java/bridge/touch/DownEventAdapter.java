/*
 * Exposes a TKDownEvent to script code as five named properties: eventState, data, position,
 * motionType and type. Reads come straight from the event's public fields through getField or
 * getProps. Writes go through trySetField, which converts each script value and hands it to a
 * field or a setter on the event, and create returns a new empty event. The member table and
 * getNameByIndex assign each name a fixed index, so both must list the same names under the same
 * numbers. Each method that calls PatchProxy first checks its answer, and any result other than
 * PatchProxyResult.class is returned in place of the code that follows.
 */
package bridge.touch;

import androidx.annotation.Nullable;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.zalnedex.core.event.guesture.TKDownEvent;
import com.gardatro.v8.utils.V8ObjectUtilsQuick;

import app.zalnedex.bridge.BridgeUtils;
import app.zalnedex.bridge.ModuleBridge;
import app.zalnedex.bridge.PropsProvider;

import app.util3.FeatureSwitch;

import java.util.HashMap;
import java.util.Map;

import context.BridgeContext;

public class DownEventAdapter implements ModuleBridge<TKDownEvent>, PropsProvider {

    /**
     * Answers true only for the five property names and false for any other string; a null name
     * throws NullPointerException from the string switch.
     */
    @Override
    public boolean hasProp(String prop) {
        Object ret = PatchProxy.applyOneRefs(prop, this, DownEventAdapter.class, "2");
        if (ret != PatchProxyResult.class) {
            return (boolean) ret;
        }
        switch (prop) {
            case "data":
            case "eventState":
            case "motionType":
            case "position":
            case "type":
                return true;
            default:
                return false;
        }
    }

    /**
     * Builds a fresh map holding all five properties on every call, so changing the map does not
     * write back to the event.
     */
    @Override
    public Map<String, Object> getProps(Object self) {
        Object ret = PatchProxy.applyOneRefs(self, this, DownEventAdapter.class, "5");
        if (ret != PatchProxyResult.class) {
            return (Map<String, Object>) ret;
        }
        Map<String, Object> resultMap = new HashMap<>();
        TKDownEvent downEvent = (TKDownEvent) self;

        resultMap.put("eventState", downEvent.eventState);
        resultMap.put("data", downEvent.mData);
        resultMap.put("position", downEvent.mPosition);
        // The motionType key is read from the state field, so an event whose state is 3 reports
        // motionType 3.
        resultMap.put("motionType", downEvent.state);
        resultMap.put("type", downEvent.type);

        return resultMap;

    }

    @Override
    public boolean trySetField(Object object, String prop, Object value) {
        Object ret = PatchProxy.applyThreeRefs(object, prop, value, this, DownEventAdapter.class, "3");
        if (ret != PatchProxyResult.class) {
            return (boolean) ret;
        }
        // The cast sits outside the try, so an object that is not a TKDownEvent throws
        // ClassCastException directly instead of the wrapped RuntimeException below.
        TKDownEvent castObj = ((TKDownEvent) object);
        try {
            switch (prop) {
                case "data":
                    // The script value is first converted to a Java value and must come out as a
                    // HashMap; anything else fails the cast and is rethrown from the catch with
                    // the property name attached.
                    castObj.configWithData((HashMap) V8ObjectUtilsQuick.getValue(value));
                    return true;
                case "eventState":
                    // eventState is stored directly in the field, while motionType below goes
                    // through setState; a value that is not a Number fails the cast.
                    castObj.eventState = BridgeUtils.toInt((Number) value);
                    return true;
                case "motionType":
                    castObj.setState(BridgeUtils.toInt((Number) value));
                    return true;
                case "position":
                    castObj.setPosition((HashMap) V8ObjectUtilsQuick.getValue(value));
                    return true;
                case "type":
                    castObj.setType((String) value);
                    return true;
                default:
                    if (FeatureSwitch.isSupported()) {
                        new StringBuilder().append("call applyProp() with unsupported prop: ").append(prop);
                    }
                    return false;
            }
        } catch (Exception e) {
            throw new RuntimeException("TKDownEvent apply " + prop + " error: " + e.getLocalizedMessage() + "\narg: " + com.zalnedex.core.bridge.b_2.J(value), e);
        }
    }

    /**
     * Returns the same raw field values as getProps but for one name at a time, and null for
     * unknown names, so a null result alone does not tell an unknown name apart from a property
     * whose field is null.
     */
    @Nullable
    @Override
    public Object getField(Object object, String prop) {
        Object ret = PatchProxy.applyTwoRefs(object, prop, this, DownEventAdapter.class, "4");
        if (ret != PatchProxyResult.class) {
            return ret;
        }
        TKDownEvent castObj = ((TKDownEvent) object);
        switch (prop) {
            case "data":
                return castObj.mData;
            case "eventState":
                return castObj.eventState;
            case "motionType":
                return castObj.state;
            case "position":
                return castObj.mPosition;
            case "type":
                return castObj.type;
            default:
                if (FeatureSwitch.isSupported()) {
                    new StringBuilder().append("call getProp() with unsupported prop: ").append(prop);
                }
                return null;
        }
    }

    /**
     * The BridgeContext is not used here; every call returns a new default TKDownEvent.
     */
    @Override
    public TKDownEvent create(BridgeContext args) {
        Object ret = PatchProxy.applyOneRefs(args, this, DownEventAdapter.class, "1");
        if (ret != PatchProxyResult.class) {
            return (TKDownEvent) ret;
        }
        return new TKDownEvent();
    }

    @Override
    public void applyProps(Object object, Map props) {
        BridgeUtils.applyProps(this, object, props);
    }

    @Override
    public String canCacheProp() {
        return "1";
    }

    /**
     * Has to match the index column of getMemberTable: index 2 gives position, as in the entry
     * 2#position#2, and any index outside 0 to 4 gives null.
     */
    @Override
    public String getNameByIndex(int index) {
        switch (index) {
            case 0:
                return "eventState";
            case 1:
                return "data";
            case 2:
                return "position";
            case 3:
                return "motionType";
            case 4:
                return "type";
            default:
                return null;
        }
    }

    @Override
    public boolean hasMember(String name) {
        return BridgeUtils.hasMember(this, name);
    }

    @Override
    public Object invoke(Object object, String method, Object[] args) {
        return BridgeUtils.invoke(this, object, method, args);
    }

    @Override
    public String getMemberTable() {
        // Entries are kind#name#index; kind 2 marks a property
        return "2#eventState#0,2#data#1,2#position#2,2#motionType#3,2#type#4,";
    }

    @Override
    public void setField(Object object, String prop, Object value) {
        BridgeUtils.setField(this, object, prop, value);
    }

    @Override
    public int getArgCount(String method) {
        return BridgeUtils.getArgCount(this, method);
    }
}
