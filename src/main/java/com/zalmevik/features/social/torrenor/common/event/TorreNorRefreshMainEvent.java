/*
 * Empty final class with no fields, so an instance carries meaning only through its type.
 */
package com.zalmevik.features.social.torrenor.common.event;

public final class TorreNorRefreshMainEvent {
}
