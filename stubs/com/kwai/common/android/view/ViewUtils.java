/*
 * Stand-in for a class of the maker's common library (com.kwai.common.android.view.ViewUtils),
 * which is not in src/main/java and no registry serves. show/hide make a view visible or gone;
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

    public static void show(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public static void hide(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    public static View inflate(ViewGroup parent, int layoutId) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }
}
