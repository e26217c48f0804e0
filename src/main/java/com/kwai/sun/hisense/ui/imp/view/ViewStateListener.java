package com.kwai.sun.hisense.ui.imp.view;

/**
 * Callback pair for hiding and showing a view, and a tab tapped again while it shows.
 */
public interface ViewStateListener {
    public void hide();

    public void show();

    default void onTabReselected() {
    }
}
