/*
 * Captures Map<String, Any> as a Gson type for parsing.
 */
package app.krn.context

import com.google.gson.reflect.TypeToken

class MapTypeToken : TypeToken<Map<String, Any>?>()
