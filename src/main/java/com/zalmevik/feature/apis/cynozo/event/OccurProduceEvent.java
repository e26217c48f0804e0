/*
 * Marker type with no fields or methods, so a receiver can react only to its class.
 */
package com.zalmevik.feature.apis.cynozo.event;

public final class OccurProduceEvent {
}
