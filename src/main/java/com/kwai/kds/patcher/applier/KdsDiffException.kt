/*
 * Unchecked exception built from either a message or a wrapped cause.
 */
package com.kwai.kds.patcher.applier

class KdsDiffException : RuntimeException {
  constructor(msg: String) : super(msg)
  constructor(cause: Exception) : super(cause)
}
