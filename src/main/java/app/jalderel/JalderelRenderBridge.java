/*
 * Declares the contract for a render bridge: a host starts it with a string through init, attaches
 * a native-method handler and listeners for status and exceptions, sends context method calls with
 * argument lists, and ends it with destroy. The bridge type value 6 is available both as an
 * interface constant and through the Constants2 holder's singleton.
 */
package app.jalderel;

import com.kwai.kcmp.core.render.android.context.IKotlinBridgeStatusListener;
import com.kwai.kcmp.core.render.android.context.KuiklyRenderContextMethod;
import com.kwai.kcmp.core.render.android.context.KuiklyRenderNativeMethod;
import com.kwai.kcmp.core.render.android.exception.IKuiklyRenderExceptionListener;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.functions.Function2;

public interface JalderelRenderBridge {
    int BRIDGE_TYPE = 6;

    @NotNull
    Constants2 CONSTANTS = Constants2.INSTANCE;

    final class Constants2 {
        public static final int BRIDGE_TYPE = 6;
        public static final Constants2 INSTANCE = new Constants2();
    }

    /**
     * Sends one context method to the bridge, with its arguments packed in a list in the order the
     * method expects.
     */
    void callContextMethod(@NotNull KuiklyRenderContextMethod jalderelRenderContextMethod, @NotNull List<? extends Object> list);

    void destroy();

    void init(@NotNull String str);

    void setBridgeStatusListener(@NotNull IKotlinBridgeStatusListener iKotlinBridgeStatusListener);

    /**
     * The listener is annotated nullable, so callers may pass null to clear it.
     */
    void setExceptionListener(@Nullable IKuiklyRenderExceptionListener iJalderelRenderExceptionListener);

    /**
     * The handler receives the native method and its argument list, and its return value is the
     * result of that native call.
     */
    void setNativeMethodHandler(@NotNull Function2<? super KuiklyRenderNativeMethod, ? super List<? extends Object>, ? extends Object> handler);
}
