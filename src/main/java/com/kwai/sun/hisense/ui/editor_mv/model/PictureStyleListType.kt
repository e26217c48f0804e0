/*
 * Supplies the ArrayList<VideoStyleTemplate> generic type that VideoStyleModel uses to parse the
 * cached picture template list.
 */
package com.kwai.sun.hisense.ui.editor_mv.model

import com.google.gson.reflect.TypeToken

import com.zalmevik.framework.common.model.produce.VideoStyleTemplate

class PictureStyleListType : TypeToken<ArrayList<VideoStyleTemplate>>()
