/*
 * A range of Long values that keeps the exclusive contains check.
 */
package com.kwai.sun.hisense.ui.new_editor.multitrack.infrastructure

class LongRange(override val start: Long, override val end: Long) : ClosedRange<Long>
