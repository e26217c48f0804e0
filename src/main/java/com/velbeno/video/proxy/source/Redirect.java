/*
 * An immutable pair of an HTTP redirect status code and its target location.
 */
package com.velbeno.video.proxy.source;

public class Redirect {

    public final int statusCode;
    public final String location;

    public Redirect(int statusCode, String location) {
        this.statusCode = statusCode;
        this.location = location;
    }
}
