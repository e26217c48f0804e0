package search.ui

import json.JsonTypeToken

/**
 * Carries the full List<String> type so Gson can rebuild the stored history.
 */
class SearchHistoryTypeToken : JsonTypeToken<List<String>>()
