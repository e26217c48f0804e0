/*
 * Abstract ApplicationLike base that also declares a listener type for window focus changes in an
 * activity.
 */
package com.kwai.modules.base;

import android.app.Activity;

import com.kwai.hotfix.entry.ApplicationLike;

public abstract class BaseTinkApplicationLike extends ApplicationLike {

    protected BaseTinkApplicationLike() {
        // Every superclass constructor argument gets null, zero or false.
        super(null, 0, false, 0, 0, null);
    }

    public interface WindowFocusChangedListener {
        void onWindowFocusChanged(Activity activity, boolean hasFocus);
    }

}
