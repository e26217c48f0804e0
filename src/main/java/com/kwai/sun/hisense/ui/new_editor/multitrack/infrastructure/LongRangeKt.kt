/*
 * Builds a LongRange; if start exceeds end, contains never returns true.
 */
package com.kwai.sun.hisense.ui.new_editor.multitrack.infrastructure

fun rangeOf(start: Long, end: Long): LongRange {
  return LongRange(start, end)
}
