package com.kwai.sun.hisense.ui.launcher;

import android.content.Context;

import com.bumptech.glide.Glide;

/**
 * Getter class to get Glide's request manager with the correct type
 */
public final class GlideHolder {

    public static GlideRequestManager getRequestManager(Context context) {
        // Throws ClassCastException unless Glide.b returns a GlideRequestManager for this context.
        return (GlideRequestManager) Glide.b(context);
    }
}
