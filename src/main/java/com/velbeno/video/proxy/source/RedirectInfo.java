/*
 * One followed redirect: the 3xx status code and the Location value as received.
 */
package com.velbeno.video.proxy.source;

/***
 * 重定向信息
 */
public class RedirectInfo {
    public final int statusCode;
    public final String location;

    public RedirectInfo(int statusCode, String location) {
        this.statusCode = statusCode;
        this.location = location;
    }
}
