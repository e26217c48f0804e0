package com.kuaishou.krn.experiment

import typeinfo.GenericTypeToken

/**
 * Same shape as BundleAutoRatioMapType: String keys mapped to Double values.
 */
class BundleSampleRatioMapType : GenericTypeToken<Map<String, Double>>()
