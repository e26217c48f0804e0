/*
 * Passes panel heights to the keyboard-switch parent layout, with two changes: a height below the
 * stored minimum is raised to that minimum, and a height equal to the last one applied is skipped.
 * setMinHeight only stores the value, so a new minimum takes effect on the next refreshHeight
 * call.
 */
package com.kwai.sun.hisense.ui.new_editor.subtitle;

import android.content.Context;
import android.util.AttributeSet;

import com.zalmevik.framework.common.tools.modules.base.log.LogManager;
import cn.dreamtobe.kpswitch.widget.KPSwitchPanelRelativeLayout;
import com.kwai.robust.PatchProxy;

/**
 * Keyboard switch panel whose height never drops below a configurable minimum.
 */
public class SubKPSwitchPanelRelativeLayout extends KPSwitchPanelRelativeLayout {
    public int minHeight;
    /**
     * Last height passed to the parent. It starts at 0, so a first call that resolves to 0 is
     * skipped.
     */
    public int currentHeight;

    public SubKPSwitchPanelRelativeLayout(Context context) {
        super(context);
    }

    public SubKPSwitchPanelRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SubKPSwitchPanelRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMinHeight(int minHeight) {
        if (PatchProxy.isSupport(SubKPSwitchPanelRelativeLayout.class)
                && PatchProxy.applyVoidOneRefs(minHeight, this, SubKPSwitchPanelRelativeLayout.class, "1")) {
            return;
        }
        LogManager.getTaggedLogger("dev_sub").debug("setMinHeight->" + minHeight);
        this.minHeight = minHeight;
    }

    @Override
    public void refreshHeight(int viewHeight) {
        if (PatchProxy.isSupport(SubKPSwitchPanelRelativeLayout.class)
                && PatchProxy.applyVoidOneRefs(viewHeight, this, SubKPSwitchPanelRelativeLayout.class, "2")) {
            return;
        }
        LogManager.getTaggedLogger("dev_sub").debug("refreshHeight->" + viewHeight + "," + minHeight);
        // Example: with minHeight 600, a request for 400 is raised to 600; a request for 800 stays
        // at 800.
        if (minHeight > viewHeight) {
            viewHeight = minHeight;
        }
        // Stopping here avoids a parent refresh when repeated calls resolve to the same height,
        // including several small heights that were all raised to the minimum.
        if (currentHeight == viewHeight) {
            return;
        }
        currentHeight = viewHeight;
        super.refreshHeight(viewHeight);
    }
}
