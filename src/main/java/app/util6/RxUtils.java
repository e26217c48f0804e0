/*
 * Helpers for RxJava Disposables. One disposes a Disposable only when it is non-null and still
 * live. The other disposes an old one and returns the one a callback makes.
 */
package app.util6;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import io.reactivex.disposables.Disposable;

import com.google.common.base.Function;

public class RxUtils {

    public static void disposeQuietly(Disposable disposable) {
        if (PatchProxy.applyVoidOneRefs(disposable, null, RxUtils.class, "2")) {
            return;
        }
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    public static Disposable disposeThen(Disposable disposable, Function<Void, Disposable> callback2) {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(disposable, callback2, null, RxUtils.class, "1");
        if (applyTwoRefs != PatchProxyResult.class) {
            return (Disposable) applyTwoRefs;
        }
        disposeQuietly(disposable);
        // Disposing first ends the old subscription before the callback runs. The callback
        // receives null, and its return value is passed straight back.
        return callback2.apply(null);
    }
}
