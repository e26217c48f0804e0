/*
 * Carries no fields, so only its type conveys anything to whoever receives it.
 */
package com.kwai.sun.hisense.ui.event;

public class UpdateUserInfoEvent {
}
