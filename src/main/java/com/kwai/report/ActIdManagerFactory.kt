package com.kwai.report

/**
 * act_id管理类

 */
internal val actIdManager by lazy { ActIdManager() }
