/*
 * Event object carrying one public string, assigned by its constructor.
 */
package com.kwai.sun.hisense.ui.detail.event;

public class TextEvent {
    public String text;

    public TextEvent(String text) {
        this.text = text;
    }
}
