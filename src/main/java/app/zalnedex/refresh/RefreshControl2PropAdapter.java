/*
 * Connects the script side to TKRefreshControl2. It creates the control, reports which properties
 * exist, sets and reads three callback properties holding V8Function values, and dispatches three
 * method calls by name. The same six names appear in places that must stay in step: hasProp,
 * trySetField and getField for properties; invoke and getArgCount for methods; and getMethodName
 * and getRegistrationSpec, which map each name to an offset from 0 to 5. hasProp, create,
 * trySetField, getField, invoke and getArgCount first defer to PatchProxy and return its result
 * when it is not the PatchProxyResult.class marker.
 */
package app.zalnedex.refresh;

import androidx.annotation.Nullable;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.zalnedex.component.common.refresh.TKRefreshControl2;
import com.zalnedex.core.bridge.TKJSContext;
import com.gardatro.v8.V8Function;
import com.gardatro.v8.V8Object;
import com.gardatro.v8.utils.V8ObjectUtilsQuick;

import app.zalnedex.bridge.BridgeUtils;
import app.zalnedex.bridge.ModuleBridge;

import app.util3.FeatureSwitch;
import app.util3.ArgUtils;

import java.util.Map;

import app.runtime.BridgeContext;

public class RefreshControl2PropAdapter implements ModuleBridge<TKRefreshControl2> {

    @Override
    public boolean hasProp(String prop) {
        Object result = PatchProxy.applyOneRefs(prop, this, RefreshControl2PropAdapter.class, "2");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        // Only the three callback names count as props. endRefresh, setRefreshView and
        // startRefresh return false here because invoke handles them.
        switch (prop) {
            case "onPullPercentChanged":
            case "onRefreshBegin":
            case "onStateChanged":
                return true;
            default:
                return false;
        }
    }

    @Override
    public TKRefreshControl2 create(BridgeContext context) {
        Object result = PatchProxy.applyOneRefs(context, this, RefreshControl2PropAdapter.class, "1");
        if (result != PatchProxyResult.class) {
            return (TKRefreshControl2) result;
        }
        return new TKRefreshControl2(context);
    }

    @Override
    public boolean trySetField(Object obj, String prop, Object value) {
        Object result = PatchProxy.applyThreeRefs(obj, prop, value, this, RefreshControl2PropAdapter.class, "4");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        // The cast comes before the try, so a wrong obj type throws ClassCastException directly
        // rather than the wrapped RuntimeException below.
        TKRefreshControl2 instance = (TKRefreshControl2) obj;
        try {
            switch (prop) {
                case "onPullPercentChanged":
                    // The value is unwrapped by V8ObjectUtilsQuick.getValue and then cast to
                    // V8Function. A value of another type throws ClassCastException, which the
                    // catch wraps again with the prop name and a description of the argument.
                    instance.setOnPullPercentChanged((V8Function) V8ObjectUtilsQuick.getValue(value));
                    return true;
                case "onRefreshBegin":
                    instance.setOnRefreshBegin((V8Function) V8ObjectUtilsQuick.getValue(value));
                    return true;
                case "onStateChanged":
                    instance.setOnStateChanged((V8Function) V8ObjectUtilsQuick.getValue(value));
                    return true;
                default:
                    if (FeatureSwitch.isSupported()) {
                        new StringBuilder().append("call applyProp() with unsupported prop: ").append(prop);
                    }
                    break;
            }
        } catch (Exception e) {
            // The caught exception is kept as the cause, so its stack trace survives the wrapping.
            throw new RuntimeException("TKRefreshControl2 apply " + prop + " error: " + e.getLocalizedMessage() + "\narg: " + TKJSContext.describeArg(value), e);
        }
        // Reached only for unrecognised names and tells the caller that the prop was not set here.
        return false;
    }

    @Override
    public void setField(Object obj, String field, Object value) {
        BridgeUtils.setField(this, obj, field, value);
    }

    @Nullable
    @Override
    public Object getField(Object obj, String field) {
        Object result = PatchProxy.applyTwoRefs(obj, field, this, RefreshControl2PropAdapter.class, "5");
        if (result != PatchProxyResult.class) {
            return result;
        }
        // Reads the same three names that trySetField writes, straight from the control's public
        // fields; any other name yields null.
        TKRefreshControl2 instance = (TKRefreshControl2) obj;
        switch (field) {
            case "onPullPercentChanged":
                return instance.onPullPercentChanged;
            case "onRefreshBegin":
                return instance.onRefreshBegin;
            case "onStateChanged":
                return instance.onStateChanged;
            default:
                if (FeatureSwitch.isSupported()) {
                    new StringBuilder().append("call getProp() with unsupported prop: ").append(field);
                }
                break;
        }
        return null;
    }

    @Override
    public Object invoke(Object obj, String method, @Nullable Object[] args) {
        Object result = PatchProxy.applyThreeRefs(obj, method, args, this, RefreshControl2PropAdapter.class, "6");
        if (result != PatchProxyResult.class) {
            return result;
        }
        TKRefreshControl2 instance = (TKRefreshControl2) obj;
        // Always returns null, since none of the three calls gives the script a value.
        // setRefreshView takes its first argument through ArgUtils and casts it to V8Object.
        switch (method) {
            case "endRefresh":
                instance.endRefresh();
                break;
            case "setRefreshView":
                instance.setRefreshView((V8Object) ArgUtils.getObjectArg(args, 0));
                break;
            case "startRefresh":
                instance.startRefresh();
                break;
            default:
                if (FeatureSwitch.isSupported()) {
                    new StringBuilder().append("can't find method ---> ").append(method);
                }
                break;
        }
        return null;
    }

    @Override
    public boolean isSyncMethod(String method) {
        return BridgeUtils.isSyncMethod(this, method);
    }

    /**
     * Covers only the names invoke handles, so a prop name such as onRefreshBegin falls to the
     * default and reports 0.
     */
    @Override
    public int getArgCount(String method) {
        Object result = PatchProxy.applyOneRefs(method, this, RefreshControl2PropAdapter.class, "3");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        switch (method) {
            case "endRefresh":
            case "setRefreshView":
            case "startRefresh":
                return 1;
            default:
                return 0;
        }
    }

    @Override
    public void putProps(Object instance, Map map) {
        BridgeUtils.putProps(this, instance, map);
    }

    @Override
    public String canCacheProp() {
        return "0";
    }

    /**
     * Offsets 0 to 2 are the props and 3 to 5 the methods, each group in alphabetical order. They
     * match the last part of each getRegistrationSpec entry, and any other offset yields null.
     */
    @Override
    public String getMethodName(int offset) {
        switch (offset) {
            case 0:
                return "onPullPercentChanged";
            case 1:
                return "onRefreshBegin";
            case 2:
                return "onStateChanged";
            case 3:
                return "endRefresh";
            case 4:
                return "setRefreshView";
            case 5:
                return "startRefresh";
            default:
                return null;
        }
    }

    @Override
    public String getRegistrationSpec() {
        // Comma-separated entries of the form number#name#offset. The leading number is 2 for each
        // prop and 4 for each method, and each offset must equal the one getMethodName maps back
        // to that name. Adding a name means changing this string, getMethodName and the matching
        // switches together.
        return "2#onPullPercentChanged#0,2#onRefreshBegin#1,2#onStateChanged#2,4#endRefresh#3,4#setRefreshView#4,4#startRefresh#5";
    }
}
