/*
 * Event object asking a view to show or hide; the one-argument constructor leaves animated at its
 * default of true.
 */
package com.kwai.sun.hisense.ui.detail.event;

public class VisibilityEvent {

    public boolean visible;
    public boolean animated = true;

    public VisibilityEvent(boolean visible) {
        this.visible = visible;
    }

    public VisibilityEvent(boolean visible, boolean animated) {
        this.visible = visible;
        this.animated = animated;
    }

}
