package com.zalmevik.framework.common.ui.ui.im.kpswitch.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The chat input's panel area: the served keyboard-panel layout, which also tells a listener when
 * it is shown or hidden (ChatInputBar resets its buttons then).
 */
public class KPSwitchPanelFrameLayout extends cn.dreamtobe.kpswitch.widget.KPSwitchPanelFrameLayout {

    public interface IPanelListener {
        void handleShow();

        void handleHide();
    }

    private IPanelListener panelListener;

    public KPSwitchPanelFrameLayout(Context context) {
        super(context);
    }

    public KPSwitchPanelFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPanelListener(IPanelListener listener) {
        panelListener = listener;
    }

    @Override
    public void setVisibility(int visibility) {
        int old = getVisibility();
        super.setVisibility(visibility);
        if (panelListener == null || getVisibility() == old) {
            return;
        }
        if (getVisibility() == VISIBLE) {
            panelListener.handleShow();
        } else {
            panelListener.handleHide();
        }
    }
}
