package com.zalmevik.base.log.page.source;

/**
 * The page the user came from to the work being opened ("feed", "message", "topic", or the link's
 * origin), set by the screen that opens it.
 */
public class PageSourceConfig {
    public static String pageSource = "";
}
