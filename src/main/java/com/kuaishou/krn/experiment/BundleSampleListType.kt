package com.kuaishou.krn.experiment

import typeinfo.GenericTypeToken

/**
 * Keeps the List<String> type argument that storage needs for krnBundleSampleList.
 */
class BundleSampleListType : GenericTypeToken<List<String>>()
