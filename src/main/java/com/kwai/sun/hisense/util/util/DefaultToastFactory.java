/*
 * Factory used by ToastUtils: it is always enabled and builds each toast with CustomToast.makeText
 * unchanged.
 */
package com.kwai.sun.hisense.util.util;

import android.content.Context;

final class DefaultToastFactory implements ToastFactory {
    @Override
    public CustomToast makeToast(Context context, CharSequence text, int duration) {
        return CustomToast.makeText(context, text, duration);
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
