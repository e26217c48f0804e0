/*
 * Empty marker type with no fields; only its class carries meaning.
 */
package com.zalmevik.framework.common.model.sun.hisense.ui.event;

public class LoginEvent {
}
