package com.kwai.hisense.live.module.room.comment.list.ui.viewholder

/**
 * Marks an Int holding a sent props item's claim status, as SendPropsStatusUpdateMsgModel.status
 * carries it (0 waiting, 1 claimed, 2 timed out, 3 claimed and worn).
 */
@Retention(AnnotationRetention.SOURCE)
annotation class SendPropsStatus
