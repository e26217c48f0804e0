/*
 * Carries no data: the class has no fields or methods, so only its type tells instances apart.
 */
package com.zalmevik.framework.page.ui.base.event;

public class OnBackgroundEvent {
}
