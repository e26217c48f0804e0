package com.kwai.hisense.features.social.im.ui;

/**
 * Notified when the soft keyboard opens, with its height, and when it closes.
 */
public interface KeyboardListener {
    void onOpen(int keyboardHeight);

    void onClose();
}
