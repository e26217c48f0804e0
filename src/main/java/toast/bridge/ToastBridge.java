/*
 * Exposes a Toast component to a script bridge through three methods: custom, hide and show. The
 * bridge learns them from the registration spec, the argument counts and the index-to-name map,
 * then calls invoke, which dispatches by name to a Toast instance. create, getArgCount and invoke
 * first ask PatchProxy. When it returns anything other than PatchProxyResult.class, that value is
 * used instead of the code below. Field and property access are handed to BridgeUtils unchanged.
 */
package toast.bridge;

import androidx.annotation.Nullable;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.zalnedex.component.toast.Toast;
import com.gardatro.v8.V8Object;

import app.zalnedex.bridge.BridgeUtils;
import app.zalnedex.bridge.ModuleBridge;

import app.util3.ArgUtils;
import app.util3.FeatureSwitch;

import java.util.Map;

import context.BridgeContext;

public class ToastBridge implements ModuleBridge<Toast> {
    @Override
    public String getRegistrationSpec() {
        // Lists the same three method names that getMethodName and invoke handle.
        return "4#custom#0,4#hide#1,4#show#2";
    }

    @Override
    public Toast create(BridgeContext bridgeContext) {
        // PatchProxyResult.class is the sentinel meaning no patch applied, so a new Toast is built
        // on the bridge context.
        Object applyOneRefs = PatchProxy.applyOneRefs(bridgeContext, this, ToastBridge.class, "1");
        return applyOneRefs != PatchProxyResult.class ? (Toast) applyOneRefs : new Toast(bridgeContext);
    }

    @Override
    public int getArgCount(String str) {
        Object applyOneRefs = PatchProxy.applyOneRefs(str, this, ToastBridge.class, "2");
        if (applyOneRefs != PatchProxyResult.class) {
            return ((Number) applyOneRefs).intValue();
        }
        // c starts at 65535 and is set only when the hash matches and equals confirms the exact
        // name. Colliding strings therefore stay unmatched.
        char c = 65535;
        switch (str.hashCode()) {
            case -1349088399:
                if (str.equals("custom")) {
                    c = 0;
                    break;
                }
                break;
            case 3202370:
                if (str.equals("hide")) {
                    c = 1;
                    break;
                }
                break;
            case 3529469:
                if (str.equals("show")) {
                    c = 2;
                    break;
                }
                break;
        }
        // Each known method reports 1 and any other name reports 0. For example, "hide" hashes to
        // 3202370, passes equals, sets c to 1 and returns 1; "toast" leaves c at 65535 and returns
        // 0.
        if (c != 0 && c != 1 && c != 2) {
            return 0;
        }
        return 1;
    }

    @Override
    public String getMethodName(int i) {
        // Index 0 maps to custom, 1 to hide and 2 to show; any other index returns null.
        if (i == 0) {
            return "custom";
        }
        if (i != 1) {
            if (i != 2) {
                return null;
            }
            return "show";
        }
        return "hide";
    }

    @Override
    public boolean isSyncMethod(String str) {
        return BridgeUtils.isSyncMethod(this, str);
    }

    @Override
    public boolean trySetField(Object obj, String str, Object obj2) {
        return BridgeUtils.trySetField(this, obj, str, obj2);
    }

    @Override
    public Object getField(Object obj, String str) {
        return BridgeUtils.getField(this, obj, str);
    }

    @Override
    public void setField(Object obj, String str, Object obj2) {
        BridgeUtils.setField(this, obj, str, obj2);
    }

    @Override
    public Object invoke(Object obj, String str, @Nullable Object[] objArr) {
        Object applyThreeRefs = PatchProxy.applyThreeRefs(obj, str, objArr, this, ToastBridge.class, "3");
        if (applyThreeRefs != PatchProxyResult.class) {
            return applyThreeRefs;
        }
        // The target must be a Toast; any other object throws ClassCastException here.
        Toast toast = (Toast) obj;
        int i = -1;
        int hashCode = str.hashCode();
        if (hashCode != -1349088399) {
            if (hashCode != 3202370) {
                if (hashCode == 3529469 && str.equals("show")) {
                    i = 2;
                }
            } else if (str.equals("hide")) {
                i = 1;
            }
        } else if (str.equals("custom")) {
            i = 0;
        }
        if (i == 0) {
            // custom reads a V8Object at index 0, strings at 1 and 2, and a number at 3, which
            // BridgeUtils.toInt converts to int.
            toast.custom((V8Object) ArgUtils.getObjectArg(objArr, 0), (String) ArgUtils.getObjectArg(objArr, 1), (String) ArgUtils.getObjectArg(objArr, 2), BridgeUtils.toInt((Number) ArgUtils.getIntArg(objArr, 3)));
            return null;
        } else if (i == 1) {
            toast.hide();
            return null;
        } else if (i != 2) {
            if (FeatureSwitch.isSupported()) {
                new StringBuilder().append("can't find method ---> ").append(str);
            }
            return null;
        } else {
            // show takes two string arguments, at indexes 0 and 1.
            toast.show((String) ArgUtils.getObjectArg(objArr, 0), (String) ArgUtils.getObjectArg(objArr, 1));
            return null;
        }
    }

    @Override
    public String canCacheProp() {
        // The "0" string is returned as is to the bridge.
        return "0";
    }

    @Override
    public boolean hasProp(String str) {
        // Answers through BridgeUtils.isCacheable with this bridge and the property name.
        return BridgeUtils.isCacheable(this, str);
    }

    @Override
    public void putProps(Object obj, Map map) {
        BridgeUtils.putProps(this, obj, map);
    }
}
