/*
 * Describes one byte range of a file for HTTP Range handling: inclusive begin and end offsets,
 * total file length and the number of bytes covered. parseRangeHeader builds it from a Range
 * header and the file's current length, clamping out-of-bounds offsets. toContentRange renders the
 * matching Content-Range value.
 */
package com.kwai.yoda.offline.model

import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import java.io.File

class RangeInfo(val begin: Long, val end: Long, val fileLength: Long, val rangeLength: Long) {

    fun toContentRange(): String {
        val proxyResult = PatchProxy.apply(null, this, RangeInfo::class.java, "1")
        // For begin 0, end 99 and a 1000-byte file this yields bytes 0-99/1000.
        return if (proxyResult !== PatchProxyResult::class.java) {
            proxyResult as String
        } else {
            "bytes $begin-$end/$fileLength"
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is RangeInfo) return false

        if (begin != other.begin) return false
        if (end != other.end) return false
        if (fileLength != other.fileLength) return false
        if (rangeLength != other.rangeLength) return false

        return true
    }

    override fun hashCode(): Int {
        val proxyResult = PatchProxy.apply(null, this, RangeInfo::class.java, "4")
        if (proxyResult !== PatchProxyResult::class.java) {
            return (proxyResult as Number).toInt()
        }
        var result = begin.hashCode()
        result = 31 * result + end.hashCode()
        result = 31 * result + fileLength.hashCode()
        result = 31 * result + rangeLength.hashCode()
        return result
    }

    override fun toString(): String {
        val proxyResult = PatchProxy.apply(null, this, RangeInfo::class.java, "3")
        if (proxyResult !== PatchProxyResult::class.java) {
            return proxyResult as String
        }
        return "RangeInfo(begin=$begin, end=$end, fileLength=$fileLength, rangeLength=$rangeLength)"
    }

    companion object {
        /**
         * 解析 Range 头部
         * Range: bytes=0-1037793853
         * Range: bytes=1000
         */
        @JvmStatic
        fun parseRangeHeader(file: File, rangeHeader: String): RangeInfo? {
            val proxyResult = PatchProxy.applyTwoRefs(file, rangeHeader, this, RangeInfo.Companion::class.java, "1")
            if (proxyResult !== PatchProxyResult::class.java) {
                return proxyResult as RangeInfo?
            }
            // If the "bytes=" prefix is absent, the whole header is split, so "0-99" parses like
            // "bytes=0-99".
            val rangesSpecified = rangeHeader.substringAfter("bytes=").split("-")
            // 无效 Range
            if (rangesSpecified.isEmpty()) return null

            // Suffix range "bytes=-N" asks for the last N bytes of the file.
            val suffixLength = if (rangesSpecified.getOrNull(0)?.isEmpty() == true)
                rangesSpecified.getOrNull(1)?.toLongOrNull() else null
            // Example: "bytes=-200" on a 1000-byte file gives begin 800, end 999, length 200; a
            // suffix longer than the file starts at 0.
            if (suffixLength != null) {
                val suffixBegin = maxOf(0L, file.length() - suffixLength)
                return RangeInfo(suffixBegin, file.length() - 1, file.length(), file.length() - suffixBegin)
            }

            // A missing or unparsable start counts as 0, and a start past the last byte also falls
            // back to 0, so "bytes=1000" on a 500-byte file becomes 0-499.
            val begin = if ((rangesSpecified.getOrNull(0)?.toLongOrNull() ?: 0L) > file.length() - 1) 0L
            else (rangesSpecified.getOrNull(0)?.toLongOrNull() ?: 0L)

            // A missing end means the last byte, and a larger end is clamped there, so
            // "bytes=0-1037793853" on a 1000-byte file gives 0-999.
            val end = if ((rangesSpecified.getOrNull(1)?.toLongOrNull()
                    ?: (file.length() - 1)) > file.length() - 1
            ) file.length() - 1
            else (rangesSpecified
                .getOrNull(1)?.toLongOrNull() ?: (file.length() - 1))

            // Only a start after the end is rejected, e.g. "bytes=500-100"; for an empty or absent
            // file the length is 0, giving begin 0, end -1, length 0.
            if (begin > end && file.length() > 0) return null
            return RangeInfo(begin, end, file.length(), end - begin + 1)
        }
    }
}
