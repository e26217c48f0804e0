/*
 * Exposes TKSpringAnimation to the scripting bridge through the ModuleBridge contract, with twelve
 * animation properties and three callable methods mapped by name. create builds the instance.
 * trySetField converts incoming script values into typed setter calls, and getField returns the
 * current field values. invoke dispatches setStartValue, setEndValue and on. getMethodName,
 * getArgCount, hasProp and getRegistrationSpec each describe the same fifteen names, so adding a
 * member means updating every switch and the spec string together.
 */
package app.animation;

import androidx.annotation.Nullable;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.zalnedex.core.component.anim.TKBasicAnimation;
import com.zalnedex.core.component.anim.TKSpringAnimation;
import com.gardatro.v8.V8Function;
import com.gardatro.v8.utils.V8ObjectUtilsQuick;

import app.runtime.BridgeContext;
import app.zalnedex.bridge.BridgeUtils;
import app.zalnedex.bridge.ModuleBridge;
import app.util3.ArgUtils;
import app.util3.FeatureSwitch;

import java.util.HashMap;
import java.util.Map;

public class SpringAnimationBridge implements ModuleBridge<TKSpringAnimation> {
    /**
     * Index order matches the trailing numbers in getRegistrationSpec. Indices 0 to 11 are the
     * properties and 12 to 14 the methods, each group in alphabetical order; any other index
     * yields null.
     */
    @Override
    public String getMethodName(int method_idx) {
        switch (method_idx) {
            case 0: return "animType";
            case 1: return "animValue";
            case 2: return "autoReverse";
            case 3: return "damping";
            case 4: return "delay";
            case 5: return "duration";
            case 6: return "endStyle";
            case 7: return "repeatCount";
            case 8: return "startStyle";
            case 9: return "stiffness";
            case 10: return "timeFunction";
            case 11: return "timingFunction";
            case 12: return "on";
            case 13: return "setEndValue";
            case 14: return "setStartValue";
            default: return null;
        }
    }

    @Override
    public boolean hasProp(String prop) {
        // PatchProxy gets the first answer. Any result other than the PatchProxyResult.class
        // sentinel is returned in place of the body below, and the same guard opens the other
        // methods that carry one.
        Object applyResult = PatchProxy.applyOneRefs(prop, this, SpringAnimationBridge.class, "2");
        if (applyResult != PatchProxyResult.class) {
            return (Boolean) applyResult;
        }
        // Only the twelve settable properties answer true. Method names such as on or setEndValue
        // return false here.
        switch(prop) {
            case "animType":
            case "animValue":
            case "autoReverse":
            case "damping":
            case "delay":
            case "duration":
            case "endStyle":
            case "repeatCount":
            case "startStyle":
            case "stiffness":
            case "timeFunction":
            case "timingFunction":
                return true;
        }
        return false;
    }

    @Override
    public TKSpringAnimation create(BridgeContext ctx) {
        Object applyResult = PatchProxy.applyOneRefs(ctx, this, SpringAnimationBridge.class, "1");
        if (applyResult != PatchProxyResult.class) {
            return (TKSpringAnimation) applyResult;
        }
        return new TKSpringAnimation(ctx);
    }

    @Override
    public boolean trySetField(Object instance, String name, Object value) {
        Object applyResult = PatchProxy.applyThreeRefs(instance, name, value, this, SpringAnimationBridge.class, "4");
        if (applyResult != PatchProxyResult.class) {
            return (Boolean) applyResult;
        }
        // This cast sits outside the try, so a wrong instance type throws a plain
        // ClassCastException instead of the wrapped error below.
        TKSpringAnimation cls = (TKSpringAnimation) instance;
        try {
            // Each case casts the raw script value to the type its setter takes. A wrong type, for
            // example a String for damping, throws ClassCastException, and the catch rewraps it
            // with the property name.
            switch (name) {
                case "animType": { cls.setAnimType((String) value); break; }
                case "animValue": { cls.setAnimValue(V8ObjectUtilsQuick.getValue(value)); break; }
                case "autoReverse": { cls.setAutoReverse((Boolean) value); break; }
                case "damping": { cls.setDamping(BridgeUtils.toFloat((Number) value)); break; }
                case "delay": { cls.setDelay(BridgeUtils.toFloat((Number) value)); break; }
                case "duration": { cls.setDuration(BridgeUtils.toFloat((Number) value)); break; }
                // animValue and both style maps first pass through V8ObjectUtilsQuick.getValue.
                // The style maps must then be a HashMap or the cast fails.
                case "endStyle": { cls.setEndStyle((HashMap) V8ObjectUtilsQuick.getValue(value)); break; }
                case "repeatCount": { cls.setRepeatCount(BridgeUtils.toInt((Number) value)); break; }
                // startStyle is assigned directly to the public field, whereas endStyle goes
                // through setEndStyle.
                case "startStyle": { cls.startStyle = (HashMap) V8ObjectUtilsQuick.getValue(value); break; }
                case "stiffness": { cls.setStiffness(BridgeUtils.toFloat((Number) value)); break; }
                case "timeFunction": { cls.setTimeFunction((String) value); break; }
                case "timingFunction": { cls.setTimingFunction((String) value); break; }
                // Unknown names return false without throwing, so the caller can tell an
                // unsupported property apart from one that was applied (true).
                default: {
                    if (FeatureSwitch.isSupported()) {
                        new StringBuilder().append("call applyProp() with unsupported prop: ").append(name);
                    }
                    return false;
                }
            }
        }catch (Exception e) {
            // Any conversion or setter failure becomes a RuntimeException that names the property
            // and the argument and keeps the original exception as its cause.
            throw new RuntimeException("TKSpringAnimation apply " + name + " error: " + e.getLocalizedMessage()+"\narg: "+com.zalnedex.core.bridge.b_2.J(value), e);
        }
        return true;
    }

