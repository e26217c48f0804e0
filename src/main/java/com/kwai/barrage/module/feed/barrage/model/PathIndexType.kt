package com.kwai.barrage.module.feed.barrage.model

/** Marks an Int that is a barrage path index (DanmuInfo.pathIndex). */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD, AnnotationTarget.PROPERTY, AnnotationTarget.FUNCTION)
annotation class PathIndexType

/** Marks a path index passed to pick (DanmuInfo.pick). */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD, AnnotationTarget.PROPERTY, AnnotationTarget.FUNCTION)
annotation class PathIndexPickRangeType
