/*
 * Mutable holder for an SSO login outcome; AuthResponseCallback reads its response, errorCode and
 * errorMessage.
 */
package com.velbeno.plugin.activity.login;

public class SsoResult {

    public Object response;

    public boolean success;

    public boolean cancelled;

    public int errorCode;

    public String errorMessage;

}
