// Stand-in for the Getui push SDK's notification message (com.igexin.sdk.message), which no registry serves.
package com.igexin.sdk.message;

public class GTNotificationMessage {

    private final String content;

    public GTNotificationMessage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
