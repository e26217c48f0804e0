package app.url

/**
 * Returns the value of [key] from the query part of [url], or an empty string
 * when the url has no query or the key is absent.
 */
fun getQueryParam(url: String, key: String): String {
    var idx = 0
    while (true) {
        if (idx >= url.length) {
            idx = -1
            break
        }
        if (url[idx] == '?') {
            break
        }
        idx++
    }
    if (idx == -1) {
        return ""
    }

    url.substring(idx + 1)
        .split("&")
        .forEach {
            val pair = it.split("=")
            // Pairs without exactly one '=' are skipped, so "a=b=c" and "flag" never match; the
            // first matching key wins.
            if (pair.size == 2 && key == pair[0]) {
                return pair[1]
            }
        }

    return ""
}

fun parseQueryParams(url: String): Map<String, String> {
    val result = LinkedHashMap<String, String>()
    // With no '?', the whole url is parsed as the query; a repeated key keeps its last value.
    url.split("?")
        .last()
        .split("&")
        .forEach {
            val pair = it.split("=")
            if (pair.size == 2) {
                result.put(pair.first(), pair.last())
            }
        }
    return result
}
