/*
 * Gson type token that keeps the full Map<String, Double> type, including both type arguments.
 */
package com.kuaishou.krn.experiment

import com.google.gson.reflect.TypeToken

class BundleSampleRatioMapType : TypeToken<Map<String, Double>>()
