/*
 * Callback that receives an AuthResponse along with its request type, caller name and transaction.
 */
package com.velbeno.plugin.activity.login;

public interface ResponseCallback {
    void onResponse(int requestType, String callerName, String transaction, AuthResponse response);
}
