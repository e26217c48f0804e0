package app.trace2

object TraceFactory {
  @JvmStatic
  val tracer: TraceFormat =
    if (getSystemProperty("kotlinx.atomicfu.trace.thread") != null) {
      DefaultTraceFormat()
    } else {
      TraceFormat()
    }

  @JvmStatic
  fun createTrace(size: Int = 32, format: TraceFormat = TraceFactory.tracer): Tracer {
    return FormattedTracer(size, format)
  }


  /**
   * Returns the system property indicated by the specified [key].
   * Returns null when reading it is not permitted.
   */
  @JvmStatic
  fun getSystemProperty(key: String): String? = try {
    System.getProperty(key)
  } catch (e: SecurityException) {
    null
  }

  /**
   * Wraps this tracer under [name]; [Tracer.None] is returned unchanged.
   */
  @JvmStatic
  fun Tracer.named(name: String): Tracer =
    if (this !== Tracer.None) NamedTracer(this, name) else this
}
