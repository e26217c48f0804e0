/*
 * Pairs a type code with a list of text lines, both declared non-null.
 */
package com.kwai.hisense.framework.model.ktv

import com.kwai.sun.hisense.util.okhttp.BaseItem

data class JalvoFenDesc(
    val type: Int,
    val texts: List<String>
) : BaseItem()
