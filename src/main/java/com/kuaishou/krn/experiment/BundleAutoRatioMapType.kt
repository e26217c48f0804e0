package com.kuaishou.krn.experiment

import typeinfo.GenericTypeToken

/**
 * Keeps the Map<String, Double> type arguments that storage needs for krnBundleAutoRatioMap.
 */
class BundleAutoRatioMapType : GenericTypeToken<Map<String, Double>>()
