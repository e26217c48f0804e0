/*
 * Binds the BelvaRio2D canvas component to a script bridge, describing its 17 methods and
 * dispatching script calls to them by name. The registration spec, the getMethodName indices and
 * the invoke switch list the same names, so adding or renaming a method means changing all three
 * together. Entry points that consult PatchProxy first use its result whenever a patch supplies
 * one. Otherwise invoke reads args by position, converts numeric slots to float and calls the
 * matching BelvaRio2D method. Field access, sync checks and prop handling are passed to
 * BridgeUtils with this binding as the first argument.
 */
package zalnedex.canvas;

import androidx.annotation.Nullable;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.zalnedex.component.canvas.BelvaRio2D;
import com.gardatro.v8.V8Object;

import app.zalnedex.bridge.BridgeUtils;
import app.zalnedex.bridge.ModuleBridge;
import app.zalnedex.runtime.BridgeContext;
import app.util3.ArgUtils;
import app.util3.FeatureSwitch;

import java.util.Map;

public class Canvas2DBinding implements ModuleBridge<BelvaRio2D> {
    @Override
    public String getRegistrationSpec() {
        // Each comma-separated entry has the form 4#name#index, and each index equals the
        // getMethodName case that returns the same name, numbered 0 to 16 in alphabetical order.
        return "4#clipPath#0,4#drawArc#1,4#drawCircle#2,4#drawColor#3,4#drawImage#4,4#drawLine#5,4#drawOval#6,4#drawPath#7,4#drawRect#8,4#drawRoundRect#9,4#drawText#10,4#restore#11,4#rotate#12,4#save#13,4#scale#14,4#skew#15,4#translate#16";
    }

    @Override
    public BelvaRio2D create(BridgeContext context) {
        // PatchProxyResult.class means no patch handled the call, and any other value replaces the
        // normal result.
        Object result = PatchProxy.applyOneRefs(context, this, Canvas2DBinding.class, "1");
        if (result != PatchProxyResult.class) {
            return (BelvaRio2D) result;
        }
        // A new component is created on each call, and this binding keeps no reference to it.
        return new BelvaRio2D(context);
    }

    @Override
    public String getMethodName(int index) {
        // Any index outside 0 to 16 gives null.
        switch(index) {
            case 0:
                return "clipPath";
            case 1:
                return "drawArc";
            case 2:
                return "drawCircle";
            case 3:
                return "drawColor";
            case 4:
                return "drawImage";
            case 5:
                return "drawLine";
            case 6:
                return "drawOval";
            case 7:
                return "drawPath";
            case 8:
                return "drawRect";
            case 9:
                return "drawRoundRect";
            case 10:
                return "drawText";
            case 11:
                return "restore";
            case 12:
                return "rotate";
            case 13:
                return "save";
            case 14:
                return "scale";
            case 15:
                return "skew";
            case 16:
                return "translate";
            default:
                return null;
        }
    }

    @Override
    public int getArgCount(String method) {
        Object result = PatchProxy.applyOneRefs(method, this, Canvas2DBinding.class, "2");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        // Each of the 17 known names returns 1 and any other name returns 0.
        switch(method) {
            case "rotate":
            case "drawLine":
            case "drawOval":
            case "drawPath":
            case "drawRect":
            case "drawText":
            case "drawCircle":
            case "save":
            case "skew":
            case "scale":
            case "drawColor":
            case "drawImage":
            case "drawRoundRect":
            case "clipPath":
            case "translate":
            case "restore":
            case "drawArc":
                return 1;
            default:
                return 0;
        }
    }

    @Override
    public void setField(Object obj, String field, Object value) {
        BridgeUtils.setField(this, obj, field, value);
    }

    @Override
    public Object getField(Object obj, String field) {
        return BridgeUtils.getField(this, obj, field);
    }

    @Override
    public boolean trySetField(Object obj, String field, Object value) {
        return BridgeUtils.trySetField(this, obj, field, value);
    }

    @Override
    public boolean isSyncMethod(String m) {
        return BridgeUtils.isSyncMethod(this, m);
    }

