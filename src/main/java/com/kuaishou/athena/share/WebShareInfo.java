package com.kuaishou.athena.share;

/**
 * A link share: title, description, the page it opens and an image. The image is a URL, or a
 * drawable id kept as its decimal string (setImageRes), which the channels decode from resources.
 */
public class WebShareInfo extends ShareInfo {
    public String title;
    public String description;
    public String actionUrl;
    public String imageUrl;

    public WebShareInfo() {
        this.type = Type.WEB;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getActionUrl() {
        return actionUrl;
    }

    public void setActionUrl(String actionUrl) {
        this.actionUrl = actionUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setImageRes(int resId) {
        this.imageUrl = String.valueOf(resId);
    }
}
