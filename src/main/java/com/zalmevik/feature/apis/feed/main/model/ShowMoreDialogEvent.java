/*
 * Empty marker type with no fields, so receivers can act only on its class, never on its content.
 */
package com.zalmevik.feature.apis.feed.main.model;

public final class ShowMoreDialogEvent {
}
