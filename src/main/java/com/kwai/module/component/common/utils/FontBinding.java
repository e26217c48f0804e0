/*
 * Loads a Typeface from the app's assets at the given path through AppContextHolder's context; any
 * failure is rethrown to the caller unchanged.
 */
package com.kwai.module.component.common.utils;

import android.graphics.Typeface;

import app.util6.AppContextHolder;

public class FontBinding {

    public static Typeface convertStringToFace(String path) {
        try {
            return Typeface.createFromAsset(AppContextHolder.getContext().getAssets(), path);
        } catch (Exception e) {
            throw e;
        }

    }

}
