/*
 * Text payload: its TEXT type routes it to ShareChannel.shareText, which sends description as the
 * summary.
 */
package com.kuaishou.athena.share;

public class TextShareInfo extends ShareInfo {
    public String description;

    public TextShareInfo() {
        this.type = Type.TEXT;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
