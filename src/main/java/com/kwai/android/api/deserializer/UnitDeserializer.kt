package com.kwai.android.api.deserializer

import com.android.kwai.foundation.network.core.deserializers.IDeserializer
import okhttp3.Response

/**
 * Always returns Unit, whatever the status code or body.
 */
class UnitDeserializer : IDeserializer<Unit> {
  // The response is not read; callers only need the call to complete.
  override fun deserialize(response: Response?, c: Class<*>?) {
  }
}
