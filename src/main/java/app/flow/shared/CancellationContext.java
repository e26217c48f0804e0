/*
 * Wraps a CoroutineContext together with a Throwable cause. Each of fold, get, minusKey and plus
 * is forwarded unchanged to the wrapped context, and none of them reads the cause, which only
 * travels alongside.
 */
package app.flow.shared;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.JvmField;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CancellationContext implements CoroutineContext {

    public final CoroutineContext delegate;  // ✅ 代理 `CoroutineContext`

    @JvmField
    @NotNull
    public final Throwable cause;


    public CancellationContext(@NotNull Throwable cause, @NotNull CoroutineContext delegate) {
        this.delegate = delegate;
        this.cause = cause;
    }


    @Override
    public <R> R fold(R r, @NotNull kotlin.jvm.functions.Function2<? super R, ? super CoroutineContext.Element, ? extends R> function2) {
        return delegate.fold(r, function2);
    }

    @Nullable
    @Override
    public <E extends CoroutineContext.Element> E get(@NotNull CoroutineContext.Key<E> key) {
        return delegate.get(key);
    }

    // 移除一个指定 `Key` 的 `CoroutineContext.Element`
    @NotNull
    public CoroutineContext minusKey(@NotNull CoroutineContext.Key<?> key) {
        // The result is the delegate's own context, not a new CancellationContext, so the cause is
        // not kept after a key is removed.
        return delegate.minusKey(key); // ✅ 代理 `minusKey()`
    }

    // 组合两个 `CoroutineContext`
    @NotNull
    public CoroutineContext plus(@NotNull CoroutineContext countxt) {
        // Combining also returns a bare context from the delegate, so the cause is dropped here
        // too.
        return delegate.plus(countxt); // ✅ 代理 `plus()`
    }



}
