/*
 * Lazy holder whose get calls create on first use. It rechecks under the instance lock so that
 * racing callers see one instance. reset clears the value, so the next get creates again, and a
 * create that returns null is called again on every get.
 */
package app.util7;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public abstract class LazyValue<T> {

    public volatile T value;

    public abstract T create();

    public T get() {
        Object result = PatchProxy.apply(null, this, LazyValue.class, "1");
        if (result != PatchProxyResult.class) {
            return (T) result;
        }
        if (value == null) {
            synchronized (this) {
                if (value == null) {
                    value = create();
                }
            }
        }
        return value;
    }

    public final void reset() {
        value = null;
    }
}
