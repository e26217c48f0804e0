package com.kwai.editor.video_edit.event

import com.zalmevik.framework.common.model.produce.VideoStyleTemplate

/**
 * 模板无法使用
 */

data class TemplateUseErrorEvent(var template: VideoStyleTemplate)
