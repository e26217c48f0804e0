package com.kuaishou.krn.experiment

import app.mediaconfig.ConfigSet
import mg.a_2

/**
 * 只作typeToken类型使用
 */
@Suppress("unused")
class CaptureViewConfigType: a_2<ConfigSet>()
