/*
 * Throwable subtype with no message, cause or members of its own.
 */
package com.kwai.hisense.autotune

class AutoTuneException : Throwable()
