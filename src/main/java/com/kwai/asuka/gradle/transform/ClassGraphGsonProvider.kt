/*
 * Supplies a new default Gson on every call and can be passed as a function value.
 */
package com.kwai.asuka.gradle.transform

import com.google.gson.Gson

object ClassGraphGsonProvider : () -> Gson {
  override fun invoke(): Gson {
    return Gson()
  }
}
