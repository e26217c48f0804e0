/*
 * Plain holder for one auth outcome: completion flags, error code, message and raw SDK response.
 */
package com.velbeno.plugin.activity.login;

public class AuthResult {

    public boolean finished;
    public boolean success;
    public int errorCode;
    public String errorMessage;
    public Object response;
}
