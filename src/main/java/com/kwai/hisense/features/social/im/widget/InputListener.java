/*
 * Callback interface for an input widget: send interception, message sending, panel opening,
 * editing and switch end.
 */
package com.kwai.hisense.features.social.im.widget;

public interface InputListener {
    void onEndSwitch();

    boolean onInterceptSend(boolean enabled);

    void onOpenPanel();

    void onSendMessages(String message);

    void openEdit(String text);
}
