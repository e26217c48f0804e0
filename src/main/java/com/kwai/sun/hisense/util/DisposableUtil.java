/*
 * RxJava Disposable helpers: disposeQuietly disposes only a non-null handle that is still live,
 * and disposeAndReplace first disposes the old handle and only then calls the supplier with null
 * to get the new one.
 */
package com.kwai.sun.hisense.util;

import com.google.common.base.Function;

import io.reactivex.disposables.Disposable;

public class DisposableUtil {
    public static Disposable disposeAndReplace(Disposable disposable, Function<Void, Disposable> supplier) {
        disposeQuietly(disposable);
        return supplier.apply(null);
    }

    public static void disposeQuietly(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
