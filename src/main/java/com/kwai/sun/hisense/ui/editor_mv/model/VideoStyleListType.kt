package com.kwai.sun.hisense.ui.editor_mv.model

import bg.a_2

import com.zalmevik.framework.common.model.produce.VideoStyleTemplate

/**
 * Supplies the list type that refreshStyles passes to JsonHelper.fromJson.
 */
class VideoStyleListType : a_2<ArrayList<VideoStyleTemplate>>() {}
