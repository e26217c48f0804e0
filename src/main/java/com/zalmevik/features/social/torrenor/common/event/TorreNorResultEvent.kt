package com.zalmevik.features.social.torrenor.common.event

import com.zalmevik.features.social.torrenor.module.main.model.TorreNorResult

//结果更新Event
data class TorreNorResultEvent(val topicId: String, val torreNorResult: TorreNorResult)
