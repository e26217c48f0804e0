/*
 * Creates toasts for ToastTask; when isEnabled returns false, the created toast is cancelled
 * instead of shown.
 */
package com.kwai.sun.hisense.util.util;

import android.content.Context;

public interface ToastFactory {
    CustomToast makeToast(Context context, CharSequence text, int duration);

    boolean isEnabled();
}
