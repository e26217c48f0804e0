/*
 * Holds the share text and link; the constructor takes title, summary and url in that order.
 */
package com.kuaishou.athena.share;

class ShareContent {

    String url;
    String title;
    String summary;

    ShareContent(String title, String summary, String url) {
        this.url = url;
        this.title = title;
        this.summary = summary;
    }
}
