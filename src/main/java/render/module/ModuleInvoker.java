/*
 * Base for render modules whose public methods marked with TDFMethod are exposed by name. init
 * scans the runtime class once into a concurrent map from names to invokers. invoke looks a name
 * up there and calls the matching method on this instance, returning null for unknown or null
 * names. invoke depends on init having run, since only loadMethods creates the map.
 */
package render.module;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.tdf.annotation.TDFMethod;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ModuleInvoker {

    // 方法名到调用器的缓存（并发安全）
    public Map<String, MethodInvoker> methodCache;

    public RenderModuleBridge bridge;

    public ModuleInvoker(RenderModuleBridge bridge) {
        this.bridge = bridge;
    }

    public void init() {
        if (PatchProxy.applyVoid(null, this, ModuleInvoker.class, "1")) {
            return;
        }
        // 初始化时，扫描方法（加锁保护以避免多个线程重复初始化）
        loadMethods();
    }

    /**
     * 扫描类中标注了 @TDFMethod 的方法并缓存。
     */
    public final void loadMethods() {
        if (PatchProxy.applyVoid(null, this, ModuleInvoker.class, "2")) {
            return;
        }
        // double-check to avoid重复初始化
        if (methodCache != null) return;
        synchronized (this) {
            if (methodCache != null) return;
            methodCache = new ConcurrentHashMap<>();

            Class<?> clazz = getClass(); // 当前类
            // getMethods covers public methods of the runtime subclass and its superclasses, so
            // annotated non-public methods are not exposed.
            Method[] methods = clazz.getMethods();

            for (Method method : methods) {
                TDFMethod methodAnnotation = method.getAnnotation(TDFMethod.class);
                if (methodAnnotation != null) {
                    String methodName = methodAnnotation.name();
                    // An empty annotation name falls back to the Java method name.
                    if (methodName == null || methodName.length() == 0) {
                        methodName = method.getName();
                    }
                    // When names repeat, the first method found is kept; getMethods returns
                    // methods in no particular order, so which method is kept is not fixed.
                    if (!methodCache.containsKey(methodName)) {
                        methodCache.put(
                                methodName,
                                new MethodInvoker(method, methodAnnotation.isSync())
                        );
                    }
                }
            }
        }
    }

    /**
     * 执行方法调用。
     *
     * @param methodName         方法名称
     * @param args               方法参数
     * @param callbackHandle     异步回调句柄
     * @return                   方法执行结果
     * @throws Exception         任何执行阶段的异常都会被抛出
     */
    public Object invoke(String methodName, List<Object> args, CallbackHandle callbackHandle) throws Exception {
        Object result = PatchProxy.applyThreeRefs(methodName, args, callbackHandle, this, ModuleInvoker.class, "3");
        if (result != PatchProxyResult.class) {
            return result;
        }
        if (methodName == null) {
            return null;
        }
        // An unregistered name returns null, just like a null name.
        MethodInvoker methodInvoker = methodCache.get(methodName);
        if (methodInvoker != null) {
            // The module instance itself is the target of the reflective call.
            return methodInvoker.invoke(this, args, callbackHandle);
        }
        return null;
    }
}
