/*
 * Plain mutable holder for an authentication result, its error details and payload.
 */
package com.velbeno.plugin.activity.login;

public class AuthResponse {
    public boolean success;
    public boolean finished;
    public int errorCode;
    public String errorMessage;
    public Object data;
}
