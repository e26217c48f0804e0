/*
 * Wraps one reflected method, keeps its generic parameter types and a sync flag, and calls it on a
 * target with arguments converted from a list. Conversion walks the declared parameter types:
 * CallbackHandle parameters receive the supplied handle, and every other parameter takes the next
 * list element through ParamTypeResolver.
 */
package render.module;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.List;

import app.json.ParamTypeResolver;

public class MethodInvoker {

    @NonNull
    public final Method method;

    @Nullable
    public final Type[] paramTypes;

    /** 该方法是否为同步调用 */
    public final boolean sync;

    public MethodInvoker(@NonNull Method method, boolean sync) {
        this.method = method;
        // Generic parameter types are read once here and reused on every invocation.
        this.paramTypes = method.getGenericParameterTypes();
        this.sync = sync;
    }

    public Object invoke(@NonNull Object target, List<Object> args, CallbackHandle callbackHandle) throws Exception {
        Object[] convertedArgs = null;
        Object result = PatchProxy.applyThreeRefs(target, args, callbackHandle, this, MethodInvoker.class, "1");
        if (result != PatchProxyResult.class) {
            return result;
        }
        // With a null list a null array is passed, which reflection accepts only for methods that
        // take no parameters.
        if (args != null) {
            convertedArgs = convertArguments(args, callbackHandle);
        }
        return method.invoke(target, convertedArgs);
    }

    /**
     * 把参数列表转换为方法的实际入参，
     * 并在遇到 CallbackHandle 参数类型时注入回调句柄。
     */
    public final Object[] convertArguments(@NonNull List<Object> args, CallbackHandle callbackHandle) {
        Object result = PatchProxy.applyTwoRefs(args, callbackHandle, this, MethodInvoker.class, "2");
        if (result != PatchProxyResult.class) {
            return (Object[]) result;
        }
        // A method without parameters yields null rather than an empty array.
        if (paramTypes != null && paramTypes.length != 0) {
            int length = paramTypes.length;
            Object[] arguments = new Object[length];

            // argIndex advances only for list-backed parameters: for parameters (String,
            // CallbackHandle, int) with args ["a", 5], list items 0 and 1 fill positions 0 and 2.
            int argIndex = 0;

            // 遍历方法的参数类型，按类型从参数列表取值
            for (int i = 0; i < paramTypes.length; i++) {
                Type type = paramTypes[i];
                // 特殊注入：异步回调
                if (type == CallbackHandle.class) {
                    arguments[i] = callbackHandle;
                } else {
                    // Too few list elements throws; extra elements are ignored.
                    if (args.size() <= argIndex) {
                        throw new IllegalArgumentException("The number of parameters does not match");
                    }
                    arguments[i] = ParamTypeResolver.parseArgument(args, type, argIndex);
                    argIndex++;
                }
            }
            return arguments;
        }
        return null;
    }
}
