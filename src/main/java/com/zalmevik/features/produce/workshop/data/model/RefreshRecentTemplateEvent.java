/*
 * Has no fields or methods, so only its type tells a receiver anything.
 */
package com.zalmevik.features.produce.workshop.data.model;

public class RefreshRecentTemplateEvent {
}
