/*
 * Holds no state: with no fields or methods, an instance is distinguished only by its type.
 */
package com.zalmevik.framework.page.ui.base.event;

public class OnForegroundEvent {
}
