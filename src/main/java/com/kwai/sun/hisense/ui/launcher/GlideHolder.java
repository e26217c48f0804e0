package com.kwai.sun.hisense.ui.launcher;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * Getter class to get Glide's request manager for a context
 */
public final class GlideHolder {

    public static RequestManager getRequestManager(Context context) {
        return Glide.with(context);
    }
}
