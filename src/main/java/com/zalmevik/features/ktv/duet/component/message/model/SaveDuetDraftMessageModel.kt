/*
 * Wraps a nullable RecordSession as an IModel, so songData may be absent.
 */
package com.zalmevik.features.ktv.duet.component.message.model

import ktv.audio.RecordSession

import com.zalmevik.framework.common.model.modules.middleware.model.IModel

data class SaveDuetDraftMessageModel(val songData: RecordSession?) : IModel()
