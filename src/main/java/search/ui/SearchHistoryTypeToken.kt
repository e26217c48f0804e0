/*
 * Captures the List<String> type so Gson can parse the stored search history.
 */
package search.ui

import com.google.gson.reflect.TypeToken

class SearchHistoryTypeToken : TypeToken<List<String>>()
