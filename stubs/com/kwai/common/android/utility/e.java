/*
 * Stand-in for a class of the maker's common Android library (com.kwai.common.android.utility.e,
 * named so in the build that the project was made against), which is not in src/main/java and no
 * registry serves. It is the main-thread poster that ToastUtil calls: a, the main-thread Handler,
 * and a(Runnable), which posts the runnable to it.
 */
package com.kwai.common.android.utility;

import android.os.Handler;
import android.os.Looper;

public final class e {

    public static final Handler a = new Handler(Looper.getMainLooper());

    private e() {
    }

    public static void a(Runnable runnable) {
        a.post(runnable);
    }
}
