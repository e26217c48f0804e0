package com.kwai.sun.hisense.ui.editor_mv.model

import bg.a_2

import com.zalmevik.framework.common.model.produce.VideoStyleTemplate

/**
 * Supplies the list type saveRecentStyles uses to read stored styles.
 */
internal class RecentStyleListType : a_2<List<VideoStyleTemplate>>()
