/*
 * Carries a read-only message string and a botVoiceTimeLeft flag.
 */
package com.zalmevik.feature.api.social.im.model

class AiBotChatLimitEvent(val message: String, val botVoiceTimeLeft: Boolean)