    @Override
    public int getArgCount(String method) {
        Object applyResult = PatchProxy.applyOneRefs(method, this, SpringAnimationBridge.class, "3");
        if (applyResult != PatchProxyResult.class) {
            return ((Number) applyResult).intValue();
        }
        // The three methods report one argument; property names and unknown methods report 0.
        switch (method) {
            case "setStartValue":
            case "setEndValue":
            case "on":
                return 1;
            default:
                return 0;
        }
    }

    @Nullable
    @Override
    public Object getField(Object instance, String name) {
        Object applyResult = PatchProxy.applyTwoRefs(instance, name, this, SpringAnimationBridge.class, "5");
        if (applyResult != PatchProxyResult.class) {
            return applyResult;
        }
        TKSpringAnimation cls = (TKSpringAnimation) instance;
        // Values are read straight from the public fields, so primitives such as damping or
        // repeatCount come back boxed. An unknown name yields null, the same result as a property
        // whose field is null.
        switch (name) {
            case "animType": { return cls.animType; }
            case "animValue": { return cls.animValue; }
            case "autoReverse": { return cls.autoReverse; }
            case "damping": { return cls.damping; }
            case "delay": { return cls.delay; }
            case "duration": { return cls.duration; }
            case "endStyle": { return cls.endStyle; }
            case "repeatCount": { return cls.repeatCount; }
            case "startStyle": { return cls.startStyle; }
            case "stiffness": { return cls.stiffness; }
            case "timeFunction": { return cls.timeFunction; }
            case "timingFunction": { return cls.timingFunction; }
            default: {
                if (FeatureSwitch.isSupported()) {
                    new StringBuilder().append("call getProp() with unsupported prop: ").append(name);
                }
                return null;
            }
        }
    }


    @Override
    public boolean isSyncMethod(String method) {
        return BridgeUtils.isSyncMethod(this, method);
    }

    @Override
    public Object invoke(Object instance, String method, @Nullable Object[] args) {
        Object applyResult = PatchProxy.applyThreeRefs(instance, method, args, this, SpringAnimationBridge.class, "6");
        if (applyResult != PatchProxyResult.class) {
            return applyResult;
        }
        // The instance is cast to TKSpringAnimation but held as TKBasicAnimation, so the three
        // calls below are the ones declared on TKBasicAnimation.
        TKBasicAnimation cls = (TKSpringAnimation) instance;
        switch (method) {
            case "setStartValue": { cls.setStartValue(ArgUtils.getObjectArg(args, 0)); return null;}
            case "setEndValue": { cls.setEndValue(ArgUtils.getObjectArg(args, 0)); return null;}
            // on reads an event name from args[0] and a V8Function from args[1]. There is no try
            // here, so a wrongly typed argument surfaces as an unwrapped ClassCastException.
            case "on": { cls.on((String) ArgUtils.getObjectArg(args, 0), (V8Function) ArgUtils.getObjectArg(args, 1)); return null;}
            // Every branch returns null, including unknown methods, so the result cannot
            // distinguish an unknown method from a completed call.
            default: {
                if (FeatureSwitch.isSupported()) {
                    new StringBuilder().append("can't find method ---> ").append(method);
                }
                return null;
            }
        }
    }

    @Override
    public void setField(Object instance, String name, Object value) {
        BridgeUtils.setField(this, instance, name, value);
    }

    @Override
    public void putProps(Object instance, Map props) {
        BridgeUtils.putProps(this, instance, props);
    }

    @Override
    public String canCacheProp() {
        return "1";
    }

    @Override
    public String getRegistrationSpec() {
        // Each entry has the form kind#name#index, and the index matches getMethodName. The twelve
        // properties carry 2 and the three methods on, setEndValue and setStartValue carry 4.
        return "2#animType#0,2#animValue#1,2#autoReverse#2,2#damping#3,2#delay#4,2#duration#5,2#endStyle#6,2#repeatCount#7,2#startStyle#8,2#stiffness#9,2#timeFunction#10,2#timingFunction#11,4#on#12,4#setEndValue#13,4#setStartValue#14";
    }
}
