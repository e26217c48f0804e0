/*
 * Rewrites colored span tags as font tags and, from that normalized form, reports tag presence,
 * extracts trimmed plain text and decides visibility; small helpers trim to null, default a
 * timeout and test play modes. Every method and both replacement lambdas first ask PatchProxy and
 * return its result unless it is the PatchProxyResult class object.
 */
package app.richtext

import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

object ColorTagFormatter {
    /**
     * Returned by validOrDefaultTimeout for zero or negative input.
     */
    const val DEFAULT_TIMEOUT_MS = 3_000L

    /**
     * Group 1 is the quote that \1 must repeat, group 2 the color up to a semicolon or quote,
     * group 3 the content up to the first </span>; <span style="font-size:12px; color:
     * #FF0000">Hi</span> yields "#FF0000" and "Hi".
     */
    private val HTML_SPAN_COLOR_STYLE_REGEX = Regex(
        "<span\\b[^>]*style\\s*=\\s*([\"'])[^\"']*color\\s*:\\s*([^;\"']+)[^\"']*\\1[^>]*>(.*?)</span>",
        setOf(RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL)
    )
    /**
     * Same groups for a quoted color or data-color attribute: <span data-color='red'>x</span>
     * yields "red" and "x".
     */
    private val HTML_SPAN_COLOR_ATTR_REGEX = Regex(
        "<span\\b[^>]*(?:color|data-color)\\s*=\\s*([\"'])([^\"']+)\\1[^>]*>(.*?)</span>",
        setOf(RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL)
    )
    /**
     * The \b makes <font> and <span class="a"> match but not <fontx>.
     */
    private val HTML_FONT_SPAN_TAG_REGEX = Regex("</?(font|span)\\b[^>]*>", RegexOption.IGNORE_CASE)
    /**
     * A lone "<" with no later ">" stays as text.
     */
    private val HTML_TAG_REGEX = Regex("<[^>]+>")

    /**
     * With video or image it is false outright; otherwise "<span> </span>" strips to "" and also
     * gives false.
     */
    fun isTextVisible(hasVideo: Boolean, hasImage: Boolean, text: String?): Boolean {
        if (PatchProxy.isSupport(ColorTagFormatter::class.java)) {
            val patchProxyResult = PatchProxy.applyThreeRefs(hasVideo, hasImage, text, this, ColorTagFormatter::class.java, "9")
            if (patchProxyResult != PatchProxyResult::class.java) {
                return patchProxyResult as Boolean
            }
        }
        if (hasVideo || hasImage) return false
        return toPlainText(text).isNotEmpty()
    }

    /**
     * Example: " <b>a</b> &amp; b " loses both tags and decodes to "a & b".
     */
    fun toPlainText(text: String?): String {
        val patchProxyResult = PatchProxy.applyOneRefs(text, this, ColorTagFormatter::class.java, "10")
        if (patchProxyResult != PatchProxyResult::class.java) {
            return patchProxyResult as String
        }
        val source = normalizeInput(text)
        if (source.isEmpty()) return ""
        // Tags are stripped before entities are decoded, so "&lt;b&gt;" ends as literal "<b>"
        // text. Trim runs last, so a decoded &nbsp; at either end is dropped too.
        return source.replace(HTML_TAG_REGEX, "")
            .replace("&nbsp;", " ")
            .replace("&amp;", "&")
            .replace("&lt;", "<")
            .replace("&gt;", ">")
            .replace("&quot;", "\"")
            .replace("&#39;", "'")
            .replace("&apos;", "'")
            .trim()
    }

    /**
     * Null and whitespace-only input return "" without running either regex.
     */
    fun normalizeInput(text: String?): String {
        val patchProxyResult = PatchProxy.applyOneRefs(text, this, ColorTagFormatter::class.java, "7")
        if (patchProxyResult != PatchProxyResult::class.java) {
            return patchProxyResult as String
        }
        val source = text?.trim().orEmpty()
        if (source.isEmpty()) return ""
        return convertColorSpans(source)
    }

    /**
     * Any font or span tag counts, colored or not: "<span>x</span>" gives true, "x" gives false.
     */
    fun hasColorTag(text: String?): Boolean {
        val patchProxyResult = PatchProxy.applyOneRefs(text, this, ColorTagFormatter::class.java, "8")
        if (patchProxyResult != PatchProxyResult::class.java) {
            return patchProxyResult as Boolean
        }
        val source = normalizeInput(text)
        return HTML_FONT_SPAN_TAG_REGEX.containsMatchIn(source)
    }

