/*
 * Empty event type; its only information is its own class.
 */
package com.kwai.sun.hisense.ui.detail.event;

public class CloseDetailEvent {
}
