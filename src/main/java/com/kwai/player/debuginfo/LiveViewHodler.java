/*
 * Subclasses DefaultViewHolder without adding state; its constructor discards context, view and
 * attributes, relying on the superclass no-argument constructor.
 */
package com.kwai.player.debuginfo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class LiveViewHodler extends DefaultViewHolder {
    public LiveViewHodler(Context context, View rootView, AttributeSet attrs) {
    }
}
