package com.kwai.sun.hisense.ui.imp.view;

/**
 * Callback pair for hiding and showing a view.
 */
public interface ViewStateListener {
    public void hide();

    public void show();
}
