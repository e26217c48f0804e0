/*
 * Exception carrying only a message, raised when an AI song export fails.
 */
package com.zalmevik.features.produce.workshop.module.ai_song.util

class AiSongComposingException(msg: String) : Exception(msg)
