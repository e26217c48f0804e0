/*
 * Provides one shared LrcSentence; every getEmptySentence call returns that same object.
 */
package com.kwai.sun.hisense.ui.feed

import com.kwai.sun.hisense.ui.feed.model.suggestion.LrcSentence

private val EMPTY_SENTENCE: LrcSentence = LrcSentence(0, 0, "")

fun getEmptySentence(): LrcSentence = EMPTY_SENTENCE
