package com.zalmevik.features.social.torrenor.common.event

//期数刷新Event
data class TorreNorRefreshEvent(val topicId: String, val sessionId: String)
