/*
 * Event object that carries one mutable string message, set at construction.
 */
package com.kwai.sun.hisense.ui.detail.event;

public class MessageEvent {
    public MessageEvent(String message) {
        this.message = message;
    }

    public String message;
}
