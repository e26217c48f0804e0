/*
 * Carries no data, so an instance signals only by its type.
 */
package com.kwai.sun.hisense.ui.event;

public class PersonalizeChangedEvent {
}
