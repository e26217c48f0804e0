/*
 * Carries one read-only string, aiBotId, set once at construction.
 */
package com.zalmevik.feature.api.social.im.event

class AiFriendIntimateUpgradeEvent(val aiBotId: String)