    @Override
    public Object invoke(Object target, String method, @Nullable Object[] args) {
        // Same patch check as in create: a patched result is returned as is and the switch is
        // skipped.
        Object result = PatchProxy.applyThreeRefs(target, method, args, this, Canvas2DBinding.class, "3");
        if (result != PatchProxyResult.class) {
            return result;
        }
        // The target must be a BelvaRio2D, or this throws ClassCastException.
        BelvaRio2D targetModule = (BelvaRio2D) target;
        // Every branch returns null, so script callers get no value back. Numeric slots are read
        // with getIntArg, cast to Number and turned into floats by BridgeUtils.toFloat, so a
        // non-numeric value there throws ClassCastException.
        switch(method) {
            case "rotate":
                targetModule.rotate(BridgeUtils.toFloat((Number) ArgUtils.getIntArg(args, 0)));
                return null;
            case "drawLine":
                // Reads numeric slots 0 to 3 and a V8Object at slot 4.
                targetModule.drawLine(BridgeUtils.toFloat((Number) ArgUtils.getIntArg(args, 0)), BridgeUtils.toFloat((Number) ArgUtils.getIntArg(args, 1)),
                        BridgeUtils.toFloat((Number) ArgUtils.getIntArg(args, 2)), BridgeUtils.toFloat((Number) ArgUtils.getIntArg(args, 3)),
                        (V8Object) ArgUtils.getObjectArg(args, 4));
                return null;
            case "drawOval":
                // Index 0 is passed uncast, so checking its shape is left to BelvaRio2D.
                targetModule.drawOval(ArgUtils.getObjectArg(args, 0), (V8Object) ArgUtils.getObjectArg(args, 1));
                return null;
            case "drawPath":
                targetModule.drawPath((V8Object) ArgUtils.getObjectArg(args, 0), (V8Object) ArgUtils.getObjectArg(args, 1));
                return null;
            case "drawRect":
                // As with drawOval, slot 0 is passed without a cast.
                targetModule.drawRect(ArgUtils.getObjectArg(args, 0), (V8Object) ArgUtils.getObjectArg(args, 1));
                return null;
            case "drawText":
                // Slot 0 must be a String and slots 1 and 2 numbers, or the casts throw.
                targetModule.drawText((String) ArgUtils.getObjectArg(args, 0), BridgeUtils.toFloat((Number) ArgUtils.getIntArg(args, 1)),
                        BridgeUtils.toFloat((Number) ArgUtils.getIntArg(args, 2)), (V8Object) ArgUtils.getObjectArg(args, 3));
                return null;
            case "drawCircle":
                targetModule.drawCircle(BridgeUtils.toFloat((Number) ArgUtils.getIntArg(args, 0)), BridgeUtils.toFloat((Number) ArgUtils.getIntArg(args, 1)),
                        BridgeUtils.toFloat((Number) ArgUtils.getIntArg(args, 2)), (V8Object) ArgUtils.getObjectArg(args, 3));
                return null;
            case "save":
                // save and restore read no args, so args may be empty or null for them.
                targetModule.save();
                return null;
            case "skew":
                targetModule.skew(BridgeUtils.toFloat((Number) ArgUtils.getIntArg(args, 0)), BridgeUtils.toFloat((Number) ArgUtils.getIntArg(args, 1)));
                return null;
            case "scale":
                targetModule.scale(BridgeUtils.toFloat((Number) ArgUtils.getIntArg(args, 0)), BridgeUtils.toFloat((Number) ArgUtils.getIntArg(args, 1)));
                return null;
            case "drawColor":
                targetModule.drawColor((String) ArgUtils.getObjectArg(args, 0));
                return null;
            case "drawImage":
                // Only slots 0 and 3 must be V8Object; slots 1 and 2 go through uncast.
                targetModule.drawImage((V8Object) ArgUtils.getObjectArg(args, 0), ArgUtils.getObjectArg(args, 1), ArgUtils.getObjectArg(args, 2),
                        (V8Object) ArgUtils.getObjectArg(args, 3));
                return null;
            case "drawRoundRect":
                // Slot 0 is passed uncast, slots 1 and 2 are converted to float and slot 3 must be
                // a V8Object.
                targetModule.drawRoundRect(ArgUtils.getObjectArg(args, 0), BridgeUtils.toFloat((Number) ArgUtils.getIntArg(args, 1)),
                        BridgeUtils.toFloat((Number) ArgUtils.getIntArg(args, 2)), (V8Object) ArgUtils.getObjectArg(args, 3));
                return null;
            case "clipPath":
                targetModule.clipPath((V8Object) ArgUtils.getObjectArg(args, 0));
                return null;
            case "translate":
                targetModule.translate(BridgeUtils.toFloat((Number) ArgUtils.getIntArg(args, 0)), BridgeUtils.toFloat((Number) ArgUtils.getIntArg(args, 1)));
                return null;
            case "restore":
                targetModule.restore();
                return null;
            case "drawArc":
                // Slots mix kinds: 0 is uncast, 1 and 2 are numeric, 3 is cast to Boolean and 4
                // must be a V8Object.
                targetModule.drawArc(ArgUtils.getObjectArg(args, 0), BridgeUtils.toFloat((Number) ArgUtils.getIntArg(args, 1)), BridgeUtils.toFloat((Number) ArgUtils.getIntArg(args, 2)),
                        (Boolean) ArgUtils.getBooleanArg(args, 3), (V8Object) ArgUtils.getObjectArg(args, 4));
                return null;
            default:
                // An unknown method name returns null without throwing.
                if (FeatureSwitch.isSupported()) {
                    new StringBuilder().append("can't find method ---> ").append(method);
                }
                return null;
        }
    }

    @Override
    public boolean hasProp(String prop) {
        // The prop name is answered by BridgeUtils.isCacheable, together with this binding.
        return BridgeUtils.isCacheable(this, prop);
    }

    @Override
    public String canCacheProp() {
        return "1";
    }

    @Override
    public void putProps(Object obj, Map props) {
        BridgeUtils.putProps(this, obj, props);
    }
}
