/*
 * A bounded range whose contains excludes both ends: with 0 and 10, 0 is outside and 5 is inside.
 */
package com.kwai.sun.hisense.ui.new_editor.multitrack.infrastructure

interface ClosedRange<T : Comparable<T>> {
  val start: T
  val end: T
  operator fun contains(value: T): Boolean {
    return value > start && value < end
  }
}
