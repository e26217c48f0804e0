/*
 * Gson type token that keeps Map<String, Double> generic arguments for KrnBundleAutoRatioMap's
 * storage read.
 */
package com.kuaishou.krn.experiment

import com.google.gson.reflect.TypeToken

class BundleAutoRatioMapType : TypeToken<Map<String, Double>>()
