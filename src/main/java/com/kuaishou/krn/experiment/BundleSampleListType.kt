/*
 * Gson type token that keeps List<String> generic arguments for KrnBundleSampleList's storage
 * read.
 */
package com.kuaishou.krn.experiment

import com.google.gson.reflect.TypeToken

class BundleSampleListType : TypeToken<List<String>>()
