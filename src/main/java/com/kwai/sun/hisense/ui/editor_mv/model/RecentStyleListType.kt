/*
 * Supplies the List<VideoStyleTemplate> generic type used to parse the recent styles kept in
 * shared preferences.
 */
package com.kwai.sun.hisense.ui.editor_mv.model

import com.google.gson.reflect.TypeToken

import com.zalmevik.framework.common.model.produce.VideoStyleTemplate

internal class RecentStyleListType : TypeToken<List<VideoStyleTemplate>>()
