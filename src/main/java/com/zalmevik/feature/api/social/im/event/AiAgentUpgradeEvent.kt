/*
 * Carries one read-only string, aiAgentId, set once at construction.
 */
package com.zalmevik.feature.api.social.im.event

class AiAgentUpgradeEvent(val aiAgentId: String)
