/*
 * Holds a selectable lyric line and its index as a BaseItem. Only lyrics is marked @Expose, which
 * matters when Gson excludes unannotated fields.
 */
package com.zalmevik.features.produce.workshop.module.editor_mv.main.model

import com.google.gson.annotations.Expose
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem
import com.kwai.sun.hisense.ui.record.model.Lyrics

data class AiChorusLyric(
    @Expose
    var lyrics: Lyrics.Line,
    var index: Int,
    var isSelect: Boolean
) : BaseItem()
