/*
 * Gson type token for reading JSON back as a string-keyed HashMap.
 */
package com.kuaishou.krn.debug.devtools

import java.util.HashMap
import com.google.gson.reflect.TypeToken

class MemoryStatsTypeToken : TypeToken<HashMap<String, Any>>()
