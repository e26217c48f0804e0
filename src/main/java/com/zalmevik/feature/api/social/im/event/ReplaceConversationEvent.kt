/*
 * Holds one read-only KwaiConversation reference given at construction.
 */
package com.zalmevik.feature.api.social.im.event

import com.kwai.imsdk.KwaiConversation

class ReplaceConversationEvent(val kwaiConversation: KwaiConversation)
