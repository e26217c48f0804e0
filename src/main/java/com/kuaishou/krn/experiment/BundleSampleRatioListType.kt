package com.kuaishou.krn.experiment

import mg.a_2
import sampling.BundleSampleRatio

/**
 * 只作typeToken类型使用
 */
@Suppress("unused")
class BundleSampleRatioListType : a_2<List<BundleSampleRatio>>()
