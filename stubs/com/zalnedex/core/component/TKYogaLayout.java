// Stand-in for the TK engine's layout view (com.zalnedex.core.component.TKYogaLayout): part of an outside
// engine that no registry serves and that is not rebuilt here. A page's root one keeps how the page was
// made (the engine marks it when it renders the page).
package com.zalnedex.core.component;

import android.content.Context;
import android.widget.FrameLayout;

import tkbundle.CreateViewInfo;

public class TKYogaLayout extends FrameLayout {

    private CreateViewInfo rootViewCreateViewInfo;

    public TKYogaLayout(Context context) {
        super(context);
    }

    public void setRootViewCreateViewInfo(CreateViewInfo info) {
        rootViewCreateViewInfo = info;
    }

    public boolean isRootView() {
        return rootViewCreateViewInfo != null;
    }

    public CreateViewInfo getRootViewCreateViewInfo() {
        return rootViewCreateViewInfo;
    }
}
