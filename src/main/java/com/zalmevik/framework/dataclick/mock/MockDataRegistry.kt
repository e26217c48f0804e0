/*
 * Keeps two in-memory tables of mock JSON bodies keyed by normalized request path, one for plain
 * responses and one for dynamic ones. Every write, lookup and removal normalizes the path first.
 * Lookup and removal then share the same two-way substring test, so a request can hit a stored key
 * that is a piece or an extension of its path.
 */
package com.zalmevik.framework.dataclick.mock

import java.util.concurrent.ConcurrentHashMap

/**
 * 普通mock响应管理
 */
object MockDataRegistry {
    private val responses = ConcurrentHashMap<String, String>()
    private val dynamicResponses = ConcurrentHashMap<String, String>()

    /**
     * Result of a lookup: path is the stored key that matched, which can differ from the requested
     * path on a fuzzy hit, and exact is true only when the normalized path was itself a key.
     */
    data class Match(val path: String, val json: String, val exact: Boolean)

    /**清除所有普通响应*/
    fun clearResponses() { responses.clear() }
    /**清除所有普通响应与动态响应*/
    fun clearAll() { responses.clear(); dynamicResponses.clear() }
    /**清除所有动态响应*/
    fun clearDynamicResponses() { dynamicResponses.clear() }

    /**查找与给定路径最匹配（更长）的普通响应；同时返回是否为精确匹配*/
    fun findResponse(path: String): Match? = findMatch(responses, path)

    /**
     * Tries the exact key first, then the longest key that contains or is contained in the path.
     * For example, with keys "/user" and "/user/info/list", "GET /user/info?id=1" becomes
     * "/user/info", misses exactly and returns "/user/info/list" with exact false. A "/" key
     * matches every path.
     */
    private fun findMatch(map: ConcurrentHashMap<String, String>, path: String): Match? {
        val k = normalizePath(path)
        map[k]?.let { return Match(k, it, true) }

        // 模糊匹配，取键最长的候选
        val bestMatch = map.entries
            .filter { (key, _) -> matchesPath(k, key) }
            .maxByOrNull { it.key.length }

        return bestMatch?.let { Match(it.key, it.value, false) }
    }

    fun findDynamicResponse(path: String): Match? = findMatch(dynamicResponses, path)


    /**双向匹配:是否相等/包含对方*/
    private fun matchesPath(path: String, key: String): Boolean {
        return path == key || path.contains(key) || key.contains(path)
    }

    /**路径归一化:去掉HTTP方法前缀/查询参数，确保以"/"开头*/
    private fun normalizePath(path: String): String {
        // Strips one leading HTTP verb in any case, with its whitespace, and everything from the
        // first "?"; a blank input ends up as "/".
        val clean = path.trim()
            .replace(Regex("^(GET|POST|PUT|DELETE|PATCH|HEAD|OPTIONS)\\s+", RegexOption.IGNORE_CASE), "")
            .substringBefore("?")
        return if (clean.startsWith("/")) clean else "/$clean"
    }

    /**
     * Overwrites any earlier body under the same normalized key; let {} drops the previous value
     * so the call returns Unit.
     */
    fun putResponse(path: String, json: String) = responses.put(normalizePath(path), json).let {}
    fun putDynamicResponse(path: String, json: String) = dynamicResponses.put(normalizePath(path), json).let {}
    
    fun removeResponse(path: String) = removeMatching(responses, path)
    
    private fun removeMatching(map: ConcurrentHashMap<String, String>, path: String) {
        val key = normalizePath(path)
        map.remove(key)
        // Also drops every key that contains or is contained in the path, so removing "/user"
        // removes "/user/info" too. filter copies the keys into a list before any removal.
        map.keys.filter { matchesPath(key, it) }.forEach { map.remove(it) }
    }
    
    fun removeDynamicResponse(path: String) = removeMatching(dynamicResponses, path)
}
