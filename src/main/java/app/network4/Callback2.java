/*
 * Abstract response callback whose payload type T is found by reflection each time an instance is
 * built. The type field runs resolveType on the runtime class, which reads the first type argument
 * of its direct generic superclass and canonicalizes it with Gson. EMPTY is a String callback
 * whose methods do nothing.
 */
package app.network4;

import com.google.gson.internal.$Gson$Types;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Request;

public abstract class Callback2<T> {

    public void onStart() {

    }

    public final static Callback2<String> EMPTY = new Callback2<String>() {

        @Override
        public void onRequestStart(String key, Request request) {

        }

        @Override
        public void onError(String key, Request request, Exception e, long retryAfter) {

        }

        @Override
        public void onSuccess(String key, String s, boolean isFromCache) {

        }

    };

    public void onRequest(Request request) {

    }

    public abstract void onRequestStart(String key, Request request);

    public abstract void onError(String key, Request request, Exception e, long retryAfter);

    public abstract void onSuccess(String key, T responseInfo, boolean isFromCache);

    // Resolves the type argument T that the subclass declares.
    public static Type resolveType(Class<?> customCallbackClass) {
        Object proxyResult = PatchProxy.applyOneRefs(customCallbackClass, (Object) null, Callback2.class, "1");
        if (proxyResult != PatchProxyResult.class) {
            return (Type) proxyResult;
        }
        // Only the direct superclass is inspected. For A extends Callback2<User> the result is
        // User. For B extends A, the superclass is the plain class A, and the check below throws.
        Type superclassType = customCallbackClass.getGenericSuperclass();
        if (superclassType instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }
        ParameterizedType parameterized = (ParameterizedType) superclassType;
        Type instanceType = parameterized.getActualTypeArguments()[0];
        return $Gson$Types.canonicalize(instanceType);
    }

    /**
     * Initialized for every instance, so constructing a raw or indirectly derived subclass fails
     * with that exception.
     */
    public Type type = resolveType(this.getClass());
}
