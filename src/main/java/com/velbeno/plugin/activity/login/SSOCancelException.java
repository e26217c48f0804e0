/*
 * Unchecked exception with no fields or message; its type alone signals the condition.
 */
package com.velbeno.plugin.activity.login;

public class SSOCancelException extends RuntimeException {
}
