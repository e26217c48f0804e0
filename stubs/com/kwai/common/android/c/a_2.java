/*
 * Stand-in for a class of the maker's common Android library (com.kwai.common.android.c.a, written
 * a_2 in the project's sources), which is not in src/main/java and no registry serves. a(parent,
 * layoutId) inflates the layout with the parent's layout parameters, not attached to it.
 */
package com.kwai.common.android.c;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class a_2 {

    private a_2() {
    }

    public static View a(ViewGroup parent, int layoutId) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }
}
