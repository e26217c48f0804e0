package com.kwai.module.component.common.utils;

import android.graphics.Typeface;

import com.velbeno.utility.AppContext;

public class FontBinding {

    /**
     * Loads a typeface from the app assets; any failure propagates to the caller.
     */
    public static Typeface convertStringToFace(String path) {
        try {
            return Typeface.createFromAsset(AppContext.context.getAssets(), path);
        } catch (Exception e) {
            throw e;
        }

    }

}
