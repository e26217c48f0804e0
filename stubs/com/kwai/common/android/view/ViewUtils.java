/*
 * Stand-in for a class of the maker's common library (com.kwai.common.android.view.ViewUtils),
 * which is not in src/main/java and no registry serves. show/visible and hide/gone make views visible or gone
 * (each takes one view or several), invisible hides a view keeping its space, isVisible/isNotVisible read it;
 * inflate makes a layout's view for a parent
 * without attaching it, so the parent's layout params apply.
 */
package com.kwai.common.android.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class ViewUtils {
    private ViewUtils() {
    }

    public static void show(View... views) {
        setVisibility(View.VISIBLE, views);
    }

    public static void hide(View... views) {
        setVisibility(View.GONE, views);
    }

    public static void visible(View... views) {
        setVisibility(View.VISIBLE, views);
    }

    public static void visibleAll(View... views) {
        setVisibility(View.VISIBLE, views);
    }

    public static void showAll(View... views) {
        setVisibility(View.VISIBLE, views);
    }

    public static void gone(View... views) {
        setVisibility(View.GONE, views);
    }

    public static void invisible(View... views) {
        setVisibility(View.INVISIBLE, views);
    }

    /** False for a null view. */
    public static boolean isVisible(View view) {
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    public static boolean isNotVisible(View view) {
        return !isVisible(view);
    }

    private static void setVisibility(int visibility, View... views) {
        if (views == null) {
            return;
        }
        for (View view : views) {
            if (view != null) {
                view.setVisibility(visibility);
            }
        }
    }

    public static View inflate(ViewGroup parent, int layoutId) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }
}
