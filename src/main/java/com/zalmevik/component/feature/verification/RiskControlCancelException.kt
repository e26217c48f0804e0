/*
 * Unchecked exception whose message defaults to an empty string.
 */
package com.zalmevik.component.feature.verification

internal class RiskControlCancelException(message: String = "") : RuntimeException(message)
