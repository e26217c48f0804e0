package com.kwai.hisense.features.social.im.model

/**
 * Posted when the KRN page asks that the AI-agent banner row be removed from the conversation list.
 * It carries nothing: there is only one banner row.
 */
class DeleteBannerConversationEvent
