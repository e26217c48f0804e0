/*
 * Exception thrown when the AI chorus m4a export fails, carrying the failure message.
 */
package com.zalmevik.features.produce.workshop.module.ai_chorus.util

class AiChorusComposingException(msg: String) : Exception(msg)
