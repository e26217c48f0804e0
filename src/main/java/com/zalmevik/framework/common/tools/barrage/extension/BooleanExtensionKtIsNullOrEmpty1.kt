/*
 * A singleton function object taking a nullable ArrayList; invoking it does nothing.
 */
package com.zalmevik.framework.common.tools.barrage.extension

import java.util.ArrayList

object BooleanExtensionKtIsNullOrEmpty1 : (ArrayList<*>?) -> Unit { override fun invoke(list: ArrayList<*>?) { }}
