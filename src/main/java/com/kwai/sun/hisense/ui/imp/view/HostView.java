package com.kwai.sun.hisense.ui.imp.view;

import android.app.Activity;

/** A view part that can name the activity it is shown in. */
public interface HostView {
    Activity getHostActivity();
}