    /**
     * " a " gives "a"; null, "" and "   " give null.
     */
    fun trimToNull(text: String?): String? {
        val patchProxyResult = PatchProxy.applyOneRefs(text, this, ColorTagFormatter::class.java, "5")
        if (patchProxyResult != PatchProxyResult::class.java) {
            return patchProxyResult as String?
        }
        return text?.trim()?.takeIf { it.isNotEmpty() }
    }

    /**
     * 0 or -5 give 3000; 500 stays 500.
     */
    fun validOrDefaultTimeout(timeoutMs: Long): Long {
        if (PatchProxy.isSupport(ColorTagFormatter::class.java)) {
            val patchProxyResult = PatchProxy.applyOneRefs(timeoutMs, this, ColorTagFormatter::class.java, "1")
            if (patchProxyResult != PatchProxyResult::class.java) {
                return (patchProxyResult as Number).toLong()
            }
        }
        return timeoutMs.takeIf { it > 0L } ?: DEFAULT_TIMEOUT_MS
    }

    /**
     * The && short-circuits, so the list is not searched when colorTextEnable is false.
     */
    fun isAllowedInMode(colorTextEnable: Boolean, supportPlayMode: List<Int>, currentMode: Int): Boolean {
        if (PatchProxy.isSupport(ColorTagFormatter::class.java)) {
            val patchProxyResult = PatchProxy.applyThreeRefs(colorTextEnable, supportPlayMode, currentMode, this, ColorTagFormatter::class.java, "4")
            if (patchProxyResult != PatchProxyResult::class.java) {
                return patchProxyResult as Boolean
            }
        }
        return colorTextEnable && supportsPlayMode(supportPlayMode, currentMode)
    }

    /**
     * Markup is not stripped here, so "<b></b>" counts as text.
     */
    fun hasText(text: String?): Boolean {
        val patchProxyResult = PatchProxy.applyOneRefs(text, this, ColorTagFormatter::class.java, "2")
        if (patchProxyResult != PatchProxyResult::class.java) {
            return patchProxyResult as Boolean
        }
        return !text.isNullOrBlank()
    }

    /**
     * An empty list rejects every mode.
     */
    fun supportsPlayMode(supportPlayMode: List<Int>, currentMode: Int): Boolean {
        if (PatchProxy.isSupport(ColorTagFormatter::class.java)) {
            val patchProxyResult = PatchProxy.applyTwoRefs(supportPlayMode, currentMode, this, ColorTagFormatter::class.java, "3")
            if (patchProxyResult != PatchProxyResult::class.java) {
                return patchProxyResult as Boolean
            }
        }
        return supportPlayMode.contains(currentMode)
    }

    /**
     * The style pass runs first; its output no longer starts with <span, so the attribute pass
     * leaves it alone, and a span with both forms takes its style color.
     */
    private fun convertColorSpans(source: String): String {
        val patchProxyResult = PatchProxy.applyOneRefs(source, this, ColorTagFormatter::class.java, "11")
        if (patchProxyResult != PatchProxyResult::class.java) {
            return patchProxyResult as String
        }
        return source.replace(HTML_SPAN_COLOR_STYLE_REGEX) { matchResult ->
            val lambdaResult = PatchProxy.applyOneRefsWithListener(matchResult, null, ColorTagFormatter::class.java, "12")
            if (lambdaResult != PatchProxyResult::class.java) {
                return@replace lambdaResult as CharSequence
            }
            // Content is copied unchanged, so markup inside the span stays inside the font tag.
            val color = matchResult.groupValues[2].trim()
            val content = matchResult.groupValues[3]
            val fontTag = "<font color=\"$color\">$content</font>"
            // Reached only when PatchProxy gave no replacement for this match.
            PatchProxy.onMethodExit(ColorTagFormatter::class.java, "12")
            fontTag
        }.replace(HTML_SPAN_COLOR_ATTR_REGEX) { matchResult ->
            val lambdaResult = PatchProxy.applyOneRefsWithListener(matchResult, null, ColorTagFormatter::class.java, "13")
            if (lambdaResult != PatchProxyResult::class.java) {
                return@replace lambdaResult as CharSequence
            }
            val color = matchResult.groupValues[2].trim()
            val content = matchResult.groupValues[3]
            val fontTag = "<font color=\"$color\">$content</font>"
            PatchProxy.onMethodExit(ColorTagFormatter::class.java, "13")
            fontTag
        }
    }
}
