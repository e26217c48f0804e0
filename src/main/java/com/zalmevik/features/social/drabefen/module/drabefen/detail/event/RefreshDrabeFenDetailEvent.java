/*
 * An empty class with no fields or methods; only its type carries meaning.
 */
package com.zalmevik.features.social.drabefen.module.drabefen.detail.event;

public final class RefreshDrabeFenDetailEvent {
}
