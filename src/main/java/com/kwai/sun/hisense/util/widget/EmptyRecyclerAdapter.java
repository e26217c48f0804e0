/*
 * Subclass whose only constructor passes null to its superclass constructor.
 */
package com.kwai.sun.hisense.util.widget;

import android.support.v7.widget.fm;

public class EmptyRecyclerAdapter extends fm {
    protected EmptyRecyclerAdapter() {
        super(null);
    }
}
