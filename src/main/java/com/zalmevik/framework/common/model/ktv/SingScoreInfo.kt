/*
 * Pairs a sentence index with the score given to that sentence.
 */
package com.zalmevik.framework.common.model.ktv

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem

data class SingScoreInfo(
    val sentenceIndex: Long,
    val sentenceScore: Int
): BaseItem()
