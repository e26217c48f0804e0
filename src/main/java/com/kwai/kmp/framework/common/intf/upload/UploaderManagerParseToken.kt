/*
 * Returns the first parsed TokenInfo, or null if there is no result or the list is empty.
 */
package com.kwai.kmp.framework.common.intf.upload

import com.kwai.kmp.framework.common.intf.upload.request.parseTokens
import j41.TokenInfo

suspend fun parseToken(token: String): TokenInfo? = parseTokens(token)?.tokenInfos?.firstOrNull()
