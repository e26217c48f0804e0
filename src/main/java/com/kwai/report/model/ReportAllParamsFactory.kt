package com.kwai.report.model

/**
 * 上报数据综合参数
 */
internal val reportAllParams by lazy { ReportAllParams() }
