// Stand-in for the Weibo share SDK (outside code, not served): only what the app calls.
package com.sina.weibo.sdk.api;

public class TextObject extends BaseMediaObject {
    public String text;
}
