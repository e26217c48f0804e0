/*
 * Event carrying a single video id string, set at construction.
 */
package com.kwai.sun.hisense.ui.detail.event;

public class DeleteEvent {

    public String videoId;

    public DeleteEvent(String videoId) {
        this.videoId = videoId;
    }
}
