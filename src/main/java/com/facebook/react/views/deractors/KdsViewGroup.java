/*
 * A ReactViewGroup that builds its own BackgroundDecorViewManager in the constructor and hands it
 * out through both a public field and a getter, so each instance starts with one.
 */
package com.facebook.react.views.deractors;

import android.content.Context;

import com.facebook.react.views.view.ReactViewGroup;

public class KdsViewGroup extends ReactViewGroup {
    public BackgroundDecorViewManager backgroundDecorViewManager = null;

    public KdsViewGroup(Context context) {
        super(context);
        backgroundDecorViewManager = new BackgroundDecorViewManager();
    }

    public BackgroundDecorViewManager getBackgroundDecorViewManager() {
        return backgroundDecorViewManager;
    }
}
