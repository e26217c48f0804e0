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
    /** The link's text in an IM card, and the image's size (0 when not known). */
    public String hyperText;
    public int imageWidth;
    public int imageHeight;
    /** The in-app page the link opens in this app (the server's nativeUrl). */
    public String nativeUrl;
    /** The shared work's item id when the link shares a video. */
    public String feedItemId;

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

    public String getHyperText() {
        return hyperText;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public void setNativeUrl(String nativeUrl) {
        this.nativeUrl = nativeUrl;
    }

    public String getNativeUrl() {
        return nativeUrl;
    }

    /** Marks the link as a video share of the work with this item id. */
    public void setFeedVideoInfo(String itemId) {
        this.feedItemId = itemId;
    }

    public String getFeedItemId() {
        return feedItemId;
    }
}
